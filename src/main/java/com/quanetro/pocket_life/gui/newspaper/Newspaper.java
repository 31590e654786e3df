/*
 * Builds a base newspaper page: a table the size of the startup screen, optionally over a backdrop
 * drawable, holding a framed panel with a close button, a slightly tilted title and an empty
 * table_hold for subclasses to fill. The background flag picks how the close button acts. With a
 * backdrop the page animates itself away through close(). Without one it fades out and removes
 * table_parent, if that field is set.
 */
package com.quanetro.pocket_life.gui.newspaper;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public abstract class Newspaper extends Table {


	public Table table_parent, table_inside, table_hold;

	public Newspaper( String title, Table table_parent )
	{
		// The click handler reads the field table_parent when clicked, so assigning it after the
		// chained constructor still takes effect.
		this( title, false );
		this.table_parent = table_parent;
	}

	public Newspaper( String title, boolean background )
	{
		setSize( PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT );

		if( background )
			setBackground( TextureManager.transTexture );

		table_inside = new Table();
		table_inside.setBackground( TextureManager.newspaperBg );

		Button button = new Button(TextureManager.newspaperClose);
		button.setTransform( true );
		button.getColor().a = 0f;
		button.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// Without a backdrop and with table_parent null, a click does nothing beyond the
				// default ClickListener handling.
				if( background )
					close();
				else
					if( table_parent != null )
						table_parent.addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {
							@Override
							public void run() {
								table_parent.clear();
								table_parent.remove();
							}
						})));

				super.clicked(event, x, y);
			}
		});

		table_inside.add(button).size( PocketLife.SCALE_Y * 56 ).expandX().right().pad(PocketLife.SCALE_Y * 28);

		table_inside.row();

		Table table_title = new Table();

		Label label_title = new Label( title, TextureManager.label_48 );
		label_title.setColor( FlatColors.NEWSPAPER );

		table_title.add(label_title);
		table_title.setTransform( true );
		// The rotation only shows because transform was enabled just above; scene2d groups ignore
		// rotation without it.
		table_title.setRotation( 2f );

		// The negative top and left padding pull the tilted title up into the close button's row.
		table_inside.add(table_title).expandX().top().padTop(PocketLife.SCALE_Y * -48).padLeft( PocketLife.SCALE_Y * -20 );

		table_hold = new Table();

		table_inside.row();

		table_inside.add(table_hold).expand().fill().pad( PocketLife.SCALE_Y * 30 ).padTop( PocketLife.SCALE_Y * 22 );

		add(table_inside).size( PocketLife.SCALE_Y * 571, PocketLife.SCALE_Y * 523 );
	}

	public void close()
	{
		table_inside.setTransform( true );
		table_inside.addAction(Actions.moveBy(0, -PocketLife.STARTUP_HEIGHT/2, 0.4f, Interpolation.linear));
		// The fade ends at 0.3 s, before the 0.4 s slide ends, and the page is removed at that
		// point, fully transparent.
		addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
			@Override
			public void run() {
				remove();
			}
		})));
	}
	
	/**
	 * Lets anonymous inner classes reach the page, since plain this there names the inner object.
	 */
	public Newspaper getThis() {
		return this;
	}
}
