/*
 * Pairs a presenter that requests receipts for an id with a view that receives them as a list of
 * strings.
 */
package com.belrera.shipper.detail.contract;

import com.galbelio.base.BasePresenter;
import com.galbelio.base.BaseView;

import java.util.List;

public interface ReceiptContract {

    interface Presenter extends BasePresenter {
        void queryTaskReceiptList(int id);
    }

    interface View extends BaseView<Presenter> {
        void taskReceiptListRs(List<String> data);
    }
}
