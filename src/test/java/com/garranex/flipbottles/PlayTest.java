/*
 * Robolectric tests of the Play screen. TestGame.land puts the bottle at rest at a given angle on
 * the desk and calls checkResults directly, so scoring is tested without simulating a throw. From
 * these tests, an upright bottle (360° or -360°) scores 1, one on its cap (180° or 540°) scores 5,
 * and 90° is a fall that resets the score. Only the first test drags to throw and lets the physics
 * settle. The others cover the 10, 25 and 50 tier textures and medals, the best score in
 * preferences and on the leaderboard, the mute button and back.
 */
package com.garranex.flipbottles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Enters Play and draws 60 frames before the test touches it.
     */
    private static Play play(TestGame test) {
        Play play = test.toPlay();
        test.display.frames(60);
        return play;
    }

    /** A drag on the play screen from (225, 500) by dy pixels, released after holdMillis. */
    private static void drag(TestGame test, float dy, long holdMillis) throws InterruptedException {
        // A frame between the press and the move lets the press be handled on its own frame. The
        // sleep then stretches the drag, so a long hold makes it slow.
        test.display.touch(MotionEvent.ACTION_DOWN, 225, 500);
        test.display.frame();
        Thread.sleep(holdMillis);
        // The move goes halfway and the release goes the full dy, shifting 10 px right each time.
        test.display.touch(MotionEvent.ACTION_MOVE, 235, 500 + dy / 2);
        test.display.touch(MotionEvent.ACTION_UP, 245, 500 + dy);
        test.display.frame();
    }

    private static Texture texture(String path) {
        // Textures come from the shared asset manager, so assertSame can compare them with the one
        // the bottle's sprite uses.
        return AssetUnity.manager.get(path, Texture.class);
    }

    private static Texture bottleTexture(Play play) {
        // The bottle body carries its Sprite as user data.
        return ((Sprite) TestGame.<Body>field(play, "bottle").getUserData()).getTexture();
    }

    @Test
    public void aFastUpwardDragThrowsTheBottle() throws InterruptedException {
        TestGame test = TestGame.atMainMenu();
        Play play = play(test);
        Body bottle = TestGame.field(play, "bottle");
        // A 300 px upward drag with no hold is a throw. It plays the jump sound, starts judging
        // and locks out further touches.
        drag(test, -300, 0);
        assertTrue(SoundLog.played.contains("jump.mp3"));
        assertTrue(play.needToCheck);
        assertFalse(play.allowBottleTouch);
        // After 20 frames the bottle is above 0.5 world units and has turned past 90°.
        test.display.frames(20);
        assertTrue(bottle.getPosition().y > 0.5f);
        assertTrue(Math.abs(bottle.getAngle()) > MathUtils.PI / 2);
        // The physics ends the throw and checkResults judges it.
        for (int i = 0; i < 1200 && play.needToCheck; i++) {
            test.display.frame();
        }
        assertFalse(play.needToCheck);
        assertTrue(play.allowBottleTouch);
        // A real throw can end as a fall (0), upright (1) or on its cap (5).
        assertTrue(play.scoreCurrent == 0 || play.scoreCurrent == 1 || play.scoreCurrent == 5);
    }

    @Test
    public void aSlowOrDownwardDragThrowsNothing() throws InterruptedException {
        TestGame test = TestGame.atMainMenu();
        Play play = play(test);
        // A 300 px downward drag and a 20 px upward drag after a 600 ms hold must both throw
        // nothing.
        drag(test, 300, 0);
        drag(test, -20, 600);
        assertFalse(play.needToCheck);
        assertTrue(play.allowBottleTouch);
        assertFalse(SoundLog.played.contains("jump.mp3"));
    }

    @Test
    public void uprightAfterAFullTurnScoresOneAndGivesTheTiers() {
        TestGame test = TestGame.atMainMenu();
        Play play = play(test);
        // Copies the static background colour so a change can be detected after scoring.
        Color background = new Color(TestGame.<Color>field(BottleFlip.class, "topColor"));

        // Still spinning: not judged yet.
        Body bottle = TestGame.field(play, "bottle");
        // A bottle still turning at 5 rad/s is not judged, so needToCheck stays true.
        bottle.setAngularVelocity(5);
        play.needToCheck = true;
        play.checkResults();
        assertTrue(play.needToCheck);

        // A full turn at rest scores 1. It plays the win sound, animates the score label and
        // changes the background colour.
        TestGame.land(play, 360);
        assertEquals(1, play.scoreCurrent);
        assertFalse(play.needToCheck);
        assertTrue(SoundLog.played.contains("win.mp3"));
        assertEquals("1", play.labelScore.getText().toString());
        assertTrue(play.labelScore.getActions().size > 0);
        assertFalse(background.equals(TestGame.<Color>field(BottleFlip.class, "topColor")));

        // Each tier is a score with its bottle texture and medal texture.
        String[][] tiers = {{"10", AssetUnity.bottleBronze, AssetUnity.medalBronze},
                {"25", AssetUnity.bottleSilver, AssetUnity.medalSilver}, {"50", AssetUnity.bottleGold, AssetUnity.medalGold}};
        for (String[] tier : tiers) {
            // The score starts one below the tier, so one upright landing reaches it exactly. For
            // example, 9 plus 1 gives 10 and bronze.
            play.scoreCurrent = Integer.parseInt(tier[0]) - 1;
            SoundLog.played.clear();
            TestGame.land(play, -360);
            assertEquals(Integer.parseInt(tier[0]), play.scoreCurrent);
            assertSame(texture(tier[1]), bottleTexture(play));
            assertSame(texture(tier[2]), TestGame.<Sprite>field(play, "medalSprite").getTexture());
            assertTrue(play.displayMedal);
            // Reaching a tier plays only the medal sound, not the win sound.
            assertEquals("[medal.mp3]", SoundLog.played.toString());
        }
    }

    @Test
    public void onTheCapScoresFiveAndGivesEachTierOnce() {
        TestGame test = TestGame.atMainMenu();
        Play play = play(test);
        // 180° lands on the cap and adds 5 with the cap medal. The bottle stays normal because 5
        // is below 10.
        TestGame.land(play, 180);
        assertEquals(5, play.scoreCurrent);
        assertTrue(SoundLog.played.contains("medal.mp3"));
        assertSame(texture(AssetUnity.capMedal), TestGame.<Sprite>field(play, "medalSprite").getTexture());
        assertSame(texture(AssetUnity.bottleNormal), bottleTexture(play));

        // 540° is 180° after a full turn, so it is a cap landing too. It brings 5 to 10, which
        // shows two medals and the bronze bottle, and bBronze is cleared once bronze is given.
        TestGame.land(play, 540);
        assertEquals(10, play.scoreCurrent);
        assertSame(texture(AssetUnity.bottleBronze), bottleTexture(play));
        assertSame(texture(AssetUnity.medalBronze), TestGame.<Sprite>field(play, "medalSprite").getTexture());
        assertTrue(play.displayTwoMedals);
        assertFalse(play.bBronze);

        // Bronze was given: another cap flip within its range shows only the cap medal.
        TestGame.land(play, 180);
        assertEquals(15, play.scoreCurrent);
        assertSame(texture(AssetUnity.capMedal), TestGame.<Sprite>field(play, "medalSprite").getTexture());
    }

    @Test
    public void aStillFallResetsTheScoreAndRequestsAnInterstitial() {
        TestGame test = TestGame.atMainMenu();
        Play play = play(test);
        // Scoring 1 and then falling resets the score to 0. The 1 is kept in scoreRedoHolder, the
        // bottle goes back to normal, the fail sound plays and one interstitial request is
        // counted.
        TestGame.land(play, 360);
        TestGame.land(play, 90);
        assertEquals(0, play.scoreCurrent);
        assertEquals(1, play.scoreRedoHolder);
        assertFalse(play.needToCheck);
        assertSame(texture(AssetUnity.bottleNormal), bottleTexture(play));
        assertTrue(SoundLog.played.contains("fail.mp3"));
        assertEquals(1, (int) TestGame.<Integer>field(CoreUtility.class, "smAdShowCount"));

        // With sound off a fall is silent and requests no interstitial.
        test.game.soundEnabled = false;
        SoundLog.played.clear();
        TestGame.land(play, 90);
        assertTrue(SoundLog.played.isEmpty());
        assertEquals(1, (int) TestGame.<Integer>field(CoreUtility.class, "smAdShowCount"));
    }

    @Test
    public void aNewBestIsStoredAndSentToTheLeaderboard() {
        // A stored best of 1 must be beaten, not matched.
        TestGame.prefs().edit().putInt("labelScore", 1).commit();
        TestGame test = TestGame.atMainMenu();
        // Signs in, so a leaderboard submission shows up in the Play Games log.
        test.signIn();
        Play play = play(test);
        // A score of 1 only equals the best, so nothing is submitted.
        TestGame.land(play, 360);
        assertEquals(0, TestGame.logs("GooglePlayGames", "score"));
        // A score of 2 beats it: it is stored, shown in the label and submitted once.
        TestGame.land(play, 360);
        assertEquals(2, TestGame.prefs().getInt("labelScore", 0));
        assertEquals("all time best: 2", play.labelAllTimeBest.getText().toString());
        assertEquals(1, TestGame.logs("GooglePlayGames", "score 2 submitted to leaderboard_best_score"));
    }

    @Test
    public void muteButtonTogglesAndStoresTheSound() throws InterruptedException {
        TestGame test = TestGame.atMainMenu();
        Play play = play(test);
        // Muting flips soundEnabled and stores SoundEnable false.
        test.tapOn(play, play.mutePosition, play.smallButtonSize);
        assertFalse(test.game.soundEnabled);
        assertFalse(TestGame.prefs().getBoolean("SoundEnable", true));
        SoundLog.played.clear();
        // A throw while muted still counts but plays nothing.
        drag(test, -300, 0);
        assertTrue(play.needToCheck);
        assertTrue(SoundLog.played.isEmpty());

        // The main menu follows the stored setting.
        test.display.back();
        // The menu's play button is silent too, because the menu reads the stored setting.
        test.toPlay();
        assertTrue(SoundLog.played.isEmpty());

        // toPlay built a new Play screen, so the test takes it and draws a frame before tapping
        // unmute. Unmuting stores true.
        play = (Play) test.game.getScreen();
        test.display.frame();
        test.tapOn(play, play.mutePosition, play.smallButtonSize);
        assertTrue(test.game.soundEnabled);
        assertTrue(TestGame.prefs().getBoolean("SoundEnable", false));
    }

    @Test
    public void backReturnsToTheMainMenu() {
        TestGame test = TestGame.atMainMenu();
        Play play = play(test);
        // Back leaves Play for a new MainMenu, which no longer catches the key.
        test.display.back();
        assertTrue(test.game.getScreen() instanceof MainMenu);
        assertNotSame(play, test.game.getScreen());
        assertFalse(Gdx.input.isCatchKey(Input.Keys.BACK));
    }
}
