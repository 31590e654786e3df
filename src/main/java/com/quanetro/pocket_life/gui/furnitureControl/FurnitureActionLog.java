/*
 * Lays out a furniture log entry as a table row. The first cell holds an icon scaled to 40 *
 * SCALE_Y high. Next to it, a nested table shows a wrapped title above a sub text and a
 * right-aligned text. The setters swap the icon actor or rewrite the three labels in place,
 * without rebuilding the row.
 */
package com.quanetro.pocket_life.gui.furnitureControl;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class FurnitureActionLog extends Table
{
	private Image icon;
	private String title, subText, rightText;
	private Label titleLabel, subTextLabel, rightTextLabel;

	public FurnitureActionLog(Image icon, String title, String subText, String rightText)
	{
		this.icon = icon;
		this.title = title;
		this.subText = subText;
		this.rightText = rightText;

		setBackground(TextureManager.furnitureControlLog);

		// Uses a height-based scale, so a 20x20 icon with SCALE_Y 1 gets scale 2 and shows at
		// 40x40.
		float scale = PocketLife.SCALE_Y * 40 / icon.getHeight();
		add(new Image(icon.getDrawable())).size(icon.getWidth() * scale, icon.getHeight() * scale).left();

		Table table = new Table();
		titleLabel = new Label(title, TextureManager.label_14_semiBold);
		titleLabel.setWrap(true);
		titleLabel.setWidth(PocketLife.SCALE_Y * 50);
		table.add(titleLabel).left().width(PocketLife.SCALE_Y * 75);
		table.row();

		subTextLabel = new Label(subText, TextureManager.label_14);
		table.add(subTextLabel).left();

		rightTextLabel = new Label(rightText, TextureManager.label_14);
		// The right padding adds the label's width as measured at construction. Later setText
		// calls do not change it.
		table.add(rightTextLabel).right().padRight(PocketLife.SCALE_Y * 3 + rightTextLabel.getWidth());
		add(table).left().padLeft(PocketLife.SCALE_Y * 6).padTop(PocketLife.SCALE_Y * 3).padBottom(PocketLife.SCALE_Y * 3);

	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	/**
	 * Replaces the actor of cell 0, which is the icon cell because the icon was added first. The
	 * passed image is copied into a new actor and tinted with the given color.
	 */
	public void setImage(Image image, Color color)
	{
		Image newImage = new Image(image.getDrawable());
		newImage.setColor(color);
		((Cell) getCells().get(0)).setActor(newImage);
	}

	public void setImage(Image image)
	{
		((Cell) getCells().get(0)).setActor(new Image(image.getDrawable()));
	}

	public void setText(String title, String subText, String rightText)
	{
		this.title = title;
		this.subText = subText;
		this.rightText = rightText;
		titleLabel.setText(title);
		subTextLabel.setText(subText);
		rightTextLabel.setText(rightText);
	}
}
