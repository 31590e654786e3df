/*
 * Offers two paid hospital services, a full heal and a cure for every disease, each as a button
 * whose label shows a price from refresh_costs. Each price rises with the number of times that
 * service was already bought. A label shows the time left until those counters reset. Each click
 * listener charges the stored price, applies the effect, raises its counter and rebuilds its
 * button so the shown price matches the new state.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

import java.sql.Timestamp;

public class HospitalMenu extends MenuOnTop {

    private TextButton textButton_restorehealth;

    /**
     * The price of a full heal as computed at the last refresh_costs call; the click handler
     * charges this stored value.
     */
    private int amount_healing_cost;
    
    /**
     * The price of curing all diseases as computed at the last refresh_costs call.
     */
    private int amount_antibiotics_cost;
    
    private TextButton textButton_allantibiotics;

    public HospitalMenu(String sceneTitle, String sceneSubTitle, ImageButton.ImageButtonStyle sceneSubTitleIconStyle) {
        super(sceneTitle, sceneSubTitle, sceneSubTitleIconStyle);

        //CALCULATE COSTS
        refresh_costs();

        //SHOW RESTORE HEALTH BUTTON
        textButton_restorehealth = new TextButton("Test", TextureManager.squareButton);
        // The button colour is copied onto its labels in refresh_restorehealthButton, so it must
        // be set before that call.
        textButton_restorehealth.setColor(FlatColors.GREEN);

        // Replaces the placeholder text with the real title and price.
        refresh_restorehealthButton();

        getContent().add(textButton_restorehealth).size(380 * PocketLife.SCALE_Y, 72 * PocketLife.SCALE_Y);

        getContent().row();

        //SHOW ALL ANTIBIOTICS BUTTON
        textButton_allantibiotics = new TextButton("Test", TextureManager.squareButton);
        textButton_allantibiotics.setColor(FlatColors.ORANGE);

        refresh_allantibioticsButton();

        getContent().add(textButton_allantibiotics).size(380 * PocketLife.SCALE_Y, 72 * PocketLife.SCALE_Y).padTop(30 * PocketLife.SCALE_Y).padBottom(60 * PocketLife.SCALE_Y);

        getContent().row();

        //LABEL ABOUT WHEN THE BOTH VALUES ARE RESET
        long timeLeft = (PocketLife.user.getHospital_resets_timestamp() - new Timestamp(System.currentTimeMillis()).getTime()) / 1000;

        Label information_label = new Label(PocketLife.dict.get("hospital_information") + " " + PocketLife.getTimeFromTimestamp(timeLeft, false), TextureManager.label_18);
        information_label.setAlignment(Align.center);
        information_label.getColor().a = 0.5f;

        getContent().add(information_label).pad(3 * PocketLife.SCALE_Y);

        //RESTORE HEALTH BUTTON LISTENER
        textButton_restorehealth.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A user at full health is neither charged nor given a notification.
                if (PocketLife.user.getHealth() == PocketLife.user.getFullHealth()) {
                    return;
                }

                if (PocketLife.user.getMoney() < amount_healing_cost) {
                    GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_money_to_heal_yourself"));
                    return;
                }

                // Charges the price from the last refresh, which the constructor or a previous
                // purchase computed.
                PocketLife.user.increaseMoney(-amount_healing_cost, true);
                PocketLife.user.increaseHealth(PocketLife.user.getFullHealth());
                // Raising the heal counter multiplies every later heal price.
                PocketLife.user.setHospital_amount_healed(PocketLife.user.getHospital_amount_healed() + 1);

                // Health is full now, so the rebuilt button shows a cost of 0 until health drops
                // and the button is refreshed again.
                refresh_restorehealthButton();

                GameScreen.showNotification(TextureManager.healthIcon, FlatColors.GREEN, PocketLife.dict.get("you_are_fully_healed") + "!");

                super.clicked(event, x, y);
            }
        });

        //ALL ANTIBIOTICS BUTTON LISTENER
        textButton_allantibiotics.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // With no diseases, the click is ignored and nothing is charged.
                if (PocketLife.user.getDiseases().size() == 0) {
                    return;
                }

                if (PocketLife.user.getMoney() < amount_antibiotics_cost) {
                    GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_money_to_cure_your_diseases"));
                    return;
                }

                PocketLife.user.increaseMoney(-amount_antibiotics_cost, true);

                PocketLife.user.setHospital_amount_cured(PocketLife.user.getHospital_amount_cured() + 1);
                // The counter is raised and the list cleared before the refresh, so the new price
                // is computed on zero diseases and shows 0.
                PocketLife.user.getDiseases().clear();

                // Rechecks the character against the now empty disease list.
                GameScreen.character.checkDiseases();

                refresh_allantibioticsButton();

                GameScreen.showNotification(TextureManager.healthIcon, FlatColors.GREEN, PocketLife.dict.get("you_are_cured_from_all_your_diseases") + "!");

                super.clicked(event, x, y);
            }
        });
    }

    public void refresh_restorehealthButton() {
        //REFRESH COSTS (JUST IN CASE)
        refresh_costs();

        // Clearing first keeps repeated refreshes from stacking extra labels inside the button.
        textButton_restorehealth.clearChildren();

        Label label_main = new Label(PocketLife.dict.get("restore_full_health") + "!", TextureManager.label_18);
        label_main.setColor(textButton_restorehealth.getColor());
        textButton_restorehealth.add(label_main);

        textButton_restorehealth.row();

        Label label_cost = new Label(amount_healing_cost + "$", TextureManager.label_14);
        label_cost.setColor(textButton_restorehealth.getColor());
        textButton_restorehealth.add(label_cost);
    }

    public void refresh_allantibioticsButton() {
        //REFRESH COSTS (JUST IN CASE)
        refresh_costs();

        textButton_allantibiotics.clearChildren();

        Label label_main = new Label(PocketLife.dict.get("cure_all_diseases_at_once") + "!", TextureManager.label_18);
        label_main.setColor(textButton_allantibiotics.getColor());
        textButton_allantibiotics.add(label_main);

        textButton_allantibiotics.row();

        Label label_cost = new Label(amount_antibiotics_cost + "$", TextureManager.label_14);
        label_cost.setColor(textButton_allantibiotics.getColor());
        textButton_allantibiotics.add(label_cost);

    }

    public void refresh_costs() {
        // The price is missing health × 13 × (heals bought + 1), e.g. full health 100, health 60
        // and two prior heals gives 40 × 13 × 3 = 1560.
        amount_healing_cost = (PocketLife.user.getFullHealth() - PocketLife.user.getHealth()) * 13 * (PocketLife.user.getHospital_amount_healed() + 1);

        // The price is (cures bought + 1) × 189 × disease count, e.g. no prior cures and 2
        // diseases gives 1 × 189 × 2 = 378.
        amount_antibiotics_cost = (PocketLife.user.getHospital_amount_cured() + 1) * 189 * PocketLife.user.getDiseases().size();
    }
}
