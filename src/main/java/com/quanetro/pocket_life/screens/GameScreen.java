/*
 * Builds and runs the main in-game screen of a libGDX app. show() replaces the shared static
 * Stage, creates the user, and lays out navigation, menu, character, tutorial steps and
 * achievements. It routes input through a multiplexer (swipe detector, then this screen, then the
 * stage) and sends network checks whose responses are posted back to the render thread. render()
 * draws the character and page dots, then draws and acts the stage, advances the game clock and
 * autosaves about every 150 seconds. Most state is static so other classes can reach the stage,
 * menu and lists, and dialogPopped() lets only one overlay appear at a time.
 */
package com.quanetro.pocket_life.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.GameClock;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.SimpleDirectionGestureDetector;
import com.quanetro.pocket_life.achievements.Achievement;
import com.quanetro.pocket_life.achievements.AchievementType;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.BankMenu;
import com.quanetro.pocket_life.gui.ConnectingToGoogle;
import com.quanetro.pocket_life.gui.CraftingMenu;
import com.quanetro.pocket_life.gui.CraftsMenu;
import com.quanetro.pocket_life.gui.DailyMissionsMenu;
import com.quanetro.pocket_life.gui.DiamondShopMenu;
import com.quanetro.pocket_life.gui.DiscordPetScreen;
import com.quanetro.pocket_life.gui.EatButtonTable;
import com.quanetro.pocket_life.gui.EnchantingMenu;
import com.quanetro.pocket_life.gui.GameOver;
import com.quanetro.pocket_life.gui.HospitalMenu;
import com.quanetro.pocket_life.gui.Hurt;
import com.quanetro.pocket_life.gui.InventoryMenu;
import com.quanetro.pocket_life.gui.JobsMenu;
import com.quanetro.pocket_life.gui.Menu;
import com.quanetro.pocket_life.gui.Navigation;
import com.quanetro.pocket_life.gui.NavigationMore;
import com.quanetro.pocket_life.gui.Notification;
import com.quanetro.pocket_life.gui.PoliceDMenu;
import com.quanetro.pocket_life.gui.PrisonMenu;
import com.quanetro.pocket_life.gui.PropertyMenu;
import com.quanetro.pocket_life.gui.ShopMenu;
import com.quanetro.pocket_life.gui.StudyMenu;
import com.quanetro.pocket_life.gui.Wasted;
import com.quanetro.pocket_life.gui.WinnerScreen;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.gui.dialog.DialogCloseGame;
import com.quanetro.pocket_life.gui.dialog.DialogDailyGift;
import com.quanetro.pocket_life.gui.dialog.DialogRate;
import com.quanetro.pocket_life.gui.dialog.DialogReward;
import com.quanetro.pocket_life.gui.newspaper.Newspaper;
import com.quanetro.pocket_life.gui.newspaper.NewspaperSlideshow;
import com.quanetro.pocket_life.icypanel.IcyPanel_Main;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.tutorial.Tutorial;
import com.quanetro.pocket_life.tutorial.TutorialElement;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

/**
 * Acts both as the Screen and as an InputProcessor sitting between the swipe detector and the
 * stage. Its key and touch handlers always return false, so every event still reaches the stage
 * after them.
 */
public class GameScreen implements Screen, InputProcessor{



    /**
     * Static, yet assigned through the constructor; resume() uses it to swap in a LoadingScreen.
     */
    public static PocketLife pocketLife;
    /**
     * Shared by every static helper in this class and read from elsewhere. show() disposes the
     * previous stage and assigns a new one, so actors created on an earlier show belong to a
     * disposed stage.
     */
    public static Stage stage;
    public static Hurt hurt;
    public static Table connectingToGoogle;
    /**
     * showNotification adds nothing once three entries are listed, and show() empties the list.
     */
    public static ArrayList<Notification> notifications = new ArrayList<>();
    /**
     * Ordered tutorial steps, rebuilt from scratch on each show().
     */
    public static ArrayList<TutorialElement> tutorialElements = new ArrayList<>();
    public static Menu menu;

    /**
     * Whole page index changed by swipes and by tutorial step runnables. Starting from 0, the
     * swipe guards keep it between -2 and 0.
     */
    public float targetPage;
    /**
     * Eases toward targetPage every frame in render() and sets where the white page dot is drawn.
     */
    public float currentPage;

    public IcyPanel_Main icyPanel_main;

    public static GameClock gameClock;

    public static com.quanetro.pocket_life.gui.Character character;

    /**
     * Camera y recorded at the end of show(), used to restore the camera after a text field loses
     * keyboard focus.
     */
    public static float defaultStageCameraY;

    /**
     * When set true, the next render() runs its one-shot refresh block and clears the flag, so the
     * block runs once per setting.
     */
    public static boolean refreshFirstCloud;

    /**
     * Seconds since the last autosave, reset to 0 each time render() saves.
     */
    private float saveGameTimer;

    public GameScreen(PocketLife pocketLife) { this.pocketLife = pocketLife;}

    @Override
    public void show() {



        // The field is static and is overwritten on the next line, so the old stage is disposed
        // first instead of being dropped while still holding its resources.
        if (stage != null) {
            stage.dispose();
        }
        stage = new Stage();

        // A new User is put in the shared field on every show, and every later step in this method
        // reads from it.
        PocketLife.user = new User("username",100,100,100,new ArrayList<>(), null, 0);

        // Any exception from the login checks is caught rather than rethrown. The stack trace is
        // turned into a string, shown in a wrapped black label inside a dialog and printed, and
        // setup then continues.
        try {PocketLife.user.checkStuffWhenYouLogin();} catch (Exception e) {
            final StringWriter writer = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(writer);
            e.printStackTrace(printWriter);
            final String s = writer.toString();

            DialogBox dialogException = new DialogBox("SCREENSHOT N POST TO DISCORD, THX") {

            };

            Label labe = new Label(s,TextureManager.label_18);
            labe.setWrap(true);
            labe.setColor(Color.BLACK);

            dialogException.getContentTable().add(labe).expand().fill();

            // The stage was created a few lines above and has no actors yet, so dialogPopped() is
            // false and this dialog is always added.
            setDialogBox(dialogException);
            System.out.println(s);
        }

        Navigation navTable = new Navigation();
        NavigationMore navTableMore = new NavigationMore();
        menu = new Menu(this);







        // The bar starts 125 scaled units above its final place and slides to y = 0 over one
        // second.
        stage.addActor(navTable);
        navTable.setTransform(true);
        navTable.setPosition(0, PocketLife.SCALE_Y * 125f);
        navTable.addAction(Actions.moveTo(0f, 0, 1f, Interpolation.fade));


        // The bar starts 100 × SCALE_X units to the right and slides to x = 0 over one second.
        stage.addActor(navTableMore);
        navTableMore.setTransform(true);
        navTableMore.setPosition(PocketLife.SCALE_X * 100f, 0f);

        navTableMore.addAction(Actions.moveTo(0f, 0, 1f, Interpolation.fade));



        // setTransform(true) is needed for a Table's scale actions to show. The menu starts
        // transparent at 2.25× size and shrinks to 1× while fading in over one second.
        stage.addActor(menu);
        menu.setTransform(true);
        menu.top();
        menu.padTop(PocketLife.SCALE_Y * 225f);
        menu.setOrigin(-PocketLife.STARTUP_WIDTH / 2, menu.getHeight() / 2f);
        menu.setScale(2.25f);
        menu.getColor().a = 0f;
        menu.addAction(Actions.scaleTo(1f,1f,1f, Interpolation.fade));
        menu.addAction(Actions.fadeIn(1f, Interpolation.fade));

        stage.setDebugAll(false);

        // The Character is not added to the stage: render() acts and draws it by hand. Only its
        // button becomes a stage actor.
        character = new com.quanetro.pocket_life.gui.Character(this);
        stage.addActor(com.quanetro.pocket_life.gui.Character.getButton());

        // A positive jail time opens the prison menu on top right away, and that also stops swipes
        // from changing pages.
        if (PocketLife.user.getMinutesInJail() > 0) {
            menu.setMenuOnTop(new PrisonMenu(PocketLife.user.getMinutesInJail()));
        }

        // Order matters: the swipe detector sees input first, then this screen's handlers, then
        // the stage. Swipes are ignored while a menu is on top or any overlay counted by
        // dialogPopped() is showing.
        InputMultiplexer im = new InputMultiplexer(new SimpleDirectionGestureDetector(new SimpleDirectionGestureDetector.DirectionListener() {
            @Override
            public void onRight() {

                if (menu.getMenuOnTop() != null) {return;}
                if (dialogPopped()) {return;}
                System.out.println("right");
                // Right swipes move toward page 0 and stop there. For example, -1 becomes 0, and a
                // further right swipe at 0 returns early.
                if(targetPage >= 0) {return;}
                targetPage+=1;
            }

            @Override
            public void onLeft() {
                if (menu.getMenuOnTop() != null) {return;}
                if (dialogPopped()) {return;}
                System.out.println("left");
                // Left swipes move toward page -2 and stop there. For example, -1 becomes -2, and
                // a further left swipe is ignored.
                if (targetPage <= -2) {return;}
                targetPage-=1;
            }

            @Override
            public void onDown() {
            }

            @Override
            public void onUp() {
            }
        }), this, stage);

        // Replaces any input processor set before, so input flows only through this multiplexer
        // while the screen is shown.
        Gdx.input.setInputProcessor(im);

        // Makes the Android back key reach keyDown instead of leaving the app.
        Gdx.input.setCatchBackKey(true);

        // Added after the menu, navigation and character button, so the overlay draws above them.
        hurt = new Hurt();
        stage.addActor(hurt);

        // Six anchor points in three rows (y 843, 623, 408) and two columns. Both x and y are
        // multiplied by SCALE_Y, so the layout scales with screen height. The page tutorial steps
        // below reuse them.
        Vector2 v0 = new Vector2(PocketLife.SCALE_Y * 51,PocketLife.SCALE_Y * 843);
        Vector2 v1 = new Vector2(PocketLife.SCALE_Y * 511,PocketLife.SCALE_Y * 843);
        Vector2 v2 = new Vector2(PocketLife.SCALE_Y * 34,PocketLife.SCALE_Y * 623);
        Vector2 v3 = new Vector2(PocketLife.SCALE_Y * 530,PocketLife.SCALE_Y * 623);
        Vector2 v4 = new Vector2(PocketLife.SCALE_Y * 51   , PocketLife.SCALE_Y * 408);
        Vector2 v5 = new Vector2(PocketLife.SCALE_Y * 511 , PocketLife.SCALE_Y * 408);



        // The list is static and would otherwise collect a second copy of every step on each
        // show().
        tutorialElements.clear();
        // Notifications of an earlier show are on its old stage and never finish, so they would
        // keep new ones from showing.
        notifications.clear();

        // Step tut0 carries a Runnable that sets targetPage to 0. Later steps set -1 and -2, so
        // the tutorial walks through the pages in that order.
        tutorialElements.add(new TutorialElement(null,0,PocketLife.STARTUP_HEIGHT,0,0, PocketLife.dict.get("tut0"), new Runnable() {
            @Override
            public void run() {
                targetPage = 0;
            }
        }));
        tutorialElements.add(new TutorialElement(null,0,PocketLife.STARTUP_HEIGHT,0,0, PocketLife.dict.get("tut1")));
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 15f    , PocketLife.SCALE_Y * 1212  , PocketLife.SCALE_Y * 492  , PocketLife.SCALE_Y * 55, PocketLife.dict.get("tut2")));
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 15f    , PocketLife.SCALE_Y * 1212  , PocketLife.SCALE_Y * 155  , PocketLife.SCALE_Y * 55, PocketLife.dict.get("tut3")));
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 180f   , PocketLife.SCALE_Y * 1212  , PocketLife.SCALE_Y * 155  , PocketLife.SCALE_Y * 55, PocketLife.dict.get("tut4")));
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 350f   , PocketLife.SCALE_Y * 1212  , PocketLife.SCALE_Y * 155  , PocketLife.SCALE_Y * 55, PocketLife.dict.get("tut5")));
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 15f    , PocketLife.SCALE_Y * 1156  , PocketLife.SCALE_Y * 155  , PocketLife.SCALE_Y * 55, PocketLife.dict.get("tut6")));
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 180f   , PocketLife.SCALE_Y * 1156  , PocketLife.SCALE_Y * 155  , PocketLife.SCALE_Y * 55, PocketLife.dict.get("tut16")));
        // The step text is filled from a format key with the number 240, unlike the plain get()
        // lookups around it.
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 352f   , PocketLife.SCALE_Y * 1156  , PocketLife.SCALE_Y * 155  , PocketLife.SCALE_Y * 55, PocketLife.dict.format("tut7", 240)));
        tutorialElements.add(new TutorialElement(null, v0.x                            ,v0.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut8")));
        tutorialElements.add(new TutorialElement(null, v1.x                            ,v1.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut9")));
        tutorialElements.add(new TutorialElement(null, v2.x                            ,v2.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut10")));
        tutorialElements.add(new TutorialElement(null, v3.x                            ,v3.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut11")));
        tutorialElements.add(new TutorialElement(null, v4.x                            ,v4.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut12")));
        tutorialElements.add(new TutorialElement(null, v5.x                            ,v5.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut13")));
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 108  ,PocketLife.SCALE_Y * 304   , PocketLife.SCALE_Y * 238,PocketLife.SCALE_Y * 72, PocketLife.dict.format("tut14", 10, 2)));
        tutorialElements.add(new TutorialElement(null, PocketLife.SCALE_Y * 377  ,PocketLife.SCALE_Y * 304   , PocketLife.SCALE_Y * 238,PocketLife.SCALE_Y * 72, PocketLife.dict.get("tut15")));


        // Start of the steps for page -1: the runnable sets targetPage to -1, and the six steps
        // reuse anchors v0 to v5.
        tutorialElements.add(new TutorialElement(null, v0.x,v0.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut17"), new Runnable() {
            @Override
            public void run() {
                targetPage = -1;
            }
        }));
        tutorialElements.add(new TutorialElement(null, v1.x,v1.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut18")));
        tutorialElements.add(new TutorialElement(null, v2.x,v2.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut19")));
        tutorialElements.add(new TutorialElement(null, v3.x,v3.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut20")));
        tutorialElements.add(new TutorialElement(null, v4.x,v4.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut21")));
        tutorialElements.add(new TutorialElement(null, v5.x,v5.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut22")));

        // The extra menu classes are appended to the newest step through get(size() - 1). Each
        // block of add calls must therefore directly follow the constructor it belongs to, or the
        // classes land on the wrong step.
        tutorialElements.add(new TutorialElement(ShopMenu.class,0    , PocketLife.SCALE_Y * 452  , PocketLife.SCALE_Y * 115  , PocketLife.SCALE_Y * 560, PocketLife.dict.get("tut23")));
        tutorialElements.get(tutorialElements.size()-1).screen.add(JobsMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(InventoryMenu.class);

        tutorialElements.get(tutorialElements.size()-1).screen.add(PropertyMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(BankMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(StudyMenu.class);

        tutorialElements.get(tutorialElements.size()-1).screen.add(DailyMissionsMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(PoliceDMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(HospitalMenu.class);

        tutorialElements.get(tutorialElements.size()-1).screen.add(CraftingMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(DiamondShopMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(EnchantingMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(CraftsMenu.class);

        // Same pattern: tut24 lists ShopMenu, then JobsMenu and InventoryMenu are appended to it.
        tutorialElements.add(new TutorialElement(ShopMenu.class, PocketLife.SCALE_Y * 535  , PocketLife.SCALE_Y * 478  , PocketLife.SCALE_Y * 115  , PocketLife.SCALE_Y * 465, PocketLife.dict.get("tut24")));
        tutorialElements.get(tutorialElements.size()-1).screen.add(JobsMenu.class);
        tutorialElements.get(tutorialElements.size()-1).screen.add(InventoryMenu.class);

        // Steps for page -2 set targetPage to -2 and use only the first three anchors.
        tutorialElements.add(new TutorialElement(null, v0.x,v0.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut25"), new Runnable() {
            @Override
            public void run() {
                targetPage = -2;
            }
        }));
        tutorialElements.add(new TutorialElement(null, v1.x,v1.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut26")));
        tutorialElements.add(new TutorialElement(null, v2.x,v2.y, PocketLife.SCALE_Y * 160,PocketLife.SCALE_Y * 160, PocketLife.dict.get("tut27")));

        // Called after the list is full. If the exception dialog from above is on the stage,
        // dialogPopped() is true and no Tutorial actor is added.
        showTutorial();

        gameClock = new GameClock();


        // The achievement list is rebuilt on each show. Every name and description key uses size()
        // read before the add, so the first entry reads "ach_0" and "ach_0_desc" and the fifteenth
        // reads "ach_14". Reordering entries therefore changes which text each gets.
        PocketLife.achievements.clear();

        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                1, AchievementType.PROPERTY_AMOUNT, 500, 500, "ACHIEVEMENT_ID_01"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                1_000_000, AchievementType.MONEY_EVERYWHERE, 50_000, 1500, "ACHIEVEMENT_ID_02"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                30, AchievementType.LIVING_FOR, 1000, 500, "ACHIEVEMENT_ID_03"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                365, AchievementType.LIVING_FOR, 25_000, 1500, "ACHIEVEMENT_ID_04"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                1, AchievementType.BACHELOR, 10_000, 500, "ACHIEVEMENT_ID_05"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                1, AchievementType.MASTER, 25_000, 1500, "ACHIEVEMENT_ID_06"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                1, AchievementType.DOCTOR, 50_000, 3000, "ACHIEVEMENT_ID_07"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                1000, AchievementType.WORK_EXP, 1000, 500, "ACHIEVEMENT_ID_08"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                100_000, AchievementType.WORK_EXP, 10_000, 1500, "ACHIEVEMENT_ID_09"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                10, AchievementType.PROPERTY_AMOUNT, 10_000, 1000, "ACHIEVEMENT_ID_10"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                10, AchievementType.RESILIENCE, 5000, 2000, "ACHIEVEMENT_ID_11"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                10, AchievementType.VITALITY, 5000, 2000, "ACHIEVEMENT_ID_12"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                10, AchievementType.STAMINA, 5000, 2000, "ACHIEVEMENT_ID_13"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                1, AchievementType.MONEY_POCKET, 100, 500, "ACHIEVEMENT_ID_14"
        ));
        PocketLife.achievements.add(new Achievement(
                PocketLife.dict.get("ach_" + PocketLife.achievements.size()),
                PocketLife.dict.get("ach_" + PocketLife.achievements.size() + "_desc"),
                1, AchievementType.BANK_VAULT, 250, 500, "ACHIEVEMENT_ID_15"
        ));

        // Each achievement whose collected flag is already true is reported again through
        // unlockAchievement with its google_id.
        for (int i = 0; i < PocketLife.achievements.size(); i++) {
            if (PocketLife.achievements.get(i).collected) {PocketLife.unlockAchievement(PocketLife.achievements.get(i).google_id);}
        }

        // The reward dialog opens only if the "don't show" setting is off, the user has at least
        // one spin and no overlay is up.
        if (!PocketLife.settingsFile.getBoolean("dailyspin_dontshow", false))
            if (PocketLife.user.getSpins() > 0)
                if (!dialogPopped())
                    setDialogBox(new DialogReward());

        // Until the player rates the game, the rating dialog asks once each start, from the first
        // game day on.
        if (!PocketLife.user.isRating_confirmed() && GameClock.days > 0 && !dialogPopped())
            setDialogBox(new DialogRate());

        // When the newest update log's date differs from the user's stored date, the date is
        // stored first and the slideshow is added. It therefore appears once for each new log
        // entry.
        if (!PocketLife.updateLogs.isEmpty()) {
            if (!PocketLife.user.getLastUpdateDate().equals(PocketLife.updateLogs.get(0).date)) {
                PocketLife.user.setLastUpdateDate(PocketLife.updateLogs.get(0).date);
                stage.addActor(new NewspaperSlideshow());
            }
        }

        // Recounts redeemable achievements now that the list has been rebuilt.
        refreshAllAchievements();

        // Recorded after all actors are set up, as the camera's resting height for the focus
        // listener.
        defaultStageCameraY = stage.getCamera().position.y;

        if (PocketLife.PLAYING_ON_MOBILE) {
            stage.addListener(new FocusListener() {

                // Move the camera up while a text field has keyboard focus so the on-screen keyboard does not cover it
                @Override
                public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
                    if (focused) {
                        stage.getCamera().position.y = defaultStageCameraY / 2;
                    }
                    else {
                        stage.getCamera().position.y = defaultStageCameraY;
                    }
                    // The base handler still runs after the camera is moved.
                    super.keyboardFocusChanged(event, actor, focused);
                }
            });
        }

        // No response listener is given, so the result of this request is not handled.
        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("competition_check"), null);

        // Network listeners run off the render thread, so the WinnerScreen is added through
        // postRunnable. Any non-empty JSON value counts as a win. failed and cancelled do nothing,
        // so network errors leave the screen unchanged.
        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("competition_check_if_i_won=" + PocketLife.user.getId()), new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse requestresult) {
                final String result = requestresult.getResultAsString();
                System.out.println(result);
                final JsonValue jsonValue = new JsonReader().parse(result);

                if (jsonValue.size > 0) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            stage.addActor(new WinnerScreen(jsonValue));
                        }
                    });
                }
            }

            @Override
            public void failed(Throwable t) {

            }

            @Override
            public void cancelled() {

            }
        });

        // Any response body containing "yes" anywhere adds DiscordPetScreen on the render thread.
        // Failures are ignored as above.
        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("checkpet=" + PocketLife.user.getId()), new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse requestresult) {
                final String result = requestresult.getResultAsString();

                System.out.println(result);

                if (result.contains("yes")) {
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            stage.addActor(new DiscordPetScreen());
                        }
                    });
                }
            }

            @Override
            public void failed(Throwable t) {

            }

            @Override
            public void cancelled() {

            }
        });

        // Added last so it sits above every actor added earlier in show().
        icyPanel_main = new IcyPanel_Main(stage, true, 185f, PocketLife.SCALE_X, PocketLife.SCALE_Y);
        stage.addActor(icyPanel_main);

        // Whenever the "notVirgin" entry reads false, the user is given 2500 money with the second
        // argument false.
        if (!PocketLife.saveFile.getBoolean("notVirgin")) {
            PocketLife.user.increaseMoney(2500,false);
        }

    }
    /**
     * Rebuilds the counter from zero each call, so repeated calls don't accumulate. Each
     * achievement's current value is refreshed first, then it is counted if redeemable and not yet
     * collected. For example, 2 redeemable and 1 of them collected gives 1.
     */
    public static void refreshAllAchievements() {
        PocketLife.user.available_achievements_completions = 0;
        for (int i = 0; i < PocketLife.achievements.size(); i++) {
            PocketLife.achievements.get(i).refreshCurrentValue();
            if (PocketLife.achievements.get(i).availableRedemption && !PocketLife.achievements.get(i).collected) {
                PocketLife.user.available_achievements_completions++;
            }
        }
    }

    /**
     * Removes every Tutorial actor on the stage, then adds a fresh one unless an overlay is
     * showing. The removal happens before the check, so an old Tutorial with children no longer
     * blocks the new one.
     */
    public static void showTutorial() {

        for (int i=0; i<stage.getActors().size; i++) {
            if (stage.getActors().get(i) instanceof Tutorial) {
                // Group.clear() drops the actor's children, actions and listeners before it is
                // removed from the stage.
                stage.getActors().get(i).clear();
                stage.getActors().get(i).remove();
            }
        }

        if (dialogPopped()) {
            return;
        }

        stage.addActor(new Tutorial());
    }
    /**
     * Flashes the hurt overlay and plays the hurt sound. Running actions are cleared and alpha
     * reset to 0 so a new hit restarts the flash.
     */
    public static void hurt() {
        if (hurt.getActions().size > 0) {
            hurt.clearActions();
        }
        hurt.getColor().a = 0f;
        float maxA = 0f;
        // Peak opacity depends on health as a fraction of full health: above 80% gives 0.3, above
        // 40% gives 0.5, above 20% gives 0.8, anything else gives 1. With full health 100 and
        // health 40, the 40% test is not passed, so the peak is 0.8.
        if (PocketLife.user.getHealth() > PocketLife.user.getFullHealth() * 0.8f) {
            maxA = 0.3f;
        }
        else if (PocketLife.user.getHealth() > PocketLife.user.getFullHealth() * 0.4f) {
            maxA = 0.5f;
        }
        else if (PocketLife.user.getHealth() > PocketLife.user.getFullHealth() * 0.2f) {
            maxA = 0.8f;
        }
        else {
            maxA = 1f;
        }

        // Both actions start together. The overlay reaches its peak over 0.35 s, and the delay
        // starts the 0.15 s fade-out 0.8 s after the hit.
        hurt.addAction(Actions.alpha(maxA, 0.35f, Interpolation.pow2));
        hurt.addAction(Actions.delay(0.8f, Actions.run(new Runnable() {
            @Override
            public void run() {
                hurt.addAction(Actions.fadeOut(0.15f, Interpolation.fade));
            }
        })));
        // The sound-effects setting is a percentage, so 70 plays at volume 0.7.
        TextureManager.sound_hurt.play((float) PocketLife.settingsFile.getInteger("settings_sound_effects") / 100f);
    }
    /**
     * Convenience overloads wrap a Drawable in an Image and default item_id to 0, and they all end
     * in the four-argument method.
     */
    public static void showNotification(Drawable drawable, Color color, String text) {
        showNotification(new Image(drawable), color, text, 0);
    }
    public static void showNotification(Image image, Color color, String text) {showNotification(image, color, text, 0);}
    public static void showNotification(Drawable drawable, Color color, String text, int item_id) {
        showNotification(new Image(drawable), color, text, item_id);
    }
    /**
     * Ignored if no stage exists yet or three notifications are already listed. Otherwise each
     * listed notification gets hide() before the new one is added to the list and the stage.
     */
    public static void showNotification(Image image, Color color, String text, int item_id) {

        if (stage == null) {return;}

        if (notifications.size() > 2) {
            return;
        }

        if (!notifications.isEmpty()) {
            for (int i = 0; i < notifications.size(); i++) {
                notifications.get(i).hide();
            }
        }

        Notification notification = new Notification(image, color, text, item_id);

        notifications.add(notification);

        stage.addActor(notification);
    }

    @Override
    public void render(float delta) {

        // One-shot refresh of navigation stats, menu, foods, achievements and buff tables, plus
        // the daily gift check, run on the first frame after the flag is set.
        if (refreshFirstCloud) {
            refreshFirstCloud = false;

            Navigation.refreshStats();
            Menu.refreshWorkHome();
            EatButtonTable.refreshFoods();
            refreshAllAchievements();
            Navigation.refreshBuffTables();

            // Daily gift streak: reset after a missed day, otherwise advance once the next day is reached
            if (System.currentTimeMillis() > PocketLife.user.getReward_timestamp() + 86400000) {
                // Missed-day case: with the timestamp at T and now past T + 24 h, the streak
                // restarts at day 0, the redeemed marker goes to -1, and the next step is due 24 h
                // from now.
                PocketLife.user.setReward_day_redeemed(-1);
                PocketLife.user.setReward_day(0);
                PocketLife.user.setReward_timestamp(System.currentTimeMillis() + 86400000);
            }
            else if (System.currentTimeMillis() > PocketLife.user.getReward_timestamp()){
                // Due case: with now between T and T + 24 h, for example T + 2 h, the day advances
                // by one and the next step is due at T + 26 h.
                PocketLife.user.setReward_day(PocketLife.user.getReward_day()+1);
                PocketLife.user.setReward_timestamp(System.currentTimeMillis() + 86400000);
            }

            // A differing redeemed marker means today's gift is unclaimed. After a reset, -1
            // differs from day 0, so the gift dialog opens. If an overlay is up, the marker stays
            // unchanged and the dialog waits for the next time this block runs.
            if (PocketLife.user.getReward_day_redeemed() != PocketLife.user.getReward_day() && !dialogPopped()) {
                setDialogBox(new DialogDailyGift());
                PocketLife.user.setReward_day_redeemed(PocketLife.user.getReward_day());
            }

            // For users with no ads, the bottom banner is hidden if an ads handler exists.
            if (PocketLife.user.isNo_ads()) {
                if (PocketLife.adsHandler != null) {
                    PocketLife.adsHandler.hideBottomBannerAd();
                }
            }
        }

        // Moves a fraction of the way each frame, start + (end − start) × 6 × delta. At 60 fps
        // that is 0.1, so going from 0 toward -1 gives -0.1 on the first frame.
        currentPage = Interpolation.linear.apply(currentPage, targetPage, 6 * delta);

        // The character is acted and drawn inside the stage batch before stage.draw(), so every
        // stage actor draws over it.
        character.act(delta);

        stage.getBatch().begin();

        character.render(stage.getBatch());

        // Three black dots, 24 scaled units wide and spaced 32 apart. Their opacity follows the
        // first menu item's alpha, capped at 0.5, so they fade in with the menu.
        TextureManager.menuPageDot.setColor(Color.BLACK);
        TextureManager.menuPageDot.setAlpha(Math.min(menu.getMenuItems().get(0).getColor().a, 0.5f));
        TextureManager.menuPageDot.setSize(PocketLife.SCALE_Y * 24f, PocketLife.SCALE_Y * 24f);
        TextureManager.menuPageDot.setPosition(PocketLife.STARTUP_WIDTH / 2 - TextureManager.menuPageDot.getWidth() / 2f - TextureManager.menuPageDot.getWidth() * 1.26f, PocketLife.STARTUP_HEIGHT / 2 - TextureManager.menuPageDot.getHeight() / 2 - PocketLife.SCALE_Y * 205f);
        TextureManager.menuPageDot.draw(stage.getBatch());
        TextureManager.menuPageDot.setPosition(TextureManager.menuPageDot.getX() + PocketLife.SCALE_Y * 32f, PocketLife.STARTUP_HEIGHT / 2 - TextureManager.menuPageDot.getHeight() / 2 - PocketLife.SCALE_Y * 205f);
        TextureManager.menuPageDot.draw(stage.getBatch());
        TextureManager.menuPageDot.setPosition(TextureManager.menuPageDot.getX() + PocketLife.SCALE_Y * 32f, PocketLife.STARTUP_HEIGHT / 2 - TextureManager.menuPageDot.getHeight() / 2 - PocketLife.SCALE_Y * 205f);
        TextureManager.menuPageDot.draw(stage.getBatch());

        TextureManager.menuPageDot.setColor(Color.WHITE);
        TextureManager.menuPageDot.setAlpha(menu.getMenuItems().get(0).getColor().a);
        // The white dot starts at the first black dot and shifts right by 32 × currentPage
        // negated: page 0 is the left dot, -1 the middle and -2 the right.
        TextureManager.menuPageDot.setPosition(PocketLife.STARTUP_WIDTH / 2 - TextureManager.menuPageDot.getWidth() / 2f - TextureManager.menuPageDot.getWidth() * 1.26f - PocketLife.SCALE_Y * 32f * currentPage, PocketLife.STARTUP_HEIGHT / 2 - TextureManager.menuPageDot.getHeight() / 2 - PocketLife.SCALE_Y * 205f);
        TextureManager.menuPageDot.draw(stage.getBatch());

        // The batch must be ended here, since stage.draw() begins the same batch itself and a
        // second begin() would throw.
        stage.getBatch().end();

        // Drawing before acting means each frame shows the actor state from the previous act().
        stage.draw();
        stage.act();

        gameClock.update(delta);

        // Autosaves once the timer passes 150 s. The timer is reset to 0 rather than reduced by
        // 150, so the leftover fraction of a frame is dropped.
        saveGameTimer += delta;
        if (saveGameTimer > 150f) {
            if (PocketLife.user != null) {
                PocketLife.user.saveData(false);
            }
            saveGameTimer = 0f;
        }
    }
    public com.quanetro.pocket_life.gui.Character getCharacter() {return character;}
    public Menu getMenu() {return menu;}
    public Stage getStage() {return stage;}

    /**
     * Sets both screen and world size to the window's pixel size before updating the viewport, so
     * one world unit maps to one pixel.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().setScreenWidth(width);
        stage.getViewport().setScreenHeight(height);
        stage.getViewport().setWorldWidth(width);
        stage.getViewport().setWorldHeight(height);
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {}

    /**
     * Normally a resume reloads everything through LoadingScreen. Nothing happens while in the
     * diamond section, and the ignore flag is consumed by one resume, so the following resume
     * reloads again.
     */
    @Override
    public void resume() {

        if (PocketLife.inDiamondSection) {
            return;
        }

        if (PocketLife.IGNORE_MAXIMIZING_RELOAD) {
            PocketLife.IGNORE_MAXIMIZING_RELOAD = false;
            return;
        }
        else {
            pocketLife.setScreen(new LoadingScreen(pocketLife));
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }

    /**
     * Only the back key is handled. It is ignored while an overlay is up or the user has a running
     * action. With a menu on top it steps back, otherwise it asks to close the game. It returns
     * false, so the stage still receives the key.
     */
    @Override
    public boolean keyDown(int i) {

        if (i == Input.Keys.BACK) {
            if (dialogPopped()) {
                return false;
            }
            if (PocketLife.user.getAction() != null) {
                return false;
            }
            if (menu.getMenuOnTop() != null) {
                com.quanetro.pocket_life.gui.Character.goBackFromMenuOnTop();
            }
            else
                setDialogBox(new DialogCloseGame());
        }

        return false;
    }

    @Override
    public boolean keyUp(int i) {

        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        return false;
    }

    /**
     * Prints the touch position divided by SCALE_Y with y measured from the bottom, the same units
     * as the SCALE_Y multiples used in show(). It then clears all focus and hides the keyboard
     * before the stage handles the touch, since false is returned.
     */
    @Override
    public boolean touchDown(int x, int y, int i2, int i3) {
        System.out.println("x: " + Gdx.input.getX()/PocketLife.SCALE_Y + "  /   y: " + (PocketLife.STARTUP_HEIGHT/PocketLife.SCALE_Y - Gdx.input.getY()/PocketLife.SCALE_Y));
        stage.unfocusAll();
        Gdx.input.setOnscreenKeyboardVisible(false);
        return false;
    }

    @Override
    public boolean touchUp(int i, int i2, int i3, int i4) {
        return false;
    }

    @Override
    public boolean touchDragged(int i, int i2, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int i, int i2) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    /**
     * A single-overlay rule: if any overlay counted by dialogPopped() is showing, the new dialog
     * is dropped, not queued.
     */
    public static void setDialogBox(DialogBox dialogBox) {
        if (dialogPopped()) {
            return;
        }

        stage.addActor(dialogBox);
    }
    /**
     * Scans only top-level stage actors and returns at the first overlay type found. A Tutorial
     * counts only while it has children, so an empty Tutorial doesn't block swipes, dialogs or the
     * back key.
     */
    public static boolean dialogPopped() {

        for (int i =0; i<stage.getActors().size; i++) {
            if (stage.getActors().get(i) instanceof DialogBox) {
                System.out.println("DIALOG POPPED : DIALOGBOX");
                return true;
            }
            else if (stage.getActors().get(i) instanceof GameOver) {
                System.out.println("DIALOG POPPED : GAMEOVER");
                return true;
            }
            else if (stage.getActors().get(i) instanceof Tutorial) {
                if (((Tutorial) stage.getActors().get(i)).hasChildren()) {
                    System.out.println("DIALOG POPPED : TUTORIAL");
                    return true;
                }
            }
            else if (stage.getActors().get(i) instanceof ConnectingToGoogle) {
                System.out.println("DIALOG POPPED : ConnectingToGoogle");
                return true;
            }
            else if (stage.getActors().get(i) instanceof Newspaper) {
                System.out.println("DIALOG POPPED : NEWSPAPER");
                return true;
            }
            else if (stage.getActors().get(i) instanceof NewspaperSlideshow) {
                System.out.println("DIALOG POPPED : NEWSPAPER SLIDESHOW");
                return true;
            }
            else if (stage.getActors().get(i) instanceof Wasted) {
                System.out.println("DIALOG POPPED : WASTED");
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the first top-level DialogBox or null. Other overlays such as GameOver or Newspaper
     * are not considered, so null doesn't mean nothing is showing.
     */
    public static DialogBox getDialogPopped() {

        for (int i =0; i<stage.getActors().size; i++) {
            if (stage.getActors().get(i) instanceof DialogBox) {
                System.out.println("DIALOG POPPED : DIALOGBOX");
                return (DialogBox) stage.getActors().get(i);
            }
        }
        return null;
    }

    /**
     * Applies the pending video-ad reward once, then clears rewardAdType. A null type returns
     * immediately, and unknown types still clear it.
     */
    public static void dealWithVideoAdReward() {
        if (PocketLife.rewardAdType == null) {return;}

        switch (PocketLife.rewardAdType) {
            case  DOUBLE_GIFT:
                // Grants today's gift amount as money when the gift has no item, otherwise as that
                // item. Nothing is granted when no gift is set.
                if (PocketLife.gift_todays_reward != null) {
                    if (PocketLife.gift_todays_reward.item == null) {
                        PocketLife.user.increaseMoney(PocketLife.gift_todays_reward.amount);
                    }
                    else {
                        PocketLife.user.addItem(PocketLife.gift_todays_reward.item, PocketLife.gift_todays_reward.amount);
                    }
                }
                break;
            case FREE_DIAMONDS:
                PocketLife.user.increaseDiamonds(5);
                break;
            // Adds a spin. If the top-level dialog is the reward dialog, it also marks spins as
            // watched and refreshes the dialog's button and labels.
            case SPINS:
                PocketLife.user.addSpin();
                if (getDialogPopped() != null) {
                    if (getDialogPopped() instanceof DialogReward) {
                        PocketLife.user.setSpins_watched(true);
                        DialogReward.refreshSpinButton();
                        DialogReward.refreshYouHave();
                        DialogReward.refreshNextSpinIn();
                    }
                }
                break;
            default:
                break;
        }
        PocketLife.rewardAdType = null;
    }
}
