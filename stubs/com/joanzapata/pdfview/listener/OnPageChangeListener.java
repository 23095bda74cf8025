// Stand-in for android-pdfview (com.joanzapata.pdfview, not served by Maven Central): told the
// current page (1-based) and the page count.
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
