/*
 * Request body that reads an image file only when written. It scales the image down by a power of
 * two until its longer side is at most 1280 pixels, then writes it as JPEG at quality 80.
 */
package com.galbelio.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * 上传前把图片缩小并压缩成JPEG
 */
public class SmallerImageFile extends RequestBody {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private final String mFilePath;

    public SmallerImageFile(String filePath) {
        mFilePath = filePath;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/jpeg");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFilePath, options);
        options.inSampleSize = 1;
        // e.g. for 4000x3000: 4000/1 and 4000/2 are above 1280, 4000/4 = 1000 is not, so
        // inSampleSize ends at 4. Unreadable bounds are 0 and leave it at 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(mFilePath, options);
        // A file that cannot be decoded fails the write with an IOException.
        if (bitmap == null) {
            throw new IOException("not an image: " + mFilePath);
        }
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, sink.outputStream());
        bitmap.recycle();
    }
}
