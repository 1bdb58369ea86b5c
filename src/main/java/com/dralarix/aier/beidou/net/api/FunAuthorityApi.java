/*
 * Requests the feature-permission list for a user and models the reply. FunAuthority holds a VIP
 * level, a size, the user id and a list of FunAuthorityItem entries. Each entry pairs an integer
 * type with a power flag and an end time. A static list of ten items is built when FunAuthority is
 * first initialised.
 */
package com.dralarix.aier.beidou.net.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.net.ApiRequest;

public final class FunAuthorityApi implements ApiRequest, Serializable {
    private String userId;

    @Override
    public String getPath() {
        return "app/power/list";
    }

    public FunAuthorityApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public final static class FunAuthority implements Serializable {
        private int vipLevel;
        private int size;
        private List<FunAuthorityItem> list;
        private String userId;

        // 默认的功能列表
        private final static List<FunAuthorityItem> defaultFunAuthorityList = new ArrayList<FunAuthorityItem>() {
            {
                // Double-brace initialisation creates an anonymous ArrayList subclass whose
                // instance block adds one item per type, so the list holds types 1 to 10 in that
                // order, each with power false and endTime 0. Because it is declared in a static
                // field, the anonymous class holds no outer instance.
                this.add(new FunAuthorityItem(1));
                this.add(new FunAuthorityItem(2));
                this.add(new FunAuthorityItem(3));
                this.add(new FunAuthorityItem(4));
                this.add(new FunAuthorityItem(5));
                this.add(new FunAuthorityItem(6));
                this.add(new FunAuthorityItem(7));
                this.add(new FunAuthorityItem(8));
                this.add(new FunAuthorityItem(9));
                this.add(new FunAuthorityItem(10));
            }
        };

        @Override
        public String toString() {
            return "FunAuthority{" +
                    "vipLevel=" + vipLevel +
                    ", size=" + size +
                    ", userId='" + userId + '\'' +
                    ", list=" + list +
                    '}';
        }

        /**
         * Returns the stored list reference itself, so changes a caller makes to it show up in
         * this object; it is null if never assigned.
         */
        public final List<FunAuthorityItem> getList() {
            return list;
        }
    }

    public final static class FunAuthorityItem implements Serializable {
        private long endTime;
        /**
         * Set explicitly to false, so an item built through the constructor below reports no
         * permission until the field is filled some other way.
         */
        private boolean power = false;
        private int type;

        @Override
        public String toString() {
            return "FunAuthorityItem{" +
                    "endTime=" + endTime +
                    ", power=" + power +
                    ", type=" + type +
                    '}';
        }

        /**
         * Sets only the type, leaving endTime at 0 and power false.
         */
        public FunAuthorityItem(int type) {
            this.type = type;
        }
    }
}
