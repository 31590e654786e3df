/*
 * Builds a rating prompt with three parts: a message showing the day count from GameClock, a row
 * of five star buttons that act as a one-to-five score, and one accept button. The stars share no
 * field. Each star's listener captures all five buttons and sets the whole row, so the checked
 * stars always run from the first star up to the clicked one. Pressing accept reads that row once.
 * It marks the user's rating as confirmed when the third star is lit, then closes the dialog
 * through destroy().
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.GameClock;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class DialogRate extends DialogBox
{
    public DialogRate()
    {
        super(PocketLife.dict.get("rate_pocket_life").toUpperCase()+"!");

        ImageTextButton accept = new ImageTextButton(PocketLife.dict.get("rate").toUpperCase(),
                TextureManager.acceptButton);
        accept.getImageCell().size(PocketLife.SCALE_Y*36);

        // The format call inserts GameClock.days into the "rate_text" string. Wrapping only works
        // because the cell below is given a fixed width of 460 scaled units; without a width the
        // label has nothing to wrap against.
        Label text = new Label(PocketLife.dict.format("rate_text", GameClock.days), TextureManager.label_14);
        text.setAlignment(Align.center);
        text.setWrap(true);
        getContentTable().add(text).width(PocketLife.SCALE_Y*460).padTop(PocketLife.SCALE_Y*25).center();

        getContentTable().row();

        Button star1 = new Button(TextureManager.star);
        Button star2 = new Button(TextureManager.star);
        Button star3 = new Button(TextureManager.star);
        Button star4 = new Button(TextureManager.star);
        Button star5 = new Button(TextureManager.star);
        Table tab = new Table();
        tab.add(star1).size(PocketLife.SCALE_Y*58).pad(PocketLife.SCALE_Y*4);
        // Star one starts checked, and every star listener checks it again, so the lowest score
        // the row can show is one star.
        star1.setChecked(true);
        tab.add(star2).size(PocketLife.SCALE_Y*58).pad(PocketLife.SCALE_Y*4);
        tab.add(star3).size(PocketLife.SCALE_Y*58).pad(PocketLife.SCALE_Y*4);
        tab.add(star4).size(PocketLife.SCALE_Y*58).pad(PocketLife.SCALE_Y*4);
        tab.add(star5).size(PocketLife.SCALE_Y*58).pad(PocketLife.SCALE_Y*4);

        // Each star listener sets all five buttons explicitly, so the result does not depend on
        // how the button's own click toggled it. Clicking star four after star two leaves stars
        // one to four lit and star five dark.
        star1.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                star1.setChecked(true);
                star2.setChecked(false);
                star3.setChecked(false);
                star4.setChecked(false);
                star5.setChecked(false);
                super.clicked(event, x, y);
            }
        });
        star2.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                star1.setChecked(true);
                star2.setChecked(true);
                star3.setChecked(false);
                star4.setChecked(false);
                star5.setChecked(false);
                super.clicked(event, x, y);
            }
        });
        star3.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                star1.setChecked(true);
                star2.setChecked(true);
                star3.setChecked(true);
                star4.setChecked(false);
                star5.setChecked(false);
                super.clicked(event, x, y);
            }
        });
        star4.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                star1.setChecked(true);
                star2.setChecked(true);
                star3.setChecked(true);
                star4.setChecked(true);
                star5.setChecked(false);
                super.clicked(event, x, y);
            }
        });
        star5.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                star1.setChecked(true);
                star2.setChecked(true);
                star3.setChecked(true);
                star4.setChecked(true);
                star5.setChecked(true);
                super.clicked(event, x, y);
            }
        });

        // The star row sits in its own nested table so the five equal cells centre as one block
        // under the wrapped text.
        getContentTable().add(tab).pad(PocketLife.SCALE_Y*10).padTop(PocketLife.SCALE_Y*23);

        getContentTable().row();

        // ---------------------------

        Table tab2 = new Table();
        tab2.add(accept).width(PocketLife.SCALE_Y*436).height(PocketLife.SCALE_Y*75).pad(PocketLife.SCALE_Y*18);

        getContentTable().add(tab2);

        // Listeners

        accept.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The lit stars always form a run from the left, so a checked star three means a
                // score of three, four or five. One or two stars close the dialog without setting
                // the flag.
                if(star3.isChecked()){
                    // positive rating
                    PocketLife.user.setRating_confirmed(true);
                }

                // destroy() runs on both paths, so accepting always closes the prompt whatever the
                // score.
                destroy();

                super.clicked(event, x, y);
            }
        });
    }
}
