/*
 * Screen that lists the entries of one dictionary, chosen by the key passed through open, and lets
 * the user narrow them by label and pick one. requestDatas runs on every resume and after every
 * edit of the search text. It loads the full list through DictManager, filters it by the typed
 * text and replaces the adapter contents, showing the empty view when nothing remains. Picking an
 * entry posts a DictEvent tagged with the key and closes the screen.
 */
package com.belrera.shipper.common.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.DictItem;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.DictEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.manager.DictManager;
import com.belrera.shipper.common.ui.binder.DictItemBinder;
import com.utils.TextStyleUtil;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class DictFragment extends BaseCommonBackFragment implements OnItemClickListener {

    /**
     * The "key" and "title" bundle names must match the ones getIntentParams reads back.
     */
    public static void open(Context context, String key, String title) {
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("title", title);
        Navigation.navigationOpen(context, DictFragment.class, args);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dict;
    }

    LinearLayout search_layout;
    TextView searchText;
    MultiTypeRecyclerView mRecycler;
    public TextView mEmptyView;

    private MultiTypeAdapter mAdapter;
    private String key;
    private String title;

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments, key and title stay null, and the list is then requested with a null
        // key.
        if (getArguments() != null) {
            key = getArguments().getString("key");
            title = getArguments().getString("title");
        }
    }

    @Override
    protected void initGlobalViews() {
        // Draws the search bar above any overlapping siblings in the same parent.
        search_layout.bringToFront();
        mTitleView.setTitleText(title);
        mTitleView.getTitleText().setTextColor(getContext().getResources().getColor(R.color.black));
        mTitleView.setLeftIcon(R.mipmap.title_left, v -> finish());
        mTitleView.setBackgroundResource(R.color.white);
        mTitleView.getRightText().setTextSize(30);
        TextStyleUtil.setFakeBold(mTitleView.getRightText(), false);

        mAdapter = new MultiTypeAdapter();

        mAdapter.register(DictItem.class, new DictItemBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit triggers a full reload and refilter rather than filtering the currently
            // shown items.
            @Override
            public void afterTextChanged(Editable s) {
                requestDatas();
            }
        });
    }

    /**
     * No presenter is used, because data comes straight from DictManager in requestDatas.
     */
    @Override
    protected BasePresenter getPresenter() {

        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onResume() {
        super.onResume();
        requestDatas();
    }

    @Override
    protected void requestDatas() {
        // The keyword is captured before the asynchronous load, so the result is filtered by the
        // text present when the request started.
        final String searchKeyword = searchText.getText().toString();
        DictManager.getInstance().getDictList(key, new BaseLoader.Listener<List<DictItem>>() {
            @Override
            public void onSuccess(List<DictItem> items) {
                List<DictItem> list = getSearchList(searchKeyword, items);
                // Null means the dictionary had no records, and an empty list means nothing
                // matched; both cases clear the adapter and show the empty view.
                if (list == null || list.isEmpty()) {
                    setEmpty(true);
                    mAdapter.setItems(new ArrayList<DictItem>());
                    mAdapter.notifyDataSetChanged();
                } else {
                    setEmpty(false);
                    mAdapter.setItems(list);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // On failure the list and empty view keep whatever they showed before.
            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * Returns null for a null or empty source, the source list itself when the keyword is empty,
     * or otherwise a new list of items whose label contains the keyword. The match is a
     * case-sensitive substring test, so "ab" matches "cabin" but not "AB".
     */
    private List<DictItem> getSearchList(String searchKeyword, List<DictItem> records) {
        if (records == null || records.isEmpty()) {
            return null;
        } else if (TextUtils.isEmpty(searchKeyword)) {
            return records;
        } else {
            List<DictItem> list = new ArrayList<>();
            for (DictItem item : records) {
                if (item.label.contains(searchKeyword)) {
                    list.add(item);
                }
            }
            return list;
        }
    }

    @Override
    public void onItemClick(int position, Object object) {
        // Only DictItem clicks are handled. The key travels with the item so listeners can tell
        // which dictionary the choice came from.
        if (object instanceof DictItem) {
            EventBus.get().post(new DictEvent(key, (DictItem) object));
            finish();
        }
    }

    /**
     * The text is set only when showing the view; hiding it leaves the text unchanged.
     */
    private void setEmpty(boolean empty) {
        ViewUtil.updateViewVisibility(mEmptyView, empty);
        if (empty) {
            mEmptyView.setText("数据为空");
        }
    }
}
