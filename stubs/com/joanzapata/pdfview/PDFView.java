// Stand-in for android-pdfview (com.joanzapata.pdfview, not served by Maven Central; the library
// renders with a native engine): a plain view that renders nothing. load() opens the asset, counts
// its "/Type /Page" objects (also inside Flate-compressed streams, where PDF 1.5 files keep their
// objects) and then, on the main thread, tells the OnPageChangeListener the
// default page (1-based, kept within the document) and that count. An asset that can't be opened
// is logged and reported to nobody.
package com.joanzapata.pdfview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PDFView extends SurfaceView {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");
    private static final Pattern STREAM = Pattern.compile("(?<!end)stream\\r?\\n");
    private static final int MAX_INFLATED = 1 << 20;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage = 1;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        public void load() {
            final int pageCount;
            try (InputStream in = getContext().getAssets().open(assetName)) {
                pageCount = countPages(in);
            } catch (IOException e) {
                Log.w(TAG, "cannot open asset " + assetName, e);
                return;
            }
            final OnPageChangeListener listener = onPageChangeListener;
            final int page = Math.max(Math.min(defaultPage, pageCount), pageCount > 0 ? 1 : 0);
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.onPageChanged(page, pageCount));
            }
        }
    }

    private static int countPages(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        byte[] pdf = bytes.toByteArray();
        String raw = new String(pdf, StandardCharsets.ISO_8859_1);
        StringBuilder text = new StringBuilder(raw);
        Matcher stream = STREAM.matcher(raw);
        for (int from = 0; stream.find(from); ) {
            int end = raw.indexOf("endstream", stream.end());
            if (end < 0) {
                break;
            }
            text.append('\n').append(inflate(pdf, stream.end(), end - stream.end()));
            from = end + "endstream".length();
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            pages++;
        }
        if (pages == 0) {
            // page objects packed in compressed streams: fall back to the largest page-tree /Count
            for (Matcher m = COUNT.matcher(text); m.find(); ) {
                if (m.group(1).length() < 7) {
                    pages = Math.max(pages, Integer.parseInt(m.group(1)));
                }
            }
        }
        return pages;
    }

    /** The Flate-decoded text of a stream, or "" when it isn't Flate data. */
    private static String inflate(byte[] data, int offset, int length) {
        Inflater inflater = new Inflater();
        inflater.setInput(data, offset, length);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished() && out.size() < MAX_INFLATED) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            return "";
        } finally {
            inflater.end();
        }
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
