/*
 * Base for the game's modal dialogs: a full-screen backdrop holding a centred 500-unit panel of a
 * titled header plus a content table that subclasses fill through getContentTable. A new dialog
 * starts invisible and pops in, and joining the stage disables touch on every other actor. destroy
 * animates the dialog out, removes it, and then restores input to a remaining dialog or to the
 * whole stage. destroyAndShow keeps the dialog and swaps its content with an animation.
 */
package com.quanetro.pocket_life.gui.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.screens.GameScreen;

public abstract class DialogBox extends Table {

    private Table contentHolder;
    private Table headerTable;
    private Label labelTitle;
    private Table contentTable;

    public DialogBox(String title) {
        setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);

        contentHolder = new Table();

        headerTable = new Table();
        headerTable.setBackground(TextureManager.dialogTop);
        labelTitle = new Label(title, TextureManager.label_24);

        labelTitle.setAlignment(Align.center);
        headerTable.add(labelTitle).padBottom(PocketLife.SCALE_Y * 9);

        contentTable = new Table();
        contentTable.setBackground(TextureManager.dialogBottom);

        contentHolder.add(headerTable).width(PocketLife.SCALE_Y * 500).height(PocketLife.SCALE_Y * 90);
        contentHolder.row();
        contentHolder.add(contentTable).width(PocketLife.SCALE_Y * 500).minHeight(PocketLife.SCALE_Y * 90);

        add(contentHolder);
        setBackground(TextureManager.transTexture);

        // scene2d only applies scale to groups drawn with a transform, so without this the pop-in
        // scale would have no visible effect.
        setTransform(true);

        contentHolder.setOrigin(Align.center);
        contentHolder.setTransform(true);
        getColor().a = 0;
        contentHolder.setScale(0);
        addAction(Actions.fadeIn(0.4f));
        contentHolder.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.bounce));
    }

    /**
     * Disables every other actor on the stage when the dialog is added; the dialog stays
     * touchable. A dialog that setDialogBox drops is never added and disables nothing.
     */
    @Override
    protected void setStage(Stage stage) {
        // Removal calls this with null, so only being added disables the others. The loop walks
        // GameScreen.stage rather than the stage argument.
        if (stage != null) {
            for (int i = 0; i < GameScreen.stage.getActors().size; i++) {
                if (GameScreen.stage.getActors().get(i) != this)
                    GameScreen.stage.getActors().get(i).setTouchable(Touchable.disabled);
            }
        }
        super.setStage(stage);
    }

    @Override
    public void act(float delta) {
        // Align.center turns the panel's current size into an origin, and the panel has no size
        // until it is laid out. The origin is therefore recomputed every frame to keep scaling
        // centred.
        contentHolder.setOrigin(Align.center);
        super.act(delta);
    }

    public Table getContentTable() {
        return contentTable;
    }

    public void destroy() {
        contentHolder.addAction(Actions.scaleTo(0, 0, 0.5f, Interpolation.bounceOut));
        addAction(new SequenceAction(Actions.fadeOut(0.3f, Interpolation.fade), Actions.run(new Runnable() {
            @Override
            public void run() {
                remove();
                // Give input back to a remaining dialog, or to the whole stage if none is left
                if (GameScreen.dialogPopped()) {
                    // Every actor is disabled and the first DialogBox found in stage order is
                    // re-enabled, so that dialog alone takes input.
                    for (int i = 0; i < GameScreen.stage.getActors().size; i++) {
                        for (int j = 0; j < GameScreen.stage.getActors().size; j++) {
                            GameScreen.stage.getActors().get(j).setTouchable(Touchable.disabled);
                        }
                        if (GameScreen.stage.getActors().get(i) instanceof DialogBox) {
                            GameScreen.stage.getActors().get(i).setTouchable(Touchable.enabled);
                            return;
                        }
                    }
                } else {
                    // childrenOnly passes touches through to children without the groups
                    // themselves being hit. The character button is then fully enabled.
                    for (int i = 0; i < GameScreen.stage.getActors().size; i++) {
                        GameScreen.stage.getActors().get(i).setTouchable(Touchable.childrenOnly);
                    }
                    com.quanetro.pocket_life.gui.Character.getButton().setTouchable(Touchable.enabled);
                    com.quanetro.pocket_life.gui.Character.getButton().setDisabled(false);
                }
            }
        })));
    }

    public void destroyAndShow(final Table table) {
        contentHolder.addAction(Actions.fadeOut(0.2f, Interpolation.fade));
        // The content is replaced only after the 0.3s shrink ends, so the swap happens while the
        // panel is hidden, and the header stays as it was.
        contentHolder.addAction(new SequenceAction(Actions.scaleTo(0, 0, 0.3f, Interpolation.bounceOut), Actions.run(new Runnable() {
            @Override
            public void run() {
                contentTable.clear();
                contentHolder.addAction(Actions.fadeIn(0.3f, Interpolation.fade));
                contentHolder.addAction(Actions.scaleTo(1, 1, 0.2f, Interpolation.fade));
                contentTable.add(table);
            }
        })));
    }

    public Table getContentHolder() {
        return contentHolder;
    }

    public Table getHeaderTable() {
        return headerTable;
    }

    public Label getLabelTitle() {
        return labelTitle;
    }

    @Override
    public boolean remove() {
        return super.remove();
    }
}
