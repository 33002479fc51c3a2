/*
 * Holds a shipping-address list reply: an outer object with datas, which holds address_list, whose
 * entries carry the address fields as strings. Only the entries are Parcelable; each writes its
 * nine strings to a Parcel in one order and reads them back in the same order through the
 * protected constructor and CREATOR.
 */
package com.taltador.yxg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类名：AddressList
 * 描述：收货地址列表
 */
public class AddressList {

    /**
     * Has no setter and no initializer, so it stays null unless filled from outside this class;
     * callers should expect null.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        /**
         * May likewise be null rather than empty.
         */
        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() {
            return address_list;
        }

        /**
         * Travels in Intents as Parcelable ("address", "requestData"), so it must not also be
         * Serializable: putExtra would become ambiguous.
         */
        public static class AddressListBean implements Parcelable {
            private String address_id;
            private String true_name;
            private String mob_phone;
            private String area_info;
            private String address;
            private String area_id;
            private String city_id;
            private String prov_id;
            /**
             * Kept as a String like every other field; no parsing happens here.
             */
            private String is_default;

            public String getAddress_id() {
                return address_id;
            }

            public String getTrue_name() {
                return true_name;
            }

            public String getMob_phone() {
                return mob_phone;
            }

            public String getArea_info() {
                return area_info;
            }

            public String getAddress() {
                return address;
            }

            public String getArea_id() {
                return area_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getProv_id() {
                return prov_id;
            }

            public String getIs_default() {
                return is_default;
            }

            /**
             * Leaves all nine fields null.
             */
            public AddressListBean() {
            }

            /**
             * The read order must match writeToParcel field for field; swapping two lines would
             * put, say, the phone into true_name on the receiving side. Null strings survive the
             * round trip.
             */
            protected AddressListBean(Parcel in) {
                address_id = in.readString();
                true_name = in.readString();
                mob_phone = in.readString();
                area_info = in.readString();
                address = in.readString();
                area_id = in.readString();
                city_id = in.readString();
                prov_id = in.readString();
                is_default = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(address_id);
                dest.writeString(true_name);
                dest.writeString(mob_phone);
                dest.writeString(area_info);
                dest.writeString(address);
                dest.writeString(area_id);
                dest.writeString(city_id);
                dest.writeString(prov_id);
                dest.writeString(is_default);
            }

            @Override
            public int describeContents() {
                // No file descriptors are written, so no content flags are reported.
                return 0;
            }

            /**
             * Android rebuilds the bean through this public static field named CREATOR; newArray
             * supports typed arrays of beans.
             */
            public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
                @Override
                public AddressListBean createFromParcel(Parcel in) {
                    return new AddressListBean(in);
                }

                @Override
                public AddressListBean[] newArray(int size) {
                    return new AddressListBean[size];
                }
            };
        }
    }
}
