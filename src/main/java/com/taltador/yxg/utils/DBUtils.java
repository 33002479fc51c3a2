package com.taltador.yxg.utils;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.taltador.yxg.model.SearchHistory;

import java.util.List;

/**
 * 搜索历史的数据库操作 (ActiveAndroid table SearchHistory). The where clauses take the
 * history's name as their one parameter, e.g. "name=?".
 */
public class DBUtils {

    /**
     * 全部搜索历史, oldest first; SearchActivity reverses it so the newest shows first.
     */
    public static List<SearchHistory> query() {
        return new Select().from(SearchHistory.class).orderBy("Id ASC").execute();
    }

    public static void insert(SearchHistory searchHistory) {
        searchHistory.save();
    }

    public static void delete(String where, SearchHistory searchHistory) {
        new Delete().from(SearchHistory.class).where(where, searchHistory.getName()).execute();
    }

    public static void deleteAll() {
        new Delete().from(SearchHistory.class).execute();
    }

    public static boolean hasExist(String where, SearchHistory searchHistory) {
        return new Select().from(SearchHistory.class).where(where, searchHistory.getName()).exists();
    }
}
