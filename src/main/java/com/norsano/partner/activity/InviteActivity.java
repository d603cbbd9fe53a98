/*
 * Screen where the user submits a referral code or phone number through
 * Network.call().introduceCode. onCreate sets the toolbar title and the back-arrow icon. Confirm
 * checks the field and then sends it without blocking. A 200 status shows the response's message.
 * Any other status that reaches onSuccess, and any failed call, goes to Utils.checkError. The
 * screen stays open in every case. The menu inflates the report menu with its settings and filter
 * items hidden.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityInviteBinding;
import com.norsano.partner.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

public class InviteActivity extends BaseActivity<ActivityInviteBinding> {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.edt_referral_code)
    TextInputEditText edt_referral_code;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        toolbar_title.setText("Số điện thoại người giới thiệu");

        setupNavigationView();
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmClicked() {
        // A true result from validate means the field did not pass, so nothing is sent.
        if (Utils.validate(context, edt_referral_code)) {
            return;
        }

        Network.call().introduceCode(edt_referral_code.getText().toString()).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                // Status is checked here because onSuccess can also be called with codes other
                // than 200.
                if (statusCode == 200) {
                    Utils.showToast(context, UtilLibs.getStringInJsonObj(object, "message"));
                }else {
                    // For a non-200 status in onSuccess the whole response JSON is passed to
                    // checkError as text.
                    Utils.checkError(context, object.toString());
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
                // Call-level failures go through the checkError variant that takes the call and
                // error object.
                Utils.checkError(context, call, errorR);
            }
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();

        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        // Hides the settings and filter items, so only the home arrow is visible on this screen.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_filter).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_filter) {
            // Logs an empty string and consumes the event without doing anything else.
            DebugLog.loge("");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
