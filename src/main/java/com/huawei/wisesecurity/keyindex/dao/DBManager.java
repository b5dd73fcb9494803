/*
 * Opens the keyindex.db SQLite database through greenDAO once and hands out its KeyInfoDao.
 * getInstance does the opening on its first call, so it must run before getKeyInfoDao, which reads
 * the static session.
 */
package com.huawei.wisesecurity.keyindex.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.dao.gen.DaoMaster;
import com.huawei.wisesecurity.keyindex.dao.gen.DaoSession;
import com.huawei.wisesecurity.keyindex.dao.gen.KeyInfoDao;
import com.huawei.wisesecurity.keyindex.log.LogKi;

/**
 *  GreenDao对象管理类
 *
 */
public class DBManager {
    public static final String TAG = "DBManager";

    public static DBManager instance = new DBManager();

    /**
     * 指定具体的一个数据库
     */
    public static final String DB_NAME = "keyindex.db";

    public static DaoSession daoSession;

    /**
     * 获取数据库操作管理对象实例
     * @return DBManager数据库操作管理对象实例
     */
    public static synchronized DBManager getInstance() {
        if (daoSession == null) {
            Context context = KiContext.getContext().getAppContext();
            // Android 7.0及以上
            if (Build.VERSION.SDK_INT >= 24) {
                initGreenDao(context.createDeviceProtectedStorageContext());
            } else {
                initGreenDao(context);
            }
        }
        return instance;
    }

    public static void initGreenDao(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        // getWritableDatabase creates the database file when needed and opens it for reading and
        // writing.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        LogKi.i(TAG, "database init OK");
    }

    public KeyInfoDao getKeyInfoDao() {
        return daoSession.getKeyInfoDao();
    }
}
