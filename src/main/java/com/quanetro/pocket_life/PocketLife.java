/*
 * Boots and hosts a libGDX life-simulation game. Nearly all of its state lives in static fields,
 * so every screen shares it. During create it builds each static catalogue (items, jobs, shop
 * entries, studies, bonus sets, crafts, missions, recipes, quests, stocks) from bundled JSON and
 * inline tables. Each frame it then paints a background and ticks the current user before handing
 * over to the active screen. Other code reaches the catalogues through static lookup helpers, and
 * each helper scans a list linearly and returns null when nothing matches. Build order matters:
 * preferences and the language bundle come first, bonus sets and diseases before items, items
 * before anything that looks items up, and jobs are sorted before missions and quests are derived
 * from them.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.achievements.Achievement;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.gui.RewardItem;
import com.quanetro.pocket_life.gui.newspaper.UpdateCat;
import com.quanetro.pocket_life.gui.newspaper.UpdateLog;
import com.quanetro.pocket_life.inventory.Antibiotics;
import com.quanetro.pocket_life.inventory.Book;
import com.quanetro.pocket_life.inventory.Diamond;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.EquipmentFullSet;
import com.quanetro.pocket_life.inventory.Food;
import com.quanetro.pocket_life.inventory.Furnitures.Barbell;
import com.quanetro.pocket_life.inventory.Furnitures.Bed;
import com.quanetro.pocket_life.inventory.Furnitures.Bookshelf;
import com.quanetro.pocket_life.inventory.Furnitures.Desk;
import com.quanetro.pocket_life.inventory.Furnitures.Fridge;
import com.quanetro.pocket_life.inventory.Furnitures.Pot;
import com.quanetro.pocket_life.inventory.Furnitures.PunchingBag;
import com.quanetro.pocket_life.inventory.Furnitures.Speed;
import com.quanetro.pocket_life.inventory.Furnitures.Storage;
import com.quanetro.pocket_life.inventory.Head;
import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.Material;
import com.quanetro.pocket_life.inventory.Pants;
import com.quanetro.pocket_life.inventory.Pet;
import com.quanetro.pocket_life.inventory.PetExp;
import com.quanetro.pocket_life.inventory.Rune;
import com.quanetro.pocket_life.inventory.Seeds;
import com.quanetro.pocket_life.inventory.Shirt;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.inventory.Water;
import com.quanetro.pocket_life.inventory.Weapon;
import com.quanetro.pocket_life.jobs.Job;
import com.quanetro.pocket_life.jobs.JobType;
import com.quanetro.pocket_life.missions.Mission;
import com.quanetro.pocket_life.missions.MissionType;
import com.quanetro.pocket_life.network.Crafting.CraftingRecipe;
import com.quanetro.pocket_life.network.User;
import com.quanetro.pocket_life.network.crafts.Craft;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.network.diseases.Disease;
import com.quanetro.pocket_life.network.diseases.Fever;
import com.quanetro.pocket_life.network.diseases.FoodPoisoning;
import com.quanetro.pocket_life.quests.Quest;
import com.quanetro.pocket_life.quests.QuestRequirement;
import com.quanetro.pocket_life.quests.QuestsRequirementType;
import com.quanetro.pocket_life.screens.LoadingScreen;
import com.quanetro.pocket_life.shops.ShopItem;
import com.quanetro.pocket_life.stocks.CompanyStock;
import com.quanetro.pocket_life.study.Studies;
import com.quanetro.pocket_life.study.Study;
import com.quanetro.pocket_life.study.StudyType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the libGDX entry point. Almost every field is static, so the values here are
 * process-wide and shared by all screens and by any further instance of this class.
 */
public class PocketLife extends Game {

	/**
	 *                    OPTIONS
	 */
    public static final float DRAWN_PREF_WIDTH = 720, DRAWN_PREF_HEIGHT = 1280;
    /**
     * Both start as false. PLAYING_ON_MOBILE is set true in create only on Android or iOS, and
     * OPTION_PARTICLES is read from settings with true as its default.
     */
    public static boolean OPTION_PARTICLES, PLAYING_ON_MOBILE;
    /**
     * saveFile holds game data and the cached news JSON, and settingsFile holds audio, language,
     * particle and first-launch flags. Both are null until create runs, which is why banMe checks
     * saveFile before using it.
     */
    public static Preferences saveFile, settingsFile;
    public static Music menuMusic;
    /**
     * Volumes kept as whole percentages; create divides by 100 for Music, so 50 becomes a volume
     * of 0.5.
     */
    public static int settings_background_music, settings_sound_effects;
    /**
     * Message bundle for the chosen language, replaced by setDict. Item and job names are looked
     * up in it under the keys "item_<id>" and "job_<id>".
     */
    public static I18NBundle dict;
    public static boolean IGNORE_MAXIMIZING_RELOAD;

    /**
     * Ratio of the startup window to the 720x1280 design size, computed once in create; a
     * 1080x1920 window gives 1.5 on both axes. resize does not recompute these or the STARTUP_
     * sizes.
     */
    public static float SCALE_X, SCALE_Y;
    public static int STARTUP_WIDTH, STARTUP_HEIGHT;
    public static long friendsRefreshCooldown;

	/**
	 *                    ADS
	 */
	public static AdsHandler adsHandler;
    public static int howManyClicksToShowPopAd;
	/**
	 * Set just before a reward ad is shown, so code that later reads it can tell which reward the
	 * ad was for.
	 */
	public static RewardAdTypes rewardAdType;
	/**
	 * 720 minutes is 12 hours.
	 */
	public static final long DAILY_REWARD_INTERVAL_MINUTES = 720;

	/**
	 * Returns without doing anything when no ads handler was supplied, as with the no-argument
	 * constructor. Otherwise it records SPINS as the pending reward type before asking the handler
	 * to show the ad, so the type is already set when the ad's outcome is handled.
	 */
	public static void showDailyRewardAd() {
		if (adsHandler == null)
			return;

		rewardAdType = RewardAdTypes.SPINS;
		adsHandler.showRewardAd();
	}

    /**
     *                    NOTIFICATIONS
     */
    public static NotificationHandler notificationHandler;

	/**
	 *                    ACHIEVEMENTS
	 */
	public static AchievementHandler achievementHandler;

	/**
	 * Forwards the id to the platform achievement handler and skips the call when none was
	 * supplied, so callers need not check for a handler themselves.
	 */
	public static void unlockAchievement(String id) {
		if (achievementHandler == null)
			return;

		achievementHandler.unlockAchievement(id);
	}

	/**
	 *                    DIAMONDS
	 */
	public static boolean inDiamondSection;
	/**
	 * Not final, unlike the neighbouring limits, so its value can be changed at run time.
	 */
	public static int INVENTORY_SIZE = 25;
	public static final int CRAFTING_QUEUE_SIZE = 4;
	public static final int PROPERTY_SMALL_ROOM = 750, PROPERTY_BIG_ROOM = 1500;
	public static final int MAX_BUFFS_AT_ONCE = 3;
	public static final int BANK_INVENTORY_SIZE = 2, BANK_MAX_INVENTORY = 10, BANK_MAX_VAULT = 100;
	public static final int BANK_MAX_OFFLINEINCOME = 100;

	/**
	 *                    SIGNING IN
	 */
	public static GoogleLoginHandler googleLoginHandler;
	public static GoogleSavedGamesHandler googleSavedGamesHandler;

	/**
	 *                    OTHER
	 */
	private ShapeRenderer shapeRenderer;
    private SpriteBatch batch;
    private Texture backgroundPattern;
	/**
	 * The signed-in player. It stays null until other code assigns it, and render, pause, dispose
	 * and banMe each check for null before using it.
	 */
	public static User user;
	/**
	 * Base address that every request path below is appended to.
	 */
	public static String API_LINK = "https://api.example/gamesapi/";

    public static RewardItem gift_todays_reward;

	/**
	 * Stores the platform services into static fields through this, so the most recently
	 * constructed instance wins. Any of them may be null, and the static wrappers above check for
	 * that.
	 */
	public PocketLife(NotificationHandler notificationHandler, AchievementHandler achievementHandler, AdsHandler adsHandler, GoogleSavedGamesHandler googleSavedGamesHandler, GoogleLoginHandler googleLoginHandler) {
		this.notificationHandler = notificationHandler;
		this.achievementHandler = achievementHandler;
		this.adsHandler = adsHandler;
		this.googleSavedGamesHandler = googleSavedGamesHandler;
		this.googleLoginHandler = googleLoginHandler;
	}

	/**
	 * Leaves every platform handler null, so ad, achievement and login calls are skipped.
	 */
	public PocketLife() {

	}

	/**
	 *                   GAME VARIABLES
	 */
	public static final int IRL_SECONDS_TO_GAME_SECONDS = 240; // one second in real life is 4 minutes in game
	public static final double PRICE_PER_KWH = 0.20f;
    public static final float DEATH_BANK_PERCENTAGE = 0.9f;
    public static final float DEATH_POCKET_PERCENTAGE = 0.5f;
    public static final float DEATH_STATS_PERCENTAGE = 0.49f;
    public static final int CRIMINAL_POINT_EQUALS_MINUTES = 300; // points for 5 hours
    public static final int CRIMINAL_POINT_PRICE = 112;
    public static final int CRIMINAL_POINTS_FOR_MAXIMUM_HEAT = 100;
    public static final int HOSPITAL_PRICE_PER_HEALTHPOINT = 13;
    public static final int HOSPITAL_PRICE_CUREDESEASES = 189;
    public static final int WORKOUT_HEALTH_BASE_EXP = 50, WORKOUT_ENERGY_BASE_EXP = 50, WORKOUT_HUNGER_BASE_EXP = 50;
	public static final int SLEEPING_ONE_SECOND_GIVES_ENERGY = 10;
	public static final int SLEEPING_ONE_SECOND_TAKES_HUNGER = 5;
	public static final int TIME_SLEEPING_ON_SIDEWALK = 2;
	public static final float SELING_PRICE_MULTIPLIER = 0.9f;
	public static final float SELING_PRICE_MULTIPLIER_COMPANYSTOCKS = 0.95f;
	public static final boolean DEVELOPER_MODE = false;
	public static final boolean DEBUG_STUCK_ON_LOADING = false; // debug only
	public static final boolean DEBUG_TABLES = false; // debug only
	public static final boolean DEBUG_LONGER_LOADING = true; // debug only
	public static final int STUDY_CREDITS_PER_LECTURE = 100;

	public static final int STUDY_FREE_CREDITS_GAIN_PER_WORD = 25;

	 /*
	 *                  GAME ARRAYLISTS
	 */

	// Items arraylist
	public static ArrayList<Item> items = new ArrayList<>();
	// Stocks arraylist
	public static ArrayList<CompanyStock> companyStocks = new ArrayList<>();
	// Jobs arraylist
	public static ArrayList<Job> jobs = new ArrayList<>();
	// Shop items arraylist
	public static ArrayList<ShopItem> shop_items = new ArrayList<>();
	// Studies arraylist
	public static ArrayList<Study> studies = new ArrayList<>();
	public static ArrayList<String> study_texts = new ArrayList<>();
	public static ArrayList<StudyMathEquation> study_math = new ArrayList<>();
	// Achievements arraylist
	public static ArrayList<Achievement> achievements = new ArrayList<>();

	/**
	 * Items refer to diseases by position: an antibiotics entry's "disease" number picks Fever at
	 * 0 or FoodPoisoning at 1, so the add order in create must stay fixed.
	 */
	public static ArrayList<Disease> diseaseArrayList = new ArrayList<>();
	public static ArrayList<CraftingRecipe> craftingRecipeArrayList = new ArrayList<>();
	public static ArrayList<UpdateLog> updateLogs = new ArrayList<>();
	public static ArrayList<UpdateCat> updateCats = new ArrayList<>();

	public static ArrayList<Mission> missions = new ArrayList<>();
	/**
	 * Each inner list is one bonus set. items.json refers to a set by its index through "bonus",
	 * so entries can be appended, but reordering or removing them changes which bonuses existing
	 * items get.
	 */
	public static ArrayList<ArrayList<Bonus>> bonusesCombinations = new ArrayList<>();

	public static ArrayList<EquipmentFullSet> equipmentFullSets = new ArrayList<>();

	public static ArrayList<Craft> crafts = new ArrayList<>();
	public static ArrayList<Quest> quests = new ArrayList<>();

	/**
	 * Returns the first craft whose type matches by identity, or null. create registers one craft
	 * for each of FISHING, WOODCUTTING, MINING and THIEVING, so those four types resolve.
	 */
	public Craft getCraftByType(CraftsTypes type) {
		for (int i=0;i<crafts.size();i++) {
			if (crafts.get(i).craftsType == type)
				return crafts.get(i);
		}

		return null;
	}
	/**
	 * Requests the news category list. On a 2xx reply it caches the raw body under "updatescats"
	 * and flushes, so a later launch can rebuild the categories before the network answers, then
	 * rebuilds the in-memory list.
	 */
	public void fetchUpdatesCatsFromQuanetro() {
		Net.HttpRequest request = new HttpRequestBuilder().newRequest().method("GET").url(API_LINK+"get_blog_categories.php").content("").build();
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Integer division keeps only the hundreds digit, so statuses 200 to 299 pass
				// while, for example, 404 gives 4 and returns early, leaving the cached copy
				// untouched.
				if (httpResponse.getStatus().getStatusCode() / 100 != 2)
					return;
				String status = httpResponse.getResultAsString();
				saveFile.putString("updatescats", status);
				saveFile.flush();
				refreshCats();
			}

			@Override
			public void failed(Throwable t) {

			}

			@Override
			public void cancelled() {

			}
		});
	}

	/**
	 * Rebuilds updateCats from the cached JSON array, where each element needs an integer id, a
	 * string name and a string color. Any parse error or missing field is swallowed, so the list
	 * can end up empty or filled only up to the failing element.
	 */
	public static void refreshCats() {
		// Cleared first so that repeated refreshes do not duplicate categories.
		updateCats.clear();

		try {
			JsonValue base = new JsonReader().parse(saveFile.getString("updatescats", ""));
			if (base != null) {
				for (int i = 0; i < base.size; i++) {
					JsonValue category = base.get(i);
					updateCats.add(new UpdateCat(category.getInt("id"), category.getString("name"), category.getString("color")));
				}
			}
		} catch (Exception e) {

		}
	}
	/**
	 * Rebuilds updateLogs from the cached "updates" JSON and resolves each post's numeric category
	 * through getUpdateCatById. Categories must already be loaded, or the post gets a null
	 * category. An error stops the loop silently and keeps the posts parsed so far.
	 */
	public static void refreshUpdates() {
		updateLogs.clear();

		try {
			JsonValue base = new JsonReader().parse(PocketLife.saveFile.getString("updates", ""));
			if (base != null) {
				for (int i = 0; i < base.size; i++) {
					JsonValue category = base.get(i);
					updateLogs.add(new UpdateLog(category.getString("posttime"), category.getString("inside"), PocketLife.getUpdateCatById(category.getInt("category"))));
				}
			}
		} catch (Exception e) {

		}
	}
	/**
	 * Follows the same pattern as the category fetch but caches under "updates". It then rebuilds
	 * the posts against whatever categories are loaded at that moment, so a reply that arrives
	 * before the categories one links posts against the older cached categories.
	 */
	public void fetchUpdatesFromQuanetro() {
		Net.HttpRequest request = new HttpRequestBuilder().newRequest().method("GET").url(API_LINK+"updates.php").content("id=12").build();
		Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				// Same 2xx filter as the category fetch; other statuses leave the cached posts in
				// place.
				if (httpResponse.getStatus().getStatusCode() / 100 != 2)
					return;
				String status = httpResponse.getResultAsString();
				System.out.println("abc: "+status);

				PocketLife.saveFile.putString("updates", status);
				PocketLife.saveFile.flush();

				refreshUpdates();
			}

			@Override
			public void failed(Throwable t) {

			}

			@Override
			public void cancelled() {

			}
		});
	}

	/**
	 * Builds a request to the game endpoint by joining the fragments with "&", so ("a=1", "b=2")
	 * becomes "a=1&b=2". At least one fragment is required, since queries[0] is read
	 * unconditionally.
	 */
	public static Net.HttpRequest quanetroAPI(String... queries) {
		String sendingpost = queries[0];
		for (int i = 1; i < queries.length; i++) {
			sendingpost += "&"+queries[i];
		}
		System.out.println(sendingpost);
		return new HttpRequestBuilder().newRequest().method("GET").url(API_LINK+"pocket_life.php").content(sendingpost).build();
	}

	/**
	 * Acts only when a user and a save file both exist and the user reports itself as a cheater.
	 * It then sends a request carrying the user's id and sets the banned flag in saveFile; in
	 * every other case it returns without any request.
	 */
	public static void banMe() {
		if (user == null)
			return;

		if (saveFile == null)
			return;

		if (!user.isCheater())
			return;

		Gdx.net.sendHttpRequest(quanetroAPI("ban_me_im_cheater="+PocketLife.user.getId()
		), null);

		saveFile.putBoolean(PocketLife.banned_preference_title, true);
	}

	/**
	 * Preference key names, and banMe writes under the first one. Changing any of these strings
	 * leaves values stored under the old name unread by code that uses the new one.
	 */
	public static String banned_preference_title = "specialized";
	public static String banned_becauseofcompetition_preference_title = "updated";
	public static String anticheat_0_preference_title = "game_0";
	public static String anticheat_1_preference_title = "game_12";

	@Override
	public void create() {
		// Desktop and other backends leave the flag at its default of false.
		if (Gdx.app.getType() == Application.ApplicationType.Android || Gdx.app.getType() == Application.ApplicationType.iOS)
			PLAYING_ON_MOBILE = true;

        /*
		 *                    LOADING PREFERENCES
		 */
		saveFile =  Gdx.app.getPreferences("PocketLife_Save_File");   // All user data is here
		settingsFile =  Gdx.app.getPreferences("PocketLife_Settings_File");   // Settings data is here

		OPTION_PARTICLES = settingsFile.getBoolean("particles", true);
		// getBoolean returns false for a missing key, so this block runs only on the first launch.
		// The flag is flushed at once, so the login prompt is offered a single time.
		if (!settingsFile.getBoolean("notFirstTime")) {
			settingsFile.putBoolean("notFirstTime", true);

			if (googleLoginHandler != null)
				googleLoginHandler.promptLogin();

			settingsFile.flush();
		}

		// Music starts before the first-run defaults below are applied. On a first run the unset
		// volume key reads as 0, so the music is silent until the block below raises it to 1.
		menuMusic = Gdx.audio.newMusic(Gdx.files.internal("sounds/bg.ogg"));
		menuMusic.setLooping(true);
		menuMusic.setVolume(((float) settingsFile.getInteger("settings_background_music") / 100));
		menuMusic.play();

		// Must run before items and jobs are registered, because their display names come from
		// dict. The language defaults to "en".
		setDict(settingsFile.getString("settings_language", "en"));
		settings_background_music = settingsFile.getInteger("settings_background_music");
		settings_sound_effects = settingsFile.getInteger("settings_sound_effects");
		// The first-run check reads a flag from saveFile, not settingsFile. When that flag is
		// absent, both volumes are forced to 100, stored and flushed.
		if (!saveFile.getBoolean("notVirgin")) {
			settings_background_music = 100;
			settings_sound_effects = 100;

			settingsFile.putInteger("settings_background_music", settings_background_music);
			settingsFile.putInteger("settings_sound_effects", settings_sound_effects);

			settingsFile.flush();
			menuMusic.setVolume((float) settings_background_music / 100);
		}

		/*
		 *                    BEGIN FRAMEWORKS
		 */
		shapeRenderer = new ShapeRenderer();
		// Auto shape type lets render switch to Filled after a plain begin().
		shapeRenderer.setAutoShapeType(true);

		backgroundPattern = new Texture(Gdx.files.internal("graphics/background/pattern.png"));
		// Repeat wrapping lets render draw a source region larger than the image, so the pattern
		// tiles instead of clamping.
		backgroundPattern.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		batch = new SpriteBatch();

        /*
		 *                    INITIALIZE SCREEN SCALE
		 */
		SCALE_X = Gdx.graphics.getWidth() / DRAWN_PREF_WIDTH;
		SCALE_Y = Gdx.graphics.getHeight() / DRAWN_PREF_HEIGHT;
		STARTUP_WIDTH = Gdx.graphics.getWidth();
		STARTUP_HEIGHT = Gdx.graphics.getHeight();

		/*
		 *                    STARTING GAME WITH LOADING SCREEN
		 */
		setScreen(new LoadingScreen(this));


		/*
		 *                    REGISTER ITEMS IN GAME
		 */
		items.clear();
		jobs.clear();
		shop_items.clear();
		studies.clear();
		study_texts.clear();
		study_math.clear();
		diseaseArrayList.clear();
		bonusesCombinations.clear();
		equipmentFullSets.clear();
		crafts.clear();
		missions.clear();
		craftingRecipeArrayList.clear();

		// This order fixes the indices that items.json uses: 0 is Fever and 1 is FoodPoisoning.
		diseaseArrayList.add(new Fever());
		diseaseArrayList.add(new FoodPoisoning());


		// BONUSES COMBINATIONS
		// 0 - 1 work_money
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.05f))));

		// 1 - 2 work_money + work_exp
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.05f),
				new Bonus(BonusType.WORK_EXP, 0.05f))));



		// 2 - 2 work_money + prison_time
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.06f),
				new Bonus(BonusType.PRISON_TIME, -0.05f))));


		// 3 - 3 work_money + prison_time + studying
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.06f),
				new Bonus(BonusType.PRISON_TIME, -0.05f),
				new Bonus(BonusType.STUDYING, 0.05f))));


		// 4 - 2 work_money + max_hse
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.1f),
				new Bonus(BonusType.MAX_HSE, 0.05f))));


		// 5 - 2 work_money + work_exp
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.1f),
				new Bonus(BonusType.WORK_EXP, 0.1f))));


		// 6 - 2 work_money + prison_time
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.12f),
				new Bonus(BonusType.PRISON_TIME, 0.1f))));

		// 7 - 3 work_money + prison_time + studying
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.12f),
				new Bonus(BonusType.PRISON_TIME, -0.1f),
				new Bonus(BonusType.STUDYING, 0.1f))));

		// 8 - 4 work_money + prison_time + studying + max_hse
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.12f),
				new Bonus(BonusType.PRISON_TIME, -0.1f),
				new Bonus(BonusType.STUDYING, 0.1f),
				new Bonus(BonusType.MAX_HSE, 0.1f))));

		// 9 all upgrades
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.WORK_MONEY, 0.3f),
				new Bonus(BonusType.PRISON_TIME, -0.2f),
				new Bonus(BonusType.STUDYING, 0.15f),
				new Bonus(BonusType.MAX_HSE, 0.15f),
				new Bonus(BonusType.WORK_EXP, 0.25f))));


		// 10 - 1 prison_time
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.PRISON_TIME, -0.05f))));

		// 11 - 1 max_hse
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.MAX_HSE, 0.02f))));

		// 12 - 1 faster crafting
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.FASTER_CRAFTING, -0.03f))));

		// 13 - 1 LUCKIER_PETLEAF
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKIER_PETLEAF, 0.01f))));

		// 14 - 1 MAX_ENERGY
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.MAX_ENERGY, .05f))));

		// 15 - 1 MAX_HEALTH
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.MAX_HEALTH, .05f))));

		// 16 - 1 MAX_HUNGER
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.MAX_HUNGER, .05f))));

		// 17 - 1 FISHING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_FISHING, .05f))));

		// 18 - 1 FISHING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_FISHING, .1f))));

		// 19 - 1 FISHING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_FISHING, .15f))));

		// 20 - 1 FISHING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_FISHING, .2f))));


		// 21 - 1 MINING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_MINING, .05f))));

		// 22 - 1 MINING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_MINING, .1f))));

		// 23 - 1 MINING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_MINING, .15f))));

		// 24 - 1 MINING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_MINING, .2f))));


		// 25 - 1 WOODCUTTING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_WOODCUTTING, .05f))));

		// 26 - 1 WOODCUTTING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_WOODCUTTING, .1f))));

		// 27 - 1 WOODCUTTING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_WOODCUTTING, .15f))));

		// 28 - 1 WOODCUTTING
		bonusesCombinations.add(new ArrayList<Bonus>(Arrays.asList(
				new Bonus(BonusType.LUCKY_WOODCUTTING, .2f))));

		// FULL SETS
		equipmentFullSets.add(new EquipmentFullSet(55, 56, 57));
		equipmentFullSets.add(new EquipmentFullSet(-1, 59, 60));
		equipmentFullSets.add(new EquipmentFullSet(-1, 61, 62));
		equipmentFullSets.add(new EquipmentFullSet(67, 68, 69));
		equipmentFullSets.add(new EquipmentFullSet(70, 71, 72));

		// Each element of items.json needs an id, a name and a category. The optional fields below
		// fall back to defaults, but the category-specific fields are read directly, and JsonValue
		// throws on a missing name, so a missing required field aborts create.
		JsonValue val = new JsonReader().parse(Gdx.files.internal("items.json"));
		for (int i=0;i<val.size;i++) {
			JsonValue item = val.get(i);

			// The JSON name is the fallback used when the bundle has no "item_<id>" key.
			String item_name = item.getString("name");

			try {
				item_name = dict.get("item_"+Integer.toString(item.getInt("id")));
			} catch (MissingResourceException e) {
				System.out.println("Item name not found in language bundle file!");
			}

			// The set is shared, not copied: every item with the same "bonus" index holds the same
			// list object. A missing key or an out-of-range index leaves bonuses null.
			ArrayList<Bonus> bonuses = null;
			try {
				bonuses = bonusesCombinations.get(item.getInt("bonus"));
			} catch (Exception e) {
				bonuses = null;
				System.out.println("Bonus not found!");
			}

			// Each gathering level defaults to 0 when absent, and of the branches below only
			// Weapon uses them.
			int mining_level = 0, fishing_level = 0, woodcutting_level = 0;
			try {
				mining_level = item.getInt("mining_level");
			} catch (Exception e) {
				mining_level = 0;
				System.out.println("Item name not found in language bundle file!");
			}
			try {
				fishing_level = item.getInt("fishing_level");
			} catch (Exception e) {
				fishing_level = 0;
				System.out.println("Item name not found in language bundle file!");
			}
			try {
				woodcutting_level = item.getInt("woodcutting_level");
			} catch (Exception e) {
				woodcutting_level = 0;
				System.out.println("Item name not found in language bundle file!");
			}

			// The category is compared against each ItemType value in turn. A category with no
			// matching branch adds nothing, so that entry is dropped without notice.
			if (item.getInt("category") == ItemType.FOOD.getValue()) {
				int hunger = 0;
				try {
					hunger = item.getInt("hunger");
				} catch (Exception e) {
					hunger = 0;
					System.out.println("Hunger not found!");
				}

				int timer = 0;
				try {
					timer = item.getInt("timer");
				} catch (Exception e) {
					timer = 0;
					System.out.println("Timer not found!");
				}

				int minutes = 0;
				try {
					minutes = item.getInt("minutes");
				} catch (Exception e) {
					minutes = 0;
					System.out.println("Minutes not found!");
				}

				// All four food fields are optional and default to 0 or false.
				boolean uncooked = false;
				try {
					uncooked = item.getBoolean("uncooked");
				} catch (Exception e) {
					uncooked = false;
					System.out.println("Uncooked var not found!");
				}

				items.add(new Food(item.getInt("id"), item_name, hunger, timer, minutes, bonuses, uncooked));
			} else if (item.getInt("category") == ItemType.HEAD.getValue()) {
				items.add(new Head(item.getInt("id"), item_name, bonuses, item.getInt("extra")));
			} else if (item.getInt("category") == ItemType.SHIRT.getValue()) {
				items.add(new Shirt(item.getInt("id"), item_name, bonuses));
			} else if (item.getInt("category") == ItemType.PANTS.getValue()) {
				items.add(new Pants(item.getInt("id"), item_name, bonuses));
			} else if (item.getInt("category") == ItemType.FRIDGE.getValue()) {
				items.add(new Fridge(item.getInt("id"), item_name, item.getFloat("extra"), item.getFloat("extra_speed"), item.getDouble("kwh")));
			} else if (item.getInt("category") == ItemType.BED.getValue()) {
				items.add(new Bed(item.getInt("id"), item_name, item.getFloat("extra"), item.getFloat("extra_speed"), item.getInt("maxlimit")));
			} else if (item.getInt("category") == ItemType.DESK.getValue()) {
				items.add(new Desk(item.getInt("id"), item_name, item.getFloat("extra"), item.getFloat("extra_speed")));
			} else if (item.getInt("category") == ItemType.POT.getValue()) {
				items.add(new Pot(item.getInt("id"), item_name));
			} else if (item.getInt("category") == ItemType.WATER.getValue()) {
				items.add(new Water(item.getInt("id"), item_name));
			} else if (item.getInt("category") == ItemType.SEEDS.getValue()) {
				// getItem searches only the items added so far, so the grown item must appear
				// earlier in items.json than its seed or it is stored as null.
				items.add(new Seeds(item.getInt("id"), item_name, item.getInt("seconds"), getItem(item.getInt("item_grows"))));
			} else if (item.getInt("category") == ItemType.BOOK.getValue()) {
				items.add(new Book(item.getInt("id"), item_name, item.getInt("intelligence"), item.getInt("charisma"), item.getInt("timer")));
			} else if (item.getInt("category") == ItemType.SPEED.getValue()) {
				items.add(new Speed(item.getInt("id"), item_name, item.getInt("maxlimit")));
			} else if (item.getInt("category") == ItemType.BARBELL.getValue()) {
				items.add(new Barbell(item.getInt("id"), item_name, item.getInt("maxlimit")));
			} else if (item.getInt("category") == ItemType.PUNCHING_BAG.getValue()) {
				items.add(new PunchingBag(item.getInt("id"), item_name, item.getInt("maxlimit")));
			} else if (item.getInt("category") == ItemType.STORAGE.getValue()) {
				items.add(new Storage(item.getInt("id"), item_name, item.getFloat("extra")));
			} else if (item.getInt("category") == ItemType.BOOKSHELF.getValue()) {
				items.add(new Bookshelf(item.getInt("id"), item_name, item.getFloat("extra")));
			} else if (item.getInt("category") == ItemType.ANTIBIOTICS.getValue()) {
				// "disease" is an index into diseaseArrayList, so with two diseases registered it
				// must be 0 or 1.
				items.add(new Antibiotics(item.getInt("id"), item_name, diseaseArrayList.get(item.getInt("disease")), item.getInt("timer")));
			} else if (item.getInt("category") == ItemType.MATERIAL.getValue()) {
				items.add(new Material(item.getInt("id"), item_name));
			} else if (item.getInt("category") == ItemType.LOG.getValue()) {
				items.add(new Material(ItemType.LOG, item.getInt("id"), item_name));
			} else if (item.getInt("category") == ItemType.ROCKS.getValue()) {
				items.add(new Material(ItemType.ROCKS, item.getInt("id"), item_name));
			} else if (item.getInt("category") == ItemType.BARS.getValue()) {
				items.add(new Material(ItemType.BARS, item.getInt("id"), item_name));
			} else if (item.getInt("category") == ItemType.EGG.getValue()) {
				items.add(new Egg(item.getInt("id"), item_name, item.getFloat("hacletime"), item.getInt("rarity")));
			} else if (item.getInt("category") == ItemType.PET.getValue()) {
				// "rarity" is used as a Rarities ordinal, so a value outside the enum throws.
				items.add(new Pet(item.getInt("id"), item_name, Rarities.values()[item.getInt("rarity")], bonuses));
			} else if (item.getInt("category") == ItemType.PETEXP.getValue()) {
				items.add(new PetExp(item.getInt("id"), item_name, item.getInt("amount")));
			} else if (item.getInt("category") == ItemType.WEAPON.getValue()) {
				items.add(new Weapon(item.getInt("id"), item_name, bonuses, mining_level, fishing_level, woodcutting_level));
			} else if (item.getInt("category") == ItemType.RUNE.getValue()) {
				// "bonus_type" is a BonusType ordinal, so reordering that enum changes which bonus
				// each rune carries.
				items.add(new Rune(item.getInt("id"), item_name, BonusType.values()[item.getInt("bonus_type")]));
			} else if (item.getInt("category") == ItemType.DIAMOND.getValue()) {
				items.add(new Diamond(item.getInt("id"), item_name));
			}
		}

		// FISHING CRAFTS
		crafts.add(new Craft(CraftsTypes.FISHING, new RewardItem(getItem(119), 1), new RewardItem(getItem(122), 1), new RewardItem(getItem(180), 1), new RewardItem(getItem(183), 1), new RewardItem(getItem(186), 1), new RewardItem(getItem(189), 1), new RewardItem(getItem(192), 1),
				new RewardItem(getItem(155), 1), new RewardItem(getItem(156), 1), new RewardItem(getItem(157), 1), new RewardItem(getItem(158), 1), new RewardItem(getItem(175), 1)));

		// WOODCUTTING CRAFTS
		crafts.add(new Craft(CraftsTypes.WOODCUTTING, new RewardItem(getItem(133), 1), new RewardItem(getItem(134), 1), new RewardItem(getItem(135), 1), new RewardItem(getItem(136), 1),
				new RewardItem(getItem(155), 1), new RewardItem(getItem(156), 1), new RewardItem(getItem(157), 1), new RewardItem(getItem(158), 1), new RewardItem(getItem(175), 1)));

		// MINING CRAFTS
		crafts.add(new Craft(CraftsTypes.MINING, new RewardItem(getItem(125), 1), new RewardItem(getItem(126), 1), new RewardItem(getItem(127), 1), new RewardItem(getItem(128), 1),
				new RewardItem(getItem(150), 1), new RewardItem(getItem(151), 1), new RewardItem(getItem(152), 1), new RewardItem(getItem(153), 1), new RewardItem(getItem(154), 1),
				new RewardItem(getItem(155), 1), new RewardItem(getItem(156), 1), new RewardItem(getItem(157), 1), new RewardItem(getItem(158), 1), new RewardItem(getItem(175), 1)));

		// THIEVING CRAFTS
		crafts.add(new Craft(CraftsTypes.THIEVING, new RewardItem(null, 5), new RewardItem(null, 10), new RewardItem(null, 20),
				new RewardItem(getItem(155), 1), new RewardItem(getItem(156), 1), new RewardItem(getItem(157), 1), new RewardItem(getItem(158), 1), new RewardItem(getItem(175), 1)));

		// Each job in jobs.json needs every numeric field read in the constructor call below. An
		// unrecognised category leaves job_type null.
		val = new JsonReader().parse(Gdx.files.internal("jobs.json"));
		for (int i=0;i<val.size;i++) {
			JsonValue job = val.get(i);

			JobType job_type = null;
			// The criminal-point chance is read only for ILLEGAL jobs and stays 0 for all others.
			int job_criminal_points = 0;
			if (job.getInt("category") == JobType.NO_EDUCATION.getValue())
				job_type = JobType.NO_EDUCATION;
			else if (job.getInt("category") == JobType.MID_EDUCATION.getValue())
				job_type = JobType.MID_EDUCATION;
			else if (job.getInt("category") == JobType.SOME_EDUCATION.getValue())
				job_type = JobType.SOME_EDUCATION;
			else if (job.getInt("category") == JobType.MATHEMATICS.getValue())
				job_type = JobType.MATHEMATICS;
			else if (job.getInt("category") == JobType.ENGINEERING.getValue())
				job_type = JobType.ENGINEERING;
			else if (job.getInt("category") == JobType.CHEMISTRY.getValue())
				job_type = JobType.CHEMISTRY;
			else if (job.getInt("category") == JobType.COMPUTER_SCIENCE.getValue())
				job_type = JobType.COMPUTER_SCIENCE;
			else if (job.getInt("category") == JobType.ILLEGAL.getValue()) {
				job_type = JobType.ILLEGAL;
				job_criminal_points = job.getInt("criminalpointschance");
			}

			String job_name = job.getString("name");

			try {
				job_name = dict.get("job_"+Integer.toString(job.getInt("id")));
			} catch (MissingResourceException e) {
				System.out.println("Job name not found in language bundle file!");
			}

			jobs.add(new Job(job.getInt("id"), job_name, job_type, job.getInt("hours"), job.getInt("pay"), job.getInt("vitality"), job.getInt("stamina"), job.getInt("resilience"), job.getInt("intelligence"), job.getInt("charisma"), job.getInt("degree"), job.getInt("exp"), job_criminal_points));
		}

		// Each shop entry refers to an item by id through getItem, so items must already be
		// registered; an unknown id stores a null item.
		val = new JsonReader().parse(Gdx.files.internal("shops_items.json"));
		for (int i=0;i<val.size;i++) {
			JsonValue shop_item = val.get(i);
			shop_items.add(new ShopItem(shop_item.getInt("id"), getItem(shop_item.getInt("item")), shop_item.getInt("price")));
		}

		// MATHS
		studies.add(new Study(StudyType.BACHELOR, Studies.MATHEMATICS, 1000, 0, 0, 0, 22, 8, 1.5f, 150, 2));
		studies.add(new Study(StudyType.MASTER, Studies.MATHEMATICS, 25000, 0, 0, 0, 44, 16, 1.5f, 350, 3));
		studies.add(new Study(StudyType.DOCTOR, Studies.MATHEMATICS, 50000, 0, 0, 0, 88, 32, 1.5f, 1250, 5));

		// ENGINEERING
		studies.add(new Study(StudyType.BACHELOR, Studies.ENGINEERING, 1000, 0, 0, 0, 18, 9, 1.5f, 100, 2));
		studies.add(new Study(StudyType.MASTER, Studies.ENGINEERING, 25000, 0, 0, 0, 36, 18, 1.5f, 300, 3));
		studies.add(new Study(StudyType.DOCTOR, Studies.ENGINEERING, 50000, 0, 0, 0, 72, 36, 1.5f, 1000, 5));

		// CHEMISTRY
		studies.add(new Study(StudyType.BACHELOR, Studies.CHEMISTRY, 1000, 0, 0, 0, 18, 12, 1.5f, 100, 2));
		studies.add(new Study(StudyType.MASTER, Studies.CHEMISTRY, 25000, 0, 0, 0, 36, 24, 1.5f, 300, 3));
		studies.add(new Study(StudyType.DOCTOR, Studies.CHEMISTRY, 50000, 0, 0, 0, 72, 48, 1.5f, 1000, 5));

		// COMPUTER SCIENCE
		studies.add(new Study(StudyType.BACHELOR, Studies.COMPUTER_SCIENCE, 1000, 0, 0, 0, 20, 10, 1.5f, 80, 2));
		studies.add(new Study(StudyType.MASTER, Studies.COMPUTER_SCIENCE, 25000, 0, 0, 0, 40, 20, 1.5f, 290, 3));
		studies.add(new Study(StudyType.DOCTOR, Studies.COMPUTER_SCIENCE, 50000, 0, 0, 0, 80, 40, 1.5f, 1100, 5));

		// Sort variables from most lowest to highest
		Collections.sort(jobs, new Comparator<Job>() {
			@Override
			public int compare(Job p1, Job p2) {
				return p1.pay - p2.pay; // Ascending
			}
		});

		// Sort variables by priorities and prices
		Collections.sort(shop_items, new Comparator<ShopItem>() {
			@Override
			public int compare(ShopItem p1, ShopItem p2) {
				int res = Integer.valueOf(p1.item.type.getValue()).compareTo(p2.item.type.getValue());
				if (res != 0)
					return res;
				return Integer.valueOf(p1.price).compareTo(p2.price);
			}
		});

		study_texts.add("enormous");
		study_texts.add("toxic");
		study_texts.add("big");
		study_texts.add("little");
		study_texts.add("dog");
		study_texts.add("cat");
		study_texts.add("amazing");
		study_texts.add("crazy");
		study_texts.add("planet");
		study_texts.add("earth");
		study_texts.add("cyan");
		study_texts.add("black");
		study_texts.add("green");
		study_texts.add("math");
		study_texts.add("lithuania");
		study_texts.add("teacher");
		study_texts.add("grybauskaite");
		study_texts.add("grill");

		// Each pair is an expression string and its expected answer string.
		study_math.add(new StudyMathEquation("2+2", "4"));
		study_math.add(new StudyMathEquation("1+2", "3"));
		study_math.add(new StudyMathEquation("1+1", "2"));
		study_math.add(new StudyMathEquation("3+1", "4"));
		study_math.add(new StudyMathEquation("3+3", "6"));
		study_math.add(new StudyMathEquation("3+6", "9"));
		study_math.add(new StudyMathEquation("4+5", "9"));

		// Mission types
		missions.add(new Mission(MissionType.JOB_ACTIONS, 50, new RewardItem[]{new RewardItem(null, 500)}));
		missions.add(new Mission(MissionType.JOB_ACTIONS, 150, new RewardItem[]{new RewardItem(null, 2000)}));
		missions.add(new Mission(MissionType.JOB_ACTIONS, 500, new RewardItem[]{new RewardItem(null, 8000)}));

		missions.add(new Mission(MissionType.CRAFT_ITEMS, 5, new RewardItem[]{new RewardItem(null, 100)}));
		missions.add(new Mission(MissionType.CRAFT_ITEMS, 30, new RewardItem[]{new RewardItem(null, 500)}));
		missions.add(new Mission(MissionType.CRAFT_ITEMS, 50, new RewardItem[]{new RewardItem(null, 800)}));
		missions.add(new Mission(MissionType.CRAFT_ITEMS, 100, new RewardItem[]{new RewardItem(null, 1500)}));

		missions.add(new Mission(MissionType.JOB_EXP, 1000, new RewardItem[]{new RewardItem(null, 1000)}));
		missions.add(new Mission(MissionType.JOB_EXP, 3000, new RewardItem[]{new RewardItem(null, 4000)}));
		missions.add(new Mission(MissionType.JOB_EXP, 10000, new RewardItem[]{new RewardItem(null, 15000)}));

		// Two missions per job, created after the jobs were sorted, so they follow ascending pay.
		for (int i=0;i<jobs.size();i++) {
			missions.add(new Mission(MissionType.SPECIFIC_JOB_EXP, 1000, jobs.get(i), new RewardItem[]{new RewardItem(null, 1500)}));
			missions.add(new Mission(MissionType.SPECIFIC_JOB_EXP, 3000, jobs.get(i), new RewardItem[]{new RewardItem(null, 5000)}));
		}

		missions.add(new Mission(MissionType.CRAFTS_ACTIONS, 1000, new RewardItem[]{new RewardItem(null, 5000)}));
		missions.add(new Mission(MissionType.CRAFTS_ACTIONS, 2500, new RewardItem[]{new RewardItem(null, 12500)}));
		missions.add(new Mission(MissionType.CRAFTS_ACTIONS, 5000, new RewardItem[]{new RewardItem(null, 20000)}));

		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.MINING, 1000, new RewardItem[]{new RewardItem(null, 5000)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.MINING, 2500, new RewardItem[]{new RewardItem(null, 12500)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.MINING, 5000, new RewardItem[]{new RewardItem(null, 20000)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.WOODCUTTING, 1000, new RewardItem[]{new RewardItem(null, 5000)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.WOODCUTTING, 2500, new RewardItem[]{new RewardItem(null, 12500)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.WOODCUTTING, 5000, new RewardItem[]{new RewardItem(null, 20000)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.FISHING, 1000, new RewardItem[]{new RewardItem(null, 5000)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.FISHING, 2500, new RewardItem[]{new RewardItem(null, 12500)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.FISHING, 5000, new RewardItem[]{new RewardItem(null, 20000)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.THIEVING, 1000, new RewardItem[]{new RewardItem(null, 5000)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.THIEVING, 2500, new RewardItem[]{new RewardItem(null, 12500)}));
		missions.add(new Mission(MissionType.SPECIFIC_CRAFTS_ACTIONS, CraftsTypes.THIEVING, 5000, new RewardItem[]{new RewardItem(null, 20000)}));

		// Crafting recipes: result item, experience, required crafting level, ingredients
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(74), 32, 0, new UserItem(getItem(82), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(75), 38, 2, new UserItem(getItem(83), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(76), 48, 2, new UserItem(getItem(84), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(77), 62, 3, new UserItem(getItem(85), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(78), 80, 3, new UserItem(getItem(86), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(79), 102, 4, new UserItem(getItem(87), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(80), 128, 4, new UserItem(getItem(88), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(81), 158, 5, new UserItem(getItem(89), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(90), 192, 5, new UserItem(getItem(93), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(91), 230, 6, new UserItem(getItem(94), 1), new UserItem(getItem(73), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(92), 272, 6, new UserItem(getItem(95), 1), new UserItem(getItem(73), 1)));

		craftingRecipeArrayList.add(new CraftingRecipe(getItem(129), 272, 3, new UserItem(getItem(125), 3)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(130), 393, 4, new UserItem(getItem(126), 3)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(131), 514, 5, new UserItem(getItem(127), 3)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(132), 635, 6, new UserItem(getItem(128), 3)));

		craftingRecipeArrayList.add(new CraftingRecipe(getItem(15), 1845, 8, new UserItem(getItem(130), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(39), 1845, 8, new UserItem(getItem(130), 1), new UserItem(getItem(133), 8)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(51), 1845, 8, new UserItem(getItem(133), 5), new UserItem(getItem(134), 5),  new UserItem(getItem(135), 5), new UserItem(getItem(136), 5)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(52), 1845, 8, new UserItem(getItem(133), 3), new UserItem(getItem(33), 4),  new UserItem(getItem(36), 4)));

		craftingRecipeArrayList.add(new CraftingRecipe(getItem(120), 30, 1, new UserItem(getItem(119), 1), new UserItem(getItem(133), 1), new UserItem(getItem(149), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(123), 60, 3, new UserItem(getItem(122), 1), new UserItem(getItem(133), 1), new UserItem(getItem(149), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(181), 90, 3, new UserItem(getItem(180), 1), new UserItem(getItem(133), 1), new UserItem(getItem(149), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(184), 120, 3, new UserItem(getItem(183), 1), new UserItem(getItem(133), 1), new UserItem(getItem(149), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(187), 150, 3, new UserItem(getItem(186), 1), new UserItem(getItem(133), 1), new UserItem(getItem(149), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(190), 180, 3, new UserItem(getItem(189), 1), new UserItem(getItem(133), 1), new UserItem(getItem(149), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(193), 210, 3, new UserItem(getItem(192), 1), new UserItem(getItem(133), 1), new UserItem(getItem(149), 1)));

		craftingRecipeArrayList.add(new CraftingRecipe(getItem(197), 600, 5, new UserItem(getItem(172), 1), new UserItem(getItem(170), 1), new UserItem(getItem(166), 1), new UserItem(getItem(168), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(198), 600, 5, new UserItem(getItem(195), 3), new UserItem(getItem(196), 1), new UserItem(getItem(172), 1), new UserItem(getItem(170), 3)));

		craftingRecipeArrayList.add(new CraftingRecipe(getItem(137), 240, 3, new UserItem(getItem(133), 1), new UserItem(getItem(129), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(138), 500, 4, new UserItem(getItem(134), 1), new UserItem(getItem(130), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(139), 800, 5, new UserItem(getItem(135), 1), new UserItem(getItem(131), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(140), 1250, 6, new UserItem(getItem(136), 1), new UserItem(getItem(132), 2)));

		craftingRecipeArrayList.add(new CraftingRecipe(getItem(141), 240, 3, new UserItem(getItem(133), 1), new UserItem(getItem(129), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(142), 500, 4, new UserItem(getItem(134), 1), new UserItem(getItem(130), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(143), 800, 5, new UserItem(getItem(135), 1), new UserItem(getItem(131), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(144), 1250, 6, new UserItem(getItem(136), 1), new UserItem(getItem(132), 2)));

		craftingRecipeArrayList.add(new CraftingRecipe(getItem(145), 240, 3, new UserItem(getItem(133), 1), new UserItem(getItem(129), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(146), 500, 4, new UserItem(getItem(134), 1), new UserItem(getItem(130), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(147), 800, 5, new UserItem(getItem(135), 1), new UserItem(getItem(131), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(148), 1250, 6, new UserItem(getItem(136), 1), new UserItem(getItem(132), 2)));


		craftingRecipeArrayList.add(new CraftingRecipe(getItem(4), 31, 3, new UserItem(getItem(74), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(10), 48, 3, new UserItem(getItem(75), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(9), 80, 4, new UserItem(getItem(76), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(11), 128, 4, new UserItem(getItem(77), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(30), 273, 5, new UserItem(getItem(78), 3)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(29), 393, 5, new UserItem(getItem(78), 6)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(32), 537, 6, new UserItem(getItem(79), 6)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(31), 930, 6, new UserItem(getItem(80), 4)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(56), 1186, 7, new UserItem(getItem(78), 7)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(59), 1474, 7, new UserItem(getItem(81), 3)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(61), 2235, 8, new UserItem(getItem(77), 4), new UserItem(getItem(73), 4)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(68), 2235, 8, new UserItem(getItem(77), 4), new UserItem(getItem(73), 4), new UserItem(getItem(79), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(71), 2235, 9, new UserItem(getItem(73), 4), new UserItem(getItem(92), 4)));


		craftingRecipeArrayList.add(new CraftingRecipe(getItem(12), 105, 6, new UserItem(getItem(90), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(5), 174, 6, new UserItem(getItem(77), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(13), 275, 7, new UserItem(getItem(78), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(25), 414, 7, new UserItem(getItem(91), 1)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(14), 597, 8, new UserItem(getItem(78), 2)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(26), 830, 8, new UserItem(getItem(74), 6)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(27), 1119, 9, new UserItem(getItem(74), 4)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(28), 1470, 9, new UserItem(getItem(77), 18)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(69), 1889, 10, new UserItem(getItem(76), 25), new UserItem(getItem(77), 15)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(57), 2382, 10, new UserItem(getItem(78), 40)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(60), 2955, 11, new UserItem(getItem(81), 27)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(62), 3614, 11, new UserItem(getItem(75), 20), new UserItem(getItem(77), 20)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(72), 4365, 12, new UserItem(getItem(92), 6)));


		craftingRecipeArrayList.add(new CraftingRecipe(getItem(55), 1758, 9, new UserItem(getItem(78), 10)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(63), 2227, 9, new UserItem(getItem(77), 12)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(64), 2774, 10, new UserItem(getItem(77), 20)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(67), 4943, 10, new UserItem(getItem(77), 45)));
		craftingRecipeArrayList.add(new CraftingRecipe(getItem(70), 8030, 11, new UserItem(getItem(92), 15)));

		// Collections.sort is stable, so recipes that need the same level keep the order in which
		// they were added above, for example the many level-3 entries.
		Collections.sort(craftingRecipeArrayList, new Comparator<CraftingRecipe>() {
			@Override
			public int compare(CraftingRecipe p1, CraftingRecipe p2) {
				return p1.craftingLevelRequired - p2.craftingLevelRequired; // Ascending
			}
		});

		/*
		 *                    REGISTERING QUESTS
		 */

		quests.clear();
		quests.add(new Quest("Own a pet", "Get yourself a pet!", true,
				new ArrayList<QuestRequirement>(Arrays.asList(
						new QuestRequirement(QuestsRequirementType.OWN_A_PET, 1))),
				new ArrayList<RewardItem>(Arrays.asList(
						new RewardItem(getItem(174), 10), new RewardItem(getItem(101), 5)))));

		quests.add(new Quest("Own a pet with level 5 or bigger", "Own a pet with level 5 or bigger", true,
				new ArrayList<QuestRequirement>(Arrays.asList(
						new QuestRequirement(QuestsRequirementType.OWN_A_PET_WITH_LEVEL, 5))),
				new ArrayList<RewardItem>(Arrays.asList(
						new RewardItem(getItem(174), 25), new RewardItem(getItem(103), 15)))));

		quests.add(new Quest("Own a pet with level 10 or bigger", "Own a pet with level 10 or bigger", false,
				new ArrayList<QuestRequirement>(Arrays.asList(
						new QuestRequirement(QuestsRequirementType.OWN_A_PET_WITH_LEVEL, 10))),
				new ArrayList<RewardItem>(Arrays.asList(
						new RewardItem(getItem(174), 10), new RewardItem(getItem(101), 20), new RewardItem(getItem(102), 15), new RewardItem(getItem(103), 10)))));

		quests.add(new Quest("Property owner", "Become owner of a property", false,
				new ArrayList<QuestRequirement>(Arrays.asList(
						new QuestRequirement(QuestsRequirementType.OWN_PROPERTY, 1))),
				new ArrayList<RewardItem>(Arrays.asList(
						new RewardItem(getItem(174), 5)))));

		quests.add(new Quest("Real estate magnet", "Own 5 or more properties", true,
				new ArrayList<QuestRequirement>(Arrays.asList(
						new QuestRequirement(QuestsRequirementType.OWN_PROPERTY, 5))),
				new ArrayList<RewardItem>(Arrays.asList(
						new RewardItem(getItem(174), 15), new RewardItem(null, 2500)))));

		// Adds three tiers per craft type, at 2000, 5000 and 10000 experience. Titles are built
		// from the enum's title field.
		for (int i=0;i<CraftsTypes.values().length;i++) {
			quests.add(new Quest(CraftsTypes.values()[i].title+" Rookie",
					"To become a rookie in "+CraftsTypes.values()[i].title+" you have to gain 2000 experience points, until that time you cannot pass the rookie!", false,
					new ArrayList<QuestRequirement>(Arrays.asList(
							new QuestRequirement(CraftsTypes.values()[i], 2000))),
					new ArrayList<RewardItem>(Arrays.asList(
							new RewardItem(null, 2500)))));

			quests.add(new Quest(CraftsTypes.values()[i].title+" Pro",
					"To become a pro in "+CraftsTypes.values()[i].title+" you have to gain 5000 experience points, until that time you cannot pass the pro!", false,
					new ArrayList<QuestRequirement>(Arrays.asList(
							new QuestRequirement(CraftsTypes.values()[i], 5000))),
					new ArrayList<RewardItem>(Arrays.asList(
							new RewardItem(null, 5000)))));

			quests.add(new Quest(CraftsTypes.values()[i].title+" Expert",
					"To become a expert in "+CraftsTypes.values()[i].title+" you have to gain 10000 experience points, until that time you cannot pass the expert!", false,
					new ArrayList<QuestRequirement>(Arrays.asList(
							new QuestRequirement(CraftsTypes.values()[i], 10000))),
					new ArrayList<RewardItem>(Arrays.asList(
							new RewardItem(null, 10000), new RewardItem(getItem(174), 15)))));
		}

		// Adds three tiers per job at 1000, 2500 and 6500 experience, keyed by job id, so J jobs
		// add 3J quests in pay order.
		for (int i=0;i<jobs.size();i++) {
			quests.add(new Quest(jobs.get(i).name+" Rookie",
					"To become a rookie in "+jobs.get(i).name+" you have to gain 1000 experience points, until that time you cannot pass the rookie!", false,
					new ArrayList<QuestRequirement>(Arrays.asList(
							new QuestRequirement(jobs.get(i).id, 1000))),
					new ArrayList<RewardItem>(Arrays.asList(
							new RewardItem(null, 1000)))));

			quests.add(new Quest(jobs.get(i).name+" Pro",
					"To become a pro in "+jobs.get(i).name+" you have to gain 2500 experience points, until that time you cannot pass the pro!", false,
					new ArrayList<QuestRequirement>(Arrays.asList(
							new QuestRequirement(jobs.get(i).id, 2500))),
					new ArrayList<RewardItem>(Arrays.asList(
							new RewardItem(null, 2500)))));

			quests.add(new Quest(jobs.get(i).name+" Expert",
					"To become a expert in "+jobs.get(i).name+" you have to gain 6500 experience points, until that time you cannot pass the expert!", false,
					new ArrayList<QuestRequirement>(Arrays.asList(
							new QuestRequirement(jobs.get(i).id, 6500))),
					new ArrayList<RewardItem>(Arrays.asList(
							new RewardItem(null, 5000), new RewardItem(getItem(174), 10)))));
		}


		/*
		 *                    REGISTERING STOCKS
		 */
		companyStocks.clear();
		// Each stock is a company name and a number, in a fixed registration order.
		companyStocks.add(new CompanyStock("Google", 15));
		companyStocks.add(new CompanyStock("Apple", 19));
		companyStocks.add(new CompanyStock("Tesla", 34));
		companyStocks.add(new CompanyStock("Facebook", 21));
		companyStocks.add(new CompanyStock("Twitter", 24));
		companyStocks.add(new CompanyStock("Microsoft", 21));
		companyStocks.add(new CompanyStock("Starbucks", 15));

		// \/\/\/ LAST STEP \/\/\/
		// updates
		fetchUpdatesCatsFromQuanetro();
		fetchUpdatesFromQuanetro();

		refreshCats();
		refreshUpdates();
	}

	/**
	 * Builds a Locale whose language and country are both the code, so "en" gives en_EN, and loads
	 * languages/Bundle for it under I18NBundle's fallback rules. A code with no three-letter ISO
	 * form is rethrown as IllegalArgumentException, and dict keeps its previous bundle.
	 */
	public static void setDict(String lang) {
		FileHandle languageFile = Gdx.files.internal("languages/Bundle");
		Locale locale = new Locale(lang, lang);
		try
		{
			// Called only for its exception, which is how an unknown language code is detected.
			locale.getISO3Language();
		}
		catch (MissingResourceException e)
		{
			locale = new Locale("en", "en");
			throw new IllegalArgumentException("Not a valid locale.");
		}

		dict = I18NBundle.createBundle(languageFile, locale);
	}

	@Override
	public void render() {
		// The red clear colour shows only where the full-screen gradient below does not cover.
		Gdx.gl.glClearColor(1, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		shapeRenderer.begin();
		shapeRenderer.set(ShapeRenderer.ShapeType.Filled);
		// Corner colours run bottom-left, bottom-right, top-right, top-left, so BACKGROUND1 fills
		// the bottom edge and fades to BACKGROUND0 at the top.
		shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
				 FlatColors.BACKGROUND1, FlatColors.BACKGROUND1, FlatColors.BACKGROUND0, FlatColors.BACKGROUND0);
		shapeRenderer.end();

		// faint tiled background pattern
		batch.begin();
		batch.getColor().a = .1f;
		Color c = batch.getColor();
		// An alpha of 0.03 keeps the tiled pattern a faint overlay on the gradient.
		batch.setColor(c.r,c.g,c.b,.03f);
		// The source region is the screen size in texels, so with Repeat wrapping the pattern
		// tiles at one texel per pixel instead of stretching.
		batch.draw(backgroundPattern, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false, false);
		batch.setColor(c.r, c.g, c.b, c.a);
		batch.end();

		// The simulation advances once per frame with that frame's delta in seconds, before the
		// active screen renders, so screens draw the updated state.
		if (user != null)
			user.update(Gdx.graphics.getDeltaTime());

		// Game.render draws the current screen last, on top of the background.
		super.render();
	}

	@Override
	public void resize(int width, int height) {
		// Resets the projection to pixel space for the new size. shapeRenderer takes the batch's
		// matrix, so both renderers stay aligned.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
		System.out.println(SCALE_Y);
		super.resize(width, height);
	}

	@Override
	public void dispose() {
        // User data is saved before any resource is released, because dispose is the last
        // lifecycle callback.
        if (user != null)
            user.saveData();

		batch.dispose();
		shapeRenderer.dispose();
		backgroundPattern.dispose();
		menuMusic.dispose();
		super.dispose();
	}

	@Override
	public void pause() {
		// libGDX calls pause when a mobile app goes to the background, which may be the last
		// chance to save before the process ends.
		if (user != null)
			user.saveData();
		super.pause();
	}

	/**
	 * A linear scan that returns the first item with this id, or null. During create it sees only
	 * the items loaded so far.
	 */
	public static Item getItem(int id) {
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).id == id)
				return items.get(i);
		}

		return null;
	}

	/**
	 * Jobs were sorted by pay in create, so a list position says nothing about the id; the lookup
	 * is always by id.
	 */
	public static Job getJob(int id) {
		for (int i = 0; i < jobs.size(); i++) {
			if (jobs.get(i).id == id)
				return jobs.get(i);
		}

		return null;
	}

	/**
	 * Matches on the wrapped item's id, not on the shop entry's own id.
	 */
	public static ShopItem getShopItemByItem(int item) {
		for (int i = 0; i < shop_items.size(); i++) {
			if (shop_items.get(i).item.id == item)
				return shop_items.get(i);
		}

		return null;
	}

	/**
	 * The parameter shadows the static list, so the list is reached as PocketLife.studies; both
	 * subject and level must match.
	 */
	public static Study getStudyByDegreeAndType(Studies studies, StudyType studyType) {
		for (int i = 0; i < PocketLife.studies.size(); i++) {
			if (PocketLife.studies.get(i).studies == studies && PocketLife.studies.get(i).studyType == studyType)
				return PocketLife.studies.get(i);
		}

		return null;
	}

	/**
	 * A linear scan by id that returns null when no achievement matches.
	 */
	public static Achievement getAchievementById(int id) {
		for (int i=0;i<achievements.size();i++) {
			if (achievements.get(i).id == id)
				return achievements.get(i);
		}

		return null;
	}

	/**
	 * Uses short labels in the standard form, so 3725 seconds gives "1 hr. 2 min.".
	 */
	public static String getTimeFromTimestamp(long time) {
		return getTimeFromTimestamp(time, true, false, false);
	}

	/**
	 * true gives the short standard form. false switches to long labels in the detailed form, so
	 * 3725 gives "0 days, 1 hours, 2 minutes".
	 */
	public static String getTimeFromTimestamp(long time, boolean isShortAlias) {
		return getTimeFromTimestamp(time, isShortAlias, !isShortAlias, false);
	}

	/**
	 * The flag chooses between the two non-standard forms: true gives the minimal form and false
	 * the detailed one. With short labels, 3725 gives "1 hr" or "0 days, 1 hr, 2 min".
	 */
	public static String getTimeFromTimestamp(long time, boolean isShortAlias, boolean detailed) {
		return getTimeFromTimestamp(time, isShortAlias, !detailed, detailed);
	}
	/**
	 * Splits the seconds into whole days, hours, minutes and seconds by subtracting each larger
	 * unit, so 90061 gives 1 day, 1 hour, 1 minute and 1 second.
	 */
	public static String getTimeFromTimestamp(long time, boolean isShortAlias, boolean detailed, boolean minimal) {
		int d = (int)TimeUnit.SECONDS.toDays(time);
		long h = TimeUnit.SECONDS.toHours(time) - TimeUnit.DAYS.toHours(d);
		long m = TimeUnit.SECONDS.toMinutes(time) -
				TimeUnit.DAYS.toMinutes(d) -
				TimeUnit.HOURS.toMinutes(h);
		long s = TimeUnit.SECONDS.toSeconds(time) -
				TimeUnit.DAYS.toSeconds(d) -
				TimeUnit.HOURS.toSeconds(h) -
				TimeUnit.MINUTES.toSeconds(m);

		String hrShortAlias = isShortAlias ? "hr" : "hours";
		String minShortAlias = isShortAlias ? "min" : "minutes";
		String secShortAlias = isShortAlias ? "sec" : "seconds";

		String result = null;

		// The standard form shows the largest nonzero unit plus the next one down, except that
		// days appear alone: 90061 gives "1 days", and 3725 gives hours with minutes.
		if (!detailed && !minimal)
			result = d > 0 ? d+" days" : h > 0 ? h+" "+hrShortAlias+". "+m+" "+minShortAlias+"." : m > 0 ? m+" "+minShortAlias+". "+s+" "+secShortAlias+"." : s+" "+secShortAlias+".";
		else {

			// When both flags are set, minimal wins. Minimal shows only the largest nonzero unit,
			// while detailed always shows days, hours and minutes, even when zero, and drops
			// seconds.
			if (minimal) {
				result = d > 0 ? d+" days" : h > 0 ? h+" "+hrShortAlias : m > 0 ? m+" "+minShortAlias :  s+" "+secShortAlias+".";
			} else {
				result = d+" days, "+h+" "+hrShortAlias+", "+m+" "+minShortAlias;
			}

		}
		return result;
	}

	/**
	 * Counts recipes whose result has this type and whose required level is at most lowerThen,
	 * inclusive. With recipes at levels 3 and 4, a limit of 3 counts 1.
	 */
	public static int getHowManyCraftingRecipesByCatLowerThenLevel(ItemType type, int lowerThen) {
		int toReturn = 0;
		for (int i=0;i<craftingRecipeArrayList.size();i++) {
			if (craftingRecipeArrayList.get(i).item.type == type && craftingRecipeArrayList.get(i).craftingLevelRequired <= lowerThen)
				toReturn++;
		}

		return toReturn;
	}

	/**
	 * Same count as above with no level limit.
	 */
	public static int getHowManyCraftingRecipesByCat(ItemType type) {
		int toReturn = 0;
		for (int i=0;i<craftingRecipeArrayList.size();i++) {
			if (craftingRecipeArrayList.get(i).item.type == type)
				toReturn++;
		}

		return toReturn;
	}

	/**
	 * Accepts "RRGGBB" or "RRGGBBAA" with an optional leading '#', so "#FF8000" gives red 1, green
	 * about 0.502, blue 0 and alpha 1. A malformed or too-short string falls through to
	 * Color.BLACK, and at any length other than 8 characters only the first six are read.
	 */
	public static Color hexToColor(String colorStr) {
		try {
			if (colorStr.charAt(0) == '#')
				colorStr = colorStr.substring(1);

			int r = Integer.valueOf( colorStr.substring( 0, 2 ), 16);
			int g = Integer.valueOf( colorStr.substring( 2, 4 ), 16 );
			int b = Integer.valueOf( colorStr.substring( 4, 6 ), 16 );
			int a = 255;

			if (colorStr.length() == 8)
				a = Integer.valueOf( colorStr.substring( 6, 8 ), 16 );

			return new Color(r / 255f, g / 255f, b / 255f, a / 255f);
		} catch (Exception e) {

		}

		return Color.BLACK;
	}

	/**
	 * A linear scan that returns null when categories are not loaded yet or the id is unknown.
	 */
	public static UpdateCat getUpdateCatById(int id) {
		for (int i=0;i<updateCats.size();i++) {
			if (updateCats.get(i).id == id)
				return updateCats.get(i);
		}

		return null;
	}

	/**
	 * nextInt(80) yields 0 to 79, so after subtracting 40 and dividing by 100 the result spans
	 * -0.40 to 0.39 in steps of 0.01.
	 */
	public static float getRandomChanceForItemStock() {
		Random r = new Random();
		return ((float) r.nextInt(80) - 40)/100f;
	}
}
