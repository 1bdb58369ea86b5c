/*
 * Requests the goods list for a user and models each entry as Goods. An entry carries ids and a
 * name, prices, period, trial and payment settings, a promotional title and content, remarks and a
 * selection flag. Only the selection flag has a setter, so it is the one field that can be changed
 * after the object is built. Getters cover the id, name, both int prices, payment model,
 * promotional texts and the flag. Type, period, trial fields and remarks appear only in toString.
 */
package com.dralarix.aier.beidou.net.api;

import java.io.Serializable;

import app.net.ApiRequest;

public final class GoodsInfoApi implements ApiRequest, Serializable {
    private String userId;

    @Override
    public String getPath() {
        return "app/goods/listGoodsInfo";
    }

    public GoodsInfoApi setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public static class Goods implements Serializable {
        private String goodsId;
        private String goodsName;
        private int goodsType;
        /**
         * False for every Goods until setIsCheck is called, since boolean fields default to false.
         */
        private boolean isCheck;
        private int originalPrice;
        private int paymentModel;
        private int period;
        private String periodType;
        private String preferentialContent;
        private String preferentialTitle;
        /**
         * price and originalPrice are ints while trialPrice is a double, so only the trial price
         * can hold a fractional value.
         */
        private int price;
        private String remarks;
        private int trialDay;
        private int trialModel;
        private double trialPrice;

        @Override
        public String toString() {
            return "Goods{" +
                    "isCheck=" + isCheck +
                    ", goodsId='" + goodsId + '\'' +
                    ", goodsName='" + goodsName + '\'' +
                    ", goodsType=" + goodsType +
                    ", originalPrice=" + originalPrice +
                    ", paymentModel=" + paymentModel +
                    ", period=" + period +
                    ", periodType='" + periodType + '\'' +
                    ", preferentialContent='" + preferentialContent + '\'' +
                    ", preferentialTitle='" + preferentialTitle + '\'' +
                    ", price=" + price +
                    ", remarks='" + remarks + '\'' +
                    ", trialDay=" + trialDay +
                    ", trialModel=" + trialModel +
                    ", trialPrice=" + trialPrice +
                    '}';
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getPaymentModel() {
            return paymentModel;
        }

        public String getPreferentialContent() {
            return preferentialContent;
        }

        public String getPreferentialTitle() {
            return preferentialTitle;
        }

        public int getPrice() {
            return price;
        }

        /**
         * Returns void, unlike the chained setters on the request classes, so calls cannot be
         * chained.
         */
        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public boolean isCheck() {
            return isCheck;
        }
    }
}
