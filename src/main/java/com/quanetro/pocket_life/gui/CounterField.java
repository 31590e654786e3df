/*
 * Numeric stepper: a text field holding a non-negative count between minus and plus buttons. Each
 * click rewrites the field's text and then calls an optional callback set through setRunnable. The
 * field's text is the only stored value, and getAmount parses it on every read. An optional max
 * caps the plus button. The second constructor also keeps two price labels in step with the count,
 * showing the full price and a 90% figure, and runs the callback on each typed key.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.screens.GameScreen;

public class CounterField extends Table {

    private TextField textField;
    private TextButton buttonLeft, buttonRight;

    /**
     * Called after each change made by a button, and in the priced constructor on every key typed;
     * null means no callback.
     */
    private Runnable runnable;
    /**
     * Upper limit for the plus button; 0, the default, disables the limit. It is not checked
     * against typed input or setAmount.
     */
    private int max;

    public CounterField(TextField.TextFieldStyle textFieldStyle, TextButton.TextButtonStyle textButtonStyle) {

        textField = new TextField("0", textFieldStyle);
        textField.setTextFieldFilter(new DigitFilter());
        textField.setAlignment(Align.center);
        buttonLeft = new TextButton("-", textButtonStyle);
        buttonLeft.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clicks are ignored entirely while GameScreen reports an open dialog, so the
                // count and the callback stay unchanged.
                if (GameScreen.dialogPopped()) {
                    return;
                }
                // Decrement floors at zero: from 0 the field is rewritten as "0" and the callback
                // still runs.
                textField.setText(Math.max(getAmount() - 1, 0) + "");

                if (runnable != null) {
                    runnable.run();
                }

                super.clicked(event, x, y);
            }

        });
        buttonRight = new TextButton("+", textButtonStyle);
        buttonRight.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (GameScreen.dialogPopped()) {
                    return;
                }
                // At or above the cap the text is clamped to max and the method returns before the
                // callback; with max 5 and "7" typed, a click gives "5" and no callback.
                if (max != 0 && getAmount() >= max) {
                    textField.setText(max + "");
                    return;
                }

                textField.setText((getAmount() + 1) + "");

                if (runnable != null) {
                    runnable.run();
                }

                super.clicked(event, x, y);
            }

        });

    }

    public CounterField(TextField.TextFieldStyle textFieldStyle, TextButton.TextButtonStyle textButtonStyle, final int price, final Label priceLabelLeft, final Label priceLabelRight) {

        textField = new TextField("0", textFieldStyle);
        textField.setTextFieldFilter(new DigitFilter());
        // Runs the callback on each typed key; it is registered before the price listener, so it
        // fires before the labels are refreshed.
        textField.addListener(new InputListener() {

            @Override
            public boolean keyTyped(InputEvent event, char character) {
                if (runnable != null) {
                    runnable.run();
                }

                return super.keyTyped(event, character);
            }

        });
        textField.setAlignment(Align.center);
        textField.addListener(new InputListener() {

            @Override
            public boolean keyTyped(InputEvent event, char character) {

                if (priceLabelRight != null && priceLabelLeft != null) {

                    priceLabelRight.setText((price * getAmount()) + "$");
                    // The right label is price × amount and the left is 90% of that, truncated to
                    // int: price 15 and amount 3 give "45$" and "40$".
                    priceLabelLeft.setText((int) ((price * getAmount()) * 0.9f) + "$");

                }

                return super.keyTyped(event, character);
            }

        });

        buttonLeft = new TextButton("-", textButtonStyle);
        buttonLeft.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // In this constructor the dialog check applies only when both price labels were
                // given; with either one null, clicks go through regardless of dialogs.
                if (priceLabelRight != null && priceLabelLeft != null) {
                    if (GameScreen.dialogPopped()) {
                        return;
                    }
                }

                textField.setText(Math.max(getAmount() - 1, 0) + "");
                if (priceLabelRight != null && priceLabelLeft != null) {
                    priceLabelRight.setText((price * getAmount()) + "$");
                    priceLabelLeft.setText((int) ((price * getAmount()) * 0.9f) + "$");
                }

                if (runnable != null) {
                    runnable.run();
                }

                super.clicked(event, x, y);
            }

        });
        buttonRight = new TextButton("+", textButtonStyle);
        buttonRight.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (priceLabelRight != null && priceLabelLeft != null) {
                    if (GameScreen.dialogPopped()) {
                        return;
                    }
                }

                if (max != 0 && getAmount() >= max) {
                    textField.setText(max + "");
                    return;
                }


                textField.setText((getAmount() + 1) + "");
                if (priceLabelRight != null && priceLabelLeft != null) {
                    priceLabelRight.setText((price * getAmount()) + "$");
                    priceLabelLeft.setText((int) ((price * getAmount()) * 0.9f) + "$");
                }

                if (runnable != null) {
                    runnable.run();
                }

                super.clicked(event, x, y);
            }

        });
    }

    @Override
    protected void sizeChanged() {

        // Rebuilds the row on every resize. clear() drops the old cells so the same three actors
        // are re-added once: the buttons as squares of the table's height, and the field at the
        // table's full width and height.
        clear();
        add(buttonLeft).size(getHeight());
        add(textField).size(getWidth(), getHeight());
        add(buttonRight).size(getHeight());

        super.sizeChanged();
    }

    /**
     * Parses the field on each call. Text that is empty, non-numeric or beyond int range throws
     * NumberFormatException, which resets the field to "0" and yields 0.
     */
    public int getAmount() {
        try {
            return Integer.valueOf(textField.getText());
        } catch (NumberFormatException e) {

            textField.setText("0");

            return 0;
        }

    }

    public void setAmount(int amount) {
        textField.setText(amount + "");
    }

    @Override
    public void setColor(Color color) {
        buttonLeft.setColor(color);
        buttonRight.setColor(color);
        buttonLeft.getLabel().setColor(color);
        buttonRight.getLabel().setColor(color);
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public TextField getTextField() {
        return textField;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMax() {
        return max;
    }

}
