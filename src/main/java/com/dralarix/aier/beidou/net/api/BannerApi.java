/*
 * Describes the banner-info request, an ApiRequest with a fixed path and one group parameter set
 * through a chained setter. The nested Banner type holds one page of the reply: a size, the
 * current page, a maximum page and a list of strings.
 */
package com.dralarix.aier.beidou.net.api;

import java.io.Serializable;
import java.util.List;

import app.net.ApiRequest;

public final class BannerApi implements ApiRequest, Serializable {

    private String group;

    @Override
    public String getPath() {
        return "base/getBannerInfo";
    }

    /**
     * Returns this so the setter can be chained onto the constructor call.
     */
    public BannerApi setGroup(String group) {
        this.group = group;
        return this;
    }

    public final static class Banner implements Serializable {
        private int size;
        private int page;
        private int maxPage;
        private List<String> list;

        @Override
        public String toString() {
            return "Banner{" +
                    "size=" + size +
                    ", page=" + page +
                    ", maxPage=" + maxPage +
                    ", list=" + list +
                    '}';
        }

        public int getMaxPage() {
            return maxPage;
        }

        public List<String> getList() {
            return list;
        }
    }
}
