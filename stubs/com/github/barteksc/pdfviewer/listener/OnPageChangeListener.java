// Plain stand-in for android-pdf-viewer, which no registry serves, written from the app's calls.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told the shown page (from 0) and the page count.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
