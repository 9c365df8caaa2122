package com.garranex.flipbottles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.garranex.flipbottles.device.PhoneDisplay;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The game started from AndroidLauncher on the device stand-in, with what the tests reach into. */
final class TestGame {
    final PhoneDisplay display;
    final AndroidLauncher launcher;
    final BottleFlip game;

    TestGame() {
        SoundLog.reset();
        display = new PhoneDisplay();
        launcher = display.launcher;
        game = (BottleFlip) Gdx.app.getApplicationListener();
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("My Preferences", Context.MODE_PRIVATE);
    }

    /** Starts the launcher and draws frames through Loading until the main menu shows. */
    static TestGame atMainMenu() {
        TestGame test = new TestGame();
        test.display.drawUntil(() -> test.game.getScreen() instanceof MainMenu, 10000);
        test.display.frame();
        return test;
    }

    MainMenu menu() {
        return (MainMenu) game.getScreen();
    }

    /** From the main menu through its play button. */
    Play toPlay() {
        tapOn(menu(), menu().playPosition, menu().bigButtonSize);
        display.frame();
        return (Play) game.getScreen();
    }

    /** Taps the middle of a button that a screen draws at a world position, through its camera. */
    void tapOn(Object screen, Vector2 position, float size) {
        OrthographicCamera camera = field(screen, "camera");
        Vector3 point = camera.project(new Vector3(position.x + size / 2, position.y + size / 2, 0));
        display.tap(point.x, Gdx.graphics.getHeight() - point.y);
    }

    /** The ad container that CoreUtility adds last to the content frame. */
    FrameLayout adContainer() {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        return (FrameLayout) content.getChildAt(content.getChildCount() - 1);
    }

    /** How many messages logged under a stand-in's tag start with the given text. */
    static long logs(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(start)).count();
    }

    /** The bottle brought to rest at an angle on the desk, then judged. */
    static void land(Play play, float degrees) {
        Body bottle = field(play, "bottle");
        bottle.setTransform(0, play.deskPositionY + .25f, degrees * MathUtils.degreesToRadians);
        bottle.setAngularVelocity(0);
        bottle.setLinearVelocity(0, 0);
        play.needToCheck = true;
        play.checkResults();
    }

    /** A browser that takes the web page, and no activity for anything else, such as market URIs. */
    static void resolveWeb(String url) {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Signs in through the login dialog and the sign-in screen's result, as a player would. */
    void signIn() {
        CoreUtility.connectGamesServices();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult signIn = shadowOf(launcher).getNextStartedActivityForResult();
        shadowOf(launcher).receiveResult(signIn.intent, Activity.RESULT_OK, null);
    }

    /** Clicks a dialog's button; the dialog hands the click on through the main looper. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        advance(0);
    }

    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            return (T) find(owner, name).get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void setField(Object owner, String name, Object value) {
        try {
            find(owner, name).set(owner instanceof Class ? null : owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field find(Object owner, String name) throws NoSuchFieldException {
        Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }
}
