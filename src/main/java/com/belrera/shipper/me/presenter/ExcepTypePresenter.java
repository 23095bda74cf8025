/*
 * Presents the exception-type list: queryExcepType asks OrderLoader for the types and, when the
 * response is complete, passes the items and an array of their dict_value strings to the view.
 * start, stop and onFailure have empty bodies, so the view gets no callback when the request
 * fails.
 */
package com.belrera.shipper.me.presenter;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.common.bean.ExcepTypeBean;
import com.belrera.shipper.me.contract.ExcepContract;
import com.belrera.shipper.release.loader.OrderLoader;

public class ExcepTypePresenter implements ExcepContract.Presenter {

    ExcepContract.View mView;

    OrderLoader mLoader;
    public ExcepTypePresenter(ExcepContract.View view) {
        mView = view;
        mLoader = new OrderLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void queryExcepType() {
        mLoader.getExceptionType(new BaseLoader.Listener<ExcepTypeBean>() {
            @Override
            public void onSuccess(ExcepTypeBean excepTypeBean) {
                // Any null along this chain skips the view update silently; an empty items list
                // still reaches the view with a zero-length array.
                if (mView!=null&& excepTypeBean!=null&&excepTypeBean.data!=null&&excepTypeBean.data.items!=null){
                    // strings[i] holds the dict_value of items[i], so two items give a two-entry
                    // array in the same order.
                    String[] strings = new String[excepTypeBean.data.items.size()];
                    for (int i = 0; i < excepTypeBean.data.items.size(); i++) {
                        strings[i] = excepTypeBean.data.items.get(i).dict_value;
                    }
                    mView.excepTypeRs(excepTypeBean.data.items,strings);
                }
            }
            @Override
            public void onFailure(int errorCode) {
            }
        });
    }
}
