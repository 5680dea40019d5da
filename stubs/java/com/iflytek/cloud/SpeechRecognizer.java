// Stands in for the iFlytek cloud speech SDK (MSC, com.iflytek.cloud), which has native code and a cloud service that
// cannot be had here (not on Maven Central either).
// It also stands in for the microphone: the host hands over what the user says with say(String). startListening then
// reports on the main thread onBeginOfSpeech and onEndOfSpeech, and after them, as the cloud service may, the next
// utterance in two result chunks: all but its last character (isLast false), then the closing chunk with that last
// character (isLast true); with no utterance waiting, onError with a "nothing heard" SpeechError.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class SpeechRecognizer {

    /** iFlytek's code for a session in which no speech was heard. */
    private static final int NO_SPEECH = 10118;
    private static final Queue<String> utterances = new ArrayDeque<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<>();
    // Each startListening is one session; stopListening or a newer startListening ends the one before.
    private int session;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return recognizer;
    }

    /** The host's part: the user says text; the next listening session hears it. */
    public static synchronized void say(String text) {
        utterances.add(text);
    }

    private static synchronized String nextUtterance() {
        return utterances.poll();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    /** Returns 0 (started). The utterance is taken when the session runs on the main thread. */
    public int startListening(final RecognizerListener listener) {
        final int current = ++session;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current == session) {
                    listener.onBeginOfSpeech();
                }
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                if (current != session) {
                    return;
                }
                String text = nextUtterance();
                if (text == null) {
                    session++;
                    listener.onError(new SpeechError(NO_SPEECH, "没有听到说话"));
                    return;
                }
                listener.onEndOfSpeech();
                int last = Math.max(text.length() - 1, 0);
                if (current == session) {
                    listener.onResult(chunk(text.substring(0, last)), false);
                }
                if (current == session) {
                    session++;
                    listener.onResult(chunk(text.substring(last)), true);
                }
            }
        });
        return 0;
    }

    private static RecognizerResult chunk(String text) {
        return new RecognizerResult("{\"ws\":[{\"cw\":[{\"w\":" + JSONObject.quote(text) + "}]}]}");
    }

    public void stopListening() {
        session++;
    }
}
