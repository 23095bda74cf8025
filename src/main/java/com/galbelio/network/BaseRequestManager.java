/*
 * Turns a raw reply string into a result for a BaseLoader listener and always calls back on the
 * main thread through one static Handler. Object replies are checked for the session and password
 * codes and for a jumpUrl before being parsed. Parsing uses a shared Gson that can also build
 * JSONObject fields. Array replies skip these checks. Failures reach the listener as one of three
 * codes: 401, ERROR_NETWORK or ERROR_PARSE.
 */
package com.galbelio.network;

import android.os.Handler;
import android.os.Looper;

import com.event.DissmissDialogEvent;
import com.event.EventBus;
import com.event.JumpWebViewEvent;
import com.event.StartLoginEvent;
import com.event.UpdatePasswdEvent;
import com.galbelio.base.BaseLoader;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务器的返回并在主线程回调；登录失效、需要修改密码、要求打开网页和网络失败通过事件总线通知应用
 */
public abstract class BaseRequestManager implements IRequestManager {
    protected static final String TAG = "http";
    /** 登录已失效，需要重新登录 */
    public static final int CODE_TOKEN_INVALID = 401;
    /** 密码需要更新 */
    public static final int CODE_UPDATE_PASSWORD = 403;
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_PARSE = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(JSONObject.class, (JsonDeserializer<JSONObject>) (json, type, context) -> {
                try {
                    return new JSONObject(json.toString());
                } catch (JSONException e) {
                    throw new JsonParseException(e);
                }
            })
            .create();

    protected Gson getGson() {
        return GSON;
    }

    @SuppressWarnings("unchecked")
    protected void parseResponse(final BaseLoader.Listener listener, String response, Class c, boolean isJsonArray) {
        final Object result;
        try {
            if (isJsonArray) {
                // JSONArray is built directly; any other class is handed to Gson with the raw
                // array text.
                result = c == JSONArray.class ? new JSONArray(response) : GSON.fromJson(response, c);
            } else {
                JSONObject json = new JSONObject(response);
                // A 401 code posts StartLoginEvent and ends with a failure. A 403 code only posts
                // UpdatePasswdEvent, and parsing continues.
                if (checkCode(json.optInt("code"))) {
                    deliverFailure(listener, CODE_TOKEN_INVALID);
                    return;
                }
                JSONObject data = json.optJSONObject("data");
                // The event is posted in addition to the normal result, not instead of it; a null
                // or empty jumpUrl is ignored.
                if (data != null && !data.isNull("jumpUrl") && !data.optString("jumpUrl").isEmpty()) {
                    EventBus.get().post(new JumpWebViewEvent(json));
                }
                // Gson parses the whole reply text, not only data, so c must model the outer
                // object.
                result = c == JSONObject.class ? json : GSON.fromJson(response, c);
            }
        } catch (JSONException | RuntimeException e) {
            Logger.e(TAG, "parse error: " + e);
            deliverFailure(listener, ERROR_PARSE);
            return;
        }
        if (listener != null) {
            MAIN.post(() -> listener.onSuccess(result));
        }
    }

    protected void parseFailure(BaseLoader.Listener listener, Exception e) {
        Logger.e(TAG, "request failed: " + e);
        // Posted even when listener is null.
        EventBus.get().post(new DissmissDialogEvent());
        deliverFailure(listener, ERROR_NETWORK);
    }

    /** Posts the event a code calls for; true when the session has ended, whose reply carries nothing to use. */
    private static boolean checkCode(int code) {
        if (code == CODE_TOKEN_INVALID) {
            EventBus.get().post(new StartLoginEvent());
            return true;
        } else if (code == CODE_UPDATE_PASSWORD) {
            EventBus.get().post(new UpdatePasswdEvent());
        }
        return false;
    }

    private static void deliverFailure(final BaseLoader.Listener listener, final int code) {
        if (listener != null) {
            MAIN.post(() -> listener.onFailure(code));
        }
    }
}
