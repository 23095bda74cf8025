/*
 * Clickable span that forwards its click to a given View.OnClickListener and passes the widget
 * showing the text; the listener must be non-null.
 */
package com.belrera.shipper.common.ui;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 文本中可点击的链接
 */
public class ClickURLSpan extends ClickableSpan {
    private final View.OnClickListener mListener;

    public ClickURLSpan(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        mListener.onClick(widget);
    }
}
