/*
 * Background service that fetches the first page of in-transit waybills and sends each one's
 * shipping node info through NtoccUtils, with the messages handled on a dedicated HandlerThread.
 * Every start command queues a list request. A non-empty list replaces all pending messages with
 * one upload message per item, spaced 30 seconds apart. Each batch is stamped with a flag held in
 * mUploadFlag, and the upload and resend steps drop any message whose flag no longer matches, so a
 * newer batch cancels older retries.
 */
package com.belrera.shipper.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.galbelio.base.BaseLoader;
import com.belrera.shipper.common.utils.NtoccUtils;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.loader.ManagerLoader;
import com.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NtoccService extends Service {

    private static final String TAG = "NtoccSDK";

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;

    public static final int MSG_WAYBILL_LIST = 1;
    public static final int MSG_WAYBILL_UPLOAD = 2;

    /**
     * Batch stamp in seconds, copied into each message's arg1; it stays zero until the first
     * non-empty list arrives.
     */
    private int mUploadFlag;

    /**
     * Calling this while the service is already running still reaches onStartCommand and triggers
     * another list fetch.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, NtoccService.class));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Handler messages run on this thread's looper, not on the main thread.
        HandlerThread handlerThread = new HandlerThread("NtoccService");
        handlerThread.start();
        mServiceLooper = handlerThread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public void onDestroy() {
        // Quitting ends the loop without processing any messages still queued.
        mServiceLooper.quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message message = mServiceHandler.obtainMessage();
        message.what = MSG_WAYBILL_LIST;
        mServiceHandler.sendMessage(message);
        return super.onStartCommand(intent, flags, startId);
    }

    private final class ServiceHandler extends Handler {

        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WAYBILL_LIST:
                    getWaybillList();
                    break;
                case MSG_WAYBILL_UPLOAD:
                    // obj and arg1 are always set together by uploadWaybillList or reSend, and
                    // arg1 carries the batch flag.
                    TaskWaybillBean.DataBean.ItemsBean bean = (TaskWaybillBean.DataBean.ItemsBean) msg.obj;
                    uploadWaybill(bean, msg.arg1);
                    break;
            }
        }
    }

    /**
     * 发送运单节点数据
     */
    private void uploadWaybill(final TaskWaybillBean.DataBean.ItemsBean data, final int uploadFlag) {
        if (data == null) {
            return;
        }
        // Example: if a batch was stamped 100 and a newer list set the flag to 160, the older
        // batch's queued items stop here.
        if (mUploadFlag != uploadFlag) {
            Logger.i(TAG, "uploadWaybill: cleaned");
            return;
        }
        Logger.i(TAG, "uploadWaybill: " + data.task_id);
        NtoccUtils.callSend(data.toShippingNodeInfo(), new NtoccUtils.ReSendCallback() {
            @Override
            public void reSend(long delay) {
                // Checked again because NtoccUtils may ask for a resend after a newer batch has
                // started.
                if (mUploadFlag != uploadFlag) {
                    Logger.i(TAG, "reUploadWaybill: cleaned");
                    return;
                }
                Message message = mServiceHandler.obtainMessage();
                message.what = MSG_WAYBILL_UPLOAD;
                // After the check above, mUploadFlag equals uploadFlag, so the requeued message
                // stays in the same batch.
                message.arg1 = mUploadFlag;
                message.obj = data;
                mServiceHandler.sendMessageDelayed(message, delay);
            }
        });
    }

    /**
     * 获取运单列表
     */
    private void getWaybillList() {
        ManagerLoader manager = new ManagerLoader();
        Map<String, String> map = new HashMap<>();
        // Only the first page of in-transit tasks is requested, so later pages are never uploaded.
        map.put("curPage", String.valueOf(1));
        map.put("request_task", "0");
        map.put("phase", "in-trans");
        manager.getTaskList(map, new BaseLoader.Listener<TaskWaybillBean>() {
            @Override
            public void onSuccess(TaskWaybillBean taskWaybillBean) {
                if (taskWaybillBean == null || taskWaybillBean.data == null) {
                    return;
                }
                uploadWaybillList(taskWaybillBean.data.items);
            }

            @Override
            public void onFailure(int i) {
                Logger.i(TAG, "getWaybillList Error: " + i);
            }
        });
    }

    /**
     * 批量处理信息
     */
    private void uploadWaybillList(List<TaskWaybillBean.DataBean.ItemsBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        long delay = 0;
        // Dividing by 1000 turns milliseconds into seconds, so the stamp fits in an int and in
        // Message.arg1.
        mUploadFlag = (int) (System.currentTimeMillis() / 1000);
        // Removes every pending message, including older uploads, resends and any queued list
        // request.
        mServiceHandler.removeCallbacksAndMessages(null);
        for (TaskWaybillBean.DataBean.ItemsBean itemsBean : list) {
            Message message = mServiceHandler.obtainMessage();
            message.what = MSG_WAYBILL_UPLOAD;
            message.obj = itemsBean;
            message.arg1 = mUploadFlag;
            mServiceHandler.sendMessageDelayed(message, delay);
            // Example: three items are sent at 0, 30 and 60 seconds.
            delay += 30 * 1000;
        }
    }
}
