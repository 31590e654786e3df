/*
 * Runs a roulette mini-game inside an overlay menu. The player types an amount, stakes it on
 * green, red or black, then spins a wheel whose resting angle decides the payout. Each bet button
 * deducts the stake from the user's money at once and adds it to that colour's running total. SPIN
 * sets started, and act() then speeds up and slows down the shared wheel sprite; when it stops,
 * act() pays the winning colour, clears all three totals and allows betting again. While started
 * is true, new bets and a second spin are refused.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.Random;

public class CasinoMenu extends MenuOnTop {

	/**
	 * Per-colour stakes for the current round, already taken from the user's money. Each total is
	 * capped at 5,000,000.
	 */
	private int red_bet, black_bet, green_bet;
	/**
	 * speed is the number of degrees the wheel turns per frame. maxSpeed is the peak speed reached
	 * before it starts slowing.
	 */
	public float speed, maxSpeed;
	public boolean speedGoUp, started;
	private Label label_greenbet, label_redbet, label_blackbet;

	public CasinoMenu(String title, String subtitle, ImageButton.ImageButtonStyle cancelButton) {
		super(title, subtitle, cancelButton);

		TextField betAmount = new TextField("", TextureManager.textField);
		betAmount.setMessageText("Bet amount");
		betAmount.setTextFieldFilter(new DigitFilter());

		label_greenbet = new Label("Current bet: 0", TextureManager.label_14);
		label_redbet = new Label("Current bet: 0", TextureManager.label_14);
		label_blackbet = new Label("Current bet: 0", TextureManager.label_14);
		label_greenbet.setAlignment(Align.center);
		label_redbet.setAlignment(Align.center);
		label_blackbet.setAlignment(Align.center);

		// button1 bets on green and pays 12x. button2 bets on red and button3 on black, both
		// paying 2x.
		TextButton button1 = new TextButton("BET - 12x", TextureManager.acceptButton);
		TextButton button2 = new TextButton("BET - 2x", TextureManager.cancelButton);
		TextButton button3 = new TextButton("BET - 2x", TextureManager.cancelButton);

		TextButton button4 = new TextButton("SPIN", TextureManager.videoButton);
		button3.setDisabled(true);

		Table table = new Table();
		table.add(label_greenbet).expandX().fillX().pad(PocketLife.SCALE_Y*10).padBottom(0);
		table.add(label_redbet).expandX().fillX().pad(PocketLife.SCALE_Y*10).padBottom(0);
		table.add(label_blackbet).expandX().fillX().pad(PocketLife.SCALE_Y*10).padBottom(0);
		table.row();
		table.add(button1).expandX().fillX().height(68*PocketLife.SCALE_Y).pad(PocketLife.SCALE_Y*10).padTop(0).padLeft(0);
		table.add(button2).expandX().fillX().height(68*PocketLife.SCALE_Y).pad(PocketLife.SCALE_Y*10).padTop(0);
		table.add(button3).expandX().fillX().height(68*PocketLife.SCALE_Y).pad(PocketLife.SCALE_Y*10).padTop(0).padRight(0);

		getContent().add(betAmount).expandX().fillX().height(68*PocketLife.SCALE_Y).padBottom(PocketLife.SCALE_Y*12).padTop(PocketLife.SCALE_Y*525);
		getContent().row();
		getContent().add(table).expandX().fillX();
		getContent().row();
		getContent().add(button4).expandX().fillX().height(68*PocketLife.SCALE_Y).padLeft(PocketLife.SCALE_Y*-7).padRight(PocketLife.SCALE_Y*-7).padTop(PocketLife.SCALE_Y*10);

		button4.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(started)return;
				started=true;
				speedGoUp = true;
				// The peak is a whole number from 4 to 7 inclusive, so the wheel's stopping angle
				// differs from spin to spin.
				maxSpeed = new Random().nextInt(4)+4;

				super.clicked(event, x, y);
			}
		});

		button3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(started)return;

				int amount = 0;
				try{
					// Empty text, or a number too large for an int, fails to parse, and the click
					// is then ignored.
					amount = Integer.valueOf(betAmount.getText());
				}catch (NumberFormatException e){
					return;
				}

				if(amount<=0) return;

				if(amount>PocketLife.user.getMoney()){
					GameScreen.showNotification(TextureManager.moneybag,FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_money"));
					return;
				}

				// The cap applies to the whole total on one colour. For example, with 4,900,000
				// already on black, a further 200,000 is refused.
				if(black_bet+amount>5000000){
					GameScreen.showNotification(TextureManager.moneybag,FlatColors.RED, "Maximum amount that can be bet on one color is 5million");
					return;
				}

				// Money is removed when the bet is placed. A 2x payout therefore returns the stake
				// plus an equal win, and a loss needs no further deduction.
				PocketLife.user.increaseMoney(-amount, true);

				black_bet+=amount;
				refreshMyBetsAmount();

				super.clicked(event, x, y);
			}
		});

		button2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(started)return;

				int amount = 0;
				try{
					amount = Integer.valueOf(betAmount.getText());
				}catch (NumberFormatException e){
					return;
				}

				if(amount<=0) return;

				if(amount>PocketLife.user.getMoney()){
					GameScreen.showNotification(TextureManager.moneybag,FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_money"));
					return;
				}

				if(red_bet+amount>5000000){
					GameScreen.showNotification(TextureManager.moneybag,FlatColors.RED, "Maximum amount that can be bet on one color is 5million");
					return;
				}

				PocketLife.user.increaseMoney(-amount, true);

				red_bet+=amount;
				refreshMyBetsAmount();

				super.clicked(event, x, y);
			}
		});

		button1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(started)return;

				int amount = 0;
				try{
					amount = Integer.valueOf(betAmount.getText());
				}catch (NumberFormatException e){
					return;
				}

				if(amount<=0) return;

				if(amount>PocketLife.user.getMoney()){
					GameScreen.showNotification(TextureManager.moneybag,FlatColors.RED, PocketLife.dict.get("you_dont_have_enough_money"));
					return;
				}

				if(green_bet+amount>5000000){
					GameScreen.showNotification(TextureManager.moneybag,FlatColors.RED, "Maximum amount that can be bet on one color is 5million");
					return;
				}

				PocketLife.user.increaseMoney(-amount, true);

				green_bet+=amount;
				refreshMyBetsAmount();

				super.clicked(event, x, y);
			}
		});

		refreshMyBetsAmount();
	}

	public void refreshMyBetsAmount(){
		label_greenbet.setText("Current bet: "+green_bet);
		label_blackbet.setText("Current bet: "+black_bet);
		label_redbet.setText("Current bet: "+red_bet);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Alignment 1 is libGDX's Align.center, so the wheel rotates about its middle.
		TextureManager.rouletteWheel.setOrigin(1);
		if(started){
			if(speedGoUp){
				// Speed climbs 5 per second until it passes maxSpeed, then falls 1.5 per second.
				// With maxSpeed 6 that is about 1.2 s speeding up and 4 s slowing down.
				speed+=(delta*5f);
				if(speed>maxSpeed){
					speedGoUp = false;
				}
			}else{
				speed-=(delta*1.5f);
				if(speed<=0){
					speed = 0;
					started = false;

					// Wheel sector 26 is green, otherwise even sectors are black and odd ones red
					if((int)(TextureManager.rouletteWheel.getRotation()/10) == 26){
						// Green pays 12 times the green stake. Stakes on the losing colours are
						// simply dropped.
						PocketLife.user.increaseMoney(green_bet*12, true);
					}else if((int)(TextureManager.rouletteWheel.getRotation()/10)%2==0){
						PocketLife.user.increaseMoney(black_bet*2, true);
					}else{
						PocketLife.user.increaseMoney(red_bet*2, true);
					}

					// All three totals reset after every spin, win or lose, and the labels are
					// refreshed to match.
					red_bet = 0;
					green_bet = 0;
					black_bet = 0;

					refreshMyBetsAmount();
				}
			}
			TextureManager.rouletteWheel.rotateBy(speed);
			// Rotation is wrapped back below 360 so the sector maths stays within 0 to 35. One
			// subtraction is enough because speed stays far below 360.
			if(TextureManager.rouletteWheel.getRotation()>=360){
				TextureManager.rouletteWheel.rotateBy(-360);
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// The wheel and arrow are shared sprites positioned on every frame. The arrow is centred
		// horizontally on the wheel, with its vertical middle on the wheel's top edge.
		TextureManager.rouletteWheel.setPosition(PocketLife.SCALE_Y*226, PocketLife.SCALE_Y*585);
		TextureManager.rouletteArrow.setPosition((PocketLife.SCALE_Y*226)+(TextureManager.rouletteWheel.getWidth()/2)-(TextureManager.rouletteArrow.getWidth()/2), (PocketLife.SCALE_Y*585)+(TextureManager.rouletteWheel.getHeight()-(TextureManager.rouletteArrow.getHeight()/2)));
		// Both are drawn with the menu's own alpha, so they fade together with it.
		TextureManager.rouletteWheel.draw(batch, getColor().a);
		TextureManager.rouletteArrow.draw(batch, getColor().a);
	}
}
