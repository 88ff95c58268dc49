/*
 * Wraps a SoundPool of up to five streams on the music stream. Sounds are registered under
 * caller-chosen indexes and later played by index.
 */
package com.calrotra.allinone.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class VoiceUtil {
    private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap ;
    private int streamVolume;
    private Context context;

    public VoiceUtil(Context context) {
        this.context = context;
        initSounds();

    }

    private void initSounds() {
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 5);
        soundPoolMap = new HashMap<Integer, Integer>();
        AudioManager mgr = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        streamVolume = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void loadSfx(int resId, int index) {
        // A repeated index is ignored even if resId differs, so the first resource wins.
        if (!soundPoolMap.containsKey(index)) {
            soundPoolMap.put(index, soundPool.load(context, resId, index));
        }
    }

    public void play(int index, int rate) {
        // Calling this before loadSfx for the index makes get return null, and unboxing it throws
        // NullPointerException.
        soundPool.play(soundPoolMap.get(index), 1, 1, 0, 0, 1);
    }
}
