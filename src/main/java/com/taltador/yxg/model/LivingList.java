package com.taltador.yxg.model;

/**
 * 类名：LivingList
 * 描述：直播首页状态
 */
public class LivingList {
}
