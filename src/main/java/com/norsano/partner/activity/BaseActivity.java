package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.viewbinder.LayoutBinder;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;

import java.lang.reflect.ParameterizedType;

/**
 * Base of the app's screens. Sets the content view from the ViewBinding type argument, as
 * BaseViewLayout does, or else from the class's @Layout, then binds ButterKnife.
 */
public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {

    protected T v;
    protected ActionBar actionbar;
    protected Context context;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Every screen stores the width that DialogUtils sizes its dialogs by.
        SharedPreference.setInt(this, Common.Keys.SCREEN_WIDTH, getResources().getDisplayMetrics().widthPixels);
        v = getBinding();
        if (v != null) {
            setContentView(v.getRoot());
        } else {
            Integer layoutId = LayoutBinder.getViewLayout(this);
            if (layoutId != null) {
                setContentView(layoutId);
            }
        }
        unbinder = ButterKnife.bind(this);
    }

    /** Null when the class extends BaseActivity raw, or the binding cannot inflate. */
    @SuppressWarnings("unchecked")
    protected T getBinding() {
        try {
            ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
            return (T) ((Class<?>) type.getActualTypeArguments()[0])
                    .getMethod("inflate", LayoutInflater.class)
                    .invoke(null, getLayoutInflater());
        } catch (Exception ex) {
            DebugLog.logi(ex);
            return null;
        }
    }

    /** Makes the included toolbar the action bar, with the up button and no built-in title. */
    public void setupNavigationView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
