package com.huawei.ar.remoteassistance.foundation.common.adapter;

import java.util.List;

/**
 * 数据源类
 *
 */
public interface AdapterDataSource<T, E> {
    /**
     * @return 子类需要实现返回本身
     * 比如: return this; 对象需要返回本身，其他的return null
     */
    T getSelf();

    /**
     * 怎么获取数据源，需要子类实现
     *
     * @return 能返回当前adapter的数据源
     */
    List<E> getItems();

    /**
     * 获取某个位置的item
     *
     * @param position 位置
     * @return 某个位置的item
     */
    E getItem(int position);

    /**
     * 获取数据源的个数
     *
     * @return 数据源的个数
     */
    int getItemCount();

    /**
     * @param items adapter的数据源
     * @param clean 更新数据源
     * @return true表示更新成功 false表示未更新
     */
    boolean updateItems(List<E> items, boolean clean);
}
