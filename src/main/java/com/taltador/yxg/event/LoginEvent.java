/*
 * Event with one flag, set when it is built and read back through getIsLogin().
 */
package com.taltador.yxg.event;

/**
 * 类名：LoginEvent
 * 描述：登录状态变化
 */
public class LoginEvent {
    private boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean getIsLogin() {
        return isLogin;
    }
}
