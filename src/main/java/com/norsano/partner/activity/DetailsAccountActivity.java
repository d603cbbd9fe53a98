/*
 * Loads the signed-in account once on create into data, which feeds both the read-only rows and
 * the editable name and phone fields through initData. Every save goes through saveAccount,
 * whether it comes from the form or after a phone check. saveAccount builds the update from the
 * loaded id, e-mail and authorities plus the new name and phone, then replaces data with the
 * server's reply. The activation dialog runs in two steps that share verificationId and
 * phoneToActivate: sendCode asks Firebase to text a code, and confirmCode signs in with the
 * resulting credential before saving the number. Both saving buttons return early until data has
 * loaded.
 */
package com.norsano.partner.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityActivePhoneNumberBinding;
import com.norsano.partner.databinding.ActivityDetailsAcountBinding;
import com.norsano.partner.model.UpdateAccount;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.DetailInfoItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The signed-in account (api/account): a read-only summary, the name and phone saved through
 * api/users, the change-password screen, and activation of a phone number by an SMS code.
 */
public class DetailsAccountActivity extends BaseActivity<ActivityDetailsAcountBinding> {

    TextView toolbar_title;

    LinearLayout ln_content;

    TextInputEditText edt_name;

    TextInputEditText edt_phone_number;

    Context context;

    /**
     * The last account object from the server, null until getAccount succeeds; each successful
     * save replaces it with the reply, so later saves reuse the id, e-mail and authorities the
     * server returned.
     */
    JSONObject data;

    /**
     * Set once a code has been sent from the activation dialog; the phone it was sent to is the
     * one saved after the code is confirmed.
     */
    String verificationId = "";

    /**
     * The number the pending code belongs to, set from sendCode's phone when a code is sent or
     * verification completes by itself; confirmCode saves this value, not whatever the dialog
     * field shows at that moment.
     */
    String phoneToActivate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        toolbar_title.setText("Thông tin tài khoản");
        setupNavigationView();

        getData();
    }

    /**
     * Fetches the account asynchronously; only on success are data and the views filled, so after
     * a failure data stays null and both the save and activate buttons do nothing.
     */
    void getData() {
        Network.call().getAccount().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonResult) {
                data = jsonResult;
                initData();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    void initData() {
        // Old rows are removed first so that the reload after each save does not stack a second
        // set under the first.
        ln_content.removeAllViews();
        ln_content.addView(new DetailInfoItemView(context, "Email", "email", data));
        ln_content.addView(new DetailInfoItemView(context, "Họ tên", "fullName", data));
        ln_content.addView(new DetailInfoItemView(context, "Số điện thoại", "phone", data));

        // The form fields are overwritten too, so any unsaved edit in them is lost whenever data
        // is refreshed.
        edt_name.setText(UtilLibs.getStringInJsonObj(data, "fullName"));
        edt_phone_number.setText(UtilLibs.getStringInJsonObj(data, "phone"));
    }

    void btnSaveClicked() {
        // Nothing can be saved before the account has loaded, since the id comes from it.
        if (data == null)
            return;
        // A true result from Utils.validate stops the save; the phone is only checked once the
        // name has passed.
        if (Utils.validate(context, edt_name))
            return;
        if (Utils.validate(context, edt_phone_number))
            return;

        // Both values are trimmed, and no dialog is passed because the form has nothing to close
        // on success.
        saveAccount(edt_name.getText().toString().trim(), edt_phone_number.getText().toString().trim(),
                "Cập nhật thông tin thành công", null);
    }

    /**
     * Sends the account with the given name and phone; the e-mail, id and authorities are the
     * loaded ones. On success the reply becomes data and dialog, if any, is closed.
     */
    void saveAccount(String fullName, String phone, final String successMessage, final Dialog dialog) {
        List<String> authorities = new ArrayList<>();
        // The loaded authorities are copied back as strings so the update sends them unchanged;
        // optString turns any non-string entry into its text form.
        JSONArray array = UtilLibs.getJSONArrayFromJSONObject(data, "authorities");
        for (int i = 0; i < array.length(); i++) {
            authorities.add(array.optString(i));
        }
        UpdateAccount updateAccount = new UpdateAccount(UtilLibs.getStringInJsonObj(data, "id"),
                UtilLibs.getStringInJsonObj(data, "email"), fullName, phone, authorities);

        // The progress dialog is shown before the request and dismissed in both callbacks, on
        // success and on failure alike.
        DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
        Network.call().updateAccount(updateAccount).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject jsonResult) {
                DialogUtils.dismissCurrentDialog();
                // The activation dialog closes only after the save succeeds; on failure it stays
                // open with the code already entered, so the user can press confirm again.
                if (dialog != null) {
                    dialog.dismiss();
                }
                data = jsonResult;
                initData();
                Utils.showToast(context, successMessage);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                DialogUtils.dismissCurrentDialog();
                Utils.checkError(context, call, error);
            }
        });
    }

    void btnChangePasswordClicked() {
        startActivity(new Intent(context, ChangePasswordActivity.class));
    }

    /**
     * Opens the activation dialog: the phone number (the one in the form), then the code sent to
     * it by SMS. A confirmed code saves that number to the account.
     */
    void btnActivePhoneNumberClicked() {
        if (data == null)
            return;

        // Both are cleared on each opening so a code from an earlier dialog cannot be confirmed in
        // a new one; an empty verificationId is what puts btnConfirm in its sending step.
        verificationId = "";
        phoneToActivate = "";

        final ActivityActivePhoneNumberBinding dialogView = ActivityActivePhoneNumberBinding.inflate(getLayoutInflater());
        final Dialog dialog = new MaterialAlertDialogBuilder(context)
                .setTitle("Kích hoạt số điện thoại")
                .setView(dialogView.getRoot())
                .create();

        // Prefilled with the form's current text, which may be an unsaved edit rather than the
        // stored phone.
        dialogView.edtPhoneNumber.setText(edt_phone_number.getText());
        // The code field and retry button stay hidden until onCodeSent reveals them.
        dialogView.frConfirmCode.setVisibility(View.GONE);
        dialogView.btnRetry.setVisibility(View.GONE);

        dialogView.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button does two jobs: while no code has been sent it sends one to the typed
                // number, and afterwards it checks the typed code against verificationId.
                if (verificationId.isEmpty()) {
                    if (Utils.validate(context, dialogView.edtPhoneNumber))
                        return;
                    sendCode(dialogView.edtPhoneNumber.getText().toString().trim(), dialogView, dialog);
                } else {
                    if (Utils.validate(context, dialogView.edtConfirmCode))
                        return;
                    confirmCode(PhoneAuthProvider.getCredential(verificationId, dialogView.edtConfirmCode.getText().toString().trim()), dialog);
                }
            }
        });
        dialogView.btnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry resends to phoneToActivate, the number of the first send; the phone field
                // is disabled by then, so the two cannot differ.
                sendCode(phoneToActivate, dialogView, dialog);
            }
        });
        dialogView.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    void sendCode(final String phone, final ActivityActivePhoneNumberBinding dialogView, final Dialog dialog) {
        // Every verification callback dismisses this progress dialog, except that onCodeSent may
        // be preceded by none if Firebase verifies instantly.
        DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
        PhoneAuthOptions options = PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                .setPhoneNumber("+" + Utils.checkPhoneNumber(phone))
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(this)
                .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    @Override
                    public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                        // Firebase can verify without the user typing a code; the credential then
                        // goes straight to confirmCode, and phoneToActivate must be set first
                        // because the save reads it.
                        DialogUtils.dismissCurrentDialog();
                        phoneToActivate = phone;
                        confirmCode(credential, dialog);
                    }

                    @Override
                    public void onVerificationFailed(@NonNull FirebaseException e) {
                        // The dialog stays on its current step, so the user can correct the number
                        // and press confirm again if no code was sent yet.
                        DialogUtils.dismissCurrentDialog();
                        DebugLog.loge(e);
                        Utils.showToast(context, "Số điện thoại không đúng hoặc vượt quá số lần gửi xác thực!");
                    }

                    @Override
                    public void onCodeSent(@NonNull String id, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                        super.onCodeSent(id, token);
                        DialogUtils.dismissCurrentDialog();
                        // Setting verificationId switches btnConfirm to its code step; a resend
                        // replaces it with the newer id.
                        verificationId = id;
                        phoneToActivate = phone;

                        // The number is fixed once its code is out; to change it, close the dialog and open
                        // it again.
                        dialogView.edtPhoneNumber.setEnabled(false);
                        dialogView.frConfirmCode.setVisibility(View.VISIBLE);
                        dialogView.btnRetry.setVisibility(View.VISIBLE);
                        dialogView.edtConfirmCode.requestFocus();
                    }
                })
                .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    void confirmCode(PhoneAuthCredential credential, final Dialog dialog) {
        DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
        FirebaseAuth.getInstance().signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        DialogUtils.dismissCurrentDialog();
                        // Only a sign-in that finished with a user counts as confirmed; the name
                        // sent is the loaded one rather than the form field, so unsaved name edits
                        // are not saved with the number.
                        if (task.isSuccessful() && task.getResult() != null && task.getResult().getUser() != null) {
                            saveAccount(UtilLibs.getStringInJsonObj(data, "fullName"), phoneToActivate,
                                    "Kích hoạt số điện thoại thành công", dialog);
                        } else {
                            // Every failed sign-in shows this toast, including ones not caused by
                            // a wrong code.
                            Utils.showToast(context, "Mã xác nhận không chính xác");
                        }
                    }
                });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // The action bar can be absent, in which case the default home indicator is left as is.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow acts like the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
