/*
 * Loads the game's sounds, texture regions, drawables, widget styles and particle effects into
 * static fields, all drawn from one skin atlas and its JSON description. init runs once: it takes
 * sounds from an AssetManager that has already loaded them, builds a 1x1 white texture and the
 * Skin, rescales many nine-patches, sprites and images by PocketLife.SCALE_Y, attaches fonts to
 * styles, and calls loadItemImages to fill the item image table. The other static methods compose
 * pixels: they read a texture's pixmap, scale its colour channels with overlay, and draw layers
 * into a new Pixmap that becomes a new texture. getCharacterPhoto uses this to dress the template
 * character, looking items up at index id minus one. Callers must run init before they read any of
 * these fields.
 */
package com.quanetro.pocket_life.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.inventory.Item;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Every member is static, so the loaded assets are shared by the whole process. They exist only
 * after init has run: before that the non-final fields are null and the lists are empty.
 */
public class TextureManager {
    public static Sound sound_hurt;
    public static Sound sound_spin;
    public static Sound sound_spinfin;
    public static Sound sound_click;

    public static Image floor0;

    public static TextureRegion vault;
    public static Image vaultBlack;

    public static CustomImage charSprite;

    public static Image cop;
    public static Image whitearrow;
    public static Image streakstar;
    public static Image googleplayIcon;
    public static Image dialogfade;
    public static Image healthIcon;
    public static Image healthIconWhite;
    public static Image energyIcon;
    public static Image energyIconWhite;
    public static Image hungerIcon;
    public static Image hungerIconWhite;
    public static Image spermatozoonIcon;
    public static Image moneyIcon;
    public static Image safebox;
    public static Image moneybag;
    public static Image creditcard;
    public static Image clockIcon;
    public static Image walletIcon;
    public static Image listselected;
    public static Image errorIcon;
    public static Image face_foodPoisoning;
    public static Image intelligenceIcon;
    public static Image charismaIcon;
    public static Image property_private;
    public static Image itemBox;
    public static Image degree0;
    public static Image degree1;
    public static Image degree2;
    public static Image face_fever;
    public static Image fire;
    public static Image heatbar;
    public static Image loadingCircle;
    public static Image button_friends;
    public static Image button_friends_requests;
    public static Image button_trades;

    public static Image logo;

    public static Image tutdude;

    public static Image rouletteArrow;
    public static Image rouletteWheel;
    public static Image transImage;

    /**
     * Item pictures in load order. getCharacterPhoto reads the entry for an item at index id - 1,
     * so the order of the adds in loadItemImages is the lookup table. A slot may hold null.
     */
    public static final ArrayList<CustomImage> items_images = new ArrayList<>();
    public static final ArrayList<CustomImage> companyStocks_images = new ArrayList<>();
    /**
     * Parallel to items_images: entry i holds the width and height of image i multiplied by
     * SCALE_Y, or (0, 0) for a null slot. It is filled once, after every image has been added.
     */
    public static final ArrayList<Vector2> items_images_sizes = new ArrayList<>();
    /**
     * Job pictures, indexed by the order in which init adds them. There are 32 entries.
     */
    public static final ArrayList<Image> jobs_images = new ArrayList<>();

    /**
     * A 1x1 opaque white sprite built in code rather than taken from the atlas. It can be
     * stretched and tinted to draw solid rectangles of any colour.
     */
    public static Sprite white;
    public static TextureRegion black;

    public static Sprite user;
    public static Sprite repbar;
    public static Sprite reppos;
    public static Sprite repslide;
    public static Sprite pianotilesline;
    public static Sprite line;
    public static Sprite linesolid;
    public static Sprite key;
    public static Sprite email;
    public static Sprite circle;
    public static Sprite arrow;
    public static Sprite redcircle;
    public static Sprite hurt;
    public static Sprite menuPageDot;


    public static TextureRegion drawable_paint_bucket0;
    public static TextureRegion drawable_paint_bucket1;
    public static TextureRegion drawable_fabric;


    public static ParticleEffect confetti1;
    public static ParticleEffect confetti2;
    public static ParticleEffect confetti3;

    public static ParticleEffect enchant_particle_yellow;
    public static ParticleEffect enchant_particle_red;
    public static ParticleEffect enchant_particle_blue;
    public static ParticleEffect enchant_particle_orange;
    public static ParticleEffect enchant_particle_green;

    public static Drawable transTexture;
    public static Drawable notificationCircle;
    public static Drawable trans;
    public static Drawable redcircle_drawable;
    public static Drawable x;
    public static Drawable drawable_friend_offline;
    public static Drawable drawable_friend_online;
    public static Drawable drawable_arrow_incoming;
    public static Drawable drawable_arrow_outcoming;
    public static Drawable dialogTop;
    public static Drawable dialogBottom;
    public static Drawable transBlack30;
    public static Drawable transBlack50;
    public static Drawable langmid;
    public static Drawable achpanel;
    public static Drawable newspaperBg;
    public static Drawable fortunePig;
    public static Drawable chartDown;
    public static Drawable newspaperIconBg;
    public static Drawable chartUp;
    public static Drawable crafts_fishing;
    public static Drawable crafts_woodcutting;
    public static Drawable crafts_mining;
    public static Drawable crafts_thieving;
    public static Drawable diamond;
    public static Drawable shopping_cart;
    public static Drawable dailyGiftFutureBg;
    public static Drawable craftingQCurrent;
    public static Drawable craftingQOther;
    public static Drawable member_badge;
    public static Drawable topPlaceBg;
    public static Drawable mugshotPolaroidBg;
    public static Drawable mugshotPolaroidSignBg;
    public static Drawable video;

    public static CheckBox.CheckBoxStyle checkBoxStyle;
    public static TextField.TextFieldStyle textField;
    public static TextField.TextFieldStyle textFieldTrans;
    public static ScrollPane.ScrollPaneStyle scrollPaneStyle;
    public static ScrollPane.ScrollPaneStyle scrollPaneStyleInterior;
    public static Label.LabelStyle label_48;
    public static Label.LabelStyle label_24;
    public static Label.LabelStyle label_18;
    public static Label.LabelStyle label_14;
    public static Label.LabelStyle label_14_semiBold;

    public static Slider.SliderStyle soundSlider;
    public static Slider.SliderStyle achSlider;

    public static TextButton.TextButtonStyle changename;
    public static TextButton.TextButtonStyle transButtonTop;
    public static TextButton.TextButtonStyle transButtonBottom;
    public static TextButton.TextButtonStyle pinkTextButton;
    public static TextButton.TextButtonStyle squareButton;
    public static TextButton.TextButtonStyle furnitureButton;
    public static TextButton.TextButtonStyle achcollect;
    public static TextButton.TextButtonStyle googlesignin;

    public static ImageButton.ImageButtonStyle xButton;
    public static ImageButton.ImageButtonStyle loginButton;
    public static ImageButton.ImageButtonStyle loginGoogleButton;
    public static ImageButton.ImageButtonStyle furnitureRemove;
    public static ImageButton.ImageButtonStyle furnitureMove;
    public static ImageButton.ImageButtonStyle arrowLeft;
    public static ImageButton.ImageButtonStyle arrowRight;
    public static ImageButton.ImageButtonStyle arrowLeftFurniture;
    public static ImageButton.ImageButtonStyle arrowRightFurniture;
    public static ImageButton.ImageButtonStyle bankButton;
    public static ImageButton.ImageButtonStyle casinoButton;
    public static ImageButton.ImageButtonStyle propertyButton;
    public static ImageButton.ImageButtonStyle jobsButton;
    public static ImageButton.ImageButtonStyle marketplaceButton;
    public static ImageButton.ImageButtonStyle inventoryButton;

    public static ImageButton.ImageButtonStyle newspaperButton;
    public static ImageButton.ImageButtonStyle enchantingButton;
    public static ImageButton.ImageButtonStyle craftingButton;
    public static ImageButton.ImageButtonStyle craftsButton;

    public static ImageButton.ImageButtonStyle diamondShopButton;

    public static ImageButton.ImageButtonStyle craftingItemButton;

    public static Button.ButtonStyle diamondShopBuyButton;
    public static Button.ButtonStyle diamondShopCornerButton;
    public static Button.ButtonStyle diamondShopSideButton;
    public static Button.ButtonStyle caseopening;

    public static Button.ButtonStyle arrowButton;
    public static Button.ButtonStyle settingsButton;
    public static Button.ButtonStyle faqButton;
    public static Button.ButtonStyle statisticsButton;
    public static Button.ButtonStyle star;

    public static Button.ButtonStyle buttonStyle_refresh;
    public static Button.ButtonStyle circlehunger;
    public static Button.ButtonStyle leaderboardButton;
    public static Button.ButtonStyle leaderboardLeft;
    public static Button.ButtonStyle leaderboardRight;
    public static Button.ButtonStyle newspaperArrow;
    public static Button.ButtonStyle newspaperClose;
    public static Button.ButtonStyle romanArrowUp;
    public static Button.ButtonStyle romanArrowDown;
    public static Button.ButtonStyle craftingRemoveQ;

    public static Button.ButtonStyle pianoenergy;

    public static Button.ButtonStyle giftButton;
    public static Button.ButtonStyle transBlackUpperBtn;
    public static Button.ButtonStyle transBlackLowerBtn;

    public static Button.ButtonStyle achButton;

    public static Button.ButtonStyle house0;
    public static Button.ButtonStyle house1;
    public static Button.ButtonStyle house2;
    public static Button.ButtonStyle house3;

    public static Button.ButtonStyle roman1;
    public static Button.ButtonStyle roman2;
    public static Button.ButtonStyle roman3;
    public static Button.ButtonStyle roman4;
    public static Button.ButtonStyle romanall;
    public static Button.ButtonStyle romanfood;
    public static Button.ButtonStyle romanbooks;
    public static Button.ButtonStyle romanshirt;
    public static Button.ButtonStyle romanpants;
    public static Button.ButtonStyle romanfaces;
    public static Button.ButtonStyle romanbed;
    public static Button.ButtonStyle romanmath;
    public static Button.ButtonStyle romanchemistry;
    public static Button.ButtonStyle romancrafts;
    public static Button.ButtonStyle romancomputer;
    public static Button.ButtonStyle romanengineer;
    public static Button.ButtonStyle romanillegal;
    public static Button.ButtonStyle romansport;
    public static Button.ButtonStyle romanpill;
    public static Button.ButtonStyle romanpets;
    public static Button.ButtonStyle romanmaterial;
    public static Button.ButtonStyle romanshop;
    public static Button.ButtonStyle romaninventory;
    public static Drawable tutdialog;
    public static Button.ButtonStyle langleft;
    public static Button.ButtonStyle langright;

    public static ImageTextButton.ImageTextButtonStyle acceptButton;
    public static ImageTextButton.ImageTextButtonStyle cancelButton;

    public static NinePatchDrawable inputTop;
    public static NinePatchDrawable mugshotPolaroidNametagBg;
    public static NinePatchDrawable buffBorderBlack;
    public static NinePatchDrawable buffBorderWhite;
    public static NinePatchDrawable furnitureControlLog;
    public static NinePatchDrawable dailyrewardbar0;
    public static NinePatchDrawable dailyrewardbar1;
    public static NinePatchDrawable whitecircle;
    public static NinePatchDrawable bluecircle;

    public static NinePatchDrawable questInsideBg;

    public static NinePatchDrawable newspaperRectBg;

    public static NinePatchDrawable notificationRight;

    public static ImageButton.ImageButtonStyle studyButton;
    public static ImageButton.ImageButtonStyle dailymissionsButton;
    public static ImageButton.ImageButtonStyle policedButton;
    public static ImageButton.ImageButtonStyle hospitalButton;
    public static ImageButton.ImageButtonStyle friendsButton;
    public static ImageButton.ImageButtonStyle questButton;
    public static ImageButton.ImageButtonStyle stocksButton;
    public static ImageTextButton.ImageTextButtonStyle facebookButton;
    public static ImageTextButton.ImageTextButtonStyle twitterButton;
    public static ImageTextButton.ImageTextButtonStyle discordButton;
    public static ImageTextButton.ImageTextButtonStyle youtubeButton;
    public static ImageTextButton.ImageTextButtonStyle redditButton;
    public static ImageTextButton.ImageTextButtonStyle videoButton;
    public static ImageTextButton.ImageTextButtonStyle sleepButton;
    public static ImageTextButton.ImageTextButtonStyle eatButton;
    public static ImageTextButton.ImageTextButtonStyle homeButton;
    public static ImageTextButton.ImageTextButtonStyle workButton;

    public static NinePatchDrawable dailyGiftLabelBgGreen;
    public static NinePatchDrawable dailyGiftLabelBgGrey;
    public static NinePatchDrawable questTitleBg0, questTitleBg1;
    public static NinePatchDrawable leaderboard0, leaderboard1, leaderboard2, leaderboard3, leaderboard4;

    public static Skin skin;
    /**
     * Holds the manager passed to init. Being non-null is also the sign that init has already run,
     * which the guard at the top of init checks.
     */
    private static AssetManager assetManager;

    /**
     * Fills every static field from assetManager2 and the skin files. The atlas and the sounds
     * must already be loaded in assetManager2, and the Fonts fields must already be set, because
     * both are read here. The logo image is stored as passed in.
     */
    public static void init(AssetManager assetManager2, Image logo) {
        // Makes init one-shot. Many steps below scale cached skin objects in place, so a second
        // run would compound the scaling: a 2x patch would become 4x. A second run would also
        // append a duplicate set of images to the final lists.
        if (assetManager != null) return;

        if (assetManager == null) {
            // AssetManager.get throws if an asset has not finished loading, so these sound files
            // must have been queued and loaded before init is called.
            sound_hurt = assetManager2.get("sounds/hurt.ogg", Sound.class);
            sound_spin = assetManager2.get("sounds/spin.ogg", Sound.class);
            sound_spinfin = assetManager2.get("sounds/spinfin.ogg", Sound.class);
            sound_click = assetManager2.get("sounds/click.ogg", Sound.class);

            TextureManager.logo = logo;

            // Builds a one-pixel RGBA8888 pixmap, fills it white and uploads it as a texture. The
            // pixmap is freed once the texture has been created from it.
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(1, 1, 1, 1);
            pixmap.fillRectangle(0, 0, 1, 1);
            white = new Sprite(new Texture(pixmap));
            // This drawable wraps the same 1x1 white texture as white, so anything drawn with it
            // shows white unless the widget applies a tint.
            trans = new TextureRegionDrawable(new TextureRegion(white));
            pixmap.dispose();
            // The field is assigned before the skin is built, so from this point the guard sees
            // init as done.
            assetManager = assetManager2;
            // The atlas must be loaded first, because the JSON styles loaded next refer to regions
            // by name and resolve them against this atlas.
            skin = new Skin(assetManager.get("PocketLifeSkin.atlas", TextureAtlas.class));
            skin.load(Gdx.files.internal("PocketLifeSkin.json"));

            // NinePatch.scale changes the patch that the Skin caches under this name. Each patch
            // in this method is scaled once, and the scaling is done before the dependent style is
            // fetched.
            skin.getPatch("diamondShopButton").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("diamondShopCornerButton").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("diamondShopSideButton").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("caseopening").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);

            // Skin.get returns the stored style object itself, not a copy. Any later change to one
            // of these fields, such as assigning a font, is seen by every widget that uses the
            // same style name.
            caseopening = skin.get("caseopening", Button.ButtonStyle.class);
            star = skin.get("star", Button.ButtonStyle.class);
            leaderboardLeft = skin.get("leaderboardLeft", Button.ButtonStyle.class);
            craftingRemoveQ = skin.get("craftingRemoveQ", Button.ButtonStyle.class);
            newspaperArrow = skin.get("newspaperArrow", Button.ButtonStyle.class);
            newspaperClose = skin.get("newspaperClose", Button.ButtonStyle.class);
            // Skin keys do not always match the field names: "refresh" fills buttonStyle_refresh.
            // Here and below, other pairs such as "degree" for studyButton and "collect" for
            // achcollect work the same way.
            buttonStyle_refresh = skin.get("refresh", Button.ButtonStyle.class);
            leaderboardRight = skin.get("leaderboardRight", Button.ButtonStyle.class);

            // getSprite caches the sprite in the skin, so this resize changes the shared instance.
            // The drawable fetched on the next line is a separate object and does not take on this
            // size.
            redcircle = skin.getSprite("redcircle");
            redcircle.setSize(redcircle.getWidth() * PocketLife.SCALE_Y, redcircle.getHeight() * PocketLife.SCALE_Y);
            redcircle_drawable = skin.getDrawable("redcircle");

            drawable_friend_offline = skin.getDrawable("friend_offline");
            drawable_friend_online = skin.getDrawable("friend_online");

            drawable_arrow_incoming = skin.getDrawable("arrow_incoming");
            drawable_arrow_outcoming = skin.getDrawable("arrow_outcoming");

            x = skin.getDrawable("x");

            rouletteArrow = new Image(skin.getDrawable("roulettearrow"));
            // The roulette images keep the atlas proportions, and both sides are multiplied by the
            // same SCALE_Y factor.
            rouletteArrow.setSize(rouletteArrow.getWidth() * PocketLife.SCALE_Y, rouletteArrow.getHeight() * PocketLife.SCALE_Y);
            rouletteWheel = new Image(skin.getDrawable("roulettewheel"));
            rouletteWheel.setSize(rouletteWheel.getWidth() * PocketLife.SCALE_Y, rouletteWheel.getHeight() * PocketLife.SCALE_Y);

            streakstar = new Image(skin.getDrawable("streakstar"));

            googleplayIcon = new Image(skin.getDrawable("googleplay"));

            whitearrow = new Image(skin.getDrawable("whitearrow"));
            whitearrow.setSize(whitearrow.getWidth() * PocketLife.SCALE_Y, whitearrow.getHeight() * PocketLife.SCALE_Y);

            dialogfade = new Image(skin.getDrawable("dialogfade"));
            dialogfade.setSize(dialogfade.getWidth() * PocketLife.SCALE_Y, dialogfade.getHeight() * PocketLife.SCALE_Y);

            healthIcon = new Image(skin.getDrawable("heart"));
            // Status icons are shrunk to 30% of their atlas size and then screen-scaled. For
            // example, a 100-pixel icon with SCALE_Y 1.5 ends up 100 * 0.3 * 1.5 = 45 pixels
            // square.
            healthIcon.setSize(healthIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, healthIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            energyIcon = new Image(skin.getDrawable("energy"));
            energyIcon.setSize(energyIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, energyIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            hungerIcon = new Image(skin.getDrawable("hunger"));
            hungerIcon.setSize(hungerIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, hungerIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            spermatozoonIcon = new Image(skin.getDrawable("spermatozoon"));
            spermatozoonIcon.setSize(spermatozoonIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, spermatozoonIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            healthIconWhite = new Image(skin.getDrawable("heartwhite"));
            healthIconWhite.setSize(healthIconWhite.getWidth() * 0.3f * PocketLife.SCALE_Y, healthIconWhite.getHeight() * 0.3f * PocketLife.SCALE_Y);
            energyIconWhite = new Image(skin.getDrawable("energywhite"));
            energyIconWhite.setSize(energyIconWhite.getWidth() * 0.3f * PocketLife.SCALE_Y, energyIconWhite.getHeight() * 0.3f * PocketLife.SCALE_Y);
            hungerIconWhite = new Image(skin.getDrawable("hungerwhite"));
            hungerIconWhite.setSize(hungerIconWhite.getWidth() * 0.3f * PocketLife.SCALE_Y, hungerIconWhite.getHeight() * 0.3f * PocketLife.SCALE_Y);
            // moneyIcon keeps its atlas size, unlike the icons around it.
            moneyIcon = new Image(skin.getDrawable("money"));
            walletIcon = new Image(skin.getDrawable("wallet"));
            walletIcon.setSize(walletIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, walletIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            clockIcon = new Image(skin.getDrawable("clock"));
            clockIcon.setSize(clockIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, clockIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            errorIcon = new Image(skin.getDrawable("error"));
            errorIcon.setSize(errorIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, errorIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            moneybag = new Image(skin.getDrawable("moneybag"));
            moneybag.setSize(moneybag.getWidth() * 0.3f * PocketLife.SCALE_Y, moneybag.getHeight() * 0.3f * PocketLife.SCALE_Y);
            safebox = new Image(skin.getDrawable("safebox"));
            safebox.setSize(safebox.getWidth() * 0.3f * PocketLife.SCALE_Y, safebox.getHeight() * 0.3f * PocketLife.SCALE_Y);
            creditcard = new Image(skin.getDrawable("creditcard"));
            creditcard.setSize(creditcard.getWidth() * 0.3f * PocketLife.SCALE_Y, creditcard.getHeight() * 0.3f * PocketLife.SCALE_Y);
            itemBox = new Image(skin.getDrawable("itembox"));
            itemBox.setSize(itemBox.getWidth() * 0.3f * PocketLife.SCALE_Y, itemBox.getHeight() * 0.3f * PocketLife.SCALE_Y);
            intelligenceIcon = new Image(skin.getDrawable("intelligence"));
            intelligenceIcon.setSize(intelligenceIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, intelligenceIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            charismaIcon = new Image(skin.getDrawable("charisma"));
            charismaIcon.setSize(charismaIcon.getWidth() * 0.3f * PocketLife.SCALE_Y, charismaIcon.getHeight() * 0.3f * PocketLife.SCALE_Y);
            listselected = new Image(skin.getDrawable("listselected"));

            floor0 = new Image(skin.getDrawable("floor0"));
            // Only the height is changed, to height * SCALE_Y / 1.5. With SCALE_Y equal to 1.5 the
            // floor keeps its atlas height, and the width is left as it was.
            floor0.setHeight(floor0.getHeight() * PocketLife.SCALE_Y / 1.5f);

            loadingCircle = new Image(skin.getDrawable("loadingCircle"));

            button_friends = new Image(skin.getDrawable("button_friends"));
            button_friends_requests = new Image(skin.getDrawable("button_friends_requests"));
            button_trades = new Image(skin.getDrawable("button_trades"));

            vault = skin.getRegion("vault");

            vaultBlack = new Image(skin.getDrawable("vaultblack"));
            // getColor returns the actor's own Color object, so setting its alpha makes the image
            // draw at 35% opacity without creating a new Color.
            vaultBlack.getColor().a = 0.35f;

            achButton = skin.get("ach", Button.ButtonStyle.class);

            giftButton = skin.get("gift", Button.ButtonStyle.class);
            leaderboardButton = skin.get("leaderboard", Button.ButtonStyle.class);
            circlehunger = skin.get("circlehunger", Button.ButtonStyle.class);
            arrowButton = skin.get("arrow", Button.ButtonStyle.class);
            settingsButton = skin.get("settings", Button.ButtonStyle.class);
            faqButton = skin.get("faq", Button.ButtonStyle.class);
            statisticsButton = skin.get("statistics", Button.ButtonStyle.class);
            diamondShopBuyButton = skin.get("diamondShopButton", Button.ButtonStyle.class);
            diamondShopCornerButton = skin.get("diamondShopCornerButton", Button.ButtonStyle.class);
            diamondShopSideButton = skin.get("diamondShopSideButton", Button.ButtonStyle.class);
            langleft = skin.get("langleft", Button.ButtonStyle.class);
            langright = skin.get("langright", Button.ButtonStyle.class);


            tutdude = new Image(skin.getDrawable("tutdude"));

            // The patch is scaled before getDrawable wraps it, so the drawable built here is based
            // on the scaled patch.
            skin.getPatch("tutdialog").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            tutdialog = skin.getDrawable("tutdialog");
            
            pianoenergy = skin.get("pianoenergy", Button.ButtonStyle.class);

            house0 = skin.get("house0", Button.ButtonStyle.class);
            house1 = skin.get("house1", Button.ButtonStyle.class);
            house2 = skin.get("house2", Button.ButtonStyle.class);
            house3 = skin.get("house3", Button.ButtonStyle.class);

            roman1 = skin.get("roman1", Button.ButtonStyle.class);
            roman2 = skin.get("roman2", Button.ButtonStyle.class);
            roman3 = skin.get("roman3", Button.ButtonStyle.class);
            roman4 = skin.get("roman4", Button.ButtonStyle.class);
            romanall = skin.get("romanall", Button.ButtonStyle.class);
            romanfood = skin.get("romanfood", Button.ButtonStyle.class);
            romanbooks = skin.get("romanbooks", Button.ButtonStyle.class);
            romanshirt = skin.get("romanshirt", Button.ButtonStyle.class);
            romanpants = skin.get("romanpants", Button.ButtonStyle.class);
            romanfaces = skin.get("romanfaces", Button.ButtonStyle.class);
            romanbed = skin.get("romanbed", Button.ButtonStyle.class);
            romanmath = skin.get("romanmath", Button.ButtonStyle.class);
            romanchemistry = skin.get("romanchemistry", Button.ButtonStyle.class);
            romancomputer = skin.get("romancomputer", Button.ButtonStyle.class);
            romanengineer = skin.get("romanengineer", Button.ButtonStyle.class);
            romanillegal = skin.get("romanillegal", Button.ButtonStyle.class);
            romansport = skin.get("romansport", Button.ButtonStyle.class);
            romanpill = skin.get("romanpill", Button.ButtonStyle.class);
            romancrafts = skin.get("romancrafts", Button.ButtonStyle.class);
            romanpets = skin.get("romanpets", Button.ButtonStyle.class);
            romanmaterial = skin.get("romanmaterial", Button.ButtonStyle.class);
            romanshop = skin.get("romanshop", Button.ButtonStyle.class);
            romaninventory = skin.get("romaninventory", Button.ButtonStyle.class);

            romanArrowDown = skin.get("romanArrowDown", Button.ButtonStyle.class);
            romanArrowUp = skin.get("romanArrowUp", Button.ButtonStyle.class);

            bankButton = skin.get("bank", ImageButton.ImageButtonStyle.class);
            casinoButton = skin.get("casino", ImageButton.ImageButtonStyle.class);
            propertyButton = skin.get("property", ImageButton.ImageButtonStyle.class);
            craftingButton = skin.get("crafting", ImageButton.ImageButtonStyle.class);
            craftsButton = skin.get("crafts", ImageButton.ImageButtonStyle.class);
            jobsButton = skin.get("jobs", ImageButton.ImageButtonStyle.class);
            marketplaceButton = skin.get("marketplace", ImageButton.ImageButtonStyle.class);
            inventoryButton = skin.get("inventory", ImageButton.ImageButtonStyle.class);
            newspaperButton = skin.get("newspaper", ImageButton.ImageButtonStyle.class);
            studyButton = skin.get("degree", ImageButton.ImageButtonStyle.class);
            dailymissionsButton = skin.get("dailymissions", ImageButton.ImageButtonStyle.class);
            policedButton = skin.get("policed", ImageButton.ImageButtonStyle.class);
            hospitalButton = skin.get("hospital", ImageButton.ImageButtonStyle.class);
            friendsButton = skin.get("friends", ImageButton.ImageButtonStyle.class);
            questButton = skin.get("quest", ImageButton.ImageButtonStyle.class);
            enchantingButton = skin.get("enchanting", ImageButton.ImageButtonStyle.class);
            diamondShopButton = skin.get("diamondShop", ImageButton.ImageButtonStyle.class);
            stocksButton = skin.get("stocks", ImageButton.ImageButtonStyle.class);

            // Scaled once before the crafting item style is read. Because the patch is cached in
            // the skin, any style that uses it sees the scaled version.
            skin.getPatch("craftingCategoryButton").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);

            craftingItemButton = skin.get("craftingItemButton", ImageButton.ImageButtonStyle.class);

            furnitureMove = skin.get("furnituremove", ImageButton.ImageButtonStyle.class);
            furnitureRemove = skin.get("furnitureremove", ImageButton.ImageButtonStyle.class);

            loginButton = skin.get("login", ImageButton.ImageButtonStyle.class);
            loginGoogleButton = skin.get("logingoogle", ImageButton.ImageButtonStyle.class);

            xButton = skin.get("x", ImageButton.ImageButtonStyle.class);

            // The dialog button patches are scaled in place in the skin's cache, just before the
            // dialog text-button styles that follow are fetched.
            skin.getPatch("dialogbtnred").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbtndisabled").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbtngreen").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbtnblue").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbtndarkblue").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbtnredmore").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbtnpurple").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbtnlightblue").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbtnorange").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);

            facebookButton = skin.get("dialogfacebook", ImageTextButton.ImageTextButtonStyle.class);
            // Fonts are assigned in code rather than through the skin JSON. A Fonts field that is
            // still null at this point leaves the style without a font.
            facebookButton.font = Fonts.OpenSans_Bold_18;
            twitterButton = skin.get("dialogtwitter", ImageTextButton.ImageTextButtonStyle.class);
            twitterButton.font = Fonts.OpenSans_Bold_18;
            discordButton = skin.get("dialogdiscord", ImageTextButton.ImageTextButtonStyle.class);
            discordButton.font = Fonts.OpenSans_Bold_18;
            youtubeButton = skin.get("dialogyoutube", ImageTextButton.ImageTextButtonStyle.class);
            youtubeButton.font = Fonts.OpenSans_Bold_18;
            redditButton = skin.get("dialogreddit", ImageTextButton.ImageTextButtonStyle.class);
            redditButton.font = Fonts.OpenSans_Bold_18;
            cancelButton = skin.get("dialogcancel", ImageTextButton.ImageTextButtonStyle.class);
            cancelButton.font = Fonts.OpenSans_Bold_24;
            acceptButton = skin.get("dialogaccept", ImageTextButton.ImageTextButtonStyle.class);
            acceptButton.font = Fonts.OpenSans_Bold_24;
            videoButton = skin.get("dialogvideo", ImageTextButton.ImageTextButtonStyle.class);
            videoButton.font = Fonts.OpenSans_Bold_24;

            // The "achcollect" patch is scaled, but the style itself is looked up under the key
            // "collect".
            skin.getPatch("achcollect").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            achcollect = skin.get("collect", TextButton.TextButtonStyle.class);
            achcollect.font = Fonts.OpenSans_Bold_18;
            googlesignin = skin.get("googlesignin", TextButton.TextButtonStyle.class);
            googlesignin.font = Fonts.OpenSans_Bold_24;

            changename = skin.get("changename", TextButton.TextButtonStyle.class);
            changename.font = Fonts.OpenSans_Bold_24;

            skin.getPatch("pianotilesline").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);

            // The patch is scaled before the "furniture" style is fetched and its font assigned.
            skin.getPatch("furniturecontrolmiddlebutton").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            furnitureButton = skin.get("furniture", TextButton.TextButtonStyle.class);
            furnitureButton.font = Fonts.OpenSans_Bold_24;

            circle = skin.getSprite("circle");
            menuPageDot = skin.getSprite("menuPageDot");

            skin.getPatch("slider").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("achbarbg").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("achbar").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);

            // Only this slider's background and knobBefore receive a minimum height, and that
            // height is truncated to an int. With SCALE_Y 1.5 it is 27, not 27.0 carried through
            // as a float.
            achSlider = skin.get("ach", Slider.SliderStyle.class);

            achSlider.background.setMinHeight((int) (18 * PocketLife.SCALE_Y));
            achSlider.knobBefore.setMinHeight((int) (18 * PocketLife.SCALE_Y));

            // The sound slider uses the skin's default horizontal style. Its knob is set to 60 by
            // 60 scaled units and its track to 20 scaled units tall, with no truncation.
            soundSlider = skin.get("default-horizontal", Slider.SliderStyle.class);
            soundSlider.knob.setMinHeight(60 * PocketLife.SCALE_Y);
            soundSlider.knob.setMinWidth(60 * PocketLife.SCALE_Y);
            soundSlider.background.setMinHeight(20 * PocketLife.SCALE_Y);
            soundSlider.knobBefore.setMinHeight(20 * PocketLife.SCALE_Y);

            skin.getPatch("dialogtop").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("dialogbottom").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            dialogTop = skin.getDrawable("dialogtop");
            dialogBottom = skin.getDrawable("dialogbottom");

            skin.getPatch("langmid").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            langmid = skin.getDrawable("langmid");

            skin.getPatch("achpanel").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            achpanel = skin.getDrawable("achpanel");

            topPlaceBg = skin.getDrawable("topPlaceBg");
            mugshotPolaroidBg = skin.getDrawable("mugshotPolaroidBg");
            mugshotPolaroidSignBg = skin.getDrawable("mugshotPolaroidSignBg");
            skin.getPatch("mugshotPolaroidNametagBg").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            mugshotPolaroidNametagBg = new NinePatchDrawable(skin.getPatch("mugshotPolaroidNametagBg"));

            sleepButton = skin.get("sleep", ImageTextButton.ImageTextButtonStyle.class);
            sleepButton.font = Fonts.OpenSans_Bold_48;
            eatButton = skin.get("eat", ImageTextButton.ImageTextButtonStyle.class);
            eatButton.font = Fonts.OpenSans_Bold_18;
            homeButton = skin.get("home", ImageTextButton.ImageTextButtonStyle.class);
            homeButton.font = Fonts.OpenSans_Bold_48;
            workButton = skin.get("work", ImageTextButton.ImageTextButtonStyle.class);
            workButton.font = Fonts.OpenSans_Bold_48;
            arrowLeft = skin.get("arrowleft", ImageButton.ImageButtonStyle.class);
            arrowRight = skin.get("arrowright", ImageButton.ImageButtonStyle.class);
            arrowLeftFurniture = skin.get("furnitureleft", ImageButton.ImageButtonStyle.class);
            arrowRightFurniture = skin.get("furnitureright", ImageButton.ImageButtonStyle.class);

            skin.getPatch("squarebutton").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("squarebuttonnosides").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("input").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("roundbutton").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("transbuttonbottom").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            skin.getPatch("transbuttontop").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);

            transButtonBottom = skin.get("transbottom", TextButton.TextButtonStyle.class);
            transButtonBottom.font = Fonts.OpenSans_Bold_24;
            transButtonTop = skin.get("transtop", TextButton.TextButtonStyle.class);
            transButtonTop.font = Fonts.OpenSans_Bold_24;

            checkBoxStyle = skin.get("default", CheckBox.CheckBoxStyle.class);
            // Both the checked and unchecked box drawables are set to a 48-unit square, so
            // toggling the box does not change the widget's size.
            checkBoxStyle.checkboxOff.setMinHeight(PocketLife.SCALE_Y * 48f);
            checkBoxStyle.checkboxOff.setMinWidth(PocketLife.SCALE_Y * 48f);
            checkBoxStyle.checkboxOn.setMinHeight(PocketLife.SCALE_Y * 48f);
            checkBoxStyle.checkboxOn.setMinWidth(PocketLife.SCALE_Y * 48f);
            checkBoxStyle.font = Fonts.OpenSans_Bold_18;

            textField = skin.get("default", TextField.TextFieldStyle.class);
            textField.font = Fonts.OpenSans_Regular_18;
            // Sets the background's left and right padding to 20 and 65 scaled units. The wider
            // right padding keeps typed text clear of that side of the field.
            textField.background.setLeftWidth(20 * PocketLife.SCALE_Y);
            textField.background.setRightWidth(65 * PocketLife.SCALE_Y);

            transBlack30 = skin.getDrawable("transblack30");
            transBlack50 = skin.getDrawable("transblack50");
            dailyGiftFutureBg = skin.getDrawable("dailyGiftFutureBg");
            craftingQCurrent = skin.getDrawable("craftingQCurrent");
            craftingQOther = skin.getDrawable("craftingQOther");
            newspaperBg = skin.getDrawable("newspaperBg");
            fortunePig = skin.getDrawable("fortunePig");
            chartDown = skin.getDrawable("chartDown");
            newspaperIconBg = skin.getDrawable("newspaperIconBg");
            chartUp = skin.getDrawable("chartUp");
            crafts_fishing = skin.getDrawable("fishing");
            crafts_woodcutting = skin.getDrawable("woodcutting");
            crafts_mining = skin.getDrawable("mining");
            crafts_thieving = skin.getDrawable("thieving");
            diamond = skin.getDrawable("diamond");
            shopping_cart = skin.getDrawable("shopping_cart");
            member_badge = skin.getDrawable("member_badge");
            video = skin.getDrawable("video");
            // transTexture comes from the atlas region "trans". This is a different object from
            // trans, which wraps the code-built white texture.
            transTexture = skin.getDrawable("trans");
            transImage = new Image(transTexture);

            hurt = skin.getSprite("hurt");

            textFieldTrans = skin.get("trans", TextField.TextFieldStyle.class);
            textFieldTrans.font = Fonts.OpenSans_Regular_18;

            // The scroll patch is scaled before the default scroll-pane style is fetched, and that
            // style's vertical knob is then given a minimum width of 13 scaled units.
            skin.getPatch("scroll").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            scrollPaneStyle = skin.get("default", ScrollPane.ScrollPaneStyle.class);
            scrollPaneStyle.vScrollKnob.setMinWidth(13 * PocketLife.SCALE_Y);

            scrollPaneStyleInterior = skin.get("interior", ScrollPane.ScrollPaneStyle.class);

            pinkTextButton = skin.get("pink", TextButton.TextButtonStyle.class);
            pinkTextButton.font = Fonts.OpenSans_Bold_24;
            squareButton = skin.get("square", TextButton.TextButtonStyle.class);
            squareButton.font = Fonts.OpenSans_Bold_24;

            repbar = skin.getSprite("repbar");
            reppos = skin.getSprite("reppos");
            repslide = skin.getSprite("repslide");

            line = skin.getSprite("line");
            // Only the vertical scale changes, so the line stretches to any width while its
            // thickness follows screen scale. The sprite's size is left untouched, and the scale
            // takes effect when the sprite is drawn.
            line.setScale(1, PocketLife.SCALE_Y);
            linesolid = skin.getSprite("linesolid");
            linesolid.setScale(1, PocketLife.SCALE_Y);
            key = skin.getSprite("key");
            user = skin.getSprite("user");
            email = skin.getSprite("email");
            arrow = skin.getSprite("arrow1");
            // The arrow is halved and then screen-scaled. For example, a 64-pixel arrow with
            // SCALE_Y 2 stays 64 pixels.
            arrow.setSize(arrow.getWidth() / 2f * PocketLife.SCALE_Y, arrow.getHeight() / 2f * PocketLife.SCALE_Y);

            pianotilesline = skin.getSprite("pianotilesline");
            pianotilesline.setScale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);

            skin.getPatch("inputtop").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            // A new NinePatchDrawable reads the patch's sizes when it is built, so scaling the
            // patch first is what gives this drawable its scaled borders.
            inputTop = new NinePatchDrawable(skin.getPatch("inputtop"));

            notificationCircle = skin.getDrawable("notificationcircle");
            skin.getPatch("notificationright").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            notificationRight = new NinePatchDrawable(skin.getPatch("notificationright"));

            skin.getPatch("buffBorderBlack").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            buffBorderBlack = new NinePatchDrawable(skin.getPatch("buffBorderBlack"));
            skin.getPatch("buffBorderWhite").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            buffBorderWhite = new NinePatchDrawable(skin.getPatch("buffBorderWhite"));

            skin.getPatch("furniturecontrollog").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            furnitureControlLog = new NinePatchDrawable(skin.getPatch("furniturecontrollog"));

            skin.getPatch("dailyrewardbar0").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            dailyrewardbar0 = new NinePatchDrawable(skin.getPatch("dailyrewardbar0"));

            skin.getPatch("dailyrewardbar1").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            dailyrewardbar1 = new NinePatchDrawable(skin.getPatch("dailyrewardbar1"));

            skin.getPatch("whitecircle").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            whitecircle = new NinePatchDrawable(skin.getPatch("whitecircle"));
            // tint returns a new drawable holding a blue-tinted copy of the patch, so whitecircle
            // itself stays white.
            bluecircle = whitecircle.tint(FlatColors.BLUE);

            skin.getPatch("newspaperRectBg").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            newspaperRectBg = new NinePatchDrawable(skin.getPatch("newspaperRectBg"));

            skin.getPatch("questInsideBg").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            questInsideBg = new NinePatchDrawable(skin.getPatch("questInsideBg"));

            skin.getPatch("questTitleBg0").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            questTitleBg0 = new NinePatchDrawable(skin.getPatch("questTitleBg0"));
            skin.getPatch("questTitleBg1").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            questTitleBg1 = new NinePatchDrawable(skin.getPatch("questTitleBg1"));

            skin.getPatch("dailyGiftLabelBgGreen").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            dailyGiftLabelBgGreen = new NinePatchDrawable(skin.getPatch("dailyGiftLabelBgGreen"));

            skin.getPatch("dailyGiftLabelBgGrey").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            dailyGiftLabelBgGrey = new NinePatchDrawable(skin.getPatch("dailyGiftLabelBgGrey"));

            skin.getPatch("leaderboard0").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            leaderboard0 = new NinePatchDrawable(skin.getPatch("leaderboard0"));

            skin.getPatch("leaderboard1").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            leaderboard1 = new NinePatchDrawable(skin.getPatch("leaderboard1"));

            skin.getPatch("leaderboard2").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            leaderboard2 = new NinePatchDrawable(skin.getPatch("leaderboard2"));

            skin.getPatch("leaderboard3").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            leaderboard3 = new NinePatchDrawable(skin.getPatch("leaderboard3"));

            skin.getPatch("leaderboard4").scale(PocketLife.SCALE_Y, PocketLife.SCALE_Y);
            leaderboard4 = new NinePatchDrawable(skin.getPatch("leaderboard4"));

            // These label styles are built here from fonts and white text, not read from the skin,
            // so they are separate objects from any skin label styles.
            label_48 = new Label.LabelStyle(Fonts.OpenSans_Bold_48, Color.WHITE);
            label_24 = new Label.LabelStyle(Fonts.OpenSans_Bold_24, Color.WHITE);
            label_18 = new Label.LabelStyle(Fonts.OpenSans_Bold_18, Color.WHITE);
            label_14 = new Label.LabelStyle(Fonts.OpenSans_Bold_14, Color.WHITE);
            label_14_semiBold = new Label.LabelStyle(Fonts.OpenSans_SemiBold_14, Color.WHITE);

            // The template character region used as the base layer in getCharacterPhoto. Its
            // region size also sets the size of the composed photo.
            charSprite = new CustomImage(skin.getSprite("template"));
            property_private = new Image(skin.getSprite("private"));

            degree0 = new Image(skin.getSprite("degree0"));
            degree1 = new Image(skin.getSprite("degree1"));
            degree2 = new Image(skin.getSprite("degree2"));

            face_foodPoisoning = new Image(skin.getSprite("faceFoodPoisoning"));
            // Unlike the item origins set in loadItemImages, these face origins are plain pixel
            // values and are not multiplied by SCALE_Y.
            face_foodPoisoning.setSize(face_foodPoisoning.getWidth() * PocketLife.SCALE_Y, face_foodPoisoning.getHeight() * PocketLife.SCALE_Y);
            face_foodPoisoning.setOriginX(0);
            face_foodPoisoning.setOriginY(-93);
            face_fever = new Image(skin.getSprite("faceFever"));
            face_fever.setSize(face_fever.getWidth() * PocketLife.SCALE_Y, face_fever.getHeight() * PocketLife.SCALE_Y);
            face_fever.setOriginX(-1);
            face_fever.setOriginY(-61);

            heatbar = new Image(skin.getSprite("heatbar"));
            fire = new Image(skin.getSprite("fire"));
            cop = new Image(skin.getSprite("cop"));

            // Must run after the skin is loaded, because every item image is read from it. Other
            // code that needs items_images can only rely on it after init reaches this call.
            loadItemImages();

            jobs_images.add(new Image(skin.getSprite("dishwasher")));
            jobs_images.add(new Image(skin.getSprite("cashier")));
            jobs_images.add(new Image(skin.getSprite("linecook")));
            jobs_images.add(new Image(skin.getSprite("waiter")));
            jobs_images.add(new Image(skin.getSprite("janitor")));
            jobs_images.add(new Image(skin.getSprite("assistantmanager")));
            jobs_images.add(new Image(skin.getSprite("cosmetologist")));
            jobs_images.add(new Image(skin.getSprite("receptionist")));
            jobs_images.add(new Image(skin.getSprite("chef")));
            jobs_images.add(new Image(skin.getSprite("garbageman")));
            jobs_images.add(new Image(skin.getSprite("mechanic")));
            jobs_images.add(new Image(skin.getSprite("truckdriver")));
            jobs_images.add(new Image(skin.getSprite("salesman")));
            jobs_images.add(new Image(skin.getSprite("realestate")));
            jobs_images.add(new Image(skin.getSprite("manager")));
            jobs_images.add(new Image(skin.getSprite("substitute1")));
            jobs_images.add(new Image(skin.getSprite("teacher1")));
            jobs_images.add(new Image(skin.getSprite("professor1")));
            jobs_images.add(new Image(skin.getSprite("substitute2")));
            jobs_images.add(new Image(skin.getSprite("teacher2")));
            jobs_images.add(new Image(skin.getSprite("professor2")));
            jobs_images.add(new Image(skin.getSprite("substitute3")));
            jobs_images.add(new Image(skin.getSprite("teacher3")));
            jobs_images.add(new Image(skin.getSprite("professor3")));
            jobs_images.add(new Image(skin.getSprite("substitute4")));
            jobs_images.add(new Image(skin.getSprite("teacher4")));
            jobs_images.add(new Image(skin.getSprite("professor4")));
            jobs_images.add(new Image(skin.getSprite("pickpocket")));
            jobs_images.add(new Image(skin.getSprite("cargastheft")));
            jobs_images.add(new Image(skin.getSprite("cartheft")));
            jobs_images.add(new Image(skin.getSprite("jeweltheft")));
            jobs_images.add(new Image(skin.getSprite("bankrobbery")));

            // Each effect loads its definition file from internal storage and resolves its
            // particle images relative to the internal root, given here as an empty path.
            confetti1 = new ParticleEffect();
            confetti1.load(Gdx.files.internal("confetti1"), Gdx.files.internal(""));
            confetti2 = new ParticleEffect();
            confetti2.load(Gdx.files.internal("confetti2"), Gdx.files.internal(""));
            confetti3 = new ParticleEffect();
            confetti3.load(Gdx.files.internal("confetti3"), Gdx.files.internal(""));

            // The particle size, velocity and spawn dimensions grow with screen scale, plus an
            // extra 1.5x. With SCALE_Y 1 the effect is drawn at 1.5x its authored size.
            confetti1.scaleEffect(PocketLife.SCALE_Y * 1.5f);
            confetti2.scaleEffect(PocketLife.SCALE_Y * 1.5f);
            confetti3.scaleEffect(PocketLife.SCALE_Y * 1.5f);

            enchant_particle_yellow = new ParticleEffect();
            enchant_particle_yellow.load(Gdx.files.internal("enchant_particle_yellow"), Gdx.files.internal(""));
            enchant_particle_yellow.scaleEffect(PocketLife.SCALE_Y * 1.5f);

            enchant_particle_red = new ParticleEffect();
            enchant_particle_red.load(Gdx.files.internal("enchant_particle_red"), Gdx.files.internal(""));
            enchant_particle_red.scaleEffect(PocketLife.SCALE_Y * 1.5f);

            enchant_particle_blue = new ParticleEffect();
            enchant_particle_blue.load(Gdx.files.internal("enchant_particle_blue"), Gdx.files.internal(""));
            enchant_particle_blue.scaleEffect(PocketLife.SCALE_Y * 1.5f);

            enchant_particle_orange = new ParticleEffect();
            enchant_particle_orange.load(Gdx.files.internal("enchant_particle_orange"), Gdx.files.internal(""));
            enchant_particle_orange.scaleEffect(PocketLife.SCALE_Y * 1.5f);

            enchant_particle_green = new ParticleEffect();
            enchant_particle_green.load(Gdx.files.internal("enchant_particle_green"), Gdx.files.internal(""));
            enchant_particle_green.scaleEffect(PocketLife.SCALE_Y * 1.5f);
        }
    }

    /**
     * Appends every item image to items_images in a fixed order, then builds the parallel size
     * table and loads the stock images. The position of each add is its index, read elsewhere as
     * item id - 1, so inserting or removing an add shifts every later item. It does not clear the
     * lists, so calling it a second time appends a second copy.
     */
    public static void loadItemImages() {
        // The paint bucket regions must be set before the first makePaintBucketImage call further
        // down. Otherwise that call would receive null regions.
        drawable_paint_bucket0 = skin.getSprite("paintBucket0");
        drawable_paint_bucket1 = skin.getSprite("paintBucket1");

        items_images.add(new CustomImage(skin.getSprite("sandwich")));

        items_images.add(new CustomImage(skin.getSprite("chips")));
        items_images.add(new CustomImage(skin.getSprite("H0")));
        // Shifts the image horizontally so it sits centred against the image at index 2, the first
        // image of this series, using half the width difference scaled by SCALE_Y. For the image
        // at index 2 itself the result is 0. A later one 10 pixels narrower gets 10 / 2 * SCALE_Y.
        items_images.get(items_images.size() - 1).setOriginX((items_images.get(2).getWidth() - items_images.get(items_images.size() - 1).getWidth()) / 2f * PocketLife.SCALE_Y);
        // Origins are stored pre-multiplied by SCALE_Y. getCharacterPhoto divides some of them
        // back by SCALE_Y to get atlas-pixel offsets.
        items_images.get(items_images.size() - 1).setOriginY(16 * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("S0")));
        items_images.add(new CustomImage(skin.getSprite("P0")));
        // The P-series images get a half-pixel horizontal nudge, stored scaled like the other
        // origins.
        items_images.get(items_images.size() - 1).setOriginX(0.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("H1")));
        items_images.get(items_images.size() - 1).setOriginX((items_images.get(2).getWidth() - items_images.get(items_images.size() - 1).getWidth()) / 2f * PocketLife.SCALE_Y);
        items_images.get(items_images.size() - 1).setOriginY(16 * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("H2")));
        items_images.add(new CustomImage(skin.getSprite("H3")));
        items_images.get(items_images.size() - 1).setOriginY(2f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("S1")));
        items_images.add(new CustomImage(skin.getSprite("S2")));
        items_images.add(new CustomImage(skin.getSprite("S3")));
        items_images.add(new CustomImage(skin.getSprite("P1")));
        items_images.get(items_images.size() - 1).setOriginX(0.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("P2")));
        items_images.get(items_images.size() - 1).setOriginX(0.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("P3")));
        items_images.get(items_images.size() - 1).setOriginX(0.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("fridge0")));
        // Furniture images such as fridges, beds and doors get large fixed offsets. These are
        // stored as origins, pre-multiplied by SCALE_Y, in the same way as the clothing
        // adjustments.
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("bed0")));
        items_images.get(items_images.size() - 1).setOriginX(35f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("fried-chicken")));
        items_images.add(new CustomImage(skin.getSprite("meat")));
        items_images.add(new CustomImage(skin.getSprite("pizza")));
        items_images.add(new CustomImage(skin.getSprite("ramen")));
        items_images.add(new CustomImage(skin.getSprite("H4")));
        items_images.get(items_images.size() - 1).setOriginY(30 * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("H5")));
        items_images.get(items_images.size() - 1).setOriginY(28 * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("H6")));
        items_images.get(items_images.size() - 1).setOriginY(14 * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("H7")));
        items_images.get(items_images.size() - 1).setOriginY(2 * PocketLife.SCALE_Y);
        items_images.get(items_images.size() - 1).setOriginX(3 * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("P4")));
        items_images.get(items_images.size() - 1).setOriginY(136f * PocketLife.SCALE_Y);
        items_images.get(items_images.size() - 1).setOriginX(0.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("P5")));
        items_images.get(items_images.size() - 1).setOriginX(0.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("P6")));
        items_images.get(items_images.size() - 1).setOriginX(0.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("P7")));
        items_images.get(items_images.size() - 1).setOriginX(0.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("S4")));
        items_images.get(items_images.size() - 1).setOriginY(8.5f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("S5")));
        items_images.add(new CustomImage(skin.getSprite("S6")));
        items_images.add(new CustomImage(skin.getSprite("S7")));
        items_images.get(items_images.size() - 1).setOriginY(29 * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("intelligence0")));
        items_images.add(new CustomImage(skin.getSprite("intelligence1")));
        items_images.add(new CustomImage(skin.getSprite("intelligence2")));
        items_images.add(new CustomImage(skin.getSprite("charisma0")));
        items_images.add(new CustomImage(skin.getSprite("charisma1")));
        items_images.add(new CustomImage(skin.getSprite("charisma2")));
        items_images.add(new CustomImage(skin.getSprite("bed1")));
        items_images.get(items_images.size() - 1).setOriginX(35f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("bed2")));
        items_images.get(items_images.size() - 1).setOriginX(35f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("fridge1")));
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("fridge2")));
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("speed0")));
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("speed1")));
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("punchingbag0")));
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("punchingbag1")));
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("barbell0")));
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("barbell1")));
        items_images.get(items_images.size() - 1).setOriginX(-45f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("S8")));
        items_images.get(items_images.size() - 1).setOriginY(0f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("P8")));
        items_images.get(items_images.size() - 1).setOriginY(178f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("door0")));
        items_images.get(items_images.size() - 1).setOriginX(35f * PocketLife.SCALE_Y);
        items_images.get(items_images.size() - 1).setOriginY(40f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("bookshelf0")));
        items_images.add(new CustomImage(skin.getSprite("bookshelf1")));
        items_images.add(new CustomImage(skin.getSprite("bookshelf2")));
        items_images.add(new CustomImage(skin.getSprite("H8")));
        items_images.get(items_images.size() - 1).setOriginY(14f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("S9")));
        items_images.add(new CustomImage(skin.getSprite("P9")));
        items_images.get(items_images.size() - 1).setOriginX(-12f * PocketLife.SCALE_Y);
        // Adding null instead of skipping keeps every later image at its expected index. The size
        // loop further down records (0, 0) for this slot.
        items_images.add(null); // slot without an image
        items_images.add(new CustomImage(skin.getSprite("S10")));
        items_images.add(new CustomImage(skin.getSprite("P10")));
        items_images.add(new CustomImage(skin.getSprite("S11")));
        items_images.add(new CustomImage(skin.getSprite("P11")));
        items_images.add(new CustomImage(skin.getSprite("H9")));
        items_images.get(items_images.size() - 1).setOriginX(-1f * PocketLife.SCALE_Y);
        items_images.get(items_images.size() - 1).setOriginY(-25f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("H10")));
        items_images.get(items_images.size() - 1).setOriginY(42f * PocketLife.SCALE_Y);
        items_images.add(new CustomImage(skin.getSprite("antibiotics_fever")));
        items_images.add(new CustomImage(skin.getSprite("antibiotics_foodpoisoning")));

        items_images.add(new CustomImage(skin.getSprite("H11")));
        items_images.get(items_images.size() - 1).setOriginX(4f * PocketLife.SCALE_Y);
        items_images.get(items_images.size() - 1).setOriginY(15f * PocketLife.SCALE_Y);

        items_images.add(new CustomImage(skin.getSprite("S12")));
        items_images.add(new CustomImage(skin.getSprite("P12")));
        items_images.add(new CustomImage(skin.getSprite("H12")));
        items_images.add(new CustomImage(skin.getSprite("S13")));
        items_images.add(new CustomImage(skin.getSprite("P13")));

        items_images.add(new CustomImage(skin.getSprite("fabric")));
        // Each tinted fabric is a separate CustomImage over the same region with its actor colour
        // set. The tint is applied at draw time and no new texture is made.
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_YELLOW));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_LIGHT_BLUE));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_GREEN));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_BLACK));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_DARK_BLUE));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_RED));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_BRIGHT_BLUE));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_ORANGE));

        // Unlike the fabrics, each paint bucket is baked into its own new texture by pixel
        // composition, so its colour is part of the image and is not just an actor tint.
        items_images.add(makePaintBucketImage(FlatColors.P_YELLOW));
        items_images.add(makePaintBucketImage(FlatColors.P_LIGHT_BLUE));
        items_images.add(makePaintBucketImage(FlatColors.P_GREEN));
        items_images.add(makePaintBucketImage(FlatColors.P_BLACK));
        items_images.add(makePaintBucketImage(FlatColors.P_DARK_BLUE));
        items_images.add(makePaintBucketImage(FlatColors.P_RED));
        items_images.add(makePaintBucketImage(FlatColors.P_BRIGHT_BLUE));
        items_images.add(makePaintBucketImage(FlatColors.P_ORANGE));

        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_LIGHT_BROWN));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_GREY));
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("fabric")), FlatColors.P_CYAN));

        items_images.add(makePaintBucketImage(FlatColors.P_LIGHT_BROWN));
        items_images.add(makePaintBucketImage(FlatColors.P_GREY));
        items_images.add(makePaintBucketImage(FlatColors.P_CYAN));

        // Each egg gets its colour both through tintCustomImage and through the setColor on the
        // next line. Both set the same actor colour.
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("egg0")), FlatColors.BRONZE));
        items_images.get(items_images.size() - 1).setColor(FlatColors.BRONZE);
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("egg0")), Color.WHITE));
        items_images.get(items_images.size() - 1).setColor(Color.WHITE);
        items_images.add(tintCustomImage(new CustomImage(skin.getSprite("egg0")), FlatColors.P_YELLOW));
        items_images.get(items_images.size() - 1).setColor(FlatColors.P_YELLOW);

        items_images.add(new CustomImage(skin.getSprite("pet0")));
        items_images.add(new CustomImage(skin.getSprite("pet1")));

        items_images.add(new CustomImage(skin.getSprite("petleaf0")));
        items_images.add(new CustomImage(skin.getSprite("petleaf1")));
        items_images.add(new CustomImage(skin.getSprite("petleaf2")));

        items_images.add(new CustomImage(skin.getSprite("pet2")));
        items_images.add(new CustomImage(skin.getSprite("pet3")));
        items_images.add(new CustomImage(skin.getSprite("pet4")));
        items_images.add(new CustomImage(skin.getSprite("pet5")));
        items_images.add(new CustomImage(skin.getSprite("pet6")));
        items_images.add(new CustomImage(skin.getSprite("pet7")));
        items_images.add(new CustomImage(skin.getSprite("pet8")));
        items_images.add(new CustomImage(skin.getSprite("pet9")));
        items_images.add(new CustomImage(skin.getSprite("pet10")));

        items_images.add(new CustomImage(skin.getSprite("energydrink0")));
        items_images.add(new CustomImage(skin.getSprite("energydrink1")));
        items_images.add(new CustomImage(skin.getSprite("energydrink2")));
        items_images.add(new CustomImage(skin.getSprite("energydrink3")));
        items_images.add(new CustomImage(skin.getSprite("energydrink4")));
        items_images.add(new CustomImage(skin.getSprite("energydrink5")));

        items_images.add(new CustomImage(skin.getSprite("fish_sardine")));
        items_images.add(new CustomImage(skin.getSprite("fish_sardine_cooked")));
        items_images.add(new CustomImage(skin.getSprite("fish_sardine_burned")));
        items_images.add(new CustomImage(skin.getSprite("fish_trout")));
        items_images.add(new CustomImage(skin.getSprite("fish_trout_cooked")));
        items_images.add(new CustomImage(skin.getSprite("fish_trout_burned")));

        items_images.add(new CustomImage(skin.getSprite("rock_bronze")));
        items_images.add(new CustomImage(skin.getSprite("rock_silver")));
        items_images.add(new CustomImage(skin.getSprite("rock_gold")));
        items_images.add(new CustomImage(skin.getSprite("rock_diamond")));

        items_images.add(new CustomImage(skin.getSprite("bar_bronze")));
        items_images.add(new CustomImage(skin.getSprite("bar_silver")));
        items_images.add(new CustomImage(skin.getSprite("bar_gold")));
        items_images.add(new CustomImage(skin.getSprite("bar_diamond")));

        items_images.add(new CustomImage(skin.getSprite("wood_normal")));
        items_images.add(new CustomImage(skin.getSprite("wood_oak")));
        items_images.add(new CustomImage(skin.getSprite("wood_willow")));
        items_images.add(new CustomImage(skin.getSprite("wood_maple")));

        items_images.add(new CustomImage(skin.getSprite("fishingrod_bronze")));
        items_images.add(new CustomImage(skin.getSprite("fishingrod_silver")));
        items_images.add(new CustomImage(skin.getSprite("fishingrod_gold")));
        items_images.add(new CustomImage(skin.getSprite("fishingrod_diamond")));

        items_images.add(new CustomImage(skin.getSprite("pickaxe_bronze")));
        items_images.add(new CustomImage(skin.getSprite("pickaxe_silver")));
        items_images.add(new CustomImage(skin.getSprite("pickaxe_gold")));
        items_images.add(new CustomImage(skin.getSprite("pickaxe_diamond")));

        items_images.add(new CustomImage(skin.getSprite("axe_bronze")));
        items_images.add(new CustomImage(skin.getSprite("axe_silver")));
        items_images.add(new CustomImage(skin.getSprite("axe_gold")));
        items_images.add(new CustomImage(skin.getSprite("axe_diamond")));

        items_images.add(new CustomImage(skin.getSprite("lighter")));

        items_images.add(new CustomImage(skin.getSprite("rune_energy")));
        items_images.add(new CustomImage(skin.getSprite("rune_hunger")));
        items_images.add(new CustomImage(skin.getSprite("rune_health")));
        items_images.add(new CustomImage(skin.getSprite("rune_studying")));
        items_images.add(new CustomImage(skin.getSprite("rune_work")));
        items_images.add(new CustomImage(skin.getSprite("rune_crafting")));
        items_images.add(new CustomImage(skin.getSprite("rune_fishing")));
        items_images.add(new CustomImage(skin.getSprite("rune_mining")));
        items_images.add(new CustomImage(skin.getSprite("rune_woodcutting")));

        items_images.add(new CustomImage(skin.getSprite("pot_weed")));
        items_images.add(new CustomImage(skin.getSprite("seeds_weed")));
        items_images.add(new CustomImage(skin.getSprite("pot")));
        items_images.add(new CustomImage(skin.getSprite("pot_weed2")));
        items_images.add(new CustomImage(skin.getSprite("seeds_weed2")));
        items_images.add(new CustomImage(skin.getSprite("pot_weed3")));
        items_images.add(new CustomImage(skin.getSprite("seeds_weed3")));

        items_images.add(new CustomImage(skin.getSprite("pot_broccoli")));
        items_images.add(new CustomImage(skin.getSprite("seeds_broccoli")));

        items_images.add(new CustomImage(skin.getSprite("pot_carrot")));
        items_images.add(new CustomImage(skin.getSprite("seeds_carrot")));

        items_images.add(new CustomImage(skin.getSprite("pot_tomatoe")));
        items_images.add(new CustomImage(skin.getSprite("seeds_tomatoe")));

        items_images.add(new CustomImage(skin.getSprite("pot_mushroom")));
        items_images.add(new CustomImage(skin.getSprite("seeds_mushroom")));

        items_images.add(new CustomImage(skin.getSprite("diamondItem")));
        items_images.add(new CustomImage(skin.getSprite("rune_gardening")));

        items_images.add(new CustomImage(skin.getSprite("door1")));
        items_images.add(new CustomImage(skin.getSprite("door2")));

        // door1 and door2 are adjusted after both have been added, so the last and second-to-last
        // slots both receive the same door offsets.
        items_images.get(items_images.size() - 1).setOriginX(35f * PocketLife.SCALE_Y);
        items_images.get(items_images.size() - 1).setOriginY(40f * PocketLife.SCALE_Y);

        items_images.get(items_images.size() - 2).setOriginX(35f * PocketLife.SCALE_Y);
        items_images.get(items_images.size() - 2).setOriginY(40f * PocketLife.SCALE_Y);

        items_images.add(new CustomImage(skin.getSprite("water_can")));
        items_images.add(new CustomImage(skin.getSprite("desk")));
        items_images.get(items_images.size() - 1).setOriginX(35f * PocketLife.SCALE_Y);

        items_images.add(new CustomImage(skin.getSprite("fish_cod")));
        items_images.add(new CustomImage(skin.getSprite("fish_cod_cooked")));
        items_images.add(new CustomImage(skin.getSprite("fish_cod_burned")));

        items_images.add(new CustomImage(skin.getSprite("fish_herring")));
        items_images.add(new CustomImage(skin.getSprite("fish_herring_cooked")));
        items_images.add(new CustomImage(skin.getSprite("fish_herring_burned")));

        items_images.add(new CustomImage(skin.getSprite("fish_mackerel")));
        items_images.add(new CustomImage(skin.getSprite("fish_mackerel_cooked")));
        items_images.add(new CustomImage(skin.getSprite("fish_mackerel_burned")));

        items_images.add(new CustomImage(skin.getSprite("fish_salmon")));
        items_images.add(new CustomImage(skin.getSprite("fish_salmon_cooked")));
        items_images.add(new CustomImage(skin.getSprite("fish_salmon_burned")));

        items_images.add(new CustomImage(skin.getSprite("fish_tuna")));
        items_images.add(new CustomImage(skin.getSprite("fish_tuna_cooked")));
        items_images.add(new CustomImage(skin.getSprite("fish_tuna_burned")));

        items_images.add(new CustomImage(skin.getSprite("bacon")));

        items_images.add(new CustomImage(skin.getSprite("bread")));

        items_images.add(new CustomImage(skin.getSprite("salad")));

        items_images.add(new CustomImage(skin.getSprite("trianglesandwich")));

        // Runs only after every item has been added, so the size table has exactly one entry per
        // slot. Each entry is the image size times SCALE_Y, and null slots get a zero vector so
        // the indices still line up.
        for (int i = 0; i < items_images.size(); i++) {
            if(items_images.get(i) == null){
                items_images_sizes.add(new Vector2(0, 0));
            } else {
                items_images_sizes.add(new Vector2(items_images.get(i).getWidth() * PocketLife.SCALE_Y, items_images.get(i).getHeight() * PocketLife.SCALE_Y));
            }
        }

        // Stock images go into their own list after the size loop, so items_images_sizes has no
        // entries for them.
        companyStocks_images.add(new CustomImage(skin.getSprite("stocks_google")));
        companyStocks_images.add(new CustomImage(skin.getSprite("stocks_apple")));
        companyStocks_images.add(new CustomImage(skin.getSprite("tesla")));
        companyStocks_images.add(new CustomImage(skin.getSprite("stocks_facebook")));
        companyStocks_images.add(new CustomImage(skin.getSprite("stocks_twitter")));
        companyStocks_images.add(new CustomImage(skin.getSprite("microsoft")));
        companyStocks_images.add(new CustomImage(skin.getSprite("starbucks")));
    }

    /**
     * Composes the bucket body, drawn first in white, with the second bucket region tinted
     * topColor and drawn over it. The second region is drawn after the first, so it covers the
     * body wherever it is opaque.
     */
    public static CustomImage makePaintBucketImage(Color topColor) {
        return TextureManager.combineCustomImages(
                TextureManager.drawable_paint_bucket0, Color.WHITE,
                TextureManager.drawable_paint_bucket1, topColor);
    }

    /**
     * Builds a new texture the size of the first region. Each region's whole texture page is
     * copied into it, after overlay multiplies the page's RGB channels by the given colour, and
     * the second page is drawn after the first, so it lands on top. Both regions must come from
     * textures whose data can produce a pixmap.
     */
    public static CustomImage combineCustomImages(TextureRegion topTextureRegion, Color topColor, TextureRegion bottomTextureRegion, Color bottomColor) {
        // The canvas takes only the first region's dimensions, so any part of the second region
        // that extends beyond them is cut off.
        Pixmap pixmap = new Pixmap(topTextureRegion.getRegionWidth(), topTextureRegion.getRegionHeight(), Pixmap.Format.RGBA8888);

        // Texture data must be prepared before consumePixmap can return pixels. Data that is
        // already prepared is not prepared again.
        if (!topTextureRegion.getTexture().getTextureData().isPrepared())
            topTextureRegion.getTexture().getTextureData().prepare();
        Pixmap topPixmap = topTextureRegion.getTexture().getTextureData().consumePixmap();
        // overlay changes the consumed pixmap's own bytes. Color.rgba8888 packs the colour with
        // red in the highest byte, which is the layout overlay unpacks.
        TextureManager.overlay(topPixmap, Color.rgba8888(topColor));
        // Drawing the whole page at minus the region's position places the region's top-left pixel
        // at (0, 0). A region at (40, 10) shifts the page 40 pixels left and 10 up, and everything
        // outside the canvas is clipped.
        pixmap.drawPixmap(topPixmap, -topTextureRegion.getRegionX(), -topTextureRegion.getRegionY());
        // disposePixmap reports whether the caller owns the pixmap. It is freed only in that case,
        // so a pixmap the texture data keeps is not destroyed.
        if (topTextureRegion.getTexture().getTextureData().disposePixmap()) topPixmap.dispose();

        if (!bottomTextureRegion.getTexture().getTextureData().isPrepared())
            bottomTextureRegion.getTexture().getTextureData().prepare();
        Pixmap bottomPixmap = bottomTextureRegion.getTexture().getTextureData().consumePixmap();
        TextureManager.overlay(bottomPixmap, Color.rgba8888(bottomColor));
        // Pixmap blending defaults to source-over, so this second layer is blended over the first
        // wherever it is opaque.
        pixmap.drawPixmap(bottomPixmap, -bottomTextureRegion.getRegionX(), -bottomTextureRegion.getRegionY());
        if (bottomTextureRegion.getTexture().getTextureData().disposePixmap()) bottomPixmap.dispose();

        // The composed pixels are uploaded to a new texture, and the canvas pixmap is then freed.
        // The returned image owns a texture that is not part of the atlas.
        CustomImage image = new CustomImage(new Texture(pixmap));
        pixmap.dispose();
        return image;
    }

    /**
     * Same composition as combineCustomImages: canvas sized from the first region, overlay on each
     * page, second page drawn last. The only difference is that the result is wrapped in a plain
     * Image.
     */
    public static Image combineImages(TextureRegion topTextureRegion, Color topColor, TextureRegion bottomTextureRegion, Color bottomColor) {
        Pixmap pixmap = new Pixmap(topTextureRegion.getRegionWidth(), topTextureRegion.getRegionHeight(), Pixmap.Format.RGBA8888);

        if (!topTextureRegion.getTexture().getTextureData().isPrepared())
            topTextureRegion.getTexture().getTextureData().prepare();
        Pixmap topPixmap = topTextureRegion.getTexture().getTextureData().consumePixmap();
        TextureManager.overlay(topPixmap, Color.rgba8888(topColor));
        pixmap.drawPixmap(topPixmap, -topTextureRegion.getRegionX(), -topTextureRegion.getRegionY());
        if (topTextureRegion.getTexture().getTextureData().disposePixmap()) topPixmap.dispose();

        if (!bottomTextureRegion.getTexture().getTextureData().isPrepared())
            bottomTextureRegion.getTexture().getTextureData().prepare();
        Pixmap bottomPixmap = bottomTextureRegion.getTexture().getTextureData().consumePixmap();
        TextureManager.overlay(bottomPixmap, Color.rgba8888(bottomColor));
        pixmap.drawPixmap(bottomPixmap, -bottomTextureRegion.getRegionX(), -bottomTextureRegion.getRegionY());
        if (bottomTextureRegion.getTexture().getTextureData().disposePixmap()) bottomPixmap.dispose();

        Image image = new Image(new Texture(pixmap));
        pixmap.dispose();
        return image;
    }

    /**
     * Sets the actor colour, which multiplies the image's pixels at draw time, and returns the
     * same instance so it can be used inline in an add call.
     */
    public static CustomImage tintCustomImage(CustomImage image, Color topColor) {
        image.setColor(topColor);
        return image;
    }

    /**
     * The Image counterpart of tintCustomImage. It changes the passed image in place and returns
     * it.
     */
    public static Image tintImage(Image image, Color topColor) {
        image.setColor(topColor);
        return image;
    }

    /**
     * Draws only the bare template character, with no clothing layers.
     */
    public static Image getCharacterPhoto(float scale, int yOffset) {
        return getCharacterPhoto(null, null, null, scale, yOffset);
    }

    /**
     * Draws the template character, then the pants, shirt and hat in that order, so each later
     * layer covers the one before. scale shrinks or stretches heights only, while widths stay at
     * atlas size, and yOffset moves every layer down by that many pixels. Each item is looked up
     * at items_images index id - 1.
     */
    public static Image getCharacterPhoto(
            Item hat,
            Item shirt,
            Item pants,
            float scale,
            int yOffset) {

        // The canvas matches the template region. Because Pixmap coordinates start at the
        // top-left, a larger y places a layer lower on the canvas.
        Pixmap pixmap = new Pixmap(charSprite.getTextureRegion().getRegionWidth(), charSprite.getTextureRegion().getRegionHeight(), Pixmap.Format.RGBA8888);

        if (!charSprite.getTextureRegion().getTexture().getTextureData().isPrepared())
            charSprite.getTextureRegion().getTexture().getTextureData().prepare();
        Pixmap charPixmap = charSprite.getTextureRegion().getTexture().getTextureData().consumePixmap();
        // Copies the template region into a rectangle of the same width and with its height
        // multiplied by scale, starting at yOffset. With a region 200 pixels tall and scale 0.5,
        // the body fills 100 rows starting at row yOffset.
        pixmap.drawPixmap(charPixmap,
                charSprite.getTextureRegion().getRegionX(), charSprite.getTextureRegion().getRegionY(), charSprite.getTextureRegion().getRegionWidth(), charSprite.getTextureRegion().getRegionHeight(),
                0, yOffset, charSprite.getTextureRegion().getRegionWidth(), (int) (charSprite.getTextureRegion().getRegionHeight() * scale));
        if (charSprite.getTextureRegion().getTexture().getTextureData().disposePixmap()) charPixmap.dispose();

        if (pants != null) {
            // Item ids are one-based, so id 1 reads slot 0.
            if (!TextureManager.items_images.get(pants.id - 1).getTextureRegion().getTexture().getTextureData().isPrepared())
                TextureManager.items_images.get(pants.id - 1).getTextureRegion().getTexture().getTextureData().prepare();
            Pixmap pantsPixmap = TextureManager.items_images.get(pants.id - 1).getTextureRegion().getTexture().getTextureData().consumePixmap();
            pixmap.drawPixmap(pantsPixmap,
                    TextureManager.items_images.get(pants.id - 1).getTextureRegion().getRegionX(), TextureManager.items_images.get(pants.id - 1).getTextureRegion().getRegionY(),
                    TextureManager.items_images.get(pants.id - 1).getTextureRegion().getRegionWidth(), TextureManager.items_images.get(pants.id - 1).getTextureRegion().getRegionHeight(),
                    (int) (pixmap.getWidth() / 2 - TextureManager.items_images.get(pants.id - 1).getTextureRegion().getRegionWidth() / 2 - TextureManager.items_images.get(pants.id - 1).getOriginX() / PocketLife.SCALE_Y),
                    (int) ((pixmap.getHeight() - TextureManager.items_images.get(pants.id - 1).getTextureRegion().getRegionHeight() + TextureManager.items_images.get(pants.id - 1).getOriginY()) * scale + yOffset),
                    TextureManager.items_images.get(pants.id - 1).getTextureRegion().getRegionWidth(),
                    (int) (TextureManager.items_images.get(pants.id - 1).getTextureRegion().getRegionHeight() * scale));
            if (TextureManager.items_images.get(pants.id - 1).getTextureRegion().getTexture().getTextureData().disposePixmap()) pantsPixmap.dispose();
        }

        // The shirt's top edge is placed about a quarter of the way down the canvas. With a canvas
        // 200 pixels tall, an origin of 8.5 * SCALE_Y, scale 1 and yOffset 0, y = 200 - 149.8 -
        // 8.5 = 41.7, truncated to 41. Its x adds originX as stored, without dividing by SCALE_Y.
        if (shirt != null) {
            if (!TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getTexture().getTextureData().isPrepared())
                TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getTexture().getTextureData().prepare();
            Pixmap shirtPixmap = TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getTexture().getTextureData().consumePixmap();
            pixmap.drawPixmap(shirtPixmap,
                    TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getRegionX(), TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getRegionY(),
                    TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getRegionWidth(), TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getRegionHeight(),
                    (int) (pixmap.getWidth() / 2 - TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getRegionWidth() / 2 + TextureManager.items_images.get(shirt.id - 1).getOriginX()),
                    (int) ((pixmap.getHeight() - pixmap.getHeight() * 0.749f - TextureManager.items_images.get(shirt.id - 1).getOriginY() / PocketLife.SCALE_Y) * scale + yOffset),
                    TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getRegionWidth(),
                    (int) (TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getRegionHeight() * scale));
            if (TextureManager.items_images.get(shirt.id - 1).getTextureRegion().getTexture().getTextureData().disposePixmap()) shirtPixmap.dispose();
        }

        // The hat's top is placed at the canvas top and raised by its origin in atlas pixels. An
        // origin of 16 * SCALE_Y with scale 1 and yOffset 0 gives y = -16, and the part above row
        // 0 is clipped.
        if (hat != null) {
            if (!TextureManager.items_images.get(hat.id - 1).getTextureRegion().getTexture().getTextureData().isPrepared())
                TextureManager.items_images.get(hat.id - 1).getTextureRegion().getTexture().getTextureData().prepare();
            Pixmap hatPixmap = TextureManager.items_images.get(hat.id - 1).getTextureRegion().getTexture().getTextureData().consumePixmap();
            pixmap.drawPixmap(hatPixmap,
                    TextureManager.items_images.get(hat.id - 1).getTextureRegion().getRegionX(), TextureManager.items_images.get(hat.id - 1).getTextureRegion().getRegionY(),
                    TextureManager.items_images.get(hat.id - 1).getTextureRegion().getRegionWidth(), TextureManager.items_images.get(hat.id - 1).getTextureRegion().getRegionHeight(),
                    (int) (pixmap.getWidth() / 2 - TextureManager.items_images.get(hat.id - 1).getTextureRegion().getRegionWidth() / 2 + TextureManager.items_images.get(hat.id - 1).getOriginX()),
                    (int) (-(TextureManager.items_images.get(hat.id - 1).getOriginY() * scale / PocketLife.SCALE_Y) + yOffset),
                    TextureManager.items_images.get(hat.id - 1).getTextureRegion().getRegionWidth(),
                    (int) (TextureManager.items_images.get(hat.id - 1).getTextureRegion().getRegionHeight() * scale));
            if (TextureManager.items_images.get(hat.id - 1).getTextureRegion().getTexture().getTextureData().disposePixmap()) hatPixmap.dispose();
        }

        // Linear filtering smooths the photo when it is drawn at a size other than its pixel size.
        Texture texture = new Texture(pixmap);
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Each call creates a new texture wrapped by the returned image. Once the pixmap is freed
        // on the next line, that texture is the only copy of the composed pixels.
        Image image = new Image(texture);
        pixmap.dispose();
        return image;
    }

    /**
     * Multiplies each pixel's red, green and blue bytes by the matching channel of overlayColor
     * taken as a fraction of 255, leaving alpha as it was. The pixmap is expected to hold four
     * bytes per pixel in RGBA order. For example, an overlay of (255, 128, 0) turns a pixel (200,
     * 200, 200) into (200, 100, 0), because 200 * 128 / 255 is truncated to 100.
     */
    public static void overlay(Pixmap pixmap, int overlayColor) {
        ByteBuffer pixels = pixmap.getPixels();

        // get component scales
        float red = ((overlayColor >>> 24) & 0xff) / 255f;
        float green = ((overlayColor >>> 16) & 0xff) / 255f;
        float blue = ((overlayColor >>> 8) & 0xff) / 255f;

        ((Buffer) pixels).rewind();
        // The loop steps through the buffer's limit rather than its capacity. rewind above sets
        // the position to 0 without changing that limit.
        int len = pixels.limit();
        // The results are collected in a separate array so the buffer can be read sequentially
        // with relative gets, and then rewritten in one bulk put.
        byte[] tmp = new byte[pixmap.getWidth() * pixmap.getHeight() * 4];

        // One pass per pixel. Each step reads four bytes and writes the same four positions in
        // tmp.
        for (int i = 0; i < len; i += 4) {
            // read component values from pixel as unsigned 0-255
            int r = pixels.get() & 0xff;
            // Masking with 0xff turns the signed Java byte into its 0 to 255 value. Without it,
            // channels above 127 would read as negative.
            int g = pixels.get() & 0xff;
            int b = pixels.get() & 0xff;
            // Alpha is copied as a raw byte, so transparent areas stay transparent whatever the
            // overlay colour is.
            byte a = pixels.get(); // alpha is kept unchanged

            // apply scale to pixel data component, clamping to 255
            r = (int) (r * red);
            // Each factor lies between 0 and 1, so the product cannot exceed the original channel.
            // The cast truncates: 255 * 0.5 gives 127.
            if (r > 255) r = 255;

            g = (int) (g * green);
            if (g > 255) g = 255;

            b = (int) (b * blue);
            if (b > 255) b = 255;

            // write final pixel data
            tmp[i] = (byte) r;
            tmp[i + 1] = (byte) g;
            tmp[i + 2] = (byte) b;
            tmp[i + 3] = a;
        }

        ((Buffer) pixels).clear();
        pixels.put(tmp);
        ((Buffer) pixels).flip();
    }
}
