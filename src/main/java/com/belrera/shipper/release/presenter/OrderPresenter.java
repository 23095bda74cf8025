/*
 * Presenter for the order screen that sends tasks and loads truck and cargo types through
 * OrderLoader, reshaping replies for the view. For truck types it builds a two-level picker model,
 * each distinct truck type holding every length offered for it. For cargo types it extracts
 * display names and caches the full data in AccountManager. Successful data goes to the view
 * callbacks, while server error messages and failures become toasts only for task creation.
 */
package com.belrera.shipper.release.presenter;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.common.bean.CargoTypeBean;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.CreateTaskBean;
import com.belrera.shipper.release.bean.TypeBean;
import com.belrera.shipper.release.contract.OrderContract;
import com.belrera.shipper.release.loader.OrderLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class OrderPresenter implements OrderContract.Presenter{
    OrderContract.View mView;//传递过来的view
    OrderLoader mLoader;//获取数据的对象

    public OrderPresenter(OrderContract.View mView) {
        this.mView = mView;
        this.mLoader = new OrderLoader();
    }

    @Override
    public void createTask(Map<Object, Object> map) {
        mLoader.createTask(map, new BaseLoader.Listener<CreateTaskBean>() {
            @Override
            public void onSuccess(CreateTaskBean bean) {
                if (mView != null) {
                    // A zero code means the task was created; otherwise the server message is
                    // shown.
                    if (bean.code == 0) {
                        mView.createTaskRs(bean);
                    } else {
                        mView.showToast(bean.message);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {
                if (mView != null) {
                    mView.showToast(String.valueOf(errorCode));
                }
            }
        });
    }

    @Override
    public void truckType(int type) {
        mLoader.truckType(new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean bean) {
                if (mView != null) {
                    if (bean != null) {
                        // Deduplicate twice from the same items, once by truck type and once by
                        // length, each sorted by its own key.
                        ArrayList<TypeBean.DataBean.ItemsBean> typeList = removeDuplicate(bean.data.items,0);
                        ArrayList<TypeBean.DataBean.ItemsBean> lengthList = removeDuplicate(bean.data.items,1);
                        String[] typeStrList = new String[typeList.size()];
                        String[] lenStrList = new String[lengthList.size()];
                        for (int i=0;i<typeList.size();i++) {
                            typeStrList[i] = typeList.get(i).type;
                        }
                        for (int i=0;i<lengthList.size();i++) {
                            // Length labels get a metres suffix, so 4.2 becomes "4.2 米".
                            lenStrList[i] = lengthList.get(i).length + " 米";
                        }

                        // For example, items (A,4.2), (A,6.8), (B,4.2) give type A with children
                        // 4.2 and 6.8 and type B with child 4.2. Children keep server order and
                        // use item ids, while each parent takes the id of the item the dedupe
                        // kept.
                        List<ProvinceModel> list = new ArrayList<>();
                        for (int i=0;i<typeList.size();i++) {
                            ProvinceModel provinceModel = new ProvinceModel();
                            provinceModel.name = typeList.get(i).type;
                            provinceModel.id = typeList.get(i).id;
                            List<CityModel> cityModels = new ArrayList<>();
                            for (int j=0;j<bean.data.items.size();j++) {
                                if (bean.data.items.get(j).type.equals(provinceModel.name)) {
                                    CityModel cityModel = new CityModel();
                                    cityModel.id = bean.data.items.get(j).id;
                                    cityModel.name = String.valueOf(bean.data.items.get(j).length);
                                    cityModels.add(cityModel);
                                }
                            }
                            provinceModel.cityList = cityModels;
                            list.add(provinceModel);
                        }
                        // The type argument is returned untouched so the view can tell which
                        // request this answers.
                        mView.truckTypeRs(bean,list,type);
                    }
                }
            }

            // Failures are not reported to the view.
            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    @Override
    public void queryCargoType() {
        mLoader.getCargoType(new BaseLoader.Listener<CargoTypeBean>() {
            @Override
            public void onSuccess(CargoTypeBean bean) {
                if (mView != null) {
                    // Each level is checked so a partial response is skipped without reaching the
                    // view or the cache.
                    if (bean != null && bean.data != null && bean.data.items != null) {
                        String[] strList = new String[bean.data.items.size()];
                        for (int i=0;i<bean.data.items.size();i++) {
                            strList[i] = bean.data.items.get(i).name;
                        }
                        mView.CargoTypeRs(bean.data.items,strList);
                        // Stores the whole data object in the AccountManager singleton after the
                        // view has been updated.
                        AccountManager.getInstance().setCargoTypeList(bean.data);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode) {

            }
        });
    }

    /**
     * 去重：type 为 1 时按长度去重，否则按车型去重，结果按同一规则排序。
     */
    private ArrayList<TypeBean.DataBean.ItemsBean> removeDuplicate(List<TypeBean.DataBean.ItemsBean> persons,int type) {
        // TreeSet treats comparator-equal items as duplicates and keeps the first one added, so
        // the result holds the earliest item per key.
        Set<TypeBean.DataBean.ItemsBean> set = new TreeSet<>((o1, o2) -> {
            if (type == 1) {
                // Lengths compare by their string forms, so ordering is lexicographic: 12.5 sorts
                // before 4.2.
                return String.valueOf(o1.length).compareTo(String.valueOf(o2.length));
            } else {
                return o1.type.compareTo(o2.type);
            }
        });
        set.addAll(persons);
        return new ArrayList<>(set);
    }

    @Override
    public void start() {

    }

    /**
     * stop leaves mView set, so callbacks arriving later still reach the view.
     */
    @Override
    public void stop() {

    }

}
