/*
 * Holds the asset paths and the one shared libGDX AssetManager that loads them. loadAssets creates
 * a fresh manager and queues every texture, the atlas, the skin, the sounds and the i18n bundle.
 * Queuing loads nothing by itself, so the caller must drive update() or finishLoading() before
 * getting any path. dispose releases the manager together with everything it loaded.
 */
package com.garranex.flipbottles;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.I18NBundle;

public class AssetUnity {
    /**
     * Stays null until loadAssets runs, so calling dispose or reading assets before that throws a
     * NullPointerException.
     */
    public static AssetManager manager = null;

    /**
     * The path has no extension or locale suffix. The I18NBundle loader resolves it to the
     * properties file matching the current locale.
     */
    public final static String i18nBundle = "i18n/bundle";
    public final static String bottleNormal = "images/Bottle.png";
    public final static String bottleBronze = "images/BottleBronze.png";
    public final static String bottleSilver = "images/BottleSilver.png";
    public final static String bottleGold = "images/BottleGold.png";
    /**
     * The same path is handed to the skin loader below, so the skin's regions come from this
     * atlas.
     */
    public final static String textureAtlas = "ui/atlas.pack";
    public final static String skin = "ui/menuSkin.json";
    public static final String capMedal = "images/capMedal.png";
    public static final String desk  = "images/Desk.png";
    public final static String leaderboardButton = "images/Leaderboard.png";
    public final static String shareButton = "images/Share.png";
    public final static String rateButton = "images/Rate.png";
    public final static String playButton = "images/Play.png";
    public final static String soundOff = "images/SoundOff.png";
    public final static String soundOn = "images/SoundOn.png";
    public static final String medalBronze = "images/MedalBronze.png";
    public static final String medalSilver = "images/MedalSilver.png";
    public static final String medalGold = "images/MedalGold.png";
    public final static String redoButton = "images/Redo.png";
    public final static String exitButton = "images/Exit.png";

    /**
     * These are loaded as Sound, so each clip is held fully in memory instead of being streamed
     * like Music.
     */
    public final static String clickSound = "sounds/click.wav";
    public final static String failSound = "sounds/fail.mp3";
    public final static String jumpSound = "sounds/jump.mp3";
    public final static String medalSound = "sounds/medal.mp3";
    public final static String winSound = "sounds/win.mp3";

    public static void dispose() {
        manager.dispose();
    }

    public static void loadAssets() {
        manager = new AssetManager();
        manager.load(bottleNormal, Texture.class);
        manager.load(bottleBronze, Texture.class);
        manager.load(bottleSilver, Texture.class);
        manager.load(bottleGold, Texture.class);
        manager.load(textureAtlas, TextureAtlas.class);
        // SkinParameter tells the skin loader which atlas holds the skin's regions. AssetManager
        // treats that atlas as a dependency, and because it is already queued under the same path,
        // one instance is shared.
        final SkinLoader.SkinParameter skinParameter = new SkinLoader.SkinParameter(textureAtlas);
        manager.load(skin, Skin.class, skinParameter);
        manager.load(capMedal, Texture.class);
        manager.load(desk, Texture.class);
        manager.load(leaderboardButton, Texture.class);
        manager.load(shareButton, Texture.class);
        manager.load(rateButton, Texture.class);
        manager.load(playButton, Texture.class);
        manager.load(clickSound, Sound.class);
        manager.load(failSound, Sound.class);
        manager.load(jumpSound, Sound.class);
        manager.load(medalSound, Sound.class);
        manager.load(winSound, Sound.class);
        manager.load(i18nBundle, I18NBundle.class);
        manager.load(medalBronze, Texture.class);
        manager.load(medalSilver, Texture.class);
        manager.load(medalGold, Texture.class);
        manager.load(soundOff, Texture.class);
        manager.load(soundOn, Texture.class);
        manager.load(redoButton, Texture.class);
        manager.load(exitButton, Texture.class);
    }

}
