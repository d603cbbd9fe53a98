// Plain stand-in for android-pdf-viewer, which no registry serves, written from the app's calls.
package com.github.barteksc.pdfviewer.listener;

/**
 * Told the page count once the document has been read.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
