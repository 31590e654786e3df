/*
 * Shows a leaderboard dialog whose header arrows cycle through a fixed list of categories,
 * wrapping at both ends. Each arrow click clears the table and calls loadLeaderboard, which turns
 * the display name into an API key, retitles the dialog and sends an HTTP request. The response is
 * parsed on the network callback, and the header and each row are handed to the render thread as
 * separate runnables. requestCount is shared state: every load bumps it, and each runnable
 * compares its captured number so results from a superseded request are dropped.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.LoaderTable;

public class DialogLeaderboard extends DialogBox{

	/**
	 * Display names in the order the arrows step through; entry 0 is loaded when the dialog opens.
	 */
	private String[] availableLeaderboards;
	/**
	 * Index into availableLeaderboards of the shown category, kept in 0..length-1 by the
	 * wraparound in both arrow listeners.
	 */
	private int currentIndex;
	/**
	 * API key for the shown category, set by loadLeaderboard and read again when rows are built.
	 */
	private String currentLead;
	private LoaderTable table_async;
	/**
	 * Incremented once per loadLeaderboard call; it is the token that marks which request is
	 * current.
	 */
	private int requestCount;
	
	public DialogLeaderboard() {
		super(PocketLife.dict.get("leaderboard") + "\nMONEY");
		
		availableLeaderboards = new String[]{ "Money", "Vitality", "Stamina", "Resilience", "Intelligence", "Charisma", "Crafting XP"};
		
		ImageTextButton butt_close = new ImageTextButton(PocketLife.dict.get("close").toUpperCase(), TextureManager.cancelButton);
		butt_close.getImageCell().size(36 * PocketLife.SCALE_Y);
		
		Button butt_left = new Button(TextureManager.leaderboardLeft);
		butt_left.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				table_async.clear();
				currentIndex--;
				
				// Stepping left from index 0 wraps to the last entry, index 6 for the seven names.
				if(currentIndex < 0) {
					currentIndex = availableLeaderboards.length - 1;
				}
				
				loadLeaderboard(availableLeaderboards[currentIndex]);
				
				super.clicked(event, x, y);
			}
		});
		
		Button butt_right = new Button(TextureManager.leaderboardRight);
		butt_right.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				table_async.clear();
				currentIndex++;
				
				// Stepping right past index 6 wraps back to 0.
				if(currentIndex >= availableLeaderboards.length) {
					currentIndex = 0;
				}
				
				loadLeaderboard(availableLeaderboards[currentIndex]);
				
				super.clicked(event, x, y);
			}
		});
		
		// The header is rebuilt so the title sits between the arrows, with each arrow's expand
		// pushing it to its own edge.
		getHeaderTable().clear();
		getHeaderTable().add(butt_left).size(56 * PocketLife.SCALE_Y).expand().left();
		getHeaderTable().add(getLabelTitle());
		getHeaderTable().add(butt_right).size(56 * PocketLife.SCALE_Y).expand().right();
		
		table_async = new LoaderTable();
		
		getContentTable().add(table_async).colspan(2).expand().fill().minHeight(80 * PocketLife.SCALE_Y);
		getContentTable().row();
		
		Table butt_table = new Table();
		butt_table.add(butt_close).width(418 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
		getContentTable().add(butt_table).colspan(3);
			
		butt_close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				destroy();
				super.clicked(event, x, y);
			}
		});
		
		// The first load matches the MONEY title passed to the superclass.
		loadLeaderboard(availableLeaderboards[0]);
	}
	
	/**
	 * Maps the display name to a key: "Crafting XP" becomes "craftingExp", and any other name is
	 * lower-cased, so "Vitality" becomes "vitality". The title shows the name as given.
	 */
	public void loadLeaderboard(String lead) {
		currentLead = lead;
		
		if(currentLead.equals("Crafting XP")){
			currentLead = "craftingExp";
		}else{
			currentLead = currentLead.toLowerCase();
		}
		
		getLabelTitle().setText(PocketLife.dict.get("leaderboard") + "\n" + lead.toUpperCase());
		
		final int request = ++requestCount;
		
		// Asks for the top 5 in this category and passes the user's id as the my parameter.
		Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("top=" + currentLead, "limit=5", "my=" + PocketLife.user.getId()), new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				String json = httpResponse.getResultAsString();
				
				// On an empty or null body the table stays as the arrow click left it.
				if(json == null || json.isEmpty()) {
					return;
				}
				
				// The header is built on the render thread, ahead of the row runnables posted below.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
					// A newer load has raised requestCount, so this header belongs to an old
					// request and is skipped.
					if(request != requestCount) {
						return;
					}
					table_async.clear();
					
					Label labelTitle = new Label("Name", TextureManager.label_18);
					labelTitle.setColor(Color.BLACK);
					
					// The lead values come from string literals, so they match these literals;
					// Money and Crafting XP are shown as is, and other names get a suffix, for
					// example "Stamina EXP".
					Label labelTitle2 = new Label("" + (lead	 == "Money" || lead == "Crafting XP" ? lead : lead + " EXP"), TextureManager.label_18);
					labelTitle2.setAlignment(Align.center);
					labelTitle2.setColor(Color.BLACK);
					
					table_async.add().colspan(2).padTop(6 * PocketLife.SCALE_Y);
					table_async.row();
					table_async.add(labelTitle).expandX().padLeft(25 * PocketLife.SCALE_Y).left().padBottom(3 * PocketLife.SCALE_Y);
					table_async.add(labelTitle2).expandX().padRight(30 * PocketLife.SCALE_Y).width(150 * PocketLife.SCALE_Y).right().padBottom(3 * PocketLife.SCALE_Y);
					table_async.row();
					
					table_async.row();
					}
				});
				
				// Each array element becomes its own runnable, posted after the header runnable,
				// so rows are added below the header in array order.
				JsonValue val = new JsonReader().parse(json);
				
				for(int i = 0; i < val.size; i++) {
					final JsonValue jsonValue = val.get(i);
					
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							if(request != requestCount) {
								return;
							}
							Table tbl = new Table();
							
							// Positions 1 to 3 get their own backgrounds; from 4 on they alternate
							// by parity, so 4 uses leaderboard3 and 5 uses leaderboard4.
							if(jsonValue.getInt("position") == 1) {
								tbl.setBackground(TextureManager.leaderboard0);
							}else{
								if(jsonValue.getInt("position") == 2) {
									tbl.setBackground(TextureManager.leaderboard1);
								}else{
									if(jsonValue.getInt("position") == 3) {
										tbl.setBackground(TextureManager.leaderboard2);
									}else{
										if(jsonValue.getInt("position") % 2 == 0) {
											tbl.setBackground(TextureManager.leaderboard3);
										}else{
											tbl.setBackground(TextureManager.leaderboard4);
										}
									}
								}
							}
					
							// The name is cut to at most 24 characters before the replacement.
							Label labelTitle = new Label(jsonValue.getInt("position") + ". " + jsonValue.getString("name").substring(0, Math.min(jsonValue.getString("name").length(), 24)).replaceAll("0 0", "Unkn0wn"), TextureManager.label_18);
							// The score is read from the field named by the lower-cased category
							// key; the stale check above keeps currentLead in step with this
							// request.
							Label labelTitle2 = new Label(jsonValue.getString(currentLead.toLowerCase()), TextureManager.label_18);
							
							// The user's own row is shown in green.
							if(jsonValue.getInt("id") == PocketLife.user.getId()) {
								labelTitle.setColor(Color.GREEN);
								labelTitle2.setColor(Color.GREEN);
							}
							
							labelTitle2.setAlignment(Align.center);
							
							tbl.add(labelTitle).expandX().padLeft(5 * PocketLife.SCALE_Y).left();
							tbl.add(labelTitle2).expandX().padRight(30 * PocketLife.SCALE_Y).width(150 * PocketLife.SCALE_Y).right();
							
							// The negative side padding stretches each row's background 7 scaled
							// units past the table on both sides.
							table_async.add(tbl).expandX().fillX().height(36 * PocketLife.SCALE_Y).padLeft(-7 * PocketLife.SCALE_Y).padRight(-7 * PocketLife.SCALE_Y).colspan(2);
							table_async.row();
						}
					});
				}
			}
			
			@Override
			public void failed(Throwable t) {
				// On failure the table is only cleared, and no message is shown.
				table_async.clear();
			}
			
			@Override
			public void cancelled() {}
		});
	}
}
