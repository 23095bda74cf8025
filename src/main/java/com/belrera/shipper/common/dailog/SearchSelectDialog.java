/*
 * Dialog that searches bank branches as the user types. Each text change trims the input and, if
 * it is non-empty, asks CommonLoader for matches, then shows their names in a ListView. mItems and
 * the adapter's strings are kept at the same positions, so a tapped row maps back to its bank
 * record. That record goes to the builder's listener before the dialog closes. Builder collects
 * the title and listener, and its show method creates and displays the dialog in one step.
 */
package com.belrera.shipper.common.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.R;
import com.belrera.shipper.common.bean.BankInfoBean;
import com.belrera.shipper.common.loader.CommonLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入关键字搜索开户行，点选一项后回调
 */
public class SearchSelectDialog extends Dialog {

    /**
     * Holds the title and listener; read in onCreate and on each tap.
     */
    private final Builder mBuilder;
    /**
     * Parallel to the adapter's strings: index i here is row i in the list.
     */
    private final List<BankInfoBean.DataBean.ItemsBean> mItems = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    private SearchSelectDialog(Builder builder) {
        super(builder.mContext);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The feature request must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_search_select);
        ((TextView) findViewById(R.id.search_title)).setText(mBuilder.mTitle);
        EditText editText = (EditText) findViewById(R.id.search_edit);
        ListView listView = (ListView) findViewById(R.id.search_list);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Precondition: a listener was set on the builder before show.
            mBuilder.mListener.onSelected(mItems.get(position));
            dismiss();
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trims first, so input made only of spaces clears the list instead of searching.
                search(s.toString().trim());
            }
        });
    }

    private void search(String keyword) {
        // An empty keyword clears both lists without sending a request.
        if (TextUtils.isEmpty(keyword)) {
            setItems(new ArrayList<>());
            return;
        }
        CommonLoader.getInstance().searchAllBankInfo(keyword, new BaseLoader.Listener<BankInfoBean>() {
            @Override
            public void onSuccess(BankInfoBean bean) {
                // Only code 0 updates the list; other codes and failures leave the previous
                // results on screen.
                if (bean.code == 0) {
                    setItems(bean.data.items);
                }
            }

            @Override
            public void onFailure(int errorCode) {
            }
        });
    }

    /**
     * Clears and refills both lists together so positions stay aligned. For example, items [A, B]
     * give row A at 0 and row B at 1.
     */
    private void setItems(List<BankInfoBean.DataBean.ItemsBean> items) {
        mItems.clear();
        mItems.addAll(items);
        mAdapter.clear();
        for (BankInfoBean.DataBean.ItemsBean item : items) {
            mAdapter.add(item.name);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 按屏幕宽高的比例设置窗口大小
     */
    public void setDialogWindowAttr(double widthRatio, double heightRatio, Activity activity) {
        // Sizes the window from screen ratios. For example, 0.8 and 0.5 on a 1080x1920 screen give
        // 864x960.
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (metrics.widthPixels * widthRatio);
        params.height = (int) (metrics.heightPixels * heightRatio);
        getWindow().setAttributes(params);
    }

    public static class Builder {
        private final Context mContext;
        private String mTitle;
        private OnSelectedListiner mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setSelectedListiner(OnSelectedListiner listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call builds and shows a new dialog.
         */
        public SearchSelectDialog show() {
            SearchSelectDialog dialog = new SearchSelectDialog(this);
            dialog.show();
            return dialog;
        }

        public interface OnSelectedListiner {
            void onSelected(BankInfoBean.DataBean.ItemsBean bankInfo);
        }
    }
}
