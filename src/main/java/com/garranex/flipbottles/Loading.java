/*
 * Shows a progress screen while the game's assets load. show sets up the camera and drawing
 * objects, samples the start time and begins loading; each render then advances loading and draws
 * up to four bottles, one more for each fifth of progress. Once loading reports done and at least
 * LOADING_TIME has passed, it swaps to MainMenu, and hide then frees this screen's resources.
 */
package com.garranex.flipbottles;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.TimeUtils;

public class Loading implements Screen {

	private SpriteBatch batch;
	private BitmapFont font;
	private ShapeRenderer shapeRenderer;
	private OrthographicCamera camera;
	private BottleFlip mBfc;
	private Sprite backgroundSprite;

	/**
	 * Minimum time in milliseconds the screen stays up, even when the assets finish sooner.
	 */
	private static final long LOADING_TIME = 500;
	/**
	 * Bottle size in world units; the camera is ten bottle widths wide, 1.5 units.
	 */
	float bottleWidth = 0.150f;
	float bottleHeight = 0.461538f;
	long startTime;

	public Loading(BottleFlip bfc) {
		mBfc = bfc;
	}

	@Override
	public void show() {
		camera = new OrthographicCamera();
		camera.viewportWidth = bottleWidth * 10;
		// Height follows the screen's aspect so world units stay square; on 1080x1920 it is 1.5 *
		// 1920 / 1080 = 2.6667.
		camera.viewportHeight = camera.viewportWidth
				* Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
		camera.update();

		batch = new SpriteBatch();
		font = new BitmapFont();
		font.setColor(0f, 0f, 0f, 1);
		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setAutoShapeType(true);

		backgroundSprite = new Sprite(new Texture("images/Play.png"));

		// Sampled just before loading starts, so the minimum display time counts from here.
		startTime = TimeUtils.millis();
		AssetUnity.loadAssets();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(230f / 255f, 249f / 255f, 1f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batch.setProjectionMatrix(camera.combined);
		mBfc.drawBackground(camera);

		// manager.update() runs a loading step every frame; the screen switches once it reports all
		// assets loaded and LOADING_TIME has passed.
		if (AssetUnity.manager.update() && TimeUtils.millis() - startTime >= LOADING_TIME) {
			// The cast needs the application listener to be a Game; setScreen calls hide, which
			// disposes this screen, so nothing else runs on it this frame.
			Game game = ((Game) Gdx.app.getApplicationListener());
			game.setScreen(new MainMenu(mBfc));
		} else {
			batch.begin();

			// Fraction loaded, from 0 to 1.
			float progress = AssetUnity.manager.getProgress();

			// The left view edge moved half a bottle left, so adding f * viewportWidth centres a
			// bottle at fraction f of the width. With the camera at 0 and width 1.5: -0.825 + 0.3
			// = -0.525, a bottle spanning -0.525 to -0.375, centred at 0.2 of the width.
			float bottleLeftX = camera.position.x - camera.viewportWidth/ 2 - bottleWidth / 2;
			float bottleLeftY = (camera.position.y - bottleHeight / 2);

			// Thresholds are cumulative; at progress 0.5 the plain and bronze bottles are drawn,
			// at 0.8 or more all four.
			if (progress >= 0.2f) {
				Texture tex = AssetUnity.manager.get("images/Bottle.png",Texture.class);
				if (tex != null) {
					batch.draw(tex, bottleLeftX + 0.2f * camera.viewportWidth, bottleLeftY, bottleWidth, bottleHeight);
				}
			}

			if (progress >= 0.4f) {
				Texture tex = AssetUnity.manager.get("images/BottleBronze.png", Texture.class);
				if (tex != null) {
					batch.draw(tex, bottleLeftX + 0.4f * camera.viewportWidth, bottleLeftY, bottleWidth, bottleHeight);
				}
			}

			if (progress >= 0.6f) {
				Texture tex = AssetUnity.manager.get("images/BottleSilver.png", Texture.class);
				if(tex != null) {
					batch.draw(tex, bottleLeftX + 0.6f * camera.viewportWidth, bottleLeftY, bottleWidth, bottleHeight);
				}
			}

			if (progress >= 0.8f) {
				Texture tex = AssetUnity.manager.get("images/BottleGold.png", Texture.class);
				if(tex != null) {
					batch.draw(tex, bottleLeftX + 0.8f * camera.viewportWidth, bottleLeftY, bottleWidth, bottleHeight);
				}
			}

			batch.end();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
		// Game.setScreen hides this screen for good once loading is done.
		dispose();
	}

	@Override
	public void dispose() {
		// Frees only what show created itself; textures held by the asset manager are left to it.
		batch.dispose();
		shapeRenderer.dispose();
		font.dispose();
		backgroundSprite.getTexture().dispose();
	}

}
