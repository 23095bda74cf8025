/*
 * Serializable page position of a list response: current page and total page count.
 */
package com.bean;

import java.io.Serializable;

/**
 * 列表分页信息（data.pagination）
 */
public class PaginationBean implements Serializable {

    /**
     * curPage : 1
     * totalPage : 3
     */

    public int curPage;
    public int totalPage;
}
