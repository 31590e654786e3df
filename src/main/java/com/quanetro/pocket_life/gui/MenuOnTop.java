/*
 * Base for full-screen menu overlays: a transformed table sized to the startup screen. It holds a
 * header row with an icon, title and subtitle, and below it a content table exposed through
 * getContent. On creation the overlay and its content fade in over one second. Unless centred, the
 * header also slides 40*SCALE_Y left. destroy slides the header back and fades out, then rem
 * removes the overlay and resets Menu.menuOnTop and PocketLife.inDiamondSection. The constructor
 * also calls GameScreen.showTutorial.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

public abstract class MenuOnTop extends Table {

	private Table content;
	private Table header;
	private Label subLabel;
	private ImageButton.ImageButtonStyle btn;
	private String subtext;
	private String title;
	private int headerAlign;

	public MenuOnTop(String title, String subtext, ImageButton.ImageButtonStyle style) {
		this(title, subtext, style, false, Align.left);
	}

	public MenuOnTop(String title, String subtext, ImageButton.ImageButtonStyle style, int headerAlign) {
		this(title, subtext, style, false, headerAlign);
	}

	/**
	 * With heightOnly the content gets only a 520*SCALE_Y height. Otherwise it is a 520*SCALE_Y
	 * square, left-aligned with 145*SCALE_Y padding.
	 */
	public MenuOnTop(String title, String subtext, ImageButton.ImageButtonStyle btn, boolean heightOnly, int headerAlign) {
		this.title = title;
		this.subtext = subtext;
		this.btn = btn;
		this.headerAlign = headerAlign;
		setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);

		setTransform(true);

		content = new Table();
		content.setTransform(true);

		// Alpha is zeroed first so the fade-in starts from transparent.
		getColor().a = 0;
		addAction(Actions.fadeIn(1, Interpolation.fade));

		header();

		row();

		if (heightOnly) {
			add(content).height(PocketLife.SCALE_Y * 520).expand().top();
		} else {
			add(content).size(PocketLife.SCALE_Y * 520, PocketLife.SCALE_Y * 520).expand().left().top().padLeft(145 * PocketLife.SCALE_Y);
		}

		content.getColor().a = 0;
		content.addAction(Actions.fadeIn(1, Interpolation.fade));

		// content becomes touchable only after its fade-in finished
		content.setTouchable(Touchable.disabled);
		content.addAction(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				content.setTouchable(Touchable.enabled);
			}
		})));

		GameScreen.showTutorial();
	}

	/**
	 * Must run before content is added, so the header takes the first row. If title or subtext is
	 * null, the header is built but never added, and subLabel stays null.
	 */
	public void header() {
		header = new Table();

		if (btn != null)
			header.add(new Image(btn.imageUp)).size(PocketLife.SCALE_Y * 40).padLeft(40 * PocketLife.SCALE_Y);
		else
			header.add().size(PocketLife.SCALE_Y * 40).padLeft(40 * PocketLife.SCALE_Y);

		if (title != null && subtext != null) {

			// title + subtitle
			Stack stack = new Stack();

			stack.add(new Label(title, TextureManager.label_48));
			subLabel = new Label(subtext, TextureManager.label_18);
			subLabel.setAlignment(Align.bottomRight);
			stack.add(subLabel);

			header.add(stack).padLeft(8 * PocketLife.SCALE_Y).height(PocketLife.SCALE_Y * 90);

			if (headerAlign == Align.center) {
				add(header).top().padTop(190 * PocketLife.SCALE_Y).padRight(105 * PocketLife.SCALE_Y);
			} else {
				add(header).top().left().padTop(244 * PocketLife.SCALE_Y).padLeft(105 * PocketLife.SCALE_Y);
			}

			header.setTransform(true);
			header.getColor().a = 0;
			if (headerAlign != Align.center) {
				// Once the slide ends, the header is rebuilt with the same icon and text stack but
				// without the 40*SCALE_Y left pad on the icon.
				header.addAction(new SequenceAction(Actions.moveBy(-40 * PocketLife.SCALE_Y, 0, 1, Interpolation.fade), Actions.run(new Runnable() {
					@Override
					public void run() {
						header.clearChildren();
						header.clear();
						if (btn != null)
							header.add(new Image(btn.imageUp)).size(PocketLife.SCALE_Y * 40);
						else
							header.add().size(PocketLife.SCALE_Y * 40);
						header.add(stack).padLeft(8 * PocketLife.SCALE_Y).height(PocketLife.SCALE_Y * 90);
					}
				})));
			}
			header.addAction(Actions.fadeIn(1, Interpolation.fade));
		}
	}

	public void destroy() {
		destroy(0.6f);
	}

	public void destroy(float duration) {
		// The fade lasts 0.1 s longer than the header move, and rem runs only after the fade ends.
		if (headerAlign != Align.center) {
			header.addAction(Actions.moveBy(30 * PocketLife.SCALE_Y, 0, duration, Interpolation.fade));
		}
		addAction(new SequenceAction(Actions.fadeOut(duration + 0.1f, Interpolation.fade), Actions.run(new Runnable() {
			@Override
			public void run() {
				rem();
			}
		})));
	}

	/**
	 * Clears the static Menu.menuOnTop and leaves the table with no children. MenuImageButton
	 * treats either state as free to open another overlay.
	 */
	public void rem() {
		clearListeners();
		clearChildren();
		clear();
		remove();
		Menu.menuOnTop = null;
		PocketLife.inDiamondSection = false;
	}

	public Table getContent() {
		return content;
	}

	public Table getHeader() {
		return header;
	}

	public Label getSubLabel() {
		return subLabel;
	}

	public String getTitle() {
		return title;
	}

}
