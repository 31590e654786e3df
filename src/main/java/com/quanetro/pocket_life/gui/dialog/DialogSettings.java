/*
 * Builds the settings dialog with these parts: two 0–100 volume sliders, a particle-effects
 * checkbox and a language switcher; a Google sign-in status button; buttons that hand off to the
 * change-name and reset-game dialogs; social-media link buttons, three of which pay a one-off
 * reward; and accept/cancel. Sliders and language only take effect on accept, which writes them
 * into PocketLife.settingsFile, flushes it and copies the volumes back into PocketLife's static
 * fields. The checkbox and reward buttons act at once. The language in use when the dialog opened
 * is kept so accept can tell whether to offer a restart. Every frame act() keeps the sign-in
 * button's disabled flag and text in step with googleLoginHandler, and the sign-in click handler
 * reads that flag.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.ConnectingToGoogle;
import com.quanetro.pocket_life.gui.LanguageSwitcher;
import com.quanetro.pocket_life.screens.GameScreen;

public class DialogSettings extends DialogBox {

    /**
     * googleSignIn is a field rather than a local because act() updates it each frame; its
     * disabled flag doubles as the logged-out state that its click handler tests.
     */
    private TextButton googleSignIn, changeName, resetGame;

    /**
     * Language in effect when the dialog was built: "en" unless settingsFile holds a non-empty
     * settings_language. Accept compares the newly saved language against it to decide between
     * closing and showing the restart prompt.
     */
    private String currentLang;

    public DialogSettings() {
        super(PocketLife.dict.get("settings").toUpperCase());

        // Both buttons are only wired up at the end of the constructor, once the sliders and
        // language switcher they read exist.
        ImageTextButton acceptButton = new ImageTextButton(PocketLife.dict.get("accept").toUpperCase(), TextureManager.acceptButton);
        acceptButton.getImageCell().size(36 * PocketLife.SCALE_Y);
        ImageTextButton cancelButton = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
        cancelButton.getImageCell().size(36 * PocketLife.SCALE_Y);

        // Both sliders run 0 to 100 in steps of 1 and start from the stored integer percentages;
        // accept turns them back into integers with getPercent() * 100.
        final Slider slider = new Slider(0, 100, 1, false, TextureManager.soundSlider);
        slider.setValue(PocketLife.settings_background_music);

        final Slider sliderSound = new Slider(0, 100, 1, false, TextureManager.soundSlider);
        sliderSound.setValue(PocketLife.settings_sound_effects);

        // Each section is a heading label indented 40 units, then its control on the next row at
        // 400 units wide; every size is multiplied by SCALE_Y so the layout scales with the
        // screen.
        getContentTable().add(new Label(PocketLife.dict.get("background_music"), TextureManager.label_18)).padTop(25 * PocketLife.SCALE_Y).left().padLeft(40 * PocketLife.SCALE_Y);
        getContentTable().row();
        getContentTable().add(slider).width(400 * PocketLife.SCALE_Y);
        getContentTable().row();

        getContentTable().add(new Label(PocketLife.dict.get("sound_effects"), TextureManager.label_18)).padTop(20 * PocketLife.SCALE_Y).left().padLeft(40 * PocketLife.SCALE_Y);
        getContentTable().row();
        getContentTable().add(sliderSound).width(400 * PocketLife.SCALE_Y);
        getContentTable().row();

        // Unlike the sliders, this checkbox writes settingsFile and OPTION_PARTICLES on every
        // change, so pressing cancel afterwards does not undo it.
        final CheckBox checkbox_DontShow = new CheckBox(" " + PocketLife.dict.get("option_turn_all_the_effects"), TextureManager.checkBoxStyle);
        checkbox_DontShow.setChecked(PocketLife.OPTION_PARTICLES);
        checkbox_DontShow.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                PocketLife.settingsFile.putBoolean("particles", checkbox_DontShow.isChecked());
                PocketLife.OPTION_PARTICLES = checkbox_DontShow.isChecked();
            }
        });
        getContentTable().add(checkbox_DontShow).padTop(5 * PocketLife.SCALE_Y);
        getContentTable().row();

        final LanguageSwitcher languageSwitcher = new LanguageSwitcher();

        // Language heading: the rgb2hex text for FlatColors.RED is inserted before the bracketed
        // "requires restart" note.
        getContentTable().add(new Label(PocketLife.dict.get("game_language") + " " + IgnUtils.rgb2hex(FlatColors.RED) + "(" + PocketLife.dict.get("requires_restart") + ")", TextureManager.label_18)).padTop(10 * PocketLife.SCALE_Y).left().padLeft(40 * PocketLife.SCALE_Y);
        getContentTable().row();
        getContentTable().add(languageSwitcher).width(400 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y);
        getContentTable().row();

        // Starts disabled with the "disconnected" text; act() enables it and switches the text to
        // "connected" once the handler reports a login.
        googleSignIn = new TextButton(PocketLife.dict.get("disconnected"), TextureManager.googlesignin);
        googleSignIn.setDisabled(true);

        getContentTable().add(new Label(PocketLife.dict.get("google_sign_in"), TextureManager.label_18)).padTop(10 * PocketLife.SCALE_Y).left().padLeft(40 * PocketLife.SCALE_Y);
        getContentTable().row();
        getContentTable().add(googleSignIn).width(400 * PocketLife.SCALE_Y).padTop(5 * PocketLife.SCALE_Y).height(56 * PocketLife.SCALE_Y);
        this.getContentTable().row();

        googleSignIn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A login is offered only when the button is disabled (logged out, as kept by
                // act()), a handler exists and it confirms no login; in every other case the click
                // just passes through to super.
                if (googleSignIn.isDisabled() && PocketLife.googleLoginHandler != null && !PocketLife.googleLoginHandler.iAmLoggedIn()) {
                    Table t = new Table();
                    final ImageTextButton loginButton = new ImageTextButton(PocketLife.dict.get("login").toUpperCase(), TextureManager.acceptButton);
                    loginButton.getImageCell().size(36 * PocketLife.SCALE_Y);
                    final ImageTextButton cancelLoginButton = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
                    cancelLoginButton.getImageCell().size(36 * PocketLife.SCALE_Y);

                    Label label = new Label(PocketLife.dict.get("when_you_login_with_google"), TextureManager.label_14);
                    label.setAlignment(Align.center);
                    t.add(label).padTop(25 * PocketLife.SCALE_Y).left().center();
                    t.row();

                    Table topTable = new Table();
                    topTable.add(loginButton).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
                    topTable.add(cancelLoginButton).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
                    t.add(topTable);

                    loginButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Rechecked because the login state can change while the prompt is
                            // open. If still logged out, the login is started, a
                            // ConnectingToGoogle actor is put on GameScreen.stage and kept in
                            // GameScreen.connectingToGoogle, and the prompt closes.
                            if (PocketLife.googleLoginHandler != null && !PocketLife.googleLoginHandler.iAmLoggedIn()) {
                                PocketLife.googleLoginHandler.promptLogin();
                                GameScreen.connectingToGoogle = new ConnectingToGoogle();
                                GameScreen.stage.addActor(GameScreen.connectingToGoogle);
                                destroy();
                            }
                            super.clicked(event, x, y);
                        }
                    });
                    cancelLoginButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            destroy();
                            super.clicked(event, x, y);
                        }
                    });

                    destroyAndShow(t);
                }
                super.clicked(event, x, y);
            }
        });

        changeName = new TextButton(PocketLife.dict.get("change_character_name"), TextureManager.changename);
        this.getContentTable().add(changeName).width(400 * PocketLife.SCALE_Y).padTop(10 * PocketLife.SCALE_Y).height(56 * PocketLife.SCALE_Y);
        this.getContentTable().row();

        changeName.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Settings closes and a new DialogChangeName is added to the same stage in its
                // place; reset-game below follows the same pattern with DialogResetGame.
                destroy();
                getStage().addActor(new DialogChangeName());
                super.clicked(event, x, y);
            }
        });

        resetGame = new TextButton(PocketLife.dict.get("reset_game"), TextureManager.cancelButton);
        this.getContentTable().add(resetGame).width(400 * PocketLife.SCALE_Y).padTop(10 * PocketLife.SCALE_Y).height(56 * PocketLife.SCALE_Y);
        this.getContentTable().row();

        resetGame.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                destroy();
                getStage().addActor(new DialogResetGame());
                super.clicked(event, x, y);
            }
        });

        getContentTable().add(new Label(PocketLife.dict.get("follow_our_social_media"), TextureManager.label_18)).padTop(20 * PocketLife.SCALE_Y).left().padLeft(40 * PocketLife.SCALE_Y);
        getContentTable().row();

        Table t = new Table();

        // Each social button's default layout is cleared and rebuilt with its image (32 scaled
        // units) above its label. The youtube, twitter and facebook buttons show "+1000$" because
        // they pay a one-off reward; discord and reddit only open a link.
        final ImageTextButton youtube = new ImageTextButton("+1000$", TextureManager.youtubeButton);
        youtube.clear();
        youtube.add(youtube.getImage()).size(32 * PocketLife.SCALE_Y).maxHeight(32 * PocketLife.SCALE_Y);
        youtube.row();
        youtube.add(youtube.getLabel());

        final ImageTextButton twitter = new ImageTextButton("+1000$", TextureManager.twitterButton);
        twitter.clear();
        twitter.add(twitter.getImage()).size(32 * PocketLife.SCALE_Y).maxHeight(32 * PocketLife.SCALE_Y);
        twitter.row();
        twitter.add(twitter.getLabel());

        ImageTextButton discordButton = new ImageTextButton("Discord", TextureManager.discordButton);
        discordButton.clear();
        discordButton.add(discordButton.getImage()).size(32 * PocketLife.SCALE_Y).maxHeight(32 * PocketLife.SCALE_Y);
        discordButton.row();
        discordButton.add(discordButton.getLabel());

        ImageTextButton redditButton = new ImageTextButton("Reddit", TextureManager.redditButton);
        redditButton.clear();
        redditButton.add(redditButton.getImage()).size(32 * PocketLife.SCALE_Y).maxHeight(32 * PocketLife.SCALE_Y);
        redditButton.row();
        redditButton.add(redditButton.getLabel());

        final ImageTextButton facebook = new ImageTextButton("+1000$", TextureManager.facebookButton);
        facebook.clear();
        facebook.add(facebook.getImage()).size(32 * PocketLife.SCALE_Y).maxHeight(32 * PocketLife.SCALE_Y);
        facebook.row();
        facebook.add(facebook.getLabel());

        // Five 86-unit cells share one row; expand() pushes the first two right and the last three
        // left, which keeps the group together in the middle. Rewards already claimed start with
        // their button disabled.
        t.add(youtube).size(86 * PocketLife.SCALE_Y).pad(3 * PocketLife.SCALE_Y).expand().right();
        if(PocketLife.user.isSocial_reward_youtube()) youtube.setDisabled(true);
        t.add(twitter).size(86 * PocketLife.SCALE_Y).pad(3 * PocketLife.SCALE_Y).expand().right();
        if(PocketLife.user.isSocial_reward_twitter()) twitter.setDisabled(true);
        t.add(facebook).size(86 * PocketLife.SCALE_Y).pad(3 * PocketLife.SCALE_Y).expand().left();
        if(PocketLife.user.isSocial_reward_facebook()) facebook.setDisabled(true);
        t.add(discordButton).size(86 * PocketLife.SCALE_Y).pad(3 * PocketLife.SCALE_Y).expand().left();
        t.add(redditButton).size(86 * PocketLife.SCALE_Y).pad(3 * PocketLife.SCALE_Y).expand().left();

        youtube.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The user flag, not the button's disabled state, guards the reward, so the 1000
                // is paid once only while the link still opens on every click. The twitter and
                // facebook listeners repeat this with their own flags.
                if(!PocketLife.user.isSocial_reward_youtube()){
                    PocketLife.user.setSocial_reward_youtube(true);
                    PocketLife.user.increaseMoney(1000,false);
                    youtube.setDisabled(true);
                }
                Gdx.net.openURI("https://video.example/channel/sample-studio");
                super.clicked(event, x, y);
            }
        });
        twitter.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!PocketLife.user.isSocial_reward_twitter()){
                    PocketLife.user.setSocial_reward_twitter(true);
                    PocketLife.user.increaseMoney(1000,false);
                    twitter.setDisabled(true);
                }
                Gdx.net.openURI("https://microblog.example/sample-studio");
                super.clicked(event, x, y);
            }
        });
        facebook.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(!PocketLife.user.isSocial_reward_facebook()){
                    PocketLife.user.setSocial_reward_facebook(true);
                    PocketLife.user.increaseMoney(1000,false);
                    facebook.setDisabled(true);
                }
                Gdx.net.openURI("https://social.example/sample-studio/");
                super.clicked(event, x, y);
            }
        });
        discordButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://chat.example/invite");
                super.clicked(event, x, y);
            }
        });
        redditButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://forum.example/r/sample-game");
                super.clicked(event, x, y);
            }
        });

        t.row();
        // The gifts note spans all five button columns of the row above.
        t.add(new Label(PocketLife.dict.get("keep_an_eye_for_special_gifts"), TextureManager.label_14)).colspan(5).expandX().center().align(Align.center);


        getContentTable().add(t).padTop(5 * PocketLife.SCALE_Y).padBottom(10 * PocketLife.SCALE_Y).expandX().fillX();
        getContentTable().row();

        currentLang = "en";

        // A stored language preselects the switcher and becomes currentLang; otherwise the
        // switcher keeps its own default and currentLang stays "en".
        if(!PocketLife.settingsFile.getString("settings_language").isEmpty()) {
            languageSwitcher.setCurrentSelection(PocketLife.settingsFile.getString("settings_language"));
            currentLang = PocketLife.settingsFile.getString("settings_language");
        }

        Table topTable = new Table();
        topTable.add(acceptButton).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
        topTable.add(cancelButton).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
        getContentTable().add(topTable);

        acceptButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getPercent() is 0..1, used directly as the music volume and scaled by 100 for
                // storage: a slider at 37 sets volume 0.37 and stores 37.
                PocketLife.menuMusic.setVolume(slider.getPercent());
                PocketLife.settingsFile.putInteger("settings_background_music", (int) (slider.getPercent() * 100));
                PocketLife.settingsFile.putInteger("settings_sound_effects", (int) (sliderSound.getPercent() * 100));
                // Stores the switcher option at the current index, cast to String; the comparison
                // below reads this stored value back.
                PocketLife.settingsFile.putString("settings_language", (String) languageSwitcher.getOptions().get(languageSwitcher.getCurrentIndex()));

                // flush() writes the preferences out; the two statics are then refreshed from the
                // stored integers so the rest of the game sees the new volumes.
                PocketLife.settingsFile.flush();

                PocketLife.settings_background_music = PocketLife.settingsFile.getInteger("settings_background_music");
                PocketLife.settings_sound_effects = PocketLife.settingsFile.getInteger("settings_sound_effects");

                // A changed language only takes effect after a restart
                if(currentLang.equals(PocketLife.settingsFile.getString("settings_language", ""))) {
                    destroy();
                }else{
                    // On a language change the user's data is saved first, then a prompt offers to
                    // exit now or cancel. Either way the new language is already stored and is
                    // loaded on the next start.
                    PocketLife.user.saveData();
                    Table t = new Table();
                    Table topTable = new Table();

                    t.add(new Label(PocketLife.dict.get("some_changes_require_game_restart"), TextureManager.label_18)).padTop(25 * PocketLife.SCALE_Y).center();
                    t.row();

                    ImageTextButton acceptButton = new ImageTextButton(PocketLife.dict.get("exit").toUpperCase(), TextureManager.acceptButton);
                    acceptButton.getImageCell().size(36 * PocketLife.SCALE_Y);

                    ImageTextButton cancelButton = new ImageTextButton(PocketLife.dict.get("cancel").toUpperCase(), TextureManager.cancelButton);
                    cancelButton.getImageCell().size(36 * PocketLife.SCALE_Y);

                    topTable.add(acceptButton).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
                    topTable.add(cancelButton).width(200 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
                    t.add(topTable);

                    acceptButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Exit terminates the JVM with status 0.
                            System.exit(0);
                            Gdx.app.exit();
                            super.clicked(event, x, y);
                        }
                    });
                    cancelButton.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // Cancel only closes the prompt; the saved language is kept.
                            destroy();
                            super.clicked(event, x, y);
                        }
                    });

                    destroyAndShow(t);
                }
                super.clicked(event, x, y);
            }
        });

        // Cancel closes without writing the slider or language values; the checkbox and any
        // claimed rewards are already applied.
        cancelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                destroy();
                super.clicked(event, x, y);
            }
        });
    }

    @Override
    public void act(float delta) {
        // Runs every frame; the button is only touched when its state disagrees with the handler,
        // so setText is not called each frame. With no handler the button stays disabled, showing
        // "disconnected".
        if(PocketLife.googleLoginHandler != null){
            if(PocketLife.googleLoginHandler.iAmLoggedIn()){
                if(googleSignIn.isDisabled()) {
                    googleSignIn.setDisabled(false);
                    googleSignIn.setText(PocketLife.dict.get("connected"));
                }
            }else if(!googleSignIn.isDisabled()){
                googleSignIn.setDisabled(true);
                googleSignIn.setText(PocketLife.dict.get("disconnected"));
            }
        }
        // super.act keeps the dialog's own and its children's actions running.
        super.act(delta);
    }
}
