package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.nmd.utility.DebugLog;
import com.norsano.partner.R;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityPolicyBinding;

/**
 * Shows the partner policy, the PDF that ships with the app as the asset policy.pdf. The loading
 * cover (progressBar) stays over the document until it has loaded or failed.
 */
public class PolicyActivity extends BaseActivity<ActivityPolicyBinding> {

    TextView toolbar_title;

    FrameLayout progressBar;

    PDFView pdfView;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        toolbar_title.setText("Chính sách");
        setupNavigationView();

        progressBar.setVisibility(View.VISIBLE);
        pdfView.fromAsset("policy.pdf")
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        progressBar.setVisibility(View.GONE);
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        DebugLog.loge(t);
                        progressBar.setVisibility(View.GONE);
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                    }
                })
                .load();
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
