/*
 * Lists every achievement in a vertically scrolling dialog, one panel per achievement with icon,
 * name, description, progress, rewards and collect state. The constructor builds the frame once
 * and calls createAllAcheivementsTables, which clears the list and rebuilds it from
 * PocketLife.achievements. Collecting a reward calls it again, so the panel moves to its new
 * place. Each rebuild sorts the shared achievements list in place, so the new order is what every
 * other reader of that list sees too.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.achievements.Achievement;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.AchProgress;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Collections;
import java.util.Comparator;

public class DialogAch extends DialogBox {

    private Table allAchievements;

    private String currentLang;

    public DialogAch() {
        super(PocketLife.dict.get("achievements").toUpperCase());

        ImageTextButton cancelButton = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
        cancelButton.getImageCell().size(PocketLife.SCALE_Y * 36);

        allAchievements = new Table();
        createAllAcheivementsTables();
        // Horizontal scrolling is disabled and the bars are always shown, so the list only scrolls
        // up and down.
        ScrollPane pane = new ScrollPane(allAchievements, TextureManager.scrollPaneStyle);
        pane.setFadeScrollBars(false);
        pane.setScrollingDisabled(true, false);

        getContentTable().add(pane).width(PocketLife.SCALE_Y * 472).height(PocketLife.SCALE_Y * 320).padLeft(PocketLife.SCALE_Y * 8).padRight(PocketLife.SCALE_Y * 8).padTop(PocketLife.SCALE_Y * 18);
        getContentTable().row();
        getContentTable().add(cancelButton).width(PocketLife.SCALE_Y * 400).height(PocketLife.SCALE_Y * 75).pad(PocketLife.SCALE_Y * 18);

        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // destroy is DialogBox's animated close, which also hands input back to the stage.
                destroy();
                super.clicked(event, x, y);
            }
        });
    }

    public void createAllAcheivementsTables() {
        // Everything is cleared first so that a rebuild after a collect does not append duplicate
        // panels.
        allAchievements.clearChildren();
        allAchievements.clearListeners();
        allAchievements.clear();

        // Completed achievements first, then collected ones moved to the end (stable sort)
        Collections.sort(PocketLife.achievements, new Comparator<Achievement>() {
            public int compare(Achievement a1, Achievement a2) {
                return Integer.valueOf(a1.current >= a1.required ? 0 : 1).compareTo((a2.current >= a2.required ? 0 : 1));
            }
        });
        Collections.sort(PocketLife.achievements, new Comparator<Achievement>() {
            public int compare(Achievement a1, Achievement a2) {
                return Integer.valueOf(a1.collected ? 1 : 0).compareTo(a2.collected ? 1 : 0);
            }
        });
        for (int i = 0; i < PocketLife.achievements.size(); i++) {
            final Achievement ach = PocketLife.achievements.get(i);
            Table achTable = new Table();
            achTable.setBackground(TextureManager.achpanel);
            Table iconTable = new Table();
            // STAMINA's icon gets a fixed width of 40 scaled units instead of expanding. BACHELOR,
            // MASTER and DOCTOR share one icon, as do the two money types.
            switch (ach.type) {
                case VITALITY:
                    iconTable.add(TextureManager.healthIconWhite).expand();
                    break;
                case STAMINA:
                    iconTable.add(TextureManager.energyIconWhite).width(PocketLife.SCALE_Y * 40);
                    break;
                case RESILIENCE:
                    iconTable.add(TextureManager.hungerIconWhite).expand();
                    break;
                case WORK_EXP:
                    iconTable.add(new Image(TextureManager.workButton.imageUp)).expand();
                    break;
                case BACHELOR:
                case MASTER:
                case DOCTOR:
                    iconTable.add(new Image(TextureManager.studyButton.imageUp)).expand();
                    break;
                case MONEY_EVERYWHERE:
                    iconTable.add(new Image(TextureManager.walletIcon.getDrawable())).expand();
                    break;
                case MONEY_POCKET:
                    iconTable.add(new Image(TextureManager.walletIcon.getDrawable())).expand();
                    break;
                case BANK_VAULT:
                    iconTable.add(new Image(TextureManager.bankButton.imageUp)).expand();
                    break;
                case PROPERTY_AMOUNT:
                    iconTable.add(new Image(TextureManager.propertyButton.imageUp)).expand();
                    break;
                case LIVING_FOR:
                    iconTable.add(new Image(TextureManager.spermatozoonIcon.getDrawable())).expand();
                    break;
            }
            achTable.add(iconTable).size(PocketLife.SCALE_Y * 62).left().padLeft(PocketLife.SCALE_Y * 6);
            Table textTable = new Table();


            String name;
            // Names longer than 12 characters are cut. A 15-character name shows its first 12
            // characters followed by two dots.
            if (ach.name.length() > 12) {
                name = ach.name.substring(0, 12) + "..";
            } else {
                name = ach.name;
            }

            textTable.add(new Label(name, TextureManager.label_24)).left();
            textTable.row();
            Label label = new Label(ach.desc, TextureManager.label_14_semiBold);
            label.setWrap(true);
            label.setWidth(PocketLife.SCALE_Y * 160);
            textTable.add(label).left().width(PocketLife.SCALE_Y * 160);
            // Rows with availableRedemption set get no progress bar.
            if (!ach.availableRedemption) {
                textTable.row();
                textTable.add(new AchProgress(ach.current, ach.required)).width(PocketLife.SCALE_Y * 144).left().padTop(PocketLife.SCALE_Y * 2).padBottom(PocketLife.SCALE_Y * 4);
            }
            achTable.add(textTable).padLeft(PocketLife.SCALE_Y * 5);
            Table rewardTable = new Table();
            rewardTable.add(new Label(PocketLife.dict.get("rewards"), TextureManager.label_14)).colspan(2);
            rewardTable.row();
            rewardTable.add(new Label(ach.moneyReward + "$", TextureManager.label_14_semiBold)).colspan(2);
            rewardTable.row();
            Table rewardItemsTable = new Table();
            for (int j = 0; j < ach.itemsReward.size(); j++) {
                // Item ids start at 1, so id - 1 indexes items_images. The shared Image lends only
                // its drawable and size, and a new Image is added so the shared actor is not
                // reparented into this table.
                Image image = TextureManager.items_images.get(ach.itemsReward.get(j).id - 1);
                // The scale fits each icon to 28 scaled units tall while keeping its aspect ratio.
                // A 40x56 image at SCALE_Y 1 gives 28/56 = 0.5 and is drawn at 20x28.
                float scale = (PocketLife.SCALE_Y * 28) / image.getHeight();
                rewardItemsTable.add(new Image(image.getDrawable())).height(image.getHeight() * scale).width(image.getWidth() * scale).pad(PocketLife.SCALE_Y).padLeft(PocketLife.SCALE_Y * 4).padRight(PocketLife.SCALE_Y * 4);
            }
            rewardTable.add(rewardItemsTable).colspan(2);
            rewardTable.row();
            rewardTable.add(new Image(TextureManager.googleplayIcon.getDrawable())).size(PocketLife.SCALE_Y * 14).padTop(PocketLife.SCALE_Y * 1);
            // This two-column row puts a small Google Play icon beside the experience reward. The
            // number and the exp suffix each get their own rgb2hex colour prefix.
            rewardTable.add(new Label(IgnUtils.rgb2hex(FlatColors.GREEN) + ach.googleExpReward + IgnUtils.rgb2hex(FlatColors.ORANGE) + "exp", TextureManager.label_14_semiBold));
            achTable.add(rewardTable);
            // The last column is always 108x54 scaled units and holds a collected label, a collect
            // button or an empty cell, so the panels line up.
            if (ach.collected) {
                achTable.add(new Label(IgnUtils.rgb2hex(FlatColors.GREEN) + PocketLife.dict.get("collected").toUpperCase(), TextureManager.label_18)).size(PocketLife.SCALE_Y * 108, PocketLife.SCALE_Y * 54).expand().right().padRight(PocketLife.SCALE_Y * 7);
            } else {
                if (ach.availableRedemption) {
                    TextButton collectButton = new TextButton(PocketLife.dict.get("collect").toUpperCase(), TextureManager.achcollect);
                    collectButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // The collected check stops a second tap from paying out again before
                            // the rebuild replaces this button. Each reward item is added with
                            // quantity 1.
                            if (!ach.collected) {
                                PocketLife.user.increaseMoney(ach.moneyReward);
                                for (int j = 0; j < ach.itemsReward.size(); j++) {
                                    PocketLife.user.addItem(ach.itemsReward.get(j), 1);
                                }
                                PocketLife.unlockAchievement(ach.google_id);
                                ach.collected = true;
                                GameScreen.refreshAllAchievements();
                                // The rebuild re-sorts the list, so the just-collected achievement
                                // moves down among the collected ones.
                                createAllAcheivementsTables();
                            }
                            super.clicked(event, x, y);
                        }
                    });
                    achTable.add(collectButton).size(PocketLife.SCALE_Y * 108, PocketLife.SCALE_Y * 54).expand().right().padRight(PocketLife.SCALE_Y * 7);
                } else {
                    achTable.add().size(PocketLife.SCALE_Y * 108, PocketLife.SCALE_Y * 54).expand().right().padRight(PocketLife.SCALE_Y * 7);
                }
            }
            // Each panel is 455x89 scaled units, and the padTop on the following row leaves 10
            // units between panels.
            allAchievements.add(achTable).size(PocketLife.SCALE_Y * 455, PocketLife.SCALE_Y * 89).padRight(PocketLife.SCALE_Y * 15);
            allAchievements.row().padTop(PocketLife.SCALE_Y * 10);
        }
    }
}
