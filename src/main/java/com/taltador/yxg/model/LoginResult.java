package com.taltador.yxg.model;

/**
 * 类名：LoginResult
 * 描述：登录结果（login 的回复）
 */
public class LoginResult {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * error is absent or "" on success; then key is the login key the other requests send.
         */
        private String error;
        private String username;
        private String key;

        public String getError() {
            return error;
        }

        public String getUsername() {
            return username;
        }

        public String getKey() {
            return key;
        }
    }
}
