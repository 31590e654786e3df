/*
 * Validates a login or registration input and animates an error bubble above it. A check runs on
 * each typed character, on libGDX key code 61 (Tab), and when keyboard focus leaves; only the last
 * two also shake the field. Each check strips whitespace unless noSpaces is set, then turns the
 * field green through correct() or red through wrong() and sets the alert text. act() eases
 * alertScale toward 1 while the field is failing and toward 0 once it passes, and draw() renders
 * the bubble at that scale before drawing the field itself.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.FocusListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.FlatColors;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class AuthTextField extends IconTextField {

	private boolean email, wrong;
	private AuthTextField relevant, parrentRelevant;
	public boolean noSpaces;
	private String alert = "";
	private float alertScale = 0f;
	private boolean success = true;
	private GlyphLayout glyphLayout;

	public AuthTextField(String text, TextFieldStyle style, Sprite icon){
		super(text, style, icon);
		// Input is capped at 14 characters, except in email fields.
		setMaxLength(14);


		addListener(new InputListener(){
			public boolean keyDown (InputEvent event, int keycode) {
				super.keyDown(event, keycode);
				if(keycode==61)check(true);
				return true;
			}

			@Override
			public boolean keyTyped(InputEvent event, char c) {
				// This runs before super.keyTyped inserts the character, so the check sees the
				// text as it was before this keystroke.
				check(false);
				return super.keyTyped(event, c);
			}
		});

		addListener(new FocusListener(){
			@Override
			public void keyboardFocusChanged(FocusEvent event, Actor actor, boolean focused) {
				if(!focused)check(true);
				super.keyboardFocusChanged(event, actor, focused);
			}
		});

		glyphLayout = new GlyphLayout();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The bubble is skipped while fully hidden. It is drawn before the field, so the field
		// covers the 2*SCALE_Y strip where the two overlap.
		if(alertScale>0) {
			batch.setColor(getColor().r, getColor().g, getColor().b, parentAlpha);

			glyphLayout.setText(Fonts.OpenSans_SemiBold_14, alert);
			Fonts.OpenSans_SemiBold_14.setColor(Color.BLACK);

			Fonts.OpenSans_SemiBold_14.getColor().a = Math.min(parentAlpha, alertScale);


			// Bubble width is the measured alert width plus 50*SCALE_Y, right-aligned to the
			// field. Passing alertScale as the y scale, with the origin at the bubble's base,
			// makes it grow upward as it appears.
			TextureManager.inputTop.draw(batch, getX() + getWidth() - glyphLayout.width - PocketLife.SCALE_Y * 50, getY() + getHeight() - PocketLife.SCALE_Y * 2, getWidth(), 0, glyphLayout.width + PocketLife.SCALE_Y * 50, PocketLife.SCALE_Y * 28, 1, alertScale, 0);


			Fonts.OpenSans_SemiBold_14.draw(batch, alert, getX() + (getWidth() - PocketLife.SCALE_Y * 12), getY() + getHeight() + PocketLife.SCALE_Y * 18, 0, Align.right, false);

			Fonts.OpenSans_SemiBold_14.setColor(Color.WHITE);
			Fonts.OpenSans_SemiBold_14.getColor().a = 1f;
			batch.setColor(1, 1, 1, 1);
		}
		super.draw(batch, parentAlpha);
	}

	@Override
	public void act(float delta) {
		if(!success){
			if(alertScale<1){
				// At 6 units per second the bubble opens or closes in about a sixth of a second.
				// An overshoot past 1 or below 0 is clamped on the following frame.
				alertScale+=6*delta;
			}else{
				alertScale = 1;
			}
		}else{
			if(alertScale>0){
				alertScale-=6*delta;
			}else{
				alertScale = 0;
			}
		}
		super.act(delta);
	}

	public void check(boolean move){
		if(!noSpaces)setText(getText().replaceAll("\\s", ""));
		// Length is measured after whitespace removal, so with stripping on " a b " becomes "ab"
		// and fails the three-symbol minimum.
		if(text.length()<3) {
			wrong(move);
			alert = PocketLife.dict.format("textfield_must_be_longer_than_x_symbols", 3);
		} else {
			if (email) {
				// The email test only requires an '@' and a '.' anywhere in the text.
				if (getText().contains("@") && getText().contains(".")) {
					correct();
				} else {
					wrong(move);
					alert = PocketLife.dict.get("textfield_ts_not_an_email_address");
				}
			} else {
				// A non-email field that has a relevant partner must equal the partner's text
				// exactly. Email fields never compare.
				if(relevant==null){
					correct();
				}else{
					if (!relevant.getText().equals(getText())) {
						wrong(move);
						alert = PocketLife.dict.get("textfield_doesnt_match")+"!";
					}else{
						correct();
					}
				}
				// The partner that points back at this field is re-judged against it too. Editing
				// the first entry of a pair therefore also updates the confirmation field's colour
				// and alert.
				if(parrentRelevant!=null)
				if (!parrentRelevant.getText().equals(getText())) {
					parrentRelevant.wrong(move);
					parrentRelevant.setAlert(PocketLife.dict.get("textfield_doesnt_match")+"!");
				}else{
					parrentRelevant.correct();
				}
			}
		}


	}

	public void wrong(boolean move){
		if(move) {
			// The shake moves left over 0.5 s, then after a 0.5 s delay moves right by the same
			// amount, so the field ends where it started.
			addAction(Actions.moveBy(-10 * PocketLife.SCALE_Y, 0, 0.5f, Interpolation.elasticIn));
			addAction(Actions.delay(0.5f,Actions.moveBy(10 * PocketLife.SCALE_Y, 0, 0.5f, Interpolation.elasticOut)));
		}
		setColor(FlatColors.RED);
		wrong = true;
		success = false;
	}

	public void correct(){
		setColor(FlatColors.GREEN);
		wrong = false;
		success = true;
	}

	public boolean isEmail() {
		return email;
	}

	public void setEmail(boolean email) {
		this.email = email;
		setMaxLength(email ? 0 : 14);
	}

	public TextField getRelevant() {
		return relevant;
	}

	/**
	 * The link is set both ways. After b.setRelevant(a), b compares itself with a, and checks run
	 * on a also mark b through parrentRelevant.
	 */
	public void setRelevant(AuthTextField relevant) {
		this.relevant = relevant;
		relevant.setParrentRelevant(this);
	}

	public TextField getParrentRelevant() {
		return parrentRelevant;
	}

	public void setParrentRelevant(AuthTextField parrentRelevant) {
		this.parrentRelevant = parrentRelevant;
	}

	public String getAlert() {
		return alert;
	}

	public void setAlert(String alert) {
		this.alert = alert;
		System.out.println(alert);
	}

	/**
	 * Reports only the outcome of the last check. It stays false from a failed check until a later
	 * check passes.
	 */
	public boolean isSuccess(){
		return success;
	}
}
