/*
 * Declares the view and presenter pair for binding an owner company and refreshing user info; the
 * view gets either a plain success callback or a URL to open.
 */
package com.belrera.shipper.me.contract;

import android.content.Context;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;

import java.util.Map;

public interface MeContract {
    interface View extends BaseView<Presenter> {
        void success();
        void openBestsign(String url);
    }

    interface Presenter extends BasePresenter {
        void bindOwnerCompany(Map<Object, Object> params,Context context);
        void updateMeInfo(Context context);
    }
}
