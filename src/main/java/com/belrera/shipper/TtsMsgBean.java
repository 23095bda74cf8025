/*
 * Response shape for the speech-list pull: data.items holds the entries, and TTSManager reads only
 * each entry's msg.
 */
package com.belrera.shipper;

import com.bean.Entity;

import java.io.Serializable;
import java.util.List;

class TtsMsgBean extends Entity implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        public List<ItemsBean> items;

        public static class ItemsBean implements Serializable {

            public String msg;
            public String read;
            public String title;
        }
    }
}
