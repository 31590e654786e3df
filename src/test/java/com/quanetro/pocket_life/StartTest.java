/*
 * Covers the start of the game, each test from a fresh save written by GameTest's startGame.
 * Character creation refuses a two-letter first name and accepts a longer one, the tutorial moves
 * on with continue and ends with skip, a pause followed by a restart brings back the same player,
 * and a shop menu closed with back opens again with content.
 */
package com.quanetro.pocket_life;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quanetro.pocket_life.gui.AuthTextField;
import com.quanetro.pocket_life.gui.MenuOnTop;
import com.quanetro.pocket_life.gui.ShopMenu;
import com.quanetro.pocket_life.gui.Character;
import com.quanetro.pocket_life.gui.newspaper.NewspaperSlideshow;
import com.quanetro.pocket_life.screens.FirstTimeScreen;
import com.quanetro.pocket_life.tutorial.Tutorial;
import com.quanetro.pocket_life.screens.GameScreen;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class StartTest extends GameTest {

    @Test
    public void characterCreationRefusesAShortNameAndAcceptsAValidOne() {
        // With no name the save is cleared, so a first-time screen opens and its stage is the
        // input processor.
        assertTrue(startGame(null, null) instanceof FirstTimeScreen);
        Stage stage = (Stage) Gdx.input.getInputProcessor();
        List<AuthTextField> fields = find(stage.getRoot(), AuthTextField.class);
        fields.get(0).setText("Al");
        fields.get(1).setText("Smith");
        click(button(stage.getRoot(), PocketLife.dict.get("yeah_thats_me") + "!"));
        // Frames run the posted runnables, so a refused or accepted name has taken effect by the
        // checks below.
        frames(60);
        assertTrue(game.getScreen() instanceof FirstTimeScreen);
        assertEquals("", PocketLife.saveFile.getString("first_name"));

        // Only the first name changes; the last name field keeps Smith from before.
        fields.get(0).setText("Alice");
        click(button(stage.getRoot(), PocketLife.dict.get("yeah_thats_me") + "!"));
        frames(60);
        assertTrue(game.getScreen() instanceof GameScreen);
        assertEquals("Alice", PocketLife.user.getFirst_name());
    }

    @Test
    public void theTutorialIsFollowedAndSkippedAndLeavesTheGameTouchable() {
        startGame(null, null);
        Stage creation = (Stage) Gdx.input.getInputProcessor();
        find(creation.getRoot(), AuthTextField.class).get(0).setText("Alice");
        find(creation.getRoot(), AuthTextField.class).get(1).setText("Smith");
        click(button(creation.getRoot(), PocketLife.dict.get("yeah_thats_me") + "!"));
        frames(60);
        // Any newspaper slideshow shown to the new player is removed before the tutorial is looked
        // up.
        for (NewspaperSlideshow newspaper : find(stage().getRoot(), NewspaperSlideshow.class)) newspaper.remove();
        Tutorial tutorial = find(stage().getRoot(), Tutorial.class).get(0);
        assertTrue(find(tutorial, Label.class).stream().anyMatch(l -> l.getText().toString().equals(PocketLife.dict.get("tut0"))));

        // Continue must move the tutorial from its first text to its second.
        click(button(tutorial, PocketLife.dict.get("continue")));
        frames(60);
        assertTrue(find(tutorial, Label.class).stream().anyMatch(l -> l.getText().toString().equals(PocketLife.dict.get("tut1"))));

        // Skipping must leave no dialog open and the game's menu touchable.
        click(button(tutorial, PocketLife.dict.get("skip_tutorial")));
        frames(60);
        assertFalse(GameScreen.dialogPopped());
        assertNotEquals(Touchable.disabled, GameScreen.menu.getTouchable());
    }

    @Test
    public void quittingAndStartingAgainKeepsThePlayer() {
        startGame("Ann", "Smith");
        int id = PocketLife.user.getId();
        PocketLife.user.increaseMoney(1234);
        int money = PocketLife.user.getMoney();
        // The pause saves the player; restartGame then clears PocketLife.user, so id, name and
        // money can come only from the save.
        game.pause();
        assertTrue(restartGame() instanceof GameScreen);
        assertEquals(id, PocketLife.user.getId());
        assertEquals("Ann", PocketLife.user.getFirst_name());
        assertEquals(money, PocketLife.user.getMoney());
    }

    @Test
    public void aSavedPlayerStartsOnTheGameScreenAndAMenuReopensFilled() {
        assertTrue(startGame("Ann", "Smith") instanceof GameScreen);
        frames(2);
        closeDialogs();
        Button shop = button(stage().getRoot(), PocketLife.dict.get("marketplace"));
        click(shop);
        frames(120);
        MenuOnTop first = GameScreen.menu.getMenuOnTop();
        assertTrue(first instanceof ShopMenu);
        // Going back must clear the menu on top before the same button is clicked again.
        Character.goBackFromMenuOnTop();
        frames(120);
        assertNull(GameScreen.menu.getMenuOnTop());
        click(shop);
        frames(120);
        assertTrue(GameScreen.menu.getMenuOnTop() instanceof ShopMenu);
        // The reopened shop must hold content, not just open as an empty menu.
        assertTrue(GameScreen.menu.getMenuOnTop().getContent().getChildren().size > 0);
    }
}
