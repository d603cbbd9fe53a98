// Plain stand-in for android-pdf-viewer, which no registry serves, written from the app's calls.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told why the document could not be loaded.
 */
public interface OnErrorListener {
    void onError(Throwable t);
}
