/*
 * Builds the order-creation request from a user id, goods id and integer type, each set by a
 * setter that returns this for chaining. CreatOrderBean models the reply with an order id, a
 * payment id, a price and two order strings. None of its fields has a getter, so in this code they
 * surface only through toString.
 */
package com.dralarix.aier.beidou.net.api;

import java.io.Serializable;

import app.net.ApiRequest;

public final class CreateOrder implements ApiRequest, Serializable {
    private String userId;
    private String goodsId;
    /**
     * Stays 0 until setType is called, because int fields default to zero.
     */
    private int type;

    @Override
    public String getPath() {
        return "app/order/createOrder";
    }

    public CreateOrder setGoodsId(String goodsId) {
        this.goodsId = goodsId;
        return this;
    }

    public CreateOrder setType(int type) {
        this.type = type;
        return this;
    }

    public CreateOrder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public static class CreatOrderBean implements Serializable {
        private String orderId;
        private String orderString;
        private String paymentId;
        private double price;
        private String wxOrderString;

        @Override
        public String toString() {
            return "CreatOrderBean{" +
                    "orderId='" + orderId + '\'' +
                    ", orderString='" + orderString + '\'' +
                    ", paymentId='" + paymentId + '\'' +
                    ", price=" + price +
                    ", wxOrderString='" + wxOrderString + '\'' +
                    '}';
        }
    }
}
