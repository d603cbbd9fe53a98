// Plain stand-in for android-pdf-viewer, which no registry serves, written from the app's calls.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told the page count once the document is first drawn.
 */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
