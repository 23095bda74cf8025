// Stand-in for the iFlytek MSC SDK (not served by Maven Central): event ids and bundle keys of
// SynthesizerListener.onEvent (this stand-in sends no events).
package com.iflytek.cloud;

public class SpeechEvent {
    public static final int EVENT_SESSION_ID = 20001;
    public static final int EVENT_TTS_BUFFER = 21001;
    public static final String KEY_EVENT_SESSION_ID = "session_id";
    public static final String KEY_EVENT_TTS_BUFFER = "buffer";

    private SpeechEvent() {
    }
}
