package com.garranex.flipbottles;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records which sound assets are played: libGDX loads them from asset file descriptors, which
 * Robolectric's SoundPool does not follow, so each load is named by its asset's file length.
 */
@Implements(SoundPool.class)
public class SoundLog extends ShadowSoundPool {
    private static final Map<Integer, String> names = new HashMap<>();
    static final List<String> played = new ArrayList<>();

    @Implementation
    protected int load(AssetFileDescriptor descriptor, int priority) {
        int id = names.size() + 1;
        for (File file : new File("src/main/assets/sounds").listFiles()) {
            if (file.length() == descriptor.getLength()) {
                names.put(id, file.getName());
            }
        }
        return id;
    }

    @Implementation
    protected int _play(int soundId, float left, float right, int priority, int loop, float rate, int playerId) {
        played.add(names.get(soundId));
        return soundId;
    }

    static void reset() {
        names.clear();
        played.clear();
    }
}
