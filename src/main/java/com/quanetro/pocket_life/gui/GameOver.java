/*
 * Shows a death screen that applies its penalties while it is built: vitality, resilience and
 * stamina drop to 49% of their values, pocket money to half and bank savings to 90%. Each loss is
 * measured as before minus after. The three stats are counted in levels, the two balances in
 * money, and each is listed with an icon. The panel fades in over half a second, and its continue
 * button fades it out and removes it from its parent. Every new instance applies the penalties
 * again.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.IgnUtils;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;

public class GameOver extends Table {
	public GameOver() {
		setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
		setBackground(TextureManager.transTexture);
		setTransform(true);
		// Starts fully transparent so fadeIn has something to animate from.
		getColor().a = 0;
		addAction(Actions.fadeIn(0.5f));
		
		int vitality_was = PocketLife.user.getVitalityLevel();
		// The cast truncates: a stat of 1001 becomes 490 (from 490.49).
		PocketLife.user.setVitality((int)(PocketLife.user.getVitality()*0.49f));
		// The loss is counted in levels from getVitalityLevel, not in raw stat points.
		int vitality_lost = vitality_was-PocketLife.user.getVitalityLevel();
		Table table_vitality = new Table();
		table_vitality.add(new Image(TextureManager.healthIcon.getDrawable())).size(28*PocketLife.SCALE_Y, 24*PocketLife.SCALE_Y);
		table_vitality.add(new Label(IgnUtils.rgb2hex(FlatColors.RED)+"-"+vitality_lost+" "+PocketLife.dict.get("vitality_level"),TextureManager.label_14)).padLeft((int)(8*PocketLife.SCALE_Y));
		
		
		int resilience_was = PocketLife.user.getResilienceLevel();
		PocketLife.user.setResilience((int)(PocketLife.user.getResilience()*0.49f));
		int resilience_lost = resilience_was-PocketLife.user.getResilienceLevel();
		Table table_resilience = new Table();
		table_resilience.add(new Image(TextureManager.hungerIcon.getDrawable())).size(24*PocketLife.SCALE_Y, 24*PocketLife.SCALE_Y);
		table_resilience.add(new Label(IgnUtils.rgb2hex(FlatColors.GREEN)+"-"+resilience_lost+" "+PocketLife.dict.get("resilience_level"),TextureManager.label_14)).padLeft((int)(11*PocketLife.SCALE_Y));
		
		
		int stamina_was = PocketLife.user.getStaminaLevel();
		PocketLife.user.setStamina((int)(PocketLife.user.getStamina()*0.49f));
		int stamina_lost = stamina_was-PocketLife.user.getStaminaLevel();
		Table table_stamina = new Table();
		table_stamina.add(new Image(TextureManager.energyIcon.getDrawable())).size(14*PocketLife.SCALE_Y, 24*PocketLife.SCALE_Y);
		table_stamina.add(new Label(IgnUtils.rgb2hex(FlatColors.ORANGE)+"-"+stamina_lost+" "+PocketLife.dict.get("stamina_level"),TextureManager.label_14)).padLeft((int)(16*PocketLife.SCALE_Y));
		
		Table table = new Table();
		table.setBackground(TextureManager.transTexture);
		
		Table stats_table = new Table();
		stats_table.add(table_vitality).left();
		stats_table.row();
		stats_table.add(table_resilience).left().padLeft(2*PocketLife.SCALE_Y).padTop(15*PocketLife.SCALE_Y);
		stats_table.row();
		stats_table.add(table_stamina).left().padLeft(8*PocketLife.SCALE_Y).padTop(15*PocketLife.SCALE_Y);
		// Refreshes the stat display once the three stat penalties are in place.
		Navigation.refreshStats();
		
		Table money_lost = new Table();
		int money_was = PocketLife.user.getMoney();
		// Halved with truncation: 101 becomes 50, so 51 is shown as lost.
		PocketLife.user.setMoney((int)(PocketLife.user.getMoney()*0.5f));
		int money_lostInt = money_was-PocketLife.user.getMoney();
		Table table_money = new Table();
		table_money.add(new Image(TextureManager.walletIcon.getDrawable())).size(24*PocketLife.SCALE_Y, 24*PocketLife.SCALE_Y);
		table_money.add(new Label("-"+money_lostInt+"$ "+PocketLife.dict.get("from_your_pocket").toLowerCase(),TextureManager.label_14)).padLeft((int)(6*PocketLife.SCALE_Y));
		int bank_was = PocketLife.user.getBank();
		// The bank keeps 90%: 1005 becomes 904 after truncating 904.5, a loss of 101.
		PocketLife.user.setBank((int)(PocketLife.user.getBank()*0.9f));
		int bank_lost = bank_was-PocketLife.user.getBank();
		Table table_bank = new Table();
		table_bank.add(new Image(TextureManager.bankButton.imageUp)).size(24*PocketLife.SCALE_Y, 24*PocketLife.SCALE_Y);
		table_bank.add(new Label("-"+bank_lost+"$ "+PocketLife.dict.get("from_your_bank").toLowerCase(),TextureManager.label_14)).padLeft((int)(6*PocketLife.SCALE_Y));
		
		money_lost.add(table_money).left();
		money_lost.row();
		money_lost.add(table_bank).left().padTop(15*PocketLife.SCALE_Y);
		
		table.add(new Label(IgnUtils.rgb2hex(FlatColors.RED)+PocketLife.dict.get("game_over").toUpperCase()+"?!", TextureManager.label_48)).padBottom(14*PocketLife.SCALE_Y).colspan(2).padTop(34f*PocketLife.SCALE_Y);
		table.row();
		table.add(new Label(PocketLife.dict.get("you_have_died_from_the_lack_of_food"), TextureManager.label_18)).padBottom(7*PocketLife.SCALE_Y).colspan(2);
		table.row();
		table.add(new Label(PocketLife.dict.get("you_can_continue_but_you_will_lose"), TextureManager.label_14)).padBottom(28*PocketLife.SCALE_Y).colspan(2);
		table.row();
		// Two columns: stats pushed right and money pushed left, 35 units either side of the
		// middle.
		table.add(stats_table).right().top().padTop(34*PocketLife.SCALE_Y).padRight(35f*PocketLife.SCALE_Y);
		table.add(money_lost).left().top().padTop(34*PocketLife.SCALE_Y).padLeft(35f*PocketLife.SCALE_Y);
		TextButton button = new TextButton(PocketLife.dict.get("continue").toUpperCase(), TextureManager.squareButton);
		button.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The delayed remove runs after the same half second as the fade, so the panel is
				// removed only once fully faded out.
				addAction(Actions.fadeOut(0.5f));
				addAction(Actions.delay(0.5f, Actions.run(new Runnable(){
					@Override
					public void run() {
						remove();
					}
				})));
				super.clicked(event, x, y);
			}
		});
		table.row();
		table.add(button).size(275*PocketLife.SCALE_Y, 85*PocketLife.SCALE_Y).colspan(2).padTop(60*PocketLife.SCALE_Y).padBottom(34*PocketLife.SCALE_Y);
		row();
		add(table).expandX().fillX().padBottom(75*PocketLife.SCALE_Y);
	}
}
