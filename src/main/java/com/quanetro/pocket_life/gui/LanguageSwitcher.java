/*
 * Holds the list of language codes, the index of the selected one and the label that shows its
 * name. The arrow buttons step the index with wrap-around, and setCurrentSelection moves it to a
 * given code.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A Table with left and right arrow buttons around a label that cycles
 * through the supported language locales. English is selected by default.
 */
public class LanguageSwitcher extends Table {

    /**
     * Index into options; the arrow listeners wrap it so it always stays between 0 and
     * options.size() - 1.
     */
    private int currentIndex;
    private ArrayList<String> options;
    private Label currentSelection;

    public LanguageSwitcher() {
        options = new ArrayList<String>();
        Button left = new Button(TextureManager.langleft);
        Button right = new Button(TextureManager.langright);

        // The RGB components are divided by 255 because Color expects values from 0 to 1; alpha
        // 255/255 makes it fully opaque.
        Color color = new Color(110 / (float) 255, 94 / (float) 255, 28 / (float) 255,
                255 / (float) 255);

        left.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Stepping below 0 wraps to the last entry: from index 0 ("en"), left goes to
                // index 5 ("pt").
                --currentIndex;
                if (currentIndex < 0) {
                    currentIndex = options.size() - 1;
                }
                currentSelection.setText(getLanguageByLocale(options.get(currentIndex)));
                super.clicked(event, x, y);
            }
        });

        right.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Stepping past the end wraps to the first entry: from index 5, right gives 6,
                // which is not less than size 6, so the index resets to 0.
                ++currentIndex;
                if (options.size() <= currentIndex) {
                    currentIndex = 0;
                }
                currentSelection.setText(getLanguageByLocale(options.get(currentIndex)));
                super.clicked(event, x, y);
            }
        });

        // The row is laid out as left arrow, centre label panel, right arrow, each with a fixed
        // scaled size.
        add(left).size(54 * PocketLife.SCALE_Y, 56 * PocketLife.SCALE_Y);
        Table table = new Table();
        table.setBackground(TextureManager.langmid);
        currentSelection = new Label("", TextureManager.label_24);
        currentSelection.setColor(color);
        table.add(currentSelection);
        add(table).size(292 * PocketLife.SCALE_Y, 56 * PocketLife.SCALE_Y);
        add(right).size(54 * PocketLife.SCALE_Y, 56 * PocketLife.SCALE_Y);

        // This is where you should list the languages locale
        options.add("en"); //English
        options.add("lt"); // Lithuanian
        options.add("de"); //German
        options.add("ru"); //Russian
        options.add("es"); //Spanish
        options.add("pt"); //Portuguese
        // The label shows the first option, which matches the default currentIndex of 0.
        currentSelection.setText(getLanguageByLocale(options.get(0)));
    }

    public Label getCurrentSelection() {
        return currentSelection;
    }

    /**
     * Gets the translated language name by locale
     *
     * @param locale
     * @return String translated language
     */
    public String getLanguageByLocale(String locale) {
        // The name comes from Locale.getDisplayLanguage(), so it is written in the JVM's default
        // locale, not in the language being named.
        return new Locale(locale).getDisplayLanguage();
    }

    /**
     * Sets the current selection to one of the languages specified in options
     * ArrayList
     *
     * @param locale
     */
    public void setCurrentSelection(String locale) {
        // The label is updated even when the code is not in options; in that case the loop finds
        // no match and currentIndex keeps its old value.
        currentSelection.setText(getLanguageByLocale(locale));
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).equals(locale)) {
                currentIndex = i;
                break;
            }
        }
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }
}
