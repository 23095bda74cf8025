/*
 * Asks the server for the latest app version through CommonLoader and, when the answer is newer
 * than the literal "v2.3.5", shows an update dialog whose confirm button opens the returned URL in
 * a viewer activity. The asynchronous success callback parses the JSON reply and feeds its version
 * string to compareVersionNames, which does a numeric, segment-by-segment comparison. Nothing is
 * returned to the caller, and failures end silently.
 */
package com.belrera.shipper.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galbelio.base.BaseLoader;
import com.galbelio.manager.PromptManager;
import com.belrera.shipper.common.loader.CommonLoader;

import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionUtils {




    /**
     * 校对app版本
     */
    public static void checkAppVersion(final Context context){
        CommonLoader.getInstance().getAppVersion(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {

                try {
                    if(jsonObject!=null){
                        // Only a reply whose code is 0 goes on; a missing key makes the org.json
                        // getter throw JSONException, which the catch below absorbs.
                        int code = jsonObject.getInt("code");
                        if(code==0){
                            JSONObject data = jsonObject.getJSONObject("data");
                            if(data!=null){
                                final String version = data.getString("version");
                                final String url = data.getString("url");
                                final int focus = data.getInt("focus");

                                if(version!=null){
                                    // Only a strictly greater server version shows the dialog,
                                    // e.g. "v2.4" gives 1, while "v2.3.5" gives 0 and is skipped.
                                    int i = compareVersionNames(version,"v2.3.5");

                                    if(i>0){
                                        // With focus equal to 1 the second button label is passed
                                        // as an empty string instead of 下次再说.
                                        PromptManager.getIMPL().showCommonDialog(context, "版本更新", "您有新的版本需要更新\n版本：" + version, "立即更新", focus==1?"":"下次再说", new PromptManager.CommonDialogCallback() {
                                            @Override
                                            public void onOkClick() {
                                                if(url!=null){
                                                    Uri uri = Uri.parse(url);
                                                    Intent intent  = new Intent(Intent.ACTION_VIEW, uri);
                                                    context.startActivity(intent);
                                                }
                                            }

                                            @Override
                                            public void onNoClick() {

                                            }
                                        });
                                    }
                                }




                            }
                        }
                    }

                }catch (JSONException e){
                    // Parse errors are only printed, so no dialog appears.
                    e.printStackTrace();
                }

            }

            // Request failures are ignored whatever the code.
            @Override
            public void onFailure(int i) {

            }
        });
    }




    /**
     * 功能描述：比较两个版本的大小
     *
     * @return result=1 versionName1版本大 => 0 相同 => -1 versionName2大
     */
    public static int compareVersionNames(String versionName1, String versionName2) {
        // Stays 0 until a differing segment or a length difference decides it.
        int result = 0;

        // 将两个版本号去除"v"和"V"
        String name1 = versionName1.replaceAll("v", "");
        // Every "v" is removed wherever it appears, not only a leading one.
        String name2 = versionName2.replaceAll("v", "");

        name1 = name1.replaceAll("V", "");
        name2 = name2.replaceAll("V", "");

        // 将两个版本号用.分割开来，存入数组中
        String[] name1Array = name1.split("\\.");
        String[] name2Array = name2.split("\\.");

        // 确定小的版本号的长度
        int n = Math.min(name1Array.length, name2Array.length);

        int n1, n2;
        for (int i = 0; i < n; i++) {
            // A non-numeric segment makes Integer.valueOf throw NumberFormatException, which
            // JSONException handlers do not catch.
            n1 = Integer.valueOf(name1Array[i]);
            n2 = Integer.valueOf(name2Array[i]);
            if (n1 < n2) {
                result = -1;
                break;
            } else if (n1 > n2) {
                result = 1;
                break;
            }
        }
        // With an equal common prefix the longer name wins, so "2.3.0" against "2.3" gives 1.
        if (result == 0 && name1Array.length != name2Array.length) {
            result = name1Array.length > name2Array.length ? 1 : -1;
        }

        return result;
    }
}
