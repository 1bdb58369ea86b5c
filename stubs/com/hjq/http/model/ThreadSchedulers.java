// Stand-in for hjq EasyHttp (com.hjq.http, not served): the threads a callback can be delivered on.
package com.hjq.http.model;

public enum ThreadSchedulers {
    MainThread,
    IOThread
}
