/*
 * Robolectric tests of start-up. The launcher serves as every interface the game is given.
 * CoreUtility adds a four-child ad container, hidden below the screen, and each SDK logs at least
 * once. The Loading screen runs at least 500 ms until the asset manager is done, then the main
 * menu shows the stored best, its labels, the bottle of that best's tier and the stored sound
 * setting. The second test checks the tier edges and the rule that a best of 5000 or more wraps to
 * 0.
 */
package com.garranex.flipbottles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsThroughLoadingToTheMainMenu() {
        // A best of 30 and sound off are stored before the game is built.
        TestGame.prefs().edit().putInt("labelScore", 30).putBoolean("SoundEnable", false).commit();
        // Wall-clock start, used to prove that Loading lasted at least 500 ms.
        long start = System.currentTimeMillis();
        TestGame test = new TestGame();
        BottleFlip game = test.game;

        // The launcher is all eight interfaces of the game.
        for (Object part : new Object[] {TestGame.field(game, "adsController"), game.mToast, game.mShare,
                game.mRate, game.mActionResolver, game.mChartboost, game.mConTest, game.mLeaderBoard}) {
            assertSame(test.launcher, part);
        }
        // CoreUtility.init: the ad container under the content frame, hidden below the screen.
        FrameLayout container = test.adContainer();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // A bottom margin of minus twice the container's height keeps it fully off screen.
        assertEquals(-2 * params.height, params.bottomMargin);
        assertEquals(4, container.getChildCount());
        // Every one of the six SDK tags has at least one log line.
        for (String sdk : new String[] {"MoPub", "AmazonAds", "AdMob", "UnityAds", "GooglePlayGames", "Flurry"}) {
            assertTrue(sdk, TestGame.logs(sdk, "") > 0);
        }

        assertTrue(game.getScreen() instanceof Loading);
        test.display.drawUntil(() -> game.getScreen() instanceof MainMenu, 10000);
        assertTrue(System.currentTimeMillis() - start >= 500);
        // Loading hands over only once every asset is loaded, with progress exactly 1.
        assertEquals(1f, AssetUnity.manager.getProgress(), 0f);

        test.display.frame();
        MainMenu menu = test.menu();
        assertEquals("30", menu.score.getText().toString());
        assertEquals("Best score", menu.scoreHeading.getText().toString());
        assertEquals("Bottle Flip", menu.title.getText().toString());
        Sprite bottle = TestGame.field(menu, "bottleSprite");
        // A best of 30 falls in the silver range, 25 to 49.
        assertSame(AssetUnity.manager.get(AssetUnity.bottleSilver, Texture.class), bottle.getTexture());
        assertFalse(game.soundEnabled);
    }

    @Test
    public void mainMenuShowsTheBottleOfTheStoredBestsTier() {
        TestGame test = TestGame.atMainMenu();
        // Edge pairs: 9 is normal, 10 and 24 are bronze, 25 and 49 are silver, 50 and 4999 are
        // gold, and 5000 is back to normal.
        Object[][] tiers = {{9, AssetUnity.bottleNormal}, {10, AssetUnity.bottleBronze}, {24, AssetUnity.bottleBronze},
                {25, AssetUnity.bottleSilver}, {49, AssetUnity.bottleSilver}, {50, AssetUnity.bottleGold},
                {4999, AssetUnity.bottleGold}, {5000, AssetUnity.bottleNormal}};
        for (Object[] tier : tiers) {
            TestGame.prefs().edit().putInt("labelScore", (Integer) tier[0]).commit();
            // A new MainMenu rereads the stored best, so each pair takes effect.
            test.game.setScreen(new MainMenu(test.game));
            test.display.frame();
            Sprite bottle = TestGame.field(test.menu(), "bottleSprite");
            assertSame("best " + tier[0], AssetUnity.manager.get((String) tier[1], Texture.class), bottle.getTexture());
        }
        // A stored best of 5000 or more shows as 0 and is stored back as 0.
        assertEquals("0", test.menu().score.getText().toString());
        assertEquals(0, TestGame.prefs().getInt("labelScore", -1));
        // The same value is read back through libGDX preferences of the same name, so both views
        // agree.
        assertEquals(0, Gdx.app.getPreferences("My Preferences").getInteger("labelScore", -1));
    }
}
