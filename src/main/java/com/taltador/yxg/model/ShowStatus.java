package com.taltador.yxg.model;

/**
 * 类名：ShowStatus
 * 描述：首页标签显示状态（custom index 的回复）
 */
public class ShowStatus {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean {
            /**
             * type "1" shows all four tabs; any other value hides the trade tab.
             */
            private String type;
            private String url;

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
