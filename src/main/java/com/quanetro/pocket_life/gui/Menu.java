/*
 * Builds the main game menu as three full-screen-wide pages placed side by side in one row, each a
 * grid of six MenuImageButton slots in three rows of two. Each slot i takes its style and its
 * target class from index i-1 of two parallel lists. Page 1 also carries the sleep, eat, home and
 * work controls, which are kept in static fields so that the static refreshWorkHome and
 * setHomeNameText can rebuild them; those static methods need a constructed Menu first. act moves
 * the whole menu each frame according to GameScreen.currentPage. setMenuOnTop swaps the overlay
 * MenuOnTop actor on the stage, hides the controls and grid buttons while an overlay is open, and
 * counts calls to trigger pop-up ads.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.newspaper.NewspaperSlideshow;
import com.quanetro.pocket_life.network.stuff.Sleeping;
import com.quanetro.pocket_life.network.stuff.Working;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;

public class Menu extends Table {
    /**
     * These statics are assigned in the constructor and shared by all instances, so building
     * another Menu repoints them at its new widgets.
     */
    public static EatButtonTable eatButtonTable;

    public static ProgressImageTextButton sleep;
    private static ImageTextButton home;
    private static ImageTextButton work;
    private static Table workhometable;
    private static Label workEnergy;
    private static Label homeName;
    public static MenuOnTop menuOnTop;

    /**
     * Every grid button in creation order; hideAll/showAll style loops in setMenuOnTop and
     * showAllButtons walk this list.
     */
    private ArrayList<MenuImageButton> menuItems = new ArrayList<MenuImageButton>();
    /**
     * Kept index-aligned with menuButtonTops: entry i-1 of both lists describes grid slot i, so an
     * insertion into one list must be mirrored in the other.
     */
    private ArrayList<ImageButtonStyle> menuButtonStyles = new ArrayList<ImageButtonStyle>();

    /**
     * Holds Class objects only; each is cast back to Class<?> when read, and it becomes the target
     * passed to the MenuImageButton.
     */
    private ArrayList<Object> menuButtonTops = new ArrayList<Object>();

    private Table middlePage1, middlePage2, middlePage3;

    private GameScreen gameScreen;

    public Menu(GameScreen screen) {
        super();
        setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
        gameScreen = screen;

        menuButtonStyles.add(TextureManager.jobsButton);
        menuButtonStyles.add(TextureManager.marketplaceButton);
        menuButtonStyles.add(TextureManager.inventoryButton);
        menuButtonStyles.add(TextureManager.propertyButton);
        menuButtonStyles.add(TextureManager.bankButton);
        menuButtonStyles.add(TextureManager.studyButton);

        menuButtonStyles.add(TextureManager.dailymissionsButton);
        menuButtonStyles.add(TextureManager.policedButton);
        menuButtonStyles.add(TextureManager.hospitalButton);
        menuButtonStyles.add(TextureManager.craftingButton);
        menuButtonStyles.add(TextureManager.craftsButton);
        menuButtonStyles.add(TextureManager.newspaperButton);

        menuButtonStyles.add(TextureManager.enchantingButton);
        menuButtonStyles.add(TextureManager.questButton);
        menuButtonStyles.add(TextureManager.stocksButton);
        menuButtonStyles.add(TextureManager.casinoButton);
        menuButtonStyles.add(TextureManager.friendsButton);
        menuButtonStyles.add(TextureManager.diamondShopButton);

        menuButtonTops.add(JobsMenu.class);
        menuButtonTops.add(ShopMenu.class);
        menuButtonTops.add(InventoryMenu.class);
        menuButtonTops.add(PropertyMenu.class);
        menuButtonTops.add(BankMenu.class);
        menuButtonTops.add(StudyMenu.class);

        menuButtonTops.add(DailyMissionsMenu.class);
        menuButtonTops.add(PoliceDMenu.class);
        menuButtonTops.add(HospitalMenu.class);
        menuButtonTops.add(CraftingMenu.class);
        menuButtonTops.add(CraftsMenu.class);
        menuButtonTops.add(NewspaperSlideshow.class);

        menuButtonTops.add(EnchantingMenu.class);
        menuButtonTops.add(QuestsMenu.class);
        menuButtonTops.add(StocksMenu.class);
        menuButtonTops.add(CasinoMenu.class);
        menuButtonTops.add(FriendsMenu.class);
        menuButtonTops.add(DiamondShopMenu.class);

        {
            /** PAGE 1 **/
            middlePage1 = new Table();

            for (int i = 1; i <= 6; i++) {
                // The defaults apply when the lists are shorter than i: the crafting style and a
                // null target class.
                ImageButtonStyle style = TextureManager.craftingButton;
                Class<?> tc = null;

                if (menuButtonStyles.size() >= i)
                    style = menuButtonStyles.get(i - 1);

                if (menuButtonTops.size() >= i)
                    tc = (Class<?>) menuButtonTops.get(i - 1);

                MenuImageButton imb = null;
                // Two targets get an extra constructor argument: the incomplete daily-mission
                // count and the hospital reset timestamp.
                if (tc == DailyMissionsMenu.class)
                    imb = new MenuImageButton(style, this, tc, PocketLife.user.getAmountDailyMissionsIncompleted());
                else if (tc == HospitalMenu.class)
                    imb = new MenuImageButton(style, this, tc, PocketLife.user.getHospital_resets_timestamp());
                else
                    imb = new MenuImageButton(style, this, tc);
                menuItems.add(imb);

                float padRight = 0, padTop = 0, padBottom = 0, padLeft = 0;
                // Odd slots form the left column and even slots the right one. With SCALE_Y 1,
                // slot 1 gets padRight 100 and padTop/padBottom 34, while slot 2 gets only padLeft
                // 100, so the odd cell's vertical padding sets the row height.
                padRight = (i % 2 == 1 ? 100 * PocketLife.SCALE_Y : 0);
                padLeft = (i % 2 == 0 ? 100 * PocketLife.SCALE_Y : 0);
                padTop = (i % 2 == 1 ? 34 * PocketLife.SCALE_Y : 0);
                padBottom = (i % 2 == 1 ? 34 * PocketLife.SCALE_Y : 0);

                // A new row starts before each odd slot, which yields three rows of two.
                if (i == 1 || i == 3 || i == 5)
                    middlePage1.row();

                // The middle row is spread wider than the others: 135 instead of 100 on each inner
                // side.
                if (i == 3)
                    padRight = 135 * PocketLife.SCALE_Y;
                if (i == 4)
                    padLeft = 135 * PocketLife.SCALE_Y;

                middlePage1.add(imb).size(150 * PocketLife.SCALE_Y).padRight(padRight).padTop(padTop).padBottom(padBottom)
                        .padLeft(padLeft);
            }

            /* 231 x 74 */
            middlePage1.row();
            // The label is the dictionary text in upper case.
            sleep = new ProgressImageTextButton(PocketLife.dict.get("sleep").toUpperCase(), TextureManager.sleepButton, 5f);
            sleep.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The guards run in order, and each returns before the sleep starts: an open
                    // dialog, an action already running, full energy, or hunger below 5.
                    if (GameScreen.dialogPopped())
                        return;
                    if (PocketLife.user.getAction() != null)
                        return;

                    if (PocketLife.user.getEnergy() == PocketLife.user.getFullEnergy()) {
                        GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED,
                                PocketLife.dict.get("your_energy_is_full") + "!");
                        return;
                    }
                    if (PocketLife.user.getHunger() < 5) {
                        GameScreen.showNotification(TextureManager.hungerIcon, FlatColors.RED,
                                "You need at least 5 hunger!");
                        return;
                    }

                    // The button time and the Sleeping action are set only after every guard has
                    // passed.
                    sleep.setTime(2f);
                    PocketLife.user.setAction(new Sleeping(PocketLife.user, 2));

                    super.clicked(event, x, y);
                }

            });
            sleep.setTransform(true);
            sleep.getImageCell().height(34 * PocketLife.SCALE_Y);
            sleep.getLabelCell().align(Align.left);
            sleep.getImageCell().maxWidth(34 * PocketLife.SCALE_Y);
            middlePage1.add(sleep).width(231 * PocketLife.SCALE_Y).height(74 * PocketLife.SCALE_Y).padRight(20 * PocketLife.SCALE_Y).right();
            sleep.setTransform(true);

            // drop the icon when the label is too wide to fit beside it
            if(sleep.getLabel().getWidth() > 150 * PocketLife.SCALE_Y) {
                sleep.getImageCell().clearActor();
            }

            eatButtonTable = new EatButtonTable();
            middlePage1.add(eatButtonTable).width(231 * PocketLife.SCALE_Y).height(74 * PocketLife.SCALE_Y).padLeft(20 * PocketLife.SCALE_Y).left();

            middlePage1.row();
            home = new ImageTextButton(PocketLife.dict.get("home").toUpperCase(), TextureManager.homeButton);
            home.setTransform(true);
            // Clearing drops the default image and label cells, and by scene2d's Actor.clear it
            // also drops any listeners and actions attached so far. The layout is then rebuilt
            // with a 34-unit icon and a two-line label table, and the click listener has to be
            // added after this call.
            home.clear();
            home.add(home.getImage()).size(34 * PocketLife.SCALE_Y);

            Table actorhome = new Table();
            Label labelhome = new Label(home.getText(), TextureManager.label_24);
            actorhome.add(labelhome).height(10f * 2 * PocketLife.SCALE_Y).left();
            actorhome.row();
            // Starts empty and is filled by setHomeNameText when refreshWorkHome places the home
            // button.
            homeName = new Label("", TextureManager.label_18);
            actorhome.add(homeName).left().top().height(7f * 2 * PocketLife.SCALE_Y);

            home.add(actorhome).padTop(0.5f * 2 * PocketLife.SCALE_Y).left();

            home.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped())
                        return;
                    if (PocketLife.user.getAction() != null)
                        return;
                    // With no main property the click does nothing; otherwise the interior opens
                    // without moving the character but fading it out.
                    if (PocketLife.user.getMainProperty() == null)
                        return;

                    setMenuOnTop(new InteriorMenu(PocketLife.user.getMainProperty(), true), false, true);
                    super.clicked(event, x, y);
                }

            });
            home.setTransform(true);

            work = new ImageTextButton(PocketLife.dict.get("work").toUpperCase(), TextureManager.workButton);
            work.setTransform(true);
            work.clear();
            work.add(work.getImage()).size(34 * PocketLife.SCALE_Y);

            Table actorwork = new Table();
            Label labelwork = new Label(work.getText(), TextureManager.label_24);
            // The title spans both columns so that the energy icon and the cost sit under it side
            // by side.
            actorwork.add(labelwork).colspan(2).height(10f * 2 * PocketLife.SCALE_Y);
            actorwork.row();
            actorwork.add(new Image(TextureManager.energyIcon.getDrawable())).size(5f * 2 * PocketLife.SCALE_Y, 7f * 2 * PocketLife.SCALE_Y).right();
            // Shows the energy cost, which matches the 10-energy threshold checked in the work
            // click handler.
            workEnergy = new Label("10", TextureManager.label_18);
            workEnergy.setColor(FlatColors.ORANGE);
            actorwork.add(workEnergy).left().top().height(7f * 2 * PocketLife.SCALE_Y);

            work.add(actorwork).padTop(0.5f * 2 * PocketLife.SCALE_Y);
            work.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (GameScreen.dialogPopped())
                        return;

                    // WorkMenu opens only when setAction accepts the Working action; with under 10
                    // energy a notification is shown instead. Unlike sleep and home, this handler
                    // does not itself check for a running action.
                    if (PocketLife.user.getEnergy() >= 10) {
                        if (PocketLife.user.setAction(new Working(PocketLife.user)))
                            setMenuOnTop(new WorkMenu(null, null, null));
                    } else
                        GameScreen.showNotification(TextureManager.energyIcon, FlatColors.RED,
                                PocketLife.dict.get("not_enough_energy_to_work") + "!");

                    super.clicked(event, x, y);
                }
            });

            workhometable = new Table();

            // This call must come after home, work, workEnergy and homeName are assigned, because
            // refreshWorkHome reads all of them.
            refreshWorkHome();
            middlePage1.add(workhometable).colspan(2);

            middlePage1.row();
            // An empty expanding cell fills the leftover height so the content above stays at the
            // top.
            middlePage1.add().colspan(2).expand().top();
            // Each page is STARTUP_WIDTH wide and all three are added to the same row, so page n
            // begins n*STARTUP_WIDTH to the right of the menu's X.
            add(middlePage1).width(PocketLife.STARTUP_WIDTH).height(PocketLife.STARTUP_HEIGHT);
        }

        {
            middlePage2 = new Table();

            /** PAGE 2 **/
            for (int i = 7; i <= 12; i++) {
                ImageButtonStyle style = TextureManager.craftingButton;
                Class<?> tc = null;

                if (menuButtonStyles.size() >= i)
                    style = menuButtonStyles.get(i - 1);

                if (menuButtonTops.size() >= i)
                    tc = (Class<?>) menuButtonTops.get(i - 1);

                MenuImageButton imb = null;
                // Page 2 adds a badge flag for the newspaper entry: it is true while the stocks
                // prices have not been watched.
                if (tc == DailyMissionsMenu.class)
                    imb = new MenuImageButton(style, this, tc, PocketLife.user.getAmountDailyMissionsIncompleted());
                else if (tc == HospitalMenu.class)
                    imb = new MenuImageButton(style, this, tc, PocketLife.user.getHospital_resets_timestamp());
                else if (tc == NewspaperSlideshow.class)
                    imb = new MenuImageButton(style, this, tc, !PocketLife.user.isPrices_stocks_watched());
                else
                    imb = new MenuImageButton(style, this, tc);
                menuItems.add(imb);

                float padRight = 0, padTop = 0, padBottom = 0, padLeft = 0;
                padRight = (i % 2 == 1 ? 100 * PocketLife.SCALE_Y : 0);
                padLeft = (i % 2 == 0 ? 100 * PocketLife.SCALE_Y : 0);
                padTop = (i % 2 == 1 ? 34 * PocketLife.SCALE_Y : 0);
                padBottom = (i % 2 == 1 ? 34 * PocketLife.SCALE_Y : 0);

                if (i == 7 || i == 9 || i == 11)
                    middlePage2.row();

                if (i == 9)
                    padRight = 135 * PocketLife.SCALE_Y;
                if (i == 10)
                    padLeft = 135 * PocketLife.SCALE_Y;

                // Slots beyond the style list get an empty cell of the same size so the grid keeps
                // its shape; the button is still created and kept in menuItems.
                if (menuButtonStyles.size() >= i)
                    middlePage2.add(imb).size(150 * PocketLife.SCALE_Y).padRight(padRight).padTop(padTop)
                            .padBottom(padBottom).padLeft(padLeft);
                else
                    middlePage2.add().size(150 * PocketLife.SCALE_Y).padRight(padRight).padTop(padTop)
                            .padBottom(padBottom).padLeft(padLeft);
            }

            middlePage2.row();
            middlePage2.add().colspan(2).expand().top();
            add(middlePage2).width(PocketLife.STARTUP_WIDTH).height(PocketLife.STARTUP_HEIGHT);
        }

        {
            middlePage3 = new Table();

            /** PAGE 3 **/
            for (int i = 13; i <= 18; i++) {
                ImageButtonStyle style = TextureManager.craftingButton;
                Class<?> tc = null;

                if (menuButtonStyles.size() >= i)
                    style = menuButtonStyles.get(i - 1);

                if (menuButtonTops.size() >= i)
                    tc = (Class<?>) menuButtonTops.get(i - 1);

                MenuImageButton imb = null;
                if (tc == DailyMissionsMenu.class)
                    imb = new MenuImageButton(style, this, tc, PocketLife.user.getAmountDailyMissionsIncompleted());
                else if (tc == HospitalMenu.class)
                    imb = new MenuImageButton(style, this, tc, PocketLife.user.getHospital_resets_timestamp());
                else if (tc == NewspaperSlideshow.class)
                    imb = new MenuImageButton(style, this, tc, !PocketLife.user.isPrices_stocks_watched());
                else if (tc == DiamondShopMenu.class) {
                    // The diamond shop button is tinted yellow, and the tint is copied onto its
                    // image as well.
                    imb = new MenuImageButton(style, this, tc);
                    imb.setColor(Color.YELLOW);
                    imb.getImage().setColor(imb.getColor());
                } else
                    imb = new MenuImageButton(style, this, tc);
                menuItems.add(imb);

                float padRight = 0, padTop = 0, padBottom = 0, padLeft = 0;
                padRight = (i % 2 == 1 ? 100 * PocketLife.SCALE_Y : 0);
                padLeft = (i % 2 == 0 ? 100 * PocketLife.SCALE_Y : 0);
                padTop = (i % 2 == 1 ? 34 * PocketLife.SCALE_Y : 0);
                padBottom = (i % 2 == 1 ? 34 * PocketLife.SCALE_Y : 0);

                if (i == 13 || i == 15 || i == 17)
                    middlePage3.row();

                if (i == 15)
                    padRight = 135 * PocketLife.SCALE_Y;
                if (i == 16)
                    padLeft = 135 * PocketLife.SCALE_Y;

                if (menuButtonStyles.size() >= i)
                    middlePage3.add(imb).size(150 * PocketLife.SCALE_Y).padRight(padRight).padTop(padTop)
                            .padBottom(padBottom).padLeft(padLeft);
                else
                    middlePage3.add().size(150 * PocketLife.SCALE_Y).padRight(padRight).padTop(padTop)
                            .padBottom(padBottom).padLeft(padLeft);
            }

            middlePage3.row();
            middlePage3.add().colspan(2).expand().top();
            // A negative left pad moves page 3 left by 10*SCALE_Y relative to the other two.
            add(middlePage3).width(PocketLife.STARTUP_WIDTH).height(PocketLife.STARTUP_HEIGHT)
                    .padLeft(-10 * PocketLife.SCALE_Y);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Recomputed every frame, so any other setX is overwritten: X =
        // STARTUP_WIDTH*(1+currentPage), e.g. page 0 gives STARTUP_WIDTH and page 2 gives
        // 3*STARTUP_WIDTH.
        setX(PocketLife.STARTUP_WIDTH + gameScreen.currentPage * PocketLife.STARTUP_WIDTH);
        setY(-25 * PocketLife.SCALE_Y);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The sleep button's alpha decides whether anything is drawn. Once hideControlButtons has
        // faded it to 0, the whole menu, grid buttons included, stops drawing until
        // showControlButtons fades it back in.
        if (sleep.getColor().a > 0)
            super.draw(batch, parentAlpha);
    }

    /**
     * Rebuilds the row under the grid from the user's state. With both a job and a property it
     * shows two 231-wide buttons. With only one of them it shows that button alone at 502 wide
     * across both columns. With neither the row is left empty.
     */
    public static void refreshWorkHome() {
        workhometable.clearChildren();
        workhometable.clear();
        if (PocketLife.user.getJob() != null && !PocketLife.user.getProperties().isEmpty()) {
            workhometable.add(home).width(231 * PocketLife.SCALE_Y).height(74 * PocketLife.SCALE_Y).padRight(20 * PocketLife.SCALE_Y)
                    .right().padTop(40 * PocketLife.SCALE_Y);
            workhometable.add(work).width(231 * PocketLife.SCALE_Y).height(74 * PocketLife.SCALE_Y)
                    .padTop(40 * PocketLife.SCALE_Y).padLeft(19 * PocketLife.SCALE_Y).left();
            workEnergy.setText("10");
            setHomeNameText();
        } else if (PocketLife.user.getJob() != null) {
            workhometable.add(work).width(502 * PocketLife.SCALE_Y).height(74 * PocketLife.SCALE_Y).colspan(2).padTop(40 * PocketLife.SCALE_Y)
                    .top();
        } else if (!PocketLife.user.getProperties().isEmpty()) {
            workhometable.add(home).width(502 * PocketLife.SCALE_Y).height(74 * PocketLife.SCALE_Y).colspan(2)
                    .padTop(40 * PocketLife.SCALE_Y).top();
            setHomeNameText();
        }

        System.out.println("REFRESH HOME WORK");
    }

    /**
     * Prefers the main property's name and otherwise uses the first listed property. With no
     * properties at all the label keeps its previous text.
     */
    public static void setHomeNameText() {
        if (PocketLife.user.getMainProperty() == null && !PocketLife.user.getProperties().isEmpty())
            homeName.setText(((Property) PocketLife.user.getProperties().get(0)).name);
        else if(PocketLife.user.getMainProperty() != null)
            homeName.setText(PocketLife.user.getMainProperty().name);
    }

    /**
     * Input is cut off at once while the 0.9 s fade runs, so the buttons cannot be clicked
     * mid-fade.
     */
    public void hideControlButtons() {
        workhometable.addAction(Actions.fadeOut(0.9f, Interpolation.fade));
        eatButtonTable.addAction(Actions.fadeOut(0.9f, Interpolation.fade));
        sleep.addAction(Actions.fadeOut(0.9f, Interpolation.fade));
        sleep.setDisabled(true);
        sleep.setTouchable(Touchable.disabled);
        work.setDisabled(true);
        work.setTouchable(Touchable.disabled);
        home.setDisabled(true);
        home.setTouchable(Touchable.disabled);
        eatButtonTable.setTouchable(Touchable.disabled);
    }

    /**
     * This mirrors hideControlButtons: input is restored immediately while the fade-in is still
     * running.
     */
    public void showControlButtons() {
        workhometable.addAction(Actions.fadeIn(0.9f, Interpolation.fade));
        eatButtonTable.addAction(Actions.fadeIn(0.9f, Interpolation.fade));
        sleep.addAction(Actions.fadeIn(0.9f, Interpolation.fade));
        sleep.setDisabled(false);
        sleep.setTouchable(Touchable.enabled);
        work.setDisabled(false);
        work.setTouchable(Touchable.enabled);
        home.setDisabled(false);
        home.setTouchable(Touchable.enabled);
        eatButtonTable.setTouchable(Touchable.enabled);
    }

    public ArrayList<MenuImageButton> getMenuItems() {
        return menuItems;
    }

    public GameScreen getGameScreen() {
        return gameScreen;
    }

    public void showAllButtons() {
        for (MenuImageButton mib : menuItems)
            mib.show();
    }

    /**
     * An open overlay with children is faded and destroyed over 0.2 s, and then this call retries
     * after 0.21 s, after the destroy time. The retry takes the else branch only if no overlay
     * with children is found on the stage by then. Both the first call and the retry increment the
     * ad counter.
     */
    public void setMenuOnTop(final MenuOnTop table, final boolean moveCharacter, final boolean fadeCharacter) {

        if (getMenuOnTop() != null && getMenuOnTop().getChildren().size != 0) {

            getGameScreen().getCharacter();
            Character.fadeCharacterOut(0.2f);
            getMenuOnTop().destroy(0.2f);
            addAction(Actions.delay(0.21f, Actions.run(new Runnable() {

                @Override
                public void run() {
                    setMenuOnTop(table, moveCharacter, fadeCharacter);
                }
            })));

        } else {
            // An overlay that is already on the stage is removed first so that adding it again
            // does not leave it there twice; contains is checked by identity.
            if (gameScreen.getStage().getActors().contains(table, true))
                table.remove();
            // While an overlay is open, the control buttons and every grid button are hidden.
            hideControlButtons();
            for (MenuImageButton imb : getMenuItems())
                imb.hide();

            if (moveCharacter)
                getGameScreen().getCharacter().moveToLeftSide();

            // With fading off, the character is faded back in only if it is partly transparent.
            if (fadeCharacter) {
                getGameScreen().getCharacter();
                Character.fadeCharacterOut();
            } else {
                getGameScreen().getCharacter();
                if (Character.getCharacter().getColor().a < 1f) {
                    getGameScreen().getCharacter();
                    Character.fadeCharacterIn();
                }
            }
            // Besides adding the overlay to the stage, the static field records it, but
            // getMenuOnTop itself scans the stage rather than reading this field.
            menuOnTop = table;
            gameScreen.getStage().addActor(menuOnTop);

            GameScreen.showTutorial();

        }

        // With a handler present, every fifth call (count 5, 10, 15 and so on) shows a pop-up ad.
        PocketLife.howManyClicksToShowPopAd++;
        if (PocketLife.howManyClicksToShowPopAd % 5 == 0 && PocketLife.adsHandler != null)
            PocketLife.adsHandler.showPopUpAd();

    }

    /**
     * The default moves the character to the left side without fading it.
     */
    public void setMenuOnTop(MenuOnTop table) {
        setMenuOnTop(table, true, false);
    }

    /**
     * Only the stage's top-level actors are scanned; the first MenuOnTop found is returned, and
     * null when none is present.
     */
    public MenuOnTop getMenuOnTop() {
        for (int i = 0; i < gameScreen.getStage().getActors().size; i++) {
            if (gameScreen.getStage().getActors().get(i) instanceof MenuOnTop)
                return (MenuOnTop) gameScreen.getStage().getActors().get(i);
        }
        return null;
    }

    public ProgressImageTextButton getSleep() {
        return sleep;
    }

    public Table getEat() {
        return eatButtonTable;
    }
}
