/*
 * Returning the argument unchanged from interceptRequest leaves the request exactly as built.
 */
package network;

import okhttp3.Request;

/**
 * Hooks around building a request: told before the OkHttp request is made, and may replace the
 * built request.
 */
public interface RequestInterceptor {

    void beforeRequest();

    Request interceptRequest(Request request);
}
