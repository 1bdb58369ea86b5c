// Stand-in for hjq EasyHttp (com.hjq.http, not served): the request body kinds, in the library's order.
package com.hjq.http.model;

public enum BodyType {
    FORM,
    JSON
}
