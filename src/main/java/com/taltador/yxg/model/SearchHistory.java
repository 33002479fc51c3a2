/*
 * ActiveAndroid model mapping the SearchHistory table, with one row per stored search term in the
 * name column. It is also Serializable and Cloneable.
 */
package com.taltador.yxg.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "SearchHistory")
public class SearchHistory extends Model implements Serializable,Cloneable {

    private static final long serialVersionUID = 1l;

    @Column
    private String name;

    public SearchHistory() {
    }

    /**
     * Object.clone makes a shallow copy that shares the same name string; on
     * CloneNotSupportedException the trace is printed and null is returned.
     */
    @Override
    public SearchHistory clone() { // 克隆
        SearchHistory history = null;
        try {
            history = (SearchHistory) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return history;
    }


    public SearchHistory(String name) {
        this.name = name;
    }




    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
