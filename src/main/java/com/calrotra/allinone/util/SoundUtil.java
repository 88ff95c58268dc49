/*
 * Plays short scan feedback sounds through one shared VoiceUtil. The lazy singleton is created
 * with the context first passed to getIntance(Context). initSound must then load each raw sound
 * under its type's numeric value, which is the same value PlayVoice passes to play it.
 */
package com.calrotra.allinone.util;

import android.content.Context;

/**
 Description： 扫描音效
 */
public class SoundUtil {
    private static SoundUtil soundUtil = null;
    private VoiceUtil voiceUtil;

    private SoundUtil(Context context) {
        voiceUtil = new VoiceUtil(context);
    }


    /**
     * 获取SoundUtil对象
     */
    public static SoundUtil getIntance(Context context) {
        // Once the instance exists, later calls ignore their context argument.
        if (soundUtil == null) {
            soundUtil = new SoundUtil(context);
        }

        return soundUtil;
    }

    /**
     * 获取SoundUtil对象
     */
    public static SoundUtil getIntance() {
        // Returns null until getIntance(Context) has run once.
        return soundUtil;
    }

    /**
     * 初始化音频资源
     */
    public void initSound()
    {
        // Each sound is keyed by its enum value, for example ok is 1 and wrong is 7. unfinishorder
        // (5) and other (0) get no sound here.
        voiceUtil.loadSfx(com.calrotra.allinone.R.raw.ok, EVoiceType.ok.value());
        voiceUtil.loadSfx(com.calrotra.allinone.R.raw.fail, EVoiceType.fail.value());
        voiceUtil.loadSfx(com.calrotra.allinone.R.raw.normal, EVoiceType.normal.value());
        voiceUtil.loadSfx(com.calrotra.allinone.R.raw.neworder, EVoiceType.neworder.value());
        voiceUtil.loadSfx(com.calrotra.allinone.R.raw.right, EVoiceType.right.value());
        voiceUtil.loadSfx(com.calrotra.allinone.R.raw.wrong, EVoiceType.wrong.value());
    }

    /**
     * 播放音效
     * @param voice 音效类型
     */
    public void PlayVoice(EVoiceType voice)
    {
        // other is the silent type, so it returns before any playback.
        if (voice == EVoiceType.other)
            return;

        //音效不为空的时候，播放指定音效
        if (voiceUtil != null) {
            // The type's value is the key that initSound used when loading the sound.
            voiceUtil.play(voice.value(), 0);
        }
    }
    /**
     * 扫描成功音效
     */
    public void playOkVoice()    {
        PlayVoice(EVoiceType.ok);
    }
    /**
     * 扫描失败音效
     */
    public void playFailVoice()    {
        PlayVoice(EVoiceType.fail);
    }
    /**
     * 普通音效
     */
    public void playNormalVoice()    {
        PlayVoice(EVoiceType.normal);
    }
    /**
     * 音效类型
     */
    public enum EVoiceType {
        ok(1),
        fail(2),
        normal(3),
        neworder(4),
        unfinishorder(5),
        right(6),
        wrong(7),
        other(0);

        private int value;

        EVoiceType(int value) {
            this.value = value;
        }

        public int value() {
            return this.value;
        }
    }
}
