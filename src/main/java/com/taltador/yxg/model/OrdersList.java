/*
 * Models a paged order listing: page_total beside datas, which groups orders by payment. Each
 * payment group is Parcelable, while its receiver, its orders and their goods are Serializable. A
 * group written to a Parcel therefore carries the receiver as one serialized object and the orders
 * as a list of serialized objects. The reading constructor follows writeToParcel step for step:
 * two strings, the receiver, a presence flag, then the list.
 */
package com.taltador.yxg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类名：OrdersList
 * 描述：我的订单（order_list 的回复，由 Retrofit 的 Gson 转换器解析）
 */
public class OrdersList {
    /**
     * page_total sits beside datas, at the top level of the reply.
     */
    private int page_total;
    /**
     * page_total is 0 and datas is null when the reply omits them.
     */
    private DatasBean datas;

    public int getPage_total() {
        return page_total;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<OrderGroupListBean> order_group_list;

        public List<OrderGroupListBean> getOrder_group_list() {
            return order_group_list;
        }

        /**
         * One payment (pay_sn) with its orders, one order per store. Sent to OrdersGoPayActivity as
         * a Parcelable ("pay_sn"); its orders travel on to PaySnActivity as a Serializable
         * ArrayList, so order_list is always an ArrayList.
         */
        public static class OrderGroupListBean implements Parcelable {
            private String pay_sn;
            private String pay_amount;
            private ReciverBean reciver;
            /**
             * Declared as a List, so fields filled from outside can hold any List type; the Parcel
             * constructor always builds an ArrayList.
             */
            private List<OrderListBean> order_list;

            public String getPay_sn() {
                return pay_sn;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public ReciverBean getReciver() {
                return reciver;
            }

            public List<OrderListBean> getOrder_list() {
                return order_list;
            }

            /**
             * Creates a group without a Parcel; every field stays null.
             */
            public OrderGroupListBean() {
            }

            protected OrderGroupListBean(Parcel in) {
                this.pay_sn = in.readString();
                this.pay_amount = in.readString();
                // readSerializable returns a receiver deserialized from the Parcel, a new object
                // rather than the one that was written; a null written here comes back as null.
                this.reciver = (ReciverBean) in.readSerializable();
                // This is the flag written by writeToParcel: 0 leaves order_list null, and
                // anything else reads the list. For a group with two orders, the Parcel holds 1
                // and then the list of two serialized orders.
                if (in.readInt() != 0) {
                    this.order_list = new ArrayList<>();
                    // readList appends into the list it is given, so a fresh ArrayList is made
                    // first. OrderListBean's class loader is passed in to resolve the classes of
                    // the entries.
                    in.readList(this.order_list, OrderListBean.class.getClassLoader());
                }
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pay_sn);
                dest.writeString(this.pay_amount);
                dest.writeSerializable(this.reciver);
                // A presence flag goes before the list so that a null order_list comes back null
                // rather than empty.
                dest.writeInt(this.order_list != null ? 1 : 0);
                if (this.order_list != null) {
                    // writeList writes each OrderListBean as a Serializable. Every object
                    // reachable from an order, its goods list included, must therefore be
                    // serializable too.
                    dest.writeList(this.order_list);
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android reaches this public static CREATOR by name to rebuild a group from a Parcel.
             */
            public static final Creator<OrderGroupListBean> CREATOR = new Creator<OrderGroupListBean>() {
                @Override
                public OrderGroupListBean createFromParcel(Parcel in) {
                    return new OrderGroupListBean(in);
                }

                @Override
                public OrderGroupListBean[] newArray(int size) {
                    return new OrderGroupListBean[size];
                }
            };

            /**
             * The receiver of the payment; reciver_address may contain "&nbsp" runs.
             */
            public static class ReciverBean implements Serializable {
                /**
                 * A fixed serialVersionUID keeps serialized receivers readable after compatible
                 * edits to this class; changing it makes data serialized earlier fail to load.
                 */
                private static final long serialVersionUID = 1L;

                private String reciver_name;
                private String reciver_phone;
                private String reciver_address;

                public String getReciver_name() {
                    return reciver_name;
                }

                public String getReciver_phone() {
                    return reciver_phone;
                }

                public String getReciver_address() {
                    return reciver_address;
                }
            }

            /**
             * order_state is a number as text: 0 已取消, 10 待付款, 20 已付款, 30 已发货, 40 已收货;
             * state_desc is the matching text. add_time is in epoch seconds.
             */
            public static class OrderListBean implements Serializable {
                /**
                 * Uses the same fixed version id as the receiver, for the same reason.
                 */
                private static final long serialVersionUID = 1L;

                private String order_id;
                private String order_sn;
                private String pay_sn;
                private String state_desc;
                private String order_state;
                private String store_name;
                private String buyer_id;
                private String buyer_name;
                private String add_time;
                private String order_amount;
                /**
                 * Part of an order's serialized state, so the list held here must be serializable
                 * for the order to be written.
                 */
                private List<ExtendOrderGoodsBean> extend_order_goods;

                public String getOrder_id() {
                    return order_id;
                }

                public String getOrder_sn() {
                    return order_sn;
                }

                public String getPay_sn() {
                    return pay_sn;
                }

                public String getState_desc() {
                    return state_desc;
                }

                public String getOrder_state() {
                    return order_state;
                }

                public String getStore_name() {
                    return store_name;
                }

                public String getBuyer_id() {
                    return buyer_id;
                }

                public String getBuyer_name() {
                    return buyer_name;
                }

                public String getAdd_time() {
                    return add_time;
                }

                public String getOrder_amount() {
                    return order_amount;
                }

                public List<ExtendOrderGoodsBean> getExtend_order_goods() {
                    return extend_order_goods;
                }

                public static class ExtendOrderGoodsBean implements Serializable {
                    /**
                     * Goods lines are serialized inside their order, so this class needs
                     * Serializable and its own fixed version id.
                     */
                    private static final long serialVersionUID = 1L;

                    private String goods_name;
                    private String goods_num;
                    private String goods_price;
                    /**
                     * goods_price and goods_pay_price are separate texts, and neither is derived
                     * from the other here.
                     */
                    private String goods_pay_price;
                    private String goods_image_url;

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_num() {
                        return goods_num;
                    }

                    public String getGoods_price() {
                        return goods_price;
                    }

                    public String getGoods_pay_price() {
                        return goods_pay_price;
                    }

                    public String getGoods_image_url() {
                        return goods_image_url;
                    }
                }
            }
        }
    }
}
