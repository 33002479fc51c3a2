/*
 * Immutable pairing of a share channel's label with the drawable id shown for it, both set once in
 * the constructor.
 */
package com.taltador.yxg.model;

/**
 * 类名：ShareList
 * 描述：分享渠道（img 为 drawable 资源 id）
 */
public class ShareList {
    private String title;
    private int img;

    public ShareList(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
