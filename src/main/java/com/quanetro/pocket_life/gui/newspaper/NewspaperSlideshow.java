/*
 * Shows the newspaper pages one at a time as a fading slideshow with left and right arrows. The
 * constructor builds the pages, puts the starting one into table_holder and stacks an arrow row
 * over it. Each arrow click slides and fades the current page out, swaps in its neighbour from
 * allNewspepers and slides it back in. The current page is always read as the first child of
 * table_holder, and checkPages runs after each swap so the arrows match that page's place in the
 * list.
 */
package com.quanetro.pocket_life.gui.newspaper;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

import java.util.ArrayList;

public class NewspaperSlideshow extends Table {

    private ArrayList<Newspaper> allNewspepers = new ArrayList<>();
    private Table table_holder;

    private Button button_left, button_right;

    public NewspaperSlideshow(int startPage){
        setSize(PocketLife.STARTUP_WIDTH, PocketLife.STARTUP_HEIGHT);
        setBackground(TextureManager.transTexture);
        setTransform(true);

        // Starts fully transparent and fades in over 0.3 s.
        getColor().a = 0;
        addAction(Actions.fadeIn(0.3f));

        table_holder = new Table();

        allNewspepers.add(new NewspaperUpdates(this));
        allNewspepers.add(new NewspaperPrices(this));
        allNewspepers.add(new NewspaperCompetition(this));

        table_holder.clear();
        if(startPage < 0){
            startPage = 0;
        }
        // Out-of-range start pages are clamped: with three pages, -2 opens page 0 and 5 opens page
        // 2.
        table_holder.add(allNewspepers.get(startPage >= allNewspepers.size() ? allNewspepers.size() - 1 : startPage));

        Table table = new Table();

        button_left = new Button(TextureManager.newspaperArrow);
        button_left.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A disabled Button still delivers clicks to listeners added this way, so the
                // disabled state is checked here.
                if(button_left.isDisabled()){
                    return;
                }

                // Ignoring clicks while table_holder still animates stops a second swap from
                // starting before the first has replaced the page.
                if(table_holder.getActions().size > 0){
                    return;
                }

                // Move and fade run side by side for 0.25 s, and the swap waits for the fade to
                // finish.
                table_holder.addAction(Actions.moveBy(250 * PocketLife.SCALE_Y, 0, 0.25f));
                table_holder.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // checkPages disables this arrow on the first page, so index - 1 stays in
                        // range.
                        int index = allNewspepers.indexOf(table_holder.getChildren().get(0));

                        table_holder.clear();
                        // clearActions drops the finished slide-out actions, so once the slide-in
                        // ends the busy check above lets clicks through again.
                        table_holder.clearActions();
                        table_holder.reset();
                        table_holder.add((Actor) allNewspepers.get(index - 1));

                        // Snaps 250 units back over 0.1 s, then slides 250 forward over 0.25 s;
                        // the fade-in waits the same 0.1 s so the snap happens while the page is
                        // still invisible.
                        table_holder.addAction(Actions.sequence(Actions.moveBy(-250 * PocketLife.SCALE_Y, 0, 0.1f), Actions.moveBy(250 * PocketLife.SCALE_Y, 0, 0.25f)));
                        table_holder.addAction(Actions.delay(0.1f, Actions.fadeIn(0.25f)));

                        checkPages();
                    }
                })));
                super.clicked(event, x, y);
            }
        });
        button_left.setTransform(true);
        // Origin at the centre of the 73 by 93 arrow, so the 180 degree turn flips it in place to
        // point left with the same texture as the right arrow; setTransform is what allows the
        // rotation.
        button_left.setOrigin(73 * PocketLife.SCALE_Y / 2, 93 * PocketLife.SCALE_Y / 2);
        button_left.rotateBy(180);

        button_right = new Button(TextureManager.newspaperArrow);
        button_right.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(button_right.isDisabled()){
                    return;
                }

                if(table_holder.getActions().size > 0){
                    return;
                }

                // Mirror of the left arrow: slides the page left and shows index + 1, kept in
                // range by checkPages disabling this arrow on the last page.
                table_holder.addAction(Actions.moveBy(-250 * PocketLife.SCALE_Y, 0, 0.25f));
                table_holder.addAction(Actions.sequence(Actions.fadeOut(0.25f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        int index = allNewspepers.indexOf(table_holder.getChildren().get(0));

                        table_holder.clear();
                        table_holder.clearActions();
                        table_holder.reset();
                        table_holder.add((Actor) allNewspepers.get(index + 1));

                        table_holder.addAction(Actions.sequence(Actions.moveBy(250 * PocketLife.SCALE_Y, 0, 0.1f), Actions.moveBy(-250 * PocketLife.SCALE_Y, 0, 0.25f)));
                        table_holder.addAction(Actions.delay(0.1f, Actions.fadeIn(0.25f)));

                        checkPages();
                    }
                })));
                super.clicked(event, x, y);
            }
        });

        table.add(button_left).size(73 * PocketLife.SCALE_Y, 93 * PocketLife.SCALE_Y).expand().left().pad(10 * PocketLife.SCALE_Y);
        table.add(button_right).size(73 * PocketLife.SCALE_Y, 93 * PocketLife.SCALE_Y).expand().right().pad(10 * PocketLife.SCALE_Y);

        // Stack layers the arrow row over the page so both fill the same area.
        add(new Stack(table_holder, table)).expand().fill();

        checkPages();
    }

    public NewspaperSlideshow(){
        this(0);
        setTouchable(Touchable.enabled);
    }

    public void checkPages(){
        // An arrow at either end of the list is disabled and dimmed to 30 percent opacity; the
        // right check uses >= so a start page past the end also counts as the last.
        if(allNewspepers.indexOf(table_holder.getChildren().get(0)) == 0){
            button_left.setDisabled(true);
            button_left.getColor().a = 0.3f;
        }else{
            button_left.setDisabled(false);
            button_left.getColor().a = 1;
        }
        if(allNewspepers.indexOf(table_holder.getChildren().get(0)) >= allNewspepers.size() - 1){
            button_right.setDisabled(true);
            button_right.getColor().a = 0.3f;
        }else{
            button_right.setDisabled(false);
            button_right.getColor().a = 1;
        }
    }
}
