package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class CraftingMenu2 extends MenuOnTop {

    private ScrollPane scrollPane;

    private boolean snapped;

    public CraftingMenu2(String title, String label, ImageButton.ImageButtonStyle style) {
        super(title, label, style);

        Table t = new Table();

        for(int i = 0;i < 20;i++) {
            t.row();
        }

        scrollPane = new ScrollPane(t, TextureManager.scrollPaneStyle);
        scrollPane.setBounds(10, 10, 11, 11);


        getContent().add(scrollPane).width(PocketLife.SCALE_Y * 520).height(PocketLife.SCALE_Y * 350).expand().top().padTop(PocketLife.SCALE_Y * 30);

        scrollPane.setOverscroll(true, true);
        scrollPane.setupOverscroll(500, 200, 500);
        // With a zero tap square, any drag starts flick scrolling at once.
        scrollPane.setFlickScrollTapSquareSize(0f);
    }

    @Override
    public void act(float delta) {
        System.out.println(PocketLife.SCALE_Y * 70 * ((int) (scrollPane.getScrollY() / 70)) + "   /   " + scrollPane.getScrollY());

        // Snap to the nearest row once panning stops
        if(!scrollPane.isPanning()) {
            // snapped is set after issuing one snap and cleared when panning resumes, so the snap
            // is issued once per release, not every frame.
            if(!snapped) {
                // Rounds down to a step of the scaled row height (70 * SCALE_Y). Example: with
                // SCALE_Y 1, scrollY 150 gives step 2, target 2 * 70 * SCALE_Y.
                scrollPane.scrollTo(100, PocketLife.SCALE_Y * 70 * ((int) (scrollPane.getScrollY() / (PocketLife.SCALE_Y * 70))), 100, PocketLife.SCALE_Y * 70);
                snapped = true;
            }
        } else {
            snapped = false;
        }

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // The arrow sprite is shared, so its flip is set before each draw. The second copy is
        // mirrored and offset by the scroll pane width.
        TextureManager.arrow.setFlip(false, false);
        TextureManager.arrow.setPosition(140 * PocketLife.SCALE_Y, 679 * PocketLife.SCALE_Y);
        TextureManager.arrow.draw(batch);

        TextureManager.arrow.setFlip(true, false);
        TextureManager.arrow.setPosition(140 * PocketLife.SCALE_Y + scrollPane.getWidth(), 679 * PocketLife.SCALE_Y);
        TextureManager.arrow.draw(batch);

        // The arrows are drawn before the menu, so the menu paints over them where they overlap.
        super.draw(batch, parentAlpha);
    }
}
