/*
 * Immutable message pairing a sender name with its text, both set once in the constructor and
 * never changed afterwards.
 */
package com.taltador.yxg.model;

/**
 * 类名：TalkList
 * 描述：直播间聊天消息
 */
public class TalkList {
    private String name;
    private String content;

    public TalkList(String name, String content) {
        this.name = name;
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
