/*
 * Shows the daily reward slot machine: a spin count, the time until the next free spin, the
 * RewardScrollSlots widget, spin, cancel and ad buttons, and a checkbox kept in settings. The
 * buttons and labels sit in static fields so the static refresh methods can update them from
 * outside. Those methods therefore act on the most recently built dialog and must not run before
 * one exists. act() recomputes the countdown about once a minute. When the stored next-spin time
 * has passed, refreshNextSpinIn grants a spin, schedules the next one twelve hours later and
 * refreshes the other widgets.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.RewardScrollSlots;

import java.sql.Timestamp;

public class DialogReward extends DialogBox
{
    private static ImageTextButton accept;
    private static ImageTextButton watchad;
    public static Label youhave;
    private static Label nextspinin;
    /**
     * Counts seconds since the last countdown refresh. It is static, so it is shared by every
     * instance and is not reset when a new dialog opens.
     */
    private static float refreshSec = 0;

    public DialogReward()
    {
        super(PocketLife.dict.get("daily_reward").toUpperCase());

        accept = new ImageTextButton(PocketLife.dict.get("spin").toUpperCase(), TextureManager.acceptButton);
        accept.getImageCell().size(PocketLife.SCALE_Y*36);

        ImageTextButton cancel = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
        cancel.getImageCell().size(PocketLife.SCALE_Y*36);

        watchad = new ImageTextButton(PocketLife.dict.get("watch_ad_for_extra_spin").toUpperCase(), TextureManager.videoButton);
        watchad.getImageCell().size(PocketLife.SCALE_Y*36);

        // The placeholder texts here are replaced by the refresh calls at the end of the
        // constructor before the dialog is first drawn.
        youhave = new Label("You have 1 spin", TextureManager.label_18);
        getContentTable().add(youhave).padTop(PocketLife.SCALE_Y*25).center();
        getContentTable().row();
        nextspinin = new Label("Next spin in 23:15:12", TextureManager.label_14);
        getContentTable().add(nextspinin).center().padBottom(PocketLife.SCALE_Y*25);
        getContentTable().row();

        // Scroll Slots
        RewardScrollSlots rewardScrollSlots = new RewardScrollSlots();
        getContentTable().add(rewardScrollSlots).expandX().height(PocketLife.SCALE_Y*165).padBottom(PocketLife.SCALE_Y*7);
        getContentTable().row();

        // ---------------------------

        Table tab2 = new Table();
        tab2.add(accept).width(PocketLife.SCALE_Y*200).height(PocketLife.SCALE_Y*75).pad(PocketLife.SCALE_Y*18);
        tab2.add(cancel).width(PocketLife.SCALE_Y*200).height(PocketLife.SCALE_Y*75).pad(PocketLife.SCALE_Y*18);
        tab2.row();
        tab2.add(watchad).width(PocketLife.SCALE_Y*436).height(PocketLife.SCALE_Y*75).colspan(2).padTop(PocketLife.SCALE_Y*8).padBottom(PocketLife.SCALE_Y*18);

        getContentTable().add(tab2);

        // Listeners

        accept.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The guard reads the user's spin count, not the button's disabled state. With
                // zero spins a click does nothing, not even the super call.
                if(PocketLife.user.getSpins() <= 0) return;
                // lottery
                rewardScrollSlots.scrollIt();
                // The labels are refreshed right after scrollIt returns, so they show whatever
                // spin count and watched flag it leaves.
                refreshYouHave();
                refreshSpinButton();

                super.clicked(event, x, y);
            }
        });
        watchad.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Once an ad has been watched the click is ignored; showing the ad itself is
                // handed to PocketLife.
                if(PocketLife.user.isSpins_watched()) return;
                // watch ad for reward
                PocketLife.showDailyRewardAd();

                super.clicked(event, x, y);
            }
        });

        cancel.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Closing is refused while the slots report a positive scroll time, so the dialog
                // cannot vanish mid-spin.
                if(rewardScrollSlots.getScrollTime() > 0) return;
                destroy();

                super.clicked(event, x, y);
            }
        });

        // ---------------------------

        refreshSpinButton();
        refreshYouHave();
        refreshNextSpinIn();

        // -------------------------------------------------------------------------

        getContentTable().row();

        CheckBox checkbox_DontShow = new CheckBox(" "+PocketLife.dict.get("dont_show_me_this_when_game_starts"),
                TextureManager.checkBoxStyle);
        // The checkbox defaults to unchecked when the settings key is absent.
        checkbox_DontShow.setChecked(PocketLife.settingsFile.getBoolean("dailyspin_dontshow", false));
        // Dont show again
        checkbox_DontShow.addListener(new ChangeListener(){
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Each toggle is flushed at once, so the choice survives even if the dialog is
                // never closed normally.
                PocketLife.settingsFile.putBoolean("dailyspin_dontshow", checkbox_DontShow.isChecked());
                PocketLife.settingsFile.flush();
            }
        });

        checkbox_DontShow.getLabel().setColor(Color.BLACK);

        getContentTable().add(checkbox_DontShow).padBottom(PocketLife.SCALE_Y*12);

    }

    @Override
    public void act(float delta) {
        // The threshold is tested before delta is added, so the refresh lands on the first frame
        // after the total passes 60 seconds. At 60 fps that is roughly every 3600 frames.
        if(refreshSec > 60) {
            refreshSec = 0;
            refreshNextSpinIn();
        }
        refreshSec += delta;
        super.act(delta);
    }

    public static void refreshNextSpinIn()
    {
        Timestamp stamp = new Timestamp(System.currentTimeMillis());
        // This gives milliseconds until the next spin, and the division truncates them to whole
        // seconds. A gap of 999 ms becomes 0 and so takes the grant branch.
        long diff_new = PocketLife.user.getNext_spin() - stamp.getTime();
        long diff = diff_new / 1000;

        if(diff > 0){
            int minutes = 0;
            // The loops turn seconds into minutes and then hours, discarding leftover seconds.
            // 3725 s becomes 62 minutes and 5 s dropped, then 1 hour and 2 minutes.
            while(diff >= 60){
                diff -= 60;
                minutes++;
            }

            int hours = 0;
            while(minutes >= 60){
                minutes -= 60;
                hours++;
            }

            nextspinin.setText(PocketLife.dict.format("next_spin_in_x_hours_and_x_minutes", hours, minutes));
        }else{
            // Exactly one spin is added however long the time is overdue. The next spin is then
            // set 43,200,000 ms (twelve hours) from now, not from the old due time.
            PocketLife.user.addSpin();
            PocketLife.user.setNext_spin(new Timestamp(System.currentTimeMillis()).getTime()+(12*60*60*1000));

            refreshYouHave();
            refreshSpinButton();
            // The countdown text stays empty until the next refresh recomputes it against the new
            // due time.
            nextspinin.setText("");
        }
    }

    public static void refreshYouHave()
    {
        youhave.setText(PocketLife.dict.format("you_have_x_spin", PocketLife.user.getSpins()));
    }

    public static void refreshSpinButton()
    {
        if(PocketLife.user.getSpins() > 0){
            accept.setText(PocketLife.dict.get("spin").toUpperCase());
            accept.setDisabled(false);
        }else{
            String string = PocketLife.dict.get("no_spins").toUpperCase();
            // Long translations are clipped to fit the half-width button. A 12-character text
            // keeps its first 10 characters plus ".", and a text of exactly 10 also gains the dot.
            if(string.length() >= 10) string = string.substring(0, 10)+".";
            accept.setText(string);
            accept.setDisabled(true);
        }

        if(PocketLife.user.isSpins_watched()){
            watchad.setText(PocketLife.dict.get("already_watched").toUpperCase());
            watchad.setDisabled(true);
        }else{
            String string = PocketLife.dict.get("watch_ad_for_extra_spin").toUpperCase();
            // Same clipping at 23 characters for the wider ad button.
            if(string.length() >= 23) string = string.substring(0, 23)+".";
            watchad.setText(string);
            watchad.setDisabled(false);
        }
    }
}
