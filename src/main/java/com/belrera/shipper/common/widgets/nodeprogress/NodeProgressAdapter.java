/*
 * Feeds NodeProgressView; getData must hold at least getCount entries, and currenCount picks the
 * highlighted node.
 */
package com.belrera.shipper.common.widgets.nodeprogress;

import java.util.List;

/**
 * NodeProgressView 的数据源
 */
public interface NodeProgressAdapter {

    int getCount();

    List<LogisticsData> getData();

    /**
     * 当前节点的下标
     */
    int currenCount();
}
