/*
 * Builds an on-top menu for the player's criminal points, with a view for paying them off or
 * pleading guilty and a view of mugshots from a server. table_main holds one view at a time,
 * table_menu or table_history, and the history and go-back buttons swap them between a 0.3 s
 * fade-out and fade-in. Both refresh_ methods rebuild button texts from the user's current points;
 * the constructor calls them, and so does a payment. fetchMoreCriminals requests mugshots and
 * fills the grid on the render thread, three per row, with the show-more button last.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

public class PoliceDMenu extends MenuOnTop {

	private Table table_main = new Table();
	private Table table_menu = new Table();
	private Table table_history = new Table();
	private TextButton textButton_history;
	private TextButton textButton_removeallcp;
	/**
	 * Grid of mugshot polaroids inside the scroll pane; its child count doubles as the offset sent
	 * with each fetch.
	 */
	private LoaderTable table_history_inside;
	private TextButton textButton_pleadguilty;
	private TextButton textButton_fetchMore;
	
	public PoliceDMenu(String title, String description, ImageButton.ImageButtonStyle img) {
		super(title, description, img);
		
		Label yourCP = new Label(PocketLife.dict.format("you_have_x_criminal_points", PocketLife.user.getCriminalPoints()), TextureManager.label_18);
		yourCP.getColor().a = 0.5f;
		table_menu.add(yourCP).padBottom(PocketLife.SCALE_Y * 30).padTop(PocketLife.SCALE_Y * 64);
		table_menu.row();
		
		// The "Test" text never shows: the refresh call below clears the button's children, its
		// own label included, and adds two labels of its own.
		textButton_removeallcp = new TextButton("Test", TextureManager.squareButton);
		textButton_removeallcp.setColor(FlatColors.GREEN);
		
		refresh_removeAllCriminalPointsButton();
		
		table_menu.add(textButton_removeallcp).size(PocketLife.SCALE_Y * 380, PocketLife.SCALE_Y * 72);
		table_menu.row();
		
		textButton_pleadguilty = new TextButton("Test", TextureManager.squareButton);
		textButton_pleadguilty.setColor(FlatColors.ORANGE);
		
		refresh_pleadGuiltyButton();
		
		table_menu.add(textButton_pleadguilty).size(PocketLife.SCALE_Y * 380, PocketLife.SCALE_Y * 72).padTop(PocketLife.SCALE_Y * 30);
		table_menu.row();
		
		textButton_history = new TextButton(PocketLife.dict.get("criminals_history"), TextureManager.squareButton);
		textButton_history.setColor(FlatColors.BLUE);
		textButton_history.getLabel().setColor(textButton_history.getColor());
		
		table_menu.add(textButton_history).size(PocketLife.SCALE_Y * 380, PocketLife.SCALE_Y * 72).padTop(PocketLife.SCALE_Y * 30).padBottom(PocketLife.SCALE_Y * 60);
		
		getContent().add(table_main).height(PocketLife.SCALE_Y * 600).expandX().fillX();
		getContent().row();
		
		Label heatLevel = new Label(PocketLife.dict.get("your_heat_level"), TextureManager.label_18);
		heatLevel.getColor().a = 0.5f;
		getContent().add(heatLevel).pad(PocketLife.SCALE_Y * 3);
		getContent().row();
		
		HeatBar heatBar = new HeatBar(PocketLife.user.getCriminalPoints());
		getContent().add(heatBar).size(PocketLife.SCALE_Y * 305, PocketLife.SCALE_Y * 30);
		getContent().row();
		
		Label heatLevelInformation = new Label(PocketLife.dict.get("heat_level_information"), TextureManager.label_14);
		heatLevelInformation.setAlignment(Align.center);
		heatLevelInformation.getColor().a = 0.5f;
		getContent().add(heatLevelInformation).pad(PocketLife.SCALE_Y * 3);
		
		//////////////// HISTORY
		
		table_history_inside = new LoaderTable();
		ScrollPane pane = new ScrollPane(table_history_inside, TextureManager.scrollPaneStyle);
		pane.setFadeScrollBars(false);
		// Scrolls vertically only, and the scroll bars stay visible instead of fading.
		pane.setScrollingDisabled(true, false);
		
		textButton_fetchMore = new TextButton(PocketLife.dict.get("show_more").toUpperCase(), TextureManager.squareButton);
		textButton_fetchMore.setColor(FlatColors.BLUE);
		textButton_fetchMore.getLabel().setColor(FlatColors.BLUE);
		textButton_fetchMore.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				fetchMoreCriminals();
				super.clicked(event, x, y);
			}
		});
		
		table_history.row();
		table_history.add(pane).height(PocketLife.SCALE_Y * 400).expandX().fillX().padTop(PocketLife.SCALE_Y * 150);
		table_history.row();
		
		TextButton goBackToMenuBtn = new TextButton(PocketLife.dict.get("go_back"), TextureManager.squareButton);
		table_history.add(goBackToMenuBtn).size(PocketLife.SCALE_Y * 380, PocketLife.SCALE_Y * 72).padTop(PocketLife.SCALE_Y * 5).padBottom(PocketLife.SCALE_Y * 60);
		
		table_main.add(table_menu);
		table_main.setTransform(true);
		
		textButton_history.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				// The swap and the fetch run between fade-out and fade-in, so the content changes
				// while hidden; each opening of the history sends a new request.
				table_main.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						fetchMoreCriminals();
						table_main.clearChildren();
						table_main.add(table_history).expandX().fillX();
					}
				}), Actions.fadeIn(0.3f)));
				
				super.clicked(event, x, y);
			}
		});
		
		goBackToMenuBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				table_main.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.run(new Runnable() {
					
					@Override
					public void run() {
						table_main.clearChildren();
						table_main.add(table_menu).expandX();
					}
				}), Actions.fadeIn(0.3f)));
				
				super.clicked(event, x, y);
			}
		});
		
		textButton_removeallcp.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				// With no points there is nothing to pay, so the click does nothing.
				if (PocketLife.user.getCriminalPoints() <= 0)
					return;
				
				// Price is 112 per point: 5 points cost 560, and a player holding less gets only
				// the red notification.
				int payAmount = PocketLife.user.getCriminalPoints() * 112; 
				
				if (PocketLife.user.getMoney() < payAmount) {
					
					GameScreen.showNotification(TextureManager.moneyIcon, FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_money") + "!");
					return;
				}
				
				// Points are zeroed and the money taken only after the funds check has passed.
				GameScreen.showNotification(new Image(TextureManager.policedButton.imageUp), FlatColors.GREEN, "You have removed your criminal points for " + payAmount + "$!");
				PocketLife.user.setCriminalPoints(0);
				PocketLife.user.increaseMoney(-payAmount, true);
				
				// The heat bar, the points label and both button texts are rebuilt so they show
				// the new zero.
				heatBar.setCriminalpoints(PocketLife.user.getCriminalPoints());
				yourCP.setText(PocketLife.dict.format("you_have_x_criminal_points", PocketLife.user.getCriminalPoints()));
				
				refresh_removeAllCriminalPointsButton();
				refresh_pleadGuiltyButton();
				
				super.clicked(event, x, y);
			}
		});
		
		textButton_pleadguilty.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				if (PocketLife.user.getCriminalPoints() <= 0)
					return;
				
				// The sentence passed on is half of points × 300: 10 points give 1500. Points are
				// cleared after the prison menu is set.
				GameScreen.menu.setMenuOnTop(new PrisonMenu(PocketLife.user.getCriminalPoints() * 300 / 2));
				PocketLife.user.setCriminalPoints(0);
				
				super.clicked(event, x, y);
			}
		});
	}
	
	public void refresh_removeAllCriminalPointsButton() {
		textButton_removeallcp.clearChildren();
		Label label1 = new Label(PocketLife.dict.get("remove_all_criminal_points") , TextureManager.label_18);
		label1.setColor(textButton_removeallcp.getColor());
		textButton_removeallcp.add(label1);
		textButton_removeallcp.row();
		
		// Shows the pay formula, e.g. "5 x 112$ = 560$".
		Label label2 = new Label(PocketLife.user.getCriminalPoints() + " x 112" + "$ = " + (PocketLife.user.getCriminalPoints() * 112) + "$", TextureManager.label_14);
		label2.setColor(textButton_removeallcp.getColor());
		textButton_removeallcp.add(label2);
	}
	
	public void refresh_pleadGuiltyButton() {
		textButton_pleadguilty.clearChildren();
		Label pleadGuilty = new Label(PocketLife.dict.get("plead_guilty_for_lower_sentence"), TextureManager.label_18);
		pleadGuilty.setColor(textButton_pleadguilty.getColor());
		textButton_pleadguilty.add(pleadGuilty);
		textButton_pleadguilty.row();
		
		// Each point counts as 5 hours (300 / 60); the loop then splits the hours into whole days,
		// e.g. 50 hours gives 2 days.
		int hours = PocketLife.user.getCriminalPoints() * 300 / 60;
		
		int counterHour = hours;
		int days = 0;
		
		while (counterHour >= 24) {
			counterHour -= 24;
			days ++;
		}
		
		String sentence = "";
		
		// Integer halving picks the units. 10 points → 2 days → "1 days instead of 2 days". 6
		// points → 30 hours, 1 day → "15 hours instead of 1 days". 3 points → 15 hours → "7 hours
		// instead of 15 hours".
		if (days >= 2) {
			sentence = PocketLife.dict.format("serve_only_x_x_instead_of_x_x", days / 2, PocketLife.dict.get("days"), days, PocketLife.dict.get("days"));
		} else if (days > 0 && days <= 1) {
			sentence = PocketLife.dict.format("serve_only_x_x_instead_of_x_x", hours / 2, PocketLife.dict.get("hours"), days, PocketLife.dict.get("days"));
		} else {
			sentence = PocketLife.dict.format("serve_only_x_x_instead_of_x_x", hours / 2, PocketLife.dict.get("hours"), hours, PocketLife.dict.get("hours")); 
		}
		
		Label timeLabel = new Label(sentence, TextureManager.label_14);
		timeLabel.setColor(textButton_pleadguilty.getColor());
		textButton_pleadguilty.add(timeLabel);
	}
	
	public void fetchMoreCriminals() {
		
		// The offset is the grid's current child count: 0 on the first call, and later the
		// polaroids plus the show-more button.
		Net.HttpRequest httpRequest = PocketLife.quanetroAPI("get_mugshots=" + table_history_inside.getChildren().size);
		
		// libGDX delivers this callback off the render thread, so all widget changes are posted
		// through postRunnable below.
		Gdx.net.sendHttpRequest(httpRequest, new Net.HttpResponseListener() {
			
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				
				String result = httpResponse.getResultAsString();
				
				JsonReader jsonReader = new JsonReader();
				
				JsonValue mugshotList = jsonReader.parse(result);
				// An empty answer reads as null; it leaves the history as it is.
				if (mugshotList == null) return;

				Gdx.app.postRunnable(new Runnable() {
					
					@Override
					public void run() {
						// clear also drops the show-more button, which is re-added at the end; the
						// grid then holds only this response's mugshots.
						table_history_inside.clear();
						
						for (int i = 0; i < mugshotList.size; i++) {
							
							JsonValue mugshot = mugshotList.get(i);
							
							Table polaroid = new Table();
							polaroid.setBackground(TextureManager.mugshotPolaroidBg);
							polaroid.setTransform(true);
							polaroid.setOrigin(225 * PocketLife.SCALE_Y / 1.65f / 2, 255 * PocketLife.SCALE_Y / 1.65f / 2);
							
							Table headStack = new Table();
							// Each array entry supplies item ids for head, shirt and pants plus
							// criminal_points, timestamp and name, all read below.
							headStack.add(TextureManager.getCharacterPhoto(PocketLife.getItem(mugshot.getInt("head")), PocketLife.getItem(mugshot.getInt("shirt")), PocketLife.getItem(mugshot.getInt("pants")), 1.65f, 68)).expandY().width(67 * PocketLife.SCALE_Y).padLeft(20 * PocketLife.SCALE_Y).padBottom(30 * PocketLife.SCALE_Y).padTop(15 * PocketLife.SCALE_Y);
							
							Table criminalPointsTable = new Table();
							criminalPointsTable.setBackground(TextureManager.mugshotPolaroidSignBg);
							
							criminalPointsTable.add(new Label(mugshot.getInt("criminal_points") + " CP's", TextureManager.label_14)).padBottom(PocketLife.SCALE_Y * -6).padTop(PocketLife.SCALE_Y * 2);
							criminalPointsTable.row();
							// Age in seconds: current Unix time in seconds minus the entry's
							// timestamp.
							criminalPointsTable.add(new Label(PocketLife.getTimeFromTimestamp((System.currentTimeMillis() / 1000) - mugshot.getInt("timestamp"), true, false, true) + " ago", TextureManager.label_14_semiBold));
							
							Table leftTable2 = new Table();
						
							leftTable2.add(criminalPointsTable).size(150 * PocketLife.SCALE_Y / 1.5f, 55 * PocketLife.SCALE_Y / 1.5f).expand().bottom().padBottom(30 * PocketLife.SCALE_Y).padLeft(5 * PocketLife.SCALE_Y);
							
							Table polaroidName = new Table();
							polaroidName.setBackground(TextureManager.mugshotPolaroidNametagBg);
							
							Label nameLabel = new Label(mugshot.getString("name"), TextureManager.label_14);
							nameLabel.setColor(Color.BLACK);
							polaroidName.add(nameLabel).padLeft(PocketLife.SCALE_Y * 10).padRight(PocketLife.SCALE_Y * 10);
							
							Table leftTable3 = new Table();
							leftTable3.add(polaroidName).height(36 * PocketLife.SCALE_Y / 1.5f).expand().bottom().padBottom(PocketLife.SCALE_Y * 3).padLeft(PocketLife.SCALE_Y * 5);
							
							Stack finalStack = new Stack();
							finalStack.add(headStack);
							finalStack.add(leftTable2);
							finalStack.add(leftTable3);
							
							polaroid.add(finalStack).expand();
							
							table_history_inside.add(polaroid).size(225 * PocketLife.SCALE_Y / 1.5f, 255 * PocketLife.SCALE_Y / 1.5f).pad(PocketLife.SCALE_Y * 12);
							
							// Since the grid was just cleared, the count equals mugshots added so
							// far; a row ends after every third. With 7 mugshots the rows hold 3,
							// 3 and 1, and the button then sits beside the seventh.
							if (table_history_inside.getChildren().size % 3 == 0) {
								table_history_inside.row();
							}
						}
						
						// The show-more button takes a polaroid-sized cell so it lines up with the
						// grid.
						table_history_inside.add(textButton_fetchMore).size(225 * PocketLife.SCALE_Y / 1.5f, 255 * PocketLife.SCALE_Y / 1.5f).pad(PocketLife.SCALE_Y * 12);
					}
				});
			}
			
			// On failure or cancellation the history stays as it was and no message is shown.
			@Override
			public void failed(Throwable t) {}
			
			@Override
			public void cancelled() {}
		});
	}
}
