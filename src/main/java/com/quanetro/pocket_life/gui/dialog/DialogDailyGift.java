/*
 * Builds the daily gift dialog and, during construction, grants the current day's reward to
 * PocketLife.user. A fixed list of 43 rewards, where a null item means money, is indexed by the
 * user's reward day through getRewardForThatDay, which wraps around the list and multiplies
 * amounts on later passes. The dialog shows today's and tomorrow's rewards large, followed by a
 * sideways strip of the next seven days. Today's reward is also stored in
 * PocketLife.gift_todays_reward, and the ad button sets PocketLife.rewardAdType before it requests
 * a rewarded video.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.RewardAdTypes;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.RewardItem;
import com.quanetro.pocket_life.gui.RewardSlot;

import java.util.ArrayList;

public class DialogDailyGift extends DialogBox {

    /**
     * The field is static and is reassigned in every constructor, so each new dialog replaces the
     * button held here.
     */
    private static ImageTextButton watchad;
    /**
     * Order matters here, because a reward's position in this list is its day index, starting at
     * day 0.
     */
    private ArrayList<RewardItem> rewardItems;

    public DialogDailyGift() {
        super(PocketLife.dict.get("daily_gifts").toUpperCase());

        rewardItems = new ArrayList<>();

        // A null item marks a money reward, where amount is the sum of money; otherwise amount is
        // the item count. The five groups below hold 6, 7, 7, 7 and 16 entries, 43 in all.
        rewardItems.add(new RewardItem(null, 100));
        rewardItems.add(new RewardItem(PocketLife.getItem(1), 4));
        rewardItems.add(new RewardItem(PocketLife.getItem(125), 3));
        rewardItems.add(new RewardItem(PocketLife.getItem(129), 2));
        rewardItems.add(new RewardItem(PocketLife.getItem(155), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(174), 1));

        rewardItems.add(new RewardItem(null, 250));
        rewardItems.add(new RewardItem(PocketLife.getItem(120), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(126), 2));
        rewardItems.add(new RewardItem(PocketLife.getItem(130), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(150), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(141), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(174), 1));

        rewardItems.add(new RewardItem(null, 500));
        rewardItems.add(new RewardItem(PocketLife.getItem(123), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(127), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(131), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(156), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(142), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(174), 1));

        rewardItems.add(new RewardItem(null, 750));
        rewardItems.add(new RewardItem(PocketLife.getItem(128), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(132), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(151), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(143), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(144), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(174), 1));

        rewardItems.add(new RewardItem(null, 1000));
        rewardItems.add(new RewardItem(PocketLife.getItem(137), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(153), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(152), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(140), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(174), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(138), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(157), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(158), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(145), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(139), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(154), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(146), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(174), 2));
        rewardItems.add(new RewardItem(PocketLife.getItem(147), 1));
        rewardItems.add(new RewardItem(PocketLife.getItem(148), 1));

        ImageTextButton cancelButton = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
        cancelButton.getImageCell().size(36* PocketLife.SCALE_Y);

        watchad = new ImageTextButton("WATCH VIDEO AD FOR 2X GIFT".toUpperCase(), TextureManager.videoButton);
        watchad.getImageCell().size(36* PocketLife.SCALE_Y);

        Table supTable = new Table();

        Table todayTable = new Table();

        // The reward is granted during construction, not on a button press, and this class never
        // changes the day counter.
        RewardItem todayReward = getRewardForThatDay(PocketLife.user.getReward_day());
        // Stored in a static field so that other code can read which reward was granted.
        PocketLife.gift_todays_reward = todayReward;

        RewardSlot slot = createRewardSlotByItem(todayReward, 54);

        // A money reward goes to increaseMoney with amount as the sum; an item reward goes to
        // addItem with amount as the count.
        if(todayReward.item == null){
            PocketLife.user.increaseMoney(todayReward.amount);
        }else{
            PocketLife.user.addItem(todayReward.item, todayReward.amount);
        }

        Table labelTable = new Table();
        labelTable.setBackground(TextureManager.dailyGiftLabelBgGreen);
        labelTable.add(new Label(PocketLife.dict.get("todays_gift").toUpperCase(), TextureManager.label_14));

        todayTable.add(labelTable).size(164 * PocketLife.SCALE_Y, 34 * PocketLife.SCALE_Y).padBottom(5 * PocketLife.SCALE_Y);
        todayTable.row();

        todayTable.add(slot).size(143*PocketLife.SCALE_Y);

        supTable.add(todayTable).pad(20*PocketLife.SCALE_Y);

        Table tomorrowsTable = new Table();

        // Tomorrow's reward uses reward_day + 1 and is only displayed; nothing is granted for it.
        RewardItem tomorrowsReward = getRewardForThatDay(PocketLife.user.getReward_day() + 1);

        RewardSlot slot2 = createRewardSlotByItem(tomorrowsReward, 54);

        Table labelTable2 = new Table();
        labelTable2.setBackground(TextureManager.dailyGiftLabelBgGrey);
        labelTable2.add(new Label(PocketLife.dict.get("tomorrows_gift").toUpperCase(), TextureManager.label_14));

        tomorrowsTable.add(labelTable2).size(164 * PocketLife.SCALE_Y, 34 * PocketLife.SCALE_Y).padBottom(5 * PocketLife.SCALE_Y);
        tomorrowsTable.row();
        tomorrowsTable.add(slot2).size(143*PocketLife.SCALE_Y);

        supTable.add(tomorrowsTable).pad(20*PocketLife.SCALE_Y);

        getContentTable().add(supTable);
        getContentTable().row();

        Table t0000 = new Table();
        t0000.setBackground(TextureManager.dailyGiftFutureBg);

        ScrollPane fullGiftPane = new ScrollPane(t0000);
        fullGiftPane.setOverscroll(false, false);
        // Scrolling is enabled on x and disabled on y, so the strip moves only sideways, and
        // overscroll is turned off on both axes.
        fullGiftPane.setScrollingDisabled(false, true);

        // the seven days following tomorrow
        for(int i = PocketLife.user.getReward_day() + 2; i < (PocketLife.user.getReward_day() + 2) + 7; i++){
            Table giftTable7 = new Table();
            // i is zero-based while the label is one-based. With reward_day 0, the loop covers i =
            // 2 to 8 and shows days 3 to 9.
            giftTable7.add(new Label((i + 1) + " " + PocketLife.dict.get("day"), TextureManager.label_14)).padBottom(2*PocketLife.SCALE_Y);

            giftTable7.row();

            RewardSlot slot3 = createRewardSlotByItem(getRewardForThatDay(i), 32);
            giftTable7.add(slot3).size(100*PocketLife.SCALE_Y);

            t0000.add(giftTable7).pad(10*PocketLife.SCALE_Y);
        }

        // Negative left and right padding widen this cell by 7*SCALE_Y on each side, beyond the
        // content table's normal edges.
        getContentTable().add(fullGiftPane).expandX().fillX().pad(20 * PocketLife.SCALE_Y).padLeft(-7 * PocketLife.SCALE_Y).padRight(-7 * PocketLife.SCALE_Y);
        getContentTable().row();

        Label skipText = new Label("[#000000]" + PocketLife.dict.get("if_you_skip_a_day_you_will_start_from_day_1"), TextureManager.label_18);
        getContentTable().add(skipText);
        getContentTable().row();

        Table lastTable = new Table();

        lastTable.add(watchad).width(436*PocketLife.SCALE_Y).height(75*PocketLife.SCALE_Y).padTop(18*PocketLife.SCALE_Y);
        lastTable.row();
        lastTable.add(cancelButton).width(436*PocketLife.SCALE_Y).height(75*PocketLife.SCALE_Y).pad(18*PocketLife.SCALE_Y);

        getContentTable().add(lastTable);

        watchad.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Without an ads handler the click ends here, and rewardAdType is left unchanged.
                if(PocketLife.adsHandler == null){
                    return;
                }

                // The type is stored first so that it is already in place when showRewardAd is
                // called.
                PocketLife.rewardAdType = RewardAdTypes.DOUBLE_GIFT;

                PocketLife.adsHandler.showRewardAd();

                super.clicked(event, x, y);
            }
        });

        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The pop-up ad is skipped when no handler is set, but the dialog is closed either
                // way.
                if(PocketLife.adsHandler != null) {
                    PocketLife.adsHandler.showPopUpAd();
                }
                destroy();

                super.clicked(event, x, y);
            }
        });
    }

    // cycles through the reward list; each full cycle multiplies the amount
    public RewardItem getRewardForThatDay(int day){
        // times is the pass number through the list, starting at 1, and the index is day minus the
        // full passes, which equals day % size for day >= 0. With 43 entries, day 45 gives times 2
        // and index 2 (item 125, amount 3), so the result has amount 6. Day 0 gives 100 money. A
        // negative day produces a negative index, so day must be at least 0.
        int times = (day / rewardItems.size()) + 1;
        RewardItem original = rewardItems.get(day - ((times - 1) * rewardItems.size()));

        // A new RewardItem is returned, so the multiplied amount never alters the stored list
        // entry.
        RewardItem r =  new RewardItem(original.item, original.amount * times);

        return r;
    }

    /**
     * A money reward gets the money icon, an "amount$" label, a count of 0 and a fixed icon size
     * of 34, ignoring itericonSize. An item reward uses itericonSize and is colored by its item
     * type.
     */
    public RewardSlot createRewardSlotByItem(RewardItem item, int itericonSize){
        RewardSlot slot;
        if(item.item == null){
            slot = new RewardSlot(TextureManager.moneyIcon, item.amount + "$", 0, 34);
            slot.setColor(FlatColors.GREEN);
        } else {
            // items_images is looked up at id - 1, so item ids start at 1 and the image list must
            // follow id order.
            slot = new RewardSlot(TextureManager.items_images.get(item.item.id - 1), item.item.name, item.amount, itericonSize);

            // HEAD, PANTS and SHIRT are blue, FOOD is orange, STORAGE through PUNCHING_BAG and
            // RUNE are red, and any other type is purple.
            switch (item.item.type){
                case HEAD:
                case PANTS:
                case SHIRT:
                    slot.setColor(FlatColors.BLUE);
                    break;
                case FOOD:
                    slot.setColor(FlatColors.ORANGE);
                    break;
                case STORAGE:
                case FRIDGE:
                case BARBELL:
                case BOOKSHELF:
                case BED:
                case SPEED:
                case PUNCHING_BAG:
                    slot.setColor(FlatColors.RED);
                    break;
                case RUNE:
                    slot.setColor(FlatColors.RED);
                    break;
                default:
                    slot.setColor(FlatColors.PURPLE);
                    break;
            }
        }
        return slot;
    }
}
