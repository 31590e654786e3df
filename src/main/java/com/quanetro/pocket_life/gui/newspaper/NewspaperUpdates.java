/*
 * Builds the updates page of the newspaper: a vertically scrolling list of update logs grouped
 * under date headings, with an optional Discord pet button on top. The list is filled at once from
 * PocketLife.updateLogs after the category and log refreshes. Meanwhile a network request runs in
 * the background and, when its answer allows, fills a holder row reserved at the top of the list
 * on the render thread.
 */
package com.quanetro.pocket_life.gui.newspaper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;
import com.quanetro.pocket_life.gui.LoaderTable;
import com.quanetro.pocket_life.gui.dialog.DialogBox;
import com.quanetro.pocket_life.gui.dialog.DialogDiscordPet;
import com.quanetro.pocket_life.screens.GameScreen;

import java.util.ArrayList;

public class NewspaperUpdates extends Newspaper {

    public ArrayList<UpdateCat> updateCats = new ArrayList<>();

    public NewspaperUpdates(boolean boolHeader){
        super(PocketLife.dict.get("updates").toUpperCase(), boolHeader);

        LoaderTable table = new LoaderTable(PocketLife.dict.get("no_updates_found"));

        ScrollPane scrollPane = new ScrollPane(table, TextureManager.scrollPaneStyle);
        scrollPane.setFadeScrollBars(false);
        // Scrolling is disabled on the x axis and left on for y.
        scrollPane.setScrollingDisabled(true, false);

        // Both refreshes run before the loop below reads PocketLife.updateLogs.
        PocketLife.refreshCats();
        PocketLife.refreshUpdates();

        String lastDate = "";

        // Reserving the first row means the pet button appears above the logs however late the
        // answer arrives.
        Table table_dc_pet_holder = new Table();
        table.add(table_dc_pet_holder).fill();
        table.row();
        // Shows the Discord pet button unless the server answers with "no"
        Gdx.net.sendHttpRequest(PocketLife.quanetroAPI("createpet=" + PocketLife.user.getId()), new Net.HttpResponseListener() {
            @Override
            public void handleHttpResponse(Net.HttpResponse httpResponse) {

                final String answer = httpResponse.getResultAsString();

                System.out.println(answer);

                // contains matches the text anywhere, so any answer with "no" inside it hides the
                // button; otherwise the whole answer is handed to DialogDiscordPet.
                if(!answer.contains("no")){
                    // The response arrives off the render thread, so the button is built and added
                    // through postRunnable.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            TextButton textButton = new TextButton(PocketLife.dict.get("get_special_discord_pet"), TextureManager.discordButton);
                            textButton.addListener(new ClickListener(){
                                @Override
                                public void clicked(InputEvent event, float x, float y) {
                                    // Only open the dialog if no other dialog is shown
                                    boolean dialogOpen = false;
                                    for (int i = 0; i < GameScreen.stage.getActors().size; i++) {
                                        if (GameScreen.stage.getActors().get(i) instanceof DialogBox) {
                                            dialogOpen = true;
                                        }
                                    }
                                    if(!dialogOpen){
                                        GameScreen.stage.addActor(new DialogDiscordPet(answer));
                                    }
                                    super.clicked(event, x, y);
                                }
                            });
                            // Clearing first leaves this button as the holder's only content.
                            table_dc_pet_holder.clear();
                            table_dc_pet_holder.add(textButton).expandX().fillX().height(64 * PocketLife.SCALE_Y).pad(12 * PocketLife.SCALE_Y);
                        }
                    });
                }
            }

            // On a failed or cancelled request the holder stays empty and no button is shown.
            @Override
            public void failed(Throwable t) {

            }

            @Override
            public void cancelled() {

            }
        });

        for(int i = 0; i < PocketLife.updateLogs.size(); i++){

            // Entries that are null or have no category are skipped completely, date heading
            // included.
            if(PocketLife.updateLogs.get(i) == null || PocketLife.updateLogs.get(i).updateCat == null){
                continue;
            }

            // A heading is added whenever the date differs from the previous shown entry, so only
            // neighbouring entries share one: dates A, A, B, A give three headings, A, B and A
            // again.
            if(!lastDate.equals(PocketLife.updateLogs.get(i).date)){
                lastDate = PocketLife.updateLogs.get(i).date;

                Label label_date = new Label(lastDate, TextureManager.label_18);
                label_date.setColor(Color.BLACK);
                // The 82 unit left padding lines the date up with the text column, past the 82
                // unit category column.
                table.add(label_date).expandX().padLeft(82 * PocketLife.SCALE_Y).left();
                table.row();
            }

            Table table1 = new Table();

            // The category colour may be null when its hex text was empty.
            Label label_cat = new Label(PocketLife.updateLogs.get(i).updateCat.title.toUpperCase(), TextureManager.label_14);
            label_cat.setAlignment(Align.center);
            label_cat.setColor(PocketLife.updateLogs.get(i).updateCat.color);

            // Text wraps within the fixed 400 unit cell width set below.
            Label label = new Label(PocketLife.updateLogs.get(i).text, TextureManager.label_14_semiBold);
            label.setWrap(true);
            label.setColor(Color.BLACK);

            table1.add(label_cat).width(82 * PocketLife.SCALE_Y).padBottom(12 * PocketLife.SCALE_Y);
            table1.add(label).expandX().left().width(400 * PocketLife.SCALE_Y).padBottom(12 * PocketLife.SCALE_Y);

            table.add(table1).expandX().left();
            table.row();
        }
        if(table.getChildren().size != 0){
            // An expanding empty cell takes up the leftover height, keeping the rows at the top of
            // the scroll pane.
            table.add().expand().top().left().padTop(5 * PocketLife.SCALE_Y);
        }

        table_hold.add(scrollPane).expand().fill();
    }

    public NewspaperUpdates(Table table){
        // The slideshow uses this form, passing itself as the table, with the header flag false.
        this(false);
        table_parent = table;
    }
}
