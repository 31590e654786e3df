/*
 * Builds the daily missions panel inside the inherited content table. It shows a faded line with
 * the hours and minutes until the next reset, then one card per mission in today's list, then the
 * current streak with an explanation. Each card stacks a layer holding a title, an animated
 * progress bar and the rewards under a "completed" stamp layer. The stamp is added only for
 * finished missions and bounces into place. All values are read from PocketLife.user once, in the
 * constructor.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.missions.Mission;

import java.sql.Timestamp;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.quanetro.pocket_life.PocketLife.SCALE_Y;

public class DailyMissionsMenu extends MenuOnTop {

    public DailyMissionsMenu(String title, String submessage, ImageButton.ImageButtonStyle exit_texture) {
        super(title, submessage, exit_texture);

        // time left to next missions
        Timestamp todayTime = new Timestamp(System.currentTimeMillis());
        // Seconds until the next day begins. If that timestamp has already passed, the value is
        // negative, both loops are skipped, and the label reads 0 hours and 0 minutes.
        long deltaTime = (PocketLife.user.getNext_day_begins_timestamp() - todayTime.getTime()) / 1000;
        long hours = 0;
        long minutes = 0;

        // Repeated subtraction works as integer division, and leftover seconds are dropped. For
        // example, 7,530 s gives 125 minutes, and the next loop turns that into 2 hours and 5
        // minutes.
        while(deltaTime >= 60)
        {
            deltaTime -= 60;

            minutes++;
        }

        while(minutes >= 60)
        {
            minutes -= 60;

            hours++;
        }

        Label label1 = new Label(PocketLife.dict.format("resets_in_x_hours_and_x_minutes", hours, minutes), TextureManager.label_18);
        label1.getColor().a = 0.5f;

        // main contents
        getContent().add(label1).padBottom(30 * SCALE_Y).padTop(50 * SCALE_Y);
        getContent().row();

        // One card per mission, in list order. The index also staggers each card's stamp animation
        // below.
        for(int i = 0; i < PocketLife.user.getToday_missions().size(); i++)
        {
            final int id = i;

            Stack mission_card = new Stack();

            Table mission_table = new Table();

            Label mission_title = new Label("Mission title", TextureManager.label_24);

            Mission mission = PocketLife.user.getToday_missions().get(id);

            // Types not listed here keep the "Mission title" placeholder. The two craft-action
            // cases build their text by concatenation rather than through the dictionary.
            switch(mission.type)
            {
                case JOB_ACTIONS:

                    mission_title.setText(PocketLife.dict.format("work_for_x_hours", PocketLife.user.getToday_missions().get(id).amountNeeded));

                    break;

                case CRAFT_ITEMS:

                    mission_title.setText(PocketLife.dict.format("craft_x_items", PocketLife.user.getToday_missions().get(id).amountNeeded));

                    break;

                case JOB_EXP:

                    mission_title.setText(PocketLife.dict.format("gain_x_work_exp", PocketLife.user.getToday_missions().get(id).amountNeeded));

                    break;

                case SPECIFIC_JOB_EXP:

                    mission_title.setText(PocketLife.dict.format("gain_x_x_exp", PocketLife.user.getToday_missions().get(id).amountNeeded, PocketLife.user.getToday_missions().get(id).specificJob.name));

                    break;

                case CRAFTS_ACTIONS:

                    mission_title.setText("Do " + PocketLife.user.getToday_missions().get(id).amountNeeded + " crafts actions");

                    break;

                case SPECIFIC_CRAFTS_ACTIONS:

                    mission_title.setText("Do " + PocketLife.user.getToday_missions().get(id).amountNeeded + " '" + PocketLife.user.getToday_missions().get(id).specificCraft.title + "' Actions");

                    break;
            }

            mission_table.add(mission_title);
            mission_table.row();

            // The bar receives the current and needed amounts and animates its fill up from zero
            // by itself.
            mission_table.add(new DefaultProgressBar(mission.currentAmount(), mission.amountNeeded)).height(32 * SCALE_Y).expandX().fillX().pad(3 * SCALE_Y);
            mission_table.row();

            Table rewards_container = new Table();

            // loop for each reward item
            for(int j = 0; j < mission.rewardItems.size(); j++)
            {
                Table reward_item_table = new Table();

                Image mission_reward_icon = null;
                String mission_reward_text = "";

                if(mission.rewardItems.get(j).item == null)
                {
                    // this reward item is an amount of money
                    mission_reward_icon = new Image(TextureManager.moneyIcon.getDrawable());
                    // The money reward gains 5% per streak day. For example, an amount of 200 with
                    // streak 3 reads "200$ x 15% = 230$", because 200 * (15 + 100) / 100 = 230.
                    mission_reward_text = mission.rewardItems.get(j).amount + "$ x " + (PocketLife.user.getDaily_missions_streak() * 5) + "% = " + (mission.rewardItems.get(j).amount * (PocketLife.user.getDaily_missions_streak() * 5 + 100) / 100) + "$";
                }
                else
                {
                    // Item ids are 1-based indexes into items_images. When id - 1 falls past the
                    // end of the list, the first image is shown instead.
                    if(TextureManager.items_images.size() <= mission.rewardItems.get(j).item.id - 1)
                    {
                        // no image for this item, use the first one
                        mission_reward_icon = new Image(TextureManager.items_images.get(0).getDrawable());
                        mission_reward_text = mission.rewardItems.get(j).item.name + " (" + (mission.rewardItems.get(j).amount) + ")";
                    }
                    else
                    {
                        // this reward item is another kind of item
                        mission_reward_icon = new Image(TextureManager.items_images.get(mission.rewardItems.get(j).item.id - 1).getDrawable());
                        mission_reward_text = mission.rewardItems.get(j).item.name + " (" + (mission.rewardItems.get(j).amount) + ")";
                    }
                }

                reward_item_table.add(mission_reward_icon).size(18 * SCALE_Y).pad(3 * SCALE_Y);
                reward_item_table.add(new Label(mission_reward_text, TextureManager.label_18));

                rewards_container.add(reward_item_table).pad(2 * SCALE_Y);

                // A row break follows every even index. The first row therefore holds reward 0
                // alone, and after that rewards come two per row (1–2, 3–4, …).
                if((j % 2) == 0)
                {
                    rewards_container.row();
                }
            }

            mission_table.add(rewards_container);

            mission_card.add(mission_table);

            // add finish label if needed
            Table finish_container = new Table();

            Label finish_label = new Label(PocketLife.dict.get("completed").toUpperCase(), TextureManager.label_48);

            finish_label.setColor(FlatColors.RED);

            // Only finished missions get the stamp label. The container is still added and
            // animated for every card, but it stays empty for unfinished ones.
            if(PocketLife.user.getToday_missions().get(id).currentAmount() >= PocketLife.user.getToday_missions().get(id).amountNeeded)
            {
                finish_container.add(finish_label);
            }

            // Transform must be on for scale and rotation to affect the container's children. The
            // origin sits at the horizontal middle of the 400-wide card.
            finish_container.setOrigin(400 * SCALE_Y / 2f, 100 * SCALE_Y);
            finish_container.setTransform(true);
            finish_container.setScale(2f);

            // The stamp starts at twice its size and bounces down to normal. Cards start this one
            // after another: 0.25 s, 0.5 s, 0.75 s and so on.
            finish_container.addAction(sequence(delay((id + 1) * 0.25f), scaleTo(1f, 1f, 1f, Interpolation.bounceOut)));

            // Only the first three cards get a tilt, after 0.3, 0.6 and 0.9 s respectively. Later
            // cards keep their stamp straight.
            if(id == 0)
            {
                finish_container.addAction(sequence(delay(0.3f * (id + 1)), Actions.rotateBy(5f, 1f)));
            }
            else if(id == 1)
            {
                finish_container.addAction(sequence(delay(0.3f * (id + 1)), Actions.rotateBy(2f, 1f)));
            }
            else if(id == 2)
            {
                finish_container.addAction(sequence(delay(0.3f * (id + 1)), Actions.rotateBy(-5f, 1f)));
            }

            mission_card.add(finish_container);

            getContent().add(mission_card).width(400 * SCALE_Y).pad(20 * SCALE_Y);
            getContent().row();
        }

        Table label_streak_container = new Table();

        // The streak row is laid out as the word, then the star icon, then the number in orange.
        label_streak_container.add(new Label(PocketLife.dict.get("streak").toUpperCase() + " ", TextureManager.label_24));
        label_streak_container.add(new Image(TextureManager.streakstar.getDrawable())).size(30 * SCALE_Y);

        Label streak_label = new Label(PocketLife.user.getDaily_missions_streak() + "", TextureManager.label_24);
        streak_label.setColor(Color.ORANGE);

        label_streak_container.add(streak_label);

        getContent().add(label_streak_container);
        getContent().row();

        Label streak_info_label = new Label(PocketLife.dict.get("daily_missions_streak_information"), TextureManager.label_18);
        streak_info_label.getColor().a = 0.5f;
        streak_info_label.setAlignment(Align.center);

        getContent().add(streak_info_label).padTop(15 * SCALE_Y);
    }
}
