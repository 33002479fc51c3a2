/*
 * Reply shape for one branch of the category tree. Each ClassListBean is a second-level category,
 * and its subset lists the third-level categories below it, each with its own gc_id, name and
 * image. Both levels use the same gc_id and gc_name keys, so only the nesting tells them apart.
 */
package com.taltador.yxg.model;

import java.util.List;

/**
 * 类名：TypeListSecond
 * 描述：二级商品分类及其下的三级分类（goods_class&gc_id=一级分类id 的回复）
 */
public class TypeListSecond {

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
            /**
             * Null when the reply omits the key, and it may also be empty, so code iterating it
             * needs both checks.
             */
            private List<SubsetBean> subset;

            public String getGc_id() {
                return gc_id;
            }

            public String getGc_name() {
                return gc_name;
            }

            public List<SubsetBean> getSubset() {
                return subset;
            }

            public static class SubsetBean {
                private String gc_id;
                private String gc_name;
                private String image;

                public String getGc_id() {
                    return gc_id;
                }

                public String getGc_name() {
                    return gc_name;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }
}
