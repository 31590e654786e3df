/*
 * Shows four frequently asked questions in a vertically scrolling list with a single close button.
 * Question and answer texts are read from the dictionary into faqTexts, and the third answer is
 * formatted with three numeric arguments. Each pair then becomes a numbered FAQButton whose row
 * height is measured from its wrapped answer, so longer answers get taller rows.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.Fonts;
import com.quanetro.pocket_life.graphics.TextureManager;

public class DialogFAQ extends DialogBox {

    /**
     * Row i holds the question at [i][0] and the answer at [i][1]. The loop below walks every row,
     * so growing the first dimension also means filling both of the new cells.
     */
    private String[][] faqTexts = new String[4][2];

    public DialogFAQ() {
        super(PocketLife.dict.get("frequently_asked_questions"));

        final ImageTextButton close = new ImageTextButton(PocketLife.dict.get("close").toUpperCase(), TextureManager.cancelButton);
        close.getImageCell().size(36 * PocketLife.SCALE_Y);

        faqTexts[0][0] = PocketLife.dict.get("faqTexts_0_0");
        faqTexts[0][1] = PocketLife.dict.get("faqTexts_0_1");

        faqTexts[1][0] =  PocketLife.dict.get("faqTexts_1_0");
        faqTexts[1][1] =  PocketLife.dict.get("faqTexts_1_1");

        faqTexts[2][0] =  PocketLife.dict.get("faqTexts_2_0");
        faqTexts[2][1] = PocketLife.dict.format("faqTexts_2_1", 51, 50, 10);

        faqTexts[3][0] = PocketLife.dict.get("faqTexts_3_0");
        faqTexts[3][1] = PocketLife.dict.get("faqTexts_3_1");

        Table t = new Table();
        ScrollPane scrollPane = new ScrollPane(t);
        // Turns off horizontal scrolling and keeps vertical scrolling, so rows wider than the pane
        // are clipped rather than scrolled.
        scrollPane.setScrollingDisabled(true, false);
        t.setTransform(true);
        for (int i = 0; i < faqTexts.length; i++) {
            // Lays out the answer wrapped at 450 scaled units in the bold 14 font only to learn
            // its height; the button receives the raw text separately.
            GlyphLayout gl = new GlyphLayout(Fonts.OpenSans_Bold_14, faqTexts[i][1], Color.WHITE, 450 * PocketLife.SCALE_Y, Align.left, true);
            // Row height is 60 plus the answer height plus 10 scaled units, so with SCALE_Y 1 and
            // an answer 40 high the row is 110. Numbering starts at 1, and the last argument
            // alternates 0.15 for even rows and 0.3 for odd rows.
            t.add(new FAQButton((i + 1) + ". " + faqTexts[i][0], faqTexts[i][1], i % 2 == 0 ? 0.15f : 0.3f)).width(500 * PocketLife.SCALE_Y).height(60 * PocketLife.SCALE_Y + gl.height + 10 * PocketLife.SCALE_Y).expand();
            t.row();
        }

        getContentTable().add(scrollPane).width(500 * PocketLife.SCALE_Y).height(400 * PocketLife.SCALE_Y);
        getContentTable().row();

        Table ok = new Table();
        ok.add(close).width(418 * PocketLife.SCALE_Y).height(75 * PocketLife.SCALE_Y).pad(18 * PocketLife.SCALE_Y);
        getContentTable().add(ok).colspan(2);

        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Closing is the only action offered; destroy() comes from DialogBox.
                destroy();

                super.clicked(event, x, y);
            }
        });
    }
}
