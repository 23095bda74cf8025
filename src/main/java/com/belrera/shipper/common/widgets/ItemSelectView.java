/*
 * Builds a form row that inflates a label, a value and an arrow into itself and reads a label, a
 * hint and a read-only flag from XML attributes. Read-only mode hides the arrow and turns clicks
 * into no-ops through the wrapped click listener. getText maps the default prompt back to null.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common_client.R;

public class ItemSelectView extends FrameLayout {

    private TextView mLabelView;
    private TextView mValueView;
    private android.widget.ImageView mArrowView;

    private String mLabelText;
    private String mHintText;
    private boolean mReadOnly = false;
    /**
     * Used as the hint when none is given, and treated by getText as meaning no value.
     */
    public static final String DEFAULT_VALUE_STR = "选择";

    public ItemSelectView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ItemSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ItemSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public ItemSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by position in the ItemSelectView styleable: index 0 is the
            // hint, 1 the label and 2 the read-only flag, which defaults to false.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.ItemSelectView);
            mLabelText = typedArray.getString(1);
            mReadOnly = typedArray.getBoolean(2, false);
            mHintText = typedArray.getString(0);
            typedArray.recycle();
        }

        // With attachToRoot set to true, the layout's children are added to this FrameLayout, and
        // the returned root is this view.
        ViewGroup layoutView = (ViewGroup) LayoutInflater.from(context)
                .inflate(com.belrera.shipper.R.layout.widget_item_select, this, true);

        mLabelView = (TextView) layoutView.findViewById(com.belrera.shipper.R.id.label_view);
        mValueView = (TextView) layoutView.findViewById(com.belrera.shipper.R.id.value_view);
        mArrowView = (android.widget.ImageView) layoutView.findViewById(com.belrera.shipper.R.id.arrow_view);

        // A missing or empty hint attribute falls back to the default prompt.
        if (TextUtils.isEmpty(mHintText)) {
            mValueView.setHint(DEFAULT_VALUE_STR);
        } else {
            mValueView.setHint(mHintText);
        }
        mLabelView.setText(mLabelText);

        updateReadOnlyUI();
    }

    private void updateReadOnlyUI() {
        if (mReadOnly) {
            mArrowView.setVisibility(View.GONE);
        } else {
            mArrowView.setVisibility(View.VISIBLE);
        }
    }

    public void setText(String text) {
        mValueView.setText(text);
    }

    public String getText() {
        // The prompt is set as a hint rather than text, so an untouched row returns "" here. Only
        // text explicitly set to the prompt returns null.
        String text = mValueView.getText().toString();
        if (DEFAULT_VALUE_STR.equals(text)) {
            return null;
        }
        return text == null ? "" : text;
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
        updateReadOnlyUI();
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReadOnly) {
                    return;
                }
                listener.onClick(v);
            }
        });
    }

    /**
     * This takes a color value, not a resource id, unlike setTitleTextColor in CommonTitleLayout.
     */
    public void setTextColor(int color) {
        mValueView.setTextColor(color);
    }

}
