/*
 * Screen for requesting a password reset by email. onCreate fills the field from the email cached
 * in CacheData and then clears the cache, so the value is used only once. Confirm checks the
 * field, then sends the address through Network.call().forgotPassword without blocking. Success
 * shows a popup; when it is dismissed with a successful result, the screen goes back. Failures go
 * to Utils.checkError.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.viewbinder.Layout;
import com.norsano.partner.R;
import com.norsano.partner.common.CacheData;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

@Layout(R.layout.view_forgot_password)
public class ForgotPasswordActivity extends BaseActivity {

    @BindView(R.id.edt_email_forgot)
    TextInputEditText edt_email_forgot;

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        setupNavigationView();

        // Read before clearing; swapping these two lines would always show an empty field.
        edt_email_forgot.setText(CacheData.getInstant().getEmailForgot());
        CacheData.getInstant().setEmailForgot("");

    }

    @OnClick(R.id.btn_back_forgot)
    void btnBackForgotClicked() {
        onBackPressed();
    }

    @OnClick(R.id.btn_confirm_email)
    void btnConfirmEmailClicked() {
        // A true result from validate means the field did not pass, so no request is sent.
        if (Utils.validate(context, edt_email_forgot)) {
            return;
        }

        Network.call().forgotPassword(edt_email_forgot.getText().toString()).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject object) {
                Utils.showToastPopup(context, "Gửi thông tin thành công", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTaskSuccess, Object object) {
                        // The screen closes only when the popup reports success; otherwise it
                        // stays open.
                        if (isTaskSuccess) {
                            onBackPressed();
                        }
                    }
                });
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                // Network or server failures are left to checkError and the screen stays open.
                Utils.checkError(context, call, error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
