package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityChangePasswordBinding;
import com.norsano.partner.model.Password;
import com.norsano.partner.service.Network;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Changes the password of the signed-in account: the current one, the new one and its
 * confirmation, sent to api/account/change_password. The server's answer is shown either way.
 */
public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding> {

    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        ((TextView) findViewById(R.id.toolbar_title)).setText("Đổi mật khẩu");
        setupNavigationView();

        v.btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSaveClicked();
            }
        });
    }

    void btnSaveClicked() {
        if (Utils.validate(context, v.edtCurrentPassword))
            return;
        if (Utils.validate(context, v.edtNewPassword))
            return;
        if (Utils.validate(context, v.edtNewPasswordConfirm))
            return;
        if (!v.edtNewPassword.getText().toString().equals(v.edtNewPasswordConfirm.getText().toString())) {
            v.edtNewPasswordConfirm.setError("Mật khẩu xác nhận không trùng!");
            UtilLibs.showKeyboard(context, v.edtNewPasswordConfirm, true);
            return;
        }

        final String newPassword = v.edtNewPassword.getText().toString();
        DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
        Network.call().changePassword(new Password(v.edtCurrentPassword.getText().toString(), newPassword))
                .enqueue(new JsonCallback<JsonElement>() {
                    @Override
                    public void onSuccess(int code, JSONObject jsonResult) {
                        DialogUtils.dismissCurrentDialog();

                        // The splash screen signs in again with the stored password, so an e-mail
                        // login keeps the new one.
                        if (SharedPreference.get(context, Common.Keys.LOGIN_TYPE, "").isEmpty()) {
                            SharedPreference.set(context, Common.Keys.PASSWORD, newPassword);
                        }

                        String message = UtilLibs.getStringInJsonObj(jsonResult, "message");
                        Utils.showToastPopup(context, message.isEmpty() ? "Đổi mật khẩu thành công" : message, new DialogUtils.OnDialogDismissListener() {
                            @Override
                            public void onTask(boolean isTaskSuccess, Object data) {
                                if (isTaskSuccess) {
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(Call<JsonElement> call, ErrorR error) {
                        DialogUtils.dismissCurrentDialog();
                        Utils.checkError(context, call, error);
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
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
