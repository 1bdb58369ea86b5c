/*
 * Runs the network layer under Robolectric against a local test server or a closed port. One test
 * checks that the init call stores the returned user id in prefs. The other two send a ReasonApi
 * request through PostCall and require the callbacks in the order start, failure, finish, the
 * failure carrying an IOException or a 404 message. The host comes from a system property, so the
 * closed-port test sets it and restores the previous value.
 */
package com.dralarix.aier.beidou.net;

import android.app.Application;

import com.dralarix.aier.beidou.net.api.ReasonApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.net.ApiRequest;
import app.net.ResponseCallback;
import app.util.Prefs;
import lifecycle.AppLifecycle;
import okhttp3.Call;
import request.PostCall;
import testing.AppTesting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EasyHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The init call goes to the host setting and its answer, parsed into InitBean, stores the user id. */
    @Test
    public void startStoresUserIdFromServer() throws Exception {
        AppTesting.startServer();
        ShadowLooper.idleMainLooper();
        EasyHelper.getInstance().start();
        // Waits until a user id has been stored instead of sleeping a fixed time, then checks the
        // exact value.
        AppTesting.idleUntil(() -> !"".equals(Prefs.get(app, "userId", "")));
        assertEquals("10001", Prefs.get(app, "userId", ""));
    }

    /** A server that can't be reached: the callback hears start, failure, finish, and no success. */
    @Test
    public void unreachableServerReachesFailureCallback() throws Exception {
        int port;
        // Binding port 0 gets a free port; closing the socket at once leaves nothing listening
        // there, so the connection fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String host = System.getProperty(RequestServer.HOST_PROPERTY);
        System.setProperty(RequestServer.HOST_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            Events events = send(new ReasonApi());
            assertTrue(events.error instanceof IOException);
        } finally {
            // System.setProperty rejects a null value, so a property that was absent is restored
            // by clearing it.
            if (host == null) {
                System.clearProperty(RequestServer.HOST_PROPERTY);
            } else {
                System.setProperty(RequestServer.HOST_PROPERTY, host);
            }
        }
    }

    /** An error status (ReasonApi names no path, the server answers 404) is a failure, not a success. */
    @Test
    public void errorStatusReachesFailureCallback() throws Exception {
        AppTesting.startServer();
        Events events = send(new ReasonApi());
        assertTrue(events.error.getMessage().contains("404"));
    }

    private static Events send(ApiRequest api) {
        ShadowLooper.idleMainLooper();
        Events events = new Events();
        new PostCall(AppLifecycle.INSTANCE).setApi(api).send(events);
        // Waits for finish, the last callback, before checking the whole order.
        AppTesting.idleUntil(() -> events.list.contains("finish"));
        assertEquals(Arrays.asList("start", "failure", "finish"), events.list);
        return events;
    }

    /**
     * Records each callback's name in arrival order and keeps the failure's exception for the test
     * to inspect.
     */
    private static final class Events implements ResponseCallback<Object> {
        final List<String> list = new ArrayList<>();
        Exception error;

        @Override
        public void onStart(Call call) {
            list.add("start");
        }

        @Override
        public void onSuccess(Object o) {
            list.add("success");
        }

        @Override
        public void onFailure(Exception e) {
            error = e;
            list.add("failure");
        }

        @Override
        public void onFinish(Call call) {
            list.add("finish");
        }
    }
}
