/*
 * Builds a full-screen scene2d overlay that holds a gift-code redemption panel and a row of
 * social-link buttons, and can also add a separate opener button to the stage. The constructor
 * lays out the fixed frame once: logo, close button, a swappable content table, clip images and
 * the social row. After that, showMenu and showRedeemCode only replace the children of the content
 * table. showIcyPanel fades the frame in or out and switches touch on every other stage actor, so
 * input goes to the panel while it is open. Redeeming first checks the locally cached code list,
 * then sends a request built by quanetroAPI, and on success grants rewards through redeemItem and
 * appends the code to a preferences-backed cache.
 */
package com.quanetro.pocket_life.icypanel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.net.HttpRequestBuilder;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.screens.GameScreen;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class IcyPanel_Main extends Table {
    /**
     * Base address that quanetroAPI joins directly with the script name, so it has to end with a
     * slash.
     */
    public static String API_LINK = "https://games-api.example/gamesapi/";

    /**
     * Grants one reward from a redeem reply. An item_id of -1 means money and goes to
     * increaseMoney. Any other id is looked up as an item and added with the given amount.
     */
    public void redeemItem(int item_id, int amount)
    {
        if(item_id == -1)
            PocketLife.user.increaseMoney(amount, true);
        else
        {
            // Any exception from the lookup or the add is caught here, so the redeem loop goes on
            // to the next entry.
            try
            {
                PocketLife.user.addItem(PocketLife.getItem(item_id), amount);
            }
            catch(Exception ex)
            {

            }
        }
    }

    /**
     * Static scale factors written by the constructor; every size and pad in the layout below is
     * multiplied by yScale.
     */
    public static float xScale, yScale;

    /**
     * Dimming layer that draw() paints behind the panel. It is not added as a child, so
     * setBlackBgStats has to keep its size in step with this table.
     */
    private Image black_bg;

    /**
     * Holds the panel frame, the clip row and the social row; its alpha drives both the panel fade
     * and the strength of the dimming.
     */
    private Table table_controller;
    /**
     * Body of the panel; showMenu and showRedeemCode clear it and refill it.
     */
    private Table table_controller_up_content;

    /**
     * Preference store that keeps the redeemed-code cache between runs.
     */
    public static Preferences saveFile;
    /**
     * Colon-separated list of codes already redeemed, for example "AB12:CD34:". Each success
     * appends the code followed by a colon.
     */
    public static String already_redeemed_codes;

    /**
     * Sent as the game parameter of every redeem request.
     */
    public static final String game = "com.quanetro.pocket_life";


    /**
     * MainGame decides whether the stage also gets the opener button, and heightOfTheTopButton is
     * that button's top offset before scaling. Each construction overwrites the static scales and
     * reloads the code cache. GameScreen.character has to exist before this runs, because the hide
     * call at the end touches its button.
     */
    public IcyPanel_Main(Stage stage, boolean MainGame, float heightOfTheTopButton, float xScale, float yScale)
    {
        IcyPanel_Main.xScale = xScale;
        IcyPanel_Main.yScale = yScale;

        saveFile = Gdx.app.getPreferences("quanetro.studio.games.cache");
        already_redeemed_codes = saveFile.getString("codes");

        // The input cursor drawable serves as the fill of the dim layer; its alpha comes from
        // draw().
        black_bg = new Image(IcyPanel_TextureManager.input_cursor);

        setBlackBgStats();

        // Fills its parent, so the panel centres in it and the dim layer spans it.
        setFillParent(true);

        Stack stack = new Stack();

        if(MainGame)
        {
            // Button on the stage that opens the panel
            Table opener_table = new Table();
            opener_table.setFillParent(true);

            Button im_btn = new Button(IcyPanel_TextureManager.buttonStyle_icypanel);
            im_btn.addListener(new ClickListener()
            {
                @Override
                public void clicked (InputEvent event, float x, float y)
                {
                    showIcyPanel(true);

                    super.clicked(event, x, y);
                }
            });

            // Pinned top-right. The base size of 34 by 141 is multiplied by yScale and by 1.5, so
            // yScale 1 gives 51 by 211.5.
            opener_table.add(im_btn).expand().fill().right().top().padTop(heightOfTheTopButton * yScale).size(34 * yScale * 1.5F, 141 * yScale * 1.5F);

            // The opener sits in its own stage-level table, so showIcyPanel disables it along with
            // every other actor while the panel is open.
            stage.addActor(opener_table);
        }

        Table IcyPanelMachine = new Table();

        Button btn_x = new Button(IcyPanel_TextureManager.buttonStyle_x);


        btn_x.addListener(new ClickListener()
        {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                showIcyPanel(false);

                super.clicked(event, x, y);
            }
        });


        IcyPanelMachine.setBackground(IcyPanel_TextureManager.panel_bg);

        // Negative pads pull the logo and the close button out over the frame's edge.
        IcyPanelMachine.add(new Image(IcyPanel_TextureManager.icypanel_logo)).size(216 * yScale, 54 * yScale).expandX().padRight(-43 * yScale).padTop(-20 * yScale);

        IcyPanelMachine.add(btn_x).size(33 * yScale).right().padRight(-15 * yScale).padTop(-25 * yScale);


        // For changing its content.
        table_controller_up_content = new Table();

        IcyPanelMachine.row();

        // The body row spans both header columns: logo and close button.
        IcyPanelMachine.add(table_controller_up_content).expand().fill().colspan(2).padTop(15 * yScale).padBottom(15 * yScale);




        table_controller = new Table();
        table_controller.add(IcyPanelMachine).expandX().fillX().padLeft(100 * yScale).padRight(100 * yScale);


        // Social model
        Table social_table = new Table();
        social_table.setBackground(IcyPanel_TextureManager.panel_bg);


        Label FollowQuaneTro = new Label("Follow Frostleaf", IcyPanel_TextureManager.OpenSans_ExtraBold_24);
        FollowQuaneTro.setColor(Color.valueOf("a6a497"));
        FollowQuaneTro.setAlignment(Align.center);

        social_table.add(FollowQuaneTro).expandX().fillX().center().colspan(3).padTop(-25 * yScale).padBottom(20 * yScale);
        social_table.row();





        ImageButton ib_discord = new ImageButton(IcyPanel_TextureManager.social_discord);
        ib_discord.getImageCell().size(54 * yScale, 57 * yScale);
        ib_discord.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                Gdx.net.openURI("https://discord.gg/example");
                super.clicked(event, x, y);
            }
        });


        ImageButton ib_youtube = new ImageButton(IcyPanel_TextureManager.social_youtube);
        ib_youtube.getImageCell().size(64 * yScale, 57 * yScale);
        ib_youtube.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                Gdx.net.openURI("https://www.youtube.com/channel/example");
                super.clicked(event, x, y);
            }
        });

        ImageButton ib_facebook = new ImageButton(IcyPanel_TextureManager.social_facebook);
        ib_facebook.getImageCell().size(69 * yScale, 57 * yScale);
        ib_facebook.addListener(new ClickListener() {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                Gdx.net.openURI("https://www.facebook.com/example/");
                super.clicked(event, x, y);
            }
        });

        social_table.add(ib_facebook).size(100*yScale).padRight(10*yScale).padLeft(10*yScale);
        social_table.add(ib_discord).size(100*yScale).padRight(10*yScale).padLeft(10*yScale);
        social_table.add(ib_youtube).size(100*yScale).padRight(10*yScale).padLeft(10*yScale);

        table_controller.row();

        Table attachment_table = new Table();

        // Negative vertical pads let the clip images overlap the panels above and below them.
        table_controller.add(attachment_table).expandX().fill().padTop(-45 * yScale).padBottom(-35 * yScale).padLeft(150*yScale).padRight(150*yScale);

        table_controller.row();

        table_controller.add(social_table).expandX().fillX().padLeft(100 * yScale).padRight(100 * yScale);

        Table sub_table = new Table();
        sub_table.add(table_controller).expand().fill();



        attachment_table.add(new Image(IcyPanel_TextureManager.attachment)).size(28.0F * yScale, 119.0F * yScale).expandX().left();
        attachment_table.add(new Image(IcyPanel_TextureManager.attachment)).size(28.0F * yScale, 119.0F * yScale).expandX().right();
        // An index past the last child moves the clip row to the end of its parent's children, so
        // it draws over both panels.
        attachment_table.setZIndex(999);


        stack.add(sub_table);


        add(stack).expand().fill();

        table_controller.setTransform(true);

        // Starts hidden. getStage() is still null here, so the stage loop is skipped and only the
        // frame and the character button are touched.
        showIcyPanel(false);

        // Alpha is also set to 0 at once, so neither the panel nor the dim layer shows before the
        // queued fade-out runs.
        table_controller.getColor().a = 0;
    }

    /**
     * Resets the body to a single button that opens the redeem form; showIcyPanel calls this each
     * time the panel opens.
     */
    public void showMenu()
    {
        table_controller_up_content.clear();

        IcyPanel_ControllerButton btn = new IcyPanel_ControllerButton("Redeem code", "Gift codes are given in our discord server and facebook page");
        btn.addListener(new ClickListener()
        {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                showRedeemCode();
                super.clicked(event, x, y);
            }
        });

        // Negative side pads let the button reach past the frame's inner padding.
        table_controller_up_content.add(btn).expand().fill().padLeft(-15 * yScale).padRight(-15 * yScale).height(150 * yScale);
    }

    /**
     * Replaces the body with a status label, a code field and a Cancel/Redeem row. label_status
     * and textField_code are final so the listeners below can reach them.
     */
    public void showRedeemCode()
    {
        table_controller_up_content.clear();

        final Label label_status = new Label("Enter gift code and press redeem", IcyPanel_TextureManager.OpenSans_Bold_18);
        label_status.setColor(Color.BLACK);
        label_status.setAlignment(Align.center);
        label_status.setWrap(true);
        final TextField textField_code = new TextField("", IcyPanel_TextureManager.textFieldStyle_default);
        textField_code.setMessageText("Enter gift code");
        textField_code.setAlignment(Align.center);

        table_controller_up_content.add(label_status).expandX().fillX().padBottom(5 * yScale);
        table_controller_up_content.row();
        table_controller_up_content.add(textField_code).expandX().fillX().padLeft(-15 * yScale).padRight(-15 * yScale).height(68 * yScale);



        Table btns = new Table();

        ImageTextButton btn_cancel = new ImageTextButton("Cancel", IcyPanel_TextureManager.imageTextButtonStyle_cancel);
        btn_cancel.getLabel().setColor(IcyPanel_TextureManager.imageTextButtonStyle_cancel.fontColor);

        Image img_btn_cancel = btn_cancel.getImage();
        Label lbl_btn_cancel = btn_cancel.getLabel();
        // clear() removes the default cells; the image and label are then added back in the same
        // order with the icon size set.
        btn_cancel.clear();

        // Have the ability to resize the cross size of image in the button
        btn_cancel.add(img_btn_cancel).size(32 * yScale);

        btn_cancel.add(lbl_btn_cancel);



        ImageTextButton btn_redeem = new ImageTextButton("Redeem", IcyPanel_TextureManager.imageTextButtonStyle_redeem);
        btn_redeem.getLabel().setColor(IcyPanel_TextureManager.imageTextButtonStyle_redeem.fontColor);

        Image img_btn_redeem = btn_redeem.getImage();
        Label lbl_btn_redeem = btn_redeem.getLabel();
        btn_redeem.clear();

        // Have the ability to resize the cross size of image in the button
        btn_redeem.add(img_btn_redeem).size(32 * yScale);

        btn_redeem.add(lbl_btn_redeem);

        btn_redeem.addListener(new ClickListener()
        {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                // Here we will get data from api and check if the data is right
                // if it is right we redeem the code
                // if the data is wrong we show the error in label_status

                String[] codes = already_redeemed_codes.split(":");
                // Exact string match against each cached code. A cache of "AB12:CD34:" splits into
                // "AB12" and "CD34", because split drops the trailing empty piece.
                for(int i = 0; i < codes.length; i++)
                {
                    if(codes[i].equals(textField_code.getText()))
                    {
                        label_status.setText("You already redeemed this code!");
                        label_status.setColor(Color.RED);
                        return;
                    }
                }

                // Encode the code so it cannot add parameters to the query
                String code = textField_code.getText();
                try
                {
                    // UTF-8 must be supported on every Java platform, so the catch does not run in
                    // practice. For example, "A&B" becomes "A%26B".
                    code = URLEncoder.encode(code, "UTF-8");
                }
                catch(UnsupportedEncodingException ex)
                {
                }

                // The reply arrives on the network thread. postRunnable moves the label, reward
                // and cache changes onto the render thread.
                Gdx.net.sendHttpRequest(quanetroAPI("check_ticket=" + code, "game=" + game), new Net.HttpResponseListener() {
                    @Override
                    public void handleHttpResponse(Net.HttpResponse httpResponse) {
                        // The body is read inside the callback, before the switch of threads.
                        String res = httpResponse.getResultAsString();

                        Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                        // The exact replies "0" and "1" are status codes; any other reply is
                        // parsed as a JSON array.
                        if(res.equals("0")) // means doesn't exists.
                        {
                            label_status.setText("Code does not exist!");
                            label_status.setColor(Color.RED);
                        }
                        else if(res.equals("1")) // ticket is used before
                        {
                            label_status.setText("Code is already used!");
                            label_status.setColor(Color.RED);
                        }
                        else
                        {
                            try
                            {
                                // Otherwise the response is a JSON array of the redeemed items.
                                JsonValue jv = new JsonReader().parse(res);

                                // Each entry must carry item, amount and code; a missing field
                                // throws into the catch below. Entries are handled one at a time,
                                // so a throw partway through keeps the earlier grants and cache
                                // writes. An empty array grants nothing and leaves the status text
                                // unchanged.
                                for(int i = 0; i < jv.size; i++)
                                {
                                    label_status.setText("Code redeemed successfully!");
                                    label_status.setColor(Color.GREEN);

                                    redeemItem(jv.get(i).getInt("item"), jv.get(i).getInt("amount"));

                                    // Append this to cache
                                    already_redeemed_codes += jv.get(i).getString("code") + ":";
                                    // The cache stores the code as the server returns it, not the
                                    // typed text. It is flushed after each entry, so every grant
                                    // so far is written to disk.
                                    saveFile.putString("codes", already_redeemed_codes);
                                    saveFile.flush();
                                }
                            }
                            catch(RuntimeException ex) // an empty or cut-off answer, which libGDX hands to failed() on its own thread
                            {
                                failed(ex);
                            }
                        }
                        }
                        });
                    }

                    @Override
                    public void failed(Throwable throwable) {

                    }

                    @Override
                    public void cancelled() {

                    }
                });

                super.clicked(event, x, y);
            }
        });

        btn_cancel.addListener(new ClickListener()
        {
            @Override
            public void clicked (InputEvent event, float x, float y)
            {
                // Goes back to the menu, which rebuilds the body and drops the typed text.
                showMenu();

                super.clicked(event, x, y);
            }
        });

        btns.add(btn_cancel).expandX().fillX().height(64 * yScale).pad(10*yScale);

        btns.add(btn_redeem).expandX().fillX().height(64 * yScale).pad(10*yScale);

        table_controller_up_content.row();
        table_controller_up_content.add(btns).expandX().fillX().padLeft(-15 * yScale).padRight(-15 * yScale);
    }

    /**
     * Shows or hides the panel. The call is ignored while any action still runs on the frame, so a
     * click during the 0.25 s fade-in or the 0.15 s fade-out does nothing.
     */
    public void showIcyPanel(boolean val)
    {
        // An index past the end moves this table to the top of its parent, so it draws over the
        // other actors and receives touches first.
        setZIndex(99999);

        if(table_controller.getActions().size > 0)
            return;

        if(val)
        {
            table_controller.addAction(Actions.fadeIn(0.25F));
            // childrenOnly lets the frame's buttons receive touches while the frame itself does
            // not.
            table_controller.setTouchable(Touchable.childrenOnly);

            if(getStage()!=null)
            {
	            // Every stage actor that is not an IcyPanel_Main is disabled, including the opener
	            // table, so input reaches only the panel.
	            for (int i = 0; i < getStage().getActors().size; i++)
	                if (!(getStage().getActors().get(i) instanceof IcyPanel_Main))
	                    getStage().getActors().get(i).setTouchable(Touchable.disabled);
            }

            showMenu();
        }
        else
        {
            table_controller.addAction(Actions.fadeOut(0.15F));
            table_controller.setTouchable(Touchable.disabled);

            if(getStage()!=null)
            {
	            // Each other stage actor is set to childrenOnly, which lets its children receive
	            // touches again.
	            for (int i = 0; i < getStage().getActors().size; i++)
	                if (!(getStage().getActors().get(i) instanceof IcyPanel_Main))
	                    getStage().getActors().get(i).setTouchable(Touchable.childrenOnly);
            }

            // The character button is enabled by its own call; this needs GameScreen.character to
            // be set.
            GameScreen.character.getButton().setTouchable(Touchable.enabled);
        }
    }

    public void setBlackBgStats()
    {
        // Sizes the dim layer to this table; called from the constructor and on every resize.
        black_bg.setSize(this.getWidth(), this.getHeight());
        black_bg.setPosition(0, 0);
    }
    @Override
    protected void sizeChanged() {
        setBlackBgStats();
        super.sizeChanged();
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The dim alpha is half the frame's alpha, so 0.5 when fully shown and 0 when hidden, and
        // it fades with the panel.
        black_bg.draw(batch, table_controller.getColor().a * .5F);

        super.draw(batch, parentAlpha);
    }

    /**
     * Joins name=value pairs with "&", so ("check_ticket=X", "game=Y") becomes
     * "check_ticket=X&game=Y", and sends them as the content of a GET to gift_codes.php. At least
     * one argument is needed because data[0] is read without a check, and values must already be
     * URL-encoded.
     */
    public static Net.HttpRequest quanetroAPI(String... data)
    {
        String arrangedData = data[0];

        for(int i = 1; i < data.length; i++)
            arrangedData += "&" + data[i];

        System.out.println(arrangedData);

        return new HttpRequestBuilder()
                .newRequest()
                .method(Net.HttpMethods.GET)
                .url(API_LINK + "gift_codes.php")
                .content(arrangedData)
                .build();
    }
}
