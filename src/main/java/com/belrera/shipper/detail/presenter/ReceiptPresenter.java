/*
 * Loads a task's receipt list through DetailLoader as raw JSON, turns the data.items array into a
 * list of strings and passes it to the view. A nonzero code shows the server message, and a
 * transport failure shows the error code. stop() nulls the view and loader, and callbacks ignore
 * results once the view is gone.
 */
package com.belrera.shipper.detail.presenter;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.detail.contract.ReceiptContract;
import com.belrera.shipper.detail.loader.DetailLoader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ReceiptPresenter implements ReceiptContract.Presenter {
    ReceiptContract.View mView;
    DetailLoader mLoader;

    public ReceiptPresenter(ReceiptContract.View view) {
        mView = view;
        mLoader = new DetailLoader();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        mView = null;
        mLoader = null;
    }

    @Override
    public void queryTaskReceiptList(int taskId) {
        mLoader.queryTaskReceiptList(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                if (mView != null && object != null) {
                    // optInt returns 0 when "code" is absent, so a response without a code is
                    // treated as success.
                    if (object.optInt("code") == 0) {
                        List<String> list = new ArrayList<>();
                        JSONObject data = object.optJSONObject("data");
                        // A missing data object or items array yields an empty list rather than an
                        // error; each element is read with optString, so numbers come back as
                        // their string form.
                        JSONArray items = data != null ? data.optJSONArray("items") : null;
                        for (int i = 0; items != null && i < items.length(); i++) {
                            list.add(items.optString(i));
                        }
                        mView.taskReceiptListRs(list);
                    } else {
                        mView.showToast(object.optString("message"));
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
}
