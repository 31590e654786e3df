/*
 * Drives the game's online features end to end against a local GameServer. Before each test it is
 * started on the port it reports, and both API links are pointed at it. Afterwards the original
 * links are restored. Each test plays one or two players on the same machine: play() starts and
 * saves a player, save() snapshots the save file, and switchTo() restarts the game on a chosen
 * snapshot. switchTo() hands back the save it left, so the next turn sees that player's newest
 * state. Replies land on another thread, so steps pause with sleep(NET) or poll with await(), and
 * both run the runnables posted to the headless application. get() plays the other parties by
 * calling the server directly.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.Character;
import com.quanetro.pocket_life.gui.CounterField;
import com.quanetro.pocket_life.gui.CustomListItem;
import com.quanetro.pocket_life.gui.DiscordPetScreen;
import com.quanetro.pocket_life.gui.FriendsMenu;
import com.quanetro.pocket_life.gui.PoliceDMenu;
import com.quanetro.pocket_life.gui.Wasted;
import com.quanetro.pocket_life.gui.WinnerScreen;
import com.quanetro.pocket_life.gui.dialog.DialogConfirmation;
import com.quanetro.pocket_life.gui.dialog.DialogDiscordPet;
import com.quanetro.pocket_life.gui.dialog.DialogItemsSelector;
import com.quanetro.pocket_life.gui.dialog.DialogLeaderboard;
import com.quanetro.pocket_life.gui.dialog.DialogSendFriendRequest;
import com.quanetro.pocket_life.gui.dialog.DialogSendTradeRequest;
import com.quanetro.pocket_life.gui.newspaper.NewspaperCompetition;
import com.quanetro.pocket_life.gui.newspaper.NewspaperSlideshow;
import com.quanetro.pocket_life.gui.newspaper.NewspaperUpdates;
import com.quanetro.pocket_life.icypanel.IcyPanel_Main;
import com.quanetro.pocket_life.icypanel.IcyPanel_TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.server.GameServer;
import com.sun.net.httpserver.HttpServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.*;

/**
 * The online jobs against the game server stand-in, started on a free port for each test. Two
 * players share this machine: each keeps its own save, and switching players restarts the game.
 */
public class OnlineTest extends GameTest {
    /**
     * Captured once when the class loads, before any test rewrites the static links, so stopServer
     * can put the real ones back.
     */
    private static final String API = PocketLife.API_LINK, ICY_API = IcyPanel_Main.API_LINK;
    private GameServer server;

    @Before
    public void startServer() throws Exception {
        server = new GameServer();
        // start(0) returns the port the server bound, and the link for both clients is built from
        // it.
        String link = "http://127.0.0.1:" + server.start(0) + "/gamesapi/";
        PocketLife.API_LINK = link;
        IcyPanel_Main.API_LINK = link;
        // Emptied so nothing a previous test left in this shared cache carries into the next one.
        Gdx.app.getPreferences("quanetro.studio.games.cache").clear();
    }

    @After
    public void stopServer() {
        server.stop();
        PocketLife.API_LINK = API;
        IcyPanel_Main.API_LINK = ICY_API;
    }

    @Test
    public void aFriendIsAddedByIdAcceptedSeenByBothAndRemoved() {
        // Ann's id is kept for the invite later, and her save is snapshotted at once so the test
        // can return to her.
        int ann = play("Ann", "Smith");
        Map<String, ?> annSave = save();
        play("Bob", "Jones");
        Map<String, ?> bobSave = save();

        // Bob is the player now on screen, so he is the one who sends the invite.
        FriendsMenu menu = openFriends();
        click(tab(menu, TextureManager.button_friends_requests.getDrawable()));
        click(button(menu, "Send invite request"));
        DialogSendFriendRequest invite = only(DialogSendFriendRequest.class);
        TextField id = find(invite, TextField.class).get(0);
        // Sent with the id field empty: after NET no reply message of any of the three kinds is
        // shown.
        click(button(invite, "SEND"));
        sleep(NET);
        assertFalse(shows(invite, "doesnt exist") || shows(invite, "successfully") || shows(invite, "already"));
        id.setText("nobody");
        click(button(invite, "SEND"));
        await(() -> shows(invite, "User you are trying to invite doesnt exist"));
        // Concatenating with an empty string turns the numeric id into the field's text.
        id.setText("" + ann);
        click(button(invite, "SEND"));
        await(() -> shows(invite, "You have successfully sent friend request"));
        // A second send for the same pair is refused as a duplicate.
        click(button(invite, "SEND"));
        await(() -> shows(invite, "You have already sent request to this user"));

        // Restarting on Ann's save, her friends menu loads the one pending request from the
        // server.
        switchTo(annSave);
        FriendsMenu annMenu = openFriends();
        await(() -> annMenu.friendRequests.size() == 1);
        click(tab(annMenu, TextureManager.button_friends_requests.getDrawable()));
        click(item(annMenu, "Bob Jones"));
        click(button(annMenu, "Accept friend request"));
        confirm();
        // Reopened so the list is built anew and shows the accepted friend.
        FriendsMenu annFriends = openFriends();
        await(() -> !find(annFriends, CustomListItem.class).isEmpty());
        assertNotNull(item(annFriends, "Bob Jones"));

        // Bob sees the friendship from his own side, so it is stored for both players.
        switchTo(bobSave);
        FriendsMenu bobMenu = openFriends();
        await(() -> !find(bobMenu, CustomListItem.class).isEmpty());
        click(item(bobMenu, "Ann Smith"));
        click(button(bobMenu, "Remove friend"));
        confirm();
        FriendsMenu bobFriends = openFriends();
        // No await condition fits an empty list, so the test waits NET for the reload and then
        // checks both lists.
        sleep(NET);
        assertTrue(bobFriends.friends.isEmpty());
        assertTrue(bobFriends.friendRequests.isEmpty());
    }

    @Test
    public void aTradeMovesItsMoneyAndItemsWhenAcceptedAndReturnsThemToTheSenderWhenDeclined() {
        // Ann gets one of item 3, which sits before her logs in the inventory and shifts their row
        // in the second trade.
        int ann = play("Ann", "Smith");
        PocketLife.user.addItem(PocketLife.getItem(3), 1);
        Map<String, ?> annSave = save();
        int bob = play("Bob", "Jones");
        // Bob holds three of LOG, and Ann will ask for two of them, leaving him one.
        PocketLife.user.addItem(PocketLife.getItem(LOG), 3);
        int bobMoney = PocketLife.user.getMoney();
        Map<String, ?> bobSave = save();
        get("pocket_life.php?invite_friend&from=" + ann + "&to=" + bob);
        get("pocket_life.php?accept_friend&to=" + bob + "&by=" + ann);

        switchTo(annSave);
        int annMoney = PocketLife.user.getMoney();
        // The two direct server calls above made them friends without the UI, so Ann can trade at
        // once.
        DialogSendTradeRequest trade = tradeWith("Bob Jones");
        CraftingTest.clearNotices();
        // Sending with no slot filled is refused locally, and the dialog stays on stage.
        click(button(trade, "SEND"));
        assertTrue(CraftingTest.shown("You didnt add any of your items!"));
        assertNotNull(trade.getStage());
        // Slot 0 with choice 1, money, and amount 1000: Ann offers 1000.
        pick(trade, 0, 1, 1000);
        // Slot 5 asks Bob for two of LOG. Its choice is the item's index in the game's list plus
        // 2, skipping none and money, so index 40 would be choice 42.
        pick(trade, 5, PocketLife.items.indexOf(PocketLife.getItem(LOG)) + 2, 2);
        click(button(trade, "SEND"));
        // Ann's money drops as soon as the trade is sent, before Bob answers.
        await(() -> PocketLife.user.getMoney() == annMoney - 1000);

        // annSave now holds Ann's save as she left it, with the 1000 already taken.
        annSave = switchTo(bobSave);
        FriendsMenu bobMenu = openTrades();
        click(button(bobMenu, "Accept trade"));
        confirm();
        // Bob gains the 1000 and gives up two of his three logs, leaving one.
        await(() -> PocketLife.user.getMoney() == bobMoney + 1000);
        assertEquals(1, PocketLife.user.findAmountItemIhave(LOG));

        // Back to Ann, while Bob's save after the trade is kept for his next turn.
        bobSave = switchTo(annSave);
        FriendsMenu annMenu = openTrades();
        // Ann's Confirm collects the two logs, and her money stays 1000 down because the offer was
        // paid at sending.
        click(button(annMenu, "Confirm"));
        await(() -> PocketLife.user.findAmountItemIhave(LOG) == 2);
        assertEquals(annMoney - 1000, PocketLife.user.getMoney());

        // A second trade offers Ann's logs, which come after her hat: two are refused once she
        // has only one left, one is sent. It asks for more than Bob has: his accept is refused,
        // he declines, and Ann cancels it and has her log back.
        trade = tradeWith("Bob Jones");
        // The offer side picks from Ann's own inventory: her LOG row's index plus 2. With the hat
        // at index 0 and the logs at 1, the choice is 3.
        int logs = PocketLife.user.getInventory().indexOf(PocketLife.user.findItem(LOG)) + 2;
        pick(trade, 0, logs, 2);
        pick(trade, 5, PocketLife.items.indexOf(PocketLife.getItem(LOG)) + 2, 5);
        // Lowered after the offer of two was set, so sending finds she lacks what the slot names.
        PocketLife.user.findItem(LOG).value = 1;
        CraftingTest.clearNotices();
        click(button(trade, "SEND"));
        assertTrue(CraftingTest.shown("You dont have some of the items you added"));
        // Choice 0 with amount 0 empties slot 0 before it is filled again with one log.
        pick(trade, 0, 0, 0);
        pick(trade, 0, logs, 1);
        click(button(trade, "SEND"));
        // The offered log leaves Ann's inventory on sending and is held until the trade ends.
        await(() -> PocketLife.user.findAmountItemIhave(LOG) == 0);

        annSave = switchTo(bobSave);
        bobMenu = openTrades();
        click(button(bobMenu, "Accept trade"));
        CraftingTest.clearNotices();
        // Bob has one log against the five asked, so his accept is refused and nothing moves.
        confirm();
        assertTrue(CraftingTest.shown("You dont have items that this player requested"));
        assertEquals(1, PocketLife.user.findAmountItemIhave(LOG));
        click(button(bobMenu, "Decline trade"));
        confirm();
        // The trade leaves Bob's list once the decline reaches the server.
        await(() -> find(GameScreen.menu.getMenuOnTop(), CustomListItem.class).isEmpty());
        assertEquals(1, PocketLife.user.findAmountItemIhave(LOG));

        switchTo(annSave);
        annMenu = openTrades();
        // Ann's row reports the decline in its subtext, and cancelling then gives her the held log
        // back.
        assertTrue(find(annMenu, CustomListItem.class).get(0).getSubtext().endsWith("declined"));
        click(button(annMenu, "Cancel trade"));
        confirm();
        await(() -> PocketLife.user.findAmountItemIhave(LOG) == 1);
        // After the cancel the server lists no trade for Ann.
        assertTrue(openFriends().tradeRequests.isEmpty());
    }

    @Test
    public void theLeaderboardListsBothPlayersInTheOrderOfTheChosenColumn() {
        play("Ann", "Smith");
        // Ann leads on money by 100000 and Bob on vitality by 5000, so the two columns have
        // different leaders.
        PocketLife.user.increaseMoney(100000);
        // saved() waits until the server lists the player, so both rows exist before the board
        // loads.
        saved();
        play("Bob", "Jones");
        PocketLife.user.increaseVitality(5000);
        saved();

        GameScreen.setDialogBox(new DialogLeaderboard());
        DialogLeaderboard board = only(DialogLeaderboard.class);
        await(() -> rows(board).size() == 2);
        assertEquals("[1. Ann Smith, 2. Bob Jones]", rows(board).toString());
        // The board's second button picks another column, and the await waits for the reply to
        // reorder the rows.
        click(find(board, Button.class).get(1));
        await(() -> rows(board).size() == 2 && rows(board).get(0).endsWith("Bob Jones"));
        assertEquals("[1. Bob Jones, 2. Ann Smith]", rows(board).toString());
        // Bob's vitality gain of 5000 appears among the shown values.
        assertTrue(shows(board, "5000"));
    }

    @Test
    public void theNewspaperFillsItsUpdatesAndCompetitionPages() {
        play("Ann", "Smith");
        // Three job actions give Ann a competition score of 3, shown on the competition page as
        // "Ann Smith - 3".
        PocketLife.user.addToday_JobActions(3);
        saved();

        NewspaperSlideshow slideshow = openNewspaper();
        NewspaperUpdates updates = find(slideshow, NewspaperUpdates.class).get(0);
        assertTrue(shows(updates, "Trade items and money with your friends."));
        assertTrue(shows(updates, "NEW"));
        // Two right turns from the updates page reach the competition page, and 40 frames let each
        // turn finish.
        click(arrow(slideshow, 1));
        frames(40);
        click(arrow(slideshow, 1));
        frames(40);
        NewspaperCompetition competition = find(slideshow, NewspaperCompetition.class).get(0);
        // The standings and the prizes come in two replies.
        await(() -> shows(competition, "Ann Smith - 3") && shows(competition, "10000$") && shows(competition, "5x 'Sandwich'"));
    }

    @Test
    public void aWonCompetitionGrantsItsPrizesOnce() {
        play("Ann", "Smith");
        PocketLife.user.addToday_JobActions(3);
        saved();
        int money = PocketLife.user.getMoney();
        get("pocket_life.php?end_competition");

        // switchTo(null) restarts on the same save, so the game learns of the ended competition on
        // launch.
        switchTo(null);
        await(() -> !find(stage().getRoot(), WinnerScreen.class).isEmpty());
        // The prizes are 10000 money, one of item 3 and five of item 1.
        assertEquals(money + 10000, PocketLife.user.getMoney());
        assertEquals(1, PocketLife.user.findAmountItemIhave(3));
        assertEquals(5, PocketLife.user.findAmountItemIhave(1));

        // A second restart on the same save shows no winner screen and grants nothing more.
        switchTo(null);
        sleep(NET);
        assertTrue(find(stage().getRoot(), WinnerScreen.class).isEmpty());
        assertEquals(money + 10000, PocketLife.user.getMoney());
    }

    @Test
    public void aVerifiedDiscordPetCodeGivesThePetOnce() {
        play("Ann", "Smith");
        NewspaperSlideshow slideshow = openNewspaper();
        // The button appears only once the reply that enables it has arrived.
        await(() -> shows(slideshow, PocketLife.dict.get("get_special_discord_pet")));
        click(button(slideshow, PocketLife.dict.get("get_special_discord_pet")));
        DialogDiscordPet dialog = only(DialogDiscordPet.class);
        fitsTheScreen(dialog);
        String code = null;
        // The code is read from whichever label shows the "!pocket_pet" command; if several match,
        // the last one wins.
        for (Label label : find(dialog, Label.class)) {
            Matcher matcher = Pattern.compile("!pocket_pet (\\w+)").matcher(label.getText());
            if (matcher.find()) code = matcher.group(1);
        }
        get("pocket_life.php?verify_pet=" + code);
        click(button(dialog, PocketLife.dict.get("okey")));
        frames(60);
        // Closing the dialog takes it off the stage within 60 frames.
        assertNull(dialog.getStage());

        // The item is granted on the next launch after the code was verified.
        switchTo(null);
        await(() -> !find(stage().getRoot(), DiscordPetScreen.class).isEmpty());
        assertEquals(1, PocketLife.user.findAmountItemIhave(112));

        switchTo(null);
        sleep(NET);
        assertTrue(find(stage().getRoot(), DiscordPetScreen.class).isEmpty());
        assertEquals(1, PocketLife.user.findAmountItemIhave(112));
        // Once claimed, the newspaper no longer offers the button.
        assertFalse(shows(openNewspaper(), PocketLife.dict.get("get_special_discord_pet")));
    }

    @Test
    public void anArrestMakesAMugshotThatThePoliceHistoryShows() {
        play("Ann", "Smith");
        // These five points are what Bob later sees on Ann's record as "5 CP's".
        PocketLife.user.setCriminalPoints(5);
        saved();
        // The arrest screen is added by hand, and surrendering on it sends Ann's record to the
        // server.
        Wasted wasted = new Wasted();
        stage().addActor(wasted);
        frames(40);
        click(button(wasted, PocketLife.dict.get("surrender")));
        frames(60);

        // Bob starts on the same machine, and the police history he opens loads the records from
        // the server.
        play("Bob", "Jones");
        click(button(stage().getRoot(), "Police Department"));
        frames(60);
        PoliceDMenu police = (PoliceDMenu) GameScreen.menu.getMenuOnTop();
        click(button(police, PocketLife.dict.get("criminals_history")));
        frames(30);
        await(() -> shows(police, "Ann Smith"));
        assertTrue(shows(police, "5 CP's"));
    }

    @Test
    public void aGiftCodeIsRedeemedOnceAndRefusedAfter() {
        play("Ann", "Smith");
        int money = PocketLife.user.getMoney();
        IcyPanel_Main panel = openGiftCodes();
        TextField code = find(panel, TextField.class).get(0);
        // An unknown code is refused by the server.
        code.setText("NOPE");
        click(button(panel, "Redeem"));
        await(() -> shows(panel, "Code does not exist!"));
        code.setText("WELCOME");
        click(button(panel, "Redeem"));
        // Waits for both the message and the three items, so the prize is in place before the
        // money check.
        await(() -> shows(panel, "Code redeemed successfully!") && PocketLife.user.findAmountItemIhave(1) == 3);
        assertEquals(money + 5000, PocketLife.user.getMoney());
        assertEquals(3, PocketLife.user.findAmountItemIhave(1));
        // The repeat is checked without waiting on any reply, and is refused at once.
        click(button(panel, "Redeem"));
        assertTrue(shows(panel, "You already redeemed this code!"));

        // Bob, on his own device, is refused by the server.
        Gdx.app.getPreferences("quanetro.studio.games.cache").clear();
        // With the cache cleared, only the server still knows the code was used, and it refuses
        // Bob.
        play("Bob", "Jones");
        money = PocketLife.user.getMoney();
        IcyPanel_Main bobPanel = openGiftCodes();
        find(bobPanel, TextField.class).get(0).setText("WELCOME");
        click(button(bobPanel, "Redeem"));
        await(() -> shows(bobPanel, "Code is already used!"));
        assertEquals(money, PocketLife.user.getMoney());
    }

    @Test
    public void emptyAnswersFromAFailingServerChangeNothing() throws Exception {
        // Answers every path with status 200 and no body (length -1), so each request the game
        // makes gets an empty reply.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        failing.start();
        // Both links are pointed here directly, and stopServer still restores them afterwards.
        PocketLife.API_LINK = IcyPanel_Main.API_LINK = "http://127.0.0.1:" + failing.getAddress().getPort() + "/gamesapi/";
        try {
            // The friends' lists load at the start, and the newspaper's competition page as it opens.
            startGame("Ann", "Smith");
            settle();
            int money = PocketLife.user.getMoney();
            // Opening the newspaper requests its competition page and gets an empty answer.
            click(button(stage().getRoot(), "Newspaper"));
            settle();
            click(button(stage().getRoot(), "Police Department"));
            frames(60);
            PoliceDMenu police = (PoliceDMenu) GameScreen.menu.getMenuOnTop();
            // The criminal history request also gets an empty answer.
            click(button(police, PocketLife.dict.get("criminals_history")));
            sleep(NET);
            frames(30);
            IcyPanel_Main panel = openGiftCodes();
            find(panel, TextField.class).get(0).setText("WELCOME");
            click(button(panel, "Redeem"));
            sleep(NET);
            frames(30);
            // The panel keeps its prompt instead of showing any result, and the money is
            // unchanged.
            assertTrue(shows(panel, "Enter gift code and press redeem"));
            assertEquals(money, PocketLife.user.getMoney());
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            failing.stop(0);
        }
    }

    // ---- helpers ----

    /** The newspaper from its menu button, turned to its updates page. */
    protected static NewspaperSlideshow openNewspaper() {
        // The newspaper button is pressed only after the update logs have loaded.
        await(() -> !PocketLife.updateLogs.isEmpty());
        click(button(stage().getRoot(), "Newspaper"));
        sleep(NET);
        frames(40);
        NewspaperSlideshow slideshow = only(NewspaperSlideshow.class);
        // Turns left to the updates page, with 40 frames for the turn to finish.
        click(arrow(slideshow, 0));
        frames(40);
        return slideshow;
    }

    /** The newspaper's left (0) or right (1) arrow. */
    protected static Button arrow(NewspaperSlideshow slideshow, int side) {
        List<Button> arrows = new ArrayList<>();
        // Arrows are told apart from other buttons by style identity, and their order is the order
        // find() returns.
        for (Button button : find(slideshow, Button.class))
            if (button.getStyle() == TextureManager.newspaperArrow) arrows.add(button);
        return arrows.get(side);
    }

    protected static IcyPanel_Main openGiftCodes() {
        // Every button with the panel's style is clicked, and only() then requires exactly one
        // panel on stage.
        for (Button button : find(stage().getRoot(), Button.class))
            if (button.getStyle() == IcyPanel_TextureManager.buttonStyle_icypanel) click(button);
        IcyPanel_Main panel = only(IcyPanel_Main.class);
        click(button(panel, "Redeem code"));
        return panel;
    }

    /** The leaderboard's rows, "position. name". */
    protected static List<String> rows(Actor board) {
        List<String> rows = new ArrayList<>();
        for (Label label : find(board, Label.class))
            if (label.getText().toString().matches("\\d+\\. .*")) rows.add(label.getText().toString());
        return rows;
    }

    /**
     * The item id that the trade test offers and asks for.
     */
    private static final int LOG = 133;
    /**
     * Time for the answers in flight: many of the game's listeners change widgets on the net
     * thread, so no frame is drawn meanwhile.
     */
    private static final int NET = 400;

    /** Opens the trade dialog from a friend's controls. */
    protected static DialogSendTradeRequest tradeWith(String friend) {
        FriendsMenu menu = openFriends();
        // The list fills once the friends reply has arrived.
        await(() -> !find(menu, CustomListItem.class).isEmpty());
        click(item(menu, friend));
        click(button(menu, "Send trade request"));
        frames(30);
        return only(DialogSendTradeRequest.class);
    }

    /** Fills a slot of the trade dialog: the selector's choice (0 none, 1 money, then the list) and amount. */
    protected static void pick(DialogSendTradeRequest trade, int slot, int choice, int amount) {
        // The dialog's buttons in find order: the one at this slot opens the selector.
        click(find(trade, Button.class).get(slot));
        DialogItemsSelector selector = only(DialogItemsSelector.class);
        // The chosen button is taken in find order, and the amount then goes to the selector's
        // first counter.
        click(find(selector, Button.class).get(choice));
        find(selector, CounterField.class).get(0).setAmount(amount);
        click(button(selector, "SELECT"));
        // 60 frames let the selector close before the next pick.
        frames(60);
    }

    /** Opens the trades tab and the first trade on it. */
    protected static FriendsMenu openTrades() {
        FriendsMenu menu = openFriends();
        // Waits until exactly one trade is listed, then opens the trades tab and its first row.
        await(() -> menu.tradeRequests.size() == 1);
        click(tab(menu, TextureManager.button_trades.getDrawable()));
        click(find(menu, CustomListItem.class).get(0));
        return menu;
    }


    /** Starts the game as a saved player, closes what opens at the start and saves once; the player's id. */
    protected static int play(String firstName, String lastName) {
        startGame(firstName, lastName);
        settle();
        return saved();
    }

    /** Closes the start dialogs and the newspaper that opens on new updates. */
    protected static void settle() {
        // Waits out the start-up replies and draws two frames so the start dialogs are on stage
        // before they are closed.
        sleep(NET);
        frames(2);
        closeDialogs();
        // Every newspaper is removed from the stage directly rather than through its controls.
        for (NewspaperSlideshow slideshow : find(stage().getRoot(), NewspaperSlideshow.class))
            slideshow.remove();
    }

    /** Saves the player, as leaving the game does, and waits until the server has the row. */
    protected static int saved() {
        // saveData sends the player's row, and the poll waits until the money leaderboard of up to
        // 1000 rows lists its id.
        PocketLife.user.saveData();
        int id = PocketLife.user.getId();
        // The trailing comma keeps id 1 from matching "id":12.
        await(() -> get("pocket_life.php?top=money&limit=1000&my=0").contains("\"id\":" + id + ","));
        return id;
    }

    protected static Map<String, ?> save() {
        PocketLife.user.saveData();
        // Copied into a new map, so later writes to the save file leave the snapshot as it is.
        return new HashMap<>(saveFile().get());
    }

    protected static Preferences saveFile() {
        return Gdx.app.getPreferences("PocketLife_Save_File");
    }

    /** Leaves the game and opens it again with the given save (null: the same); the save left. */
    protected static Map<String, ?> switchTo(Map<String, ?> save) {
        // Lets replies in flight land before the game is paused and the file is read.
        sleep(NET);
        game.pause();
        // Taken before any overwrite, and returned as the caller's handle on the player just left.
        Map<String, ?> left = new HashMap<>(saveFile().get());
        if (save != null) {
            // Cleared first so keys from the other save don't survive; flush writes the result
            // before restartGame reads it.
            saveFile().clear();
            saveFile().put(save);
            saveFile().flush();
        }
        restartGame();
        settle();
        return left;
    }

    /** Opens the friends menu, built anew if it was open. */
    protected static FriendsMenu openFriends() {
        sleep(NET);
        // If a menu is open, going back and waiting 120 frames closes it, so the click below
        // builds a fresh friends menu.
        if (GameScreen.menu.getMenuOnTop() != null) {
            Character.goBackFromMenuOnTop();
            frames(120);
        }
        click(button(stage().getRoot(), "Friends & Trading"));
        sleep(NET);
        frames(120);
        // The cast fails if the menu on top is not a friends menu.
        return (FriendsMenu) GameScreen.menu.getMenuOnTop();
    }

    /** Confirms the open confirmation dialog and lets it close. */
    protected static void confirm() {
        // only() requires exactly one confirmation dialog; NET and 60 frames then let the reply
        // land and the dialog close.
        click(button(only(DialogConfirmation.class), "Confirm"));
        sleep(NET);
        frames(60);
    }

    /** The navigation tab of a menu that shows this icon. */
    protected static Actor tab(Actor root, Drawable icon) {
        for (Image image : find(root, Image.class))
            if (image.getDrawable() == icon) return image.getParent();
        throw new AssertionError("no tab");
    }

    protected static CustomListItem item(Actor root, String title) {
        for (CustomListItem item : find(root, CustomListItem.class))
            if (item.getTitle().equals(title)) return item;
        throw new AssertionError("no item " + title);
    }

    protected static <T extends Actor> T only(Class<T> type) {
        List<T> found = find(stage().getRoot(), type);
        // Fails unless exactly one actor of the type is anywhere on the stage.
        assertEquals(1, found.size());
        return found.get(0);
    }

    /** Runs the posted runnables until done, for at most ten seconds. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            // Fails with "timed out" once ten seconds pass; each sleep(10) also runs posted
            // runnables, so replies applied there can make done true.
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(10);
        }
    }

    /**
     * Sleeps, then runs the runnables posted to the headless application, so replies queued
     * meanwhile take effect.
     */
    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Interruption is rethrown unchecked, so the test fails instead of going on early.
            throw new RuntimeException(e);
        }
        ((HeadlessApplication) Gdx.app).executeRunnables();
    }

    /** A request to the stand-in from outside the game (another player, the chat bot, the operator). */
    protected static String get(String query) {
        // The request goes to whatever API_LINK is current; the whole body is read as UTF-8, and
        // any failure is rethrown unchecked.
        try (InputStream in = new URL(PocketLife.API_LINK + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
