/*
 * Holds a Reason model with a fixed description and a checked flag. The request's getPath returns
 * null rather than a path string.
 */
package com.dralarix.aier.beidou.net.api;

import java.io.Serializable;

import app.net.ApiRequest;

public final class ReasonApi implements ApiRequest, Serializable {
    @Override
    public String getPath() {
        return null;
    }

    public static class Reason implements Serializable {
        /**
         * Every Reason starts with this same description, and the class has no setter for it, so
         * only the checked flag varies between instances.
         */
        private String desc = "不想买了";
        private boolean isCheck;

        public Reason(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public String getDesc() {
            return desc;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public boolean isCheck() {
            return isCheck;
        }
    }
}
