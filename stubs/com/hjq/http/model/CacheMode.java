// Stand-in for hjq EasyHttp (com.hjq.http, not served): the request cache modes; the app uses none.
package com.hjq.http.model;

public enum CacheMode {
    DEFAULT
}
