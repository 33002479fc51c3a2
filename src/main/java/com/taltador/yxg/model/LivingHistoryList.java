package com.taltador.yxg.model;

/**
 * 类名：LivingHistoryList
 * 描述：直播回看
 */
public class LivingHistoryList {
}
