/*
 * Lists the user's focus areas (province and city pairs) taken from the cached account info, and
 * deletes one when the user taps it. requestDatas refreshes the user info from the server. setData
 * then rebuilds the rows on a worker thread and hands them to the adapter on the UI thread,
 * toggling the empty view. A CityEvent on the event bus and a successful deletion both call
 * requestDatas again. The button opens the city picker.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.CitiesBean;
import com.bean.ProvincesBean;
import com.bean.UserInfo;
import com.event.CityEvent;
import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.base.BasePresenter;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.me.bean.CityBean;
import com.belrera.shipper.me.binder.StartShipmentBinder;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import squareup.otto.Subscribe;

public class StartShipmentFragment extends BaseCommonBackFragment implements OnItemClickListener {


    @BindView(R.id.recycler_view)
    MultiTypeRecyclerView mRecycler;
    @BindView(R.id.empty_view)
    TextView empty_view;
    /**
     * Used for the user-info refresh; deletions go through CommonLoader.getInstance() instead.
     */
    private CommonLoader loader;
    private List<Object> mList;
    private MultiTypeAdapter mAdapter;
    /**
     * provinces, cities, pCode and cCode are emptied together with name after a successful
     * deletion.
     */
    List<ProvincesBean> provinces;
    List<CitiesBean> cities;
    List<String> pCode;
    List<String> cCode;
    /**
     * Rows built from focus_area, reused across refreshes; filled on the worker thread and read on
     * the UI thread.
     */
    List<CityBean> name;
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_start_shipment;
    }

    @Override
    protected void initGlobalViews() {
        // Registration is what lets onCityEvent receive CityEvent posts.
        EventBus.get().register(this);
        setTitle();
        mTitleView.setTitleText(getContext().getResources().getString(R.string.me_34));
        loader = new CommonLoader();
        mAdapter = new MultiTypeAdapter();
        mList = new ArrayList<>();
        // The binder receives this fragment, the OnItemClickListener, so row taps can reach
        // onItemClick.
        mAdapter.register(CityBean.class, new StartShipmentBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    @Subscribe
    public void onCityEvent(CityEvent event){
        requestDatas();
    }

    private void setData(){
        // If the user data or the user is null, nothing is posted, so the list and the empty view
        // keep their previous state.
        TaskEngine.getInstance().execute(() -> {
            UserInfo.DataBean dataBean	=	 AccountManager.getInstance().getUserInfo().data;
            if(dataBean!=null&&dataBean.user!=null){
                // A missing focus_area counts as empty, which ends in clearing the displayed list.
                List<UserInfo.DataBean.UserBean.FocusAreaBean>  focusAreaBeans= dataBean.user.focus_area != null ? dataBean.user.focus_area : new ArrayList<>();

                if(name	==  null)name  = new ArrayList<>();
                else name.clear();
                for (int i = 0; i < focusAreaBeans.size(); i++) {
                    // Example: province "P" and city "C" give the display text "P   C", with three
                    // spaces, while city and province are also stored separately for deletion.
                    name.add(new CityBean(focusAreaBeans.get(i).province_name+"   "+focusAreaBeans.get(i).city_name,focusAreaBeans.get(i).city_name,focusAreaBeans.get(i).province_name));
                }

                runOnUiThread(() -> {
                    if (!name.isEmpty()) {
                        if(mList!=null)
                        mList.clear();
                        mList.addAll(name);
                        // setItems is given the same mList instance that was just refilled.
                        mAdapter.setItems(mList);
                        mAdapter.notifyDataSetChanged();
                    }
                    else {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }

                    // The empty view is shown exactly when the list ends up with no rows.
                    ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
                });
            }
        });
    }

    @Override
    protected void requestDatas() {
        loader.updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                // The cache is updated only on code 0, but setData runs on every outcome so the
                // cached areas are still shown.
                if (result.code == 0) {
                    AccountManager.getInstance().updateUserInfo(result.toString());
                }
                setData();
            }

            @Override
            public void onFailure(int errorCode) {
                setData();
            }
        });

    }




    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        // Ignores a second tap arriving too soon after the previous one.
        if(ViewUtil.isFastDoubleClick(view)) return;

        // Opens the picker with a fixed initial province and city.
        CityPickerWindow.init(getContext(),"北京","北京市",-1);

    }

    @Override
    public void onItemClick(int position, Object item) {
        // item must be a CityBean; any other type throws ClassCastException.
        CityBean beans	=	(CityBean)item;
        HashMap<String, String> map	=	new HashMap<>();
        map.put("province",beans.province);
        map.put("city",beans.city);
        // The "del" type, together with the province and city names, identifies which focus area
        // the server removes.
        map.put("type","del");
        CommonLoader.getInstance().updateFocusArea(map, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Local data is cleared and then fetched again, so the list reflects the server
                // after the deletion.
                if(provinces!=null)
                provinces.clear();
                if(cities!=null)
                cities.clear();
                if(name!=null)
                name.clear();
                if(pCode!=null)
                pCode.clear();
                if(cCode!=null)
                cCode.clear();
                requestDatas();
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }


    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter and calls CommonLoader directly.
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }
}
