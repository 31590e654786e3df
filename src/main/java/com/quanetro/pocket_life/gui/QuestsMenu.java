/*
 * Fills a menu with a vertical-only scroll pane holding one QuestTable per quest in
 * PocketLife.quests, listed in that list's order. An empty cell with a large bottom pad goes after
 * the last quest, so the final entry can be scrolled up from the bottom edge.
 */
package com.quanetro.pocket_life.gui;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.quanetro.pocket_life.PocketLife;
import com.quanetro.pocket_life.graphics.TextureManager;

public class QuestsMenu extends MenuOnTop {
    public QuestsMenu(String label, String title, ImageButton.ImageButtonStyle buttonStyle) {
        super(label, title, buttonStyle);
        Table scrollpane = new Table();

        ScrollPane pane = new ScrollPane(scrollpane, TextureManager.scrollPaneStyle);
        // Only vertical scrolling is allowed; expanded quest panels grow downward.
        pane.setScrollingDisabled(true, false);
        for (int a = 0; a < PocketLife.quests.size(); a++) {
            QuestTable questTable = new QuestTable(PocketLife.quests.get(a));
            scrollpane.add(questTable).expandX().fillX().pad(10 * PocketLife.SCALE_Y)
                    .padRight(25 * PocketLife.SCALE_Y);
            scrollpane.row();
        }
        scrollpane.add().padBottom(200 * PocketLife.SCALE_Y).expand().fill().top();
        getContent().add(pane).expand().fill().padBottom(-350 * PocketLife.SCALE_Y);
    }
}
