package com.taltador.yxg.model;

/**
 * 类名：RegisterMoudle
 * 描述：注册结果。RegisterActivity 只声明了这个类型的字段，注册的回复由它手工解析，所以这里没有成员。
 */
public class RegisterMoudle {
}
