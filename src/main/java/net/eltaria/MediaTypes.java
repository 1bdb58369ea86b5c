/*
 * Holds OkHttp MediaType constants for binary streams and UTF-8 JSON request bodies, each parsed
 * once when the class loads.
 */
package net.eltaria;

import okhttp3.MediaType;

/**
 * 媒体类型，用于网络请求
 */
public final class MediaTypes {

    /** application/octet-stream */
    public static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    /** application/json */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    static {
        MediaType.parse("text/plain; charset=utf-8");
    }

}
