/*
 * Base for loaders that sends each GET, POST, DELETE, file and image request to the manager
 * returned by RequestFactory. The listener and result class are passed through unchanged. The sync
 * variants return the parsed result directly instead of going through a listener.
 */
package com.galbelio.base;

import android.net.Uri;

import com.galbelio.network.RequestFactory;

import java.io.File;
import java.util.Map;

/**
 * 所有Loader的基类，请求都交给RequestFactory选出的IRequestManager
 */
public class BaseLoader {

    public interface Listener<T> {
        /**
         * 在主线程回调解析后的结果
         */
        void onSuccess(T result);

        /**
         * In BaseRequestManager this receives 401 for an ended session, -1 for a network failure
         * or -2 for a parse failure.
         */
        void onFailure(int errorCode);
    }

    protected <T> void getValues(String url, Map<String, String> params, Listener<T> listener, Class<T> c) {
        if (params != null) {
            // Params are appended as encoded query parameters after any already in the url, e.g.
            // ".../list?a=1" with {b=2} becomes ".../list?a=1&b=2". With null params the url is
            // sent as given.
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        RequestFactory.getRequestManager().getValues(url, listener, c);
    }

    protected <T> void postValues(String url, String value, Listener<T> listener, Class<T> c) {
        RequestFactory.getRequestManager().postValues(url, value, listener, c);
    }

    protected <T> void deleteValues(String url, String value, Listener<T> listener, Class<T> c) {
        RequestFactory.getRequestManager().deleteValues(url, value, listener, c);
    }

    protected <T> void postFile(String url, File file, Listener<T> listener, Class<T> c) {
        RequestFactory.getRequestManager().postFiles(url, file, listener, c);
    }

    protected <T> void uploadImage(String url, File file, Listener<T> listener, Class<T> c) {
        RequestFactory.getRequestManager().uploadImage(url, file, listener, c);
    }

    protected <T> T syncPost(String url, String value, Class<T> c) {
        return RequestFactory.getRequestManager().syncPost(url, value, c);
    }

    protected <T> T syncUploadImage(String url, File file, Class<T> c) {
        return RequestFactory.getRequestManager().syncUploadImage(url, file, c);
    }
}
