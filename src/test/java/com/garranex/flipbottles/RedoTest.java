/*
 * Robolectric tests of the redo feature on the Play screen. They cover a stored redo count shown
 * on entry, using a redo after a fall to bring back the score that was lost, closing the redo
 * counts menu with its exit button or with back, and earning a redo for every ten scoring flips,
 * which is stored in preferences.
 */
package com.garranex.flipbottles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedoTest {
    @Test
    public void aSavedRedoRestoresTheLastGoodScore() {
        // One redo is stored before start, so Play shows "1" on its redo label.
        TestGame.prefs().edit().putInt("redo", 1).commit();
        TestGame test = TestGame.atMainMenu();
        Play play = test.toPlay();
        test.display.frame();
        assertNotNull(play.redo.getStage());
        assertEquals("1", play.redo.getText().toString());

        // From 29, one upright landing gives 30. The fall that follows resets the score to 0 and
        // starts the redo sequence.
        play.scoreCurrent = 29;
        TestGame.land(play, 360);
        TestGame.land(play, 90);
        assertEquals(0, play.scoreCurrent);
        assertTrue(play.redoSequence);
        test.display.frame();

        // The redo offer, then the redo menu's redo button.
        test.tapOn(play, play.redoPosition, play.smallButtonSize);
        assertTrue(play.redoMenu);
        test.display.frame();
        assertTrue(play.redoAvailable);
        test.tapOn(play, play.redoOnMenuPosition, play.redoSize);
        assertFalse(play.redoMenu);
        // The redo brings back 30 and the silver bottle (25 to 49). It uses the only redo, stores
        // and shows 0, and lets the bottle be touched again.
        assertEquals(30, play.scoreCurrent);
        assertEquals("30", play.labelScore.getText().toString());
        Sprite bottle = (Sprite) TestGame.<Body>field(play, "bottle").getUserData();
        assertSame(AssetUnity.manager.get(AssetUnity.bottleSilver, Texture.class), bottle.getTexture());
        assertEquals(0, play.redoCount);
        assertEquals(0, TestGame.prefs().getInt("redo", -1));
        assertEquals("0", play.redo.getText().toString());
        assertTrue(play.allowBottleTouch);
    }

    @Test
    public void exitAndBackCloseTheRedoCountsMenu() {
        TestGame test = TestGame.atMainMenu();
        Play play = test.toPlay();
        test.display.frame();
        // Opening the redo counts menu blocks bottle touches until it closes.
        test.tapOn(play, play.redoCountPosition, play.redoCountSize);
        assertTrue(play.redoCountMenu);
        test.display.frame();
        assertFalse(play.allowBottleTouch);
        test.tapOn(play, play.exitPosition, play.exitSize);
        assertFalse(play.redoCountMenu);
        assertTrue(play.allowBottleTouch);

        test.tapOn(play, play.redoCountPosition, play.redoCountSize);
        test.display.frame();
        // While that menu is open, back closes only the menu. Play stays on screen and keeps
        // catching back.
        test.display.back();
        assertFalse(play.redoCountMenu);
        assertSame(play, test.game.getScreen());
        assertTrue(Gdx.input.isCatchKey(Input.Keys.BACK));
    }

    @Test
    public void everyTenScoredFlipsEarnARedo() {
        TestGame test = TestGame.atMainMenu();
        Play play = test.toPlay();
        // Ten upright landings in a row earn exactly one redo, which is stored and shown.
        for (int flip = 0; flip < 10; flip++) {
            TestGame.land(play, 360);
        }
        assertEquals(1, play.redoCount);
        assertEquals(1, TestGame.prefs().getInt("redo", 0));
        assertEquals("1", play.redo.getText().toString());
    }
}
