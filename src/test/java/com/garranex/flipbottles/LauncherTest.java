/*
 * Robolectric tests of the launcher activity: the quit dialog on back, the Play Games sign-in
 * prompt and how each sign-in result is answered, how often interstitials show, the banner
 * container's show and hide cycle, and the lifecycle hooks. Each test starts from
 * TestGame.atMainMenu. It moves the main looper's clock with TestGame.advance, since the
 * launcher's timers and dialog clicks run there. It then checks dialogs, started intents, toasts
 * and the lines each SDK writes under its own log tag.
 */
package com.garranex.flipbottles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * Reads one margin of a view inside a FrameLayout. The ad container counts as shown when its
     * bottom margin is 0, and as hidden when the margin equals the value it had right after start.
     */
    private static int margin(View view, boolean bottom) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        return bottom ? params.bottomMargin : params.topMargin;
    }

    @Test
    public void backOnTheMainMenuAsksToQuit() {
        TestGame test = TestGame.atMainMenu();
        // back() sends the back key. At the main menu it reaches the launcher, because MainMenu
        // does not catch it.
        test.display.back();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Would you like to exit?", shadowOf(dialog).getTitle().toString());
        // The quit dialog carries a native express ad as its custom view, not plain text.
        assertTrue(shadowOf(dialog).getView() instanceof NativeExpressAdView);
        // The negative button only dismisses the dialog, so the activity must not be finishing.
        TestGame.click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(test.launcher.isFinishing());

        test.display.back();
        // The neutral button opens the publisher's store search through a market: URI. No activity
        // check is on yet, so that intent is recorded as it is.
        TestGame.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("market://search?q=pub:Example+Games"),
                shadowOf(test.launcher).getNextStartedActivity().getData());
        String web = "https://play.google.com/store/apps/developer?id=Example+Games";
        // Once only the https page resolves, the same button falls back to the developer page in
        // the browser.
        TestGame.resolveWeb(web);
        test.display.back();
        TestGame.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Uri.parse(web), shadowOf(test.launcher).getNextStartedActivity().getData());

        test.display.back();
        // Only the positive button finishes the activity.
        TestGame.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(test.launcher.isFinishing());
    }

    @Test
    public void signInIsAskedForAndItsResultsAnswered() {
        TestGame test = TestGame.atMainMenu();
        // The first Play Games connection is tried 6 s after start. It fails with no signed-in
        // player, and the login message is shown.
        TestGame.advance(6000);
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());
        assertEquals(test.launcher.getString(R.string.login_google_play_games), shadowOf(login).getMessage().toString());
        TestGame.click(login, AlertDialog.BUTTON_NEGATIVE);
        // Declining the login starts no sign-in activity.
        assertNull(shadowOf(test.launcher).getNextStartedActivityForResult());

        // A new connection attempt shows the login dialog again. Accepting starts the sign-in
        // screen for a result with request code 5002.
        CoreUtility.connectGamesServices();
        TestGame.click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult signIn = shadowOf(test.launcher).getNextStartedActivityForResult();
        assertEquals(5002, signIn.requestCode);

        // Pairs each Play Games error result code with the message resource that its error dialog
        // must show.
        int[][] errors = {{GamesActivityResultCodes.RESULT_APP_MISCONFIGURED, R.string.app_misconfigured},
                {GamesActivityResultCodes.RESULT_SIGN_IN_FAILED, R.string.sign_in_failed},
                {GamesActivityResultCodes.RESULT_LICENSE_FAILED, R.string.license_failed}};
        for (int[] error : errors) {
            // receiveResult delivers the code to the launcher's onActivityResult as if the sign-in
            // screen had returned it.
            shadowOf(test.launcher).receiveResult(signIn.intent, error[0], null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(test.launcher.getString(error[1]), shadowOf(dialog).getMessage().toString());
        }
        // A plain cancel gets a toast instead of a dialog and leaves the services disconnected.
        shadowOf(test.launcher).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals(test.launcher.getString(R.string.signin_other_error), ShadowToast.getTextOfLatestToast());
        assertFalse(CoreUtility.isGamesServicesConnected());

        // Only RESULT_OK marks the services connected.
        shadowOf(test.launcher).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertTrue(CoreUtility.isGamesServicesConnected());
    }

    @Test
    public void everyFourthInterstitialRequestShowsAnAd() {
        TestGame test = TestGame.atMainMenu();
        Play play = test.toPlay();
        int[] unityFirst = {1};
        TestGame.setField(CoreUtility.class, "smRandom", new Random() {
            @Override
            public int nextInt(int bound) {
                return unityFirst[0];
            }
        });
        for (int round = 1; round <= 2; round++) {
            unityFirst[0] = round == 1 ? 1 : 0;
            // A 90° landing is a fall, and each fall makes one interstitial request. Only the
            // fourth request in a round shows an ad.
            for (int fall = 0; fall < 4; fall++) {
                TestGame.land(play, 90);
            }
            // The ad appears 500 ms after the fourth request. At 499 ms nothing new has shown. In
            // round 2 the subtraction removes the ad from round 1: 1 shown, minus 1, gives 0.
            TestGame.advance(499);
            assertEquals(0, TestGame.logs("AdMob", "interstitial shown") + TestGame.logs("UnityAds", "video shown") - (round - 1));
            // The last millisecond lets that round's ad show.
            TestGame.advance(1);
        }
        assertEquals(1, TestGame.logs("AdMob", "interstitial shown"));
        assertEquals(1, TestGame.logs("UnityAds", "video shown"));
        // The closed interstitial requested the next one.
        com.google.android.gms.ads.InterstitialAd next = TestGame.field(CoreUtility.class, "smAdMobInterstitial");
        assertTrue(next.isLoaded());
    }

    @Test
    public void theBannerCycleShowsHintsHidesAndShowsAgain() {
        // Sets the hint counter to 0, so this test sees all three hint toasts.
        TestGame.setField(CoreUtility.class, "smToastShowCount", 0);
        TestGame test = TestGame.atMainMenu();
        FrameLayout container = test.adContainer();
        // Child 2's top margin is checked along with the container.
        View amazon = container.getChildAt(2);
        // The bottom margin right after start is the hidden position.
        int hidden = margin(container, true);

        // Starting the activity takes a few ms of the main looper's clock: 50 ms either side.
        TestGame.advance(2 * 60 * 1000 - 50);
        assertEquals(hidden, margin(container, true));
        // At 2 min the container slides up: bottom margin 0.
        TestGame.advance(100);
        assertEquals(0, margin(container, true));
        assertEquals(0, margin(amazon, false));
        // Hints come every 10 s after the banner shows, at 2:10, 2:20 and 2:30. The count matches
        // the loop index each time.
        for (int toast = 1; toast <= 3; toast++) {
            TestGame.advance(10 * 1000);
            assertEquals(toast, ShadowToast.shownToastCount());
        }
        assertEquals("Click this advertisement to dismiss it", ShadowToast.getTextOfLatestToast());
        // By 4:00 (2:30 plus 90 s) the banner is hidden again.
        TestGame.advance(90 * 1000);
        assertEquals(hidden, margin(container, true));
        // Six minutes later it shows again, but no fourth hint follows: the count stays at 3.
        TestGame.advance(6 * 60 * 1000);
        assertEquals(0, margin(container, true));
        assertEquals(3, ShadowToast.shownToastCount());

        // A tap released on the container while the Amazon banner is ready hides it after 3 s.
        test.display.frame();
        int[] location = new int[2];
        container.getLocationOnScreen(location);
        // Presses and releases 5 px inside the container's top-left corner.
        test.display.touch(MotionEvent.ACTION_DOWN, location[0] + 5, location[1] + 5);
        test.display.touch(MotionEvent.ACTION_UP, location[0] + 5, location[1] + 5);
        // The banner stays up through 2999 ms and is hidden at exactly 3000 ms.
        TestGame.advance(2999);
        assertEquals(0, margin(container, true));
        TestGame.advance(1);
        assertEquals(hidden, margin(container, true));

        // So does an opened AdMob banner, once shown again.
        TestGame.advance(6 * 60 * 1000);
        assertEquals(0, margin(container, true));
        container.getChildAt(3).performClick();
        TestGame.advance(3000);
        assertEquals(hidden, margin(container, true));
    }

    @Test
    public void lifecycleRunsSessionsConnectionsAndTeardown() {
        TestGame test = TestGame.atMainMenu();
        FrameLayout container = test.adContainer();
        // Creating the activity starts one analytics session.
        assertEquals(1, TestGame.logs("Flurry", "session started"));
        // Starting the activity takes a few ms of the main looper's clock: 50 ms either side.
        TestGame.advance(6000 - 50);
        assertEquals(0, TestGame.logs("GooglePlayGames", "connection failed"));
        TestGame.advance(100);
        assertEquals(1, TestGame.logs("GooglePlayGames", "connection failed"));
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(login.isShowing());

        // Pausing and stopping ends the session, disconnects Play Games and dismisses the login
        // dialog.
        test.display.controller.pause().stop();
        assertEquals(1, TestGame.logs("Flurry", "session ended"));
        assertEquals(1, TestGame.logs("GooglePlayGames", "disconnected"));
        assertFalse(login.isShowing());

        // Restarting opens a second session and keeps the same ad container rather than adding
        // another one.
        test.display.controller.restart().resume();
        assertEquals(2, TestGame.logs("Flurry", "session started"));
        assertSame(container, test.adContainer());
        // After resume the connection is tried again 500 ms later, not 6 s later: 499 ms shows
        // still one failure, 500 ms shows two.
        TestGame.advance(499);
        assertEquals(1, TestGame.logs("GooglePlayGames", "connection failed"));
        TestGame.advance(1);
        assertEquals(2, TestGame.logs("GooglePlayGames", "connection failed"));

        // Destroying the activity logs "banner destroyed" twice under the MoPub tag.
        test.display.controller.pause().stop().destroy();
        assertEquals(2, TestGame.logs("MoPub", "banner destroyed"));
    }
}
