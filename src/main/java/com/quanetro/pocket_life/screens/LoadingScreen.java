/*
 * Queues the game's atlases and sounds in an AssetManager and polls it each frame. Meanwhile it
 * draws the logo, a four-ball progress animation and a status message. Once loading finishes, it
 * can wait up to 2.5 s for Google saved data when signed in, then fades out. Next it initialises
 * both texture managers and picks the next screen. Cloud data decides when available: empty data
 * opens FirstTimeScreen, any other data opens GameScreen. Otherwise both stored names must be
 * non-empty to go to GameScreen.
 */
package com.quanetro.pocket_life.screens;

import static com.quanetro.pocket_life.PocketLife.SCALE_X;
import static com.quanetro.pocket_life.PocketLife.SCALE_Y;
import static com.quanetro.pocket_life.PocketLife.dict;
import static com.quanetro.pocket_life.PocketLife.googleLoginHandler;
import static com.quanetro.pocket_life.PocketLife.googleSavedGamesHandler;
import static com.quanetro.pocket_life.PocketLife.saveFile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.icypanel.IcyPanel_Fonts;
import com.quanetro.pocket_life.icypanel.IcyPanel_TextureManager;

public class LoadingScreen implements Screen {

	private PocketLife pocketLife;

	/**
	 * Advances 5 per second. Its integer part picks the highlighted ball (0 to 3), 4 highlights
	 * none, and it wraps once that part exceeds 4, so one cycle lasts about a second.
	 */
	private float currentBall;
	private Sprite loadingBall;
	/**
	 * Starting above 1 holds the logo at full opacity for the first 0.25 s of the fade (1.5
	 * falling to 1 at 2 per second).
	 */
	private float alpha = 1.5f;
	private Image logo;
	private SpriteBatch batch;
	private AssetManager assetManager;

    private float loadingTimer;
	
	private String loadingMessage = "Loading game files...";
	private Color loadingMessageColor = Color.WHITE;

	public LoadingScreen(PocketLife pocketLife) {

		this.pocketLife = pocketLife;

		// Fonts must exist before render draws the status message.
		Fonts.init();
        IcyPanel_Fonts.init();
		
		assetManager = new AssetManager();
		
		// load only queues; the files are read as render calls update.
		assetManager.load("PocketLifeSkin.atlas", TextureAtlas.class);
		
		assetManager.load("sounds/hurt.ogg", Sound.class);
		
		assetManager.load("sounds/spin.ogg", Sound.class);
		assetManager.load("sounds/spinfin.ogg", Sound.class);
		
		assetManager.load("sounds/click.ogg", Sound.class);

        assetManager.load("icypanel/icypanel_skin.atlas", TextureAtlas.class);

		Texture texture = new Texture(Gdx.files.internal("graphics/logo.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		logo = new Image(texture);
		loadingBall = new Sprite(new Texture(Gdx.files.internal("graphics/loadingBall.png")));

		logo.setScale(SCALE_Y, SCALE_Y);
		logo.setOrigin(logo.getWidth()/2, logo.getHeight()/2);
		
		loadingBall.setScale(SCALE_Y, SCALE_Y);
		loadingBall.setOrigin(loadingBall.getWidth()/2, loadingBall.getHeight()/2);
		
		loadingMessage = dict.get("loading_game_files");

		// Centres the logo, then raises it by half a ball's height.
		logo.setPosition(Gdx.graphics.getWidth()/2 - logo.getOriginX(), Gdx.graphics.getHeight()/2 - logo.getOriginY() + loadingBall.getOriginY());
	}

	@Override
	public void show() {
		batch = new SpriteBatch();
	}

	@Override
	public void render(float delta) {
		
		batch.begin();
		
		logo.act(delta);
		logo.draw(batch, 1f);
		
		currentBall += 5f * delta;
		
		for (int i = 0; i < 4; i++) {
			if ((int) currentBall == i) {
				loadingBall.setColor(Color.WHITE);
				// The clamp keeps balls at their dim level until the fade drops alpha below 0.15
				// or 0.25.
				loadingBall.setAlpha(Math.min(Math.max(alpha, 0), 0.15f));
			} else {
				loadingBall.setColor(Color.BLACK);
				loadingBall.setAlpha(Math.min(Math.max(alpha, 0), 0.25f));
			}
			
			// Ball i sits (1.5*i - 2) scaled widths from the screen centre. With width 20 and
			// scale 1, the offsets are -40, -10, 20 and 50 before the origin is subtracted,
			// placing the row below the logo.
			loadingBall.setPosition(Gdx.graphics.getWidth()/2 - loadingBall.getWidth()*loadingBall.getScaleY()*(4-i)/2 - loadingBall.getOriginX() + (i*loadingBall.getWidth()*loadingBall.getScaleY()), Gdx.graphics.getHeight()/2 - logo.getHeight()*logo.getScaleY()/1.25f);
			loadingBall.draw(batch);
		}
		
		if ((int) currentBall > 4)
			currentBall = 0;
		
		Fonts.OpenSans_Bold_24.setColor(loadingMessageColor.r, loadingMessageColor.g, loadingMessageColor.b, alpha);
		Fonts.OpenSans_Bold_24.draw(batch, loadingMessage, Gdx.graphics.getWidth()/2, SCALE_Y*85, 0, Align.center, false);
		// The shared font's colour is reset so other users don't inherit the fade alpha.
		Fonts.OpenSans_Bold_24.setColor(Color.WHITE);
		
		batch.end();
		
        // update returns true only when every queued asset has finished loading.
        if (assetManager.update()) {

            // While signed in, each frame returns early as long as no cloud data has arrived,
            // until 2.5 s have accumulated; after that the code continues regardless.
            if (googleSavedGamesHandler != null && googleLoginHandler != null)
                 if (googleLoginHandler.iAmLoggedIn()) {
                     loadingMessage = dict.get("synchronizing_google_data");
                     loadingTimer += delta;
                     if (loadingTimer < 2.5f) {
						 System.out.println("ABCCC : " + googleSavedGamesHandler.loadDataOnGoogleAccount());
						 if (googleSavedGamesHandler.loadDataOnGoogleAccount() == null)
                            return;
					 }
                 }
			
			logo.getColor().a = Math.min(alpha, 1f);
			
			// Alpha falls 2 per second, so the fade from 1.5 lasts 0.75 s, with one early return
			// per frame.
			if (alpha > 0f) {
				alpha -= delta*2f;
				alpha = Math.max(alpha, 0f);
				return;
			}
			
			// Texture managers are initialised only after assets are loaded and the fade is done.
			TextureManager.init(assetManager, logo);

			IcyPanel_TextureManager.init(assetManager, SCALE_X, SCALE_Y);

			if (PocketLife.googleSavedGamesHandler != null && PocketLife.googleLoginHandler != null)
				if (PocketLife.googleLoginHandler.iAmLoggedIn() && PocketLife.googleSavedGamesHandler.loadDataOnGoogleAccount() != null) {
					if (PocketLife.googleSavedGamesHandler.loadDataOnGoogleAccount().isEmpty())
						pocketLife.setScreen(new FirstTimeScreen(logo, pocketLife));
					else
						pocketLife.setScreen(new GameScreen(pocketLife));
					return;
				}
			
			if (!saveFile.getString("first_name").isEmpty() && !saveFile.getString("last_name").isEmpty())
				pocketLife.setScreen(new GameScreen(pocketLife));
			else
				pocketLife.setScreen(new FirstTimeScreen(logo, pocketLife));
		}

	}	

	@Override
	public void resize(int width, int height) {
		// Resets the batch to pixel coordinates and reapplies scale and centre origins.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
		logo.setScale(SCALE_Y, SCALE_Y);
		logo.setOrigin(logo.getWidth()/2, logo.getHeight()/2);
		
		loadingBall.setScale(SCALE_Y, SCALE_Y);
		loadingBall.setOrigin(loadingBall.getWidth()/2, loadingBall.getHeight()/2);
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {
		// Frees the batch created in show and the ball texture.
		batch.dispose();
		loadingBall.getTexture().dispose();
	}

	@Override
	public void dispose() {
		
	}

}
