package com.garranex.flipbottles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.garranex.flipbottles.device.PhoneDisplay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsThroughLoadingToTheMainMenu() {
        PhoneDisplay display = new PhoneDisplay();
        BottleFlip game = (BottleFlip) Gdx.app.getApplicationListener();
        assertTrue(game.getScreen() instanceof Loading);
        display.drawUntil(() -> game.getScreen() instanceof MainMenu, 10000);
    }
}
