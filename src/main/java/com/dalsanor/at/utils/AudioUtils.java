package com.dalsanor.at.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio set-up before speech synthesis. Listening may leave the audio system in a call or
 * communication mode; init puts it back to normal playback so the spoken lesson comes out of the
 * media stream.
 */
public class AudioUtils {

    private static final AudioUtils INSTANCE = new AudioUtils();

    private AudioManager mAudioManager;

    private AudioUtils() {
    }

    public static AudioUtils getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
    }
}
