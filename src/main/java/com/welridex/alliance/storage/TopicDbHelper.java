/*
 * Opens a SQLite database named "count" at version 1 and creates a topic table of five varchar
 * columns the first time it is opened.
 */
package com.welridex.alliance.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库服务类
 */
public class TopicDbHelper extends SQLiteOpenHelper {

    /**
     * 重写数据库的构造方法
     */
    public TopicDbHelper(Context context) {
        super(context, "count", null, 1); // 第二个参数为数据库的名称
    }

    /**
     * 当第一次调用 getReadableDatabase()或getWritableDatabase() 时执行，也就是说第一次调用数据库的 查询或更新 等操作的时候才被调用
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps the statement harmless when the table is already present.
        db.execSQL("CREATE TABLE IF NOT EXISTS topic (" + "content varchar(200),"
                + "img varchar(100)," + "form_id varchar(20)," + "topic_id varchar(20),"
                + "user_id varchar(20)" + ")");
    }

    /**
     * A version increase routes here, and the empty body leaves existing tables as they were
     * created.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
