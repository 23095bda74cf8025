/*
 * Sits between an OwnerContract view and a CommonLoader: each public call passes request data to
 * the loader, and the listener sends the answer back to the view only while mView is set, because
 * stop() clears it. owner and ownerDriver share a chain: on code 0 with a url the view opens it;
 * with no url, register logs in using the response's mobile and the request's "password", and then
 * login stores the token and mobile and hands the user to the view. ownerAgain instead finishes
 * the page on a success with no url. truckType turns a flat list of truck items into deduplicated
 * types and lengths plus a tree mapping each type to its lengths.
 */
package com.belrera.shipper.common.presenter;

import com.bean.UserInfo;
import com.galbelio.base.BaseLoader;
import com.manager.UserInfoManager;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.contract.OwnerContract;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.model.CityModel;
import com.belrera.shipper.common.widgets.cityselector.model.ProvinceModel;
import com.belrera.shipper.release.bean.TypeBean;
import com.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;

public class OwnerPresenter implements OwnerContract.Presenter {

    private CommonLoader mLoader;
    private OwnerContract.View mView;

    public OwnerPresenter(OwnerContract.View view) {
        this.mView = view;
        mLoader = new CommonLoader();
    }

    @Override
    public void start() {

    }

    /**
     * Clearing the view makes listeners that are still pending skip their view calls. The loader
     * is dropped too, so no request method can be served after this.
     */
    @Override
    public void stop() {
        this.mView = null;
        this.mLoader = null;
    }

    /**
     * The map is kept final because its "password" entry is read again later, for the automatic
     * login on the no-url path.
     */
    @Override
    public void owner(final HashMap<String, String> map){
        mLoader.owner(map, new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (mView != null) {
                    // Code 0 is success; any other code only shows the server's message.
                    if (userInfo.code == 0) {
                        // A url in the response takes priority and is opened by the view; without
                        // one, the user is logged in directly.
                        if (userInfo.data != null && userInfo.data.url != null) {
                            mView.openBestsign(userInfo.data.url);
                        } else {
                            register(userInfo, map.get("password"));
                        }
                    } else {
                        mView.showToast(userInfo.message);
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

    /**
     * Sends the same loader request as owner, but a success with no url closes the page instead of
     * logging in.
     */
    @Override
    public void ownerAgain(HashMap<String, String> map){
        mLoader.owner(map, new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (mView != null) {
                    if (userInfo.code == 0) {
                        if (userInfo.data != null && userInfo.data.url != null) {
                            mView.openBestsign(userInfo.data.url);
                        } else {
                            mView.finishPage();
                        }
                    } else {
                        mView.showToast(userInfo.message);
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

    /**
     * Uses the loader's ownerDriver request; the response handling is identical to owner.
     */
    @Override
    public void ownerDriver(final HashMap<String, String> map){
        mLoader.ownerDriver(map, new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (mView != null) {
                    if (userInfo.code == 0) {
                        if (userInfo.data != null && userInfo.data.url != null) {
                            mView.openBestsign(userInfo.data.url);
                        } else {
                            register(userInfo, map.get("password"));
                        }
                    } else {
                        mView.showToast(userInfo.message);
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


    /**
     * The callers only reach this on code 0, so the else branch is a guard. Login uses the mobile
     * from the registration response and the password from the original request.
     */
    private void register(UserInfo userInfo, String password) {
        if (userInfo.code == 0) {
            mLoader.login(userInfo.data.user.mobile, password, new BaseLoader.Listener<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (mView != null && userInfo != null) {
                        login(userInfo);
                    }
                }

                @Override
                public void onFailure(int errorCode) {
                    if (mView != null) {
                        mView.showToast(String.valueOf(errorCode));
                    }
                }
            });
        } else {
            mView.showToast(userInfo.message);
        }
    }

    /**
     * The same token is written to both UserInfoManager and AccountManager, and AccountManager
     * also receives the whole response as a string. A fixed channel string and the mobile are then
     * stored before the view gets the user.
     */
    private void login(UserInfo data) {
        if (data.code != 0) {
            mView.showToast(data.message);
        } else {
            UserInfoManager.getInstance().setToken(data.data.token);
            AccountManager.getInstance().setToken(data.data.token);
            AccountManager.getInstance().updateUserInfo(data.toString());
            UserInfoManager.getInstance().setChannel("v2.3.5");
            UserInfoManager.getInstance().setMobile(data.data.user.mobile);
            mView.setData(data);
        }
    }

    /**
     * When a view is attached, a null file is reported and the upload stops at the early return.
     */
    @Override
    public void uploadPic(File f) {
        if (f == null) {
            if (mView != null) {
                mView.showToast("照片选择错误，请重新选择");
                return;
            }
        }
        try {
            // The image is compressed and scaled into a new file before upload. An exception
            // thrown while compressing or starting the request lands in the catch below and shows
            // a retry message.
            File mF =  FileUtil.compressScaleAndSaveToFile(f);
            mLoader.uploadPic(mF, new BaseLoader.Listener<UploadPicBean>() {
                @Override
                public void onSuccess(UploadPicBean uploadPicBean) {
                    if (mView != null) {
                        // Only a response carrying data.picture counts as success; anything else
                        // shows the server's message.
                        if (uploadPicBean != null && uploadPicBean.data != null && uploadPicBean.data.picture != null) {
                            mView.uploadSuccess(uploadPicBean);
                        } else {
                            mView.showToast(uploadPicBean.message);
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
        } catch (Exception e) {
            e.printStackTrace();
            mView.showToast("图片上传失败，请重新上传");
        }
    }

    @Override
    public void uploadTruck(HashMap<String, String> hashMap) {
        mLoader.updateTruck(hashMap, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (mView != null) {
                    // The server message is shown whatever the outcome. optInt returns 0 when
                    // "code" is absent, so a response without a code is also treated as success.
                    mView.showToast(jsonObject.optString("message"));
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        mView.uploadTruckSuccess();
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
        // The loader is always asked with 1. The caller's type is only passed back through
        // truckTypeRs, so the view can tell which request this answer belongs to.
        mLoader.truckType(1, new BaseLoader.Listener<TypeBean>() {
            @Override
            public void onSuccess(TypeBean typeBean) {
                if (mView != null && typeBean != null) {

                    //构建其他数据

                    List<TypeBean.DataBean.ItemsBean> list = removeDuplicate(typeBean.data.items, 0);
                    // list holds one item per distinct type and list1 one per distinct length,
                    // each sorted by that key. Example: items (A,4), (A,6), (B,4) give types [A,B]
                    // and lengths ["4 米","6 米"].
                    List<TypeBean.DataBean.ItemsBean> list1 = removeDuplicate( typeBean.data.items, 1);

                    String[] types = new String[list.size()];
                    String[] lengths = new String[list1.size()];

                    for(int i = 0; i < list.size(); i++) {
                        types[i] = list.get(i).type;
                    }

                    for(int i = 0; i < list1.size(); i++) {
                        // Each length's string form gets the metre suffix, so a length printed as
                        // 6 becomes "6 米".
                        lengths[i] = list1.get(i).length + " 米";
                    }

                    // Builds a two-level tree in the city selector's models. Each distinct type
                    // becomes a ProvinceModel carrying the id of the first item with that type.
                    // Its CityModels are every item of that type, in list order and not
                    // deduplicated, with the length as the name. In the example above, A maps to
                    // {4,6} and B to {4}.
                    List<ProvinceModel> proSet = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ProvinceModel p = new ProvinceModel();
                        p.name = list.get(i).type;
                        p.id = list.get(i).id;
                        List<CityModel> cityList = new ArrayList<>();
                        // The whole item list is scanned once per type, so the cost is types times
                        // items.
                        for (int j = 0; j < typeBean.data.items.size(); j++) {
                            if (typeBean.data.items.get(j).type.equals(p.name)) {
                                CityModel c = new CityModel();
                                c.id = typeBean.data.items.get(j).id;
                                c.name = String.valueOf(typeBean.data.items.get(j).length);
                                cityList.add(c);
                            }
                        }
                        p.cityList = cityList;
                        proSet.add(p);
                    }

                    mView.truckTypeRs(typeBean, proSet, type);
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

    //去除重复元素
    private ArrayList<TypeBean.DataBean.ItemsBean> removeDuplicate(List<TypeBean.DataBean.ItemsBean> arr, final int type) {
        // The comparator decides what counts as a duplicate: the length's string form when type is
        // 1, otherwise the type. TreeSet keeps the first item added for each key. Because lengths
        // compare as strings, "10" sorts before "9".
        Set<TypeBean.DataBean.ItemsBean> set = new TreeSet<>((o1, o2) -> {
            if (type == 1) {
                return String.valueOf(o1.length).compareTo(String.valueOf(o2.length));
            } else {
                return o1.type.compareTo(o2.type);
            }
        });
        set.addAll(arr);
        // Copying the set gives a list in comparator order, not in the original order.
        return new ArrayList<>(set);
    }

}
