/*
 * A labelled text field: a label above or beside an EditText, configured from XML attributes or
 * code. Each constructor funnels into initViews, which reads the attributes, inflates the layout
 * into this view and applies input type, hint and label. The read-only flag is shared state. It
 * drives the EditText's enabled and focusable status and also gates click listeners registered on
 * this view.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common_client.R;

public class ItemEditView extends FrameLayout {

    private TextView mLabelView;
    private EditText mValueView;

    private String mLabelText;
    private String mHintText;
    /**
     * Default kept when no attribute set is given or the input-type attribute is absent.
     */
    private int mInputType = InputType.TYPE_CLASS_TEXT;
    private boolean mReadOnly = false;


    public ItemEditView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ItemEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ItemEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public ItemEditView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    /**
     * With null attrs (code-only construction) the fields keep their declared defaults, so the
     * label and hint are set to null.
     */
    private void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.ItemEditView);
            // Attributes are read by position in the styleable array: 2 is the label, 3 is
            // read-only (default false), 0 is the hint, 1 is the input type.
            mLabelText = typedArray.getString(2);
            mReadOnly = typedArray.getBoolean(3, false);
            mHintText = typedArray.getString(0);
            mInputType = typedArray.getInt(1, InputType.TYPE_CLASS_TEXT);
            // The TypedArray must not be used after recycling, so every value is copied into
            // fields first.
            typedArray.recycle();
        }

        // Attaching to this view makes the inflated children part of the FrameLayout, and inflate
        // returns this view itself.
        ViewGroup layoutView = (ViewGroup) LayoutInflater.from(context)
                .inflate(com.belrera.shipper.R.layout.widget_item_edit, this, true);

        mLabelView = (TextView) layoutView.findViewById(com.belrera.shipper.R.id.label_view);
        mValueView = (EditText) layoutView.findViewById(com.belrera.shipper.R.id.value_view);

        mValueView.setInputType(mInputType);
        mValueView.setHint(mHintText);
        mLabelView.setText(mLabelText);

        updateReadOnlyUI();
    }

    /**
     * Both enabled and focusable are toggled together, so a read-only field neither accepts typing
     * nor takes focus.
     */
    private void updateReadOnlyUI() {
        if (mReadOnly) {
            mValueView.setEnabled(false);
            mValueView.setFocusable(false);
        } else {
            mValueView.setEnabled(true);
            mValueView.setFocusable(true);
        }
    }

    public void setText(String text) {
        mValueView.setText(text);
    }

    public String getText() {
        String text = mValueView.getText().toString();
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
                // The flag is checked at click time, so calling setReadOnly later also affects a
                // listener that was already registered.
                if (mReadOnly) {
                    return;
                }
                listener.onClick(v);
            }
        });
    }



}
