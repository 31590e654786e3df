/*
 * Builds a dialog for proposing a trade to a friend. It has two rows of five slots: the items the
 * player offers and the items the player wants back. Clicking a slot opens DialogItemsSelector,
 * whose runnable writes the chosen item into that row's array and rebuilds the row through
 * refreshOffering. SEND checks the offer against the player's money and inventory, turns both
 * arrays into JSON and posts them to the create_trade endpoint. The offered money and items are
 * deducted locally, on the render thread, only when the server answers 1. The dialog closes as
 * soon as the request is sent, without waiting for the reply.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.friends_and_trades.Friend;
import com.quanetro.pocket_life.graphics.CustomImage;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.screens.GameScreen;

public class DialogSendTradeRequest extends DialogBox {
    /**
     * Fixed at five slots each, and a null entry is an empty slot. A UserItem whose item.id is -1
     * stands for money, with value as the amount. For other items, value is the count.
     */
    UserItem[] userItems_myOffering = new UserItem[5];
    UserItem[] userItems_otherOffering = new UserItem[5];

    /**
     * Both tables are cleared and refilled by refreshOffering, which builds one button for each
     * array slot.
     */
    Table table_myOffering;
    Table table_otherOffering;

    /**
     * The friend's id is sent as the trade recipient, and their name is used in the success
     * notification.
     */
    public DialogSendTradeRequest(Friend user) {
        super("Send trade request");

        ImageTextButton sendButton = new ImageTextButton("SEND", TextureManager.acceptButton);
        sendButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Validation runs before anything is sent. The duplicate-id rule in
                // refreshOffering's selector callback allows at most one money slot, so checking
                // that slot against the balance covers the whole money offer.
                for (int i = 0; i < userItems_myOffering.length; i++) {
                    if (userItems_myOffering[i] != null) {
                        if (userItems_myOffering[i].item.id == -1) {
                            if (PocketLife.user.getMoney() < userItems_myOffering[i].value) {
                                GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED, "You dont have enough money");
                                return;
                            }
                        } else {
                            if (PocketLife.user.findExactUserItem(userItems_myOffering[i]) == null) {
                                GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED, "You dont have some of the items you added");
                                return;
                            }
                        }
                    }
                }

                // An offer with none of the player's own items is refused, but the wanted row may
                // be left empty.
                boolean empty = true;

                for (int i = 0; i < userItems_myOffering.length; i++) {
                    if (userItems_myOffering[i] != null) {
                        empty = false;
                        break;
                    }
                }

                if (empty) {
                    GameScreen.showNotification(TextureManager.inventoryButton.imageUp, FlatColors.RED, "You didnt add any of your items!");
                    return;
                }

                // Each filled slot becomes an object with id and value, and exp and hacletime are
                // added only when non-zero. Enchants are stored as a string holding a JSON array,
                // so they arrive escaped inside the outer JSON. For example, id 7, value 2 and one
                // enchant become
                // {"id":7,"value":2,"enchants":"[{\"bonus_type\":0,\"bonus_amount\":5}]"}.
                JsonArray jsonArray = new JsonArray();

                for (int i = 0; i < userItems_myOffering.length; i++) {
                    if (userItems_myOffering[i] != null) {
                        JsonObject jo = new JsonObject();
                        jo.addProperty("id", userItems_myOffering[i].item.id);
                        jo.addProperty("value", userItems_myOffering[i].value);

                        if (userItems_myOffering[i].exp != 0) {
                            jo.addProperty("exp", userItems_myOffering[i].exp);
                        }

                        if (userItems_myOffering[i].hacletime != 0) {
                            jo.addProperty("hacletime", userItems_myOffering[i].hacletime);
                        }

                        JsonArray jsonArray1 = new JsonArray();

                        for (int j = 0; j < userItems_myOffering[i].enchants.size(); j++) {
                            JsonObject enchantJO = new JsonObject();
                            // bonus_type is sent as the enum ordinal, so reordering that enum's
                            // constants changes what the server receives.
                            enchantJO.addProperty("bonus_type", userItems_myOffering[i].enchants.get(j).type.ordinal());
                            enchantJO.addProperty("bonus_amount", userItems_myOffering[i].enchants.get(j).amount);
                            jsonArray1.add(enchantJO);
                        }

                        // The enchants key is left out entirely when the item has none.
                        if (userItems_myOffering[i].enchants != null && !userItems_myOffering[i].enchants.isEmpty()) {
                            jo.addProperty("enchants", jsonArray1.toString());
                        }
                        jsonArray.add(jo);
                    }
                }

                String offer = jsonArray.toString();

                // The wanted items use the same format without exp or hacletime, because only the
                // item kind, count and enchants are being requested.
                jsonArray = new JsonArray();

                for (int i = 0; i < userItems_otherOffering.length; i++) {
                    if (userItems_otherOffering[i] != null) {
                        JsonObject jo = new JsonObject();
                        jo.addProperty("id", userItems_otherOffering[i].item.id);
                        jo.addProperty("value", userItems_otherOffering[i].value);

                        JsonArray jsonArray1 = new JsonArray();

                        for (int j = 0; j < userItems_otherOffering[i].enchants.size(); j++) {
                            JsonObject enchantJO = new JsonObject();
                            enchantJO.addProperty("bonus_type", userItems_otherOffering[i].enchants.get(j).type.ordinal());
                            enchantJO.addProperty("bonus_amount", userItems_otherOffering[i].enchants.get(j).amount);
                            jsonArray1.add(enchantJO);
                        }


                        if (userItems_otherOffering[i].enchants != null && !userItems_otherOffering[i].enchants.isEmpty()) {
                            jo.addProperty("enchants", jsonArray1.toString());
                        }

                        jsonArray.add(jo);
                    }
                }

                String need = jsonArray.toString();

                // The offered and wanted items are passed as JSON strings in the offer and need
                // parameters, beside the sender and recipient IDs.
                Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("create_trade", "from=" + PocketLife.user.getId(), "to=" + user.id, "offer=" + offer, "need=" + need), new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        // A shallow copy of the slot array, so later changes to the slots do not
                        // change which entries the deduction below walks. The UserItem objects
                        // themselves are still shared.
                        UserItem[] userItems = userItems_myOffering.clone();

                        String str = httpResponse.getResultAsString();
                        System.out.println(str);

                        Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                // Reply 0 means a request to this person is already pending. Any
                                // reply other than 0 or 1 shows nothing and deducts nothing.
                                if (str.equals("0")) {
                                    GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "You have already sent trade request to this person");
                                } else if (str.equals("1")) {
                                    // The offer is taken out of the player's holdings as soon as
                                    // the trade is created. A money slot lowers the balance, and
                                    // an item slot subtracts its count from the matching inventory
                                    // entry. For example, a stack of 5 with 3 offered keeps 2, and
                                    // with 5 offered it drops to 0 and is removed. Offered items
                                    // no longer found in the inventory are skipped.
                                    for (int i = 0; i < userItems.length; i++) {
                                        if (userItems[i] != null) {
                                            if (userItems[i].item.id == -1) {
                                                PocketLife.user.increaseMoney(-userItems[i].value);
                                            } else {
                                                UserItem userItem = PocketLife.user.findExactUserItem(userItems[i]);
                                                if (userItem == null) {
                                                    continue;
                                                }
                                                userItem.value -= userItems[i].value;
                                                if (userItem.value <= 0) {
                                                    PocketLife.user.getInventory().remove(userItem);
                                                }
                                            }
                                        }
                                    }

                                    GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.GREEN, "You have sent trade request to '" + user.name + "'");
                                }
                            }
                        });
                    }

                    @Override
                    public void failed(Throwable t) {

                    }

                    @Override
                    public void cancelled() {

                    }
                });

                // Closing here, before the reply, means every outcome is reported through
                // GameScreen notifications and not through this dialog.
                destroy();

                super.clicked(event, x, y);
            }
        });

        sendButton.getImageCell().size(PocketLife.SCALE_Y * 36);

        ImageTextButton cancelButton = new ImageTextButton("CANCEL", TextureManager.cancelButton);
        cancelButton.getImageCell().size(PocketLife.SCALE_Y * 36);

        // Each table is filled with five empty, clickable slots before it is added to the layout.
        table_myOffering = new Table();
        table_otherOffering = new Table();

        refreshOffering(table_myOffering, userItems_myOffering);
        refreshOffering(table_otherOffering, userItems_otherOffering);

        getContentTable().add(new Label("Click on square slot to add item to it", TextureManager.label_18)).padTop(PocketLife.SCALE_Y * 10);
        getContentTable().row();
        getContentTable().add(new Label("Your offering", TextureManager.label_18)).expandX().fillX().left().padLeft(PocketLife.SCALE_Y * 12).padTop(PocketLife.SCALE_Y * 20);
        getContentTable().row();
        getContentTable().add(table_myOffering).expandX().fillX();
        getContentTable().row();
        getContentTable().add(new Label("What you want from other person", TextureManager.label_18)).expandX().fillX().left().padLeft(PocketLife.SCALE_Y * 12).padTop(PocketLife.SCALE_Y * 10);
        getContentTable().row();
        getContentTable().add(table_otherOffering).expandX().fillX();
        getContentTable().row();
        Table t = new Table();
        t.add(cancelButton).expand().fill().height(PocketLife.SCALE_Y * 75).pad(PocketLife.SCALE_Y * 18);
        t.add(sendButton).expand().fill().height(PocketLife.SCALE_Y * 75).pad(PocketLife.SCALE_Y * 18);
        getContentTable().add(t).expand().fill();

        // Cancelling only closes the dialog, and nothing is sent or deducted.
        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                destroy();

                super.clicked(event, x, y);
            }
        });
    }

    /**
     * Rebuilds one row of slots from scratch: one transparent button per array entry, and filled
     * entries show an icon with their count. It runs at construction and after every selection.
     * Each slot's listener keeps this same table and array, so the rebuild always targets the row
     * that was clicked.
     */
    public void refreshOffering(Table table, UserItem[] userItems) {
        table.clear();
        for (int i = 0; i < userItems.length; i++) {
            // The same transparent texture is used for every state, so the slot shows no pressed
            // or hover change.
            Button b = new Button(new Button.ButtonStyle(TextureManager.transTexture, TextureManager.transTexture, TextureManager.transTexture));
            UserItem userItem = userItems[i];

            Image image;
            if (userItem != null) {
                // Money (id -1) uses the moneybag image, and every other item is drawn from the
                // item images.
                if (userItem.item.id != -1) {
                    if (userItem.item.type == ItemType.EGG) {
                        Egg egg = (Egg) userItem.item;

                        // The egg sprite is chosen by how much of the egg's full hacletime
                        // remains. For example, with egg.hacletime 1000 and 200 left, 200 is not
                        // <= 50 or <= 150 but is <= 300, so egg4 is shown.
                        if (userItem.hacletime <= egg.hacletime * 0.05F) {
                            image = new CustomImage(TextureManager.skin.getSprite("egg6"));
                        } else if (userItem.hacletime <= egg.hacletime * 0.15F) {
                            image = new CustomImage(TextureManager.skin.getSprite("egg5"));
                        } else if (userItem.hacletime <= egg.hacletime * 0.3F) {
                            image = new CustomImage(TextureManager.skin.getSprite("egg4"));
                        } else if (userItem.hacletime <= egg.hacletime * 0.5F) {
                            image = new CustomImage(TextureManager.skin.getSprite("egg3"));
                        } else if (userItem.hacletime <= egg.hacletime * 0.70F) {
                            image = new CustomImage(TextureManager.skin.getSprite("egg2"));
                        } else if (userItem.hacletime <= egg.hacletime * 0.90F) {
                            image = new CustomImage(TextureManager.skin.getSprite("egg1"));
                        } else {
                            image = new CustomImage(TextureManager.skin.getSprite("egg0"));
                        }
                    } else {
                        // items_images is indexed by id - 1, so item ids start at 1 and follow
                        // that list's order.
                        image = new Image(TextureManager.items_images.get(userItem.item.id - 1).getDrawable());
                    }
                    // The tint comes from the item's entry in items_images, so eggs also take it
                    // even though they use an egg sprite.
                    image.setColor(TextureManager.items_images.get(userItem.item.id - 1).getColor());
                } else {
                    image = new Image(TextureManager.moneybag.getDrawable());
                }

                // Scales the image so its longer side becomes 64 * SCALE_Y while keeping its
                // aspect ratio. For example, a 128x64 image with SCALE_Y 1 gets scale 0.5 and is
                // drawn at 64x32.
                float scale;
                if (image.getWidth() > image.getHeight()) {
                    scale = PocketLife.SCALE_Y * 64 / image.getWidth();
                } else {
                    scale = PocketLife.SCALE_Y * 64 / image.getHeight();
                }

                Table imageTable = new Table();
                imageTable.add(image).size(image.getWidth() * scale, image.getHeight() * scale).pad(PocketLife.SCALE_Y * 6);

                Table valueTable = new Table();

                // The count is shown only when it is above 1, and the negative padding pushes it
                // into the slot's bottom-right corner.
                Label l = new Label(userItem.value + "", TextureManager.label_18);
                if (userItem.value > 1) {
                    l.setAlignment(Align.right);

                    valueTable.add(l).expand().bottom().right().pad(PocketLife.SCALE_Y * -6);
                }

                // The Stack draws the count table over the icon table within the same slot area.
                b.add(new Stack(imageTable, valueTable)).expand().fill();
            }

            // A copy of the loop index, so each listener writes to its own slot.
            int index = i;
            b.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Whether this row is the player's own offering is decided by comparing array
                    // references, and that result is passed to the selector.
                    DialogItemsSelector dialogItemsSelector = new DialogItemsSelector(userItems == userItems_myOffering);

                    dialogItemsSelector.runnable = new Runnable() {
                        @Override
                        public void run() {

                            // Refuses an item whose id is already in another slot of the same row,
                            // while the clicked slot may still be replaced. Money has id -1, so
                            // each row can hold only one money slot.
                            boolean gotDuplicated = false;

                            if (dialogItemsSelector.selected_userItem != null && dialogItemsSelector.selected_userItem.item != null) {
                                for (int i = 0; i < userItems.length; i++) {
                                    if (i != index && userItems[i] != null && userItems[i].item.id == dialogItemsSelector.selected_userItem.item.id) {
                                        gotDuplicated = true;
                                        break;
                                    }
                                }

                            }

                            if (gotDuplicated) {
                                GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "You cant add multiple amount of same item");
                            } else {
                                // If the selection is null, the slot is set to null and shows as
                                // empty after the rebuild.
                                userItems[index] = dialogItemsSelector.selected_userItem;
                                refreshOffering(table, userItems);
                            }

                            // The selector is closed after either branch, so a refused duplicate
                            // also dismisses it.
                            dialogItemsSelector.destroy();
                        }
                    };
                    GameScreen.stage.addActor(dialogItemsSelector);

                    super.clicked(event, x, y);
                }
            });

            // Every slot is a fixed square of 85 * SCALE_Y, whether it is empty or filled.
            table.add(b).size(PocketLife.SCALE_Y * 85).pad(PocketLife.SCALE_Y * 5);
        }
    }
}
