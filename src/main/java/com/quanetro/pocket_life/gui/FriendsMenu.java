/*
 * Shows a social panel with three pages (friends, friend requests and trade requests), picked by
 * tabs in a navigation row, with a scrolling list of entries above a bottom area of controls for
 * the entry the user taps. Three loader methods fetch each list from the game's web API and parse
 * the JSON reply on the network thread. They then post to the render thread, where they replace
 * the list contents, update the red count badges and redraw the page only when currentPage says it
 * is on screen. Tapping a row fills the bottom area with actions, mostly behind a
 * DialogConfirmation whose Runnable sends the API request; the reply picks the notification, and
 * trade replies also move money and items. The three lists, currentPage, bottomTable and the
 * refresh cooldown in PocketLife are the state these pieces share.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.friends_and_trades.Friend;
import com.quanetro.pocket_life.friends_and_trades.FriendRequest;
import com.quanetro.pocket_life.friends_and_trades.TradeRequest;
import com.quanetro.pocket_life.graphics.CustomImage;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.dialog.DialogConfirmation;
import com.quanetro.pocket_life.gui.dialog.DialogSendFriendRequest;
import com.quanetro.pocket_life.gui.dialog.DialogSendTradeRequest;
import com.quanetro.pocket_life.inventory.Egg;
import com.quanetro.pocket_life.inventory.ItemType;
import com.quanetro.pocket_life.inventory.UserItem;
import com.quanetro.pocket_life.screens.GameScreen;
import com.quanetro.pocket_life.shops.ShopItem;

import java.util.ArrayList;

/**
 * Menu panel built on MenuOnTop. The constructor lays out the widgets once, and the show methods
 * only refill items, bottomTable and table_belowNavigationHolder, so all three are created before
 * the first show call.
 */
public class FriendsMenu extends MenuOnTop {

    /**
     * In the code here only loadFriends fills it, on the render thread, and showFriendsList reads
     * it; each reply replaces the entries wholesale rather than merging them.
     */
    public ArrayList<Friend> friends;
    /**
     * Holds pending trades in both directions plus accepted trades the user sent, as filtered by
     * loadTrades; the trade action handlers also remove entries locally after the server answers.
     */
    public ArrayList<TradeRequest> tradeRequests;
    /**
     * Holds every friend request the user sent or received, as returned by loadFriendsRequests;
     * its size feeds the requests badge.
     */
    public ArrayList<FriendRequest> friendRequests;

    /**
     * Which page is on screen: 0 friends, 1 friend requests, 2 trade requests. Tab clicks set it
     * after drawing, and each loader redraws only when its own number matches, so a late loader
     * reply does not redraw a page the user has left. It starts at 0 to match the showFriendsList
     * call at the end of the constructor.
     */
    private int currentPage = 0;

    /**
     * Badge text counting friendRequests, set by loadFriendsRequests; it reads "0" until the first
     * reply arrives.
     */
    public Label label_friends_requests;
    /**
     * Badge text counting tradeRequests after loadTrades' filter, so accepted trades sent by other
     * players are not counted.
     */
    public Label label_trades;

    /**
     * Reads PocketLife.user for the second argument to MenuOnTop, so the user must be loaded
     * before the menu is built; for id 42 that text is "Your friend id: 42".
     */
    public FriendsMenu(String title, String content, ImageButton.ImageButtonStyle s) {
        super(title, "Your friend id: "+PocketLife.user.getId(), s);
        friends = new ArrayList<Friend>();
        tradeRequests = new ArrayList<TradeRequest>();
        friendRequests = new ArrayList<FriendRequest>();
        // itms already exists here because field initializers run before the constructor body,
        // even though it is declared further down. A maximum of one checked keeps a single
        // selected row, and a minimum of zero lets the list start with none.
        itms.setMaxCheckCount(1);
        itms.setMinCheckCount(0);
        items = new Table();

        // The list scrolls vertically only, and its scroll bars stay visible. The width is 470 −
        // 50 = 420 units times SCALE_Y, the same width the show methods give each row; at SCALE_Y
        // 1.5 the pane is 630 by 525.
        scrollPane = new ScrollPane(items, TextureManager.scrollPaneStyle);
        scrollPane.setFadeScrollBars(false);
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setFillParent(false);
        scrollPane.setWidth(470 * PocketLife.SCALE_Y - 50*PocketLife.SCALE_Y);
        scrollPane.setHeight(PocketLife.SCALE_Y * 350f);

        // Wraps the pane in a Table cell of the same size, because a Table sizes its children from
        // cell settings rather than from setWidth and setHeight.
        Table table = new Table();
        table.add(scrollPane).width(470 * PocketLife.SCALE_Y - 50*PocketLife.SCALE_Y).height(PocketLife.SCALE_Y * 350f);

        // Navigation row: the refresh button, then the friends, requests and trades tabs.
        Table navigation = new Table();

        Button refresh = new Button(TextureManager.buttonStyle_refresh);
        // expand().left() lets the refresh cell take the spare width and pins the button to its
        // left edge, which pushes the three tabs to the right.
        navigation.add(refresh).size(PocketLife.SCALE_Y * 36f).expand().left();

        Table table_friends = new Table();
        // A plain Image rather than a button; the surrounding table is made touchable below and
        // receives the click.
        Image btn1_image = new Image(TextureManager.button_friends.getDrawable());
        table_friends.add(btn1_image).size(PocketLife.SCALE_Y * 72f, PocketLife.SCALE_Y * 60f);

        navigation.add(table_friends).pad(10f * PocketLife.SCALE_Y);

        Table table_friends_requests = new Table();
        Image btn2_image = new Image(TextureManager.button_friends_requests.getDrawable());
        table_friends_requests.add(btn2_image).size(PocketLife.SCALE_Y * 60f, PocketLife.SCALE_Y * 60f);

        // Red badge that holds label_friends_requests.
        Table circle = new Table();
        circle.setBackground(TextureManager.redcircle_drawable);
        label_friends_requests = new Label("0", TextureManager.label_14);
        label_friends_requests.setAlignment(Align.center);
        circle.add(label_friends_requests).expand().fill().center().align(1);

        // The negative left and bottom pads pull the 24-unit badge back over the icon instead of
        // placing it beside the icon.
        table_friends_requests.add(circle).size(24f * PocketLife.SCALE_Y).padLeft(-20f * PocketLife.SCALE_Y).padBottom(-38f*PocketLife.SCALE_Y);

        navigation.add(table_friends_requests).pad(10f * PocketLife.SCALE_Y);

        Table table_trades = new Table();
        Image btn3_image = new Image(TextureManager.button_trades.getDrawable());
        table_trades.add(btn3_image).size(PocketLife.SCALE_Y * 58f, PocketLife.SCALE_Y * 59f);

        // Same badge, built for the trade count.
        Table circle2 = new Table();
        circle2.setBackground(TextureManager.redcircle_drawable);
        label_trades = new Label("0", TextureManager.label_14);
        label_trades.setAlignment(Align.center);
        circle2.add(label_trades).expand().fill().center().align(1);

        table_trades.add(circle2).size(24f * PocketLife.SCALE_Y).padLeft(-20f * PocketLife.SCALE_Y).padBottom(-38f*PocketLife.SCALE_Y);

        navigation.add(table_trades).pad(10f * PocketLife.SCALE_Y);

        // Refresh is rate-limited through PocketLife.friendsRefreshCooldown, a static, so the
        // limit holds across menu instances. A click before the cooldown ends shows the seconds
        // left by integer division, so 14500 ms left shows "14 seconds". Otherwise the cooldown is
        // set 20000 ms ahead and all three lists are requested again.
        refresh.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(PocketLife.friendsRefreshCooldown > System.currentTimeMillis()){
                    GameScreen.showNotification(TextureManager.clockIcon.getDrawable(), FlatColors.RED,"Refreshing will be available in "+((PocketLife.friendsRefreshCooldown - System.currentTimeMillis())/1000)+" seconds");
                    return;
                }
                // Set before the requests start, so repeat taps in the next 20 seconds are refused
                // whether or not the replies arrive.
                PocketLife.friendsRefreshCooldown = System.currentTimeMillis() + 20000;
                // Shown at once, before any reply has come back; the lists change only when each
                // loader's posted Runnable runs.
                GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.GREEN, "Lists have been refreshed");
                loadFriends();
                loadFriendsRequests();
                loadTrades();
                super.clicked(event, x, y);
            }
        });

        // A Table passes hits only to its children by default; enabling touch lets the table
        // itself be hit, so the tab responds anywhere within its bounds.
        table_friends.setTouchable(Touchable.enabled);
        table_friends.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Draws the page first, then records it in currentPage so that later loadFriends
                // replies keep it up to date.
                showFriendsList();
                currentPage = 0;
                super.clicked(event, x, y);
            }
        });

        table_friends_requests.setTouchable(Touchable.enabled);
        table_friends_requests.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This page also puts the send-invite button into table_belowNavigationHolder.
                showFriendsRequestsList();
                currentPage = 1;
                super.clicked(event, x, y);
            }
        });

        table_trades.setTouchable(Touchable.enabled);
        table_trades.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // While currentPage stays 2, replies from loadTrades redraw this page.
                showTradeRequestsList();
                currentPage = 2;
                super.clicked(event, x, y);
            }
        });

        // Content rows from top to bottom: navigation, the page-specific holder, the list, then
        // bottomTable with the selected entry's controls.
        getContent().add(navigation).expandX().fillX().padRight(30f * PocketLife.SCALE_Y).padLeft(25f * PocketLife.SCALE_Y);
        getContent().row();
        table_belowNavigationHolder = new Table();
        getContent().add(table_belowNavigationHolder);
        getContent().row();
        getContent().add(table).padRight(50f * PocketLife.SCALE_Y).padTop(20f*PocketLife.SCALE_Y).top();
        bottomTable = new Table();
        // With transform on, the table and its children can be scaled or rotated as a group;
        // drawing it then flushes the batch to apply the matrix.
        bottomTable.setTransform(true);
        getContent().row();
        getContent().add(bottomTable).padRight(-6f*PocketLife.SCALE_Y).expand().fillX().top().padTop(25f*PocketLife.SCALE_Y);

        // Draws the friends page first, which shows the placeholder while friends is still empty,
        // then starts the three requests; each reply redraws only if its page is still the one
        // shown. This first load does not touch the refresh cooldown.
        showFriendsList();
        loadFriends();
        loadFriendsRequests();
        loadTrades();

    }

    /**
     * Vertical scroller around items, sized 420 by 350 units times SCALE_Y.
     */
    private ScrollPane scrollPane;
    /**
     * Row container for the page on screen; each show method clears and refills it.
     */
    private Table items;
    /**
     * Selection group for the rows of the page on screen. It is cleared together with items, so
     * rows from an old page drop out of the one-checked rule.
     */
    private ButtonGroup<CustomListItem> itms = new ButtonGroup<CustomListItem>();

    /**
     * Filled only by showFriendsRequestsList and cleared by each show method.
     */
    public Table table_belowNavigationHolder;

    /**
     * Rebuilds the friends page from friends. It first shows a LoaderTable with a no-friends
     * message, and if friends is empty that placeholder stays. Otherwise the placeholder is
     * cleared and one row per friend is added, with the name, last-online text and an online or
     * offline icon.
     */
    public void showFriendsList(){
        items.clear();
        itms.clear();

        // Clearing bottomTable drops the controls of any entry picked on the previous page, since
        // those controls hold a reference to that entry.
        bottomTable.clear();
        table_belowNavigationHolder.clear();

        LoaderTable loaderTable = new LoaderTable("We cant find any friends for you\n" +
                "or there could be a problem with your\n" +
                "internet connection");
        items.add(loaderTable).expand().fill();

        if(friends.isEmpty())
            return;

        // This second clear removes the placeholder added just above.
        items.clear();

        for(int i = 0; i < friends.size(); i++){
            // Captured as final so that each row's listener keeps its own Friend.
            final Friend friend = friends.get(i);
            // Adding "" turns the name into a String, so a null name shows as the text "null".
            CustomListItem cb = new CustomListItem(friends.get(i).name + "", "Last online: " + friends.get(i).last_online, new Image(friends.get(i).online ? TextureManager.drawable_friend_online : TextureManager.drawable_friend_offline));

            cb.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Taps are ignored while a dialog is open, so the bottom controls cannot
                    // change under a pending confirmation.
                    if(GameScreen.dialogPopped())
                        return;
                    showFriendInformationAndControls(friend);
                    super.clicked(event, x, y);
                }
            });
            // Joining itms lets the group keep at most one of these rows checked.
            itms.add(cb);
            // Each row is 420 by 70 units times SCALE_Y, matching the scroll pane's width.
            items.add(cb).width(420 * PocketLife.SCALE_Y).height(PocketLife.SCALE_Y*70f).top();
            items.row();
        }
        // An empty expanding cell after the rows takes the spare height so the rows stay at the
        // top. For example, three 70-unit rows in a 350-unit pane leave 140 units to this spacer.
        items.add().expand().top();
    }

    /**
     * Controls and details for the selected entry; each list method and each details method clears
     * it before adding.
     */
    private Table bottomTable;

    /**
     * Puts two buttons side by side for one friend: a red one that removes the friend after
     * confirmation, and a blue one that opens DialogSendTradeRequest for that friend. The friends
     * list is not changed here; a removed friend leaves it on the next loadFriends reply.
     */
    public void showFriendInformationAndControls(final Friend friend){
        bottomTable.clear();

        TextButton button_messages = new TextButton("Remove friend", TextureManager.squareButton);
        button_messages.setColor(FlatColors.RED);
        // A child label takes only the parent's alpha when drawn, not its tint, so the label is
        // given the button's color itself.
        button_messages.getLabel().setColor(button_messages.getColor());

        TextButton button_send_items = new TextButton("Send trade request", TextureManager.squareButton);
        button_send_items.setColor(FlatColors.BLUE);
        button_send_items.getLabel().setColor(button_send_items.getColor());
        button_send_items.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameScreen.setDialogBox(new DialogSendTradeRequest(friend));
                super.clicked(event, x, y);
            }
        });

        // The request lives in the Runnable handed to DialogConfirmation, so it is sent only if
        // the dialog runs that Runnable.
        button_messages.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameScreen.setDialogBox(new DialogConfirmation("Remove friend", null, "Do you want to remove '"+friend.name+"' from your friends ?", new Runnable(){

                    @Override
                    public void run() {
                        // Sends the user's id and the friend's id to the remove_friend action
                        // through PocketLife.quanetroAPI.
                        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("remove_friend", "id="+PocketLife.user.getId(), "friend_id="+friend.id), new Net.HttpResponseListener(){

                            @Override
                            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                                // Read on the network thread. The posted Runnable then captures
                                // the string, which is why it must stay effectively final.
                                String string = httpResponse.getResultAsString();
                                System.out.println(string);

                                // Notifications touch widgets, so they are posted to the render
                                // thread.
                                Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                // Only the exact body "1" counts as success; any other text,
                                // including an empty body, shows the red notice.
                                if(string.equals("1")){
                                    GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.GREEN, "You have removed '" + friend.name + "' from your friends list");
                                }else{
                                    GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "Friend not found or you have already removed him/her");
                                }
                                }
                                });
                            }

                            // A network failure or a cancelled request ends with no notice and no
                            // change.
                            @Override
                            public void failed(Throwable t) {

                            }

                            @Override
                            public void cancelled() {

                            }
                        });
                    }

                }, "Confirm", "Cancel"));
                super.clicked(event, x, y);
            }
        });

        bottomTable.add(button_messages).expandX().fillX().height(PocketLife.SCALE_Y * 50f).pad(10f * PocketLife.SCALE_Y);
        bottomTable.add(button_send_items).expandX().fillX().height(PocketLife.SCALE_Y * 50f).pad(10f * PocketLife.SCALE_Y);
    }

    /**
     * Shows controls for one friend request. The red cancel button is always added, and the green
     * accept button is added on its own row below only when the user is the recipient. The dialog
     * and notice texts name the other party: the sender when the user received the request, the
     * recipient otherwise.
     */
    public void showFriendRequestInformationAndControls(final FriendRequest friendRequest){

        bottomTable.clear();

        TextButton button_cancelRequest = new TextButton("Cancel friend request", TextureManager.squareButton);
        button_cancelRequest.setColor(FlatColors.RED);
        button_cancelRequest.getLabel().setColor(button_cancelRequest.getColor());

        button_cancelRequest.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                DialogConfirmation confirmation;
                GameScreen.setDialogBox(confirmation = new DialogConfirmation("Cancel request", null, "Do you want to cancel '"+(friendRequest.sent_to == PocketLife.user.getId() ? friendRequest.sent_by_name : friendRequest.sent_to_name)+"' request to become friends ?", new Runnable(){

                    @Override
                    public void run() {
                        // Cancel reuses the remove_friend action with the request's own sent_to
                        // and sent_by ids in that order, whichever side the user is on. A request
                        // from 7 to 5 therefore sends id=5 and friend_id=7 for both users.
                        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("remove_friend", "id="+friendRequest.sent_to, "friend_id="+friendRequest.sent_by), new Net.HttpResponseListener(){

                            @Override
                            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                                String string = httpResponse.getResultAsString();
                                System.out.println(string);

                                Gdx.app.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                // The request stays in friendRequests either way until
                                // loadFriendsRequests replaces the list.
                                if(string.equals("1")){
                                    GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.GREEN, "You have canceled '" + (friendRequest.sent_to == PocketLife.user.getId() ? friendRequest.sent_by_name : friendRequest.sent_to_name) + "' request");
                                }else{
                                    GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "Friend not found or you have already declined him/her offer");
                                }
                                }
                                });
                            }

                            @Override
                            public void failed(Throwable t) {

                            }

                            @Override
                            public void cancelled() {

                            }
                        });
                    }

                }, "Confirm", "Cancel"));
                super.clicked(event, x, y);
            }
        });

        bottomTable.add(button_cancelRequest).expandX().fillX().height(PocketLife.SCALE_Y * 50f).pad(10f * PocketLife.SCALE_Y);

        // Only the recipient may accept; for a request the user sent, only cancel is offered.
        if(friendRequest.sent_to == PocketLife.user.getId()) {
            TextButton button_acceptRequest = new TextButton("Accept friend request", TextureManager.squareButton);
            button_acceptRequest.setColor(FlatColors.GREEN);
            button_acceptRequest.getLabel().setColor(button_acceptRequest.getColor());
            button_acceptRequest.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    DialogConfirmation confirmation;
                    GameScreen.setDialogBox(confirmation = new DialogConfirmation("Accept request", null, "Do you want to accept '" + (friendRequest.sent_to == PocketLife.user.getId() ? friendRequest.sent_by_name : friendRequest.sent_to_name) + "' request to become friends ?", new Runnable() {

                        @Override
                        public void run() {
                            // Sends the request's to and by ids to accept_friend.
                            Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("accept_friend", "to=" + friendRequest.sent_to, "by=" + friendRequest.sent_by), new Net.HttpResponseListener() {

                                @Override
                                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                                    String string = httpResponse.getResultAsString();
                                    System.out.println(string);

                                    Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                    // The reply text is not checked, so this green notice shows
                                    // for any answer the server returns.
                                    GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.GREEN, "You have accepted '" + (friendRequest.sent_to == PocketLife.user.getId() ? friendRequest.sent_by_name : friendRequest.sent_to_name) + "' request");
                                    }
                                    });
                                }

                                @Override
                                public void failed(Throwable t) {

                                }

                                @Override
                                public void cancelled() {

                                }
                            });
                        }

                    }, "Confirm", "Cancel"));
                    super.clicked(event, x, y);
                }
            });

            // row() puts accept under cancel, with both buttons filling the width.
            bottomTable.row();
            bottomTable.add(button_acceptRequest).expandX().fillX().height(PocketLife.SCALE_Y * 50f).pad(10f * PocketLife.SCALE_Y);
        }

    }

    /**
     * Shows controls and a summary for one trade. A null trade just empties bottomTable, which the
     * accept handler relies on to clear the panel. The main button declines, cancels or confirms
     * the trade, and the recipient also gets "Accept trade". Below come both sides' items, as text
     * and as icon strips with estimated values.
     */
    public void showTradeRequestInformationAndControls(final TradeRequest tradeRequest){

        bottomTable.clear();

        if(tradeRequest == null)
            return;

        // For a pending trade whose sent_to equals the user's id this gives "Decline trade", and
        // for one the user sent, "Cancel trade". When accepted is true it gives "Confirm",
        // whatever the direction.
        TextButton button = new TextButton((!tradeRequest.accepted ? (tradeRequest.sent_to == PocketLife.user.getId() ? "Decline":"Cancel")+" trade" : "Confirm"), TextureManager.squareButton);
        button.setColor(!tradeRequest.accepted ? FlatColors.RED : FlatColors.GREEN);
        button.getLabel().setColor(button.getColor());

        button.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Pending trades go through a confirmation dialog; accepted ones send their
                // request straight away.
                if(!tradeRequest.accepted) {
                    DialogConfirmation confirmation;
                    GameScreen.setDialogBox(confirmation = new DialogConfirmation("Cancel request", null, "Do you want to cancel '" + (tradeRequest.sent_to == PocketLife.user.getId() ? tradeRequest.sent_by_name : tradeRequest.sent_to_name) + "' trade request ?", new Runnable() {

                        @Override
                        public void run() {
                            // This call also passes the user's own id, which the confirm branch
                            // below leaves out.
                            Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("remove_trade", "by=" + tradeRequest.sent_by, "to=" + tradeRequest.sent_to, "id=" + PocketLife.user.getId()), new Net.HttpResponseListener() {

                                @Override
                                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                                    String string = httpResponse.getResultAsString();
                                    System.out.println(string);

                                    Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                    if(string.equals("1")) {
                                        // The offer was taken from the sender: only a cancel gives it back.
                                        if(tradeRequest.sent_by == PocketLife.user.getId()) {
                                            // Each offered entry with item id -1 is money and is
                                            // added back by its value. Any other entry is re-added
                                            // as an item, with value as the amount, and its
                                            // enchants, exp and hacletime are copied onto the
                                            // returned UserItem. For example, offering 500 money
                                            // and 2 of item 3 gives +500 money and addItem(item 3,
                                            // 2).
                                            for(int i = 0; i < tradeRequest.userItems_offering.size(); i++){
                                                if(tradeRequest.userItems_offering.get(i).item.id == -1){
                                                    PocketLife.user.increaseMoney(tradeRequest.userItems_offering.get(i).value);
                                                }else{
                                                    UserItem newUserItem = PocketLife.user.addItem(tradeRequest.userItems_offering.get(i).item, tradeRequest.userItems_offering.get(i).value);
                                                    newUserItem.enchants = tradeRequest.userItems_offering.get(i).enchants;
                                                    newUserItem.exp = tradeRequest.userItems_offering.get(i).exp;
                                                    newUserItem.hacletime = tradeRequest.userItems_offering.get(i).hacletime;
                                                }
                                            }
                                        }
                                        GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.GREEN, "You have canceled '" + (tradeRequest.sent_to == PocketLife.user.getId() ? tradeRequest.sent_by_name : tradeRequest.sent_to_name) + "' request");
                                    }else{
                                        GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "Trade request not found or you have already declined offer");
                                    }
                                    // Runs whatever the reply, so the entry leaves the local list
                                    // and the page is redrawn even when the server did not find
                                    // the trade.
                                    tradeRequests.remove(tradeRequest);
                                    showTradeRequestsList();
                                    }
                                    });
                                }

                                @Override
                                public void failed(Throwable t) {

                                }

                                @Override
                                public void cancelled() {

                                }
                            });
                        }

                    }, "Confirm", "Cancel"));
                }else{
                    // Given loadTrades' filter, accepted trades in the list are ones the user
                    // sent. This sends remove_trade with only by and to, and on "1" adds each
                    // userItems_need entry to the user.
                    Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("remove_trade", "by=" + tradeRequest.sent_by, "to=" + tradeRequest.sent_to), new Net.HttpResponseListener() {

                        @Override
                        public void handleHttpResponse(Net.HttpResponse httpResponse) {
                            String string = httpResponse.getResultAsString();
                            System.out.println(string);

                            Gdx.app.postRunnable(new Runnable() {
                            @Override
                            public void run() {
                            if(string.equals("1")) {
                                // Same money and item rule as the cancel branch, applied to
                                // userItems_need.
                                for(int i = 0; i < tradeRequest.userItems_need.size(); i++){
                                    if(tradeRequest.userItems_need.get(i).item.id == -1){
                                        PocketLife.user.increaseMoney(tradeRequest.userItems_need.get(i).value);
                                    }else{
                                        UserItem newUserItem = PocketLife.user.addItem(tradeRequest.userItems_need.get(i).item, tradeRequest.userItems_need.get(i).value);
                                        newUserItem.enchants = tradeRequest.userItems_need.get(i).enchants;
                                        newUserItem.exp = tradeRequest.userItems_need.get(i).exp;
                                        newUserItem.hacletime = tradeRequest.userItems_need.get(i).hacletime;
                                    }
                                }
                                GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.GREEN, "You have confirmed '" + (tradeRequest.sent_to == PocketLife.user.getId() ? tradeRequest.sent_by_name : tradeRequest.sent_to_name) + "' request");
                            }else{
                                GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "Trade request not found or you have already accepted offer");
                            }

                            // As in the cancel branch, the entry is removed and the page redrawn
                            // whatever the reply.
                            tradeRequests.remove(tradeRequest);
                            showTradeRequestsList();
                            }
                            });
                        }

                        @Override
                        public void failed(Throwable t) {

                        }

                        @Override
                        public void cancelled() {

                        }
                    });
                }
                super.clicked(event, x, y);
            }
        });

        bottomTable.add(button).expandX().fillX().height(PocketLife.SCALE_Y * 50f).pad(10f * PocketLife.SCALE_Y);

        // Accept is offered only to the recipient of the trade.
        if(tradeRequest.sent_to == PocketLife.user.getId()) {
            TextButton button_acceptRequest = new TextButton("Accept trade", TextureManager.squareButton);
            button_acceptRequest.setColor(FlatColors.GREEN);
            button_acceptRequest.getLabel().setColor(button_acceptRequest.getColor());
            button_acceptRequest.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    DialogConfirmation confirmation;
                    GameScreen.setDialogBox(confirmation = new DialogConfirmation("Accept request", null, "Do you want to accept '" + (tradeRequest.sent_to == PocketLife.user.getId() ? tradeRequest.sent_by_name : tradeRequest.sent_to_name) + "' trade request ?", new Runnable() {

                        @Override
                        public void run() {
                            // Check if you have enough money / items
                            for (int i = 0; i < tradeRequest.userItems_need.size(); i++) {
                                // Stops at the first shortfall with a notice and sends nothing. A
                                // need of 200 money when getMoney() is 150 blocks the accept; item
                                // entries compare findAmountItemIhave for that item id with the
                                // needed value.
                                if (tradeRequest.userItems_need.get(i).item.id == -1) {
                                    if (PocketLife.user.getMoney() < tradeRequest.userItems_need.get(i).value) {
                                        GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "You dont have enough money that this player requested");
                                        return;
                                    }
                                } else {
                                    if (PocketLife.user.findAmountItemIhave(tradeRequest.userItems_need.get(i).item.id) < tradeRequest.userItems_need.get(i).value) {
                                        GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "You dont have items that this player requested");
                                        return;
                                    }
                                }
                            }

                            // Sent only after every needed entry has passed the check above.
                            Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("accept_trade", "to=" + tradeRequest.sent_to, "by=" + tradeRequest.sent_by), new Net.HttpResponseListener() {

                                @Override
                                public void handleHttpResponse(Net.HttpResponse httpResponse) {
                                    String string = httpResponse.getResultAsString();
                                    System.out.println(string);

                                    Gdx.app.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                    // On "1" the user gains every offered entry and loses every
                                    // needed one. For example, offering 3 of item 7 and needing
                                    // 100 money gives addItem(item 7, 3) and increaseMoney(-100).
                                    if(string.equals("1")) {
                                        GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.GREEN, "You have accepted '" + (tradeRequest.sent_to == PocketLife.user.getId() ? tradeRequest.sent_by_name : tradeRequest.sent_to_name) + "' request");
                                        for(int i = 0; i < tradeRequest.userItems_offering.size(); i++){
                                            // Money
                                            if(tradeRequest.userItems_offering.get(i).item.id == -1){
                                                PocketLife.user.increaseMoney(tradeRequest.userItems_offering.get(i).value);
                                            }else{
                                                UserItem newUserItem = PocketLife.user.addItem(tradeRequest.userItems_offering.get(i).item, tradeRequest.userItems_offering.get(i).value);
                                                newUserItem.enchants = tradeRequest.userItems_offering.get(i).enchants;
                                                newUserItem.exp = tradeRequest.userItems_offering.get(i).exp;
                                                newUserItem.hacletime = tradeRequest.userItems_offering.get(i).hacletime;
                                            }
                                        }

                                        // Needed entries are taken away by passing negative
                                        // amounts to the same increaseMoney and addItem calls that
                                        // are used for gains.
                                        for(int i = 0; i < tradeRequest.userItems_need.size(); i++){
                                            if(tradeRequest.userItems_need.get(i).item.id == -1){
                                                PocketLife.user.increaseMoney(-tradeRequest.userItems_need.get(i).value);
                                            }else{
                                                PocketLife.user.addItem(tradeRequest.userItems_need.get(i).item, -tradeRequest.userItems_need.get(i).value);
                                            }
                                        }

                                        // Unlike the cancel and confirm branches, the entry is
                                        // removed only on success; a failed accept leaves it
                                        // listed.
                                        tradeRequests.remove(tradeRequest);
                                        // A null trade empties bottomTable, so no controls for the
                                        // finished trade remain.
                                        showTradeRequestInformationAndControls(null);
                                        showTradeRequestsList();
                                    }else{
                                        GameScreen.showNotification(TextureManager.friendsButton.imageUp, FlatColors.RED, "Trade request not found or you have already accepted offer");
                                    }
                                    }
                                    });
                                }

                                @Override
                                public void failed(Throwable t) {

                                }

                                @Override
                                public void cancelled() {

                                }
                            });
                        }

                    }, "Confirm", "Cancel"));
                    super.clicked(event, x, y);
                }
            });

            bottomTable.add(button_acceptRequest).expandX().fillX().height(PocketLife.SCALE_Y * 50f).pad(10f * PocketLife.SCALE_Y);
        }

        // Summary rows span two columns so they line up under one or two buttons. The first block
        // is the sender's side, labeled "You" when the user sent the trade.
        bottomTable.row();
        bottomTable.add(new Label((""+(tradeRequest.sent_by == PocketLife.user.getId() ? "You" : tradeRequest.sent_by_name)+":"), TextureManager.label_24)).expandX().fillX().left().colspan(2);
        bottomTable.row();
        String str_offering = "";
        for(int i = 0; i < tradeRequest.userItems_offering.size(); i++){
            // Builds one piece like "(Sword 3x) " per entry; an empty list gives "Nothing".
            str_offering += "("+tradeRequest.userItems_offering.get(i).item.name+" "+tradeRequest.userItems_offering.get(i).value+"x) ";
        }
        str_offering = str_offering.isEmpty() ? "Nothing" : str_offering;
        Label offering_label = new Label(str_offering, TextureManager.label_14);
        offering_label.setAlignment(Align.center);
        offering_label.setWrap(true);
        bottomTable.add(offering_label).expandX().fillX().left().colspan(2);
        bottomTable.row();
        Table offeringItemsTable = new Table();
        // Icon strip of the first five offered entries, with their estimated value.
        refreshTradeOfferItemsTable(offeringItemsTable, tradeRequest.userItems_offering);
        bottomTable.add(offeringItemsTable).expandX().fillX().colspan(2);
        bottomTable.row();
        // The second block is the recipient's side with userItems_need, labeled "You" when the
        // user received the trade.
        bottomTable.add(new Label((""+(tradeRequest.sent_to == PocketLife.user.getId() ? "You" : tradeRequest.sent_to_name)+":"), TextureManager.label_24)).expandX().fillX().left().colspan(2);
        bottomTable.row();
        String str_need = "";
        for(int i = 0; i < tradeRequest.userItems_need.size(); i++){
            str_need += "("+tradeRequest.userItems_need.get(i).item.name+" "+tradeRequest.userItems_need.get(i).value+"x) ";
        }
        str_need = str_need.isEmpty() ? "Nothing" : str_need;
        Label need_label = new Label(str_need, TextureManager.label_14);
        need_label.setAlignment(Align.center);
        need_label.setWrap(true);
        bottomTable.add(need_label).expandX().fillX().left().colspan(2);
        bottomTable.row();
        Table needItemsTable = new Table();
        refreshTradeOfferItemsTable(needItemsTable, tradeRequest.userItems_need);
        bottomTable.add(needItemsTable).expandX().fillX().colspan(2);

    }

    /**
     * Fills a table with five fixed slots and a value column. Each slot is a transparent Button;
     * the i-th slot shows the i-th entry's icon and count, and slots past the list end or holding
     * null stay empty. Entries past the fifth are neither drawn nor counted. The total adds money
     * entries by value and other entries by value times shop price, or 0 when no shop item
     * matches.
     */
    public void refreshTradeOfferItemsTable(Table tableToUpdate, ArrayList<UserItem> items_to_show){
        tableToUpdate.clear();
        int total_price = 0;
        for(int i = 0; i < 5; i++) {
            // All three button states use the transparent texture, so a slot shows only what is
            // stacked in it.
            Button button = new Button(new Button.ButtonStyle(TextureManager.transTexture, TextureManager.transTexture, TextureManager.transTexture));
            if(items_to_show.size() > i) {
                UserItem item = items_to_show.get(i);
                if (item != null) {
                    Image image;
                    // Item id -1 marks money, which is drawn as a money bag and counted at face
                    // value.
                    if (item.item.id != -1) {
                        // Eggs pick a sprite by the ratio of the item's hacletime to
                        // egg.hacletime. At most 5% gives egg6, then 15% egg5, 30% egg4, 50% egg3,
                        // 70% egg2 and 90% egg1, and anything above gives egg0. For example, an
                        // egg of 1000 with an item at 200 is above 150 but within 300, so it shows
                        // egg4.
                        if (item.item.type == ItemType.EGG) {
                            Egg egg = (Egg) item.item;
                            if (((float) item.hacletime <= (float) egg.hacletime * 0.05f))
                                image = new CustomImage(TextureManager.skin.getSprite("egg6"));
                            else if ((float) item.hacletime <= (float) egg.hacletime * 0.15f) {
                                image = new CustomImage(TextureManager.skin.getSprite("egg5"));
                            } else if ((float) item.hacletime <= (float) egg.hacletime * 0.3f) {
                                image = new CustomImage(TextureManager.skin.getSprite("egg4"));
                            } else if ((float) item.hacletime <= (float) egg.hacletime * 0.5f) {
                                image = new CustomImage(TextureManager.skin.getSprite("egg3"));
                            } else if ((float) item.hacletime <= (float) egg.hacletime * 0.7f) {
                                image = new CustomImage(TextureManager.skin.getSprite("egg2"));
                            } else if ((float) item.hacletime <= (float) egg.hacletime * 0.9f) {
                                image = new CustomImage(TextureManager.skin.getSprite("egg1"));
                            } else {
                                image = new CustomImage(TextureManager.skin.getSprite("egg0"));
                            }
                        } else {
                            // Item id n uses items_images entry n − 1, so id 1 uses entry 0.
                            image = new Image(TextureManager.items_images.get(item.item.id - 1).getDrawable());
                        }
                        // The tint from the matching items_images entry is applied to eggs as
                        // well.
                        image.setColor(TextureManager.items_images.get(item.item.id - 1).getColor());
                        ShopItem searchForItem = PocketLife.getShopItemByItem(item.item.id);
                        // For example, 3 of an item priced 25 adds 75.
                        total_price += item.value * (searchForItem != null ? searchForItem.price : 0);
                    } else {
                        total_price += item.value;
                        image = new Image(TextureManager.moneybag.getDrawable());
                    }
                    float scale;
                    // Scales by the longer side so that side becomes 40 units times SCALE_Y. An 80
                    // by 40 image at SCALE_Y 1 gets scale 0.5 and is drawn 40 by 20.
                    if (image.getWidth() > image.getHeight()) {
                        scale = (PocketLife.SCALE_Y * 40f) / image.getWidth();
                    } else {
                        scale = (PocketLife.SCALE_Y * 40f) / image.getHeight();
                    }
                    Table itemImage = new Table();
                    itemImage.add(image).size(image.getWidth() * scale, image.getHeight() * scale).pad(6f * PocketLife.SCALE_Y);
                    Table tableLabel = new Table();
                    Label itemName = new Label(item.value+"", TextureManager.label_18);
                    // A count label is added only above 1, so single items show just the icon; the
                    // negative pad pushes the label into the slot's bottom-right corner.
                    if(item.value > 1) {
                        itemName.setAlignment(Align.right);
                        tableLabel.add(itemName).expand().bottom().right().pad(-6f * PocketLife.SCALE_Y);
                    }
                    // The Stack draws the count on top of the image, with both filling the slot.
                    Stack stack = new Stack(itemImage, tableLabel);
                    button.add(stack).expand().fill();
                }
            }
            tableToUpdate.add(button).size(62f * PocketLife.SCALE_Y).pad(5f * PocketLife.SCALE_Y);
        }
        // The right column shows the total with "$"; for example, 75 plus 50 money gives "125$".
        Table rightInfoPlaceHolder = new Table();
        Label label_est = new Label("Est. value of items", TextureManager.label_18);
        Label content_est = new Label(total_price+"$", TextureManager.label_14);
        label_est.setAlignment(Align.center);
        content_est.setAlignment(Align.center);
        content_est.setColor(FlatColors.GREEN);
        rightInfoPlaceHolder.add(label_est).expandX().fillX().center();
        rightInfoPlaceHolder.row();
        rightInfoPlaceHolder.add(content_est).expandX().fillX().center();
        tableToUpdate.add(rightInfoPlaceHolder).width(PocketLife.SCALE_Y * 150f).padLeft(15f * PocketLife.SCALE_Y);
    }

    /**
     * Rebuilds the friend requests page. The send-invite button goes into
     * table_belowNavigationHolder before the empty check, so it appears even when there are no
     * requests. Each row names the other party, says whether the invite was sent or received along
     * with its sent_timeago, and uses an outgoing or incoming arrow.
     */
    public void showFriendsRequestsList(){
        items.clear();
        itms.clear();

        bottomTable.clear();
        table_belowNavigationHolder.clear();

        TextButton newFriendsRequestButton = new TextButton("Send invite request", TextureManager.squareButton);

        newFriendsRequestButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameScreen.setDialogBox(new DialogSendFriendRequest());
                super.clicked(event, x, y);
            }
        });

        table_belowNavigationHolder.add(newFriendsRequestButton).width(PocketLife.SCALE_Y * 420f);

        LoaderTable loaderTable = new LoaderTable("You have not sent or got any friend requests\n" +
                "or there could be a problem with your\n" +
                "internet connection");
        items.add(loaderTable).expand().fill();

        if(friendRequests.isEmpty())
            return;

        items.clear();

        for (int i = 0; i < friendRequests.size(); i++) {
            final FriendRequest friendRequest = friendRequests.get(i);
            // Direction comes from comparing the user's id with sent_by: when they are equal the
            // user sent the request, so the recipient is named.
            CustomListItem cb = new CustomListItem((PocketLife.user.getId() == friendRequests.get(i).sent_by ? friendRequests.get(i).sent_to_name : friendRequests.get(i).sent_by_name) + "", // Title of list item
                    "Invite "+ (PocketLife.user.getId() == friendRequests.get(i).sent_by ? "sent" : "received") +": " + friendRequests.get(i).sent_timeago, new Image(PocketLife.user.getId() == friendRequests.get(i).sent_by ? TextureManager.drawable_arrow_outcoming : TextureManager.drawable_arrow_incoming));
            cb.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(GameScreen.dialogPopped())
                        return;
                    showFriendRequestInformationAndControls(friendRequest);
                    super.clicked(event, x, y);
                }
            });
            itms.add(cb);
            items.add(cb).width(PocketLife.SCALE_Y * 420f).height(PocketLife.SCALE_Y*70f).top();
            items.row();
        }
        items.add().expand().top();

    }

    /**
     * Rebuilds the trade requests page in the same way, with an empty holder and the same
     * placeholder when tradeRequests is empty.
     */
    public void showTradeRequestsList(){

        items.clear();
        itms.clear();

        bottomTable.clear();
        table_belowNavigationHolder.clear();

        LoaderTable loaderTable = new LoaderTable("You have not sent or got any trade requests\n" +
                "or there could be a problem with your\n" +
                "internet connection");
        items.add(loaderTable).expand().fill();

        if(tradeRequests.isEmpty())
            return;

        items.clear();

        for (int i = 0; i < tradeRequests.size(); i++) {
            final TradeRequest tradeRequest = tradeRequests.get(i);
            // Accepted trades use acceptButton's up image; pending ones use the outgoing arrow
            // when the user sent them and the incoming arrow otherwise.
            CustomListItem cb = new CustomListItem((PocketLife.user.getId() == tradeRequests.get(i).sent_by ? tradeRequests.get(i).sent_to_name : tradeRequests.get(i).sent_by_name) + "", // Title of list item
                    "Trade "+ (PocketLife.user.getId() == tradeRequests.get(i).sent_by ? "sent" : "received") +": " + tradeRequests.get(i).sent_timeago, new Image(tradeRequest.accepted ? TextureManager.acceptButton.imageUp : (PocketLife.user.getId() == tradeRequests.get(i).sent_by ? TextureManager.drawable_arrow_outcoming : TextureManager.drawable_arrow_incoming)));
            cb.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(GameScreen.dialogPopped())
                        return;
                    showTradeRequestInformationAndControls(tradeRequest);
                    super.clicked(event, x, y);
                }
            });
            itms.add(cb);
            items.add(cb).width(PocketLife.SCALE_Y * 420f).height(PocketLife.SCALE_Y*70f).top();
            items.row();
        }
        items.add().expand().top();

    }

    /**
     * Fetches the user's friends from get_friends. The reply is parsed on the network thread, and
     * malformed JSON makes JsonReader throw there before anything is posted, leaving the list
     * unchanged. Each element gives id, name, last_online and online, where online equal to 1
     * means online. No badge is kept for friends.
     */
    public void loadFriends(){
        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("get_friends", "id="+PocketLife.user.getId()), new Net.HttpResponseListener(){

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String string = httpResponse.getResultAsString();
                System.out.println(string);
                JsonValue jsonValue = new JsonReader().parse(string);
                // An empty answer reads as null; it leaves the lists as they are.
                if (jsonValue == null) return;

                // Lists and widgets change on the render thread, as the answer comes on a net thread.
                Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                // Cleared inside the posted Runnable, so the list is rebuilt on the render thread
                // between frames.
                friends.clear();

                for(int i = 0; i < jsonValue.size; i++){
                    Friend friend = new Friend(jsonValue.get(i).getInt("id"), jsonValue.get(i).getString("name"), jsonValue.get(i).getString("last_online"), jsonValue.get(i).getInt("online") == 1);
                    friends.add(friend);
                }

                // Redraws only when the friends page is on screen; otherwise the new list appears
                // the next time its tab is tapped.
                if(currentPage == 0)
                    showFriendsList();
                }
                });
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
     * Fetches trades from get_trades and keeps pending trades in both directions plus accepted
     * ones the user sent. The count of kept trades goes into the trades badge.
     */
    public void loadTrades(){
        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("get_trades", "id="+PocketLife.user.getId()), new Net.HttpResponseListener(){

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String string = httpResponse.getResultAsString();
                System.out.println(string);
                JsonValue jsonValue = new JsonReader().parse(string);
                // An empty answer reads as null; it leaves the lists as they are.
                if (jsonValue == null) return;

                // Lists and widgets change on the render thread, as the answer comes on a net thread.
                Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                tradeRequests.clear();

                for(int i = 0; i < jsonValue.size; i++){
                    // Skips trades that someone else sent and that are already accepted. With user
                    // id 5, a trade from 7 with accepted 1 is dropped, while one from 5 with
                    // accepted 1 is kept and later shows "Confirm".
                    if(jsonValue.get(i).getInt("sent_by_id") != PocketLife.user.getId() && jsonValue.get(i).getInt("accepted")!=0)
                        continue;
                    TradeRequest tradeRequest;
                    // Offered and needed items arrive as strings and are handed to TradeRequest as
                    // they are; any nonzero accepted value counts as accepted.
                    tradeRequests.add(tradeRequest = new TradeRequest(jsonValue.get(i).getInt("sent_by_id"), jsonValue.get(i).getInt("sent_to_id"), jsonValue.get(i).getString("sent_by_name"), jsonValue.get(i).getString("sent_to_name"), jsonValue.get(i).getString("sent_timestamp"), jsonValue.get(i).getString("items_offering"), jsonValue.get(i).getString("items_need"), jsonValue.get(i).getInt("accepted")!=0));
                }

                label_trades.setText(tradeRequests.size()+"");

                // Redraws only while page 2 is on screen.
                if(currentPage == 2)
                    showTradeRequestsList();
                }
                });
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
     * Fetches friend requests from get_friends_requests and keeps every entry, sent or received.
     * The requests badge is set to their count, so it includes the user's own outgoing invites.
     */
    public void loadFriendsRequests(){
        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("get_friends_requests", "id="+PocketLife.user.getId()), new Net.HttpResponseListener(){

            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {
                String string = httpResponse.getResultAsString();
                System.out.println(string);
                JsonValue jsonValue = new JsonReader().parse(string);
                // An empty answer reads as null; it leaves the lists as they are.
                if (jsonValue == null) return;

                // Lists and widgets change on the render thread, as the answer comes on a net thread.
                Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                friendRequests.clear();

                for(int i = 0; i < jsonValue.size; i++){
                    FriendRequest friendRequest;
                    friendRequests.add(friendRequest = new FriendRequest(jsonValue.get(i).getInt("sent_by_id"), jsonValue.get(i).getInt("sent_to_id"), jsonValue.get(i).getString("sent_by_name"), jsonValue.get(i).getString("sent_to_name"), jsonValue.get(i).getString("sent_timestamp")));
                }

                label_friends_requests.setText(friendRequests.size()+"");

                // Redraws only while page 1 is on screen.
                if(currentPage == 1)
                    showFriendsRequestsList();
                }
                });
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
     * Adds nothing to MenuOnTop's per-frame update.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
    }

    /**
     * Draws exactly as MenuOnTop does.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }
}
