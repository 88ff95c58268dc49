/*
 * Reads one page of items rows matching a greenDAO condition. Pages are zero-based and the offset
 * is pageIndex times pageSize, so page 2 with size 20 returns rows 40 to 59.
 */
package com.calrotra.allinone.util;

import com.calrotra.allinone.application.AppContext;
import com.calrotra.allinone.localdb.model.items;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Description：数据库分页查询工具类
 */
public class SQLiteDBPagerHelper {
    /**
     * 获取某表商品数据
     */
    public static List<items> getItemList(int pageIndex, int pageSize, WhereCondition condition){
        return AppContext.getInstance().getDaoSession().getItemsDao().queryBuilder()
                .where(condition)
                .offset(pageIndex*pageSize)
                .limit(pageSize)
                .list();
    }
}
