package com.taltador.yxg.model;

/**
 * 类名：EvaluateList
 * 描述：商品评价
 */

public class EvaluateList {
}
