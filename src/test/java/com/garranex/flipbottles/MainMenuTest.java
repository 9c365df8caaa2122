/*
 * Robolectric tests of the main menu screen. They press its play, rate, leaderboard and share
 * buttons by projecting each button's world position through the screen's camera (TestGame.tapOn),
 * and then check the intents, dialogs and sounds that follow. They also check that leaving for
 * Play releases the menu's shader-backed resources, that a stored sound-off setting silences the
 * buttons, and that a touch on no button is left unhandled.
 */
package com.garranex.flipbottles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    @Test
    public void playButtonClicksAndStartsPlayCatchingBack() {
        TestGame test = TestGame.atMainMenu();
        // The menu leaves back uncaught, so Android handles it and the launcher shows its quit
        // dialog.
        assertFalse(Gdx.input.isCatchKey(Input.Keys.BACK));
        Play play = test.toPlay();
        assertNotNull(play);
        // The play button plays a click, and Play catches back for itself.
        assertTrue(SoundLog.played.contains("click.wav"));
        assertTrue(Gdx.input.isCatchKey(Input.Keys.BACK));
    }

    @Test
    public void leavingForPlayReleasesTheMenusBatchesAndStage() {
        TestGame test = TestGame.atMainMenu();
        // Play's debug table has every later stage draw with shapes of its own, so the count is
        // taken on a menu reached back from Play.
        test.toPlay();
        test.display.back();
        // The count is taken after one full menu-Play-menu trip.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        // A second trip must leave the count unchanged. If a menu kept its batches and stage, the
        // count would grow with each trip.
        test.toPlay();
        test.display.back();
        assertTrue(test.game.getScreen() instanceof MainMenu);
        // The new menu holds what the one before it held, no more: that one let go of its own.
        assertEquals(shaders, ShaderProgram.getNumManagedShaderPrograms());
    }

    @Test
    public void menuButtonsAreSilentWithSoundStoredOff() {
        // Sound off is stored before the game starts, so the menu reads it while it is built.
        TestGame.prefs().edit().putBoolean("SoundEnable", false).commit();
        TestGame test = TestGame.atMainMenu();
        test.toPlay();
        assertTrue(SoundLog.played.toString(), SoundLog.played.isEmpty());
    }

    @Test
    public void rateButtonOpensTheStoreAndFallsBackToTheWebPage() {
        TestGame test = TestGame.atMainMenu();
        MainMenu menu = test.menu();
        // With no activity check, the store-app URI for this package is started directly.
        test.tapOn(menu, menu.ratePosition, menu.smallButtonSize);
        Intent intent = shadowOf(test.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.garranex.flipbottles"), intent.getData());

        // Where no activity takes market URIs, the https store page is opened.
        String web = "https://play.google.com/store/apps/details?id=com.garranex.flipbottles";
        TestGame.resolveWeb(web);
        test.tapOn(menu, menu.ratePosition, menu.smallButtonSize);
        assertEquals(Uri.parse(web), shadowOf(test.launcher).getNextStartedActivity().getData());
    }

    @Test
    public void leaderboardButtonConnectsFirstThenShowsTheLeaderboard() {
        TestGame test = TestGame.atMainMenu();
        MainMenu menu = test.menu();
        // The leaderboard button needs a connection first.
        test.tapOn(menu, menu.leaderboardPosition, menu.smallButtonSize);
        // Not connected: a connection is started, and the signed-out player is asked to sign in.
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());
        TestGame.click(login, AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult signIn = shadowOf(test.launcher).getNextStartedActivityForResult();
        // The sign-in screen is started with CoreUtility's sign-in request code.
        assertEquals(CoreUtility.REQUEST_CODE_SIGN_IN, signIn.requestCode);
        shadowOf(test.launcher).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertTrue(CoreUtility.isGamesServicesConnected());

        // Once connected, the same button starts the leaderboard screen for a result with request
        // code 1, naming the board in the "leaderboard_id" extra.
        test.tapOn(menu, menu.leaderboardPosition, menu.smallButtonSize);
        ShadowActivity.IntentForResult board = shadowOf(test.launcher).getNextStartedActivityForResult();
        assertEquals(1, board.requestCode);
        assertEquals("leaderboard_best_score", board.intent.getStringExtra("leaderboard_id"));
    }

    @Test
    public void shareButtonOffersTheStoreLink() {
        TestGame test = TestGame.atMainMenu();
        MainMenu menu = test.menu();
        test.tapOn(menu, menu.sharePosition, menu.smallButtonSize);
        // The share button wraps a plain-text send intent in a chooser. The intent carries the
        // https store page of this package.
        Intent chooser = shadowOf(test.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.garranex.flipbottles",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aTouchOnNoButtonIsNotHandled() {
        TestGame.atMainMenu();
        // A press at screen point (2, 2) hits no button. touchDown returns false and no click
        // sound plays.
        assertFalse(Gdx.input.getInputProcessor().touchDown(2, 2, 0, 0));
        assertTrue(SoundLog.played.isEmpty());
    }
}
