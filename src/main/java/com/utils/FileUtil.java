/*
 * Builds paths for photos and signatures under the app's pictures directory and shrinks images for
 * upload. compressScaleAndSaveToFile decodes at a power-of-two sample size to save memory, lets
 * compressScale do the exact scaling, and writes a JPEG into the cache directory.
 */
package com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    /** 压缩后图片长边的最大像素 */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 80;

    /**
     * 拍照图片的保存路径（应用图片目录下，按时间命名）
     */
    public static String newPhotoFilePath(Context context) {
        // Millisecond precision keeps two photos taken in the same second apart; Locale.US keeps
        // the digits ASCII on any device locale.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(picturesDir(context), name).getAbsolutePath();
    }

    /**
     * 签名图片的保存路径：应用图片目录下的 name.jpg
     */
    public static String newSignatureFilePath(Context context, String name) {
        // The name is fixed per signature, so saving the same name again overwrites the earlier
        // file.
        return new File(picturesDir(context), name + ".jpg").getAbsolutePath();
    }

    private static File picturesDir(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so a folder of the
        // same name in internal storage is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        return dir;
    }

    /**
     * 把图片缩放到长边不超过 MAX_SIDE 并压成 JPEG，存到缓存目录，返回新文件
     */
    public static File compressScaleAndSaveToFile(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode reads the size without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles the sample size while the halved long side stays at least MAX_SIDE: a 5000 px
        // side goes to 2 (2500) and stops before 4 (1250), so the decoded image is never below
        // MAX_SIDE. An unreadable file leaves outWidth at -1, giving sample size 1 and the null
        // check below.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("Cannot decode image " + file);
        }
        Bitmap scaled = compressScale(bitmap);
        // Timestamped name in the application cache directory.
        File out = new File(ContextProvider.getContext().getCacheDir(), "upload_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        }
        return out;
    }

    /**
     * 按比例缩小到长边不超过 MAX_SIDE，已经足够小时原样返回
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        // Both sides scale by the same factor: 2500x1875 gives 1280/2500 = 0.512, so 1280x960;
        // rounding keeps the sizes as close as possible.
        float scale = (float) MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
