/*
 * Describes the server behind every request: the host, the shared OkHttp client, JSON request
 * bodies and the default cache mode.
 */
package com.dralarix.aier.beidou.net;

import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;

import app.http.HttpConfig;
import okhttp3.OkHttpClient;

/**
 * The server every request goes to. The host is the app's own server unless the system property
 * app.server.host names another one (a test or the start points it at the local stand-in).
 */
public class RequestServer {

    public static final String DEFAULT_HOST = "https://api.example/";

    public static final String HOST_PROPERTY = "app.server.host";

    public String getHost() {
        // The property is read on every call, so setting it later redirects every request made
        // after that.
        return System.getProperty(HOST_PROPERTY, DEFAULT_HOST);
    }

    public OkHttpClient getClient() {
        // This is the client that EasyHelper.init built and published.
        return HttpConfig.getInstance().okHttpClient;
    }

    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public CacheMode getCacheMode() {
        return CacheMode.DEFAULT;
    }
}
