/*
 * Runs two synchronous save calls in sequence on a background thread through BgTaskExecutor. The
 * header is saved first, and the mail address only after it succeeds.
 */
package com.belrera.shipper.release.ui;

import com.galbelio.network.task.BgTask;
import com.belrera.shipper.common.bean.ResultBean;
import com.belrera.shipper.common.loader.CommonLoader;

import java.util.Map;

public class InvoiceTitleTask implements BgTask<ResultBean> {

    /**
     * Both maps are kept as passed in, so the caller should not change them after building the
     * task.
     */
    private final Map<String, String> invoiceTitleParam;
    private final Map<String, String> mailParam;

    public InvoiceTitleTask(Map<String, String> invoiceTitleParam, Map<String, String> mailParam) {
        this.invoiceTitleParam = invoiceTitleParam;
        this.mailParam = mailParam;

    }

    @Override
    public ResultBean execute() throws Exception {
        ResultBean result1 = CommonLoader.getInstance().syncAddInvoiceTitle(invoiceTitleParam);
        // the mail address is only saved once the title was saved
        if (result1.isSuccess()) {
            ResultBean result2 = CommonLoader.getInstance().syncAddInvoiceAddress(mailParam);
            return result2;
        }
        // If the header save fails, its result is returned and the caller shows its message. If it
        // succeeds, the caller sees only the address call's result.
        return result1;
    }
}
