package com.taltador.yxg.model;

/**
 * 类名：HotSearch
 * 描述：热门搜索词（act=search 的回复）
 */
public class HotSearch {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * The hot words joined by commas, e.g. "手机,耳机".
         */
        private String value;

        public String getValue() {
            return value;
        }
    }
}
