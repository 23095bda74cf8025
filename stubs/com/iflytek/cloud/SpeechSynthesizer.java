// Stand-in for the iFlytek MSC SDK (not served by Maven Central): SpeechSynthesizer makes no sound.
// startSpeaking records the text (readable through getSpokenTexts()) and then, on the main thread,
// reports begin, progress and completion to the listener; stopSpeaking or a new startSpeaking
// drops the callbacks of an utterance that has not completed yet.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    private static final List<String> sSpoken = new ArrayList<>();

    private final Map<String, String> params = new HashMap<>();
    private int session;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return synthesizer;
    }

    /** Everything startSpeaking was asked to speak, oldest first (all synthesizers). */
    public static List<String> getSpokenTexts() {
        synchronized (sSpoken) {
            return new ArrayList<>(sSpoken);
        }
    }

    public boolean setParameter(String key, String value) {
        synchronized (this) {
            if (SpeechConstant.PARAMS.equals(key) && value == null) {
                params.clear();
            } else {
                params.put(key, value);
            }
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        synchronized (sSpoken) {
            sSpoken.add(text);
        }
        final int mySession;
        synchronized (this) {
            mySession = ++session;
        }
        final int length = text == null ? 0 : text.length();
        deliver(() -> {
            if (listener == null || !isCurrent(mySession)) {
                return;
            }
            listener.onSpeakBegin();
            listener.onSpeakProgress(100, 0, length);
            if (isCurrent(mySession)) {
                listener.onCompleted(null);
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        synchronized (this) {
            session++;
        }
    }

    private synchronized boolean isCurrent(int mySession) {
        return session == mySession;
    }

    private static void deliver(Runnable runnable) {
        Looper main = Looper.getMainLooper();
        if (main == null) {
            runnable.run();
        } else {
            new Handler(main).post(runnable);
        }
    }
}
