/*
 * libGDX Game subclass that holds the platform interfaces, one ShapeRenderer and a two-tone
 * background gradient. The constructor stores the interfaces from the launcher and substitutes
 * DummyAdsController only for a null ads controller. create builds the renderer, resets the
 * gradient to index 0, opens the Loading screen and shows a banner when a connection is reported.
 * The gradient state is static, so changeBackgroundColor affects what drawBackground paints from
 * any caller.
 */
package com.garranex.flipbottles;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public class BottleFlip extends Game {

    public static final String TITLE = "Bottle Flip";
    public static final String VERSION = "0.0.1";
    public static final int WIDTH = 450;
    public static final int HEIGHT = 800;

    private static final int BG_COLOR_NUMBER = 4;
    private static Color topColor;
	private static Color bottomColor;
	/**
	 * Index into both color arrays. topColor and bottomColor are always rebuilt from it together,
	 * so they stay a matched pair.
	 */
	private static int bgColorIndex;
    // RGBA8888 gradient colors, top and bottom share the same index
    private static int[] bgTopColors = new int[]{
            -1297744641, -1565065985, -1546847489, -1494286849, -1526796289,
            -1476476929, -1476549889, -1141005057, -738351873, -536960513,
            -335698689, -134371841, -546817, -17914881, -18831617,
            -19224577, -20076545, -39606785, -39604225, -39598849,
            -39528449, -39455233, -274334209, -525926913, -710345217,
            -844825089, -1062798081, -1348076289, -1566049025, -1581515265
    };
    /**
     * Must be at least as long as bgTopColors, because changeBackgroundColor wraps using the top
     * array's length only.
     */
    private static int[] bgBottomColors = new int[]{
            -1494156033, -1526865409, -1527130881, -1543524097, -1124160001,
            -469849857, -184637697, -69360385, -20536065, -38164993,
            -105602305, -39606529, -39602689, -39600641, -39598081,
            -39595521, -39527169, -190448129, -442106369, -777716225,
            -1113260801, -1532429057, -1413939713, -1396507137, -1445921281,
            -1495466497, -1528037633, -1543897345, -1560350209, -1560551169
    };

    public static void log(final String message, final Object... args) {
        // The message is a String.format pattern. A stray % without a matching argument throws
        // before anything is logged.
        Gdx.app.error("tag", String.format(message, args));
    }

    private static Color getTopColor() {
        return topColor;
    }

    private static Color getBottomColor() {
        return bottomColor;
    }

    private static void initBackgroundColor() {
        bgColorIndex = 0;
        topColor = new Color(bgTopColors[bgColorIndex]);
        bottomColor = new Color(bgBottomColors[bgColorIndex]);
    }

    public void drawBackground(final OrthographicCamera camera) {
        shapeRenderer.setProjectionMatrix(camera.combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        // The per-corner colors passed to rect below replace this color, so its value does not
        // show.
        shapeRenderer.setColor(1f, 1f, 1f, 0f);
        final Color topColor = BottleFlip.getTopColor();
        final Color bottomColor = BottleFlip.getBottomColor();
        // Covers the camera's visible area exactly, starting at the centre minus half the
        // viewport. For a 450x800 viewport centred at (225,400), that is (0,0) to (450,800). The
        // corner colors run bottom-left, bottom-right, top-right, top-left, giving a vertical
        // blend from bottomColor to topColor.
        shapeRenderer.rect(camera.position.x - camera.viewportWidth / 2f, camera.position.y - camera.viewportHeight / 2f,
                camera.viewportWidth, camera.viewportHeight, bottomColor, bottomColor, topColor, topColor);
        shapeRenderer.end();
    }

	public static void changeBackgroundColor() {
		// Steps to the next pair and wraps at the end. With 30 entries, index 29 goes to 0.
		bgColorIndex++;
		if (bgColorIndex >= bgTopColors.length) {
			bgColorIndex = 0;
		}
		topColor = new Color(bgTopColors[bgColorIndex]);
		bottomColor = new Color(bgBottomColors[bgColorIndex]);
	}


    private ShapeRenderer shapeRenderer;

	public boolean soundEnabled = true;

    private IAdsController adsController;
    public IToast mToast;
    public IShare mShare;
    public IActionResolver mActionResolver;
    public IChartboost mChartboost;
    public IRate mRate;
    public IWifiDataConnection mConTest;
    public ILeaderBoard mLeaderBoard;

    public BottleFlip(IAdsController adsController, IToast iToast, IShare iShare, IRate iRate,
                      IActionResolver iActionResolver, IChartboost iChartBoost, IWifiDataConnection iConTest,
                      ILeaderBoard iLeaderBoard) {
        // Only the ads controller gets a fallback; the other interfaces are stored as given, even
        // when null.
        this.adsController = (adsController == null) ? new DummyAdsController() : adsController;
        mToast = iToast;
        mShare = iShare;
        mActionResolver = iActionResolver;
        mChartboost = iChartBoost;
        mRate = iRate;
        mConTest = iConTest;
        mLeaderBoard = iLeaderBoard;
    }

    @Override
    public void create() {
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setAutoShapeType(true);
        initBackgroundColor();

        // setScreen calls show and resize on the new Loading screen at once.
        setScreen(new Loading(this));

        // The banner is requested when either connectivity check passes; with DummyAdsController
        // both checks return true.
        if (adsController.isWifiConnected() || adsController.isDataConnected()) {
            adsController.showBannerAd();
        }
    }

    @Override
    public void dispose() {
        // The renderer is freed first, then every loaded asset, and finally Game.dispose hides the
        // current screen, after its assets are already gone.
        shapeRenderer.dispose();

        AssetUnity.dispose();

        super.dispose();
    }

    @Override
    public void pause() {
        super.pause();
    }

    @Override
    public void render() {
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void resume() {
        super.resume();
    }
}
