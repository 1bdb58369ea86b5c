/*
 * Request with a fixed path and no parameters. Its reply, InitBean, carries a user id and a device
 * id, readable only through getters.
 */
package com.dralarix.aier.beidou.net.api;

import java.io.Serializable;

import app.net.ApiRequest;

public final class InitApi implements ApiRequest, Serializable {

    @Override
    public String getPath() {
        return "base/init";
    }

    /**
     * Both fields stay null unless filled from a reply, since the class has no setters and no
     * constructor taking them.
     */
    public final static class InitBean implements Serializable {
        private String userId;
        private String deviceId;

        @Override
        public String toString() {
            return "InitBean{" +
                    "userId='" + userId + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    '}';
        }

        public String getUserId() {
            return userId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
