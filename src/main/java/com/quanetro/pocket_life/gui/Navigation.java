/*
 * Builds the heads-up panel that shows health, energy, hunger, wallet, criminal points and a
 * clock, with a row of timed-bonus cells below them. The labels and table_buff are static, so the
 * static methods write to the widgets of the most recently built Navigation. Calling them before
 * any instance exists hits null fields. The constructor ends with refreshStats, so PocketLife.user
 * must be set before a Navigation is created. refreshBuffTables fills table_buff through
 * createBuffTable, and setWalletAddedLabelText shows a short fading total of wallet changes under
 * the wallet amount.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.network.TimedBonuses;

public class Navigation extends Table {

    /**
     * Static, so each new Navigation replaces these references; refreshStats writes all of them
     * except clockLabel and clockDaysLabel.
     */
    public  static Label  walletLabel,
                          criminalPointsLabel,
                          energyLabel,
                          healthLabel,
                          hungerLabel,
                          walletAddedLabel,
                          clockLabel,
                          clockDaysLabel;
    private float timer;
    /**
     * Bottom row of bonus cells, emptied and refilled by refreshBuffTables.
     */
    public static Table table_buff;

    public Navigation() {
        super();
        this.setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);

        //PLAYER INFO
        Table playerInfoTable = new Table();
        healthLabel = new Label("100/100", new Label.LabelStyle(Fonts.OpenSans_Bold_24, FlatColors.RED));
        energyLabel = new Label("100/100", new Label.LabelStyle(Fonts.OpenSans_Bold_24, FlatColors.ORANGE));
        hungerLabel = new Label("100/100", new Label.LabelStyle(Fonts.OpenSans_Bold_24, FlatColors.GREEN));
        walletAddedLabel = new Label("+100", new Label.LabelStyle(Fonts.OpenSans_Bold_14, Color.WHITE));

        // Each icon cell is sized to the icon's own width and height, and the label beside it gets
        // a fixed scaled gap of 4.
        playerInfoTable.add(TextureManager.healthIcon).width(TextureManager.healthIcon.getWidth()).height(TextureManager.healthIcon.getHeight()).left().padTop(3 * PocketLife.SCALE_Y);
        playerInfoTable.add(healthLabel).padLeft(4 * PocketLife.SCALE_X).expand().left().padTop(3 * PocketLife.SCALE_Y);

        // Despite its name, this table holds the energy icon and label; the clock is laid out in
        // clockInfoTable.
        Table clockTable = new Table();
        clockLabel = new Label("11:33PM", new Label.LabelStyle(Fonts.OpenSans_Bold_24, Color.WHITE));
        clockDaysLabel = new Label("0 Days", new Label.LabelStyle(Fonts.OpenSans_Bold_14, Color.WHITE));
        clockTable.add(TextureManager.energyIcon).width(TextureManager.energyIcon.getWidth()).height(TextureManager.energyIcon.getHeight()).left();
        clockTable.add(energyLabel).padLeft(4 * PocketLife.SCALE_X).expand().left();
        Table hungerBarTable = new Table();
        hungerBarTable.add(TextureManager.hungerIcon).width(TextureManager.hungerIcon.getWidth()).height(TextureManager.hungerIcon.getHeight()).left();
        hungerBarTable.add(hungerLabel).padLeft(4 * PocketLife.SCALE_X).expand().left();

        Table walletTable = new Table();
        // Alpha 0 hides the label at start, and setWalletAddedLabelText treats an alpha of exactly
        // 0 as the sign that no change is on show.
        walletAddedLabel.getColor().a = 0;
        walletAddedLabel.setAlignment(Align.center);
        walletLabel = new Label("100'000$", new Label.LabelStyle(Fonts.OpenSans_Bold_24, Color.WHITE));
        walletTable.add(TextureManager.walletIcon).width(TextureManager.walletIcon.getWidth()).height(TextureManager.walletIcon.getHeight()).left();
        walletTable.add(walletLabel).padLeft(4 * PocketLife.SCALE_X).expandX().left();
        walletTable.row();
        // Spans both columns under the wallet icon and amount; the negative top padding pulls it 8
        // scaled units up, toward the amount.
        walletTable.add(walletAddedLabel).expand().center().padLeft(4 * PocketLife.SCALE_X).colspan(2).padTop(-8 * PocketLife.SCALE_Y);

        Table criminalPointsTable = new Table();
        // Uses the up image of policedButton as the icon, sized to the wallet icon so both icons
        // match.
        criminalPointsTable.add(new Image(TextureManager.policedButton.imageUp)).size(TextureManager.walletIcon.getWidth(), TextureManager.walletIcon.getHeight()).left();
        criminalPointsLabel = new Label("0", new Label.LabelStyle(Fonts.OpenSans_Bold_24, Color.WHITE));
        criminalPointsTable.add(criminalPointsLabel).padLeft(4 * PocketLife.SCALE_X).expandX().left();

        Table clockInfoTable = new Table();
        clockInfoTable.add(TextureManager.clockIcon).width(TextureManager.clockIcon.getWidth()).height(TextureManager.clockIcon.getHeight()).left();
        Table clockInfoLabels = new Table();
        clockInfoLabels.add(clockLabel).left();
        clockInfoLabels.row();
        clockInfoLabels.add(clockDaysLabel).left();
        clockInfoTable.add(clockInfoLabels).padLeft(4 * PocketLife.SCALE_X).expand().left();


        // First row: health, energy and hunger side by side, each filling an equal share of the
        // width.
        Table healthBarTable = new Table();
        healthBarTable.add(playerInfoTable).top().left().padLeft(24 * PocketLife.SCALE_Y).padTop(24 * PocketLife.SCALE_Y).expandX().fillX();
        healthBarTable.add(clockTable).top().left().padTop(24 * PocketLife.SCALE_Y).expandX().fillX();
        healthBarTable.add(hungerBarTable).expandX().top().left().padTop(24 * PocketLife.SCALE_Y).expandX().fillX();

        Table row2 = new Table();
        row2.add(walletTable).expandY().top().left().padTop(15 * PocketLife.SCALE_Y).padLeft(24 * PocketLife.SCALE_Y).expandX().fillX();
        row2.add(criminalPointsTable).expandY().top().left().padTop(15 * PocketLife.SCALE_Y).expandX().fillX();
        row2.add(clockInfoTable).expand().top().left().padTop(12 * PocketLife.SCALE_Y).expandX().fillX();

        // Keeps 41 × 4 = 164 scaled units free on the right of both rows; with SCALE_Y at 1.5 that
        // is 246.
        this.add(healthBarTable).expandX().fillX().left().top().padRight(41 * PocketLife.SCALE_Y * 4);
        this.row();
        this.add(row2).expandX().fillX().left().top().padRight(41 * PocketLife.SCALE_Y * 4);

        // A new table per instance, so the static field points to the bonus row of the latest
        // Navigation.
        table_buff = new Table();
        this.row();
        this.add(table_buff).expand().left().top().padLeft(20 * PocketLife.SCALE_Y);
        // Reads PocketLife.user at once, so a null user here throws.
        refreshStats();
    }



    /**
     * Rebuilds one cell per timed bonus in a single horizontal row. If the user or the bonus list
     * is null, it returns before clearing, so table_buff keeps whatever it last showed; an empty
     * list leaves it empty.
     */
    public static void refreshBuffTables(){

        if (PocketLife.user == null){
            return;
        }
        if (PocketLife.user.getTimedBonuses() == null){
            return;
        }
        // Clearing first stops cells from the previous call from piling up.
        table_buff.clear();

        for ( int i = 0; i < PocketLife.user.getTimedBonuses().size(); i++){
            // createBuffTable reads the list size again, so every cell shows the title line when
            // there are fewer than 3 bonuses and none does at 3 or more.
            table_buff.add(createBuffTable(PocketLife.user.getTimedBonuses().get(i))).fillX().pad(5 * PocketLife.SCALE_Y).height(40 * PocketLife.SCALE_Y);
        }



    }
    /**
     * Makes one bonus cell as a Stack: a black-bordered text table with a white-bordered icon
     * square laid over its left edge. Only the first entry of bonus.bonuses is shown, so the list
     * needs at least one entry. The seconds label is stored in bonus.label, so the bonus object
     * keeps a reference to this cell's label.
     */
    public static Stack createBuffTable(TimedBonuses bonus){

        String boostSign = "";
        Table subBorder = new Table();
        subBorder.setBackground(TextureManager.buffBorderWhite);

        Table content = new Table();
        Stack buffTable = new Stack();

        // A positive amount gets the green prefix and "(+"; zero or a negative amount gets the red
        // prefix and "(" because a negative number brings its own minus sign.
        if (bonus.bonuses.get(0).amount > 0){
            boostSign =  IgnUtils.rgb2hex(FlatColors.GREEN) + "(+";
        }else{
            boostSign =  IgnUtils.rgb2hex(FlatColors.RED) + "(";
        }

        // The amount is scaled by 100 and cut to an int, so 0.25 gives "(+25%)" and -0.2 gives
        // "(-20%)".
        if (PocketLife.user.getTimedBonuses().size() < 3) {
            // The left padding of 42 leaves room for the 40-wide icon square that the Stack draws
            // over this table.
            content.add(new Label(bonus.bonuses.get(0).type.title + " " + boostSign + (int) (bonus.bonuses.get(0).amount * 100) + "%)", TextureManager.label_14)).padLeft(42 * PocketLife.SCALE_Y).expandX().left();
            content.row();
        }
        content.add(bonus.label = new Label(bonus.seconds + " Sec", TextureManager.label_14)).padLeft(42 * PocketLife.SCALE_Y).expandX().left();


        content.setBackground(TextureManager.buffBorderBlack);


        Table iconWrap = new Table();
        // Fixed 40-unit square, nudged 4 scaled units up past the top edge of the text table.
        iconWrap.add(subBorder).size(40 * PocketLife.SCALE_Y).expand().fill().left().padTop(-4 * PocketLife.SCALE_Y);


        // Stack draws children in the order added, so the icon square is drawn over the content.
        buffTable.add(content);
        buffTable.add(iconWrap);


        // Item ids are used as 1-based indexes into items_images, so id 1 picks the first image.
        Image itemIcon = new Image(TextureManager.items_images.get(bonus.item.id - 1).getDrawable());

        // Scales the icon to a height of 32 scaled units, keeping its aspect ratio: a 64×48 image
        // with SCALE_Y at 1 gets factor 0.5 and shows at 32×24.
        float factorY =  ((32 * PocketLife.SCALE_Y) / itemIcon.getHeight());

        subBorder.add(itemIcon).size(itemIcon.getWidth() * factorY, itemIcon.getHeight() * factorY);
        return buffTable;
    }

    /**
     * The values are clamped to 0..full before the labels are written.
     */
    public static void refreshStats(){
        // The clamped values are written back to the user, so values out of range are fixed on the
        // user itself, not only on screen.
        PocketLife.user.setHealth(MathUtils.clamp(PocketLife.user.getHealth(), 0, PocketLife.user.getFullHealth()));
        PocketLife.user.setEnergy(MathUtils.clamp(PocketLife.user.getEnergy(), 0, PocketLife.user.getFullEnergy()));
        PocketLife.user.setHunger(MathUtils.clamp(PocketLife.user.getHunger(), 0, PocketLife.user.getFullHunger()));
        healthLabel.setText(PocketLife.user.getHealth() + "/" + PocketLife.user.getFullHealth());
        energyLabel.setText(PocketLife.user.getEnergy() + "/" + PocketLife.user.getFullEnergy());
        hungerLabel.setText(PocketLife.user.getHunger() + "/" + PocketLife.user.getFullHunger());
        // Money is shown as its plain number with "$" added, with no grouping.
        walletLabel.setText(PocketLife.user.getMoney() + "$");
        criminalPointsLabel.setText(""+ PocketLife.user.getCriminalPoints());
    }

    @Override
    public void draw (Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }



    @Override
    public void act(float delta) {
        super.act(delta);
    }




    /**
     * Running total of changes shown while the label is visible; restarted whenever the label has
     * fully faded out.
     */
    public static int walletAddedAmount;
    public static void setWalletAddedLabelText(int amount){

        // When hidden, the total starts from this amount and two actions run side by side: a 0.2 s
        // fade-in, and a fade-out that starts 1.2 s later, so the label is gone 1.4 s after the
        // call. While it is visible, new amounts add up: +50 then -20 shows "+30".
        if(walletAddedLabel.getColor().a == 0){
            walletAddedAmount = amount;

            walletAddedLabel.addAction(Actions.fadeIn(0.2f));
            walletAddedLabel.addAction(Actions.delay(1.2f, Actions.fadeOut(0.2f)));
        }else{
            walletAddedAmount += amount;
        }

        // A zero total leaves text and color as they were: +50 then -50 still shows "+50" until
        // the fade ends.
        if(walletAddedAmount == 0){ return;}


        if (walletAddedAmount > 0){
            walletAddedLabel.setColor(FlatColors.GREEN);
            walletAddedLabel.setText("+" + walletAddedAmount);

        }else{
            walletAddedLabel.setColor(FlatColors.RED);
            walletAddedLabel.setText("" + walletAddedAmount);
        }
    }
}
