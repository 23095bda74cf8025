/*
 * Hosts a signature pad and turns a finished signature into a signed task. The clear button wipes
 * the pad. The complete button runs a chain: it writes the drawn bitmap as a JPEG file, uploads
 * that file, then sends the returned picture id together with the task id to the sign request. A
 * reply with code 0 posts FinishSignEvent on the event bus. The photo field carries the saved file
 * from addSignatureToGallery to the upload, and id keeps its default of 0 unless setTaskId is
 * called before completing.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.event.EventBus;
import com.galbelio.base.BaseLoader;
import com.galbelio.widgets.ToastCompat;
import com.belrera.shipper.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;
import com.belrera.shipper.common.bean.UploadPicBean;
import com.belrera.shipper.common.event.FinishSignEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.sign.SignatureView;
import com.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

public class SignatureLayout extends BaseRelativeLayout {

    @BindView(R.id.write_view)
    SignatureView mWriteView;
    /**
     * Holds the file written by the latest addSignatureToGallery call and is replaced on each
     * completion; it is assigned before the write, so it can name a file that failed to save.
     */
    File photo;
    /**
     * Task id sent with the sign request.
     */
    private int id;

    public SignatureLayout(Context context) {
        super(context);
    }

    public SignatureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignatureLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_signature;
    }

    @Override
    protected void initView() {
        mWriteView.setMaxWidth(12f);
        mWriteView.setMinWidth(8f);
        mWriteView.setPenColorRes(R.color.c_1a2027);
    }

    @OnClick({R.id.clear_btn, R.id.complete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_btn:
                mWriteView.clear();
                break;
            case R.id.complete_btn:
                // 完成签名并保存
                if (addSignatureToGallery(FileUtil.compressScale(mWriteView.getSignatureBitmap()))) {
                    CommonLoader.getInstance().uploadPic(photo, new BaseLoader.Listener<UploadPicBean>() {
                        @Override
                        public void onSuccess(UploadPicBean bean) {
                            // A response code of 0 counts as a successful upload, and the server's
                            // picture id is forwarded to the sign call.
                            if (null!=bean&&bean.code==0){
                                CommonLoader.getInstance().sign(id, bean.data.picture.id, new BaseLoader.Listener<JSONObject>() {
                                    @Override
                                    public void onSuccess(JSONObject object) {
                                        // The server message is shown whatever the code; only code
                                        // 0 finishes signing.
                                        ToastCompat.makeText(getContext(),object.optString("message"))
                                        .show();
                                        if (object.optInt("code")==0){
                                            EventBus.get().post(new FinishSignEvent());
                                        }
                                    }

                                    @Override
                                    public void onFailure(int code) {

                                    }
                                });
                            }else if (null!=bean){
                                // A non-zero upload code shows the server's message, while a null
                                // bean shows nothing.
                                ToastCompat.makeText(getContext(),bean.message)
                                        .show();
                            }
                        }

                        @Override
                        public void onFailure(int code) {

                        }
                    });
                } else {
                    ToastCompat.makeText(getContext(), "保存失败，请重新签名~")
                            .show();
                }
                break;
        }
    }

    /**
     * 重写Bitmap转jpg
     * 直接把ARGB_8888的Bitmap按Bitmap.CompressFormat.JPEG保存会导致jpg背景为黑色，
     * 这里先绘制白色背景再压缩
     *
     * @param bitmap 原图bitmap
     * @param file   保存的文件
     */
    public void saveBitmapToJPG(Bitmap bitmap, File file) throws IOException {
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(file);
        // JPEG at quality 80, drawn from the white-backed copy rather than the original bitmap.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
    }


    public boolean addSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // The current time in milliseconds is part of the file name, so each completion writes
            // a new file instead of overwriting an earlier one.
            String filePath = FileUtil.newSignatureFilePath(getContext(), "signature" + System.currentTimeMillis());

            photo = new File(filePath);
            saveBitmapToJPG(signature, photo);
            // The media scanner broadcast makes the saved file visible to gallery apps.
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photo);
            mediaScanIntent.setData(contentUri);
            getContext().sendBroadcast(mediaScanIntent);
            result = true;
        } catch (IOException iox) {
            iox.printStackTrace();
        }
        return result;
    }

    public void setTaskId(int id) {
        this.id = id;
    }
}
