/*
 * Builds the competition page: last week's winner, the current top five, this week's prizes and a
 * countdown to the end of the competition. The constructor lays out placeholder widgets and sends
 * three HTTP requests. The answer to get_current_competition sends a fourth request for the
 * leaderboard, with the score column chosen by competition type. Network callbacks run off the
 * render thread, so every change to the scene is posted back through Gdx.app.postRunnable. The
 * current competition's id and end time are also written into PocketLife.user. A failed or
 * cancelled request leaves its placeholders as they are.
 */
package com.quanetro.pocket_life.gui.newspaper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.LoaderTable;
import com.quanetro.pocket_life.inventory.Item;

public class NewspaperCompetition extends Newspaper {

	/**
	 * Starts out wrapping table_photo, a default character photo; the winner's photo is added to
	 * it when the winner response arrives.
	 */
	private LoaderTable table_lastweekswinner_photo;

	/**
	 * Type of the competition last read from the server: 0 jobs, 1 fish, 2 trees. It stays 0 until
	 * that answer arrives.
	 */
	public int current_competition_type;

	/**
	 * table_parent is assigned after the chained constructor returns; the inherited close button
	 * reads the field only when clicked.
	 */
	public NewspaperCompetition( Table table_parent ) {
		this( false );
		this.table_parent = table_parent;
	}

	public NewspaperCompetition( boolean background )
	{
		super( PocketLife.dict.get("competition").toUpperCase(), background);

		Table table_top = new Table();
		Table table_winner = new Table();
		Table table_top5 = new Table();
		final Label label_winner_title = new Label( PocketLife.dict.get("last_weeks_winner"), TextureManager.label_18 );
		label_winner_title.setColor( FlatColors.NEWSPAPER );
		label_winner_title.setAlignment( Align.center );

		final Label label_lastweekswinner_name = new Label( PocketLife.dict.get("not_loaded")+"...", TextureManager.label_14 );
		label_lastweekswinner_name.setColor( FlatColors.NEWSPAPER );
		label_lastweekswinner_name.setAlignment( Align.center );

		Table table_photo = new Table();
		table_photo.add( TextureManager.getCharacterPhoto( 1.82f, 68 ) ).expandY().width( PocketLife.SCALE_Y * 100 ).padBottom( PocketLife.SCALE_Y * -9 ).padTop( PocketLife.SCALE_Y * -12 );
		table_lastweekswinner_photo = new LoaderTable( table_photo );

		// Each array entry adds one photo and overwrites the name label, so with two entries both
		// photos are added and the second name is the one shown.
		Gdx.net.sendHttpRequest(PocketLife.quanetroAPI( "get_latest_competition_winner" ), new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result_string = httpResponse.getResultAsString();
				JsonValue result = new JsonReader().parse(result_string);

				for( int i = 0; i < result.size; i++ )
				{
					// Made final so the posted Runnable can capture it; the JSON is parsed on the
					// network thread and only the widget changes are posted.
					final JsonValue jsonValue = result.get(i);

					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							// The photo is assembled from the head, shirt and pants item ids of
							// the entry, each looked up through PocketLife.getItem.
							table_lastweekswinner_photo.add( TextureManager.getCharacterPhoto(
									PocketLife.getItem( jsonValue.getInt("head") ),
									PocketLife.getItem( jsonValue.getInt("shirt") ),
									PocketLife.getItem( jsonValue.getInt("pants") ),
									1.82f, 68 ) ).expandY().width( PocketLife.SCALE_Y * 100 ).padBottom( PocketLife.SCALE_Y * -9 ).padTop( PocketLife.SCALE_Y * -12 );
							label_lastweekswinner_name.setText(jsonValue.getString("name"));
						}
					});
				}
			}

			@Override
			public void failed(Throwable t) {

			}

			@Override
			public void cancelled() {

			}
		});

		table_lastweekswinner_photo.setBackground( TextureManager.newspaperRectBg );

		table_winner.add(label_winner_title).expandX();
		table_winner.row();
		table_winner.add( table_lastweekswinner_photo ).size( PocketLife.SCALE_Y * 125, PocketLife.SCALE_Y * 165 );
		table_winner.row();
		table_winner.add(label_lastweekswinner_name).expandX();

		// Shows the job-actions heading until the competition type is known; case 0 below sets the
		// same text.
		final Label label_currentTop5 = new Label( PocketLife.dict.get("current_top")+"5 - "+PocketLife.dict.get("job_actions"), TextureManager.label_18 );
		label_currentTop5.setColor( FlatColors.NEWSPAPER );
		label_currentTop5.setAlignment( Align.center );

		table_top5.add(label_currentTop5).expandX();
		table_top5.row();

		// Filled with leaderboard rows by the nested top-five request.
		final LoaderTable table_top_right_inside = new LoaderTable();
		table_top5.row();
		table_top5.add(table_top_right_inside).expand().fill().top().left();

		// The winner column is fixed at 200 scaled units on the left; the top-five column takes
		// the rest of the width.
		table_top.add(table_winner).width( PocketLife.SCALE_Y * 200 ).top().left();
		table_top.add(table_top5).expand().fill().top();
		table_top.row();

		// Grid of prize rows, filled when get_competition_prizes answers.
		final LoaderTable table_fortune_pig_prices = new LoaderTable();

		Gdx.net.sendHttpRequest(PocketLife.quanetroAPI( "get_competition_prizes" ), new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result_string = httpResponse.getResultAsString();
				JsonValue result = new JsonReader().parse(result_string);
				// An empty answer reads as null; it leaves the page as it is.
				if( result == null ) return;

				Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
				// Prizes are placed two per row: after i = 1, 3, 5 a row break is added, so five
				// prizes give rows of 2, 2 and 1.
				for( int i = 0; i < result.size; i++ )
				{
					// A null item means the prize is money: the money icon is used and item_value
					// is shown as a dollar amount.
					Item item = PocketLife.getItem( result.get(i).getInt("item_id") );

					Table row_table = new Table();

					Image image;
					if( item != null )
					{
						// Item images are indexed by id - 1, so an item with id 3 uses index 2.
						image = new Image(TextureManager.items_images.get( item.id-1 ).getDrawable());
						image.setColor( TextureManager.items_images.get( item.id-1 ).getColor() );
					}else
					{
						image = new Image(TextureManager.moneyIcon.getDrawable());
					}
					Table icon_table = new Table();
					// Scales the icon to 20 scaled units high with its aspect ratio kept; with
					// SCALE_Y 1, a 40x60 image gets scale 1/3 and is drawn at about 13.3x20.
					float scale = (PocketLife.SCALE_Y * 20) / image.getHeight();
					icon_table.add( image ).size( image.getWidth() * scale, image.getHeight() * scale ).pad(PocketLife.SCALE_Y * 5);
					icon_table.setBackground( TextureManager.newspaperIconBg );
					icon_table.setTransform( true );
					// The origin is the centre of the 30-unit cell, so any transform on the icon
					// pivots around its middle.
					icon_table.setOrigin( (PocketLife.SCALE_Y * 30)/2, (PocketLife.SCALE_Y * 30)/2 );
					row_table.add(icon_table).size( PocketLife.SCALE_Y * 30 ).pad( PocketLife.SCALE_Y * 2 );

					Label label_value;
					if( item != null )
						label_value = new Label( result.get(i).getInt("item_value")+"x '"+item.name+"'", TextureManager.label_14 );
					else
						label_value = new Label( " "+result.get(i).getInt("item_value")+"$", TextureManager.label_14 );

					label_value.setColor( Color.BLACK );
					row_table.add(label_value);


					table_fortune_pig_prices.add( row_table ).pad( PocketLife.SCALE_Y * 3 ).width( PocketLife.SCALE_Y * 200 ).height( PocketLife.SCALE_Y * 24 );
					if( (1+i)%2 == 0 )
						table_fortune_pig_prices.row();
				}
				}
				});
			}
			@Override
			public void failed(Throwable t) {

			}
			@Override
			public void cancelled() {

			}
		});

		Label label_prizes_title = new Label( PocketLife.dict.get("this_weeks_prizes_are")+":", TextureManager.label_18 );
		label_prizes_title.setColor( FlatColors.NEWSPAPER );
		label_prizes_title.setAlignment( Align.center );

		table_top.add(label_prizes_title).expandX().colspan(2);
		table_top.row();
		table_top.add(table_fortune_pig_prices).expand().fill().colspan(2);

		// Countdown from the end timestamp already stored on the user, in milliseconds; the
		// difference is divided by 1000 to give seconds. It is replaced once the server answers.
		final Label label_info = new Label(	PocketLife.dict.get("competition_ends_in")+":\n"+
											PocketLife.getTimeFromTimestamp( (PocketLife.user.getCompetition_end_timestamp() - System.currentTimeMillis())/1000, false, true )+"\n("+
											PocketLife.dict.get("each_week_a_new_competition_and_new_prizes")+")",TextureManager.label_14 );
		label_info.setColor( FlatColors.NEWSPAPER );
		label_info.setAlignment( Align.center );

		Gdx.net.sendHttpRequest(PocketLife.quanetroAPI( "get_current_competition" ), new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String result_string = httpResponse.getResultAsString();
				System.out.println(result_string);
				JsonValue result = new JsonReader().parse(result_string);
				// An empty answer reads as null; it leaves the page as it is.
				if( result == null ) return;

				Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {


				for( int i = 0; i < result.size; i++ )
				{
					// Each entry overwrites the type, the user's competition data and the info
					// label, and sends its own leaderboard request.
					current_competition_type = result.get(i).getInt("type");

					// Types other than 1 and 2 keep the jobs column; a type outside 0 to 2 also
					// leaves the heading text unchanged.
					String competition_type_col = "competition_jobs";
					switch( current_competition_type )
					{
						case 0:
							label_currentTop5.setText( PocketLife.dict.get("current_top")+"5 - "+PocketLife.dict.get("job_actions") );
							break;
						case 1:
							label_currentTop5.setText( PocketLife.dict.get("current_top")+"5 - Fishes caught" );
							competition_type_col = "competition_fish";
							break;
						case 2:
							label_currentTop5.setText( PocketLife.dict.get("current_top")+"5 - Trees cut" );
							competition_type_col = "competition_trees";
							break;
					}

					PocketLife.user.setCompetition_id( result.get(i).getInt("id") );
					// The server's end_timestamp is in seconds; multiplying by 1000 stores
					// milliseconds, matching the currentTimeMillis subtraction used for the
					// countdown.
					PocketLife.user.setCompetition_end_timestamp( result.get(i).getLong("end_timestamp") * 1000 );
					label_info.setText( PocketLife.dict.get("competition_ends_in")+":\n"+
							PocketLife.getTimeFromTimestamp( ((result.get(i).getLong("end_timestamp") * 1000) - System.currentTimeMillis())/1000, false, true )+"\n("+
							PocketLife.dict.get("each_week_a_new_competition_and_new_prizes")+")");

					// competition_type_col is reassigned in the switch, so it is not effectively
					// final; this copy lets the listener below capture it.
					final String competition_type_col_final = competition_type_col;

					// Asks for the top 5 by the chosen column, passing the user's id as "my".
					Gdx.net.sendHttpRequest(PocketLife.quanetroAPI(	"top="+competition_type_col,
																	"limit=5",
																	"my="+PocketLife.user.getId())
							, new Net.HttpResponseListener() {
								@Override
								public void handleHttpResponse(Net.HttpResponse httpResponse) {
									String result_string = httpResponse.getResultAsString();

									JsonValue result = new JsonReader().parse(result_string);
									// An empty answer reads as null; it leaves the page as it is.
									if( result == null ) return;
									Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
									for( int i = 0; i < result.size; i++ )
									{
										Table row_table = new Table();

										Table position_table = new Table();
										Label label_position = new Label( result.get(i).getInt("position")+"", TextureManager.label_18);
										label_position.setColor( Color.BLACK );
										label_position.setAlignment( Align.center );

										position_table.add( label_position ).expand();
										// The medal background goes by row index, not by the
										// position field: rows 0, 1 and 2 get yellow, white and
										// orange tints in a 32-unit square, and later rows get a
										// plain 32x24 cell.
										if( i < 3 )
										{
											position_table.setBackground( TextureManager.topPlaceBg );

											if( i == 0 )
												position_table.setColor( FlatColors.P_YELLOW );
											else if( i == 1 )
												position_table.setColor( Color.WHITE );
											else if( i == 2 )
												position_table.setColor( FlatColors.P_ORANGE );

											row_table.add(position_table).size( PocketLife.SCALE_Y * 32 ).padRight( PocketLife.SCALE_Y * 2 );
										}else
											row_table.add(position_table).width( PocketLife.SCALE_Y * 32 ).height( PocketLife.SCALE_Y * 24 ).padRight( PocketLife.SCALE_Y * 2 );

										// The score is read from the JSON field named after the
										// competition column, for example competition_fish for
										// type 1.
										Label label_name = new Label( result.get(i).getString("name")+" - "+result.get(i).getInt(competition_type_col_final), TextureManager.label_14 );
										label_name.setColor( FlatColors.NEWSPAPER );

										row_table.add(label_name).expandX().left();

										// Rows whose id matches the current user's id are tinted
										// blue.
										if( result.get(i).getInt("id") == PocketLife.user.getId() )
										{
											label_name.setColor( FlatColors.P_BRIGHT_BLUE );
										}

										table_top_right_inside.add(row_table).expandX().fillX().pad( PocketLife.SCALE_Y * 1 );
										table_top_right_inside.row();

										// After the last row an empty expanding cell takes the
										// leftover height, which keeps the rows packed at the top.
										if( i == result.size-1 )
											table_top_right_inside.add().expand().top();
									}
									}
									});

								}

								@Override
								public void failed(Throwable t) {

								}

								@Override
								public void cancelled() {

								}
							});
				}
				}
				});
			}

			@Override
			public void failed(Throwable t) {

			}

			@Override
			public void cancelled() {

			}
		});

		table_top.row();
		// The countdown spans both columns and sits at the bottom of the page.
		table_top.add( label_info ).colspan(2).padTop( PocketLife.SCALE_Y * 5 ).bottom();

		// Everything goes into table_hold, the content area under the title that Newspaper
		// provides.
		table_hold.add(table_top).expand().fill().top();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}
}
