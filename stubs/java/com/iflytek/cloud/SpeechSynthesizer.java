// Stands in for the iFlytek cloud speech SDK (MSC, com.iflytek.cloud), which has native code and a cloud service that
// cannot be had here (not on Maven Central either).
// Nothing is heard: startSpeaking reports onSpeakBegin and then onCompleted(null) on the main thread, so the screens
// that wait for the end of a sentence go on, and the text stays readable through getLastSpoken().
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private static String lastSpoken;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    // Each startSpeaking is one session; stopSpeaking or a newer startSpeaking ends the one before.
    private int session;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /** The text of the last startSpeaking call, or null before any. */
    public static String getLastSpoken() {
        return lastSpoken;
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Returns 0 (started). */
    public int startSpeaking(String text, final SynthesizerListener listener) {
        lastSpoken = text;
        final int current = ++session;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current == session) {
                    listener.onSpeakBegin();
                }
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current == session) {
                    session++;
                    listener.onCompleted(null);
                }
            }
        });
        return 0;
    }

    public void stopSpeaking() {
        session++;
    }
}
