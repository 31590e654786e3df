/*
 * Builds a dialog where the player types another user's ID and asks the server to send that user a
 * friend request. Clicking SEND calls the invite_friend endpoint, with the current user's ID as
 * sender and the typed text as recipient. The reply arrives on a network thread, so the status
 * label is updated through Gdx.app.postRunnable. The reply codes 0, 1 and -1 each pick a message
 * and colour, and any other reply or a network failure shows an error. CANCEL only closes the
 * dialog.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public class DialogSendFriendRequest extends DialogBox {

    public DialogSendFriendRequest() {
        super("Send friend request");

        // The message text is a hint that is shown only while the field is empty.
        TextField textField_userid = new TextField("", TextureManager.textField);
        textField_userid.setMessageText("0123456789");

        // Starts blank and is filled only after a server reply or a failed request.
        Label label_status = new Label("", TextureManager.label_18);
        label_status.setAlignment(Align.center);
        label_status.setWrap(true);

        ImageTextButton sendButton = new ImageTextButton("SEND", TextureManager.acceptButton);
        sendButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // An empty field sends nothing, but the text is not trimmed, so an ID of only
                // spaces is still sent.
                if (textField_userid.getText().isEmpty()) {
                    return;
                }

                // The dialog stays open after sending, so the player can read the result in
                // label_status and try another ID.
                Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("invite_friend", "from=" + PocketLife.user.getId(), "to=" + textField_userid.getText()), new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        String str = httpResponse.getResultAsString();
                        System.out.println(str);

                        // Scene2d actors must be changed on the render thread, so the label update
                        // is queued rather than done here on the network thread.
                        Gdx.app.postRunnable(() -> {
                        if (str.equals("0")) {
                            label_status.setText("You have already sent request to this user");
                            label_status.setColor(FlatColors.RED);
                        }

                        else if (str.equals("1")) {
                            label_status.setText("You have successfully sent friend request");
                            label_status.setColor(FlatColors.P_DARK_BLUE);
                        } else if (str.equals("-1")) {
                            label_status.setText("User you are trying to invite doesnt exist");
                            label_status.setColor(FlatColors.RED);
                        } else {
                            label_status.setText("Error 404: Contact developers & report");
                            label_status.setColor(FlatColors.RED);
                        }
                        });
                    }

                    @Override
                    public void failed(Throwable t) {
                        Gdx.app.postRunnable(() -> {
                            label_status.setText("Could not send friend request, check your connection");
                            label_status.setColor(FlatColors.RED);
                        });
                    }

                    @Override
                    public void cancelled() {

                    }
                });

                super.clicked(event, x, y);
            }
        });

        // The icon is sized by SCALE_Y so it scales with screen height, the same as the button
        // heights below.
        sendButton.getImageCell().size(PocketLife.SCALE_Y * 36);

        ImageTextButton cancelButton = new ImageTextButton("CANCEL", TextureManager.cancelButton);
        cancelButton.getImageCell().size(PocketLife.SCALE_Y * 36);

        Label descriptionLabel = new Label("[#000000]Enter friends ID which you want to send friend request to", TextureManager.label_18);
        descriptionLabel.setAlignment(Align.center);
        descriptionLabel.setWrap(true);

        getContentTable().add(descriptionLabel).expand().fill().center().padTop(PocketLife.SCALE_Y * 10);
        getContentTable().row();
        getContentTable().add(label_status).expand().fill().center();
        getContentTable().row();
        // Cell.pad(float) sets all four sides, so it replaces the earlier padLeft/padRight values
        // and every side ends at 15 * SCALE_Y.
        getContentTable().add(textField_userid).expandX().fillX().height(PocketLife.SCALE_Y * 69).padLeft(PocketLife.SCALE_Y * 25).padRight(PocketLife.SCALE_Y * 25).pad(PocketLife.SCALE_Y * 15);
        getContentTable().row();
        Table t = new Table();
        t.add(cancelButton).expand().fill().height(PocketLife.SCALE_Y * 75).pad(PocketLife.SCALE_Y * 18);
        t.add(sendButton).expand().fill().height(PocketLife.SCALE_Y * 75).pad(PocketLife.SCALE_Y * 18);
        getContentTable().add(t).expand().fill();

        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Cancelling calls the base class's destroy() and sends no request.
                destroy();

                super.clicked(event, x, y);
            }
        });
    }
}
