/*
 * Shows a first-run form that asks for a first name, a last name and a language, with a logo drawn
 * outside the stage. Confirming validates both name fields, saves the language to the settings
 * file and the names to the save file, and switches the dictionary. It then fades everything out
 * and opens GameScreen after a short delay. The form and logo fade in over one second when built.
 */
package com.quanetro.pocket_life.screens;

import static com.quanetro.pocket_life.PocketLife.SCALE_Y;
import static com.quanetro.pocket_life.PocketLife.STARTUP_HEIGHT;
import static com.quanetro.pocket_life.PocketLife.STARTUP_WIDTH;
import static com.quanetro.pocket_life.PocketLife.dict;
import static com.quanetro.pocket_life.PocketLife.saveFile;
import static com.quanetro.pocket_life.PocketLife.settingsFile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.AuthTextField;
import com.quanetro.pocket_life.gui.LanguageSwitcher;

import java.util.Locale;

public class FirstTimeScreen implements Screen {

	private Stage stage;
	private Table table;
	private Image logo;
	private SpriteBatch spriteBatch;
	private Texture texture;
	/**
	 * Set on the first accepted confirmation, so repeated taps during the fade-out cannot save
	 * again or open a second GameScreen.
	 */
	private boolean confirmed;

	public FirstTimeScreen (Image image, final PocketLife pocketLife) {
		texture = new Texture(Gdx.files.internal("graphics/logo.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		spriteBatch = new SpriteBatch();
		
		logo = new Image(texture);
		// Both axes use SCALE_Y, which keeps the logo's aspect ratio.
		logo.setSize(logo.getWidth()*SCALE_Y, logo.getHeight()*SCALE_Y);
		logo.setOrigin(Align.center);
		
		// Centres the logo horizontally on x = 360*SCALE_Y, with its bottom at 925*SCALE_Y.
		logo.setPosition(SCALE_Y*360-logo.getWidth()/2,SCALE_Y*925);
		
		stage = new Stage();
		
		table = new Table();
		table.setSize(STARTUP_WIDTH, STARTUP_HEIGHT);

		Label desc = new Label(dict.get("first_time_desc"), TextureManager.label_18);
		desc.setWrap(true);
		desc.setWidth(500*SCALE_Y);
		desc.setAlignment(Align.center);
		
		table.add(desc).width(500*SCALE_Y).center().padBottom(20*SCALE_Y).padTop(150*SCALE_Y);
		
		Table firstNameTable = new Table();

		Label first_name = new Label(dict.get("first_name"), TextureManager.label_18);
		firstNameTable.add(first_name).left().pad(10*SCALE_Y);
		
		final AuthTextField firstNameTextField = new AuthTextField("", TextureManager.textField, null);

		firstNameTable.row();
		firstNameTable.add(firstNameTextField).width(400*SCALE_Y).height(69*SCALE_Y);
		
		table.row();
		table.add(firstNameTable).padTop(15*SCALE_Y);

		Table lastNameTable = new Table();

		Label last_name = new Label(dict.get("last_name"), TextureManager.label_18);
		lastNameTable.add(last_name).left().pad(10*SCALE_Y);
		
		final AuthTextField lastNameTextField = new AuthTextField("", TextureManager.textField, null);

		lastNameTable.row();
		lastNameTable.add(lastNameTextField).width(400*SCALE_Y).height(69*SCALE_Y);
		
		table.row();
		table.add(lastNameTable).padTop(15*SCALE_Y);
		
		Table languageTable = new Table();

		Label language = new Label(dict.get("language"), TextureManager.label_18);
		languageTable.add(language).left().pad(10*SCALE_Y);
		
		final LanguageSwitcher languageSwitcher = new LanguageSwitcher();
		// Preselects the device locale's language code, for example "en".
		languageSwitcher.setCurrentSelection(Locale.getDefault().getLanguage());

		languageTable.row();
		languageTable.add(languageSwitcher).width(400*SCALE_Y);
		
		table.row();
		table.add(languageTable).padTop(15 * SCALE_Y);
		
		table.row();
		TextButton yesButton = new TextButton(dict.get("yeah_thats_me").toUpperCase() + "!", TextureManager.pinkTextButton);
		yesButton.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// Both fields are checked before either early return, so each shows its own
				// validation state.
				firstNameTextField.check(true);
				lastNameTextField.check(true);
				
				if (!firstNameTextField.isSuccess())
					return;
				
				if (!lastNameTextField.isSuccess())
					return;
				
				if (confirmed)
					return;
				confirmed = true;
				
				// The chosen language is read from the switcher's options by current index, and
				// the same value is used again for setDict.
				settingsFile.putString("settings_language", languageSwitcher.getOptions().get(languageSwitcher.getCurrentIndex()));
				settingsFile.flush();
				
				saveFile.putString("first_name", firstNameTextField.getText());
				saveFile.putString("last_name", lastNameTextField.getText());

				saveFile.flush();

				// The dictionary is switched before GameScreen is constructed in the delayed
				// action, but labels already on this screen keep their text.
				PocketLife.setDict(languageSwitcher.getOptions().get(languageSwitcher.getCurrentIndex()));

				table.addAction(Actions.fadeOut(.5f));
				logo.addAction(Actions.fadeOut(.5f));
				
				// The 0.55 s delay is just longer than the 0.5 s fades, so the screen changes only
				// after the form and logo are invisible.
				logo.addAction(Actions.delay(0.55f, Actions.run(new Runnable () {
					@Override
					public void run() {
						pocketLife.setScreen(new GameScreen(pocketLife));
					}
				})));
				
				super.clicked(event, x, y);
			}
		});
		table.add(yesButton).width(400*SCALE_Y).height(69*SCALE_Y).padTop(30*SCALE_Y);
		
		table.row();

		Label notNameLabel = new Label(dict.get("name_disclaimer"), TextureManager.label_18);
		notNameLabel.setWrap(true);
		// Colour components are given as 0 to 255 values divided by 255.
		notNameLabel.setColor(new Color(231f/255f, 73f/255f, 115f/255f, 1f));
		notNameLabel.setWidth(400*SCALE_Y);
		notNameLabel.setAlignment(Align.center);
		
		table.add(notNameLabel).width(400*SCALE_Y).center().padTop(5*SCALE_Y);
		
		stage.addActor(table);

		// The stage receives input, so the form's fields and button respond; the logo, outside the
		// stage, takes no input.
		Gdx.input.setInputProcessor(stage);

		// Everything starts fully transparent, and the one-second fades below reveal it.
		logo.getColor().a = 0f;
		table.setTransform(true);
		table.getColor().a = 0f;
		table.addAction(Actions.fadeIn(1f));
		logo.addAction(Actions.fadeIn(1f));

	}
	
	@Override
	public void render(float delta) {
		// The stage is drawn first and the logo through its own batch afterwards, so the logo
		// appears on top.
		stage.act(delta);
		stage.draw();
		
		spriteBatch.begin();
		
		// The logo is not on the stage, so its fade and delayed-switch actions only advance
		// because act is called here.
		logo.act(delta);
		logo.draw(spriteBatch, 1f);
		
		spriteBatch.end();

	}

	@Override
	public void resize(int width, int height) {
		// The world size is set to the screen size in pixels, so layout sizes depend only on the
		// SCALE_Y factors.
		stage.getViewport().setScreenWidth(width);
		stage.getViewport().setScreenHeight(height);
		stage.getViewport().setWorldWidth(width);
		stage.getViewport().setWorldHeight(height);
		stage.getViewport().update(width, height);
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {
		// Deferred so the current frame finishes drawing with these resources first.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				dispose();
			}
		});
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	/**
	 * Frees the stage, the logo batch and the logo texture loaded in the constructor.
	 */
	@Override
	public void dispose() {
		stage.dispose();
		spriteBatch.dispose();
		texture.dispose();
	}

}
