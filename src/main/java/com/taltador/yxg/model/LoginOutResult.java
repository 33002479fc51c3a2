package com.taltador.yxg.model;

/**
 * 类名：LoginOutResult
 * 描述：注销登录结果（logout 的回复）
 */
public class LoginOutResult {
    /**
     * Absent or "" when the logout succeeded; any other value means it failed.
     */
    private String login;

    public String getLogin() {
        return login;
    }
}
