/*
 * Holds the whole state of one player in a life-simulation game and moves it between memory, a
 * local key-value save file, a JSON snapshot of that file, and a cloud copy. The constructor sizes
 * the per-job and per-study arrays and fills the bonus and craft maps, then calls loadData.
 * loadData applies the snapshot through dealWithSavedData before loadFromLocalOnly reads the
 * day-scoped keys and rolls over the daily, hourly and weekly timers. saveData writes the snapshot
 * keys and saveLocalInfo the day-scoped ones, so the two save paths mirror the two load paths.
 * Each frame, update advances item, furniture, timed-bonus and crafting timers and applies a cloud
 * save once one is available. The increase, add, buy and sell methods change stats, money,
 * inventory and stocks, and refresh the static Navigation labels and GameScreen state.
 */
package com.quanetro.pocket_life.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quanetro.pocket_life.Bonus;
import com.quanetro.pocket_life.BonusType;
import com.quanetro.pocket_life.GameClock;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.BankMenu;
import com.quanetro.pocket_life.gui.GameOver;
import com.quanetro.pocket_life.gui.Menu;
import com.quanetro.pocket_life.gui.Navigation;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.inventory.Furnitures.Furniture;
import com.quanetro.pocket_life.inventory.Head;
import com.quanetro.pocket_life.inventory.Item;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.Seeds;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.jobs.Job;
import com.quanetro.pocket_life.missions.Mission;
import com.quanetro.pocket_life.network.Crafting.CraftingItem;
import com.quanetro.pocket_life.network.Crafting.CraftingRecipe;
import com.quanetro.pocket_life.network.crafts.CraftsTypes;
import com.quanetro.pocket_life.network.diseases.Disease;
import com.quanetro.pocket_life.network.stocks.StockItem;
import com.quanetro.pocket_life.network.stuff.Eating;
import com.quanetro.pocket_life.network.stuff.UserAction;
import com.quanetro.pocket_life.property.Property;
import com.quanetro.pocket_life.property.UserFurniture;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.shops.BuySellState;
import com.quanetro.pocket_life.shops.ShopItem;
import com.quanetro.pocket_life.stocks.CompanyStock;
import com.quanetro.pocket_life.stocks.CompanyStockPrice;
import com.quanetro.pocket_life.stocks.UserCompanyStock;
import com.quanetro.pocket_life.study.Studies;
import com.quanetro.pocket_life.study.StudyType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

/**
 * Instances read and change shared static registries on PocketLife, such as missions, diseases,
 * recipes, company stocks and the save file, so mission flags and stock price lists changed here
 * are seen by everything else that reads those registries.
 */
public class User {
    /**
     * These defaults ("null" name, -1 stats and id) only last until the constructor and loadData
     * overwrite them.
     */
    private String username = "null";
    private int health = -1;
    private int energy = -1;
    private int hunger = -1;
    private int id = -1;
    /**
     * Main inventory: unique types such as pets and clothing take one entry per unit, while other
     * items share one stack per item id, so the list size and getInventorySize can differ.
     */
    private ArrayList<UserItem> inventory = new ArrayList<UserItem>();
    /**
     * Owned company shares, at most one entry per company id as kept by addCompanyStocks; an entry
     * that reaches zero shares is removed.
     */
    private ArrayList<UserCompanyStock> stocksInventory = new ArrayList<UserCompanyStock>();
    /**
     * Active timed bonuses; update counts their seconds down and drops expired ones, and each
     * one's bonuses list is a shared entry of PocketLife.bonusesCombinations, saved by its index
     * there.
     */
    private ArrayList<TimedBonuses> timedBonuses = new ArrayList<>();
    /**
     * Items stored in the bank, following the same stacking rules as the main inventory, with a
     * capacity of two units per bank inventory level.
     */
    private ArrayList<UserItem> bankInventory = new ArrayList<UserItem>();

    private ArrayList<Property> properties = new ArrayList<Property>();
    /**
     * Current diseases as shared entries of PocketLife.diseaseArrayList, saved by their index in
     * that list.
     */
    private ArrayList<Disease> diseases = new ArrayList<Disease>();
    /**
     * Items in this hour's stock list; checkStockChange rebuilds it when the hourly timestamp
     * passes and applies each entry's change on every call.
     */
    private ArrayList<StockItem> stockItems = new ArrayList<StockItem>();
    /**
     * Candidates for the next hour's stock list; each has an even chance of being carried into
     * stockItems at the next change.
     */
    private ArrayList<StockItem> fortuneStockItems = new ArrayList<StockItem>();
    /**
     * The current day's missions, as shared objects from PocketLife.missions, so setting completed
     * or redeemed on them changes the registry entries themselves.
     */
    private ArrayList<Mission> today_missions = new ArrayList<>();
    /**
     * Crafting queue in order; only the head entry counts down in update, while offline time is
     * spread over the entries in order by loadFromLocalOnly.
     */
    private ArrayList<CraftingItem> craftingItems = new ArrayList<CraftingItem>();
    /**
     * Cache of the summed bonus per type, rebuilt by refreshBonus; the constructor puts a zero for
     * every type so getBonus never unboxes a missing value.
     */
    private HashMap<BonusType, Float> bonuses = new HashMap<BonusType, Float>();

    /**
     * Experience per craft type; every key is filled in the constructor, which addCraftExp and
     * getCraftLevel rely on when they unbox the stored value.
     */
    private HashMap<CraftsTypes, Integer> craftsExp = new HashMap<CraftsTypes, Integer>();
    /**
     * Craft actions per type since the last daily rollover; checkDailyMissions sets every entry
     * back to zero.
     */
    private HashMap<CraftsTypes, Integer> todayCraftsActions = new HashMap<CraftsTypes, Integer>();

    private Job job;
    private int money;
    private int diamonds;

    public int available_achievements_completions;
    private int vitality;
    private int stamina;
    private int resilience;
    private int intelligence;
    private int charisma;
    /**
     * Overall crafting experience, kept apart from craftsExp; it drives getCraftingLevel and
     * through it maxCraftingQueue.
     */
    private int craftingExp;
    /**
     * Counters that checkHospitalStats clears when its weekly timestamp passes.
     */
    private int hospital_amount_healed;
    private int hospital_amount_cured;
    /**
     * Time in milliseconds when the hospital counters next reset; it is kept in the day-scoped
     * local keys only.
     */
    private long hospital_resets_timestamp;

    /**
     * Refers to one of the entries in properties; it is saved as its index in that list and
     * restored from that index.
     */
    private Property mainProperty;

    /**
     * Milliseconds until which membership is active; hasMembership compares it with the current
     * time.
     */
    private long membership_timestamp;

    /**
     * bank is the deposited balance that earns interest and bank_vault the interest collected so
     * far, capped at 200 per vault level; the other four are upgrade levels for the vault, bank
     * storage, interest rate and credit-card purchases.
     */
    private int bank;
    private int bank_vault;
    private int bank_vaultSize;
    private int bank_inventorySize;
    private int bank_offlineIncome;
    private int bank_creditcard;

    /**
     * Credits per study and study type, sized from the two enums; only the first three columns of
     * each row are saved and loaded.
     */
    private int[][] study_credits;
    private int[] work_exp; //work_exp.length == PocketLife.jobs.size()
    /**
     * Work experience gained since the last daily rollover, one slot per job like work_exp;
     * checkDailyMissions zeroes it.
     */
    private int[] work_exp_today;

    /**
     * Wheel spins available; checkStuffWhenYouLogin grants one when next_spin has passed.
     */
    private int spins;
    private boolean spins_watched;
    /**
     * Time in milliseconds of the last offline catch-up or loaded save; the crafting catch-up and
     * checkStuffWhenYouLogin measure time away from it.
     */
    private long last_time_online;
    /**
     * Time in milliseconds from which whole days of company stock movement are counted; it only
     * moves once at least one whole day has been simulated.
     */
    private long last_time_online_companystocksprices;
    private long next_spin;
    private long reward_timestamp;
    /**
     * Set once a snapshot has been applied; update does not advance the crafting queue before
     * that.
     */
    private boolean loaded_inventory;

    private int reward_day;
    /**
     * The loader defaults this to -1 when absent, unlike reward_day, which defaults to 0.
     */
    private int reward_day_redeemed;

    /**
     * Action in progress, or null; setAction only accepts a new action while none is running.
     */
    private UserAction action;

    private boolean social_reward_youtube;
    private boolean social_reward_twitter;
    private boolean social_reward_facebook;
    private boolean rating_confirmed;
    private String first_name;
    private String last_name;

    private int criminalPoints;
    /**
     * Jail time left in game minutes; each real minute offline lowers it by 240.
     */
    private int minutesInJail;

    /**
     * Millisecond timestamps of the next daily and hourly rollovers, each moved forward by its
     * check method once it has passed.
     */
    private long next_day_begins_timestamp;
    private int job_actions;
    private int crafted_items;
    private int job_actions_today;
    private int crafted_items_today;
    /**
     * Consecutive days on which every daily mission was completed; a rollover more than two whole
     * days late resets it.
     */
    private int daily_missions_streak;

    private long next_stock_change_timestamp;
    private boolean prices_stocks_watched;

    /**
     * The competition counters are reported to the server on save and cleared when
     * setCompetition_id receives a new id.
     */
    private long competition_end_timestamp;
    private int competition_jobs;
    private int competition_trees;
    private int competition_fish;
    private int competition_id;

    private String lastUpdateDate;
    /**
     * Set once the cloud copy has been applied or reported as new, so update stops polling for it;
     * while it is set, loadData also skips the snapshot.
     */
    private boolean loaded_data_from_cloud;

    private boolean no_ads;

    /**
     * cheater stops the server report in saveData; the two saved anticheat values are the sums
     * stored with the save, which the loader compares with sums recomputed from the loaded fields.
     */
    private boolean cheater;
    private boolean cheater_because_competition;
    private int anticheat_0_value_saved;
    private int anticheat_1_value_saved;

    /**
     * The given inventory list is stored as is and then cleared and refilled by dealWithSavedData,
     * and loadData overwrites the stats passed in whenever the save holds them, so the arguments
     * mostly act as values for an empty save.
     */
    public User(String username, int health, int energy, int hunger, ArrayList<UserItem> inventory, Job job, int money) {
        this.username = username;
        this.health = health;
        this.energy = energy;
        this.hunger = hunger;
        this.inventory = inventory;
        this.job = job;
        this.money = money;

        // The bonus and craft maps are filled before loadData, because loading computes full
        // health, energy and hunger and runs refreshAllBonuses, all of which unbox values from
        // these maps.
        for (int i = 0; i < BonusType.values().length; i++) {
            bonuses.put(BonusType.values()[i], 0f);
        }

        for (int i = 0; i < CraftsTypes.values().length; i++) {
            craftsExp.put(CraftsTypes.values()[i], 0);
        }

        for (int i = 0; i < CraftsTypes.values().length; i++) {
            todayCraftsActions.put(CraftsTypes.values()[i], 0);
        }

        System.out.println("ASDFFFFFFF               " + Studies.values().length + "         " + StudyType.values().length);

        // The arrays are sized before loadData since the loaders write into them by index; a saved
        // list with more entries than an array has slots does not fit.
        study_credits = new int[Studies.values().length][StudyType.values().length];
        work_exp = new int[PocketLife.jobs.size()];
        work_exp_today = new int[PocketLife.jobs.size()];

        // Passing false lets loadData read the snapshot from the save file; loaded_data_from_cloud
        // is still false here, so this first read always happens.
        loadData(false);
    }

    /**
     * Reads the day-scoped keys that saveLocalInfo writes and that dealWithSavedData does not
     * read. It has to run after dealWithSavedData, because the crafting catch-up uses
     * last_time_online and the stock refresh works on the loaded price history.
     */
    public void loadFromLocalOnly() {
        job_actions_today = PocketLife.saveFile.getInteger("job_actions_today", 0);
        crafted_items_today = PocketLife.saveFile.getInteger("crafted_items_today", 0);
        prices_stocks_watched = PocketLife.saveFile.getBoolean("prices_stocks_watched", false);

        next_day_begins_timestamp = PocketLife.saveFile.getLong("next_day_begins_timestamp", 0);
        next_stock_change_timestamp = PocketLife.saveFile.getLong("next_stock_change_timestamp", 0);
        competition_end_timestamp = PocketLife.saveFile.getLong("competition_end_timestamp", 0);
        hospital_resets_timestamp = PocketLife.saveFile.getLong("hospital_resets_timestamp", 0);

        lastUpdateDate = PocketLife.saveFile.getString("lastUpdateDate", "");
        hospital_amount_cured = PocketLife.saveFile.getInteger("hospital_amount_cured", 0);
        hospital_amount_healed = PocketLife.saveFile.getInteger("hospital_amount_healed", 0);

        //DAILY MISSIONS
        today_missions.clear();
        // Each of the three slots stores a mission index plus completed and redeemed flags; an
        // index that no longer fits the registry falls back to mission 0, with its flags left as
        // they were.
        for (int i = 0; i < 3; i++) {
            if (PocketLife.missions.size() <= PocketLife.saveFile.getInteger(i + "_daily_mission")) {
                today_missions.add(PocketLife.missions.get(0));
            } else {
                Mission mission = PocketLife.missions.get(PocketLife.saveFile.getInteger(i + "_daily_mission"));
                // Flags are only set here, never cleared, so a shared mission object that is
                // already marked keeps its marks.
                if (PocketLife.saveFile.getBoolean(i + "_daily_mission_c", false)) {
                    mission.completed = true;
                }
                if (PocketLife.saveFile.getBoolean(i + "_daily_mission_r", false)) {
                    mission.redeemed = true;
                }
                today_missions.add(mission);
            }
        }

        //diseases
        diseases.clear();
        // Disease indices are joined with a trailing colon; split drops trailing empty strings,
        // but an empty string still gives one empty element, which the isEmpty check skips.
        // Indices beyond the registry are dropped.
        String[] args = PocketLife.saveFile.getString("diseases", "").split(":");
        for (int i = 0; i < args.length; i++) {
            if (args[i].isEmpty()) {
                continue;
            }
            if (PocketLife.diseaseArrayList.size() <= Integer.parseInt(args[i])) {
                continue;
            }
            Disease disease = PocketLife.diseaseArrayList.get(Integer.parseInt(args[i]));
            diseases.add(disease);
        }

        //crafting queue, time spent offline is used up by the queued items in order
        craftingItems.clear();
        // Pairs of recipe index and seconds left; offline seconds are taken from the first entry
        // and any excess carries on to the next. With 100 seconds offline and entries of 60 and 80
        // seconds, the first becomes -40, 40 seconds carry over, and the second becomes 40.
        args = PocketLife.saveFile.getString("craftingItems", "").split(":");
        // Whole seconds since last_time_online, since the long division truncates before anything
        // else uses the value.
        long timeSince = (System.currentTimeMillis() - last_time_online) / 1000;
        long hours = timeSince / 60 / 60;
        for (int i = 0; i < args.length; i += 2) {
            if (args[i].isEmpty()) {
                continue;
            }

            // The seconds are parsed as a float and truncated, so a fractional saved value loses
            // its fraction.
            int timeleft = (int) Float.parseFloat(args[i + 1]);
            CraftingRecipe craftingRecipe = PocketLife.craftingRecipeArrayList.get(Integer.parseInt(args[i]));
            if (timeSince > 0) {
                timeleft -= (int) (timeSince);
                // Once an entry absorbs the rest of the time, timeSince becomes zero and every
                // later entry keeps its full time.
                if (timeleft < 0) timeSince = Math.abs(timeleft);
                else timeSince = 0;
            }
            craftingItems.add(new CraftingItem(craftingRecipe, timeleft));
        }

        //company stocks prices
        refreshCompanyStocksPricesGraph();

        //today stocks
        stockItems.clear();
        // Pairs of item id and change factor as written by saveLocalInfo; the fortune list below
        // uses the same format under its own key.
        args = PocketLife.saveFile.getString("stockItems", "").split(":");
        for (int i = 0; i < args.length; i += 2) {
            if (args[i].isEmpty()) {
                continue;
            }
            stockItems.add(new StockItem(PocketLife.getItem(Integer.parseInt(args[i])), Float.parseFloat(args[i + 1])));
        }

        fortuneStockItems.clear();
        args = PocketLife.saveFile.getString("stockItemsF", "").split(":");
        for (int i = 0; i < args.length; i += 2) {
            if (args[i].isEmpty()) {
                continue;
            }
            fortuneStockItems.add(new StockItem(PocketLife.getItem(Integer.parseInt(args[i])), Float.parseFloat(args[i + 1])));
        }

        // Per-job values for today in job order; the isEmpty guard avoids parsing the single empty
        // element that split returns for an empty string.
        String shit = PocketLife.saveFile.getString("work_exp_today");
        args = shit.split(":");
        if (!shit.isEmpty()) {
            for (int i = 0; i < args.length; i++) {
                work_exp_today[i] = Integer.parseInt(args[i]);
            }
        }

        //todays crafts
        for (int i = 0; i < CraftsTypes.values().length; i++) {
            // Keys carry the enum ordinal, so reordering CraftsTypes would shift which craft each
            // saved count belongs to.
            todayCraftsActions.put(CraftsTypes.values()[i], PocketLife.saveFile.getInteger("todayCraftsActions_" + i, 0));
        }

        // The checks run after loading, so each rollover is measured from the loaded timestamps
        // and acts on the loaded missions and stock lists.
        checkDailyMissions();
        checkHospitalStats();
        checkStockChange();
    }

    /**
     * Simulates one price step per whole day since last_time_online_companystocksprices, at most
     * seven, for every company in PocketLife.companyStocks. Each price list keeps the newest price
     * at index 0 and holds at most seven entries. A price that falls to the floor of 1 plus 15
     * percent of the starting price resets the company and wipes the player's shares in it.
     */
    public void refreshCompanyStocksPricesGraph() {
        //hours since the prices were last advanced
        long time = System.currentTimeMillis() - last_time_online_companystocksprices;
        time /= 1000;
        time /= 60;
        time /= 60;

        //fill the price history with random prices if it's incomplete
        for (int i = 0; i < PocketLife.companyStocks.size(); i++) {
            // A list with fewer than seven prices is replaced by seven random prices within 75
            // percent either side of the current price, so the chart always has a full week to
            // show.
            if (PocketLife.companyStocks.get(i).companyStockPrices.size() < 7) {
                PocketLife.companyStocks.get(i).companyStockPrices.clear();
                for (int j = 0; j < 7; j++) {
                    PocketLife.companyStocks.get(i).companyStockPrices.add(new CompanyStockPrice(PocketLife.companyStocks.get(i).getPrice() + (new Random().nextBoolean() ? 1 : -1) * new Random().nextInt((int) ((float) PocketLife.companyStocks.get(i).getPrice() * 0.75f))));
                }
            }
        }

        // Hours become whole days: 50 hours away gives 2, so two steps run.
        time = time / 24;

        long timeAway = time;
        if (timeAway > 7) {
            timeAway = 7;
        }

        // The timestamp only moves when at least one day is simulated, so partial days keep adding
        // up across sessions instead of being lost.
        if (timeAway > 0) {
            last_time_online_companystocksprices = System.currentTimeMillis();
        }

        for (int i = 0; i < PocketLife.companyStocks.size(); i++) {
            if (PocketLife.companyStocks.get(i).companyStockPrices.isEmpty()) {
                continue;
            }
            // The current price is taken from the newest stored entry, so the simulation continues
            // from the head of the history.
            PocketLife.companyStocks.get(i).setPrice(PocketLife.companyStocks.get(i).companyStockPrices.get(0).price);
        }

        while (timeAway > 0) {
            timeAway -= 1;

            for (int i = 0; i < PocketLife.companyStocks.size(); i++) {
                //prediction
                float predictedChance = (float) PocketLife.companyStocks.get(i).getStartingPrice() / (float) PocketLife.companyStocks.get(i).getPrice();

                // The chance of rising grows as the price falls below its starting price: starting
                // at 100 and now at 200, the ratio 0.5 plus 0.1 gives a 0.6 chance.
                predictedChance += 0.1f;

                float overshoot = 1f - predictedChance;

                // the price went down too much comparing to the original price, make it more likely to go up
                if (overshoot <= 0) {
                    // With start 100 and price 50, the ratio plus 0.1 is 2.1, the overshoot -1.1,
                    // and the chance becomes 0.55 plus 0.055, about 0.605.
                    predictedChance = 0.55f + Math.abs(overshoot) / 20f;
                }

                // Close to the floor the chance is set to 0.6, whatever the ratio gave.
                if (PocketLife.companyStocks.get(i).getPrice() < 1 + ((float) PocketLife.companyStocks.get(i).getStartingPrice() * 0.15f)) {
                    predictedChance = 0.6f;
                }

                // The cap leaves every step at least a 15 percent chance of falling.
                if (predictedChance > 0.85f) {
                    predictedChance = 0.85f;
                }

                int newPrice = PocketLife.companyStocks.get(i).getPrice();

                // randomFactor lies in [0, 0.25) and sets the size of the step in either
                // direction.
                float randomFactor = new Random().nextFloat() * 0.25f;

                boolean up = false;

                if (new Random().nextFloat() <= predictedChance) {
                    //GROW
                    up = true;
                }

                if (up) {
                    //grows by the random factor, but by no more than 3
                    int plusMe = (int) (newPrice * (1f + randomFactor));
                    int plusMeSimple = 3;
                    newPrice += plusMeSimple;
                    if (plusMe > newPrice) {
                        plusMe = newPrice;
                    }

                    newPrice = plusMe + 1;
                } else {
                    //only drops by the random factor while above the minimum
                    if (PocketLife.companyStocks.get(i).getPrice() > 1 + ((float) PocketLife.companyStocks.get(i).getStartingPrice() * 0.15f)) {
                        // The compound assignment converts back to int by truncating: at 100 with
                        // factor 0.2 the price becomes 80, then 79 after the fixed step below.
                        newPrice *= 1f - randomFactor;
                    }

                    // The fixed drop of one applies even at or below the floor, where the
                    // proportional drop is skipped, so a price there still moves toward the bust
                    // check.
                    newPrice -= 1;
                }

                // The new price goes to the front so that index 0 stays the newest.
                PocketLife.companyStocks.get(i).companyStockPrices.add(0, new CompanyStockPrice(newPrice));

                // A bust adds the starting price as an extra newest entry, so the next simulated
                // day starts again from the starting price.
                if (newPrice <= 1 + ((float) PocketLife.companyStocks.get(i).getStartingPrice() * 0.15f)) {
                    //company goes bust: price resets and the user's shares are lost
                    PocketLife.companyStocks.get(i).companyStockPrices.add(0, new CompanyStockPrice(PocketLife.companyStocks.get(i).getStartingPrice()));
                    // Passing minus the owned amount minus one drives the holding below zero, so
                    // addCompanyStocks removes it; if none are held, the negative amount adds
                    // nothing.
                    addCompanyStocks(PocketLife.companyStocks.get(i), -(findCompanyStocksInInventoryAmount(PocketLife.companyStocks.get(i)) + 1));
                }

                // Trims the oldest entries from the end down to seven; a bust adds two entries in
                // one step.
                while (PocketLife.companyStocks.get(i).companyStockPrices.size() > 7) {
                    PocketLife.companyStocks.get(i).companyStockPrices.remove(PocketLife.companyStocks.get(i).companyStockPrices.size() - 1);
                }
            }
        }

        // Current prices are set from the newest entries again, so callers see the result of the
        // last simulated day.
        for (int i = 0; i < PocketLife.companyStocks.size(); i++) {
            if (PocketLife.companyStocks.get(i).companyStockPrices.isEmpty()) {
                continue;
            }
            PocketLife.companyStocks.get(i).setPrice(PocketLife.companyStocks.get(i).companyStockPrices.get(0).price);
        }
    }

    /**
     * Clears the hospital counters once the reset time has passed and moves the reset one week
     * beyond now. The elapsed weeks are not truncated, so a reset time of 0 on a first run moves
     * to about the current time plus one week instead of staying on a weekly grid.
     */
    public void checkHospitalStats() {
        long time = new Timestamp(System.currentTimeMillis()).getTime();
        if (time >= hospital_resets_timestamp) {
            float time2 = time - hospital_resets_timestamp;
            time2 /= 1000f;
            time2 /= 60f;
            time2 /= 60f;
            time2 /= 24f;
            time2 /= 7f;

            hospital_resets_timestamp += time2 * 1000f * 60f * 60f * 24f * 7f + 1000f * 60f * 60f * 24f * 7f;
            hospital_amount_healed = 0;
            hospital_amount_cured = 0;
        }
    }

    /**
     * Rebuilds the stock lists once per hour, and on every call, whether or not the hour rolled,
     * applies the change of each current stock item.
     */
    public void checkStockChange() {
        long time = new Timestamp(System.currentTimeMillis()).getTime();
        if (time >= next_stock_change_timestamp) {
            //hourly stock change
            prices_stocks_watched = false;

            // Elapsed hours stay fractional, so the next change lands about one hour after now
            // rather than on the old hourly grid.
            float time2 = time - next_stock_change_timestamp;
            time2 /= 1000f;
            time2 /= 60f;
            time2 /= 60f;

            for (int i = 0; i < stockItems.size(); i++) {
                // Prices changed by the outgoing stock items are reset before that list is
                // dropped.
                stockItems.get(i).resetPrice();
            }

            stockItems.clear();

            for (int i = 0; i < fortuneStockItems.size(); i++) {
                // Each fortune item is skipped when the draw is below 0.5, so on average half of
                // them carry over.
                boolean add = new Random().nextFloat() < 0.5f;
                if (add) {
                    continue;
                }
                stockItems.add(fortuneStockItems.get(i));
            }

            fortuneStockItems.clear();

            // n starts at 4 or 5, is reduced by the number carried over, and random recipe items
            // are added until the list reaches the reduced n. With n 5 and one item carried, n
            // becomes 4 and three are added; with n 4 and two carried, n becomes 2 and none are
            // added.
            int n = new Random().nextInt(2) + 4;

            n -= stockItems.size();

            while (stockItems.size() < n) {
                // Candidates are the output items of random crafting recipes, and an item already
                // listed is drawn again.
                Item item = PocketLife.craftingRecipeArrayList.get(new Random().nextInt(PocketLife.craftingRecipeArrayList.size())).item;
                if (!checkIfStockItemsContainItem(item)) {
                    stockItems.add(new StockItem(item, PocketLife.getRandomChanceForItemStock()));
                }
            }

            // Two or three fortune items are then drawn, each absent from both lists, so the
            // recipe registry needs enough distinct output items for these loops to finish.
            int n2 = new Random().nextInt(2) + 2;
            for (int i = 0; i < n2; i++) {
                boolean ok = false;
                while (!ok) {
                    Item item = PocketLife.craftingRecipeArrayList.get(new Random().nextInt(PocketLife.craftingRecipeArrayList.size())).item;
                    if (!checkIfFortuneStockItemsContainItem(item) && !checkIfStockItemsContainItem(item)) {
                        ok = true;
                        fortuneStockItems.add(new StockItem(item, PocketLife.getRandomChanceForItemStock()));
                    }
                }
            }

            // The next change lands one hour plus the time already overdue after the old
            // timestamp, which is about one hour from now.
            next_stock_change_timestamp += time2 * 1000f * 60f * 60f + 1000f * 60f * 60f * 1f;
        }

        for (int i = 0; i < stockItems.size(); i++) {
            // apply runs on every call, so how often the changes take effect depends on how often
            // callers invoke this method.
            stockItems.get(i).apply();
        }
    }

    /**
     * Items match by id, not by object identity.
     */
    public boolean checkIfFortuneStockItemsContainItem(Item item) {
        for (int i = 0; i < fortuneStockItems.size(); i++) {
            if (fortuneStockItems.get(i).item.id == item.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same id test on the current list, used to keep both lists free of duplicates.
     */
    public boolean checkIfStockItemsContainItem(Item item) {
        for (int i = 0; i < stockItems.size(); i++) {
            if (stockItems.get(i).item.id == item.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Performs the daily rollover once next_day_begins_timestamp has passed, then rechecks
     * completion of the current missions.
     */
    public void checkDailyMissions() {
        long time = new Timestamp(System.currentTimeMillis()).getTime();
        if (time >= next_day_begins_timestamp) {
            //new day begins
            job_actions_today = 0;
            // All per-day counters are cleared together; the mission flags are cleared in the loop
            // below after they have been counted.
            crafted_items_today = 0;

            for (int i = 0; i < work_exp_today.length; i++) {
                work_exp_today[i] = 0;
            }

            for (int i = 0; i < CraftsTypes.values().length; i++) {
                todayCraftsActions.put(CraftsTypes.values()[i], 0);
            }

            //check if completed todays missions
            int uncompleted = 0;
            // Flags are counted before they are cleared, since the streak depends on the day that
            // just ended; an empty mission list counts as all completed.
            for (int i = 0; i < today_missions.size(); i++) {
                if (!today_missions.get(i).completed) {
                    uncompleted += 1;
                }
                today_missions.get(i).completed = false;
                today_missions.get(i).redeemed = false;
            }

            if (uncompleted == 0) {
                daily_missions_streak += 1;
            } else {
                daily_missions_streak = 0;
            }

            today_missions.clear();

            // Whole days late, truncated: with the rollover due at 08:00 and the time now 10:00 on
            // the next day, 26 hours give 1, and the next rollover becomes 08:00 the day after,
            // keeping the time of day fixed.
            float time2 = time - next_day_begins_timestamp;
            time2 /= 1000f;
            time2 /= 60f;
            time2 /= 60f;
            time2 /= 24f;
            time2 = (int) time2;

            // Missing more than two whole rollovers breaks the streak, even if the missions stored
            // last were all completed.
            if (time2 > 2) {
                daily_missions_streak = 0;
            }

            next_day_begins_timestamp += time2 * 1000f * 60f * 60f * 24f + 1000f * 60f * 60f * 24f * 1f;

            // Draws until three distinct missions are chosen, skipping any tied to a job for which
            // isSuitable returns false.
            while (today_missions.size() < 3) {
                Mission mission = PocketLife.missions.get(new Random().nextInt(PocketLife.missions.size()));
                if (mission.specificJob != null) {
                    if (!mission.specificJob.isSuitable(this)) {
                        continue;
                    }
                }
                if (!today_missions.contains(mission)) {
                    today_missions.add(mission);
                }
            }
        }

        // Completion checks run only when PocketLife.user is set, which lets this method also run
        // while loading without them.
        if (PocketLife.user != null) {
            for (int i = 0; i < today_missions.size(); i++) {
                today_missions.get(i).checkIfCompleted();
            }
        }
    }

    /**
     * Writes the day-scoped keys read by loadFromLocalOnly in the same colon-joined formats, each
     * with a trailing colon; it needs today_missions to hold at least three entries.
     */
    public void saveLocalInfo() {
        PocketLife.saveFile.putInteger("job_actions_today", job_actions_today);
        PocketLife.saveFile.putInteger("crafted_items_today", crafted_items_today);
        PocketLife.saveFile.putBoolean("prices_stocks_watched", prices_stocks_watched);

        PocketLife.saveFile.putLong("next_day_begins_timestamp", next_day_begins_timestamp);
        PocketLife.saveFile.putLong("next_stock_change_timestamp", next_stock_change_timestamp);
        PocketLife.saveFile.putLong("competition_end_timestamp", competition_end_timestamp);
        PocketLife.saveFile.putLong("hospital_resets_timestamp", hospital_resets_timestamp);

        PocketLife.saveFile.putString("lastUpdateDate", lastUpdateDate);
        PocketLife.saveFile.putInteger("hospital_amount_cured", hospital_amount_cured);
        PocketLife.saveFile.putInteger("hospital_amount_healed", hospital_amount_healed);

        for (int i = 0; i < 3; i++) {
            // Missions, diseases and recipes are saved as indices into their registries, so those
            // lists must keep their order between runs.
            PocketLife.saveFile.putInteger(i + "_daily_mission", PocketLife.missions.indexOf(today_missions.get(i)));
            PocketLife.saveFile.putBoolean(i + "_daily_mission_c", today_missions.get(i).completed);
            PocketLife.saveFile.putBoolean(i + "_daily_mission_r", today_missions.get(i).redeemed);
        }

        String disease = "";
        for (int i = 0; i < diseases.size(); i++) {
            disease += PocketLife.diseaseArrayList.indexOf(diseases.get(i)) + ":";
        }
        PocketLife.saveFile.putString("diseases", disease);

        String craftingItems_s = "";
        for (int i = 0; i < craftingItems.size(); i++) {
            // timeleft is truncated to whole seconds on save.
            craftingItems_s += PocketLife.craftingRecipeArrayList.indexOf(craftingItems.get(i).craftingRecipe) + ":" + (int) (craftingItems.get(i).timeleft) + ":";
        }
        PocketLife.saveFile.putString("craftingItems", craftingItems_s);

        String stockItems_s = "";
        for (int i = 0; i < stockItems.size(); i++) {
            stockItems_s += stockItems.get(i).item.id + ":" + stockItems.get(i).change + ":";
        }
        PocketLife.saveFile.putString("stockItems", stockItems_s);

        String stockItems_ss = "";
        for (int i = 0; i < fortuneStockItems.size(); i++) {
            stockItems_ss += fortuneStockItems.get(i).item.id + ":" + fortuneStockItems.get(i).change + ":";
        }
        PocketLife.saveFile.putString("stockItemsF", stockItems_ss);

        String shit = "";
        for (int i = 0; i < work_exp_today.length; i++) {
            shit += work_exp_today[i] + ":";
        }
        PocketLife.saveFile.putString("work_exp_today", shit);

        // The checks run after the values are written but before flush, so any rollover they
        // perform reaches the file only with the next save.
        checkDailyMissions();
        checkStockChange();
        checkHospitalStats();

        PocketLife.saveFile.flush();
    }

    /**
     * Each stage has its own try block, so a failure while reading the snapshot, the local keys or
     * the bonuses still lets the later stages run; every failure shows its stack trace in a dialog
     * and prints it.
     */
    public void loadData(boolean dontCloudMe) {
        // The snapshot is rebuilt from the save file itself, and it is skipped when the caller
        // passes true or when the cloud copy has already been applied.
        if (!dontCloudMe && !loaded_data_from_cloud) {
            try {
                dealWithSavedData(SaveFileToJsonObject());
            } catch (Exception e) {
                //Screenshot n show

                StringWriter sw = new StringWriter();
                e.printStackTrace(new PrintWriter(sw));
                String exceptionAsString = sw.toString();

                DialogBox dialogBox = new DialogBox("SCREENSHOT N POST TO DISCORD, THX") {
                };
                Label text = new Label(exceptionAsString, TextureManager.label_18);
                text.setWrap(true);
                text.setColor(Color.BLACK);
                dialogBox.getContentTable().add(text).expand().fill();
                GameScreen.setDialogBox(dialogBox);

                System.out.println(exceptionAsString);
            }
        }

        try {
            loadFromLocalOnly();
        } catch (Exception e) {
            //Screenshot n show

            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            DialogBox dialogBox = new DialogBox("SCREENSHOT N POST TO DISCORD, THX") {
            };
            Label text = new Label(exceptionAsString, TextureManager.label_18);
            text.setWrap(true);
            text.setColor(Color.BLACK);
            dialogBox.getContentTable().add(text).expand().fill();
            GameScreen.setDialogBox(dialogBox);

            System.out.println(exceptionAsString);
        }

        try {
            // Bonuses are recomputed last because they depend on the equipment slots and timed
            // bonuses restored by the stages above.
            refreshAllBonuses();
        } catch (Exception e) {
            //Screenshot n show

            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String exceptionAsString = sw.toString();

            DialogBox dialogBox = new DialogBox("SCREENSHOT N POST TO DISCORD, THX") {
            };
            Label text = new Label(exceptionAsString, TextureManager.label_18);
            text.setWrap(true);
            text.setColor(Color.BLACK);
            dialogBox.getContentTable().add(text).expand().fill();
            GameScreen.setDialogBox(dialogBox);

            System.out.println(exceptionAsString);
        }
    }

    /**
     * Applies progress for the time since last_time_online and then sets it to now, so two calls
     * in a row apply the offline time only once.
     */
    public void checkStuffWhenYouLogin() {
        // Only one spin is granted however many twelve-hour periods have passed, since the next
        // spin is scheduled from now rather than from the old time.
        if (new Timestamp(System.currentTimeMillis()).getTime() >= next_spin) {
            spins += 1;

            if (PocketLife.notificationHandler != null) {
                PocketLife.notificationHandler.dailyRewardNotification(12 * 60);
            }

            spins_watched = false;
            next_spin = new Timestamp(System.currentTimeMillis()).getTime() + 1000L * 60L * 60L * 12L;
        }

        // The subtraction and division happen on longs first, so time_away holds whole seconds.
        float time_away = (new Timestamp(System.currentTimeMillis()).getTime() - last_time_online) / 1000;
        float minutes_away = time_away / 60f;

        System.out.println("Time offline : " + (minutes_away) + "    EARNED IN THAT TIME : " + (int) ((getBankHourlyRate() / 60f) * minutes_away));
        // Interest accrues per minute at one sixtieth of the hourly amount, truncated once. With
        // 10000 banked and offline income level 2, the rate is 0.01 and the hourly amount 100, so
        // 90 minutes away add 150, subject to the vault cap.
        bank_vault_increase((int) ((getBankHourlyRate() / 60f) * minutes_away));

        // Each real minute away removes 240 jail minutes, and no lower bound is applied here.
        minutesInJail = (int) (minutesInJail - minutes_away * 240f);

        //pet ages while offline
        if (com.quanetro.pocket_life.gui.Character.getPet() != null) {
            // The pet's hacletime drops by the seconds spent away.
            com.quanetro.pocket_life.gui.Character.getPet().hacletime -= time_away;
        }

        //seeds and furniture crafting keep progressing while offline
        for (int i = 0; i < getProperties().size(); i++) {
            for (int j = 0; j < getProperties().get(i).furnitures.size(); j++) {
                if (getProperties().get(i).furnitures.get(j).seeds != null) {
                    // Offline, these timers drop by the full time away even past zero, unlike in
                    // update, where they stop at zero.
                    getProperties().get(i).furnitures.get(j).timeleft -= time_away;
                }
                if (getProperties().get(i).furnitures.get(j).craftingItem != null) {
                    getProperties().get(i).furnitures.get(j).craftingItem.timeleft -= time_away;
                }
            }
        }

        last_time_online = System.currentTimeMillis();
    }

    /**
     * Writes the snapshot keys with a cloud upload, then the day-scoped keys; saveLocalInfo
     * flushes again at its end.
     */
    public void saveData() {
        saveData(true);
        saveLocalInfo();
    }

    /**
     * Writes every snapshot key that dealWithSavedData reads, flushes, and schedules a
     * notification for when the vault will be full. When its flag is true it also uploads to the
     * cloud handler. Unless the player is flagged as a cheater, it then sends a summary of the
     * player to the game server.
     */
    public void saveData(boolean googlecloud) {
        PocketLife.saveFile.putInteger("health", health);
        PocketLife.saveFile.putInteger("energy", energy);
        PocketLife.saveFile.putInteger("hunger", hunger);
        PocketLife.saveFile.putInteger("id", id);
        PocketLife.saveFile.putInteger("reward_day", reward_day);
        PocketLife.saveFile.putInteger("reward_day_redeemed", reward_day_redeemed);
        PocketLife.saveFile.putLong("reward_timestamp", reward_timestamp);

        // Each item becomes one object; its enchants are a JSON array serialized into a string
        // field, which the loader parses a second time.
        JsonArray array = new JsonArray();
        for (int i = 0; i < inventory.size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("id", inventory.get(i).item.id);
            object.addProperty("value", inventory.get(i).value);
            object.addProperty("exp", inventory.get(i).exp);
            object.addProperty("hacletime", inventory.get(i).hacletime);
            object.addProperty("name", inventory.get(i).name);

            JsonArray arrayofEnchants = new JsonArray();

            for (int j = 0; j < inventory.get(i).enchants.size(); j++) {
                JsonObject object2 = new JsonObject();
                // Enchant types are saved by ordinal, so reordering BonusType changes the meaning
                // of old saves.
                object2.addProperty("bonus_type", inventory.get(i).enchants.get(j).type.ordinal());
                object2.addProperty("bonus_amount", inventory.get(i).enchants.get(j).amount);
                arrayofEnchants.add(object2);
            }

            object.addProperty("enchants", arrayofEnchants.toString());

            array.add(object);
        }

        PocketLife.saveFile.putString("inventory", array.toString());

        JsonArray array2 = new JsonArray();
        for (int i = 0; i < stocksInventory.size(); i++) {
            JsonObject object = new JsonObject();
            // Holdings are saved by getId, while the loader uses that number as an index into
            // PocketLife.companyStocks, so company ids must equal list positions.
            object.addProperty("id", stocksInventory.get(i).companyStock.getId());
            object.addProperty("amount", stocksInventory.get(i).amount);
            object.addProperty("boughtPrice", stocksInventory.get(i).boughtPrice);
            array2.add(object);
        }

        PocketLife.saveFile.putString("stocksInventory", array2.toString());

        JsonArray array3 = new JsonArray();
        for (int i = 0; i < PocketLife.companyStocks.size(); i++) {
            JsonObject object = new JsonObject();
            // Here the id is the list position; each price is an object whose single key is its
            // position, which is the key the loader looks it up by.
            object.addProperty("id", i);

            JsonArray array4 = new JsonArray();
            for (int i2 = 0; i2 < PocketLife.companyStocks.get(i).companyStockPrices.size(); i2++) {
                JsonObject object2 = new JsonObject();
                object2.addProperty("" + i2, PocketLife.companyStocks.get(i).companyStockPrices.get(i2).price);
                array4.add(object2);
            }

            object.addProperty("prices", array4.toString());

            array3.add(object);
        }

        PocketLife.saveFile.putString("company_stocks_prices", array3.toString());

        JsonArray array5 = new JsonArray();
        for (int i = 0; i < timedBonuses.size(); i++) {
            JsonObject object = new JsonObject();
            // The bonus set is saved as its index in PocketLife.bonusesCombinations, found with
            // indexOf and so through equals.
            object.addProperty("id", PocketLife.bonusesCombinations.indexOf(timedBonuses.get(i).bonuses));
            object.addProperty("time", timedBonuses.get(i).seconds);
            object.addProperty("item", timedBonuses.get(i).item.id);
            array5.add(object);
        }

        PocketLife.saveFile.putString("timedBonuses", array5.toString());

        for (int i = 0; i < CraftsTypes.values().length; i++) {
            // Keys carry the enum ordinal, as in loadFromLocalOnly.
            PocketLife.saveFile.putInteger("craftExp_" + i, craftsExp.get(CraftsTypes.values()[i]));
        }

        for (int i = 0; i < CraftsTypes.values().length; i++) {
            PocketLife.saveFile.putInteger("todayCraftsActions_" + i, todayCraftsActions.get(CraftsTypes.values()[i]));
        }

        // No job is saved as -1, and the loader passes the stored number to PocketLife.getJob.
        PocketLife.saveFile.putInteger("job", job == null ? -1 : job.id);
        PocketLife.saveFile.putInteger("money", money);
        PocketLife.saveFile.putInteger("diamonds", diamonds);
        PocketLife.saveFile.putBoolean("no_ads", no_ads);
        PocketLife.saveFile.putLong("membership_timestamp", membership_timestamp);
        PocketLife.saveFile.putInteger("vitality", vitality);
        PocketLife.saveFile.putInteger("stamina", stamina);
        PocketLife.saveFile.putInteger("resilience", resilience);
        PocketLife.saveFile.putInteger("intelligence", intelligence);
        PocketLife.saveFile.putInteger("charisma", charisma);

        JsonArray array4 = new JsonArray();
        for (int i = 0; i < bankInventory.size(); i++) {
            JsonObject object = new JsonObject();
            object.addProperty("id", bankInventory.get(i).item.id);
            object.addProperty("value", bankInventory.get(i).value);
            object.addProperty("exp", bankInventory.get(i).exp);
            object.addProperty("hacletime", bankInventory.get(i).hacletime);
            object.addProperty("name", bankInventory.get(i).name);

            JsonArray arrayofEnchants = new JsonArray();

            for (int j = 0; j < bankInventory.get(i).enchants.size(); j++) {
                JsonObject object2 = new JsonObject();
                object2.addProperty("bonus_type", bankInventory.get(i).enchants.get(j).type.ordinal());
                object2.addProperty("bonus_amount", bankInventory.get(i).enchants.get(j).amount);
                arrayofEnchants.add(object2);
            }

            object.addProperty("enchants", arrayofEnchants.toString());

            array4.add(object);
        }

        PocketLife.saveFile.putString("bankInventory", array4.toString());

        JsonArray array2_2 = new JsonArray();
        for (int i = 0; i < properties.size(); i++) {
            JsonObject object = new JsonObject();

            object.addProperty("name", properties.get(i).name);
            object.addProperty("h0", properties.get(i).h0);
            object.addProperty("h1", properties.get(i).h1);
            object.addProperty("h2", properties.get(i).h2);
            object.addProperty("h3", properties.get(i).h3);

            JsonArray furniture = new JsonArray();
            for (int i2 = 0; i2 < properties.get(i).furnitures.size(); i2++) {
                JsonObject object2 = new JsonObject();
                object2.addProperty("id", properties.get(i).furnitures.get(i2).furniture.id);
                object2.addProperty("x", properties.get(i).furnitures.get(i2).position.x);
                object2.addProperty("y", properties.get(i).furnitures.get(i2).position.y);
                // Empty furniture stores -1 for seeds and for the recipe index; a crafting entry
                // also stores its remaining seconds, and 0 when there is none.
                object2.addProperty("seeds", properties.get(i).furnitures.get(i2).seeds == null ? -1 : properties.get(i).furnitures.get(i2).seeds.id);
                object2.addProperty("timeleft", (int) (properties.get(i).furnitures.get(i2).timeleft));
                object2.addProperty("wateringUnlocks_timestamp", properties.get(i).furnitures.get(i2).wateringUnlocks_timestamp);

                object2.addProperty("craftingItem_craftingRecipe", properties.get(i).furnitures.get(i2).craftingItem == null ? -1 : PocketLife.craftingRecipeArrayList.indexOf(properties.get(i).furnitures.get(i2).craftingItem.craftingRecipe));
                if (properties.get(i).furnitures.get(i2).craftingItem != null) {
                    object2.addProperty("craftingItem_timeleft", properties.get(i).furnitures.get(i2).craftingItem.timeleft);
                } else {
                    object2.addProperty("craftingItem_timeleft", 0);
                }

                furniture.add(object2);
            }

            object.addProperty("furnitures", furniture.toString());

            array2_2.add(object);
        }

        PocketLife.saveFile.putString("property", array2_2.toString());

        // The main property is saved as its position in properties, or -1 when there is none.
        PocketLife.saveFile.putInteger("mainProperty", mainProperty == null ? -1 : properties.indexOf(mainProperty));
        PocketLife.saveFile.putInteger("bank", bank);
        PocketLife.saveFile.putInteger("bank_vault", bank_vault);
        PocketLife.saveFile.putInteger("bank_vaultSize", bank_vaultSize);
        PocketLife.saveFile.putInteger("bank_inventorySize", bank_inventorySize);
        PocketLife.saveFile.putInteger("bank_offlineIncome", bank_offlineIncome);
        PocketLife.saveFile.putInteger("bank_creditcard", bank_creditcard);

        System.out.println(study_credits.length);

        String s = "";
        // Only the first three columns of each study row are written, matching the triples the
        // loader reads back.
        for (int i = 0; i < study_credits.length; i++) {
            s += study_credits[i][0] + ":";
            s += study_credits[i][1] + ":";
            s += study_credits[i][2] + ":";
        }

        PocketLife.saveFile.putString("study_credits", s);

        s = "";
        for (int i = 0; i < work_exp.length; i++) {
            s += work_exp[i] + ":";
        }
        PocketLife.saveFile.putString("work_exp", s);

        // A fixed marker set on every save.
        PocketLife.saveFile.putBoolean("notVirgin", true);

        PocketLife.saveFile.putInteger("clock_hours", GameClock.hours);
        PocketLife.saveFile.putInteger("clock_minutes", GameClock.minutes);
        PocketLife.saveFile.putInteger("clock_days", GameClock.days);

        // The stored last-online time is the moment of this save, while the field itself only
        // changes during catch-up and loading; dealWithSavedData with cloudCheck set compares the
        // stored value with a snapshot's.
        PocketLife.saveFile.putLong("last_time_online", new Timestamp(System.currentTimeMillis()).getTime());
        PocketLife.saveFile.putLong("last_time_online_companystocksprices", last_time_online_companystocksprices);

        // Equipped items are saved as positions in the main inventory, with -1 for an empty slot
        // or one whose item is null; the loader treats any position it cannot read as an empty
        // slot.
        PocketLife.saveFile.putInteger("face", com.quanetro.pocket_life.gui.Character.getFace() == null || com.quanetro.pocket_life.gui.Character.getFace().item == null ? -1 : getInventory().indexOf(com.quanetro.pocket_life.gui.Character.getFace()));
        PocketLife.saveFile.putInteger("shirt", com.quanetro.pocket_life.gui.Character.getShirt() == null || com.quanetro.pocket_life.gui.Character.getShirt().item == null ? -1 : getInventory().indexOf(com.quanetro.pocket_life.gui.Character.getShirt()));
        PocketLife.saveFile.putInteger("pants", com.quanetro.pocket_life.gui.Character.getPants() == null || com.quanetro.pocket_life.gui.Character.getPants().item == null ? -1 : getInventory().indexOf(com.quanetro.pocket_life.gui.Character.getPants()));
        PocketLife.saveFile.putInteger("weapon", com.quanetro.pocket_life.gui.Character.getWeapon() == null || com.quanetro.pocket_life.gui.Character.getWeapon().item == null ? -1 : getInventory().indexOf(com.quanetro.pocket_life.gui.Character.getWeapon()));
        PocketLife.saveFile.putInteger("pet", com.quanetro.pocket_life.gui.Character.getPet() == null ? -1 : getInventory().indexOf(com.quanetro.pocket_life.gui.Character.getPet()));

        PocketLife.saveFile.putInteger("spins", spins);
        PocketLife.saveFile.putBoolean("spins_watched", spins_watched);
        PocketLife.saveFile.putLong("next_spin", next_spin);

        // Each achievement stores two flags, one under its id key and one under that key followed
        // by R.
        for (int i = 0; i < PocketLife.achievements.size(); i++) {
            PocketLife.saveFile.putBoolean(PocketLife.getAchievementById(i).google_id, PocketLife.getAchievementById(i).collected);
            PocketLife.saveFile.putBoolean(PocketLife.getAchievementById(i).google_id + "R", PocketLife.getAchievementById(i).availableRedemption);
        }

        for (int i = 0; i < PocketLife.quests.size(); i++) {
            PocketLife.saveFile.putBoolean("quest_" + i, PocketLife.quests.get(i).completed);
        }

        PocketLife.saveFile.putBoolean("social_reward_facebook", social_reward_facebook);
        PocketLife.saveFile.putBoolean("social_reward_twitter", social_reward_twitter);
        PocketLife.saveFile.putBoolean("social_reward_youtube", social_reward_youtube);
        PocketLife.saveFile.putBoolean("rating_confirmed", rating_confirmed);
        PocketLife.saveFile.putString("first_name", first_name);
        PocketLife.saveFile.putString("last_name", last_name);

        PocketLife.saveFile.putInteger("job_actions", job_actions);
        PocketLife.saveFile.putInteger("crafted_items", crafted_items);
        PocketLife.saveFile.putInteger("daily_missions_streak", daily_missions_streak);
        PocketLife.saveFile.putInteger("criminalPoints", criminalPoints);
        PocketLife.saveFile.putInteger("minutesInJail", minutesInJail);
        PocketLife.saveFile.putInteger("craftingExp", craftingExp);

        PocketLife.saveFile.putInteger("competition_jobs", competition_jobs);
        PocketLife.saveFile.putInteger("competition_trees", competition_trees);
        PocketLife.saveFile.putInteger("competition_fish", competition_fish);
        PocketLife.saveFile.putInteger("competition_id", competition_id);

        PocketLife.saveFile.putBoolean(PocketLife.banned_preference_title, cheater);
        PocketLife.saveFile.putBoolean(PocketLife.banned_becauseofcompetition_preference_title, cheater_because_competition);
        // The anticheat sums are written from the same fields that dealWithSavedData loads, so a
        // save reloaded without outside changes gives equal sums.
        PocketLife.saveFile.putInteger(PocketLife.anticheat_0_preference_title, get_anticheat_0_value());
        PocketLife.saveFile.putInteger(PocketLife.anticheat_1_preference_title, get_anticheat_1_value());


        PocketLife.saveFile.flush();

        if (PocketLife.notificationHandler != null) {
            // The delay is the time the hourly rate takes to fill the remaining space: vault 100
            // of 300 at 50 per hour gives 200 / 50 = 4 hours, 14400 seconds.
            if (getBank_vault() < getVaultSize()) {
                long sec = (long) (((float) (getVaultSize() - getBank_vault()) / (1f * (float) getBankHourlyRate())) * 60f * 60f);
                PocketLife.notificationHandler.bankNotification(sec, getVaultSize());
            }
        }

        if (googlecloud) {
            if (PocketLife.googleSavedGamesHandler != null) {
                PocketLife.googleSavedGamesHandler.saveOnGoogleAccount();
            }
        }

        if (!cheater) {
            // The request reads the id and names from PocketLife.user rather than from this
            // instance, sends wallet and bank as one total, joins the names with an encoded space,
            // and sends 0 for an empty clothing slot.
            Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("save2=" + PocketLife.user.getId(), "name=" + PocketLife.user.first_name + "%20" + PocketLife.user.last_name, "money=" + (money + bank), "vitality=" + vitality, "stamina=" + stamina, "resilience=" + resilience, "intelligence=" + intelligence, "charisma=" + charisma, "competition_jobs=" + competition_jobs, "head=" + ((com.quanetro.pocket_life.gui.Character.getHead() == null || com.quanetro.pocket_life.gui.Character.getHead().item == null ? 0 : com.quanetro.pocket_life.gui.Character.getHead().item.id)), "shirt=" + ((com.quanetro.pocket_life.gui.Character.getShirt() == null || com.quanetro.pocket_life.gui.Character.getShirt().item == null ? 0 : com.quanetro.pocket_life.gui.Character.getShirt().item.id)), "pants=" + ((com.quanetro.pocket_life.gui.Character.getPants() == null || com.quanetro.pocket_life.gui.Character.getPants().item == null ? 0 : com.quanetro.pocket_life.gui.Character.getPants().item.id)), "criminal_points=" + criminalPoints, "craftingExp=" + craftingExp, "competition_fish=" + competition_fish, "competition_trees=" + competition_trees), null);
        }
    }

    /**
     * Produces the snapshot string uploaded to the cloud, leaving out the three listed keys.
     */
    public String cloudSaveData() {
        return SaveFileToJsonObject("updates", "updatescats", "company_stocks_prices").toString();
    }

    /**
     * Copies every save-file entry whose key is not in args into a JSON object as a string, and
     * removes each entry through the iterator of the map that saveFile.get() returned. Storing
     * strings works for every type because Gson converts a string primitive when the
     * getJsonObjectValue overloads ask for a number or boolean.
     */
    public JsonObject SaveFileToJsonObject(String... args) {
        ArrayList<String> argsX = new ArrayList<String>();
        for (int i = 0; i < args.length; i++) {
            argsX.add(args[i]);
        }
        Iterator it = PocketLife.saveFile.get().entrySet().iterator();
        JsonObject object = new JsonObject();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            if (!argsX.contains(pair.getKey().toString())) {
                object.addProperty(pair.getKey().toString(), pair.getValue().toString());
            }
            it.remove();
        }
        return object;
    }

    /**
     * Loads without the timestamp comparison, as loadData does.
     */
    public void dealWithSavedData(JsonObject object) {
        dealWithSavedData(object, false);
    }

    /**
     * Copies a JSON snapshot into the fields. Each key falls back to a default when absent, so an
     * older or partial snapshot still loads. With cloudCheck set, a snapshot older than the
     * local save is ignored completely.
     */
    public void dealWithSavedData(JsonObject object, boolean cloudCheck) {
        // A null snapshot leaves every field unchanged.
        if (object == null) {
            return;
        }

        if (cloudCheck) {
            // The local save wins only when it is strictly newer; equal timestamps still load the
            // snapshot.
            if (PocketLife.saveFile.getLong("last_time_online", 0) > getJsonObjectValue(object, "last_time_online", (long) 0)) {
                return;
            }
        }

        // last_time_online becomes the save's own time, from which checkStuffWhenYouLogin and the
        // crafting catch-up later measure the time away.
        last_time_online = getJsonObjectValue(object, "last_time_online", (long) 0);
        // Missing stats default to their maximums, computed from the stats and bonuses held before
        // this load, since vitality and the others are read further down.
        health = getJsonObjectValue(object, "health", getFullHealth());
        energy = getJsonObjectValue(object, "energy", getFullEnergy());
        hunger = getJsonObjectValue(object, "hunger", getFullHunger());
        // A save without an id gets a new random one, which the next saveData stores.
        id = getJsonObjectValue(object, "id", new Random().nextInt(999999999));

        // Items go through addItem, so a stackable item saved in several entries merges into one
        // stack, with the exp and name of the last entry winning; unique types get one entry per
        // unit.
        inventory.clear();
        if (!getJsonObjectValue(object, "inventory", "").isEmpty()) {
            JsonReader json = new JsonReader();
            JsonValue base = json.parse(getJsonObjectValue(object, "inventory", ""));
            if (base != null) {
                for (int i = 0; i < base.size; i++) {
                    JsonValue val = base.get(i);

                    UserItem userItem = addItem(PocketLife.getItem(val.getInt("id", 0)), val.getInt("value", 0));
                    // addItem returns null for a missing item, a zero value or a diamond, and such
                    // entries get no further fields.
                    if (userItem != null) {
                        userItem.exp = val.getInt("exp", 0);
                        // A missing hacletime defaults to 50000.
                        userItem.hacletime = val.getFloat("hacletime", 50000);
                        userItem.name = val.getString("name", userItem.item.name);

                        if (!val.getString("enchants", "").isEmpty()) {
                            JsonReader json2 = new JsonReader();
                            JsonValue base2 = json2.parse(val.getString("enchants", ""));
                            if (base2 != null) {
                                for (int i2 = 0; i2 < base2.size; i2++) {
                                    JsonValue val2 = base2.get(i2);
                                    userItem.enchants.add(new Bonus(BonusType.values()[val2.getInt("bonus_type", 0)], val2.getFloat("bonus_amount", 0f)));
                                }
                            }
                        }
                    }
                }
            }
        }

        stocksInventory.clear();
        if (!getJsonObjectValue(object, "stocksInventory", "").isEmpty()) {
            JsonReader json = new JsonReader();
            JsonValue base = json.parse(getJsonObjectValue(object, "stocksInventory", ""));
            if (base != null) {
                for (int i = 0; i < base.size; i++) {
                    JsonValue val = base.get(i);

                    // The saved id is used as a list index here, which matches only while company
                    // ids equal their positions.
                    stocksInventory.add(new UserCompanyStock(PocketLife.companyStocks.get(val.getInt("id", 0)), val.getInt("amount", 0), val.getInt("boughtPrice", 0)));
                }
            }
        }

        if (!getJsonObjectValue(object, "company_stocks_prices", "").isEmpty()) {
            JsonReader json = new JsonReader();
            JsonValue base = json.parse(getJsonObjectValue(object, "company_stocks_prices", ""));
            if (base != null) {
                for (int i = 0; i < base.size; i++) {
                    JsonValue val = base.get(i);
                    // A missing id gives -1, which passes the size check below.
                    int stockID = val.getInt("id", -1);

                    if (stockID < PocketLife.companyStocks.size()) {
                        CompanyStock companyStock = null;
                        // A lookup that throws ArrayIndexOutOfBoundsException leaves companyStock
                        // null, and the entry is skipped.
                        try {
                            companyStock = PocketLife.companyStocks.get(stockID);
                        } catch (ArrayIndexOutOfBoundsException e) {
                        }

                        if (companyStock == null) {
                            continue;
                        }

                        // A stored company's history is replaced even when its prices string is
                        // empty, leaving an empty list that refreshCompanyStocksPricesGraph later
                        // refills with random prices.
                        companyStock.companyStockPrices.clear();
                        if (!val.getString("prices", "").isEmpty()) {
                            JsonReader json2 = new JsonReader();
                            JsonValue base2 = json2.parse(val.getString("prices", ""));
                            if (base2 != null) {
                                for (int i2 = 0; i2 < base2.size; i2++) {
                                    JsonValue val2 = base2.get(i2);
                                    // Each entry is read under the key equal to its position,
                                    // falling back to the company's current price.
                                    companyStock.companyStockPrices.add(new CompanyStockPrice(val2.getInt("" + i2, companyStock.getPrice())));
                                }
                            }
                        }
                    }
                }
            }
        }

        // From here on update may advance the crafting queue.
        loaded_inventory = true;

        timedBonuses.clear();
        if (!getJsonObjectValue(object, "timedBonuses", "").isEmpty()) {
            JsonReader json = new JsonReader();
            JsonValue base = json.parse(getJsonObjectValue(object, "timedBonuses", ""));
            if (base != null) {
                for (int i = 0; i < base.size; i++) {
                    JsonValue val = base.get(i);

                    // A missing item id defaults to 1 and a missing set id to 0.
                    TimedBonuses timedBonuses1 = new TimedBonuses(PocketLife.bonusesCombinations.get(val.getInt("id", 0)), val.getFloat("time", 0), PocketLife.getItem(val.getInt("item", 1)));
                    timedBonuses.add(timedBonuses1);
                }
            }
        }

        for (int i = 0; i < CraftsTypes.values().length; i++) {
            // Missing craft experience defaults to zero for that type.
            craftsExp.put(CraftsTypes.values()[i], getJsonObjectValue(object, "craftExp_" + i, 0));
        }

        bankInventory.clear();
        if (!getJsonObjectValue(object, "bankInventory", "").isEmpty()) {
            JsonReader json = new JsonReader();
            JsonValue base = json.parse(getJsonObjectValue(object, "bankInventory", ""));
            if (base != null) {
                for (int i = 0; i < base.size; i++) {
                    JsonValue val = base.get(i);

                    // Bank items follow the same rules as the main inventory but go into the bank
                    // list.
                    UserItem userItem = addItem(PocketLife.getItem(val.getInt("id", 0)), val.getInt("value", 0), true);
                    if (userItem != null) {
                        userItem.exp = val.getInt("exp", 0);
                        userItem.hacletime = val.getFloat("hacletime", 50000);
                        userItem.name = val.getString("name", userItem.item.name);

                        if (!val.getString("enchants", "").isEmpty()) {
                            JsonReader json2 = new JsonReader();
                            JsonValue base2 = json2.parse(val.getString("enchants", ""));
                            if (base2 != null) {
                                for (int i2 = 0; i2 < base2.size; i2++) {
                                    JsonValue val2 = base2.get(i2);
                                    userItem.enchants.add(new Bonus(BonusType.values()[val2.getInt("bonus_type", 0)], val2.getFloat("bonus_amount", 0f)));
                                }
                            }
                        }
                    }
                }
            }
        }

        for (int i = 0; i < PocketLife.quests.size(); i++) {
            // Every quest is set, so a quest missing from the save becomes not completed.
            PocketLife.quests.get(i).completed = getJsonObjectValue(object, "quest_" + i, false);
        }

        job = PocketLife.getJob(getJsonObjectValue(object, "job", 0));
        money = getJsonObjectValue(object, "money", 0);
        diamonds = getJsonObjectValue(object, "diamonds", 0);
        no_ads = getJsonObjectValue(object, "no_ads", false);
        membership_timestamp = getJsonObjectValue(object, "membership_timestamp", (long) 0);

        // Uses membership_timestamp read just above: 25 slots normally and 50 while membership is
        // active.
        PocketLife.INVENTORY_SIZE = 25 * hasMembershipInt();

        vitality = getJsonObjectValue(object, "vitality", 0);
        stamina = getJsonObjectValue(object, "stamina", 0);
        resilience = getJsonObjectValue(object, "resilience", 0);
        intelligence = getJsonObjectValue(object, "intelligence", 0);
        charisma = getJsonObjectValue(object, "charisma", 0);

        properties.clear();
        if (!getJsonObjectValue(object, "property", "").isEmpty()) {
            JsonReader json = new JsonReader();
            JsonValue base = json.parse(getJsonObjectValue(object, "property", ""));
            if (base != null) {
                for (int i = 0; i < base.size; i++) {
                    JsonValue val = base.get(i);

                    // Each property lists its furniture as a JSON string that is parsed a second
                    // time; the furniture id must name a Furniture item and the seeds id a Seeds
                    // item for the casts to hold.
                    Property property = new Property(val.getString("name", ""), val.getBoolean("h0", false), val.getBoolean("h1", false), val.getBoolean("h2", false), val.getBoolean("h3", false));
                    if (property != null) {
                        JsonReader json2 = new JsonReader();
                        JsonValue base2 = json2.parse(val.getString("furnitures"));
                        if (base2 != null) {
                            for (int i2 = 0; i2 < base2.size; i2++) {
                                UserFurniture userFurniture = new UserFurniture((Furniture) PocketLife.getItem(base2.get(i2).getInt("id", 0)), base2.get(i2).getFloat("x", 0f), base2.get(i2).getFloat("y", 0f));
                                if (userFurniture != null) {
                                    userFurniture.seeds = (Seeds) PocketLife.getItem(base2.get(i2).getInt("seeds", 0));
                                    userFurniture.timeleft = base2.get(i2).getFloat("timeleft", 0);
                                    userFurniture.wateringUnlocks_timestamp = base2.get(i2).getLong("wateringUnlocks_timestamp", 0);

                                    // A recipe index of -1 means nothing is being crafted;
                                    // otherwise a missing time defaults to the recipe's full
                                    // crafting time.
                                    int index = base2.get(i2).getInt("craftingItem_craftingRecipe", -1);
                                    if (index != -1) {
                                        userFurniture.craftingItem = new CraftingItem(PocketLife.craftingRecipeArrayList.get(index), base2.get(i2).getInt("craftingItem_timeleft", PocketLife.craftingRecipeArrayList.get(index).craftingTime));
                                    }

                                    property.furnitures.add(userFurniture);
                                }
                            }
                        }

                        properties.add(property);
                    }
                }
            }
        }

        // The main property is restored only when the save names one and at least one property was
        // loaded.
        if (getJsonObjectValue(object, "mainProperty", -1) != -1) {
            if (!properties.isEmpty()) {
                mainProperty = properties.get(getJsonObjectValue(object, "mainProperty", -1));
            }
        }

        bank = getJsonObjectValue(object, "bank", 0);
        bank_vault = getJsonObjectValue(object, "bank_vault", 0);
        bank_vaultSize = getJsonObjectValue(object, "bank_vaultSize", 0);
        bank_inventorySize = getJsonObjectValue(object, "bank_inventorySize", 0);
        bank_offlineIncome = getJsonObjectValue(object, "bank_offlineIncome", 0);
        bank_creditcard = getJsonObjectValue(object, "bank_creditcard", 0);

        reward_day = getJsonObjectValue(object, "reward_day", 0);
        // A save without redemptions loads -1 here.
        reward_day_redeemed = getJsonObjectValue(object, "reward_day_redeemed", -1);
        reward_timestamp = getJsonObjectValue(object, "reward_timestamp", (long) 0);

        // Values come in triples per study row: "1:2:3:4:5:6:" fills rows 0 and 1, and since the
        // row count is parts.length / 3, a trailing partial triple is ignored.
        String s = getJsonObjectValue(object, "study_credits", "");
        String[] parts = s.split(":");
        if (!s.isEmpty()) {
            for (int i = 0; i < parts.length / 3; i++) {
                study_credits[i][0] = Integer.parseInt(parts[i * 3]);
                study_credits[i][1] = Integer.parseInt(parts[i * 3 + 1]);
                study_credits[i][2] = Integer.parseInt(parts[i * 3 + 2]);
            }
        }

        // Values fill work_exp in job order; the stored list must have no more entries than there
        // are jobs.
        s = getJsonObjectValue(object, "work_exp", "");
        parts = s.split(":");
        if (!s.isEmpty()) {
            for (int i = 0; i < parts.length; i++) {
                work_exp[i] = Integer.parseInt(parts[i]);
            }
        }

        // Without a saved time the stock clock starts now, so a first load simulates no days of
        // stock movement.
        last_time_online_companystocksprices = getJsonObjectValue(object, "last_time_online_companystocksprices", System.currentTimeMillis());

        // Equipped slots are looked up by inventory position; a missing key gives -1, and get
        // throws for it or for any other bad position, which the catch turns into an empty slot.
        try {
            com.quanetro.pocket_life.gui.Character.setFace(getInventory().get(getJsonObjectValue(object, "face", -1)));
        } catch (Exception e) {
            com.quanetro.pocket_life.gui.Character.setFace(null);
        }
        try {
            com.quanetro.pocket_life.gui.Character.setShirt(getInventory().get(getJsonObjectValue(object, "shirt", -1)));
        } catch (Exception e) {
            com.quanetro.pocket_life.gui.Character.setShirt(null);
        }
        try {
            com.quanetro.pocket_life.gui.Character.setPants(getInventory().get(getJsonObjectValue(object, "pants", -1)));
        } catch (Exception e) {
            com.quanetro.pocket_life.gui.Character.setPants(null);
        }
        try {
            com.quanetro.pocket_life.gui.Character.setWeapon(getInventory().get(getJsonObjectValue(object, "weapon", -1)));
        } catch (Exception e) {
            com.quanetro.pocket_life.gui.Character.setWeapon(null);
        }
        try {
            com.quanetro.pocket_life.gui.Character.setPet(getInventory().get(getJsonObjectValue(object, "pet", 0)));
        } catch (Exception e) {
            com.quanetro.pocket_life.gui.Character.setPet(null);
        }

        spins = getJsonObjectValue(object, "spins", 0);
        spins_watched = getJsonObjectValue(object, "spins_watched", false);
        next_spin = getJsonObjectValue(object, "next_spin", (long) 0);

        social_reward_facebook = getJsonObjectValue(object, "social_reward_facebook", false);
        social_reward_twitter = getJsonObjectValue(object, "social_reward_twitter", false);
        social_reward_youtube = getJsonObjectValue(object, "social_reward_youtube", false);
        rating_confirmed = getJsonObjectValue(object, "rating_confirmed", false);
        first_name = getJsonObjectValue(object, "first_name", "");
        last_name = getJsonObjectValue(object, "last_name", "");

        job_actions = getJsonObjectValue(object, "job_actions", 0);
        crafted_items = getJsonObjectValue(object, "crafted_items", 0);
        daily_missions_streak = getJsonObjectValue(object, "daily_missions_streak", 0);
        criminalPoints = getJsonObjectValue(object, "criminalPoints", 0);
        minutesInJail = getJsonObjectValue(object, "minutesInJail", 0);
        craftingExp = getJsonObjectValue(object, "craftingExp", 0);

        competition_jobs = getJsonObjectValue(object, "competition_jobs", 0);
        competition_trees = getJsonObjectValue(object, "competition_trees", 0);
        competition_fish = getJsonObjectValue(object, "competition_fish", 0);
        competition_id = getJsonObjectValue(object, "competition_id", 0);

        // update advances the crafting queue only while this flag is false.
        GameScreen.refreshFirstCloud = true;

        // When a key is missing, the saved sum defaults to the sum just computed, so a save
        // without anticheat keys never trips the check below.
        cheater = getJsonObjectValue(object, PocketLife.banned_preference_title, false);
        cheater_because_competition = getJsonObjectValue(object, PocketLife.banned_becauseofcompetition_preference_title, false);
        anticheat_0_value_saved = getJsonObjectValue(object, PocketLife.anticheat_0_preference_title, get_anticheat_0_value());
        anticheat_1_value_saved = getJsonObjectValue(object, PocketLife.anticheat_1_preference_title, get_anticheat_1_value());

        if (!cheater) {
            // The check runs only for a player not already flagged. A mismatch in the money and
            // stat sum flags the player and calls PocketLife.banMe. When the competition sum is
            // nonzero and also differs, the competition flag is set as well, which lets
            // setCompetition_id clear both flags when the next competition starts.
            if (get_anticheat_0_value() != anticheat_0_value_saved) {
                if (get_anticheat_1_value() != 0) {
                    if (get_anticheat_1_value() != anticheat_1_value_saved) {
                        cheater_because_competition = true;
                    }
                }
                cheater = true;
                PocketLife.banMe();
                System.out.println("I'm a filthy cheater");
            }
        }
    }

    /**
     * Returns the default only when the key is absent; a present value is converted by Gson, which
     * throws when it does not fit the requested type, such as a non-numeric string read as a
     * number.
     */
    public String getJsonObjectValue(JsonObject jsonValue, String s, String oh) {
        JsonElement element = jsonValue.get(s);
        if (element != null) {
            return element.getAsString();
        } else {
            return oh;
        }
    }

    /**
     * Long form, used for timestamps; callers cast the default to long so this overload is chosen
     * rather than the int one.
     */
    public long getJsonObjectValue(JsonObject jsonValue, String s, long oh) {
        JsonElement element = jsonValue.get(s);
        if (element != null) {
            return element.getAsLong();
        } else {
            return oh;
        }
    }

    /**
     * Float form, following the same absent-key rule.
     */
    public float getJsonObjectValue(JsonObject jsonValue, String s, float oh) {
        JsonElement element = jsonValue.get(s);
        if (element != null) {
            return element.getAsFloat();
        } else {
            return oh;
        }
    }

    /**
     * Int form: a stored string such as "12" converts to 12.
     */
    public int getJsonObjectValue(JsonObject jsonValue, String s, int oh) {
        JsonElement element = jsonValue.get(s);
        if (element != null) {
            return element.getAsInt();
        } else {
            return oh;
        }
    }

    /**
     * Boolean form: Gson reads a string primitive with Boolean.parseBoolean, so any text other
     * than true, in any case, reads as false.
     */
    public boolean getJsonObjectValue(JsonObject jsonValue, String s, boolean oh) {
        JsonElement element = jsonValue.get(s);
        if (element != null) {
            return element.getAsBoolean();
        } else {
            return oh;
        }
    }

    /**
     * Loads a cloud snapshot unless the local save is newer; parse or load errors are
     * swallowed. The offline catch-up and bonus refresh run even when the snapshot was skipped.
     */
    public void dealWithCloudSaveData(String dataFromCloud) {
        // An empty string returns before the login catch-up and bonus refresh run.
        if (dataFromCloud.isEmpty()) return;

        JsonObject object = null;
        // Parsing and loading share one try block, so a snapshot that fails part way keeps the
        // fields it loaded before the failure.
        try {
            object = new JsonParser().parse(dataFromCloud).getAsJsonObject();
            dealWithSavedData(object, true);
        } catch (Exception e) {
        }

        GameScreen.refreshAllAchievements();

        // Catch-up runs after loading, so when the snapshot was applied, time away is measured
        // from its last_time_online.
        checkStuffWhenYouLogin();
        refreshAllBonuses();

        //local save is newer than the cloud one
        if (PocketLife.saveFile.getLong("last_time_online", 0) > last_time_online) {
            // Reached only when the stored timestamp is later than last_time_online, which
            // checkStuffWhenYouLogin has just set to the current time.
            loadData(false);
        }
    }

    /**
     * delta is subtracted from timers kept in seconds, so it is expected in seconds.
     */
    public void update(float delta) {
        for (int j = 0; j < getInventory().size(); j++) {
            if (getInventory() != null && getInventory().get(j) != null) {
                getInventory().get(j).update(delta);
            }
        }
        //seeds and furniture crafting timers
        for (int i = 0; i < getProperties().size(); i++) {
            for (int j = 0; j < getProperties().get(i).furnitures.size(); j++) {
                // These timers stop at zero here, unlike in the offline catch-up.
                if (getProperties().get(i).furnitures.get(j).seeds != null && getProperties().get(i).furnitures.get(j).timeleft > 0) {
                    getProperties().get(i).furnitures.get(j).timeleft -= delta;
                }
                if (getProperties().get(i).furnitures.get(j).craftingItem != null && getProperties().get(i).furnitures.get(j).craftingItem.timeleft > 0) {
                    getProperties().get(i).furnitures.get(j).craftingItem.timeleft -= delta;
                }
            }
        }

        // Timed bonuses are counted down first and expired ones are removed in a second pass; each
        // removal recomputes every bonus through PocketLife.user and marks GameScreen for refresh.
        for (int i = 0; i < timedBonuses.size(); i++) {
            if (timedBonuses == null) continue;
            if (timedBonuses.get(i) == null) continue;
            timedBonuses.get(i).update(delta);
        }

        for (int i = 0; i < timedBonuses.size(); i++) {
            if (timedBonuses == null) continue;
            if (timedBonuses.get(i) == null) continue;

            if (timedBonuses.get(i).seconds > 0) {
                continue;
            }
            timedBonuses.remove(i);
            PocketLife.user.refreshAllBonuses();
            GameScreen.refreshFirstCloud = true;
        }

        // Only the head of the queue counts down, and only once a snapshot has been loaded and
        // refreshFirstCloud is false; checkIfDoneCrafting is then called on that head entry.
        if (getCraftingItems().size() > 0 && !GameScreen.refreshFirstCloud && loaded_inventory) {
            getCraftingItems().get(0).timeleft -= delta;
            getCraftingItems().get(0).checkIfDoneCrafting();
        }

        // Polls the cloud handler each frame until it answers: a non-empty snapshot is applied,
        // NEW marks an account with nothing to apply, and null or an empty string keeps the
        // polling going.
        if (!loaded_data_from_cloud && PocketLife.googleSavedGamesHandler != null) {
            if (PocketLife.googleSavedGamesHandler.loadDataOnGoogleAccount() != null && !PocketLife.googleSavedGamesHandler.loadDataOnGoogleAccount().isEmpty() && !PocketLife.googleSavedGamesHandler.loadDataOnGoogleAccount().equals("NEW")) {
                try {
                    dealWithCloudSaveData(PocketLife.googleSavedGamesHandler.loadDataOnGoogleAccount());
                } catch (Exception e) {
                    //Screenshot n show

                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw));
                    String exceptionAsString = sw.toString();

                    DialogBox dialogBox = new DialogBox("SCREENSHOT N POST TO DISCORD, THX") {
                    };
                    Label text = new Label(exceptionAsString, TextureManager.label_18);
                    text.setWrap(true);
                    text.setColor(Color.BLACK);
                    dialogBox.getContentTable().add(text).expand().fill();
                    GameScreen.setDialogBox(dialogBox);

                    System.out.println(exceptionAsString);
                }
                if (GameScreen.connectingToGoogle != null) {
                    GameScreen.connectingToGoogle.remove();
                    Menu.refreshWorkHome();
                }
                // Set even when applying the snapshot failed, so that snapshot is not tried again
                // on every frame.
                loaded_data_from_cloud = true;
            } else if (PocketLife.googleSavedGamesHandler.loadDataOnGoogleAccount() != null && PocketLife.googleSavedGamesHandler.loadDataOnGoogleAccount().equals("NEW")) {
                if (GameScreen.connectingToGoogle != null) {
                    GameScreen.connectingToGoogle.remove();
                }
                loaded_data_from_cloud = true;
            }
        }

        if (action != null) {
            action.update(delta);
        }
    }

    /**
     * Adds one hour's interest to the vault per call, subject to the vault cap.
     */
    public void newDay() {
        bank_vault_increase(getBankHourlyRate());
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getEnergy() {
        return energy;
    }

    public void setEnergy(int energy) {
        this.energy = energy;
    }

    public int getHunger() {
        return hunger;
    }

    public void setHunger(int hunger) {
        this.hunger = hunger;
    }

    /**
     * Shows the added-amount popup.
     */
    public void increaseMoney(int money) {
        increaseMoney(money, true);
    }

    /**
     * x controls the popup, and the wallet never goes below zero, so spending more than it holds
     * leaves 0. The wallet label is refreshed even for a change of zero, which setMoney relies on.
     */
    public void increaseMoney(int money, boolean x) {
        if (money != 0) {
            this.money += money;

            this.money = Math.max(this.money, 0);

            if (x) {
                Navigation.setWalletAddedLabelText(money);
            }

            GameScreen.refreshAllAchievements();
        }
        Navigation.walletLabel.setText(this.money + "$");
    }

    /**
     * Diamonds are clamped at zero, and every change saves the full state with a cloud upload and
     * the server report.
     */
    public void increaseDiamonds(int diamonds) {
        this.diamonds += diamonds;

        this.diamonds = Math.max(this.diamonds, 0);

        saveData(true);
    }

    public long getMembership_timestamp() {
        return membership_timestamp;
    }

    public void setMembership_timestamp(long membership_timestamp) {
        this.membership_timestamp = membership_timestamp;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public boolean isNo_ads() {
        return no_ads;
    }

    public void setNo_ads(boolean no_ads) {
        this.no_ads = no_ads;
    }

    /**
     * Deposits move money out of the wallet.
     */
    public void increaseBank(int money) {
        increaseBank(money, true);
    }

    /**
     * With x true the same amount leaves the wallet: depositing 50 adds 50 to the bank and takes
     * 50 from the wallet, and a negative amount withdraws. With x false only the bank changes, as
     * when a purchase is charged to the bank.
     */
    public void increaseBank(int money, boolean x) {
        if (money != 0) {
            this.bank += money;
            this.bank = Math.max(this.bank, 0);
            if (x) {
                increaseMoney(-money);
            }
        }
    }

    /**
     * Eating heals half the hunger gained, truncated, so 15 hunger heals 7; losing hunger hurts 15
     * health only when hunger was already at zero before this change.
     */
    public void increaseHunger(int hunger) {
        if (hunger > 0) {
            increaseHealth(hunger / 2);
        } else if (hunger < 0) {
            if (this.hunger <= 0) {
                increaseHealth(-15);
            }
        }

        this.hunger += hunger;

        // The clamp depends on the sign of the change, so a change of zero only applies the lower
        // bound.
        if (hunger > 0) {
            this.hunger = Math.min(this.hunger, getFullHunger());
        } else {
            this.hunger = Math.max(this.hunger, 0);
        }

        System.out.println("paedziau " + hunger);
        Navigation.hungerLabel.setText(this.hunger + "/" + getFullHunger());
    }

    public void increaseIntelligence(int x) {
        this.intelligence += x;
    }

    public void increaseCharisma(int x) {
        this.charisma += x;
    }

    /**
     * Clamped to full energy for gains and to zero otherwise.
     */
    public void increaseEnergy(int energy) {
        this.energy += energy;
        if (energy > 0) {
            this.energy = Math.min(this.energy, getFullEnergy());
        } else {
            this.energy = Math.max(this.energy, 0);
        }
        Navigation.energyLabel.setText(this.energy + "/" + getFullEnergy());
    }

    /**
     * Damage triggers the hurt effect; when health ends at zero, even after a change of zero, a
     * GameOver actor is added and health is refilled to full.
     */
    public void increaseHealth(int health) {
        this.health += health;
        if (health > 0) {
            this.health = Math.min(this.health, getFullHealth());
        } else if (health < 0) {
            GameScreen.hurt();
            this.health = Math.max(this.health, 0);

        }
        if (this.health == 0) {
            GameScreen.stage.addActor(new GameOver());
            setHealth(getFullHealth());
        }
        Navigation.healthLabel.setText(this.health + "/" + getFullHealth());
    }

    public ArrayList<UserItem> getInventory() {
        return inventory;
    }

    public ArrayList<UserItem> getBankInventory() {
        return bankInventory;
    }

    /**
     * Replaces only the main list reference; the bank list stays as it is.
     */
    public void setInventory(ArrayList<UserItem> inventory) {
        this.inventory = inventory;
    }

    public UserAction getAction() {
        return action;
    }

    /**
     * A new action is accepted only when none is running, and false is returned otherwise. Passing
     * null ends the current action: it rolls for diseases tied to its class, applies the
     * consequences of held diseases tied to it, and returns true.
     */
    public boolean setAction(UserAction action) {
        if (action != null) {
            if (this.action != null) {
                return false;
            }
            this.action = action;
        } else {
            if (this.action != null) {
                for (int i = 0; i < PocketLife.diseaseArrayList.size(); i++) {
                    Disease disease = PocketLife.diseaseArrayList.get(i);
                    for (int j = 0; j < disease.getActionGetFrom().size(); j++) {
                        // Classes are compared with ==, so an action only matches a disease that
                        // lists its exact class.
                        if (disease.getActionGetFrom().get(j) == this.action.getClass()) {
                            //eating uncooked food
                            if (this.action instanceof Eating && ((Eating) this.action).getFood().uncooked && new Random().nextFloat() < 0.7f) {
                                if (!diseases.contains(PocketLife.diseaseArrayList.get(1))) {
                                    diseases.add(PocketLife.diseaseArrayList.get(1));
                                    GameScreen.character.checkDiseases();
                                }
                            }

                            if (new Random().nextFloat() < disease.getChanceToGet() && !diseases.contains(disease)) {
                                diseases.add(disease);
                                GameScreen.character.checkDiseases();
                                System.out.println("I GOT A DISEASE: " + disease.getName());
                                // break leaves only the inner loop, so every matching disease
                                // still gets its own roll.
                                break;
                            }
                        }
                    }
                }

                // Consequences apply to every held disease tied to the action, including one added
                // just above.
                for (int i = 0; i < diseases.size(); i++) {
                    Disease disease = diseases.get(i);
                    for (int j = 0; j < disease.getActionGetFrom().size(); j++) {
                        if (disease.getActionGetFrom().get(j) == this.action.getClass()) {
                            disease.consequences();
                            break;
                        }
                    }
                }
            }
            this.action = null;
        }
        return true;
    }

    public Job getJob() {
        return job;
    }

    public void setJob(Job job) {
        this.job = job;
        Menu.refreshWorkHome();
    }

    public int getMoney() {
        return money;
    }

    public int getMinutesInJail() {
        return minutesInJail;
    }

    public int getCriminalPoints() {
        return criminalPoints;
    }

    public void setCriminalPoints(int criminalPoints) {
        this.criminalPoints = criminalPoints;
        Navigation.refreshStats();
    }

    /**
     * Returns the first entry with the id; unique types can have several.
     */
    public UserItem findItem(int itemID) {
        for (int i = 0; i < this.inventory.size(); i++) {
            if (this.inventory.get(i).item.id == itemID) {
                return this.inventory.get(i);
            }
        }
        return null;
    }

    /**
     * Sums units across every entry with the id, so three separate pets of one kind count as 3.
     */
    public int findAmountItemIhave(int itemID) {
        int wow = 0;
        for (int i = 0; i < this.inventory.size(); i++) {
            if (this.inventory.get(i).item.id == itemID) {
                wow += this.inventory.get(i).value;
            }
        }
        return wow;
    }

    /**
     * Matches an entry with the same item id, exp, enchant count and bonus count that holds at
     * least as many units as other; enchant contents are not compared, and the first match is
     * returned.
     */
    public UserItem findExactUserItem(UserItem other) {
        for (int i = 0; i < this.inventory.size(); i++) {
            if (this.inventory.get(i).item.id != other.item.id) {
                continue;
            }
            if (this.inventory.get(i).item.bonuses != null) {
                if (this.inventory.get(i).item.bonuses.size() != other.item.bonuses.size()) {
                    continue;
                }
            }
            if (this.inventory.get(i).exp != other.exp) {
                continue;
            }
            System.out.println("sfdsdf  " + this.inventory.get(i).value + "     /    " + other.value);
            if (this.inventory.get(i).value < other.value) {
                continue;
            }
            if (this.inventory.get(i).enchants != null) {
                if (this.inventory.get(i).enchants.size() != other.enchants.size()) {
                    continue;
                }
            }
            return this.inventory.get(i);
        }
        return null;
    }

    public UserItem findBankItem(int itemID) {
        for (int i = 0; i < this.bankInventory.size(); i++) {
            if (this.bankInventory.get(i).item.id == itemID) {
                return this.bankInventory.get(i);
            }
        }
        return null;
    }

    /**
     * Removes from the main inventory.
     */
    public void removeItem(UserItem userItem) {
        removeItem(userItem, false);
    }

    /**
     * Removes the whole entry whatever its value; the pet slot is cleared when the removed entry
     * is the pet, while other equipped slots are left as they are.
     */
    public void removeItem(UserItem userItem, boolean bank) {
        ArrayList<UserItem> inventory = bank ? this.bankInventory : this.inventory;
        if (userItem == null) {
            return;
        }
        if (!inventory.contains(userItem)) {
            return;
        }
        if (!bank && com.quanetro.pocket_life.gui.Character.getPet() != null && com.quanetro.pocket_life.gui.Character.getPet().equals(userItem)) {
            com.quanetro.pocket_life.gui.Character.setPet(null);
        }
        inventory.remove(userItem);
    }

    /**
     * With getFromBank false one unit moves from the inventory into the bank, and with true one
     * unit moves back; each move is refused when the target is full in units. Returns true only
     * for unique types, whose whole entry is removed; other items lose one unit from their stack
     * and false is returned, even if that stack empties.
     */
    public boolean moveFromInventoryToBank(UserItem userItem, boolean getFromBank) {
        if (!getFromBank) {
            if (getBankInventorySize() >= getBankInventoryMaxSize()) {
                return false;
            }
        } else {
            if (getInventorySize() >= getInventoryMaxSize()) {
                return false;
            }
        }

        // The new unit goes to the bank when getFromBank is false; its hacletime, exp, name and
        // enchant entries are copied, with the Bonus objects themselves shared with the source.
        UserItem userItemNew = addItem(userItem.item, 1, !getFromBank);
        userItemNew.hacletime = userItem.hacletime;
        userItemNew.exp = userItem.exp;
        userItemNew.name = userItem.name;
        for (int i2 = 0; i2 < userItem.enchants.size(); i2++) {
            userItemNew.enchants.add(userItem.enchants.get(i2));
        }

        if (userItem.item.type == ItemType.EGG || userItem.item.type == ItemType.PET || userItem.item.type == ItemType.HEAD || userItem.item.type == ItemType.SHIRT || userItem.item.type == ItemType.PANTS || userItem.item.type == ItemType.WEAPON) {
            removeItem(userItem, getFromBank);
            return true;
        } else {
            addItem(userItem.item, -1, getFromBank);
            return false;
        }
    }

    /**
     * Adds value units to the bank or main list, or removes them when value is negative, and
     * returns the entry touched. Unique types (EGG, PET, HEAD, SHIRT, PANTS, WEAPON) get one new
     * entry per unit, and the last one is returned; other items add to the first stack with their
     * id or start one. Diamonds only change the diamond count, which saves the game, and return
     * null.
     */
    public UserItem addItem(Item item, int value, boolean bank) {
        ArrayList<UserItem> inventory = bank ? this.bankInventory : this.inventory;
        if (inventory == null) {
            return null;
        }

        // null comes back for a zero amount, a missing item or a missing list, so callers check
        // the result before using it.
        if (value == 0) {
            return null;
        }

        if (item == null) {
            return null;
        }

        if (item.type == ItemType.DIAMOND) {
            increaseDiamonds(value);
            return null;
        }

        UserItem userItem = null;
        if (!bank) {
            userItem = findItem(item.id);
        } else {
            userItem = findBankItem(item.id);
        }

        if (value > 0) {
            if (item.type == ItemType.EGG || item.type == ItemType.PET || item.type == ItemType.HEAD || item.type == ItemType.SHIRT || item.type == ItemType.PANTS || item.type == ItemType.WEAPON) {
                for (int i = 0; i < value; i++) {
                    userItem = new UserItem(item, 1);
                    inventory.add(userItem);
                }
            } else {
                if (userItem != null && item.type != ItemType.EGG && item.type != ItemType.PET && item.type != ItemType.HEAD && item.type != ItemType.SHIRT && item.type != ItemType.PANTS && item.type != ItemType.WEAPON) {
                    userItem.value += value;
                } else {
                    userItem = new UserItem(item, value);
                    inventory.add(userItem);
                }
            }
        } else {
            // A negative amount only reduces an existing entry, and with none nothing changes. For
            // a unique type the first entry drops from 1 to 0 or below and is removed, so one call
            // removes at most one such entry whatever the amount.
            if (userItem != null && userItem.item != null) {
                userItem.value += value;
            }
        }

        if (userItem != null) {
            // An entry at zero or below leaves the list, so the returned object may already be
            // removed. In the main inventory, the first equipped face, shirt, pants or weapon
            // whose item is this item is unequipped; the pet slot is not checked here.
            if (userItem.value <= 0) {
                if (!bank) {
                    //none left, unequip it
                    if (com.quanetro.pocket_life.gui.Character.getFace() != null && com.quanetro.pocket_life.gui.Character.getFace().item == item) {
                        com.quanetro.pocket_life.gui.Character.setFace(null);
                    } else if (com.quanetro.pocket_life.gui.Character.getShirt() != null && com.quanetro.pocket_life.gui.Character.getShirt().item == item) {
                        com.quanetro.pocket_life.gui.Character.setShirt(null);
                    } else if (com.quanetro.pocket_life.gui.Character.getPants() != null && com.quanetro.pocket_life.gui.Character.getPants().item == item) {
                        com.quanetro.pocket_life.gui.Character.setPants(null);
                    } else if (com.quanetro.pocket_life.gui.Character.getWeapon() != null && com.quanetro.pocket_life.gui.Character.getWeapon().item == item) {
                        com.quanetro.pocket_life.gui.Character.setWeapon(null);
                    }
                }

                inventory.remove(userItem);
            }
        }

        return userItem;
    }

    public UserItem addItem(Item item, int value) {
        return addItem(item, value, false);
    }

    /**
     * Checks free space in units, then pays from the wallet, or else from the bank when a credit
     * card level is owned and the bank covers the whole price; the two sources are never combined.
     * Returns null for a non-positive amount.
     */
    public BuySellState buyItem(ShopItem shopItem, int value) {
        if (value <= 0) {
            return null;
        }

        // Three units at 30 cost 90.
        int price = shopItem.price * value;

        if (getInventorySize() + value > getInventoryMaxSize()) {
            GameScreen.showNotification(new Image(TextureManager.inventoryButton.imageUp), FlatColors.RED, "You cant buy it because inventory only has " + (getInventoryMaxSize() - getInventorySize()) + " free slots");
            return BuySellState.INVENTORY_FULL;
        }

        if (getMoney() >= price) {
            addItem(shopItem.item, value);
            increaseMoney(-price);

            GameScreen.showNotification(new Image(TextureManager.marketplaceButton.imageUp), FlatColors.GREEN, "You bought " + value + " " + shopItem.item.name + " for " + price + "$");
            return BuySellState.BOUGHT;
        } else {
            // increaseBank with false takes the money from the bank only and leaves the wallet as
            // it was.
            if (getBank_creditcard() > 0) {
                if (getBank() >= price) {
                    addItem(shopItem.item, value);
                    increaseBank(-price, false);
                    GameScreen.showNotification(new Image(TextureManager.marketplaceButton.imageUp), FlatColors.GREEN, "You bought " + value + " " + shopItem.item.name + " for " + price + "$ trough credit card");
                    return BuySellState.BOUGHT;
                }
            }

            GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED, "You dont have enough money (" + price + "/" + getMoney() + ")");
            return BuySellState.NOT_ENOUGH_FUNDS;
        }
    }

    /**
     * Pays 90 percent of the shop price, truncated: three units at 15 give 40.5, paid as 40. Units
     * are removed one at a time through addItem, so unique types lose one entry per unit.
     */
    public BuySellState sellItem(ShopItem shopItem, int value) {
        if (value <= 0) {
            return null;
        }

        UserItem userItem = findItem(shopItem.item.id);

        int amount = findAmountItemIhave(shopItem.item.id);

        int price = (int) ((float) shopItem.price * (float) value * 0.9f);

        if (userItem != null) {
            if (amount >= value) {
                for (int i = 0; i < value; i++) {
                    addItem(shopItem.item, -1);
                }
                increaseMoney(price);

                GameScreen.showNotification(new Image(TextureManager.marketplaceButton.imageUp), FlatColors.GREEN, "You sold " + value + " " + shopItem.item.name + " for " + price + "$");
                return BuySellState.SOLD;
            } else {
                GameScreen.showNotification(new Image(TextureManager.inventoryButton.imageUp), FlatColors.RED, "You dont have enough to sell!");
                return BuySellState.YOU_DONT_HAVE_ENOUGH_TO_SELL;
            }
        } else {
            GameScreen.showNotification(new Image(TextureManager.inventoryButton.imageUp), FlatColors.RED, "You dont have enough to sell!");
            return BuySellState.YOU_DONT_HAVE_ENOUGH_TO_SELL;
        }
    }

    public int getIntelligence() {
        return intelligence;
    }

    public int getCharisma() {
        return charisma;
    }

    public Property getMainProperty() {
        return mainProperty;
    }

    public void setMainProperty(Property mainProperty) {
        this.mainProperty = mainProperty;
    }

    public ArrayList<Property> getProperties() {
        return properties;
    }

    /**
     * 200 of vault space per level; level 0 gives none.
     */
    public int getVaultSize(int bank_vaultLevel) {
        return 200 * bank_vaultLevel;
    }

    public int getBank_vaultSize() {
        return bank_vaultSize;
    }

    public int getBank_inventorySize() {
        return bank_inventorySize;
    }

    public void bank_vaultSize_increase(int x) {
        bank_vaultSize += x;
    }

    public void bank_inventorySize_increase(int x) {
        bank_inventorySize += x;
    }

    public void bank_offlineIncome_increase(int x) {
        bank_offlineIncome += x;
    }

    public void bank_creditcard_increase(int x) {
        bank_creditcard += x;
    }

    public void setBank_vaultSize(int bank_vaultSize) {
        this.bank_vaultSize = bank_vaultSize;
    }

    public int getBank_offlineIncome() {
        return bank_offlineIncome;
    }

    public int getBank_creditcard() {
        return bank_creditcard;
    }

    public int getBank() {
        return bank;
    }

    public void setBank_offlineIncome(int bank_offlineIncome) {
        this.bank_offlineIncome = bank_offlineIncome;
    }

    /**
     * Adds only while the vault is below capacity, then clamps to between 0 and capacity: with
     * capacity 400 and vault 350, adding 100 gives 400 and shows the filled notice. A negative x
     * lowers the vault the same way.
     */
    public void bank_vault_increase(int x) {
        if (bank_vault < getVaultSize()) {
            System.out.println("INCREASE VAULT WITH $" + x);
            bank_vault += x;
            System.out.println("AFTER INCREASING BANK VAULT IS " + Math.min(getVaultSize(), bank_vault));
            bank_vault = Math.max(0, Math.min(getVaultSize(), bank_vault));
            System.out.println("AFTER INCREASING BANK VAULT IS " + bank_vault);
            System.out.println(bank_vault + "   /  " + x);


            if (Menu.menuOnTop instanceof BankMenu) {
                BankMenu.refreshInterest();
            }

            if (bank_vault >= getVaultSize()) {
                GameScreen.showNotification(new Image(TextureManager.bankButton.imageUp), FlatColors.GREEN, "Your bank vault has been filled (" + bank_vault + "$)");
            }
        }
    }

    public void setBank_vault(int bank_vault) {
        this.bank_vault = bank_vault;
    }

    public int getBank_vault() {
        return bank_vault;
    }

    public int[][] getStudy_credits() {
        return study_credits;
    }

    /**
     * Total experience for a level is 100 L (L - 1): level 1 needs 0, level 2 needs 200, level 3
     * needs 600; the stamina, resilience and craft versions share this curve.
     */
    public int getVitalityExp(int level) {
        int mlt = 100;
        return level * mlt * level - level * mlt;
    }

    public int getStaminaExp(int level) {
        int mlt = 100;
        return level * mlt * level - level * mlt;
    }

    public int getResilienceExp(int level) {
        int mlt = 100;
        return level * mlt * level - level * mlt;
    }

    public int getExpForCraftLevel(int level) {
        int mlt = 100;
        return level * mlt * level - level * mlt;
    }

    /**
     * Inverts the curve as (sqrt(10000 + 400 exp) + 100) / 200, truncated: 600 exp gives
     * sqrt(250000) = 500 and (500 + 100) / 200 = 3, while 599 gives level 2. The product is int
     * arithmetic, so it overflows once exp passes about 5.36 million.
     */
    public int getVitalityLevel() {
        return (int) ((Math.sqrt(10000 - (-vitality) * 4 * 100) + 100) / 2 / 100);
    }

    public int getStaminaLevel() {
        return (int) ((Math.sqrt(10000 - (-stamina) * 4 * 100) + 100) / 2 / 100);
    }

    public int getResilienceLevel() {
        return (int) ((Math.sqrt(10000 - (-resilience) * 4 * 100) + 100) / 2 / 100);
    }

    /**
     * Same formula applied to craftingExp.
     */
    public int getCraftingLevel() {
        return (int) ((Math.sqrt(10000 - (-craftingExp) * 4 * 100) + 100) / 2 / 100);
    }

    public int getCraftingExp() {
        return craftingExp;
    }

    public void increaseCraftingExp(int x) {
        craftingExp += x;
    }

    public int getCraftingExp(int level) {
        int mlt = 100;
        return level * mlt * level - level * mlt;
    }

    public void increaseResilience(int x) {
        resilience += x;
        Navigation.refreshStats();
    }

    public void increaseVitality(int x) {
        vitality += x;
        Navigation.refreshStats();
    }

    public void increaseStamina(int x) {
        stamina += x;
        Navigation.refreshStats();
    }

    public int getVitality() {
        return vitality;
    }

    public void setMoney(int money) {
        this.money = money;

        increaseMoney(0);
    }

    public void setBank(int bank) {
        this.bank = bank;
    }

    /**
     * Negative values are clamped to zero here and in the two setters below.
     */
    public void setVitality(int vitality) {
        this.vitality = vitality;

        if (this.vitality < 0) {
            this.vitality = 0;
        }
    }

    public void setStamina(int stamina) {
        this.stamina = stamina;

        if (this.stamina < 0) {
            this.stamina = 0;
        }
    }

    public void setResilience(int resilience) {
        this.resilience = resilience;

        if (this.resilience < 0) {
            this.resilience = 0;
        }
    }

    public int getStamina() {
        return stamina;
    }

    public int getResilience() {
        return resilience;
    }

    /**
     * The base is 100 plus 5 per stamina level above 1, increased by the base times the MAX_HSE
     * and MAX_ENERGY bonuses, truncated: level 3 gives 110, and bonuses of 0.1 and 0.05 add 16,
     * for 126.
     */
    public int getFullEnergy() {
        return ((getStaminaLevel() - 1) * 5 + 100) + (int) (((getStaminaLevel() - 1) * 5 + 100) * (getBonus(BonusType.MAX_HSE) + getBonus(BonusType.MAX_ENERGY)));
    }

    /**
     * Same formula with the vitality level and the MAX_HEALTH bonus.
     */
    public int getFullHealth() {
        return ((getVitalityLevel() - 1) * 5 + 100) + (int) (((getVitalityLevel() - 1) * 5 + 100) * (getBonus(BonusType.MAX_HSE) + getBonus(BonusType.MAX_HEALTH)));
    }

    /**
     * Same formula with the resilience level and the MAX_HUNGER bonus.
     */
    public int getFullHunger() {
        return ((getResilienceLevel() - 1) * 5 + 100) + (int) (((getResilienceLevel() - 1) * 5 + 100) * (getBonus(BonusType.MAX_HSE) + getBonus(BonusType.MAX_HUNGER)));
    }

    public int[] getWork_exp() {
        return work_exp;
    }

    public int[] getWork_exp_today() {
        return work_exp_today;
    }

    /**
     * Adds the extra of every STORAGE furniture in every property, not only the main one.
     */
    public int getInventoryMaxSize() {
        int x = PocketLife.INVENTORY_SIZE;
        for (int i = 0; i < properties.size(); i++) {
            for (int j = 0; j < properties.get(i).furnitures.size(); j++) {
                if (properties.get(i).furnitures.get(j).furniture.type == ItemType.STORAGE) {
                    x += properties.get(i).furnitures.get(j).furniture.extra;
                }
            }
        }
        return x;
    }

    /**
     * Two units per bank inventory level.
     */
    public int getBankInventoryMaxSize() {
        return bank_inventorySize * 2;
    }

    /**
     * Counts units, not entries, matching the capacity checks.
     */
    public int getInventorySize() {
        int s = 0;
        for (int i = 0; i < inventory.size(); i++) {
            s += inventory.get(i).value;
        }
        return s;
    }

    public int getBankInventorySize() {
        int s = 0;
        for (int i = 0; i < bankInventory.size(); i++) {
            s += bankInventory.get(i).value;
        }
        return s;
    }

    public int getAllWorkExp() {
        int int0 = 0;
        for (int i = 0; i < work_exp.length; i++) {
            int0 += work_exp[i];
        }
        return int0;
    }

    public int getAllWorkExpToday() {
        int int0 = 0;
        for (int i = 0; i < work_exp_today.length; i++) {
            int0 += work_exp_today[i];
        }
        return int0;
    }

    /**
     * The deposited balance times the rate, truncated: 1000 banked at offline income level 3, a
     * rate of 0.015, earns 15 per hour.
     */
    public int getBankHourlyRate() {
        return (int) ((double) bank * (double) getInterestRate());
    }

    public double getInterestRate() {
        return getInterestRate(getBank_offlineIncome());
    }

    /**
     * Level 3 gives 0.015 and level 7 gives 0.035.
     */
    public double getInterestRate(int offlineIncome) {
        //0.5% per offline income level, rounded to 3 decimals
        return (double) Math.round((float) offlineIncome * 0.005f * 1000d) / 1000d;
    }

    public int getVaultSize() {
        return getVaultSize(getBank_vaultSize());
    }

    public int getSpins() {
        return spins;
    }

    /**
     * Does nothing when no spins are left.
     */
    public void removeSpin() {
        if (spins <= 0) return;
        spins -= 1;
    }

    public void addSpin() {
        spins += 1;
    }

    public void setLast_time_online(long last_time_online) {
        this.last_time_online = last_time_online;
    }

    public void setNext_spin(long next_spin) {
        this.next_spin = next_spin;
    }

    public boolean isSpins_watched() {
        return spins_watched;
    }

    public void setSpins_watched(boolean spins_watched) {
        this.spins_watched = spins_watched;
    }

    public long getLast_time_online() {
        return last_time_online;
    }

    public long getNext_spin() {
        return next_spin;
    }

    public boolean isSocial_reward_youtube() {
        return social_reward_youtube;
    }

    public void setSocial_reward_youtube(boolean social_reward_youtube) {
        this.social_reward_youtube = social_reward_youtube;
    }

    public boolean isSocial_reward_twitter() {
        return social_reward_twitter;
    }

    public void setSocial_reward_twitter(boolean social_reward_twitter) {
        this.social_reward_twitter = social_reward_twitter;
    }

    public boolean isSocial_reward_facebook() {
        return social_reward_facebook;
    }

    public void setSocial_reward_facebook(boolean social_reward_facebook) {
        this.social_reward_facebook = social_reward_facebook;
    }

    public boolean isRating_confirmed() {
        return rating_confirmed;
    }

    public void setRating_confirmed(boolean rating_confirmed) {
        this.rating_confirmed = rating_confirmed;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public int getId() {
        return id;
    }

    public long getCompetition_end_timestamp() {
        return competition_end_timestamp;
    }

    public void setCompetition_end_timestamp(long competition_end_timestamp) {
        this.competition_end_timestamp = competition_end_timestamp;
    }

    public long getNext_stock_change_timestamp() {
        return next_stock_change_timestamp;
    }

    public long getNext_day_begins_timestamp() {
        return next_day_begins_timestamp;
    }

    public long getHospital_resets_timestamp() {
        return hospital_resets_timestamp;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public int getHospital_amount_healed() {
        return hospital_amount_healed;
    }

    public int getHospital_amount_cured() {
        return hospital_amount_cured;
    }

    public void setHospital_amount_healed(int hospital_amount_healed) {
        this.hospital_amount_healed = hospital_amount_healed;
    }

    public void setHospital_amount_cured(int hospital_amount_cured) {
        this.hospital_amount_cured = hospital_amount_cured;
    }

    public int getJob_actions_today() {
        return job_actions_today;
    }

    public void setJob_actions_today(int job_actions_today) {
        this.job_actions_today = job_actions_today;
    }

    public int getJob_actions() {
        return job_actions;
    }

    public void setJob_actions(int job_actions) {
        this.job_actions = job_actions;
    }

    public ArrayList<Mission> getToday_missions() {
        return today_missions;
    }

    public void addToday_JobActions() {
        addToday_JobActions(1);
    }

    /**
     * Counts job actions for today, the competition and the lifetime total at once, then rechecks
     * the missions, which may also perform a due rollover.
     */
    public void addToday_JobActions(int x) {
        job_actions_today += x;
        competition_jobs += x;
        job_actions += x;

        checkDailyMissions();
    }

    /**
     * Counts crafted items for today and overall, then rechecks the missions the same way.
     */
    public void addToday_CraftedItems(int x) {
        crafted_items_today += x;
        crafted_items += x;

        checkDailyMissions();
    }

    public boolean isPrices_stocks_watched() {
        return prices_stocks_watched;
    }

    public void setPrices_stocks_watched(boolean prices_stocks_watched) {
        this.prices_stocks_watched = prices_stocks_watched;
    }

    public int getDaily_missions_streak() {
        return daily_missions_streak;
    }

    public ArrayList<Disease> getDiseases() {
        return diseases;
    }

    public void setMinutesInJail(int minutesInJail) {
        this.minutesInJail = minutesInJail;
    }

    /**
     * Only a head of type HEAD with id 63 or 64 changes the amount, using that head's extra value;
     * everything else gives 1.
     */
    public int criminalPointsDecreaseAmount() {
        if (com.quanetro.pocket_life.gui.Character.getHead() != null) {
            if (com.quanetro.pocket_life.gui.Character.getHead().item.type == ItemType.HEAD) {
                switch (com.quanetro.pocket_life.gui.Character.getHead().item.id) {
                    case 63:
                        return ((Head) com.quanetro.pocket_life.gui.Character.getHead().item).extra;
                    case 64:
                        return ((Head) com.quanetro.pocket_life.gui.Character.getHead().item).extra;
                }
            }
        }

        return 1;
    }

    public int getAmountDailyMissionsCompleted() {
        int amount = 0;
        for (int i = 0; i < today_missions.size(); i++) {
            if (today_missions.get(i).completed) {
                amount += 1;
            }
        }
        return amount;
    }

    public int getAmountDailyMissionsIncompleted() {
        return today_missions.size() - getAmountDailyMissionsCompleted();
    }

    /**
     * Starts at 1 and adds a slot for each crafting level threshold reached among 5, 10 and 15,
     * skipping the i = 0 pass; level 12 reaches 5 and 10, giving 3, and the result never exceeds
     * 4.
     */
    public int maxCraftingQueue() {
        int maxC = 1;
        for (int i = 0; i < 4; i++) {
            int test = i * 5;
            if (test * i + 5 == 5) continue;
            if (getCraftingLevel() >= test) {
                maxC += 1;
            }
        }
        if (maxC > 4) maxC = 4;
        return maxC;
    }

    public int getCrafted_items_today() {
        return crafted_items_today;
    }

    public int getCrafted_items() {
        return crafted_items;
    }

    public ArrayList<CraftingItem> getCraftingItems() {
        return craftingItems;
    }

    public ArrayList<StockItem> getStockItems() {
        return stockItems;
    }

    public ArrayList<StockItem> getFortuneStockItems() {
        return fortuneStockItems;
    }

    /**
     * A new id clears the competition counters and lifts a ban only when it came from the
     * competition check; passing the current id changes nothing.
     */
    public void setCompetition_id(int competition_id) {
        if (this.competition_id != competition_id) {
            competition_jobs = 0;
            competition_fish = 0;
            competition_trees = 0;

            if (cheater_because_competition) {
                cheater = false;
                cheater_because_competition = false;
            }
        }
        this.competition_id = competition_id;
    }

    /**
     * Recomputes every bonus type and marks GameScreen for refresh; getBonus reflects equipment or
     * timed-bonus changes only after this has run.
     */
    public void refreshAllBonuses() {
        for (int i = 0; i < BonusType.values().length; i++) {
            refreshBonus(BonusType.values()[i]);
        }
        GameScreen.refreshFirstCloud = true;
    }

    /**
     * Returns 1.5 when the equipped pants, head and shirt match any full set, where -1 in a set
     * means that slot is not required, and 1 otherwise; the factor scales equipment item bonuses
     * but not enchants.
     */
    public float checkForSet() {
        for (int i = 0; i < PocketLife.equipmentFullSets.size(); i++) {
            if (PocketLife.equipmentFullSets.get(i).pants != -1) {
                if (com.quanetro.pocket_life.gui.Character.getPants() == null || PocketLife.equipmentFullSets.get(i).pants != com.quanetro.pocket_life.gui.Character.getPants().item.id) {
                    continue;
                }
            }
            if (PocketLife.equipmentFullSets.get(i).head != -1) {
                if (com.quanetro.pocket_life.gui.Character.getHead() == null || PocketLife.equipmentFullSets.get(i).head != com.quanetro.pocket_life.gui.Character.getHead().item.id) {
                    continue;
                }
            }
            if (PocketLife.equipmentFullSets.get(i).shirt != -1) {
                if (com.quanetro.pocket_life.gui.Character.getShirt() == null || PocketLife.equipmentFullSets.get(i).shirt != com.quanetro.pocket_life.gui.Character.getShirt().item.id) {
                    continue;
                }
            }
            return 1.5f;
        }
        return 1f;
    }

    public ArrayList<TimedBonuses> getTimedBonuses() {
        return timedBonuses;
    }

    /**
     * Compares list references, so only the same shared list from bonusesCombinations counts as
     * existing.
     */
    public boolean timedBonusExist(ArrayList<Bonus> bonuses) {
        for (int i = 0; i < timedBonuses.size(); i++) {
            if (timedBonuses.get(i).bonuses == bonuses) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sums one bonus type over the timed bonuses, the pet and the head, shirt, pants and weapon,
     * and stores the total in the cache; the face slot does not contribute.
     */
    public void refreshBonus(BonusType bonus) {
        float bonusz = 0f;

        if (timedBonuses != null && !timedBonuses.isEmpty()) {
            for (int i = 0; i < timedBonuses.size(); i++) {
                for (int j = 0; j < timedBonuses.get(i).bonuses.size(); j++) {
                    if (timedBonuses.get(i).bonuses.get(j).type == bonus) {
                        bonusz += timedBonuses.get(i).bonuses.get(j).amount;
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getPet() != null) {
            if (com.quanetro.pocket_life.gui.Character.getPet().item.bonuses != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getPet().item.bonuses.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getPet().item.bonuses.get(i).type == bonus) {
                        // A pet bonus grows by 5 percent of its base per pet level above 1: 0.1 at
                        // level 5 gives 0.1 + 0.1 × 4 × 0.05 = 0.12.
                        bonusz += 1 * (com.quanetro.pocket_life.gui.Character.getPet().item.bonuses.get(i).amount + com.quanetro.pocket_life.gui.Character.getPet().item.bonuses.get(i).amount * (com.quanetro.pocket_life.gui.Character.getPet().getLevel() - 1) * 0.05f);
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getHead() != null && com.quanetro.pocket_life.gui.Character.getHead().item != null) {
            if (com.quanetro.pocket_life.gui.Character.getHead().item.bonuses != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getHead().item.bonuses.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getHead().item.bonuses.get(i).type == bonus) {
                        // Equipment item bonuses are multiplied by the set factor, while the
                        // enchants added below are taken as they are.
                        bonusz += com.quanetro.pocket_life.gui.Character.getHead().item.bonuses.get(i).amount * checkForSet();
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getHead() != null && com.quanetro.pocket_life.gui.Character.getHead().item != null) {
            if (com.quanetro.pocket_life.gui.Character.getHead().enchants != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getHead().enchants.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getHead().enchants.get(i).type == bonus) {
                        bonusz += com.quanetro.pocket_life.gui.Character.getHead().enchants.get(i).amount;
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getShirt() != null && com.quanetro.pocket_life.gui.Character.getShirt().item != null) {
            if (com.quanetro.pocket_life.gui.Character.getShirt().item.bonuses != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getShirt().item.bonuses.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getShirt().item.bonuses.get(i).type == bonus) {
                        bonusz += com.quanetro.pocket_life.gui.Character.getShirt().item.bonuses.get(i).amount * checkForSet();
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getShirt() != null && com.quanetro.pocket_life.gui.Character.getShirt().item != null) {
            if (com.quanetro.pocket_life.gui.Character.getShirt().enchants != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getShirt().enchants.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getShirt().enchants.get(i).type == bonus) {
                        bonusz += com.quanetro.pocket_life.gui.Character.getShirt().enchants.get(i).amount;
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getPants() != null && com.quanetro.pocket_life.gui.Character.getPants().item != null) {
            if (com.quanetro.pocket_life.gui.Character.getPants().item.bonuses != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getPants().item.bonuses.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getPants().item.bonuses.get(i).type == bonus) {
                        bonusz += com.quanetro.pocket_life.gui.Character.getPants().item.bonuses.get(i).amount * checkForSet();
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getPants() != null && com.quanetro.pocket_life.gui.Character.getPants().item != null) {
            if (com.quanetro.pocket_life.gui.Character.getPants().enchants != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getPants().enchants.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getPants().enchants.get(i).type == bonus) {
                        bonusz += com.quanetro.pocket_life.gui.Character.getPants().enchants.get(i).amount;
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getWeapon() != null && com.quanetro.pocket_life.gui.Character.getWeapon().item != null) {
            if (com.quanetro.pocket_life.gui.Character.getWeapon().item.bonuses != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getWeapon().item.bonuses.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getWeapon().item.bonuses.get(i).type == bonus) {
                        bonusz += com.quanetro.pocket_life.gui.Character.getWeapon().item.bonuses.get(i).amount * checkForSet();
                    }
                }
            }
        }

        if (com.quanetro.pocket_life.gui.Character.getWeapon() != null && com.quanetro.pocket_life.gui.Character.getWeapon().item != null) {
            if (com.quanetro.pocket_life.gui.Character.getWeapon().enchants != null) {
                for (int i = 0; i < com.quanetro.pocket_life.gui.Character.getWeapon().enchants.size(); i++) {
                    if (com.quanetro.pocket_life.gui.Character.getWeapon().enchants.get(i).type == bonus) {
                        bonusz += com.quanetro.pocket_life.gui.Character.getWeapon().enchants.get(i).amount;
                    }
                }
            }
        }


        bonuses.put(bonus, bonusz);
    }

    /**
     * Every call counts as one action today, whatever the amount.
     */
    public void addCraftExp(CraftsTypes craftsTypes, int amount) {
        craftsExp.put(craftsTypes, craftsExp.get(craftsTypes) + amount);
        todayCraftsActions.put(craftsTypes, todayCraftsActions.get(craftsTypes) + 1);
    }

    /**
     * Same level curve as the stats, applied per craft type.
     */
    public int getCraftLevel(CraftsTypes craftsTypes) {
        return (int) ((Math.sqrt(10000 - (-craftsExp.get(craftsTypes)) * 4 * 100) + 100) / 2 / 100);
    }

    public int getCraftExp(CraftsTypes craftsTypes) {
        return craftsExp.get(craftsTypes);
    }

    public int getCraftsActionsToday(CraftsTypes craftsTypes) {
        return todayCraftsActions.get(craftsTypes);
    }

    /**
     * Any exception while summing is ignored, and the partial total is returned.
     */
    public int getCraftsActionsToday() {
        int int0 = 0;
        try {
            for (int i = 0; i < CraftsTypes.values().length; i++) {
                int0 += todayCraftsActions.get(CraftsTypes.values()[i]);
            }
        } catch (Exception e) {
        }
        return int0;
    }

    /**
     * Unboxes the cached value, which the constructor fills for every type.
     */
    public float getBonus(BonusType bonus) {
        return bonuses.get(bonus);
    }

    public HashMap<BonusType, Float> getBonuses() {
        return bonuses;
    }

    public int getCompetition_jobs() {
        return competition_jobs;
    }

    public int getCompetition_fish() {
        return competition_fish;
    }

    public int getCompetition_trees() {
        return competition_trees;
    }

    public void increase_competition_fish(int x) {
        competition_fish += x;
    }

    public void increase_competition_trees(int x) {
        competition_trees += x;
    }

    public int getReward_day() {
        return reward_day;
    }

    public int getReward_day_redeemed() {
        return reward_day_redeemed;
    }

    public long getReward_timestamp() {
        return reward_timestamp;
    }

    public void setReward_day(int reward_day) {
        this.reward_day = reward_day;
    }

    public void setReward_timestamp(long reward_timestamp) {
        this.reward_timestamp = reward_timestamp;
    }

    public void setReward_day_redeemed(int reward_day_redeemed) {
        this.reward_day_redeemed = reward_day_redeemed;
    }

    /**
     * Active while the timestamp lies in the future.
     */
    public boolean hasMembership() {
        return membership_timestamp > System.currentTimeMillis();
    }

    /**
     * Multiplier for the inventory size: 2 with active membership, 1 otherwise.
     */
    public int hasMembershipInt() {
        if (hasMembership()) {
            return 2;
        }
        return 1;
    }

    /**
     * Finds the holding by company id: a positive amount starts a new holding, a holding that
     * falls to zero or below is removed, and a negative amount for a company not held does
     * nothing.
     */
    public void addCompanyStocks(CompanyStock companyStock, int amount) {
        UserCompanyStock userCompanyStock = null;
        for (int i = 0; i < stocksInventory.size(); i++) {
            if (stocksInventory.get(i).companyStock.getId() == companyStock.getId()) {
                userCompanyStock = stocksInventory.get(i);
                break;
            }
        }

        if (userCompanyStock != null) {
            userCompanyStock.amount += amount;

            if (userCompanyStock.amount <= 0) {
                stocksInventory.remove(userCompanyStock);
            }
        } else {
            if (amount > 0) {
                stocksInventory.add(new UserCompanyStock(companyStock, amount));
            }
        }
    }

    /**
     * Returns 0 when no shares of the company are held.
     */
    public int findCompanyStocksInInventoryAmount(CompanyStock companyStock) {
        UserCompanyStock userCompanyStock = findCompanyStocksInInventory(companyStock);
        if (userCompanyStock == null) {
            return 0;
        }
        return userCompanyStock.amount;
    }


    public UserCompanyStock findCompanyStocksInInventory(CompanyStock companyStock) {
        for (int i = 0; i < stocksInventory.size(); i++) {
            if (stocksInventory.get(i).companyStock.getId() == companyStock.getId()) {
                return stocksInventory.get(i);
            }
        }
        return null;
    }

    public ArrayList<UserCompanyStock> getStocksInventory() {
        return stocksInventory;
    }

    /**
     * Sum of the fields stored with it at save time; int addition wraps on overflow the same way
     * on both sides of the comparison.
     */
    public int get_anticheat_0_value() {
        return money + bank + stamina + vitality + resilience + craftingExp;
    }

    /**
     * Sum of the competition counters; when it is zero, the load check does not set the
     * competition flag.
     */
    public int get_anticheat_1_value() {
        return competition_fish + competition_trees + competition_jobs;
    }

    public boolean isCheater() {
        return cheater;
    }
}
