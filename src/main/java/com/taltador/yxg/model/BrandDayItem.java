/*
 * Empty model class that declares no fields or methods, only the implicit default constructor.
 */
package com.taltador.yxg.model;

public class BrandDayItem {
}
