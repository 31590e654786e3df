/*
 * Builds one collapsible quest entry. A title button sits on top, and a hidden detail panel below
 * it shows the quest description, each requirement checked against the player's current state, the
 * rewards and, for an unfinished quest, a complete button. The constructor checks every
 * requirement once and keeps the result in haveAllRequirements, which sets the title color and
 * decides whether the complete button grants anything. Clicking the title animates the panel's
 * vertical scale and adds it to or clears it from table_inside_holder, so a collapsed panel takes
 * no layout space. Completing the quest gives the player either the chosen reward or all rewards.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.quests.Quest;

public class QuestTable extends Table {
    /**
     * Starts true and is set false by any unmet requirement in the constructor; it is not
     * recomputed afterwards, so later inventory changes do not update it until a new QuestTable is
     * built.
     */
    public boolean haveAllRequirements;
    public Button button_title;
    public Label label_title;
    public Label label_status;
    /**
     * The detail panel; it is only laid out while it sits inside table_inside_holder.
     */
    public Table table_inside;
    public Table table_inside_holder;

    public QuestTable(Quest quest) {
        table_inside = new Table();
        table_inside.setBackground(TextureManager.questInsideBg);
        // Transform must be on for the scale to affect drawing; a Y scale of 0 starts the panel
        // fully collapsed.
        table_inside.setTransform(true);
        table_inside.setScale(1, 0);
        haveAllRequirements = true;

        Label questDescription = new Label(quest.description, TextureManager.label_18);
        questDescription.setWrap(true);
        // Spans both columns so the wrapped description uses the full panel width above the
        // two-column requirement grid.
        table_inside.add(questDescription).pad(10 * PocketLife.SCALE_Y).expandX().fill().left().colspan(2);
        table_inside.row();
        table_inside.add(new Label("- " + PocketLife.dict.get("requirements"), TextureManager.label_24)).expandX().left().colspan(2);
        Table table_inside_req = new Table();
        // Add requirements
        for (int x = 0; x < quest.requirements.size(); x++) {
            Table table_temp = new Table();
            // Each requirement gets a fixed-height cell, two per row (see the row break below).
            table_inside_req.add(table_temp).expand().fill().pad(10 * PocketLife.SCALE_Y).height(42 * PocketLife.SCALE_Y);
            switch (quest.requirements.get(x).type) {
                case ITEM:
                    // Draw item.
                    Image itemImg = new Image(TextureManager.items_images.get(quest.requirements.get(x).item.id - 1).getDrawable());
                    // Scales the icon to a height of 34 * SCALE_Y while keeping its aspect ratio;
                    // for example, a 68 px tall image with SCALE_Y 1 gets scale 0.5 and is drawn
                    // 34 px tall.
                    float imgScale = 34 * PocketLife.SCALE_Y / itemImg.getHeight();
                    table_temp.add(itemImg).size(itemImg.getWidth() * imgScale, itemImg.getHeight() * imgScale);

                    // Get how much you have
                    int itemCount = 0;
                    UserItem userItem = PocketLife.user.findItem(quest.requirements.get(x).item.id);
                    Label description;
                    // An item missing from the inventory counts as 0 owned.
                    if (userItem != null) itemCount = userItem.value;
                    description = new Label(quest.requirements.get(x).item.name + " (" + itemCount + "/" + quest.requirements.get(x).amount + ")", TextureManager.label_14);
                    if (itemCount < quest.requirements.get(x).amount) {
                        // Not enough
                        description.setColor(FlatColors.RED);
                        haveAllRequirements = false;
                    } else {
                        description.setColor(FlatColors.GREEN);
                    }
                    description.setWrap(true);
                    table_temp.add(description).fill().expand().pad(5 * PocketLife.SCALE_Y);
                    break;
                case OWN_A_PET:
                    int pets = 0;
                    // Counts every inventory entry whose item type is PET, so two pets of the same
                    // kind stored as separate entries count as 2.
                    for (int y = 0; y < PocketLife.user.getInventory().size(); y++) {
                        if (((UserItem) PocketLife.user.getInventory().get(y)).item.type == ItemType.PET) {
                            pets++;
                        }
                    }
                    description = new Label("Have " + quest.requirements.get(x).amount + " pet (" + pets + "/" + quest.requirements.get(x).amount + ")", TextureManager.label_14);
                    if (pets < quest.requirements.get(x).amount) {
                        // Not enough
                        description.setColor(FlatColors.RED);
                        haveAllRequirements = false;
                    } else {
                        description.setColor(FlatColors.GREEN);
                    }
                    description.setWrap(true);
                    table_temp.add(description).fill().expand().pad(5 * PocketLife.SCALE_Y);
                    break;
                case OWN_A_PET_WITH_LEVEL:
                    int pets2 = 0;
                    for (int y = 0; y < PocketLife.user.getInventory().size(); y++) {
                        // Any pet at or above the required level sets pets2 to exactly the
                        // required amount, which makes the check below pass; pets2 is used as a
                        // met/not-met marker, not as a count.
                        if (((UserItem) PocketLife.user.getInventory().get(y)).item.type == ItemType.PET && ((UserItem) PocketLife.user.getInventory().get(y)).getLevel() >= quest.requirements.get(x).amount) {
                            pets2 = quest.requirements.get(x).amount;
                        }
                    }
                    description = new Label("Have a pet with level " + quest.requirements.get(x).amount, TextureManager.label_14);
                    if (pets2 < quest.requirements.get(x).amount) {
                        // Not enough
                        description.setColor(FlatColors.RED);
                        haveAllRequirements = false;
                    } else {
                        description.setColor(FlatColors.GREEN);
                    }
                    description.setWrap(true);
                    table_temp.add(description).fill().expand().pad(5 * PocketLife.SCALE_Y);
                    break;
                case CRAFTS_EXP:
                    int exp_count = PocketLife.user.getCraftExp(quest.requirements.get(x).craftsTypes);
                    description = new Label(quest.requirements.get(x).craftsTypes.title + " exp (" + exp_count + "/" + quest.requirements.get(x).amount + ")", TextureManager.label_14);
                    if (exp_count < quest.requirements.get(x).amount) {
                        // Not enough
                        description.setColor(FlatColors.RED);
                        haveAllRequirements = false;
                    } else {
                        description.setColor(FlatColors.GREEN);
                    }
                    description.setWrap(true);
                    table_temp.add(description).fill().expand().pad(5 * PocketLife.SCALE_Y);
                    break;
                case JOB_EXP:
                    // Work experience is an array indexed by jobId - 1.
                    int exp_count2 = PocketLife.user.getWork_exp()[quest.requirements.get(x).jobId - 1];
                    description = new Label(PocketLife.getJob(quest.requirements.get(x).jobId).name + " exp (" + exp_count2 + "/" + quest.requirements.get(x).amount + ")", TextureManager.label_14);
                    if (exp_count2 < quest.requirements.get(x).amount) {
                        // Not enough
                        description.setColor(FlatColors.RED);
                        haveAllRequirements = false;
                    } else {
                        description.setColor(FlatColors.GREEN);
                    }
                    description.setWrap(true);
                    table_temp.add(description).fill().expand().pad(5 * PocketLife.SCALE_Y);
                    break;
                case OWN_PROPERTY:
                    int props = PocketLife.user.getProperties().size();
                    description = new Label("Have " + quest.requirements.get(x).amount + " property(-ies) (" + props + "/" + quest.requirements.get(x).amount + ")", TextureManager.label_14);
                    if (props < quest.requirements.get(x).amount) {
                        // Not enough
                        description.setColor(FlatColors.RED);
                        haveAllRequirements = false;
                    } else {
                        description.setColor(FlatColors.GREEN);
                    }
                    description.setWrap(true);
                    table_temp.add(description).fill().expand().pad(5 * PocketLife.SCALE_Y);
                    break;
            }
            // Starts a new row after every second requirement: x = 1, 3, 5 end rows, giving two
            // columns.
            if ((x + 1) % 2 == 0) {
                table_inside_req.row();
            }
        }
        table_inside.row();
        table_inside.add(table_inside_req).expand().fill().left().colspan(2);
        table_inside.row();
        table_inside.add(new Label("- " + PocketLife.dict.get("reward"), TextureManager.label_24)).expandX().left();
        if (quest.onlyOneReward) {
            // Goes in the second column next to the reward heading, only when a single reward must
            // be picked.
            table_inside.add(new Label("(" + PocketLife.dict.get("choose_only_one") + ")", TextureManager.label_18)).expandX().right().align(Align.right);
        }

        Table table_inside_rew = new Table();

        /*
         * Rewards
         */
        final ButtonGroup rewardsGroup = new ButtonGroup();
        // With both limits at 1, exactly one reward button stays checked in the group.
        rewardsGroup.setMaxCheckCount(1);
        rewardsGroup.setMinCheckCount(1);
        for (int i = 0; i < quest.rewardItems.size(); i++) {
            final Button table_temp = new Button(TextureManager.squareButton);
            // Turns the reward green while it is checked and white otherwise, so the chosen reward
            // stands out.
            table_temp.addListener(new ChangeListener() {
                @Override
                public void changed(ChangeEvent event, Actor actor) {
                    if (table_temp.isChecked()) {
                        table_temp.setColor(FlatColors.GREEN);
                    } else {
                        table_temp.setColor(Color.WHITE);
                    }
                }
            });
            if (quest.onlyOneReward) {
                rewardsGroup.add(table_temp);
            } else {
                table_temp.setColor(FlatColors.GREEN);
                // Without single choice every reward is granted, so the button is shown green and
                // all its listeners are removed, including the button's own click handling; clicks
                // then leave it unchanged.
                table_temp.clearListeners();
            }

            Image itemImgRew = new Image(TextureManager.moneybag.getDrawable());
            // Defaults to a money reward; a non-null item replaces the icon and text below.
            String descString = quest.rewardItems.get(i).amount + "$";
            if (quest.rewardItems.get(i).item != null) {
                itemImgRew = new Image(TextureManager.items_images.get(quest.rewardItems.get(i).item.id - 1).getDrawable());
                descString = quest.rewardItems.get(i).item.name + " " + quest.rewardItems.get(i).amount + "x";
            }
            float imgScale2 = 34 * PocketLife.SCALE_Y / itemImgRew.getHeight();

            table_temp.add(itemImgRew).size(itemImgRew.getWidth() * imgScale2, itemImgRew.getHeight() * imgScale2);
            Label descr = new Label(descString, TextureManager.label_14);
            descr.setWrap(true);
            table_temp.add(descr).fill().expand().pad(5 * PocketLife.SCALE_Y);
            table_inside_rew.add(table_temp).expand().fill().pad(10 * PocketLife.SCALE_Y).height(62 * PocketLife.SCALE_Y);
            // Same two-per-row layout as the requirement grid.
            if ((i + 1) % 2 == 0) {
                table_inside_rew.row();
            }
            // In a group with max count 1, checking a new button unchecks the previous one, so
            // after the loop only the last reward is selected; for example, with 3 rewards index 2
            // ends checked and green.
            table_temp.setChecked(true);
        }
        table_inside.row();
        table_inside.add(table_inside_rew).expand().fill().left().colspan(2);
        if (!quest.completed) {
            // Draw complete button.
            final TextButton redeem = new TextButton(PocketLife.dict.get("complete_this_quest").toUpperCase(), TextureManager.squareButton);
            if (haveAllRequirements) {
                redeem.setColor(FlatColors.GREEN);
                redeem.getLabel().setColor(redeem.getColor());
                redeem.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (haveAllRequirements) {
                            quest.completed = true;
                            // Resetting the cell clears its height and padding before the button
                            // is removed, so the panel leaves no empty gap where it was.
                            table_inside.getCell(redeem).reset();
                            redeem.remove();
                            label_title.setColor(FlatColors.GREEN);
                            if (quest.onlyOneReward) {
                                // Buttons join the group in reward order, so the checked index is
                                // also the index into rewardItems.
                                RewardItem re = quest.rewardItems.get(rewardsGroup.getCheckedIndex());
                                if (re.item == null) {
                                    PocketLife.user.increaseMoney(re.amount, true);
                                } else {
                                    PocketLife.user.addItem(re.item, re.amount);
                                }
                            } else {
                                // Without single choice, every reward is granted: money entries
                                // (null item) raise money and item entries add that many items.
                                for (int i = 0; i < quest.rewardItems.size(); i++) {
                                    if (quest.rewardItems.get(i).item == null) {
                                        PocketLife.user.increaseMoney(quest.rewardItems.get(i).amount, true);
                                    } else {
                                        PocketLife.user.addItem(quest.rewardItems.get(i).item, quest.rewardItems.get(i).amount);
                                    }
                                }
                            }
                        }
                        super.clicked(event, x, y);
                    }
                });
            } else {
                redeem.setColor(FlatColors.RED);
                redeem.getLabel().setColor(redeem.getColor());
            }
            table_inside.row();
            table_inside.add(redeem).expand().fill().height(64 * PocketLife.SCALE_Y).colspan(2).pad(10 * PocketLife.SCALE_Y);
        }
        // A top origin makes the scale animation grow and shrink from the title downward; act
        // re-applies it because the origin depends on the size set during layout.
        table_inside.setOrigin(Align.top);

        button_title = new Button(new Button.ButtonStyle(TextureManager.questTitleBg0, TextureManager.questTitleBg0, TextureManager.questTitleBg1));
        label_title = new Label(quest.title, TextureManager.label_18);
        // The placeholder text is replaced with the expand hint a few lines below.
        label_status = new Label("Title", TextureManager.label_14);
        label_status.setColor(Color.BLACK);
        label_status.getColor().a = 0.5f;

        button_title.add(label_title).expand().left();
        button_title.add(label_status).expand().right().align(Align.right);
        add(button_title).expandX().fillX().height(46 * PocketLife.SCALE_Y);

        table_inside_holder = new Table();

        label_status.setText(PocketLife.dict.get("click_to_expand"));
        button_title.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // While a scale animation is running the click is ignored; the checked state is
                // flipped back so it still matches whether the panel is open.
                if (table_inside.getActions().size != 0) {
                    button_title.setChecked(!button_title.isChecked());
                    return;
                }
                if (!button_title.isChecked()) {
                    // Collapsing shrinks the panel first and only then clears the holder, so the
                    // panel stays visible during the animation.
                    table_inside.addAction(Actions.sequence(Actions.scaleTo(1, 0, 0.25f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            table_inside_holder.clear();
                        }
                    })));
                    label_status.setText(PocketLife.dict.get("click_to_expand"));
                } else {
                    table_inside.addAction(Actions.scaleTo(1, 1, 0.25f));
                    // Expanding adds the panel to the holder at once, and it grows from scale 0 to
                    // 1 over 0.25 seconds.
                    table_inside_holder.add(table_inside).expand().fill();
                    label_status.setText(PocketLife.dict.get("click_to_collapse"));
                }
                super.clicked(event, x, y);
            }
        });
        row();
        add(table_inside_holder).expand().fill().top();

        // Title color: green once completed, yellow when all requirements are met, white
        // otherwise.
        if (quest.completed) {
            label_title.setColor(FlatColors.GREEN);
        } else if (haveAllRequirements) {
            label_title.setColor(FlatColors.P_YELLOW);
        } else {
            label_title.setColor(Color.WHITE);
        }
    }

    @Override
    public void act(float delta) {
        // Keeps the scale origin on the panel's current top edge, since layout can change its size
        // after construction.
        table_inside.setOrigin(Align.top);
        super.act(delta);
    }
}
