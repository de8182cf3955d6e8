/*
 * Plays the scan-success cue: prepare builds a half-volume ToneGenerator on the music stream when
 * beeping is configured and the ringer is normal. playBeep sounds it for 150 ms and vibrates 200
 * ms if configured, and close releases it. The public methods are synchronized, so they never
 * interleave on toneGenerator.
 */
package com.qualerel.qrcode.beep;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * 扫描成功提示：按配置响一声提示音(系统提示音，静音/振动模式下不响)并/或振动
 */
public final class BeepManager {

    private static final int BEEP_DURATION_MS = 150;
    private static final long VIBRATE_DURATION_MS = 200L;

    private final Activity activity;
    private final BeepConfig config;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity, BeepConfig config) {
        this.activity = activity;
        this.config = config;
    }

    /**
     * 准备提示音：只有配置开启且铃声模式为正常时才会响
     */
    public synchronized void prepare() {
        // Releasing first lets prepare run repeatedly without leaking a generator; if the ringer
        // has since gone silent, toneGenerator stays null and playBeep skips the tone.
        close();
        if (config.isPlayBeep() && isRingerNormal()) {
            // Points the hardware volume keys at the music stream, which the tone also plays on.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            try {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
            } catch (RuntimeException e) {
                // no audio output available
                toneGenerator = null;
            }
        }
    }

    public synchronized void playBeep() {
        if (toneGenerator != null) {
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_DURATION_MS);
        }
        if (config.isVibrate()) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_DURATION_MS);
            }
        }
    }

    public synchronized void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            toneGenerator = null;
        }
    }

    private boolean isRingerNormal() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
