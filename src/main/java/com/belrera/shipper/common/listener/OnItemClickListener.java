/*
 * Item click callback carrying the position and that item's data.
 */
package com.belrera.shipper.common.listener;

/**
 * 列表条目点击，data为该条目的数据
 */
public interface OnItemClickListener {
    void onItemClick(int position, Object data);
}
