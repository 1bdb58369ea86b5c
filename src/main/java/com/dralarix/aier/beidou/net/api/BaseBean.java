/*
 * Generic response envelope holding an error code, a message, a success flag and a typed payload.
 * Only the payload and the flag have getters; the error code and message are visible only through
 * toString.
 */
package com.dralarix.aier.beidou.net.api;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
    private int errCode;
    private String msg;
    private boolean success;
    private T data;

    @Override
    public String toString() {
        return "BaseBean{" +
                "errCode=" + errCode +
                ", msg='" + msg + '\'' +
                ", success=" + success +
                ", data=" + data +
                '}';
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
