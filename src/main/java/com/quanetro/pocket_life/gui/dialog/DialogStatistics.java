/*
 * Builds a read-only statistics dialog from the current PocketLife.user. It fills a list of
 * entries: money, properties, inventory, job, intelligence, charisma, three levels with their
 * experience, job actions, and any positive bonuses. It then joins all titles into one
 * left-aligned label and all values into one right-aligned label placed side by side, so line n of
 * each belongs to entry n. The only control is a close button that destroys the dialog.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

import java.util.ArrayList;

public class DialogStatistics extends DialogBox {

    /**
     * Entries in display order; only each entry's title and value are read when the labels are
     * built.
     */
    private ArrayList<StatisticElement> statisticElements;

    public DialogStatistics() {
        super(PocketLife.dict.get("statistics").toUpperCase());
        statisticElements = new ArrayList<StatisticElement>();
        statisticElements.add(new StatisticElement(PocketLife.dict.get("bank_money"), PocketLife.user.getBank() + "$"));
        // The two numbers are added before "$" is appended: money 500 and bank 1200 show "1700$".
        statisticElements.add(new StatisticElement(PocketLife.dict.get("total_money"), PocketLife.user.getMoney() + PocketLife.user.getBank() + "$"));
        statisticElements.add(new StatisticElement(PocketLife.dict.get("properties"), PocketLife.user.getProperties().size()));
        statisticElements.add(new StatisticElement(PocketLife.dict.get("inventory_capacity"), PocketLife.user.getInventorySize() + "/" + PocketLife.user.getInventoryMaxSize()));
        // A missing job shows the fixed text "Unemployed!", which does not go through the
        // dictionary.
        statisticElements.add(new StatisticElement(PocketLife.dict.get("job"), PocketLife.user.getJob() == null ? "Unemployed!" : PocketLife.user.getJob().name));

        statisticElements.add(new StatisticElement(TextureManager.intelligenceIcon, PocketLife.dict.get("intelligence"), (PocketLife.user.getIntelligence())));
        statisticElements.add(new StatisticElement(TextureManager.charismaIcon, PocketLife.dict.get("charisma"), (PocketLife.user.getCharisma())));
        // Level lines read as level, the dictionary's "level" word, then current exp over the exp
        // for the next level; for level 3 the target is getVitalityExp(4).
        statisticElements.add(new StatisticElement(TextureManager.healthIcon, PocketLife.dict.get("vitality_level"), (PocketLife.user.getVitalityLevel()+PocketLife.dict.get("level")+" ("+PocketLife.user.getVitality()+"exp / "+PocketLife.user.getVitalityExp(PocketLife.user.getVitalityLevel() + 1)+"exp)")));
        statisticElements.add(new StatisticElement(TextureManager.energyIcon, PocketLife.dict.get("stamina_level"), (PocketLife.user.getStaminaLevel()+PocketLife.dict.get("level")+" ("+PocketLife.user.getStamina()+"exp / "+PocketLife.user.getStaminaExp(PocketLife.user.getStaminaLevel() + 1)+"exp)")));
        statisticElements.add(new StatisticElement(TextureManager.hungerIcon, PocketLife.dict.get("resilience_level"), (PocketLife.user.getResilienceLevel()+PocketLife.dict.get("level")+" ("+PocketLife.user.getResilience()+"exp / "+PocketLife.user.getResilienceExp(PocketLife.user.getResilienceLevel() + 1)+"exp)")));

        statisticElements.add(new StatisticElement(PocketLife.dict.get("job_actions_total"), PocketLife.user.getJob_actions()));

        // Only BonusType values with a bonus above zero get a line; the fraction is scaled and
        // truncated to a whole percent, so 0.159 shows "15%".
        for (int i = 0; i < BonusType.values().length; i++) {
            if(PocketLife.user.getBonus(BonusType.values()[i]) > 0) statisticElements.add(new StatisticElement(BonusType.values()[i].title + " " + PocketLife.dict.get("bonus"),  ((int)(PocketLife.user.getBonus(BonusType.values()[i]) * 100))+"%"));
        }

        ImageTextButton closeButton = new ImageTextButton(PocketLife.dict.get("close").toUpperCase(), TextureManager.cancelButton);
        closeButton.getImageCell().size(36 * PocketLife.SCALE_Y);

        Label titles = new Label("", TextureManager.label_14_semiBold);
        // A newline follows every title, and the values loop below does the same, so both labels
        // have the same line count and rows line up.
        for (int i = 0; i < statisticElements.size(); i++) {
            titles.setText(titles.getText() + statisticElements.get(i).title);
            if (statisticElements.size() > i) titles.setText(titles.getText() + "\n");
        }
        titles.setAlignment(Align.left);

        Label values = new Label("", TextureManager.label_14);
        for (int i = 0; i < statisticElements.size(); i++) {
            values.setText(values.getText() + statisticElements.get(i).value);
            if (statisticElements.size() > i) values.setText(values.getText() + "\n");
        }
        values.setAlignment(Align.right);

        // Titles go in the left column and values in the right, each padded 55 scaled units in
        // from its edge.
        getContentTable().add(titles).left().padTop(25 * PocketLife.SCALE_Y).padLeft(55 * PocketLife.SCALE_Y);
        getContentTable().add(values).right().padTop(25 * PocketLife.SCALE_Y).padRight(55 * PocketLife.SCALE_Y);
        getContentTable().row();

        Table topTable = new Table();
        topTable.add(closeButton).width(418 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
        // colspan(3) lets the close button row sit beneath both label columns.
        getContentTable().add(topTable).colspan(3);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                destroy();
                super.clicked(event, x, y);
            }
        });
    }
}
