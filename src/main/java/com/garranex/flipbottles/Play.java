package com.garranex.flipbottles;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.TimeUtils;

public class Play implements Screen {

    private BottleFlip mBfc;


    private Stage stage;
    private World world;
    private SpriteBatch batchMedal;
    private SpriteBatch batchCapFlip;
    private SpriteBatch batchRedo;
    private SpriteBatch batchRedoMenu;
    private SpriteBatch batchRedoExplained;
    private SpriteBatch batch;

    /**
     * render calls world.step once with this fixed step, whatever delta is, so physics runs at
     * real speed only at 60 frames per second; at 30 frames per second it runs at half speed.
     */
    private final float TIMESTEP = 1 / 60f;
    private final int VELOCITYITERATIONS = 8, POSITIONITERATIONS = 3;

    private Body bottle;
    private Body desk;

    private Array<Body> tmpBodies = new Array<Body>();

    private Vector2 touchDownPoint = new Vector2();

    private OrthographicCamera camera;

    float rotationVariable = .8f;
    float maxHeightForce = -2150f;

    float angularDamp = 1.5f;
    float linearDamp = 3;
    float heightMultiplier = 1000f;
    float bottleRatio = .325f;
    float bottleWidth = .15f;
    /**
     * 0.15 / 0.325 is about 0.462; the box and the sprite both use these sizes.
     */
    float bottleHeight = bottleWidth / bottleRatio;
    private float screenWidth;
    private float screenHeight;

    float deskPositionY = 0;
    float medalPositionY = 0;
    float medalSizeX = 0, medalSizeY = 0;

    private Skin skin;
    private Table tableScore;
    private Table tableCurrentBestScore;
    private Table tableRedoScore;
    private Table tableAllTimeBest;

    Label labelScore;
    Label labelAllTimeBest;
    Label currentBest;
    Label redo;
    float scorePosition = 0.88f;
    float currentBestScorePosition = 0.816667f;
    private float defaultFontScale;
    float redoPosX = .1f, redoPosY = .175f;

    /**
     * "labelScore" holds the all-time best, "redo" the redo count and "SoundEnable" the sound
     * setting; each write is flushed at once.
     */
    Preferences prefs = Gdx.app.getPreferences("My Preferences");

    int scoreCurrent = 0;
    int scoreCurrentBest = 0;
    int scoreAllTimeHigh = 0;
    private String bestStr;
    String scoreCurrentAsString = "" + scoreCurrent;
    String scoreCurrentBestAsString = "" + scoreCurrentBest;
    String scoreAllTimeHighAsString = "" + scoreAllTimeHigh;

    float currentY = 0;
    float currentAngle = 0;

    long touchDownTime = 0;
    long touchDragTime = 0;

    boolean needToCheck = false;
    boolean bottleTouched = false;
    boolean allowBottleTouch = true;
    boolean showScore = false;
    boolean displayMedal = false;
    boolean displayTwoMedals = false;

    /**
     * The score after the last successful flip. A fail does not clear it, so a redo can restore
     * it.
     */
    int scoreRedoHolder = 0;

    boolean redoSequence = false, redoMenu = false, exitAvailable = false, redoAvailable = false;
    long redoSequenceTime = 0;
    int redoCount = 0;
    boolean redoUsage = true;
    int deathSinceRedo = 0, flipCount = 0;
    boolean redoCountMenu = false;
    String redoAsString = "" + redoCount;

    /**
     * Each tier's cap-flip award is given once per Play instance; nothing here sets these back to
     * true.
     */
    boolean bBronze = true, bSilver = true, bGold = true;
    boolean checkRoll = false;
    int checkRollCount = 0;

    float medalTime = 0;
    float timetoFadeOut = .5f;
    float timetoFadeIn = .2f;
    float fadeAlpha = 0;
    boolean fadeMedal = false;

    Body bodyThatWasHit = null;
    Vector3 point = new Vector3();


    // privates for our textures
    private Sprite deskSprite;
    private Sprite bottleSprite;

    private Sprite medalSprite;
    private Sprite secondMedalSprite;

    // buttons for sound
    private Sprite muteSprite;
    private Sprite unMuteSprite;
    float smallButtonSize;

    // button for redo
    Vector2 redoPosition;
    Vector2 redoMenuPosition;
    Vector2 redoOnMenuPosition;
    float redoSize;
    float redoMenuSize;
    private Sprite redoSprite;

    // button for exit
    Vector2 exitPosition;
    float exitSize;
    private Sprite exitSprite;

    // text for redo
    Vector2 redoCountPosition;
    float redoCountSize;

    // position of the sound button
    Vector2 mutePosition;

    Vector3 touchPoint = new Vector3();
    /**
     * The desk sprite is drawn one full view tall and ends at deskPositionY + 0.02, so its top
     * sits 0.02 above the physics line.
     */
    float deskOffset = .02f;

    public Play(BottleFlip mBfc)
    {
        this.mBfc = mBfc;
        // Read again in show, so the saved count is current each time the screen is shown.
        redoCount = prefs.getInteger("redo", redoCount);
    }

    @Override
    public void show()
    {
        // gets the width and height of the screen
        screenWidth = Gdx.graphics.getWidth();
        screenHeight = Gdx.graphics.getHeight();

        // This is the highest score of all time in the menu
        scoreAllTimeHigh = prefs.getInteger("labelScore", scoreAllTimeHigh);
        scoreAllTimeHighAsString = "" + scoreAllTimeHigh;

        mBfc.soundEnabled = prefs.getBoolean("SoundEnable", mBfc.soundEnabled);

        // the redo amount that we start with.
        redoCount = prefs.getInteger("redo", redoCount);
        redoAsString = "" + redoCount;

        // The camera stays at the origin, so world point (0, 0) is the screen center and the
        // positions below are offsets from it.
        camera = new OrthographicCamera();

        // (0.15 * 10 / 9) * 16 is about 2.667 world units, the same on every device. createDesk
        // and the button sizes read it, so it must be set before they run.
        camera.viewportHeight = (bottleWidth * 10f / 9f) * 16;// viewport * aspect ratio
        // The width follows the screen aspect: 1080 x 1920 gives 2.667 / 1920 * 1080 = 1.5.
        camera.viewportWidth = camera.viewportHeight / screenHeight * screenWidth;
        camera.update();

        world = new World(new Vector2(0, -9.81f), true);

        // createScoreHeading adds labels to the stage, so the stage must exist before it runs.
        stage = new Stage();
        batch = new SpriteBatch();


        batchMedal = new SpriteBatch();
        // The medal batches start fully transparent, and render raises their alpha during the
        // fade.
        batchMedal.setColor(1, 1, 1, fadeAlpha);

        batchCapFlip = new SpriteBatch();
        batchCapFlip.setColor(1, 1, 1, fadeAlpha);

        batchRedo = new SpriteBatch();
        batchRedoMenu = new SpriteBatch();
        batchRedoExplained = new SpriteBatch();

        // sends the method to create the heading
        createScoreHeading();
        // sends the method for the desk
        createDesk();
        // sends the method for the bottle
        createBottle();

        // sets the desk sprites with the new desk.png image
        deskSprite = new Sprite(AssetUnity.manager.get("images/Desk.png", Texture.class));

        // sets the button sprites with the sound on or sound off image
        unMuteSprite = new Sprite(AssetUnity.manager.get("images/SoundOn.png", Texture.class));
        muteSprite = new Sprite(AssetUnity.manager.get("images/SoundOff.png", Texture.class));

        // Sets the button sizes
        smallButtonSize = ((camera.viewportHeight / 8f) / 16f) * 9f;
        redoSize = ((camera.viewportHeight / 3f) / 16f) * 9f;
        redoMenuSize = (camera.viewportHeight / 16f) * 9f;
        exitSize = ((camera.viewportHeight / 10f) / 16f) * 9f;
        redoCountSize = ((camera.viewportHeight / 20f) / 16f) * 9f;

        // On a 1080 x 1920 screen this is 1.5 / 52, about 0.029, the gap between the mute button
        // and the top-left corner.
        float muteButtonPadding = camera.viewportWidth / 52;

        // sets the position of the mute, unmute buttons
        mutePosition = new Vector2(camera.position.x - camera.viewportWidth / 2 + muteButtonPadding,
                camera.position.y + camera.viewportHeight / 2 - smallButtonSize - muteButtonPadding);

        // sets the positon of the redo buttons
        redoPosition = new Vector2(camera.position.x - smallButtonSize / 2,
                camera.position.y + smallButtonSize / 2);

        redoOnMenuPosition = new Vector2(camera.position.x - redoSize / 2,
                camera.position.y - redoSize / 2);

        // sets the positon of the redo confirmation menu
        redoMenuPosition = new Vector2(camera.position.x - redoMenuSize / 2,
                -camera.viewportHeight / 2 + camera.viewportHeight * .35f);

        // positon of the exit menu button
        exitPosition = new Vector2(-camera.viewportWidth / 2 + camera.viewportWidth * .855f,
                -camera.viewportHeight / 2 + camera.viewportHeight * .84f);

        redoCountPosition = new Vector2(-camera.viewportWidth / 2 + camera.viewportWidth * .015f,
                -camera.viewportHeight / 2 + camera.viewportHeight * .16f);

        // sets the position and size of the medal
        medalPositionY = -camera.viewportHeight / 2 + camera.viewportHeight * .5f;
        // On a 1.5-wide view the medal is 0.3 wide and about 0.49 tall, with its lower edge at the
        // screen center, since medalPositionY works out to 0.
        medalSizeX = camera.viewportWidth * .2f;
        medalSizeY = medalSizeX * 1.632f;
        // bronze medal
        medalSprite = new Sprite(AssetUnity.manager.get("images/MedalBronze.png", Texture.class));
        // cap medal
        secondMedalSprite = new Sprite(AssetUnity.manager.get("images/capMedal.png", Texture.class));
        // redo and exit buttons
        redoSprite = new Sprite(AssetUnity.manager.get("images/Redo.png", Texture.class));
        exitSprite = new Sprite(AssetUnity.manager.get("images/Exit.png", Texture.class));

        Gdx.input.setInputProcessor(new InputAdapter() {

            @Override
            public boolean keyDown (int keycode) {

                switch(keycode) {

                    case Input.Keys.BACK:
                        if (redoMenu || redoCountMenu)
                        {
                            redoMenu = false;
                            redoCountMenu = false;
                            allowBottleTouch = true;
                            exitAvailable = false;
                            redoAvailable = false;
                            // Back stays caught, so the next press comes here again instead of
                            // closing the app.
                            Gdx.input.setCatchBackKey(true);
                        }else
                        {
                            // Game.setScreen calls hide on this screen, which is empty, so dispose
                            // is called directly. Nothing of this screen may be used after that
                            // call.
                            Game game = (Game) Gdx.app.getApplicationListener();
                            game.setScreen(new MainMenu(mBfc) );
                            Gdx.input.setCatchBackKey(false);
                            dispose();
                        }

                }
                // Every key is reported as handled.
                return true;
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // converts the touch point to world coordinates
                camera.unproject(touchPoint.set(screenX, screenY, 0));

                // None of the button checks returns early, so a tap on a button also records
                // touchDownPoint and marks the bottle touched. Touches on an edge miss, and the
                // sound choice is saved at once.
                if (mutePosition.x < touchPoint.x && mutePosition.x + smallButtonSize > touchPoint.x
                        && mutePosition.y < touchPoint.y && mutePosition.y + smallButtonSize > touchPoint.y)
                {
                    if(mBfc.soundEnabled)
                    {
                        mBfc.soundEnabled = false;
                        prefs.putBoolean("SoundEnable", mBfc.soundEnabled);
                        prefs.flush();
                    }
                    else
                    {
                        mBfc.soundEnabled = true;
                        prefs.putBoolean("SoundEnable", mBfc.soundEnabled);
                        prefs.flush();
                    }
                }

                if (redoPosition.x < touchPoint.x && redoPosition.x + smallButtonSize > touchPoint.x
                        && redoPosition.y < touchPoint.y && redoPosition.y + smallButtonSize > touchPoint.y
                        && redoSequence && redoUsage)
                {
                    redoMenu = true;
                }

                if (exitPosition.x < touchPoint.x && exitPosition.x + exitSize > touchPoint.x
                        && exitPosition.y < touchPoint.y && exitPosition.y + exitSize > touchPoint.y && exitAvailable) {
                    redoMenu = false;
                    redoCountMenu = false;
                    allowBottleTouch = true;
                    exitAvailable = false;
                    redoAvailable = false;

                }
                if (redoOnMenuPosition.x < touchPoint.x && redoOnMenuPosition.x + redoSize > touchPoint.x
                        && redoOnMenuPosition.y < touchPoint.y && redoOnMenuPosition.y + redoSize > touchPoint.y
                        && redoAvailable) {
                    boolean noConnection=false;
                    // With neither Wi-Fi nor mobile data, only the toast shows and the score is
                    // not restored.
                    if(!mBfc.mConTest.checkWifi()&& !mBfc.mConTest.checkData()){
                        mBfc.mToast.adToast();
                        noConnection = true;
                    }
                    if(!noConnection) {
                        resetScore();

                    }

                }
                if (redoCountPosition.x < touchPoint.x && redoCountPosition.x + redoCountSize > touchPoint.x
                        && redoCountPosition.y < touchPoint.y && redoCountPosition.y + redoCountSize > touchPoint.y) {
                    redoCountMenu = true;
                }
                // Kept in screen pixels, not world units; touchUp measures the drag from this
                // point.
                touchDownPoint.set(screenX, screenY);
                touchDownTime = TimeUtils.millis();

                checkBottleTouch(screenX, screenY);


                return true;
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {

                // makes a vector2 of the screen x and y coordinates
                Vector2 touchPos = new Vector2(screenX, screenY);
                // gets the difference from touch up and touch down point and saves it into dragVector
                Vector2 dragVector = touchPos.cpy().sub(touchDownPoint);

                // gets the time the user hold the finger down to throw the bottle and saves to touchDragTime
                touchDragTime = TimeUtils.millis() - touchDownTime;
                // sets touchDownPoint to screenx and y
                touchDownPoint = touchPos;

                // updates the force to depening on the user screen size
                float scale = Gdx.graphics.getHeight() / 2392f;

                // force will make it easier or harder depending on the if statements below.
                float force;

                // if the scale is less than one. It equation to let the force equal
                // to the drag distance compared to the drag time to apply force
                if(scale < 1){
                    // scale is the screen height over 2392 pixels, pulled halfway back toward 1. A
                    // 1920-pixel screen gives 0.803, then 0.901. Dragging 600 pixels up in 200 ms
                    // then gives -600 / 0.901 / 680 * 1000, about -979.
                    scale = 1f - ((1f - scale) / 2f);
                    force = dragVector.y / scale / (touchDragTime * 3.4f) * heightMultiplier;
                }
                // if the scale is higher than one. It equation to let the force equal
                // to the drag distance compared to the drag time to apply force
                else if(scale > 1){
                    // Screens taller than 2392 pixels are pulled halfway back toward 1 as well:
                    // 2560 pixels gives 1.070, then 1.035.
                    scale = 1f - ((1f - scale) / 2f);
                    force = dragVector.y / scale / (touchDragTime * 3.4f) * heightMultiplier;
                }
                // if the scale is one. The equation below is to make the force equal to
                // the drag distance compared to the drag time to apply force
                else{
                    // In all three branches a drag time of 0 ms divides by zero. An upward drag
                    // then becomes negative infinity, which rotate cuts to maxHeightForce. A drag
                    // with no vertical movement gives NaN, which fails the force check, so nothing
                    // is thrown.
                    force = dragVector.y / scale / (touchDragTime * 3.4f) * heightMultiplier;
                }

                // checker for if the bottleTouched is true and if the angular velocity of the
                // bottle is smaller than .01 and if the drag force is below -300 to throw the bottle
                if (Math.abs(bottle.getAngularVelocity()) < .01f && bottleTouched && allowBottleTouch && bottle.getLinearVelocity().y > -.01f &&
                        force < -300f) {

                    allowBottleTouch = false;

                    // sends it to the rotation method to actually throw the bottle
                    rotate(force, dragVector.x);
                }

                return true;
            }
        });
    }

    /*
        This is the method to create the bottle for our world
     */
    public void createBottle() {
        // Box2D mixes friction as the square root of the product, so 1e20 against the desk's 0.5
        // gives about 7e9 and the bottle cannot slide. Restitution takes the larger value, 0.1.
        // Density 5 on a 0.15 x 0.462 box gives a mass of about 0.35. The shape can be disposed at
        // the end because the fixture keeps its own copy.
        BodyDef bodyDef = new BodyDef();
        // sets the type to a dynamic body so the bottle is moved by physics
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // sets the physics position at the x and y
        bodyDef.position.set(0, deskPositionY + .25f);
        // sets the angularDamping
        bodyDef.angularDamping = angularDamp;
        // sets the linearDamping
        bodyDef.linearDamping = linearDamp;


        // new polygon shape
        PolygonShape shape = new PolygonShape();
        // sets the shape using the bottleWidth and bottleHeight
        shape.setAsBox(bottleWidth / 2, bottleHeight / 2);

        // new fixture
        FixtureDef fixtureDef = new FixtureDef();
        // sets the shape for the fixture as the box
        fixtureDef.shape = shape;
        // sets the friction for the fixture
        fixtureDef.friction = 1e20f;
        // sets the bounce for the fixture
        fixtureDef.restitution = 0.1f;
        // sets the density of the fixture
        fixtureDef.density = 5;

        // sets the bottle with the new bodyDef
        bottle = world.createBody(bodyDef);
        // creates the fixture for the body
        bottle.createFixture(fixtureDef);
        // the bottle sprite with the new image for the bottle
        bottleSprite = new Sprite(AssetUnity.manager.get("images/Bottle.png", Texture.class));
        // sets the size of the sprite to the size of the bottle body
        bottleSprite.setSize(bottleWidth, bottleHeight);
        // sets the origin of the sprite
        bottleSprite.setOrigin(bottleSprite.getWidth() / 2, bottleSprite.getHeight() / 2);
        // attaches the sprite to the bottle body
        bottle.setUserData(bottleSprite);

        // disposes the shape
        shape.dispose();
    }

    /*
     * This is the method to create the desk for our world
     */
    public void createDesk() {
        BodyDef bodyDef = new BodyDef();
        // sets the type to a kinematic body for the desk
        bodyDef.type = BodyDef.BodyType.KinematicBody;
        // sets the physics position at the x and y
        bodyDef.position.set(0, 0);


        // With a view height of 2.667 the desk line sits at about -0.933. createBottle places the
        // bottle 0.25 above it, so createDesk must run first.
        deskPositionY = -camera.viewportHeight * .35f;


        // A two-point chain is a single edge exactly as wide as the view, so a bottle past either
        // end falls.
        ChainShape shape = new ChainShape();
        // Chain shape with an X, Y, left side and right side.
        shape.createChain(new Vector2[]{new Vector2(-camera.viewportWidth / 2, deskPositionY), new Vector2(camera.viewportWidth / 2, deskPositionY)});
        // new fixture
        FixtureDef fixtureDef = new FixtureDef();
        // sets the shape for the fixture as the chain shape
        fixtureDef.shape = shape;
        // sets the friction for the fixture
        fixtureDef.friction = .5f;
        // sets the bounce for the fixture
        fixtureDef.restitution = 0;
        // sets the desk with the new bodyDef
        desk = world.createBody(bodyDef);
        // creates the fixture for the body
        desk.createFixture(fixtureDef);
        // sets the gravity scale of the desk to 0 so gravity does not move the desk.
        desk.setGravityScale(0);
        // disposes the shape
        shape.dispose();

    }

    /*
        This is the method to create the Score Heading for our world
     */

    public void createScoreHeading() {
        // new skin and it gets the menu skin from the asset manager.
        skin = AssetUnity.manager.get("ui/menuSkin.json", Skin.class);
        // new table which will be for the score
        tableScore = new Table(skin);
        // sets the bounds of the table
        tableScore.setBounds(screenWidth / 2, screenHeight * scorePosition, 0,0);
        // new table which will be for the current best score
        tableCurrentBestScore = new Table(skin);
        // sets the bounds of the table
        tableCurrentBestScore.setBounds(screenWidth / 2, screenHeight * currentBestScorePosition, 0,0);
        // new table which will be for the redo count
        tableRedoScore = new Table(skin);
        // sets the bounds of the table
        tableRedoScore.setBounds(screenWidth * redoPosX, screenHeight * redoPosY, 0,0);

        // label for the current score; its font grows while the label is scaled up
        labelScore = new Label(scoreCurrentAsString, skin, "300") {
            // While a scale action holds the label above 1, the font grows with it: 0.75 * 1.4 =
            // 1.05 on a 1080-wide screen.
            @Override
            public void draw(Batch batch, float parentAlpha) {
                // scales the font together with the label
                if (getScaleX() > 1) {
                    setFontScale(defaultFontScale * getScaleX());
                }
                super.draw(batch, parentAlpha);
            }
        };

        // heading for the current best score
        currentBest = new Label(AssetUnity.manager.get("i18n/bundle", I18NBundle.class).get("current_best"), skin, "100");

        // Your highest score out of all time in menu
        bestStr = AssetUnity.manager.get("i18n/bundle", I18NBundle.class).get("all_time_best") + ": " + scoreAllTimeHigh;
        labelAllTimeBest = new Label(bestStr, skin, "100");
        labelAllTimeBest.setColor(new Color(0xffff99ff));


        // Current amount for our redo
        redo = new Label(redoAsString, skin, "100");


        // sets the size and position for the text labels
        float labelWidth = 200f * screenWidth / 1080f;
        // On a 1080-wide screen the score label is 200 x 100 pixels, and defaultFontScale below
        // comes to 1080 / 1440 = 0.75.
        float labelHeight = labelWidth / 2f;


        // base scale of the score label
        float scale = 1f;

        // sets the bouds for the scoreCurrent label
        labelScore.setBounds(0, 0, labelWidth, labelHeight);


        // sets the defaultFontScale to the screen scale
        defaultFontScale = scale * (screenWidth / 1440);
        // sets labelScore's font scale
        labelScore.setFontScale(defaultFontScale);

        // sets the colour of labelScore
        labelScore.setColor(1,1,1,1);

        // A centered origin makes the 1.4 pulse in checkResults grow around the middle.
        labelScore.setOrigin(labelScore.getWidth() / 2, labelScore.getHeight() / 2);
        labelScore.setPosition(screenWidth / 2 - labelScore.getWidth() / 2, screenHeight * scorePosition);
        // sets the label aligment to centre
        labelScore.setAlignment(Align.center);


        // sets the color for the current best score
        currentBest.setColor(33.0f/255.0f, 103.0f/255.0f, 120.0f/255.0f, 1.0f);
        // sets the font size to scale with the screen size
        currentBest.setFontScale(screenWidth / 1440);

        redo.setFontScale(screenWidth / 1440);
        // sets the color black for the redo count
        redo.setColor(0,0,0,1);

        // sets the label of allScoreHigh font scale.
        labelAllTimeBest.setFontScale(screenWidth / 1440);


        float labelAllTimeBestWidth = screenWidth / 5f;
        float labelAllTimeBestHeight = labelAllTimeBestWidth / 2f;
        float padding = (labelAllTimeBestWidth / 8f);
        // The setPosition below replaces this x and y but keeps the size. On 1080 x 1920 the label
        // is 216 x 108 and sits at (837, 1785), 27 pixels in from the top-right corner.
        labelAllTimeBest.setBounds(screenWidth / 20f, screenHeight - screenWidth / 15f,
                labelAllTimeBestWidth, labelAllTimeBestHeight);
        labelAllTimeBest.setPosition(screenWidth - labelAllTimeBestWidth - padding,
                screenHeight - labelAllTimeBestHeight - padding);
        // sets the label aligment to top right
        labelAllTimeBest.setAlignment(Align.topRight);

        // sets the table bounds. Note this is not scaled for screen sizes yet.
        // AllTime Best score
        tableAllTimeBest = new Table(skin);
        tableAllTimeBest.setBounds(50, 50, 0,0);
        tableAllTimeBest.setX(0);
        tableAllTimeBest.setY(200);
        tableAllTimeBest.setDebug(true);



        // adds the label currentBest to the table tableCurrentBestScore
        tableCurrentBestScore.add(currentBest);

        // adds the label redo to the table tableRedoScore
        tableRedoScore.add(redo);
        stage.addActor(tableRedoScore);

        // adds the label AllTimeBest on the stage
        stage.addActor(labelAllTimeBest);

        // adds the score label to the stage
        stage.addActor(labelScore);

    }

    /*
        When the bottle is flipped then check where the user touches
     */

    public void checkBottleTouch(int screenX, int screenY) {
        point.set(screenX, screenY, 0);
        camera.unproject(point);
        // Any touch anywhere marks the bottle as touched. point is converted to world units but is
        // not tested against the bottle here.
        bodyThatWasHit = null;
        // the body that was hit  takes the bottle body
        bodyThatWasHit = bottle;

        // if the bodyThatWasHit is not null then the bottleTouched is true
        if (bodyThatWasHit != null) {
            bottleTouched = true;
        }

    }

    /*
        This is the method that checks if the bottle landed upright (1 point),
        landed on its cap (5 points) or failed.
     */

    public void checkResults() {
        // tolerance in degrees for how far from the target angle the bottle may rest
        float uncertainty = 5f;

        // offset in degrees added to the angle before the checks
        float angleOffset = 2f;

        // this is the variable to get rotation of bottle in degrees
        float angleDegree = Math.abs(bottle.getAngle() * MathUtils.radiansToDegrees);



        // angleDegree is the absolute accumulated angle, which Box2D does not wrap, so one full
        // turn reads about 360. With the 2-degree offset and 5-degree tolerance, 361 lands upright
        // (363 % 360 = 3 and 363 / 90 > 4), 180 lands on the cap (182 % 180 = 2 and 182 / 90 > 2),
        // and 0 counts as a fail once the bottle is still. Spin is held within ±11.5 rad/s on
        // every checked frame.
        if (bottle.getAngularVelocity() < -11.5) {
            bottle.setAngularVelocity(-11.5f);

        }
        if (bottle.getAngularVelocity() > 11.5) {
            bottle.setAngularVelocity(11.5f);
        }

        // nudges the bottle when it stopped at an angle away from a multiple of 90 degrees
        if (bottle.getAngularVelocity() == 0 && (angleDegree + angleOffset) % 90 > uncertainty
                && angleDegree > 360 + 7) {
            // A bottle stopped dead more than 7 degrees past a full turn and more than 5 degrees
            // from a right angle gets a 0.01 nudge in the direction of its angle's sign. For
            // example, 400 degrees gives 402 % 90 = 42, so it is nudged.
            if (bottle.getAngle() > 0)
                bottle.applyAngularImpulse(.01f, true);

            if (bottle.getAngle() < 0)
                bottle.applyAngularImpulse(-.01f, true);
            BottleFlip.log("I got stuck");
        }

        // handles the case where the bottle rolls off the desk, but may come back on.
        if (bottle.getPosition().y < -.675) {
            // For reference, the spawn height deskPositionY + 0.25 is about -0.683, the value the
            // check below compares against.
            checkRoll = true;
        }

        // five frames after rolling low, reverses and boosts the spin if the bottle is still near the desk
        if (checkRoll) {
            // checkRollCount is reset by each throw and counts only frames with checkRoll set.
            // When it reaches 5, a bottle still above -0.683 and spinning faster than 1 rad/s has
            // its spin reversed and raised by 25%.
            if (checkRollCount == 5 && bottle.getPosition().y > -.683 && Math.abs(bottle.getAngularVelocity()) > 1) {
                bottle.setAngularVelocity(-1.25f * bottle.getAngularVelocity());

            }
            // adds to checkRollCount per frame
            checkRollCount++;
        }

        // this is when the bottle did not land upright after a full flip
        if (Math.abs(bottle.getAngularVelocity()) >= .01f || (angleDegree + angleOffset) % 360 >= uncertainty || (angleDegree + angleOffset) / 90 <= 4) // Perfect flip has 0 Angular vel so grean condition
        {
            // this checks the special case where the bottle rests upside down on its cap
            if (Math.abs(bottle.getAngularVelocity()) < .01f && (angleDegree + angleOffset) % 180 < uncertainty &&
                    (angleDegree + angleOffset) / 90 > angleOffset) {
                // Cap flip: still, and within 5 degrees of a multiple of 180 past the first half
                // turn. Tiers here test ranges together with bBronze, bSilver and bGold, because a
                // 5-point jump can pass 10, 25 or 50 without landing on them.
                int goldScore = 50;
                int silverScore = 25;
                int bronzeScore = 10;
                // sets the position of the old bottle to x and y
                bottle.setTransform(0, deskPositionY + .25f, 0);
                // a cap flip is worth 5 points
                scoreCurrent += 5;

                // every time they finish a flip it changes the background color.
                BottleFlip.changeBackgroundColor();

                // sets the scoreRedoHolder to the new score
                scoreRedoHolder = scoreCurrent;
                scoreCurrentAsString = "" + scoreCurrent;

                // sets the scoreCurrentBest to the new score
                if (scoreCurrent > scoreCurrentBest) {
                    scoreCurrentBest = scoreCurrent;
                    scoreCurrentBestAsString = "" + scoreCurrentBest;
                }

                // if the user gets a hight all time high then it reloads the prefs
                // of the labelAllTime best.
                if (scoreCurrent > scoreAllTimeHigh) {
                    prefs.putInteger("labelScore", scoreCurrent);
                    prefs.flush();
                    scoreAllTimeHigh = scoreCurrent;
                    bestStr = AssetUnity.manager.get("i18n/bundle", I18NBundle.class).get("all_time_best") + ": " + scoreAllTimeHigh;
                    labelAllTimeBest.setText(bestStr);
                    mBfc.mLeaderBoard.submitHighestScore(scoreAllTimeHigh);
                }


                // sets needToCheck to false
                needToCheck = false;
                // sets allowBottleTouch to true
                allowBottleTouch = true;


                // if the score reached 10-24 the bronze bottle and medal are given if not gotten yet
                if (scoreCurrent >= bronzeScore && scoreCurrent < silverScore && bBronze)
                {
                    // sets the bottleSprite to bronze bottle
                    bottleSprite.setTexture(AssetUnity.manager.get("images/BottleBronze.png", Texture.class));
                    // sets the old bottle user data to the new texture bottleSprite
                    bottle.setUserData(bottleSprite);

                    // sets the medalSprite to bronze medal
                    medalSprite.setTexture(AssetUnity.manager.get("images/MedalBronze.png", Texture.class));
                    displayMedal = true;
                    secondMedalSprite.setTexture(AssetUnity.manager.get("images/capMedal.png", Texture.class));
                    displayTwoMedals = true;
                    // user can not get bronze again
                    bBronze = false;
                }
                // if the score reached 25-49 the silver bottle and medal are given if not gotten yet
                else if (scoreCurrent >= silverScore && scoreCurrent < goldScore && bSilver)
                {
                    // sets the bottleSprite to silver bottle
                    bottleSprite.setTexture(AssetUnity.manager.get("images/BottleSilver.png", Texture.class));
                    // sets the old bottle user data to the new texture bottleSprite
                    bottle.setUserData(bottleSprite);

                    // sets the medalSprite to silver medal
                    medalSprite.setTexture(AssetUnity.manager.get("images/MedalSilver.png", Texture.class));
                    displayMedal = true;
                    secondMedalSprite.setTexture(AssetUnity.manager.get("images/capMedal.png", Texture.class));
                    displayTwoMedals = true;
                    // user can not get silver again
                    bSilver = false;
                }
                // handles if the user got 50 or more
                else if (scoreCurrent >= goldScore && bGold)
                {
                    // sets the bottleSprite to gold bottle
                    bottleSprite.setTexture(AssetUnity.manager.get("images/BottleGold.png", Texture.class));
                    // sets the old bottle user data to the new texture bottleSprite
                    bottle.setUserData(bottleSprite);

                    // sets medalSprite to gold medal
                    medalSprite.setTexture(AssetUnity.manager.get("images/MedalGold.png", Texture.class));
                    displayMedal = true;
                    secondMedalSprite.setTexture(AssetUnity.manager.get("images/capMedal.png", Texture.class));
                    displayTwoMedals = true;
                    // user can not get gold again
                    bGold = false;
                }
                // otherwise only the cap medal is shown
                else
                {
                    medalSprite.setTexture(AssetUnity.manager.get("images/capMedal.png", Texture.class));
                    displayMedal = true;
                }

                // plays sound
                if (mBfc.soundEnabled)
                    AssetUnity.manager.get("sounds/medal.mp3", Sound.class).play();
                // sets showscore to true
                showScore = true;
                drawScore();
                bottle.setAngularVelocity(0);
                // Box2D wakes a body given any non-zero velocity, so this tiny downward value
                // wakes a sleeping bottle. It still stays above the -0.01 that touchUp requires
                // for the next throw.
                bottle.setLinearVelocity(0, -.00001f);
                // This replaces the transform set at the start of the branch, so after a cap flip
                // the bottle restarts at the origin and drops onto the desk.
                bottle.setTransform(0, 0, 0);
                flipCount++;
            }
            // a still bottle that is not nearly upright is a failed flip;
            // a spinning bottle is checked again on the next frame
            else if (bottle.getAngularVelocity() == 0
                    && !((angleDegree + angleOffset) % 360 <= uncertainty && angleDegree >= 300))
            {
                // counts the deaths since the last redo
                deathSinceRedo += 1;

                // A fail is judged only at an exactly zero spin, so a bottle still turning slowly
                // is rechecked on later frames. Angles within 5 degrees of a full turn and past
                // 300 are exempt here. scoreRedoHolder keeps the score from before this fail, and
                // resetScore restores it.
                scoreCurrent = 0;

                // sends the method to resetBottle
                resetBottle();


                // sets needToCheck to false
                needToCheck = false;
                // sets allowBottleTouch to true
                allowBottleTouch = true;

                showScore = true;

                // sets the old bottle user data to the new texture bottleSprite
                bottleSprite.setTexture(AssetUnity.manager.get("images/Bottle.png", Texture.class));
                bottle.setUserData(bottleSprite);

                scoreCurrentAsString = "" + scoreCurrent;
                // sets the label score to the new score value
                drawScore();

                // After a redo, redoUsage stays false until two more fails, since resetScore sets
                // deathSinceRedo back to 0.
                if (deathSinceRedo > 1 && !redoUsage)
                {
                    redoUsage = true;

                }

                // The interstitial request sits inside the sound check, so it runs only with sound
                // on.
                if (mBfc.soundEnabled) {
                    AssetUnity.manager.get("sounds/fail.mp3", Sound.class).play();
                    mBfc.mChartboost.showInterstitial();
                }
            }

        // this is when the bottle landed upright after a full flip
        } else {
            // sets the position of the old bottle to x and y
            bottle.setTransform(0, deskPositionY + .25f, 0);
            // increase number of flips
            scoreCurrent++;

            // every time they finish a flip it changes the background color.
            BottleFlip.changeBackgroundColor();

            // sets the scoreRedoHolder to the new score
            scoreRedoHolder = scoreCurrent;
            scoreCurrentAsString = "" + scoreCurrent;

            // sets the scoreCurrentBest to the new score
            if (scoreCurrent > scoreCurrentBest) {
                scoreCurrentBest = scoreCurrent;
                scoreCurrentBestAsString = "" + scoreCurrentBest;
            }

            // makes the label score bigger and then smaller again
            labelScore.addAction(Actions.sequence(Actions.scaleTo(1.4f, 1.4f, .3f), Actions.scaleTo(1f, 1f, .3f)));

            // if the user gets a hight all time high then it reloads the prefs
            // of the labelAllTime best.
            if (scoreCurrent > scoreAllTimeHigh) {
                prefs.putInteger("labelScore", scoreCurrent);
                prefs.flush();
                scoreAllTimeHigh = scoreCurrent;
                bestStr = AssetUnity.manager.get("i18n/bundle", I18NBundle.class).get("all_time_best") + ": " + scoreAllTimeHigh;
                labelAllTimeBest.setText(bestStr);
                mBfc.mLeaderBoard.submitHighestScore(scoreAllTimeHigh);

            }

            // sets needToCheck to false
            needToCheck = false;
            // sets allowBottleTouch to true
            allowBottleTouch = true;


            // The score rises by 1 on this path, so exact matches are enough. This path does not
            // read bBronze, bSilver or bGold, so reaching 10 again after a fail awards bronze
            // again and only clears the flag.
            if (scoreCurrent == 10)
            {
                // sets the bottleSprite to bronze bottle
                bottleSprite.setTexture(AssetUnity.manager.get("images/BottleBronze.png", Texture.class));
                // sets the bottle user data to the bottleSprite texture to bronze bottle.
                bottle.setUserData(bottleSprite);

                medalSprite.setTexture(AssetUnity.manager.get("images/MedalBronze.png", Texture.class));
                displayMedal = true;
                // user can not get bronze again
                bBronze = false;
            }
            if (scoreCurrent == 25)
            {
                // sets the bottleSprite to Silver bottle
                bottleSprite.setTexture(AssetUnity.manager.get("images/BottleSilver.png", Texture.class));
                // sets the old bottle user data to the bottleSprite texture to silver bottle.
                bottle.setUserData(bottleSprite);

                medalSprite.setTexture(AssetUnity.manager.get("images/MedalSilver.png", Texture.class));
                displayMedal = true;
                // user can not get silver again
                bSilver = false;
            }
            if (scoreCurrent == 50)
            {
                // sets the bottleSprite to Gold bottle
                bottleSprite.setTexture(AssetUnity.manager.get("images/BottleGold.png", Texture.class));
                // sets the old bottle user data to the bottleSprite texture.
                bottle.setUserData(bottleSprite);

                medalSprite.setTexture(AssetUnity.manager.get("images/MedalGold.png", Texture.class));
                displayMedal = true;
                // user can not get gold again
                bGold = false;
            }

            // plays the medal sound if the score is 10, 25 or 50
            // else plays the win sound.
            if (scoreCurrent == 10 || scoreCurrent == 25 ||scoreCurrent == 50)
            {
                if (mBfc.soundEnabled)
                {
                    AssetUnity.manager.get("sounds/medal.mp3", Sound.class).play();
                }
            }
            else
            {
                if (mBfc.soundEnabled)
                {
                    AssetUnity.manager.get("sounds/win.mp3", Sound.class).play();
                }
            }


            // sets showScore to true
            showScore = true;
            // sends the method to draw the score
            drawScore();
            flipCount++;
        }

        // every 10 flips gives the user one redo
        if (flipCount == 10)
        {
            redoCount += 1;
            prefs.putInteger("redo", redoCount);
            prefs.flush();
            flipCount = 0;
            redoAsString = "" + redoCount;
            drawScore();
        }
    }

    @Override
    public void dispose()
    {
        // Textures, sounds and the skin come from AssetUnity.manager and are not disposed here;
        // the world, stage and batches created in show are.
        world.dispose();
        stage.dispose();
        batch.dispose();
        batchMedal.dispose();
        batchCapFlip.dispose();
        batchRedo.dispose();
        batchRedoMenu.dispose();
        batchRedoExplained.dispose();
    }

    /*
        This method updates the score label and the redo count label.
     */

    public void drawScore()
    {
        if (scoreCurrent == 0)
        {
            labelScore.setText(scoreCurrentAsString);
        }
        else
            labelScore.setText(scoreCurrentAsString);

        redo.setText(redoAsString);

    }
    @Override
    public void hide()
    {

    }

    @Override
    public void pause()
    {
    }

    @Override
    public void render(float delta)
    {
        // how long the medal stays fully visible before fading out
        float holdTime = .75f;

        // sets the clear color.
        Gdx.gl.glClearColor(230f/255f, 249f/255f, 1f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // steps the world at 60 steps per second
        world.step(TIMESTEP, VELOCITYITERATIONS, POSITIONITERATIONS);

        mBfc.drawBackground(camera);


        // sets the projection matrix for the bottle
        batch.setProjectionMatrix(camera.combined);
        batchMedal.setProjectionMatrix(camera.combined);
        batchCapFlip.setProjectionMatrix(camera.combined);
        batchRedo.setProjectionMatrix(camera.combined);
        batchRedoMenu.setProjectionMatrix(camera.combined);
        batchRedoExplained.setProjectionMatrix(camera.combined);

        // sets it to the batch begin
        batch.begin();
        // draws the desk with the width and height of the viewport
        batch.draw(deskSprite,
                camera.position.x - camera.viewportWidth / 2,
                deskPositionY - camera.viewportHeight + deskOffset,
                camera.viewportWidth,
                camera.viewportHeight);

        // if the sound is enabled it shows the unmute button else the mute button
        if(mBfc.soundEnabled)
        {
            // draws the sound icon on screen
            batch.draw(unMuteSprite, mutePosition.x, mutePosition.y, smallButtonSize, smallButtonSize);

            batch.flush();
        }
        else
        {
            // draws the mute sound icon on screen
            batch.draw(muteSprite, mutePosition.x, mutePosition.y, smallButtonSize, smallButtonSize);
        }

        batch.end();

        // if the displayMedal is true then displays the medal
        if (displayMedal)
        {

            // sets it to the batch begin

            batchMedal.begin();
            // draws the medal
            batchMedal.draw(medalSprite,
                camera.position.x - medalSizeX/2,
                medalPositionY,
                medalSizeX,
                medalSizeY);
            batchMedal.end();

            if(!fadeMedal)
            {
                medalTime += delta;

                // The medal fades in over timetoFadeIn (0.2 s), holds for holdTime (0.75 s) and
                // fades out over timetoFadeOut (0.5 s), about 1.45 s in all. The alpha set here
                // applies to the next frame's draw.
                fadeAlpha = medalTime / timetoFadeIn;
                if(fadeAlpha > 1)
                {
                   fadeAlpha = 1;
                   fadeMedal = true;
                   medalTime = 0;
                }

                batchMedal.setColor(1, 1, 1, fadeAlpha);
            }
            if(fadeMedal)
            {
                medalTime += delta;
                if(medalTime > holdTime)
                {
                    fadeAlpha = 1 - ((medalTime - holdTime) / timetoFadeOut);
                    if(fadeAlpha < 0)
                    {
                        fadeAlpha = 0;
                        fadeMedal = false;
                        medalTime = 0;
                        displayMedal = false;
                        // The cap medal shown beside it fades out with it.
                        displayTwoMedals = false;
                    }
                }

                batchMedal.setColor(1, 1, 1, fadeAlpha);
            }

        }
        if (displayTwoMedals)
        {

            // sets it to the batch begin

            batchCapFlip.begin();
            // draws the cap medal next to the first medal
            batchCapFlip.draw(secondMedalSprite,
                camera.position.x + medalSizeX,
                medalPositionY,
                medalSizeX,
                medalSizeY);
            batchCapFlip.end();

            if(!fadeMedal)
            {
                // While the first medal shows, its block has already advanced the shared timer
                // this frame.
                if (!displayMedal)
                    medalTime += delta;

                fadeAlpha = medalTime / timetoFadeIn;
                if(fadeAlpha > 1)
                {
                   fadeAlpha = 1;
                   fadeMedal = true;
                   medalTime = 0;
                }

                batchCapFlip.setColor(1, 1, 1, fadeAlpha);
            }
            if(fadeMedal)
            {
                if (!displayMedal)
                    medalTime += delta;
                if(medalTime > holdTime)
                {
                    fadeAlpha = 1 - ((medalTime - holdTime) / timetoFadeOut);
                    if(fadeAlpha < 0)
                    {
                        fadeAlpha = 0;
                        fadeMedal = false;
                        medalTime = 0;
                        displayTwoMedals = false;
                    }
                }

                batchCapFlip.setColor(1, 1, 1, fadeAlpha);
            }

        }
        if (!showScore)
        {

        }
        // acts the stage to accept actions and draw figures and text


        stage.act(delta);
        stage.draw();
        batch.begin();

        // this gets all the bodies in the world and draws them on the screen, like the bottle
        world.getBodies(tmpBodies);

        // getBodies clears and refills tmpBodies, so reusing the array avoids allocating every
        // frame. Only bodies whose user data is a Sprite are drawn; the desk has none and is drawn
        // separately.
        for (Body body : tmpBodies) {
            // only bodies that carry a Sprite as user data are drawn
            if (body.getUserData() != null && body.getUserData() instanceof Sprite) {
                Sprite sprite = (Sprite) body.getUserData();



                // Sprites are placed by their lower-left corner, so half the size is subtracted.
                // The rotation turns around the center origin set in createBottle.
                sprite.setPosition(body.getPosition().x - sprite.getWidth() / 2, body.getPosition().y - sprite.getHeight() / 2);
                sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
                sprite.draw(batch);
            }
        }

        batch.end();

        // keeps the y and angle of the bottle and pins x to 0 every frame
        currentY = bottle.getPosition().y;
        // x is pinned to 0 after the bodies are drawn, so any sideways drift from a throw shows
        // for one frame and the bottle stays over the center of the desk.
        currentAngle = bottle.getAngle();
        // sets the old bottle position to the x, y and currentAngle
        bottle.setTransform(0, currentY, currentAngle);


        // if needToCheck is true then it run checks what
        // score the user gets and display the score on the screen.
        if (needToCheck) {
            // Judged after drawing, so a result shows on the next frame. It runs every frame until
            // one of its branches sets needToCheck to false.
            checkResults();
        }

        if (redoSequence && redoUsage)
        {
            batchRedo.begin();
            batchRedo.draw(redoSprite, redoPosition.x, redoPosition.y, smallButtonSize, smallButtonSize);
            batchRedo.end();
        }
        if (redoCountMenu)
        {
            redoSequence = false;
            allowBottleTouch = false;
            exitAvailable = true;

            batchRedoExplained.begin();

            batchRedoExplained.draw(exitSprite,
                exitPosition.x,
                exitPosition.y,
                exitSize,
                exitSize);

            batchRedoExplained.end();
        }

        if (redoMenu)
        {
            allowBottleTouch = false;
            redoSequence = false;
            exitAvailable = true;
            redoAvailable = true;

            batchRedoMenu.begin();
            batchRedoMenu.draw(exitSprite,
                exitPosition.x,
                exitPosition.y,
                exitSize,
                exitSize);
            batchRedoMenu.draw(redoSprite, redoOnMenuPosition.x, redoOnMenuPosition.y, redoSize, redoSize);
            batchRedoMenu.end();
        }
    }

    /*
        This method resets the bottle. The angular velocity and linear velocity are set to
        almost zero and the position is set to the origin. If the user has redos left the
        redo sequence is started.
     */

    public void resetBottle() {
        // gives the new bottle Angular vel 0 and a new Linear Velocity with x and y.
        bottle.setAngularVelocity(0);
        bottle.setLinearVelocity(0, -.00001f);
        // sets the old bottle position to the origin
        bottle.setTransform(0, 0, 0);
        // The redo offer starts only when at least one redo is saved; redoSequenceTime records
        // when it started.
        if (redoCount > 0)
        {
            redoSequenceTime = TimeUtils.millis();
            redoSequence = true;
        }

    }

    /*
    This method resets the score. It will load what score they had before the death
    with the new bottle
     */
    public void resetScore()
    {
        int goldScore = 50;
        int silverScore = 25;
        // starts Chartboost and runs a video ad
        mBfc.mChartboost.onCbStart();
        // The video ad starts before the score is restored.
        mBfc.mChartboost.runVidAd();
        redoMenu = false;
        // With redoUsage false and deathSinceRedo at 0, another redo is blocked until two more
        // fails.
        redoUsage = false;
        deathSinceRedo = 0;
        // Restores the score from the last successful flip. Every path lowers redoCount by exactly
        // one and saves it: the bronze and gold paths share the tail, and the others return early.
        // Below 10 no texture change is needed, because the fail branch already set the plain
        // bottle.
        scoreCurrent = scoreRedoHolder;
        scoreCurrentAsString = "" + scoreCurrent;


        // sets the new bottle
        // bronze bottle
        if(scoreCurrent >= 10 && scoreCurrent <silverScore)
        {
            bottleSprite.setTexture(AssetUnity.manager.get("images/BottleBronze.png", Texture.class));
            bottle.setUserData(bottleSprite);
        }
        // silver bottle
        else if (scoreCurrent >= silverScore && scoreCurrent < goldScore)
        {
            bottleSprite.setTexture(AssetUnity.manager.get("images/BottleSilver.png", Texture.class));
            bottle.setUserData(bottleSprite);
            redoCount -= 1;
            prefs.putInteger("redo", redoCount);
            prefs.flush();

            redoAsString = "" + redoCount;
            allowBottleTouch = true;
            redoAvailable = false;
            drawScore();

            return;

        }
        // default bottle
        else if (scoreCurrent < goldScore)
        {
            redoCount -= 1;
            prefs.putInteger("redo", redoCount);
            prefs.flush();

            redoAsString = "" + redoCount;
            allowBottleTouch = true;
            redoAvailable = false;


            drawScore();

            return;
        }
        // gold bottle
        else
        {
            bottleSprite.setTexture(AssetUnity.manager.get("images/BottleGold.png", Texture.class));
            bottle.setUserData(bottleSprite);

        }
        redoCount -= 1;
        prefs.putInteger("redo", redoCount);
        prefs.flush();

        redoAsString = "" + redoCount;
        allowBottleTouch = true;
        redoAvailable = false;

        drawScore();

    }
    @Override
    public void resize(int width, int height) {
    }
    @Override
    public void resume() {
    }

    /*
        This methods rotates the bottle from the user input.
        force is the drag force and direction is if the user
        dragged to the left or to the right.
     */

    public void rotate(float force, float direction)
    {
        // A new throw cancels any pending redo offer.
        redoSequence = false;
        if (mBfc.soundEnabled) {
            AssetUnity.manager.get("sounds/jump.mp3", Sound.class).play();
        }

        if (scoreCurrent == 0)
        {

        }
        // limits the force to maxHeightForce
        if (force < maxHeightForce) {
            // force arrives below -300 from touchUp, so this force points down, along gravity;
            // anything below -2150 is cut to -2150. Box2D clears applied forces after each step,
            // so it acts for one 1/60 s step only.
            force = maxHeightForce;
        }

        // this applies an downward force that will be applied to the bottle
        bottle.applyForceToCenter(0f, force, true);

        // direction to the left or right and the left or right is compared from the touch up point minus touch down point.
        // so if it is greater than 0 then it has to be since touch up point was larger than the down point
        // this calculates which way it is coming.
        if (direction > 0) {
            // A rightward drag (positive x) gives a positive, counterclockwise impulse of 0.8; a
            // zero or leftward drag spins clockwise. The force above is applied at the center and
            // adds no spin, so this impulse is what turns the bottle.
            bottle.applyAngularImpulse(rotationVariable, true);

        } else {

            bottle.applyAngularImpulse(-rotationVariable, true);
        }
        // sets need to check to true
        needToCheck = true;
        // resets the checkRollCount back to 0
        checkRollCount = 0;
        // sets checkRoll
        checkRoll = false;


        // sets the bottletouched to false
        // this means that after the user throw the bottle. This
        // becomes false.
        bottleTouched = false;

    }

    /*
        Query callback that records the body whose fixture contains the touch point
     */
    QueryCallback callback = new QueryCallback() {

        @Override
        public boolean reportFixture(Fixture fixture) {
            // if the hit point is inside the fixture of the body
            // we report it
            if (fixture.testPoint(point.x, point.y)) {
                bodyThatWasHit = fixture.getBody();
                // Returning false ends the query at the first fixture that contains point;
                // returning true keeps searching.
                return false;
            } else
                return true;

        }
    };

}
