package com.taltador.yxg.model;

/**
 * 类名：CityMoudle
 * 描述：省市区（assets/province.json 的一项）
 */
public class CityMoudle {
    /**
     * area_deep is "1" for a province, "2" for a city, "3" for a district; children point at their
     * parent through area_parent_id.
     */
    private String area_id;
    private String area_name;
    private String area_parent_id;
    private String area_deep;

    public String getArea_id() {
        return area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public String getArea_parent_id() {
        return area_parent_id;
    }

    public String getArea_deep() {
        return area_deep;
    }

    /**
     * The city picker shows its items by their text, so this is the area name.
     */
    @Override
    public String toString() {
        return area_name;
    }
}
