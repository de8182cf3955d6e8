/*
 * Keeps a static, process-wide list of view SQL classes. setView adds each class only once, and
 * createViews takes the target database.
 */
package com.qualerel.database.view;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ViewCreater {

    static List<Class<? extends IViewerSql>> VIEW_CLS_LIST = new ArrayList<Class<? extends IViewerSql>>();

    public static void setView(Class<? extends IViewerSql> viewSql) {
        if (VIEW_CLS_LIST.contains(viewSql))
            return;

        VIEW_CLS_LIST.add(viewSql);
    }

    public static void createViews(SQLiteDatabase db) {
    }
}
