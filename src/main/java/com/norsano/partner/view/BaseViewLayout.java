/*
 * Base for compound views that inflate their own layout into this FrameLayout. It first tries the
 * view binding class named by the subclass's type argument, then falls back to a layout id from
 * LayoutBinder. It then adds the root as its child and binds ButterKnife views on it.
 */
package com.norsano.partner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import com.nmd.utility.DebugLog;
import com.nmd.utility.viewbinder.LayoutBinder;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseViewLayout<T extends ViewBinding> extends FrameLayout {

    View viewRoot;
    Context context;
    T v;

    protected T getBinding() {
        try {
            // Works only when the concrete class directly extends this with a concrete binding
            // class. Otherwise a cast fails, and the caught exception makes this return null,
            // which sends initRView to the layout-id fallback.
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            Type type = parameterizedType.getActualTypeArguments()[0];

            Class<?> binderClazz = (Class<?>) type;
            Method methodInflater = binderClazz.getMethod("inflate", LayoutInflater.class);

            @SuppressWarnings("unchecked")
            T viewBinding = (T) methodInflater.invoke(null, LayoutInflater.from(context));

            return viewBinding;
        } catch (Exception ex) {
            DebugLog.logi(ex);
            return null;
        }
    }

    public BaseViewLayout(Context context) {
        super(context);
        // context must be set before initRView, since getBinding and the fallback inflate from it.
        this.context = context;
        initRView();
    }

    public BaseViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initRView();
    }

    public BaseViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initRView();
    }

    /**
     * Runs inside the superclass constructor, before subclass field initialisers. Subclasses can
     * read v only after super returns.
     */
    private void initRView() {
        v = getBinding();

        if (v == null) {
            Integer layoutId = null;
            try {
                layoutId = LayoutBinder.getViewLayout(this);
                if (layoutId != null) {
                    // Inflated without a parent, so addView gives the root this FrameLayout's
                    // default params, which match the parent in both directions.
                    viewRoot = LayoutInflater.from(context).inflate(layoutId, null);
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        } else {
            viewRoot = v.getRoot();
        }

        if (viewRoot != null) {
            addView(viewRoot);

            ButterKnife.bind(this, viewRoot);
        }
    }
}
