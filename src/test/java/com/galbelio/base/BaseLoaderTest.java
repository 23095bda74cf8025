/*
 * Sends a real login request from LoginLoader to an in-process HTTP server bound where the test
 * environment's BASE_URL points. The server answers every path with the same success JSON and
 * records the last request's path and body. login() waits for the listener while running the main
 * looper, because the callbacks are expected there. One test checks the parsed bean and what was
 * sent; the other stops the server first and expects only an error code.
 */
package com.galbelio.base;

import android.os.Looper;

import com.bean.UserInfo;
import com.belrera.shipper.login.loader.LoginLoader;
import com.belrera.shipper.manage.envmanager.EnvUtil;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * A loader call goes through BaseLoader, RequestFactory, OkRequestManager and HttpClient to a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLoaderTest {
    /**
     * The handler writes the request fields on the server's thread, and the test reads them after
     * login() returns.
     */
    private HttpServer server;
    private String requestPath;
    private String requestBody;
    /**
     * The listener sets one of these, and login() stops polling once either is non-null.
     */
    private UserInfo result;
    private Integer failure;

    @Before
    public void setUp() throws Exception {
        // The environment must be switched before BASE_URL is read, or the server would bind to an
        // address the loader does not send to.
        EnvUtil.switchEnv(EnvUtil.ENV_TEST);
        URL base = new URL(EnvUtil.getConfig().BASE_URL);
        // Host and port come from BASE_URL, and a backlog of 0 lets the system choose its default.
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", exchange -> {
            requestPath = exchange.getRequestURI().getPath();
            // With the \A delimiter the whole body is one token, so next() returns the entire JSON
            // the loader sent.
            requestBody = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] reply = "{\"code\":0,\"message\":\"ok\",\"data\":{\"token\":\"t-1\",\"user\":{\"id\":7,\"mobile\":\"13800000000\"}}}"
                    .getBytes(StandardCharsets.UTF_8);
            // The declared length is the byte count of the reply, not its character count, and
            // closing the stream in try-with-resources ends the exchange.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void login() throws InterruptedException {
        // These are cleared so that values from an earlier call cannot end the wait loop at once.
        result = null;
        failure = null;
        new LoginLoader().login("13800000000", "secret1", new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                result = userInfo;
            }

            @Override
            public void onFailure(int errorCode) {
                failure = errorCode;
            }
        });
        // The loop runs at most 500 rounds of 10 ms, about 5 s. If neither callback fires, it
        // returns with both fields null and the caller's assertions fail.
        for (int i = 0; i < 500 && result == null && failure == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loginReachesServerAndListenerGetsParsedBean() throws Exception {
        login();
        assertNull(failure);
        // "t-1" and 7 appear only in the canned reply, so these checks show that the JSON was
        // parsed into UserInfo.
        assertEquals("t-1", result.data.token);
        assertEquals(7, result.data.user.id);
        assertEquals("/app/system/login", requestPath);
        JSONObject body = new JSONObject(requestBody);
        assertEquals("13800000000", body.getString("mobile"));
        assertEquals("secret1", body.getString("password"));
    }

    @Test
    public void listenerGetsFailureWhenServerIsGone() throws Exception {
        // The server is stopped before the call so the connection fails, and tearDown stops it
        // again afterwards.
        server.stop(0);
        login();
        assertNull(result);
        // Only the arrival of some error code is checked, not its value.
        assertNotNull(failure);
    }
}
