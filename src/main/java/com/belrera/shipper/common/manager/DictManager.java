/*
 * Caches dictionary item lists by key, filled either by loadAll, which requests three keys up
 * front, or on demand when getDictList misses. Both paths merge every entry a response carries
 * into one shared map, so one request can satisfy later lookups for other keys. findByValue only
 * searches what is already cached and never triggers a request.
 */
package com.belrera.shipper.common.manager;

import com.bean.DictBean;
import com.bean.DictItem;
import com.galbelio.base.BaseLoader;
import com.belrera.shipper.common.loader.CommonLoader;

import java.util.HashMap;
import java.util.List;

public class DictManager {
    private static DictManager sInstance;
    /**
     * Maps a dictionary key to its item list; entries are only added or replaced and never
     * removed.
     */
    public HashMap<String, List<DictItem>> mCacheMap = new HashMap<>();

    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized DictManager getInstance() {
        if (sInstance == null) {
            sInstance = new DictManager();
        }
        return sInstance;
    }

    /**
     * 预加载字典
     */
    public void loadAll() {
        CommonLoader.getInstance()
                .dict("energyType,vehicleType,vehiclePlateColor", new BaseLoader.Listener<DictBean>() {
                    @Override
                    public void onSuccess(DictBean dictBean) {
                        if (dictBean != null) {
                            // A failed preload is ignored; missing keys are requested again later
                            // through getDictList.
                            mCacheMap.putAll(dictBean.data);
                        }
                    }

                    @Override
                    public void onFailure(int code) {

                    }
                });

    }

    public void getDictList(final String key, final BaseLoader.Listener<List<DictItem>> listener) {
        if (mCacheMap != null && mCacheMap.containsKey(key)) {
            // A cache hit calls the listener synchronously, before getDictList returns.
            listener.onSuccess(mCacheMap.get(key));
        } else {
            CommonLoader.getInstance()
                    .dict(key, new BaseLoader.Listener<DictBean>() {
                        @Override
                        public void onSuccess(DictBean dictBean) {
                            if (dictBean != null) {
                                mCacheMap.putAll(dictBean.data);
                            }
                            // The response may not contain the requested key; in that case the
                            // listener receives onFailure(-1) rather than an empty list.
                            if (mCacheMap != null && mCacheMap.containsKey(key)) {
                                listener.onSuccess(mCacheMap.get(key));
                            } else {
                                listener.onFailure(-1);
                            }
                        }

                        @Override
                        public void onFailure(int code) {
                            listener.onFailure(code);
                        }
                    });

        }
    }

    /**
     * Returns null when the key has not been cached yet, so callers should load it first, for
     * example with getDictList.
     */
    public DictItem findByValue(String dictKey, String mainValue) {
        if (mCacheMap == null){
            return null;
        }

        List<DictItem> dictItems = mCacheMap.get(dictKey);
        if (dictItems == null) {
            return null;
        }

        // Linear scan that returns the first item whose value equals mainValue.
        for (DictItem dictItem : dictItems) {
            if (dictItem.value.equals(mainValue)) {
                return dictItem;
            }
        }
        return null;
    }

}
