/*
 * Bottom-anchored dialog that lists caller-supplied actions above a cancel button. Each MoreFunc
 * gives a Bundle with a name, a text colour and a size under the PARAM_ keys, plus the action
 * itself. initViews inflates one row per usable entry into the first child of the content view and
 * puts dividers between rows. A tap runs that entry's action and dismisses the dialog. dismiss
 * drops the array, so a row tapped afterwards runs nothing.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonDialog;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

public class MoreFuncWindow extends BaseCommonDialog {

    public static final String PARAM_ICON_NAME_TEXT = "name";
    public static final String PARAM_COLOR_RES_ID = "color";
    public static final String PARAM_SIZE_RES_ID = "size";

    private MoreFunc[] mFuncs;

    /**
     * The array is kept as passed, nulls included, and must be stored before initViews runs, since
     * initViews reads it.
     */
    public static MoreFuncWindow newInstance(Context context, MoreFunc... funcs) {
        int oldLength = funcs.length;
        for (int i = 0; i < funcs.length; i++) {
            if (funcs[i] == null) {
                oldLength--;
            }
        }
        MoreFuncWindow moreFuncWindow = new MoreFuncWindow(context);
        moreFuncWindow.mFuncs = funcs;
        moreFuncWindow.initViews();
        return moreFuncWindow;
    }

    private void initViews() {
        if (mFuncs == null) {
            return;
        }
        // Rows and dividers are added to the first child of the content root, not to the root
        // itself.
        ViewGroup parent = (ViewGroup) ((ViewGroup) getContentView()).getChildAt(0);
        for (int i = 0; i < mFuncs.length; i++) {
            if (mFuncs[i] == null) {
                continue;
            }
            Bundle info = mFuncs[i].getItemInfos();
            if (info == null) {
                continue;
            }
            String nameStr = info.getString(PARAM_ICON_NAME_TEXT);
            // A missing key reads as 0 from the Bundle, and 0 means the colour or size is left as
            // the layout sets it.
            int textColorRes = info.getInt(PARAM_COLOR_RES_ID);
            int textSizeRes = info.getInt(PARAM_SIZE_RES_ID);

            LayoutInflater inflater = LayoutInflater.from(getContentView().getContext());
            ViewGroup itemView = (ViewGroup) inflater.inflate(R.layout.item_option_in_slide_menu, parent, false);
            TextView text = (TextView) itemView.getChildAt(0);

            // A null or empty name skips the entry, and the row just inflated is dropped without
            // being added.
            if (TextUtils.isEmpty(nameStr)) {
                continue;
            }

            text.setText(nameStr);
            // Only a first entry with exactly this name gets a 44dp height, taken from the row's
            // params and applied to its text.
            if (i == 0 && nameStr.equals("联系客服")) {
                ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                lp.height = ScreenUtils.dp2px(getContext(), 44);
                text.setLayoutParams(lp);
            }

            if (textColorRes != 0) {
                text.setTextColor(textColorRes);
            }
            if (textSizeRes != 0) {
                text.setTextSize(textSizeRes);
            }
            final int index = i;
            // index is fixed per row, so each listener runs its own entry; the null check stops an
            // action after dismiss has cleared the array.
            itemView.setOnClickListener(v -> {
                if (ViewUtil.isFastDoubleClick(v)) {
                    return;
                }
                if (mFuncs != null) {
                    mFuncs[index].doItemFunc();
                }
                dismiss();
            });
            parent.addView(itemView);

            // Dividers follow array positions: with three entries, rows 0 and 1 get a 1dp divider
            // below and row 2 does not.
            if (i != (mFuncs.length - 1)) {
                View v = new View(parent.getContext());
                v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(parent.getContext(), 1)));
                v.setBackgroundColor(parent.getResources().getColor(R.color.c_ced2d6));
                parent.addView(v);
            }
        }
    }

    public MoreFuncWindow(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        if (mFuncs != null) {
            mFuncs = null;
        }
        super.dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_more_func;
    }

    /**
     * getItemInfos may return null to skip an entry. doItemFunc runs on a tap, before the dialog
     * closes.
     */
    public static abstract class MoreFunc {

        protected abstract Bundle getItemInfos();

        protected abstract void doItemFunc();
    }
}
