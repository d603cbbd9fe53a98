// Plain stand-in for android-pdf-viewer, which no registry serves, written from the app's calls.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a PDF document plainly: it reads the bytes, counts the page objects, and draws
 * "Page 1 / N" on white. It does not render page content.
 */
public class PDFView extends View {
    private static final String TAG = "PDFView";
    /** A page object; the lookahead leaves out the "/Pages" tree nodes. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] document;
    private int pageCount;
    private int currentPage;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
    }

    public Configurator fromAsset(final String assetName) {
        return new Configurator(new Source() {
            @Override
            public InputStream open() throws IOException {
                return getContext().getAssets().open(assetName);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.WHITE);
        if (document == null || pageCount == 0) return;
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        canvas.drawText("Page " + (currentPage + 1) + " / " + pageCount, getWidth() / 2f, getHeight() / 2f, paint);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /**
     * Collects the listeners; load() reads the document at once and reports to them on the main
     * thread.
     */
    public class Configurator {
        private final Source source;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onErrorListener = listener;
            return this;
        }

        /**
         * A document that cannot be read or does not start with "%PDF-" goes to the error
         * listener (or the log when there is none) and leaves the view as it was.
         */
        public void load() {
            byte[] bytes = null;
            Throwable error = null;
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
                bytes = out.toByteArray();
                if (!new String(bytes, 0, Math.min(5, bytes.length), StandardCharsets.ISO_8859_1).equals("%PDF-")) {
                    throw new IOException("Not a PDF document");
                }
            } catch (Throwable t) {
                error = t;
            }
            final byte[] loaded = bytes;
            final Throwable failure = error;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (failure != null) {
                        if (onErrorListener != null) onErrorListener.onError(failure);
                        else Log.e(TAG, "load pdf error", failure);
                        return;
                    }
                    int pages = 0;
                    Matcher m = PAGE.matcher(new String(loaded, StandardCharsets.ISO_8859_1));
                    while (m.find()) pages++;
                    document = loaded;
                    pageCount = pages;
                    currentPage = 0;
                    invalidate();
                    if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pages);
                }
            });
        }
    }
}
