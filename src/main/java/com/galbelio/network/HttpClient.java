/*
 * Shared OkHttp wrapper that signs each request with a channel header, plus a Bearer Authorization
 * header when a token is stored. It runs requests either asynchronously or blocking. The async
 * path reads the whole body before reporting, so callers get a String or a failure. Timeouts are
 * 15 s to connect and 30 s to read.
 */
package com.galbelio.network;

import android.text.TextUtils;

import com.manager.UserInfoManager;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient的封装：给每个请求带上登录用户的token
 */
public class HttpClient {
    public static final String HEADER_TOKEN = "Authorization";
    public static final String HEADER_CHANNEL = "channel";
    private static HttpClient sInstance;
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface Callback {
        void onResponse(String response);

        void onFailure(Request request, Exception e);
    }

    /**
     * Created lazily and synchronized, so concurrent first calls share one client and one
     * dispatcher.
     */
    public static synchronized HttpClient getInstance() {
        if (sInstance == null) {
            sInstance = new HttpClient();
        }
        return sInstance;
    }

    public void call(Request request, Callback callback) {
        call(request, callback, false);
    }

    public void call(final Request request, final Callback callback, boolean isPoll) {
        mClient.newCall(sign(request)).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // An error while reading the body is reported as a failure. A null body
                    // becomes null.
                    body = response.body() == null ? null : response.body().string();
                } catch (IOException e) {
                    callback.onFailure(request, e);
                    return;
                }
                if (response.isSuccessful()) {
                    // Runs on an OkHttp worker thread, not the main thread. An empty body arrives
                    // as null. A non-2xx code such as 404 reaches onFailure as IOException("HTTP
                    // 404"), together with the unsigned request.
                    callback.onResponse(TextUtils.isEmpty(body) ? null : body);
                } else {
                    callback.onFailure(request, new IOException("HTTP " + response.code()));
                }
            }
        });
    }

    public Response execute(Request request) throws IOException {
        return mClient.newCall(sign(request)).execute();
    }

    static Request sign(Request request) {
        UserInfoManager user = UserInfoManager.getInstance();
        // header() replaces any existing channel value. A null or empty token leaves Authorization
        // off instead of sending "Bearer " with nothing after it.
        Request.Builder builder = request.newBuilder().header(HEADER_CHANNEL, user.getChannel());
        if (!TextUtils.isEmpty(user.getToken())) {
            builder.header(HEADER_TOKEN, "Bearer " + user.getToken());
        }
        return builder.build();
    }
}
