/*
 * Posts an empty body to the speech-list URL and passes the response, parsed as TtsMsgBean, to the
 * given listener.
 */
package com.belrera.shipper;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.loader.CommonLoader;

class TtsLoader extends CommonLoader {
    public void pullList(BaseLoader.Listener<TtsMsgBean> listener) {
        postValues(ConstantUrl.TTS_LIST_URL(), "", listener, TtsMsgBean.class);
    }
}
