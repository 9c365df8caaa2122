/*
 * Runs the title menu: it reads the stored best score and sound setting, builds the camera,
 * sprites, button rectangles and scene2d labels in show, then draws them every frame. The bottle's
 * look depends on the best score, and taps are hit-tested against the four button rectangles to
 * start a game, rate, open the leaderboard or share. While screenshotDelay is set, render waits a
 * tenth of a second, saves the frame as a PNG and hands its path to the share hook. hide disposes
 * the screen, so each visit needs a new instance.
 */
package com.garranex.flipbottles;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ScreenUtils;

public class MainMenu implements Screen {

	private World world;
	private SpriteBatch batch;

	private OrthographicCamera camera;
	private Sprite bottleSprite;
	private Sprite deskSprite;
	private Sprite leaderboardSprite;
	private Sprite shareSprite;
	private Sprite rateSprite;
	private Sprite playSprite;

	final float bottleRatio = 0.325f;
	final float bottleWidth = 0.150f;
	/**
	 * Equals bottleWidth / 0.325: 0.15 / 0.325 = 0.461538.
	 */
	final float bottleHeight = 0.461538f;

	/**
	 * Added to the desk top, deskPositionY = -0.35 * viewportHeight + 0.02.
	 */
	final float deskOffset = 0.020f;
	float deskPositionY;

	/**
	 * Button positions as fractions of viewport height or width, measured from the bottom or left
	 * edge.
	 */
	final float playPositionValueY = 0.4f;
	final float ratePositionValueY = 0.45f;
	final float leaderboardPositionValueY = 0.55f;
	final float sharePositionValueY = 0.45f;
	final float ratePositionValueX = 0.2f;
	final float sharePositionValueX = 0.8f;

	/**
	 * Label heights as fractions of screen height in pixels: 0.8, about 0.867 and about 0.942.
	 */
	final float scorePosition = 0.8f;
	final float scoreHeadingPosition = 13f / 15f;
	final float titlePosition = 113f / 120f;
	/**
	 * Seconds counted while screenshotDelay is true; both are reset after a capture.
	 */
	float screenshotTime = 0;
	boolean screenshotDelay = false;


	float bigButtonSize;
	float smallButtonSize;

	Vector2 playPosition;
	Vector2 ratePosition;
	Vector2 leaderboardPosition;
	Vector2 sharePosition;

	private Table tableScore, tableScoreHeading, tableTitle;
	private Stage stage;
	private Skin skin;

	/**
	 * Score editable label
	 */
	Label score;
	Label scoreHeading;
	Label title;
	String scoreAllTimeHighAsString;

	/**
	 * Stored under the preference key "labelScore".
	 */
	int scoreAllTimeHigh;

	/**
	 * Opened at construction, so show can read and write it directly.
	 */
	Preferences prefs = Gdx.app.getPreferences("My Preferences");
	private BottleFlip mBfc;

	public MainMenu(BottleFlip bfc) {
		mBfc = bfc;
	}

	/**
	 * Needs stage to exist, so show calls this after creating it and then calls drawHeadings. Each
	 * table has zero size at mid-width, so its content centres on that point.
	 */
	public void createHeadings() {
		skin = AssetUnity.manager.get("ui/menuSkin.json", Skin.class);

		tableScore = new Table(skin);
		tableScore.setBounds(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * scorePosition, 0, 0);

		tableScoreHeading = new Table(skin);
		tableScoreHeading.setBounds(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * scoreHeadingPosition, 0, 0);

		tableTitle = new Table(skin);
		tableTitle.setBounds(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() * titlePosition, 0, 0);

		// The third argument names a label style in the skin.
		score = new Label(scoreAllTimeHighAsString, skin, "300");
		scoreHeading = new Label("Best Score", skin, "100");
		title = new Label("Bottle Flip 2k16", skin, "250");

		tableScore.add(score);
		stage.addActor(tableScore);

		stage.addActor(tableScoreHeading);
		stage.addActor(tableTitle);
	}

	@Override
	public void dispose() {
		world.dispose();
		batch.dispose();
		stage.dispose();
	}

	public void drawHeadings() {
		// Clearing and re-adding keeps each table to one label, though createHeadings already
		// added score.
		tableScore.clear();
		tableScoreHeading.clear();
		tableTitle.clear();

		score.setText(scoreAllTimeHighAsString);
		// Scales text to screen width: 1.0 at 1440 pixels, 0.5 at 720.
		score.setFontScale(Gdx.graphics.getWidth() / 1440f);
		// An RGBA8888 int: red, green, blue, then alpha.
		score.setColor(new Color(0xffff33ff));
		// Heading and title text come from the loaded i18n bundle, overriding the literals given
		// in createHeadings.
		scoreHeading.setText(AssetUnity.manager.get("i18n/bundle", I18NBundle.class).get("best_score"));
		scoreHeading.setFontScale(Gdx.graphics.getWidth() / 1440f);
		scoreHeading.setColor(96f / 255f, 159f / 255f, 172f / 255f, 1);
		title.setText(AssetUnity.manager.get("i18n/bundle", I18NBundle.class).get("title"));
		title.setFontScale(Gdx.graphics.getWidth() / 1440f);
		title.setColor(new Color(0xffffb2ff));

		tableScore.add(score);
		tableScoreHeading.add(scoreHeading);
		tableTitle.add(title);
	}

	@Override
	public void hide() {
		// Game.setScreen hides this screen for good; every switch builds a new MainMenu.
		dispose();
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {

		Gdx.gl.glClearColor(230f / 255f, 249f / 255f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		mBfc.drawBackground(camera);

		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		// The desk is a full-view-sized image whose top edge sits at deskPositionY.
		batch.draw(deskSprite, camera.position.x - camera.viewportWidth / 2,deskPositionY - camera.viewportHeight, camera.viewportWidth, camera.viewportHeight);
		// The bottle stands on the desk, centred horizontally.
		batch.draw(bottleSprite, camera.position.x - bottleWidth / 2,deskPositionY, bottleWidth, bottleHeight);
		/*
		 * Menu buttons
		 */
		batch.draw(playSprite, playPosition.x, playPosition.y, bigButtonSize, bigButtonSize);
		batch.draw(rateSprite, ratePosition.x, ratePosition.y, smallButtonSize, smallButtonSize);
		batch.draw(leaderboardSprite, leaderboardPosition.x,leaderboardPosition.y, smallButtonSize, smallButtonSize);
		batch.draw(shareSprite, sharePosition.x, sharePosition.y, smallButtonSize, smallButtonSize);
		batch.end();

		// Drawn after batch.end so the labels sit over the sprites.
		stage.draw();
		
		if (screenshotDelay)
		{
			screenshotTime += delta;
			// Capture runs on the first frame at or past 0.1 s after the flag is set.
			if (screenshotTime >= 0.1f) {
				// The final true flips rows so the image is not upside down, as OpenGL reads from
				// the bottom row.
				byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(), true);

				Pixmap pixmap = new Pixmap(Gdx.graphics.getBackBufferWidth(),
						Gdx.graphics.getBackBufferHeight(), Pixmap.Format.RGBA8888);
				// The byte array is already RGBA, four bytes per pixel, so it copies straight into
				// an RGBA8888 pixmap of the same size.
				BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
				PixmapIO.writePNG(Gdx.files.external("mypixmap.png"), pixmap);

				pixmap.dispose();

				// Shares the saved file's path as a string.
				mBfc.mShare.shareImage(Gdx.files.external("mypixmap.png").toString());
				screenshotTime = 0;
				// Clearing the flag limits it to one capture per request.
				screenshotDelay = false;
			}
		}
		
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {
	}

	@Override
	public void show() {

		int goldBottleScore = 50;
		float divisorButton = 16.0f;
		float multiplierButton = 9f;
		float startHeightRatio = 0.45f;
		float divisor = 2f;

		// The current field values act as defaults when the keys are absent.
		scoreAllTimeHigh = prefs.getInteger("labelScore", scoreAllTimeHigh);
		mBfc.soundEnabled = prefs.getBoolean("SoundEnable",mBfc.soundEnabled);

		// A stored best of 5000 or more is reset to 0 and written back.
		if (scoreAllTimeHigh >= 5000) {
			scoreAllTimeHigh = 0;
			prefs.putInteger("labelScore", scoreAllTimeHigh);
			prefs.flush();
		}

		scoreAllTimeHighAsString = scoreAllTimeHigh + "";
		camera = new OrthographicCamera();
		// A fixed height of 2.666667 world units; the width follows the aspect, so 1080x1920 gives
		// 1.5, matching the loading screen.
		camera.viewportHeight = 2.666667f;

		camera.viewportWidth = (camera.viewportHeight / Gdx.graphics.getHeight()) * Gdx.graphics.getWidth();
		camera.update();

		world = new World(new Vector2(0, -9.81f), true);
		batch = new SpriteBatch();
		stage = new Stage();

		// Sizes are a fraction of the height times 9/16: small 2.666667 / 5 * 0.5625 = 0.3, big
		// 2.666667 / 3 * 0.5625 = 0.5. The desk top is -0.9333 + 0.02 = -0.9133.
		smallButtonSize = (camera.viewportHeight / 5) / divisorButton * multiplierButton;
		bigButtonSize = (camera.viewportHeight / 3) / divisorButton * multiplierButton;
		deskPositionY = -camera.viewportHeight * 0.35f + deskOffset;
		deskSprite = new Sprite(AssetUnity.manager.get("images/Desk.png", Texture.class));
		leaderboardSprite = new Sprite(AssetUnity.manager.get("images/Leaderboard.png", Texture.class));
		shareSprite = new Sprite(AssetUnity.manager.get("images/Share.png", Texture.class));
		rateSprite = new Sprite(AssetUnity.manager.get("images/Rate.png", Texture.class));
		playSprite = new Sprite(AssetUnity.manager.get("images/Play.png", Texture.class));

		// Tiers: below 10 plain, 10 to 24 bronze, 25 to 49 silver, 50 or more gold. The last test
		// is true whenever it is reached, so one sprite is always set, including for negative
		// scores.
		if (scoreAllTimeHigh < 10) {
			bottleSprite = new Sprite(AssetUnity.manager.get("images/Bottle.png", Texture.class));
		} else if (scoreAllTimeHigh < 25) {
			bottleSprite = new Sprite(AssetUnity.manager.get("images/BottleBronze.png", Texture.class));
		} else if (scoreAllTimeHigh < goldBottleScore) {
			bottleSprite = new Sprite(AssetUnity.manager.get("images/BottleSilver.png", Texture.class));
		} else if (scoreAllTimeHigh >= goldBottleScore) {
			bottleSprite = new Sprite(AssetUnity.manager.get("images/BottleGold.png", Texture.class));
		}

		// Each position is a lower-left corner relative to the bottom-left of the view. With the
		// camera at 0 and a 1.5 by 2.666667 view, play is at (-0.25, -1.3333 + 1.0667 = -0.2667).
		// Small buttons are raised by half their size: rate (-0.6, 0.0167), leaderboard (-0.15,
		// 0.2833), share (0.3, 0.0167).
		playPosition = new Vector2(camera.position.x - bigButtonSize / divisor, camera.position.y - camera.viewportHeight / divisor + camera.viewportHeight * playPositionValueY);
		ratePosition = new Vector2(camera.position.x - smallButtonSize / divisor - camera.viewportWidth / divisor + camera.viewportWidth * ratePositionValueX, camera.position.y + smallButtonSize / divisor - camera.viewportHeight / divisor + camera.viewportHeight * startHeightRatio);
		leaderboardPosition = new Vector2(camera.position.x - smallButtonSize / divisor, camera.position.y + smallButtonSize / divisor - camera.viewportHeight / divisor + camera.viewportHeight * leaderboardPositionValueY);
		sharePosition = new Vector2(camera.position.x - smallButtonSize / divisor - camera.viewportWidth / divisor + camera.viewportWidth * sharePositionValueX,camera.position.y + smallButtonSize / divisor - camera.viewportHeight / divisor + camera.viewportHeight * startHeightRatio);

		createHeadings();
		drawHeadings();

		Gdx.input.setInputProcessor(new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				// Claims every key press so no key is passed on.
				return true;
			}

			@Override
			public boolean touchDown(int screenX, int screenY, int pointer,
									 int button) {
				Vector3 touchPos = new Vector3(screenX, screenY, 0);
				boolean touched;
				// Converts screen pixels, with y pointing down, into the world coordinates the
				// buttons were placed in.
				camera.unproject(touchPos);
				// Edges use strict comparisons, so a tap exactly on a border misses. Tests run
				// play, rate, leaderboard, share, and the first match wins.
				if (playPosition.x < touchPos.x
						&& playPosition.x + bigButtonSize > touchPos.x
						&& playPosition.y < touchPos.y
						&& (playPosition.y + bigButtonSize) > touchPos.y) {
					if (mBfc.soundEnabled) AssetUnity.manager.get("sounds/click.wav", Sound.class).play();
					Game game = ((Game) Gdx.app.getApplicationListener());
					// setScreen hides and disposes this screen; back-key catching is turned on
					// only after it returns.
					game.setScreen(new Play(mBfc));
                    Gdx.input.setCatchBackKey(true);
					touched = true;
				} else if (ratePosition.x < touchPos.x
						&& ratePosition.x + smallButtonSize > touchPos.x
						&& ratePosition.y < touchPos.y
						&& (ratePosition.y + smallButtonSize) > touchPos.y) {
					if (mBfc.soundEnabled) AssetUnity.manager.get("sounds/click.wav", Sound.class).play();
					mBfc.mRate.rateApp();
					touched = true;
				} else if (leaderboardPosition.x < touchPos.x
						&& leaderboardPosition.x + smallButtonSize > touchPos.x
						&& leaderboardPosition.y < touchPos.y
						&& (leaderboardPosition.y + smallButtonSize) > touchPos.y) {
					if (mBfc.soundEnabled) AssetUnity.manager.get("sounds/click.wav", Sound.class).play();
					// Calls run in order: start, submit the stored best, fetch, then show the
					// leaderboard.
					mBfc.mActionResolver.onStarted();
					mBfc.mActionResolver.submitScore(scoreAllTimeHigh);
					mBfc.mActionResolver.getLeaderboardGPGS();
					mBfc.mActionResolver.showLeaderBoard();
					touched = true;
				} else if (sharePosition.x < touchPos.x
						&& sharePosition.x + smallButtonSize > touchPos.x
						&& sharePosition.y < touchPos.y
						&& (sharePosition.y + smallButtonSize) > touchPos.y) {
					if (mBfc.soundEnabled) AssetUnity.manager.get("sounds/click.wav", Sound.class).play();
					mBfc.mShare.shareApp();
					touched = true;
				} else {
					touched = false;
				}
				// False for a tap outside every button, so the event is reported unhandled.
				return touched;
			}
		});
	}
}
