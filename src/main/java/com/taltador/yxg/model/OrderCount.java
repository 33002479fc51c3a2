/*
 * Gson model of an order-count response: a numeric code plus a nested DatasBean whose five counts
 * arrive as strings. Each class offers static parsers for a single JSON object or a JSON array.
 * Gson fills the private fields by reflection, matching JSON keys to field names exactly, so
 * renaming a field breaks its mapping.
 */
package com.taltador.yxg.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名：OrderCount
 * 描述：订单数量
 */


public class OrderCount {
    /**
     * Stays 0 when the JSON has no code key, since Gson leaves unmatched fields at their defaults.
     */
    private int code;
    private DatasBean datas;

    /**
     * Returns null for null or empty input and throws JsonSyntaxException on malformed JSON; a new
     * Gson is built on each call.
     */
    public static OrderCount objectFromData(String str) {

        return new Gson().fromJson(str, OrderCount.class);
    }

    /**
     * The anonymous TypeToken subclass keeps the type ArrayList<OrderCount> at runtime; without
     * it, erasure would give maps instead of OrderCount objects. The input must be a JSON array.
     */
    public static List<OrderCount> arrayOrderCountFromData(String str) {

        Type listType = new TypeToken<ArrayList<OrderCount>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    /**
     * Static, so Gson can create it without an enclosing OrderCount; it mirrors the datas object.
     */
    public static class DatasBean {
        /**
         * order_allpay : 1
         * order_nopay : 0
         * order_receiving : 0
         * order_noreceiving : 0
         * order_noeval : 0
         */

        private String order_allpay;
        /**
         * Counts are strings, so callers must parse them, e.g. Integer.parseInt("0") gives 0; a
         * missing key leaves the field null.
         */
        private String order_nopay;
        private String order_receiving;
        private String order_noreceiving;
        private String order_noeval;

        public static DatasBean objectFromData(String str) {

            return new Gson().fromJson(str, DatasBean.class);
        }

        public static List<DatasBean> arrayDatasBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<DatasBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getOrder_allpay() {
            return order_allpay;
        }

        public void setOrder_allpay(String order_allpay) {
            this.order_allpay = order_allpay;
        }

        public String getOrder_nopay() {
            return order_nopay;
        }

        public void setOrder_nopay(String order_nopay) {
            this.order_nopay = order_nopay;
        }

        public String getOrder_receiving() {
            return order_receiving;
        }

        public void setOrder_receiving(String order_receiving) {
            this.order_receiving = order_receiving;
        }

        public String getOrder_noreceiving() {
            return order_noreceiving;
        }

        public void setOrder_noreceiving(String order_noreceiving) {
            this.order_noreceiving = order_noreceiving;
        }

        public String getOrder_noeval() {
            return order_noeval;
        }

        public void setOrder_noeval(String order_noeval) {
            this.order_noeval = order_noeval;
        }
    }
}
