/*
 * Bottom popup offering two text options and a cancel button, as in choosing between camera and
 * album. The constructor stores both labels and applies them. A caller registers an OnListener
 * through setOnListener. Tapping an option closes the popup and then calls the matching listener
 * method; cancel only closes it.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;

public class SelectPhotoPopupWindow extends BaseCommonPopupWindow {

    @BindView(R.id.tv_take_picture)
    TextView mFirst;
    @BindView(R.id.tv_photo_album)
    TextView mSecond;

    private final String mFirstItem;
    private final String mSecondItem;
    public OnListener onListener = null;


    /**
     * The labels are stored before initViews runs, because initViews reads them.
     */
    public SelectPhotoPopupWindow(Context context, String mFirstItem, String mSecondItem) {
        super(context);
        this.mFirstItem = mFirstItem;
        this.mSecondItem = mSecondItem;
        initViews();
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onViewCreated(View view) {
        // Touches outside the popup do not dismiss it, and the content can take focus in touch
        // mode.
        setOutsideTouchable(false);
        getContentView().setFocusableInTouchMode(true);
        setAnimationStyle(R.style.dialogStyle);
    }

    private void initViews() {
        // A null or empty first label hides the first option entirely; the second option is always
        // shown and labelled.
        if (TextUtils.isEmpty(mFirstItem)) {
            mFirst.setVisibility(View.GONE);
        } else {
            mFirst.setVisibility(View.VISIBLE);
            mFirst.setText(mFirstItem);
        }
        mSecond.setText(mSecondItem);
    }

    @OnClick({R.id.tv_take_picture, R.id.tv_photo_album, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            // The popup is dismissed before the callback runs, so the listener must be set before
            // any option is tapped.
            case R.id.tv_take_picture:
                dismiss();
                onListener.onClickFirst();
                break;
            case R.id.tv_photo_album:
                dismiss();
                onListener.onClickSecond();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        // Shows the popup at the bottom, centred horizontally, using its own content view as the
        // anchor.
        View popView = this.getContentView();
        this.showAtLocation(popView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
    }

    public void setOnListener(OnListener onListener) {
        this.onListener = onListener;
    }

    public interface OnListener {
        void onClickFirst();

        void onClickSecond();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_me_update_photos;
    }
}
