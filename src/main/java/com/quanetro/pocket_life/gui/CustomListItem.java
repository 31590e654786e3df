/*
 * A transparent button that draws a list row itself: an icon on the left, a bold title over
 * subtext, optional right-aligned green top text and green or red bottom text, a line along the
 * bottom edge, an optional up or down chart badge on the icon, and a highlight when checked. The
 * texts come from the constructors and setters and are read only in draw, which places everything
 * from the actor's bounds and SCALE_Y. The fonts are shared static objects, so draw changes their
 * alpha and color and restores them after use.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class CustomListItem extends Button {

	/**
	 * The right column texts are drawn only when non-null and non-empty.
	 */
	private String title, righttop, rightbottom, subtext;
	private Vector2 imageSize;
	private Image icon, stockImage;
	/**
	 * Picks the bottom-right color: green when true, red otherwise.
	 */
	private boolean suitable;
	private Sprite line;
	/**
	 * Its sign picks the chart badge: positive up, negative down, zero none.
	 */
	private int stockChange;

	public CustomListItem(String title, String subtext, Image icon, int stockChange) {
		this.title = title;
		this.subtext = subtext;
		this.stockChange = stockChange;

		if (stockChange != 0) {
			if (stockChange > 0)
				stockImage = new Image(TextureManager.chartUp);
			else
				stockImage = new Image(TextureManager.chartDown);
			stockImage.setSize(24 * PocketLife.SCALE_Y, 24 * PocketLife.SCALE_Y);
		}

		setStyle(new ButtonStyle(TextureManager.trans, TextureManager.trans, TextureManager.trans));

		// Starts fully transparent; the parts drawn by hand use parentAlpha, not this actor's
		// alpha.
		getColor().a = 0;

		this.icon = icon;
		// Scales the icon to 40 × SCALE_Y high, keeping its aspect ratio; a 20×10 icon at SCALE_Y
		// 1 becomes 80×40.
		float scale = (40 * PocketLife.SCALE_Y) / icon.getHeight();
		imageSize = new Vector2(icon.getWidth() * scale, icon.getHeight() * scale);

		suitable = false;
		line = TextureManager.line;
	}

	public CustomListItem(String title, String subtext, Image icon) {
		this.title = title;
		this.subtext = subtext;
		setStyle(new ButtonStyle(TextureManager.trans, TextureManager.trans, TextureManager.trans));

		getColor().a = 0;

		this.icon = icon;
		float scale = (40 * PocketLife.SCALE_Y) / icon.getHeight();
		imageSize = new Vector2(icon.getWidth() * scale, icon.getHeight() * scale);

		suitable = false;
		line = TextureManager.line;
	}

	public CustomListItem(String title, String subtext, String righttop, String rightbottom, Image icon) {
		this(title, subtext, icon);

		this.righttop = righttop;
		this.rightbottom = rightbottom;

		// suitable is still false here, so the given rightbottom is replaced by the not-suitable
		// text until setSuitable is called.
		if (suitable)
			this.rightbottom = PocketLife.dict.get("suitable");
		else
			this.rightbottom = PocketLife.dict.get("not_suitable");

		line = TextureManager.line;
	}

	/**
	 * Lets the caller choose the separator sprite; passing TextureManager.linesolid moves the icon
	 * and text to the left.
	 */
	public CustomListItem(String title, String subtext, String righttop, String rightbottom, Image icon, Sprite line) {
		this(title, subtext, icon);
		this.line = line;
		this.righttop = righttop;
		this.rightbottom = rightbottom;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		icon.setSize(imageSize.x, imageSize.y);

		// Centres the icon 40 × SCALE_Y × 1.68 from the left edge (67.2 at SCALE_Y 1), or 50.4
		// with the solid line.
		icon.setPosition(
				getX() + (line == TextureManager.linesolid ? 30 : 40) * PocketLife.SCALE_Y * 1.68f - icon.getWidth() / 2,
				getY() + icon.getHeight() / 2.40f);

		icon.draw(batch, parentAlpha);

		line.setAlpha(parentAlpha);
		line.setPosition(getX(), getY());
		// Stretched across the full width, 2 pixels high.
		line.setSize(getWidth(), 2);
		line.draw(batch);

		// Only alpha is changed on these shared fonts, and it is set back to 1 after drawing.
		Fonts.OpenSans_Bold_18.getColor().a = parentAlpha;
		Fonts.OpenSans_SemiBold_14.getColor().a = parentAlpha;

		// Text starts 96 × SCALE_Y from the left, or 84 with the solid line.
		Fonts.OpenSans_Bold_18.draw(batch, title,
				getX() + (line == TextureManager.linesolid ? 35 : 40) * PocketLife.SCALE_Y * 2.4f,
				getY() + icon.getHeight() * 1.30f);

		Fonts.OpenSans_SemiBold_14.draw(batch, subtext,
				getX() + (line == TextureManager.linesolid ? 35 : 40) * PocketLife.SCALE_Y * 2.4f,
				getY() + icon.getHeight() * 0.8f);

		if (rightbottom != null && !rightbottom.isEmpty()) {
			Fonts.OpenSans_Bold_14.getColor().a = parentAlpha;
			if (suitable)
				Fonts.OpenSans_Bold_14.setColor(FlatColors.GREEN.r, FlatColors.GREEN.g, FlatColors.GREEN.b,
						parentAlpha);
			else
				Fonts.OpenSans_Bold_14.setColor(FlatColors.RED.r, FlatColors.RED.g, FlatColors.RED.b, parentAlpha);
			// A target width of 0 with right alignment ends the text at 94% of the row width.
			Fonts.OpenSans_Bold_14.draw(batch, rightbottom, getX() + getWidth() * .94f,
					getY() + icon.getHeight() * 0.80f, 0, Align.right, false);
			// Restores the shared font to opaque white for other users.
			Fonts.OpenSans_Bold_14.getColor().a = 1.0f;
			Fonts.OpenSans_Bold_14.setColor(Color.WHITE);
		}

		if (righttop != null && !righttop.isEmpty()) {
			Fonts.OpenSans_SemiBold_14.setColor(FlatColors.GREEN.r, FlatColors.GREEN.g, FlatColors.GREEN.b,
					parentAlpha);
			Fonts.OpenSans_SemiBold_14.draw(batch, righttop, getX() + getWidth() * .94f,
					getY() + icon.getHeight() * 1.29f, 0, Align.right, false);
			Fonts.OpenSans_SemiBold_14.setColor(Color.WHITE);
		}

		Fonts.OpenSans_Bold_18.getColor().a = 1.0f;
		Fonts.OpenSans_SemiBold_14.getColor().a = 1.0f;

		// The badge is centred on the icon's top-left corner.
		if (stockImage != null) {
			stockImage.setPosition(icon.getX() - stockImage.getWidth() / 2,
					icon.getY() + icon.getHeight() - stockImage.getHeight() / 2);
			stockImage.draw(batch, parentAlpha);
		}

		// The highlight is drawn last, so it covers the whole row.
		if (isChecked()) {
			TextureManager.listselected.setPosition(getX(), getY());
			TextureManager.listselected.setSize(getWidth(), getHeight());
			TextureManager.listselected.draw(batch, parentAlpha);
		}
	}

	/**
	 * Also overwrites rightbottom with the matching dictionary text, discarding any custom value.
	 */
	public void setSuitable(boolean suitable) {
		this.suitable = suitable;
		if (suitable)
			rightbottom = PocketLife.dict.get("suitable");
		else
			rightbottom = PocketLife.dict.get("not_suitable");
	}

	public boolean isSuitable() {
		return suitable;
	}

	public String getTitle() {
		return title;
	}

	public String getRighttop() {
		return righttop;
	}

	public void setRighttop(String righttop) {
		this.righttop = righttop;
	}

	public String getRightbottom() {
		return rightbottom;
	}

	public void setRightbottom(String rightbottom) {
		this.rightbottom = rightbottom;
	}

	public String getSubtext() {
		return subtext;
	}

	public void setSubtext(String subtext) {
		this.subtext = subtext;
	}

	public Image getIcon() {
		return icon;
	}
}
