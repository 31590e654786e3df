/*
 * Builds the stocks page from the stock lists on PocketLife.user. It shows the current price
 * changes three per row, the time until the next price change, and the fortune pig's forecast two
 * per row with a disclaimer. Everything is read once in the constructor; nothing in the class
 * rebuilds the rows or the time label afterwards.
 */
package com.quanetro.pocket_life.gui.newspaper;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.network.stocks.StockItem;

public class NewspaperPrices extends Newspaper {

	/**
	 * Set once in the constructor; act only delegates, so the time shown stays as computed at
	 * opening.
	 */
	private Label label_timereset;

	/**
	 * table_parent is assigned after construction; the inherited close button reads it only when
	 * clicked.
	 */
	public NewspaperPrices( Table table_parent )
	{
		this( false );
		this.table_parent = table_parent;
	}

	public NewspaperPrices( boolean background )
	{
		super( (PocketLife.dict.get("stocks")).toUpperCase(), background );

		// Both user calls run before either stock list is read, and the watched flag is set each
		// time the page is built.
		PocketLife.user.checkStockChange();
		PocketLife.user.setPrices_stocks_watched(true);

		Label label_title = new Label( PocketLife.dict.get("shop_prices_changes"), TextureManager.label_18 );
		label_title.setColor( FlatColors.NEWSPAPER );
		table_hold.add(label_title);

		Table table_changes = new Table();
		table_changes.clear();

		for( int i = 0; i < PocketLife.user.getStockItems().size(); i++ )
		{
			StockItem item = PocketLife.user.getStockItems().get( i );
			Table row_table = new Table();

			// Item images are indexed by item id - 1, so every stock item id must be at least 1
			// and within the image list.
			Image image = new Image(TextureManager.items_images.get( item.item.id-1 ).getDrawable());
			image.setColor( TextureManager.items_images.get( item.item.id-1 ).getColor() );
			Table icon_table = new Table();
			// Fits the icon to 28 scaled units high with its aspect ratio kept, inside a 43-unit
			// cell whose centre is the transform origin.
			float scale = (PocketLife.SCALE_Y * 28) / image.getHeight();
			icon_table.add( image ).size( image.getWidth() * scale, image.getHeight() * scale ).pad(PocketLife.SCALE_Y * 5);
			icon_table.setBackground( TextureManager.newspaperIconBg );
			icon_table.setTransform( true );
			icon_table.setOrigin( (PocketLife.SCALE_Y * 43)/2, (PocketLife.SCALE_Y * 43)/2 );
			row_table.add(icon_table).size( PocketLife.SCALE_Y * 43 ).pad( PocketLife.SCALE_Y * 2 );

			Label label_is = new Label( " "+PocketLife.dict.get("is")+" ", TextureManager.label_14 );
			label_is.setColor( Color.BLACK );
			row_table.add(label_is);

			Drawable chartDown = TextureManager.chartDown;
			// The up chart is used only for a strictly positive change; zero shows the down chart
			// and the red percentage.
			if( item.change > 0 )
				chartDown = TextureManager.chartUp;

			row_table.add( new Image( chartDown )).size( PocketLife.SCALE_Y * 24 ).pad( PocketLife.SCALE_Y * 3 );

			Label label_by = new Label( " "+PocketLife.dict.get("by")+" ", TextureManager.label_14 );
			// Hides the word when the padded translation is longer than 5 characters: " by " (4)
			// is kept, while a four-letter word padded to 6 characters is dropped.
			if( label_by.getText().length > 5 )
				label_by.setText("");

			label_by.setColor( Color.BLACK );
			row_table.add(label_by);

			// The change is a fraction shown as a whole percent, truncated toward zero: 0.157
			// gives 15% and -0.049 gives -4%.
			Label label_percent = new Label( (int)(item.change*100)+"%", TextureManager.label_14 );
			if( item.change > 0 )
				label_percent.setColor( FlatColors.GREEN );
			else
				label_percent.setColor( FlatColors.RED );
			row_table.add(label_percent);

			// An empty expanding cell pushes the row's content to the left.
			row_table.add().expandX().left();

			table_changes.add(row_table).pad( PocketLife.SCALE_Y * 5 ).width( PocketLife.SCALE_Y * 155 ).height( PocketLife.SCALE_Y * 48 );

			// Breaks the grid after every third row, so seven items give rows of 3, 3 and 1.
			if( (i+1)%3 == 0 )
				table_changes.row();
		}

		table_hold.row();
		table_hold.add(table_changes);

		table_hold.row();
		// Seconds until the next stock change, from the user's millisecond timestamp minus now.
		label_timereset = new Label(PocketLife.dict.get("next_price_change_after")+" "+PocketLife.getTimeFromTimestamp((PocketLife.user.getNext_stock_change_timestamp() - System.currentTimeMillis())/1000, true), TextureManager.label_14 );
		label_timereset.setColor( FlatColors.NEWSPAPER );
		label_timereset.setAlignment( Align.center );
		table_hold.add(label_timereset);

		Table table_fortune = new Table();
		table_fortune.add( new Image(TextureManager.fortunePig) ).size( PocketLife.SCALE_Y * 148, PocketLife.SCALE_Y * 112 ).padRight( PocketLife.SCALE_Y * 20 );

		Label label_fortune_says = new Label(PocketLife.dict.get("fortune_pig_says_that_the_next_price_change_will_be")+":", TextureManager.label_14 );
		label_fortune_says.setColor( FlatColors.NEWSPAPER );
		label_fortune_says.setWrap( true );

		Table table_fortune_text = new Table();
		table_fortune_text.add( label_fortune_says ).expandX().fillX();

		Table table_fortune_items = new Table();
		table_fortune_items.clear();

		for( int i = 0; i < PocketLife.user.getFortuneStockItems().size(); i++ )
		{
			StockItem item = PocketLife.user.getFortuneStockItems().get( i );
			Table row_table = new Table();

			Image image = new Image(TextureManager.items_images.get( item.item.id-1 ).getDrawable());
			image.setColor( TextureManager.items_images.get( item.item.id-1 ).getColor() );
			Table icon_table = new Table();
			float scale = (PocketLife.SCALE_Y * 28) / image.getHeight();
			icon_table.add( image ).size( image.getWidth() * scale, image.getHeight() * scale ).pad(PocketLife.SCALE_Y * 5);
			icon_table.setBackground( TextureManager.newspaperIconBg );
			icon_table.setTransform( true );
			icon_table.setOrigin( (PocketLife.SCALE_Y * 43)/2, (PocketLife.SCALE_Y * 43)/2 );
			row_table.add(icon_table).size( PocketLife.SCALE_Y * 43 ).pad( PocketLife.SCALE_Y * 2 );

			// The forecast rows use fixed " is " and " by " strings, and the "by" label is always
			// shown.
			Label label_is = new Label( " is ", TextureManager.label_14 );
			label_is.setColor( Color.BLACK );
			row_table.add(label_is);

			Drawable chartDown = TextureManager.chartDown;
			if( item.change > 0 )
				chartDown = TextureManager.chartUp;

			row_table.add( new Image( chartDown )).size( PocketLife.SCALE_Y * 24 ).pad( PocketLife.SCALE_Y * 3 );

			Label label_by = new Label( " by ", TextureManager.label_14 );
			label_by.setColor( Color.BLACK );
			row_table.add(label_by);

			Label label_percent = new Label( (int)(item.change*100)+"%", TextureManager.label_14 );
			if( item.change > 0 )
				label_percent.setColor( FlatColors.GREEN );
			else
				label_percent.setColor( FlatColors.RED );
			row_table.add(label_percent);

			row_table.add().expandX().left();

			table_fortune_items.add(row_table).pad( PocketLife.SCALE_Y * 5 ).width( PocketLife.SCALE_Y * 150 ).height( PocketLife.SCALE_Y * 48 );

			// The forecast grid breaks after every second item.
			if( (i+1)%2 == 0 )
				table_fortune_items.row();
		}

		table_fortune_text.row();
		table_fortune_text.add(table_fortune_items);

		Label label_disclaimer = new Label("'" + PocketLife.dict.get("fortune_pig_is_not_always_correct") + "!'",TextureManager.label_14_semiBold);
		label_disclaimer.setColor(Color.RED);

		table_fortune_text.row();
		table_fortune_text.add(label_disclaimer);

		table_fortune.add( table_fortune_text );

		table_hold.row();
		// The forecast block takes the remaining space under the time label.
		table_hold.add(table_fortune).expand().padBottom( PocketLife.SCALE_Y * 10 ).padTop( PocketLife.SCALE_Y * 20 );
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
