/*
 * A scene2d image button that opens one game menu, chosen by the class passed in as object. A
 * click either adds a NewspaperSlideshow to the stage or builds the matching MenuOnTop through
 * createMenuOnTop and hands it to the Menu. A wrapped label under the icon shows the overlay's
 * title. The extra constructors add a badge: a red circle with a count, a red dot for a
 * notification, or a blue pill with the time left until a millisecond timestamp. act refreshes
 * that time every frame and draw paints it. The diamond shop button also draws two particle
 * effects centred on it.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.newspaper.NewspaperSlideshow;
import com.quanetro.pocket_life.screens.GameScreen;

import java.sql.Timestamp;
import java.util.ArrayList;

public class MenuImageButton extends ImageButton {

	/**
	 * Filled only for the diamond shop button. Each frame with particles enabled, draw moves every
	 * effect to the button's centre before drawing it.
	 */
	private ArrayList<PooledEffect> effects = new ArrayList<PooledEffect>();

	private Label text_actor;

	/**
	 * The menu class this button opens, compared against class literals. When it is null the
	 * button gets no title and no click listener.
	 */
	private Object object;

	/**
	 * Count shown in the red badge; zero or less shows no count. show refreshes it for the daily
	 * missions button.
	 */
	private int bubbleNumber;

	/**
	 * Target time in epoch milliseconds; zero or less means no countdown pill is drawn and act
	 * skips the countdown.
	 */
	private long timestamp;

	private Timestamp currentTimestamp;

	private GlyphLayout glyphLayout;

	/**
	 * Whole seconds left until timestamp, computed in act. A target 90,500 ms ahead gives 90, and
	 * the value goes negative once the time has passed.
	 */
	private long secondsBetweenTimestamps;

	/**
	 * Shows the red circle without a number. For the newspaper button, act overwrites it every
	 * frame.
	 */
	private boolean notification;

	public MenuImageButton(ImageButtonStyle style, final Menu menu, Object object) {
		super(style);

		text_actor = new Label("", TextureManager.label_14);
		text_actor.setAlignment(Align.center);
		text_actor.setWrap(true);
		text_actor.setColor(getColor());

		// Starts a new table row, so the label sits below the image cell.
		row();
		add(text_actor).expandX().fill().center().padLeft(24 * PocketLife.SCALE_Y).padRight(24 * PocketLife.SCALE_Y);

		this.object = object;

		// Without transform the Table ignores its scale when drawing, so the click bounce and grow
		// actions would not show.
		setTransform(true);

		getImageCell().size(PocketLife.SCALE_Y * 68);

		setOrigin(getWidth() * PocketLife.SCALE_Y / 2, getHeight() * PocketLife.SCALE_Y / 2);

		align(Align.center);

		if (object != null) {
			if (object.equals(DiamondShopMenu.class)) {
				for (int i = 0; i < 2; i++) {
					// Each of the two effects comes from its own pool and is doubled in size. The
					// position set here is replaced in draw.
					PooledEffect effect = new ParticleEffectPool(TextureManager.enchant_particle_yellow, 1, 3).obtain();
					effect.setPosition(0, 0);
					effect.scaleEffect(2);
					effects.add(effect);
				}
			}

			// The overlay is built with the button, which takes its title, and built again each time
			// it is opened, so it shows the player's current state. Its constructor starts fades and
			// calls showTutorial.
			MenuOnTop menuOnTop = createMenuOnTop();
			if (object.equals(NewspaperSlideshow.class)) {
				text_actor.setText("Newspaper");
			} else if (menuOnTop != null) {
				text_actor.setText(menuOnTop.getTitle());
			}

			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Clicks are ignored while a dialog is up.
					if (GameScreen.dialogPopped()) {
						return;
					}

					// While the user has an action running, a click only plays a bounce. The scale
					// jumps to 1.5 and springs back to 1 over 0.5 s. Clicks during the bounce do
					// nothing because the scale is not 1. Both paths return before super.clicked.
					if (PocketLife.user.getAction() != null) {
						if (getScaleX() == 1) {
							setScale(1.5f);
							addAction(Actions.scaleTo(1.f, 1.f, 0.5f, Interpolation.elasticOut));
							return;
						} else if (getScaleX() != 1) {
							return;
						}
					} else if (menu.getMenuOnTop() == null || menu.getMenuOnTop().getChildren().size == 0) {
						// The button grows and stays disabled until show resets it. The newspaper
						// button stays clickable.
						if (!object.equals(NewspaperSlideshow.class)) {
							addAction(Actions.scaleTo(1.5f, 1.5f, 0.85f, Interpolation.fade));

							setDisabled(true);
							setTouchable(Touchable.disabled);
						}
						if (object.equals(NewspaperSlideshow.class)) {
							GameScreen.stage.addActor(new NewspaperSlideshow(1));
							notification = !PocketLife.user.isPrices_stocks_watched();
						} else {
							MenuOnTop menuOnTop = createMenuOnTop();
							if (menuOnTop != null)
								menu.setMenuOnTop(menuOnTop);
						}
					}
					super.clicked(event, x, y);
				}
			});
		}
	}

	/**
	 * Maps the menu class to a new overlay and passes this button's style, so the overlay header
	 * shows the same icon. Any class not listed, NewspaperSlideshow included, gives null, so the
	 * caller keeps the current title or opens nothing.
	 */
	private MenuOnTop createMenuOnTop() {
		MenuOnTop menuOnTop = null;
		if (object.equals(JobsMenu.class)) {
			menuOnTop = new JobsMenu(PocketLife.dict.get("job_search"), "", getStyle());
		} else if (object.equals(ShopMenu.class)) {
			menuOnTop = new ShopMenu(PocketLife.dict.get("marketplace"), PocketLife.dict.get("buy_everything_you_need") + "  ", getStyle());
		} else if (object.equals(InventoryMenu.class)) {
			menuOnTop = new InventoryMenu(PocketLife.dict.get("inventory"), "", getStyle());
		} else if (object.equals(PropertyMenu.class)) {
			menuOnTop = new PropertyMenu(PocketLife.dict.get("property_listing"), PocketLife.dict.get("manage_your_properties") + "          ", getStyle());
		} else if (object.equals(BankMenu.class)) {
			// The balance is read once here, so the subtitle shows the bank value from when
			// the overlay was built.
			menuOnTop = new BankMenu(PocketLife.dict.get("bank"), PocketLife.dict.get("current_balance") + ": " + PocketLife.user.getBank() + "$", getStyle());
		} else if (object.equals(StudyMenu.class)) {
			menuOnTop = new StudyMenu(PocketLife.dict.get("studying"), "", getStyle());
		} else if (object.equals(DailyMissionsMenu.class)) {
			menuOnTop = new DailyMissionsMenu("Daily Missions", "Complete mission - get reward", getStyle());
		} else if (object.equals(PoliceDMenu.class)) {
			menuOnTop = new PoliceDMenu("Police Department", "don't do the crime if you can't do the time", getStyle());
		} else if (object.equals(HospitalMenu.class)) {
			menuOnTop = new HospitalMenu("Hospital", "Get well today!", getStyle());
		} else if (object.equals(CraftingMenu.class)) {
			menuOnTop = new CraftingMenu("Crafting", "Craft items", getStyle());
		} else if (object.equals(CraftsMenu.class)) {
			menuOnTop = new CraftsMenu("Crafts", "Do all sorts of crafts", getStyle());
		} else if (object.equals(EnchantingMenu.class)) {
			menuOnTop = new EnchantingMenu("Enchanting", "Improve your items bonuses", getStyle());
		} else if (object.equals(QuestsMenu.class)) {
			menuOnTop = new QuestsMenu("Quests", "", getStyle());
		} else if (object.equals(DiamondShopMenu.class)) {
			menuOnTop = new DiamondShopMenu("Diamond shop", "", getStyle());
		} else if (object.equals(StocksMenu.class)) {
			menuOnTop = new StocksMenu("Stocks market", "Buy and sell shares", getStyle());
		} else if (object.equals(CasinoMenu.class)) {
			menuOnTop = new CasinoMenu("Casino", "", getStyle());
		} else if (object.equals(FriendsMenu.class)) {
			menuOnTop = new FriendsMenu("Friends & Trading", "", getStyle());
		}
		return menuOnTop;
	}

	/**
	 * The layout starts with the raw timestamp text only so it exists. act replaces that text with
	 * the formatted time left before each draw.
	 */
	public MenuImageButton(ImageButtonStyle style, final Menu menu, Object object, long timestamp) {
		this(style, menu, object);
		this.timestamp = timestamp;
		currentTimestamp = new Timestamp(System.currentTimeMillis());
		glyphLayout = new GlyphLayout(Fonts.OpenSans_Bold_18, this.timestamp + " hr");
	}

	public MenuImageButton(ImageButtonStyle style, final Menu menu, Object object, int bubbleNumber) {
		this(style, menu, object);
		this.bubbleNumber = bubbleNumber;
	}

	public MenuImageButton(ImageButtonStyle style, final Menu menu, Object object, boolean notification) {
		this(style, menu, object);
		this.notification = notification;
	}

	/**
	 * Keeps the label tinted with the button. The constructor copies the colour only once.
	 */
	public void setColor(Color color) {
		super.setColor(color);
		text_actor.setColor(color);
	}

	/**
	 * Fades out and blocks input; show reverses both.
	 */
	public void hide() {
		addAction(Actions.fadeOut(0.6f, Interpolation.fade));
		setDisabled(true);
		setTouchable(Touchable.disabled);
	}

	public void show() {
		setDisabled(false);
		setTouchable(Touchable.enabled);
		addAction(Actions.fadeIn(1f, Interpolation.fade));
		// Returns a button enlarged by a click to normal size.
		if (getScaleX() > 0) {
			addAction(Actions.scaleTo(1, 1, 0.85f, Interpolation.fade));
		}
		if (object == DailyMissionsMenu.class) {
			bubbleNumber = PocketLife.user.getAmountDailyMissionsIncompleted();
		}
	}

	public void act(float delta) {
		if (timestamp > 0) {
			// Reuses one Timestamp object instead of creating one per frame. The layout is
			// re-measured so draw can size the pill to the current text.
			currentTimestamp.setTime(System.currentTimeMillis());
			secondsBetweenTimestamps = (timestamp - currentTimestamp.getTime()) / 1000;
			glyphLayout.setText(Fonts.OpenSans_Bold_18, PocketLife.getTimeFromTimestamp(secondsBetweenTimestamps));
		}
		if (object == NewspaperSlideshow.class)
			notification = !PocketLife.user.isPrices_stocks_watched();
		super.act(delta);
	}

	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The 32*SCALE_Y circle sits inside the bottom-right corner. With SCALE_Y 1 and width 100
		// it starts at getX()+60.96, which is 100−1.22·32, and 7.04 above the bottom.
		if (bubbleNumber > 0 || notification) {
			TextureManager.redcircle.setAlpha(this.getColor().a);
			TextureManager.redcircle.setSize(PocketLife.SCALE_Y * 32, PocketLife.SCALE_Y * 32);
			TextureManager.redcircle.setPosition(getX() + getWidth() - TextureManager.redcircle.getWidth() * 1.22f, getY() + TextureManager.redcircle.getHeight() * 0.22f);
			TextureManager.redcircle.draw(batch, this.getColor().a);
			if (bubbleNumber > 0) {
				// The font is shared, so its alpha follows the button's fade and is put back to 1
				// afterwards, leaving other text at full opacity.
				Fonts.OpenSans_SemiBold_24.getColor().a = this.getColor().a;
				if (batch != null && TextureManager.redcircle != null && Fonts.OpenSans_SemiBold_24 != null) {
					BitmapFont font = Fonts.OpenSans_SemiBold_24;
					font.draw(batch, "" + bubbleNumber, TextureManager.redcircle.getX(), TextureManager.redcircle.getY() + TextureManager.redcircle.getHeight() * 0.71f,
							TextureManager.redcircle.getWidth(), Align.center, false);
				}
				Fonts.OpenSans_SemiBold_24.getColor().a = 1;
			}
		}
		if (timestamp > 0) {
			NinePatchDrawable bluecircle = TextureManager.bluecircle;
			// The pill is the text width plus 20*SCALE_Y wide, centred 0.65 circle widths left of
			// the right edge. The red circle's size sets this position even when no red badge is
			// drawn.
			bluecircle.draw(batch, getX() + getWidth() - TextureManager.redcircle.getWidth() * 0.65f - (glyphLayout.width + PocketLife.SCALE_Y * 20) / 2, getY() + TextureManager.redcircle.getHeight() * 0.22f, glyphLayout.width + PocketLife.SCALE_Y * 20, PocketLife.SCALE_Y * 32);
			Fonts.OpenSans_Bold_18.setColor(Color.WHITE);
			Fonts.OpenSans_Bold_18.getColor().a = this.getColor().a;
			if (batch != null && TextureManager.redcircle != null && Fonts.OpenSans_SemiBold_24 != null && glyphLayout != null) {
				BitmapFont font = Fonts.OpenSans_Bold_18;
				font.draw(batch, PocketLife.getTimeFromTimestamp(secondsBetweenTimestamps), getX() + getWidth() - TextureManager.redcircle.getWidth() * 0.65f - glyphLayout.width / 2, getY() + TextureManager.redcircle.getHeight() * 0.22f + PocketLife.SCALE_Y * 32 / 2 + glyphLayout.height / 2, glyphLayout.width, Align.center, false);
			}
			Fonts.OpenSans_Bold_18.getColor().a = 1;
		}

		// draw gets no frame delta, so the effects advance by the graphics delta.
		if (PocketLife.OPTION_PARTICLES) {
			for (int i = 0; i < effects.size(); i++) {
				PooledEffect effect = effects.get(i);
				effect.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
				effect.draw(batch, Gdx.graphics.getDeltaTime());
			}
		}
	}
}
