/*
 * Models group-buy categories: datas is a list of entries, each with a class id and a name as
 * text, readable only through getters.
 */
package com.taltador.yxg.model;

import java.util.List;

/**
 * 类名：GroupBuyType
 * 描述：团购分类（groupbuy category_list 的回复，datas 是数组）
 */
public class GroupBuyType {

    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean {
        private String class_id;
        private String class_name;

        public String getClass_id() {
            return class_id;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
