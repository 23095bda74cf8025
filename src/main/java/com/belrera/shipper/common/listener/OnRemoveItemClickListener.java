/*
 * Callback for a remove click on a list item, with the item's data.
 */
package com.belrera.shipper.common.listener;

/**
 * 列表条目删除点击
 */
public interface OnRemoveItemClickListener {
    void onRemoveItemClick(int position, Object data);
}
