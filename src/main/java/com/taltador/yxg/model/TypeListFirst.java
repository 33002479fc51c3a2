/*
 * Reply shape for the top level of the category tree: datas.class_list gives each category's gc_id
 * and gc_name. The gc_id kept here is the value sent back to fetch that category's children, which
 * arrive as TypeListSecond.
 */
package com.taltador.yxg.model;

import java.util.List;

/**
 * 类名：TypeListFirst
 * 描述：一级商品分类（goods_class&gc_id=0 的回复）
 */
public class TypeListFirst {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<ClassListBean> class_list;

        public List<ClassListBean> getClass_list() {
            return class_list;
        }

        public static class ClassListBean {
            private String gc_id;
            private String gc_name;

            public String getGc_id() {
                return gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }
        }
    }
}
