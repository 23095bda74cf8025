/*
 * Provides one form screen whose two fields, name and type, are reused for three pages chosen by
 * the index argument: cargo name and type, price and invoice, or truck type and length. The open
 * overloads pack index, wbIndex and an optional CargoInfoBean into arguments; getIntentParams
 * reads them before initGlobalViews prefills the fields, sets titles and wires the pickers. Picker
 * data arrives from OrderPresenter through CargoTypeRs and truckTypeRs, which open picker windows,
 * while onTypeEvent writes values delivered on the bus into the fields. postEvent checks the
 * fields, posts an InfoEvent and closes the screen. When wbIndex is 1 or 2 on the cargo page, a
 * category radio group can switch to live transport, which hides the type field and changes the
 * truck list.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.event.EventBus;
import com.galbelio.navigation.Navigation;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.belrera.shipper.release.bean.CargoInfoBean;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.event.InfoEvent;
import com.belrera.shipper.release.event.TypeEvent;
import com.belrera.shipper.release.presenter.OrderPresenter;
import com.belrera.shipper.release.widgets.window.SinglePickerWindow;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import squareup.otto.Subscribe;

public class CargoInfoFragment extends BaseCommonWhiteBackFragment<OrderContract.Presenter> implements OrderContract.View {
    /**
     * Values of hwfl; hwfl gets one of them only when the truck page is prefilled from a bean with
     * wbIndex 1 or 2, and it stays null otherwise.
     */
    public static final String hwflSpll = "spll",hwflHtys="htys";
       /**
        * classHtys is matched against cargo type names, htysType is the id sent for live
        * transport, and carHtgl is the truck name that splits the truck list in truckTypeRs.
        */
       public static final String htysType = "8888", classHtys = "活体运输",carHtgl = "活体高栏";
    /**
     * index defaults to the truck page when no arguments exist; wbIndex 2 also sets isVis, and
     * wbIndex 1 or 2 turns on the category group for index 0.
     */
    private int index = 2, wbIndex;//index :0 名称，1 价格， 2车型

    /**
     * No bean is passed, so mData stays null and the fields start empty; wbIndex is absent, so
     * getIntentParams reads it as 0.
     */
    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, CargoInfoFragment.class, bundle);
    }

    public static void open(Context context, int index, CargoInfoBean b) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putSerializable("bean", b);
        Navigation.navigationOpen(context, CargoInfoFragment.class, bundle);
    }

    public static void open(Context context, int index, int wbIndex, CargoInfoBean b) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("wbIndex", wbIndex);
        bundle.putSerializable("bean", b);
        Navigation.navigationOpen(context, CargoInfoFragment.class, bundle);
    }

    public static void open(Context context, int index, int wbIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("wbIndex", wbIndex);
        Navigation.navigationOpen(context, CargoInfoFragment.class, bundle);
    }

    /**
     * Their titles, hints and click actions are set per page in initGlobalViews, so the same views
     * hold cargo name/type, price/invoice or truck type/length.
     */
    ClassifyBoxEditView name, type;

    LinearLayout class_parent;
    private String hwfl;
    RadioGroup radioGroup_hwfl;
    RadioButton select_htys,select_spll;
    @Override
    protected void getIntentParams() {
        super.getIntentParams();

        if (null != getArguments()) {
            // Bundle.getInt returns 0 for a missing key, so overloads without wbIndex give wbIndex
            // 0, which leaves isVis false and the category group hidden.
            index = getArguments().getInt("index");
            wbIndex = getArguments().getInt("wbIndex");
            mData = (CargoInfoBean) getArguments().getSerializable("bean");
            if (wbIndex == 2) {
                isVis = true;
            }
        }
    }

    private boolean isVis;
    private CargoInfoBean mData;

    @Override
    protected OrderPresenter getPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * Type 0 fills name; type 3 splits on the full-width comma, so "A，B" puts A in name and B in
     * type, and text with no such comma changes nothing; every other type fills the type field.
     */
    @Subscribe
    public void onTypeEvent(TypeEvent e) {
        if (e.type == 0) {
            name.setText(e.str);
        } else if (e.type == 3) {
            String[] mStrings = e.str.split("，");
            if (mStrings.length >= 2) {
                name.setText(mStrings[0]);
                type.setText(mStrings[1]);
            }
        } else
            type.setText(e.str);
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        // Must run before any TypeEvent can arrive; the matching unregister happens in onDestroy.
        registerBus();
        if((wbIndex==1||wbIndex==2)&&index==0){
            ViewUtil.updateViewVisibility(class_parent,true);
            // Each switch of category clears the chosen type, so a type picked under one category
            // is never kept under the other.
            radioGroup_hwfl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(index==0){//下单货物信息需要判断货物分类
                        type.setText("");
                        if(checkedId==select_htys.getId()){//活体运输没有货物类型
                            ViewUtil.updateViewVisibility(type,false);
                        }else if(checkedId==select_spll.getId()){
                            ViewUtil.updateViewVisibility(type,true);}
                    }

                }
            });

            // The listener is attached first so this default selection also runs it and hides the
            // type field.
            radioGroup_hwfl.check(select_htys.getId());

            if(index==0){//第一个是货物信息
                ViewUtil.updateViewVisibility(type,false);
                type.setText("");
            }

        }else{
            ViewUtil.updateViewVisibility(class_parent,false);
        }
            // Prefill runs after the default radio choice, so a bean's cargo type can override the
            // live transport default.
            if (null != mData) {
            switch (index) {
                case 0:
                    name.setContent(mData.cargoName);
                    // With the category group hidden, the stored cargo type goes straight into the
                    // type field.
                    if(wbIndex!=1&&wbIndex!=2){
                    type.setText(mData.cargoType);
                        }else{
                            if(mData.cargoType!=null&&mData.cargoType.equals(classHtys)){//活体运输
                                radioGroup_hwfl.check(select_htys.getId());
                                type.setText("");
                                ViewUtil.updateViewVisibility(type,false);
                            }else{
                                radioGroup_hwfl.check(select_spll.getId());
                                ViewUtil.updateViewVisibility(type,true);
                                type.setText(mData.cargoType);
                            }

                    }
                    break;
                case 1:
                    if(isVis){//仅wbIndex为2时显示价格
                        // Price stays editable unless the bean's cargo type is live transport.
                        name.contentView.setEnabled(mData.cargoType==null||!mData.cargoType.equals(classHtys));
                        name.setContent(mData.price);
                    }

                    type.setText(mData.invoice);
                    break;
                default:
                    // hwfl is derived here only; truckTypeRs reads it later to pick which truck
                    // list to show.
                    if(wbIndex==1||wbIndex==2){
                        if(mData.cargoType!=null&&mData.cargoType.equals(classHtys)){//活体运输
                            hwfl = hwflHtys;
                        }else{
                            hwfl=hwflSpll;
                        }
                    }
                    name.setText(mData.carType);
                    type.setText(mData.carLength);
                    break;
            }
        }
        if (index == 1) {
            // On the price page the price field is shown only when isVis, i.e. wbIndex 2.
            ViewUtil.updateViewVisibility(name, isVis);
        }
        switch (index) {
            case 0:
                // Caps the cargo name at 15 characters.
                name.contentView.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(15)});
                type.setRightIcon();
                type.setOnClickListener(view -> {
                    ViewUtil.hideSoftInput(getActivity());
                    // The reply comes back through CargoTypeRs, which opens the type picker.
                    mPresenter.queryCargoType();
                });
                mTitleView.setTitleText(R.string.order_23);

                name.setTitle(R.string.order_19);
                name.setHint(R.string.order_20);

                type.setTitle(R.string.order_21);
                type.setHint(R.string.order_22);
                break;
            case 1:
                mTitleView.setTitleText(R.string.order_42);
                name.setTitle(R.string.order_48);
                name.setHint(R.string.order_49);
                type.setRightIcon();
                // Digits only, so the price can't hold a sign or decimal point.
                name.contentView.setInputType(InputType.TYPE_CLASS_NUMBER);
                type.setOnClickListener(view -> {
                    ViewUtil.hideSoftInput(getActivity());
                    // A popup with two options; each option writes its own label into the invoice
                    // field.
                    MoreFuncWindow.newInstance(getContext(), new MoreFuncWindow.MoreFunc[]{
                            new MoreFuncWindow.MoreFunc() {
                                @Override
                                protected Bundle getItemInfos() {

                                    Bundle b = new Bundle();
                                    b.putString("name", getContext().getResources().getString(R.string.order_50));

                                    return b;
                                }

                                @Override
                                protected void doItemFunc() {
                                    type.setText(getContext().getResources().getString(R.string.order_50));
                                }
                            },
                            new MoreFuncWindow.MoreFunc() {
                                @Override
                                protected Bundle getItemInfos() {

                                    Bundle b = new Bundle();
                                    b.putString("name", getContext().getResources().getString(R.string.order_55));

                                    return b;
                                }

                                @Override
                                protected void doItemFunc() {
                                    type.setText(getContext().getResources().getString(R.string.order_55));

                                }
                            }}).show();
                });

                type.setTitle(R.string.order_43);
                // postEvent treats an empty invoice field as "不需要发票" and sends flag 0 for it.
                type.setHint(R.string.order_50);
                break;
            case 2:
                mTitleView.setTitleText(R.string.order_25);
                name.setTitle(R.string.order_51);
                name.setHint(R.string.order_52);
                type.setTitle(R.string.order_53);
                type.setHint(R.string.order_54);
                name.setRightIcon();
                type.setRightIcon();

                name.setOnClickListener(view -> {
                    ViewUtil.hideSoftInput(getActivity());
                    // The name field asks with 0 and the length field with 1; either reply reaches
                    // truckTypeRs.
                    mPresenter.truckType(0);

                });
                type.setOnClickListener(view -> {
                    ViewUtil.hideSoftInput(getActivity());

                    mPresenter.truckType(1);
                });
                break;
        }
        // Tapping empty space closes the keyboard.
        getRootView().setOnClickListener(view -> ViewUtil.hideSoftInput(getActivity()));
    }

    @Override
    protected void requestDatas() {

    }

    /**
     * Filled by truckTypeRs and searched in postEvent to turn the chosen truck type and length
     * into an id.
     */
    List<TypeBean.DataBean.ItemsBean> models;

    /**
     * The TreeSet treats items with equal keys as one and keeps the first added, so the result is
     * sorted and has no duplicate key: length as text when type is 1, otherwise type. Comparing as
     * text sorts "10" before "9".
     */
    private ArrayList<TypeBean.DataBean.ItemsBean> removeDuplicate(List<TypeBean.DataBean.ItemsBean> list, int type) {
        Set<TypeBean.DataBean.ItemsBean> tree = new TreeSet<>((o1, o2) -> {

            if (type == 1) {
                return String.valueOf(o1.length).compareTo(String.valueOf(o2.length));
            } else
                return o1.type.compareTo(o2.type);
        });
        tree.addAll(list);
        return new ArrayList<>(tree);
    }

    /**
     * Entry point for the submit action; all checks live in postEvent.
     */
    public void onViewClicked() {
        postEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterBus();
    }

    /**
     * Filled by CargoTypeRs; postEvent falls back to the list held by AccountManager when this is
     * null or empty.
     */
    List<CargoTypeBean.DataBean.ItemsBean> items;

    @Override
    public void truckTypeRs(TypeBean b, List<ProvinceModel> data, int type) {
        // Cached before the window opens so postEvent can look up the id of whatever gets picked.
        this.models = b.data.items;

        List<ProvinceModel> highBoxLsit = new ArrayList<>();
        List<ProvinceModel> unHighBoxList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ProvinceModel model = data.get(i);
                // A null model fails this check and goes into the other list.
                if (model != null && carHtgl.equals(model.getName())) {
                    highBoxLsit.add(model);
                } else {
                    unHighBoxList.add(model);
                }
            }
        }
        boolean isHtys = false;
        // This decision reads hwfl, not the radio group, so it follows the prefilled bean's cargo
        // type; with no bean, hwfl is null and the list without carHtgl is shown.
        if((wbIndex==1||wbIndex==2)&&hwflHtys.equals(hwfl))isHtys=true;

        if (!isHtys) {
            TruckTypeWindow.init(getContext(), 3, unHighBoxList);//不含活体高栏
        } else {
            TruckTypeWindow.init(getContext(), 3, highBoxLsit);//活体高栏

        }
    }

    @Override
    public void CargoTypeRs(List<CargoTypeBean.DataBean.ItemsBean> b, String[] strings) {
        this.items = b;
        int iIndex = -1;
        if ( null != strings && strings.length > 0) {
            for (int i = 0; i < strings.length; i++) {
                if (classHtys.equals(strings[i])) {
                    iIndex = i;
                    break;
                }
            }
        }
         if (iIndex > -1) {
            String[] s = new String[strings.length - 1];
            System.arraycopy(strings, 0, s, 0, iIndex);
            if (iIndex < strings.length - 1) {
                System.arraycopy(strings, iIndex + 1, s, iIndex, strings.length - (iIndex + 1));
            }
            SinglePickerWindow.init(getContext(), 4, s);
        } else
            SinglePickerWindow.init(getContext(), 4, strings);
    }

    @Override
    public void createTaskRs(CreateTaskBean b) {

    }

    /**
     * With isVis or wbIndex 1, the truck page needs both picked values, and other pages need name
     * (unless the price page with no price field) and type (unless live transport). Otherwise only
     * pages other than the price page need the type field. Any failed check shows a toast and
     * keeps the screen open.
     */
    public void postEvent(){
        InfoEvent e = null;
        if (isVis || wbIndex == 1) {
            //有右侧ICON的需要判空判ICON
            if (index == 2) {
                if (TextUtils.isEmpty(name.getRightContent()) || TextUtils.isEmpty(type.getRightContent())) {
                    showToast("请填写完整信息~");
                    return;
                }
            } else {
                if ((index != 1 || isVis) && TextUtils.isEmpty(name.getContent())) {
                    showToast("请填写完整信息~");
                    return;
                }
                if(!isHtys()) {
                    if (TextUtils.isEmpty(type.getRightContent())) {
                        showToast("请填写完整信息~");
                        return;
                    }
                }
            }
        } else if (index != 1) {
            if (TextUtils.isEmpty(type.getRightContent())) {
                showToast("请填写完整信息~");
                return;
            }
        }
        switch (index) {
            case 0://第一页  货物信息  需要取ID入参
                // Covers submitting without opening the type picker, when CargoTypeRs never ran.
                if (items == null || items.size() <= 0) items = AccountManager.getInstance().getCargoTypeList();
                 String id = "";
                boolean isHtys = false;
                if(isHtys())isHtys=true;
                // Live transport always sends classHtys and htysType, whatever the type field
                // holds.
                if(isHtys){//默认选择
                    for (int i = 0; items != null && i < items.size(); i++) {
                        if (classHtys.equals(items.get(i).name)) {
                            id = String.valueOf(items.get(i).id);
                            break;
                        }
                    }
                    e = new InfoEvent(index, name.getContent(), classHtys, htysType);

                }else{
                    // The id is the first item whose name equals the picked type; with no match it
                    // stays an empty string.
                    for (int i = 0; items != null && i < items.size(); i++) {
                        if (type.getRightContent().equals(items.get(i).name)) {
                            id = String.valueOf(items.get(i).id);
                            break;
                        }
                    }
                    e = new InfoEvent(index, name.getContent(), type.getRightContent(), id);
                    }
                break;
            case 2://第三页 车信息  取ID入参，不可以为空
                int i = 0;
                // id is declared in case 0 but is in scope for the whole switch, so it is
                // reassigned here.
                id = "";
                while (models != null && i < models.size()) {
                    // The unit suffix is stripped before comparing, so "9.6 米" becomes "9.6" and
                    // must equal the item's length as text; the type must match too.
                    if (models.get(i).type.equals(name.getRightContent()) && String.valueOf(models.get(i).length).equals(type.getRightContent().replace(" 米", ""))) {
                        id = String.valueOf(models.get(i).id);
                        break;
                    }
                    i++;
                }
                e = new InfoEvent(index, name.getRightContent(), type.getRightContent(), id);
                break;
            case 1:
                // An empty price is sent as "0" and an empty invoice as "不需要发票"; the last argument
                // is 0 for no invoice and 1 for the other option.
                e = new InfoEvent(index, TextUtils.isEmpty(name.getContent()) ? "0" : name.getContent(),
                        TextUtils.isEmpty(type.getRightContent()) ? "不需要发票" : type.getRightContent(), TextUtils.isEmpty(type.getRightContent())||type.getRightContent().equals("不需要发票") ? 0 : 1);
                break;
        }

        // The event is posted before finish so subscribers on the previous screen get it while
        // this fragment is still registered.
        EventBus.get().post(e);
        ViewUtil.hideSoftInput(getActivity());
        finish();
    }
    /**
     * True only on the cargo page with the category group enabled and the live transport button
     * checked.
     */
    public boolean isHtys() {
        return (((wbIndex == 1 || wbIndex == 2) && index==0)&&radioGroup_hwfl.getCheckedRadioButtonId()==select_htys.getId());
    }
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_info;
    }
}
