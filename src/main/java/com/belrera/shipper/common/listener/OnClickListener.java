/*
 * Callback that reports a click by its position only.
 */
package com.belrera.shipper.common.listener;

public interface OnClickListener {
    void onClick(int position);
}
