/*
 * Wraps a cloud speech synthesizer that reads out server messages. A timer pulls the message list
 * through TtsLoader one second after creation and then every 120 seconds. When voice is enabled, a
 * successful pull stops current speech, replaces the queue and speaks its first item. Each
 * synthesis completion then calls speakList for the next item. The queue and its index are shared
 * by the pull listener and the completion callback.
 */
package com.belrera.shipper;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.galbelio.base.BaseLoader;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.belrera.shipper.common.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TTSManager {
    private static final String TAG = "tts";
    private static TTSManager mSingleInstance;
    /**
     * Items from the latest successful pull, replaced as a whole each time.
     */
    private final List<TtsMsgBean.DataBean.ItemsBean> msgList = new ArrayList<>();
    /**
     * Index of the next item to speak; speakList reads it and then advances it.
     */
    private int speekIndex = 0;
    private final SpeechSynthesizer mTts;
    private final Timer mTimer;

    // 初始化监听器。
    private final InitListener mTtsInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            Log.d(TAG, "InitListener init() code = " + code);
            // A failed init is only logged; there is no retry.
            if (code != ErrorCode.SUCCESS) {
                Log.e(TAG, "初始化失败,错误码：" + code + ",请点击网址3查询解决方案");
            } else {
                Log.d(TAG, "init 成功 " + code);
            }
        }
    };

    /**
     * 合成回调监听。
     */
    private final SynthesizerListener mTtsListener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            Log.d(TAG, "开始播放");
        }

        @Override
        public void onSpeakPaused() {
            Log.d(TAG, "暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            Log.d(TAG, "继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            Log.e(TAG, "percent =" + percent);
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            Log.e(TAG, "MscSpeechLog_" + "percent =" + percent);
        }

        // Runs on success and on error alike, so one failed item does not stop the rest of the
        // queue.
        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("oncompleted");
            if (error == null) {
                Log.d(TAG, "播放完成,");
            } else if (error != null) {
                Log.e(TAG, error.getPlainDescription(true));
            }
            // 播放下一条
            speakList();
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 记录与云端的会话id
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                // The session id is only logged.
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                Log.d(TAG, "session id =" + sid);
            }

            // 合成音频流数据
            if (SpeechEvent.EVENT_TTS_BUFFER == eventType) {
                byte[] buf = obj.getByteArray(SpeechEvent.KEY_EVENT_TTS_BUFFER);
                Log.e(TAG, "MscSpeechLog_" + "bufis =" + buf.length);
            }
        }
    };

    private TTSManager(Context context) {
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);

        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");

        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");

        // 设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "60");

        // 定时拉取待播报消息
        mTimer = new Timer();
        // First pull after 1000 ms, then every 120000 ms, which is two minutes, for the life of
        // the process.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                TtsLoader loader = new TtsLoader();
                loader.pullList(new BaseLoader.Listener<TtsMsgBean>() {
                    @Override
                    public void onSuccess(TtsMsgBean ttsMsgBean) {
                        // The voice switch is read on every pull and defaults to on; when it is
                        // off, the current queue and speech are left as they are.
                        if (!SPUtil.getBoolean("belrera_app", "isOpenVoice", true)) {
                            return;
                        }
                        // A response with no data or items keeps the old queue. Otherwise it
                        // restarts from item 0 of the new list; for example, after speaking 2 of 3
                        // old items, a new 2-item pull plays the new item 0 and then item 1.
                        if (ttsMsgBean != null && ttsMsgBean.data != null && ttsMsgBean.data.items != null) {
                            mTts.stopSpeaking();
                            msgList.clear();
                            msgList.addAll(ttsMsgBean.data.items);
                            speekIndex = 0;
                            speakList();
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        Log.e(TAG, "pullList error:" + code);
                    }
                });
            }
        }, 1000, 120000);
    }

    /**
     * Lazy and unsynchronized; only the first caller's context is used, and later contexts are
     * ignored.
     */
    public static TTSManager getInstance(Context context) {
        if (mSingleInstance == null) {
            mSingleInstance = new TTSManager(context);
        }
        return mSingleInstance;
    }

    /**
     * Returns null until the Context overload has created the instance.
     */
    public static TTSManager getInstance() {
        return mSingleInstance;
    }

    public void speakList() {
        // Stops once the index reaches the size; with 3 items, index 3 ends the queue until the
        // next pull.
        if (msgList.isEmpty() || msgList.size() <= speekIndex) {
            return;
        }
        String msg = msgList.get(speekIndex).msg;
        speekIndex++;
        play(msg);
    }

    /**
     * Uses the same listener, so when a direct call finishes, onCompleted also resumes any
     * unspoken queue items. The start code is only logged.
     */
    public void play(String msg) {
        int code = mTts.startSpeaking(msg, mTtsListener);
        Log.e(TAG, "语音合成结果,错误码: " + code);
    }

}
