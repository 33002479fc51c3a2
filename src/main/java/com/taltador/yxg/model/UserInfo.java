/*
 * Reply shape for the member centre: a login flag beside datas, and datas.member_info holding the
 * member's profile as strings. Only the profile is Parcelable, so the outer reply cannot be passed
 * between screens, only its MemberInfoBean. The profile's parcel constructor and writeToParcel
 * share a fixed field order that must stay in step.
 */
package com.taltador.yxg.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类名：UserInfo
 * 描述：会员信息（member_index 的回复）
 */
public class UserInfo {
    /**
     * login sits beside datas: absent or "" while the key is valid, "0" once the login has expired.
     */
    private String login;
    /**
     * Null if the reply omits datas, and getDatas() then returns null, so callers should read
     * through it only after a check.
     */
    private DatasBean datas;

    public String getLogin() {
        return login;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private MemberInfoBean member_info;

        public MemberInfoBean getMember_info() {
            return member_info;
        }

        /**
         * Sent to PersonalInfoActivity as a Parcelable ("info"). member_sex is "0" 保密, "1" 男,
         * "2" 女.
         */
        public static class MemberInfoBean implements Parcelable {
            private String user_name;
            /**
             * point and predepoit are amounts kept as text, so any arithmetic on them needs
             * parsing by the caller.
             */
            private String point;
            private String predepoit;
            private String avator;
            private String member_truename;
            private String member_birthday;
            private String member_email;
            private String member_qq;
            private String member_sex;

            public String getUser_name() {
                return user_name;
            }

            public String getPoint() {
                return point;
            }

            public String getPredepoit() {
                return predepoit;
            }

            public String getAvator() {
                return avator;
            }

            public String getMember_truename() {
                return member_truename;
            }

            public String getMember_birthday() {
                return member_birthday;
            }

            public String getMember_email() {
                return member_email;
            }

            public String getMember_qq() {
                return member_qq;
            }

            public String getMember_sex() {
                return member_sex;
            }

            /**
             * No-argument constructor that leaves every field null until it is filled by parsing.
             */
            public MemberInfoBean() {
            }

            /**
             * Reads the nine strings in the order writeToParcel writes them, user_name first and
             * member_sex last. A changed order on either side swaps values between fields; for
             * example, the email could land in the QQ field.
             */
            protected MemberInfoBean(Parcel in) {
                this.user_name = in.readString();
                this.point = in.readString();
                this.predepoit = in.readString();
                this.avator = in.readString();
                this.member_truename = in.readString();
                this.member_birthday = in.readString();
                this.member_email = in.readString();
                this.member_qq = in.readString();
                this.member_sex = in.readString();
            }

            /**
             * Writes all nine fields as strings, nulls included. flags is ignored.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.user_name);
                dest.writeString(this.point);
                dest.writeString(this.predepoit);
                dest.writeString(this.avator);
                dest.writeString(this.member_truename);
                dest.writeString(this.member_birthday);
                dest.writeString(this.member_email);
                dest.writeString(this.member_qq);
                dest.writeString(this.member_sex);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Factory the platform calls to rebuild the profile when it is read back from an
             * Intent extra.
             */
            public static final Creator<MemberInfoBean> CREATOR = new Creator<MemberInfoBean>() {
                @Override
                public MemberInfoBean createFromParcel(Parcel in) {
                    return new MemberInfoBean(in);
                }

                @Override
                public MemberInfoBean[] newArray(int size) {
                    return new MemberInfoBean[size];
                }
            };
        }
    }
}
