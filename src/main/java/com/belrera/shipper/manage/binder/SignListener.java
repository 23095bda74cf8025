/*
 * Handles the reply to a sign request started by OrderAgentBinderViewHolderClosure, using its
 * holder's button for a Context. On success it dismisses the loading prompt and toasts the reply's
 * message. When code is 0 and data holds a non-empty url, it opens that url in WebPageFragment.
 * Whatever the code, it then posts NotifyTaskEvent(true) with a 2000 delay. On failure it only
 * dismisses the prompt.
 */
package com.belrera.shipper.manage.binder;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.web.WebPageFragment;

import org.json.JSONException;
import org.json.JSONObject;

class SignListener implements BaseLoader.Listener<JSONObject> {
    final OrderAgentBinderViewHolderClosure callback;

    SignListener(OrderAgentBinderViewHolderClosure callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        PromptManager.getIMPL().dismissLoadingDialog(callback.holder.btn.getContext());
        ToastCompat.makeText(callback.holder.btn.getContext(), result.optString("message")).show();
        // The message is toasted before this check, so a non-zero code still shows the server's
        // text but opens no page.
        if (result.optInt("code") == 0) {
            String url = null;
            try {
                // getJSONObject throws when "data" is missing or is not an object, and the catch
                // below handles that.
                JSONObject jsonObject = result.getJSONObject("data");
                if (jsonObject != null && jsonObject.has("url")) {
                    url = jsonObject.optString("url");
                }
            } catch (JSONException e) {
                // After this exception url stays null, so no page opens.
                e.printStackTrace();

                //刷新任务
                EventBus.get().post(new NotifyTaskEvent(true), 2000);
            }

            // A missing url, or one that is an empty string, skips the page.
            if (url != null && !"".equals(url)) {
                WebPageFragment.open(callback.holder.btn.getContext(), url, "");
            }
        }

        //刷新任务
        EventBus.get().post(new NotifyTaskEvent(true), 2000);
    }

    @Override
    public void onFailure(int errorCode) {
        // Only the prompt is dismissed here; no toast is shown and no refresh event is posted.
        PromptManager.getIMPL().dismissLoadingDialog(callback.holder.btn.getContext());
    }
}
