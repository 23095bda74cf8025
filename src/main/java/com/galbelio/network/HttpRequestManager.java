/*
 * Carries out every request over a plain HttpURLConnection. The async methods hand request to
 * TaskEngine, then pass the reply to parseResponse or parseFailure. The sync methods call request
 * on the calling thread and parse with Gson directly, without the code and jumpUrl checks. OkHttp
 * types are used only to build and write the bodies. Every request sends the channel header, plus
 * a Bearer token header when a token is set. The isPoll variants behave exactly like the plain
 * ones.
 */
package com.galbelio.network;

import com.galbelio.base.BaseLoader;
import com.manager.UserInfoManager;
import com.utils.TaskEngine;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;

/**
 * 基于HttpURLConnection的请求，给不能用OkHttp的机型（魅族FLYME API 23）
 */
public class HttpRequestManager extends BaseRequestManager {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json");
    private static final MediaType MEDIA_TYPE_JPEG = MediaType.parse("image/jpeg");
    private static final MediaType MEDIA_TYPE_FILE = MediaType.parse("application/octet-stream");
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static HttpRequestManager sInstance;

    public static synchronized HttpRequestManager getInstance() {
        if (sInstance == null) {
            sInstance = new HttpRequestManager();
        }
        return sInstance;
    }

    @Override
    public void getValues(String url, BaseLoader.Listener listener, Class c) {
        // GET sends no body, so request skips opening the output stream.
        async("GET", url, null, listener, c);
    }

    @Override
    public void getValues(String url, BaseLoader.Listener listener, Class c, boolean isPoll) {
        getValues(url, listener, c);
    }

    @Override
    public void postValues(String url, String value, BaseLoader.Listener listener, Class c) {
        async("POST", url, RequestBody.create(MEDIA_TYPE_JSON, value), listener, c);
    }

    @Override
    public void postValues(String url, String value, BaseLoader.Listener listener, Class c, boolean isPoll) {
        postValues(url, value, listener, c);
    }

    @Override
    public <T> T syncPost(String url, String value, Class<T> c) {
        // A failure is thrown to the caller as APIException. An empty reply makes Gson return
        // null.
        return getGson().fromJson(request("POST", url, RequestBody.create(MEDIA_TYPE_JSON, value)), c);
    }

    @Override
    public void postFiles(String url, File file, BaseLoader.Listener listener, Class c) {
        // Uploads the file's raw bytes with PUT, labelled as JPEG whatever the content;
        // uploadImage shrinks the image first instead.
        async("PUT", url, RequestBody.create(MEDIA_TYPE_JPEG, file), listener, c);
    }

    @Override
    public void postFiles(String url, Map<String, String> params, Map<String, List<File>> files, BaseLoader.Listener listener, Class c) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        if (files != null) {
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File f : entry.getValue()) {
                    // Each file becomes its own part under its map key, so a key with three files
                    // adds three parts with that name.
                    builder.addFormDataPart(entry.getKey(), f.getName(), RequestBody.create(MEDIA_TYPE_FILE, f));
                }
            }
        }
        async("POST", url, builder.build(), listener, c);
    }

    @Override
    public void uploadImage(String url, File file, BaseLoader.Listener listener, Class c) {
        // SmallerImageFile decodes and compresses only when the body is written, which happens
        // inside request on the worker.
        async("PUT", url, new SmallerImageFile(file.getPath()), listener, c);
    }

    @Override
    public <T> T syncUploadImage(String url, File file, Class<T> c) {
        if (file == null) {
            throw new APIException("file is null");
        }
        return getGson().fromJson(request("PUT", url, new SmallerImageFile(file.getPath())), c);
    }

    @Override
    public void deleteValues(String url, String value, BaseLoader.Listener listener, Class c) {
        async("DELETE", url, RequestBody.create(MEDIA_TYPE_JSON, value), listener, c);
    }

    @Override
    public void deleteValues(String url, String value, BaseLoader.Listener listener, Class c, boolean isPoll) {
        deleteValues(url, value, listener, c);
    }

    private void async(final String method, final String url, final RequestBody body,
                       final BaseLoader.Listener listener, final Class c) {
        TaskEngine.getInstance().execute(() -> {
            String response;
            try {
                // Only APIException is caught; request wraps every IOException in one.
                response = request(method, url, body);
            } catch (APIException e) {
                parseFailure(listener, e);
                return;
            }
            // An empty 2xx body is reported as ERROR_NETWORK, not as a parse error.
            if (response == null || response.isEmpty()) {
                parseFailure(listener, new ResponseEmptyException());
            } else {
                // A reply starting with "[" takes the array path, which skips the code and jumpUrl
                // checks; e.g. "{...}" goes to the object path.
                parseResponse(listener, response, c, response.startsWith("["));
            }
        });
    }

    private String request(String method, String url, RequestBody body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            // 15 s to connect and 30 s to read; a timeout is an IOException and so becomes an
            // APIException.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            UserInfoManager user = UserInfoManager.getInstance();
            connection.setRequestProperty(HttpClient.HEADER_CHANNEL, user.getChannel());
            if (!android.text.TextUtils.isEmpty(user.getToken())) {
                connection.setRequestProperty(HttpClient.HEADER_TOKEN, "Bearer " + user.getToken());
            }
            if (body != null) {
                // The body is written fully into memory first, so its bytes and content type are
                // ready before the connection's output stream is opened.
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", String.valueOf(body.contentType()));
                try (OutputStream out = connection.getOutputStream()) {
                    buffer.writeTo(out);
                }
            }
            // A non-2xx status is thrown before the body is read, e.g. 404/100 = 4. So an HTTP 401
            // becomes ERROR_NETWORK; only a 401 code inside a 2xx body starts the login path.
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] chunk = new byte[8192];
                for (int n; (n = in.read(chunk)) != -1; ) {
                    bytes.write(chunk, 0, n);
                }
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            // Only the message is kept; the code becomes -1.
            throw new APIException(e.getMessage());
        }
    }
}
