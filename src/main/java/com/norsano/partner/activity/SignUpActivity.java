/*
 * Collects the registration form, checks it field by field in a fixed order, and posts a Register
 * request. On success a popup asks the user to activate the account by email, and the screen
 * closes when that popup reports success. On create, the email, name and referral code prefills
 * are copied from CacheData and then cleared, so each is used once. The campaign field works as a
 * picker: focusing or tapping it opens a selection list, the chosen item's id is kept in
 * campaignId, and a clear button resets both.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.CacheData;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.ConfigurationUtils;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivitySignUpBinding;
import com.norsano.partner.model.Register;
import com.norsano.partner.service.Network;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;

public class SignUpActivity extends BaseActivity<ActivitySignUpBinding> {

    @BindView(R.id.edt_name)
    TextInputEditText edt_name;
    @BindView(R.id.edt_email)
    TextInputEditText edt_email;
    @BindView(R.id.edt_password)
    TextInputEditText edt_password;
    @BindView(R.id.edt_password_confirm)
    TextInputEditText edt_password_confirm;
    @BindView(R.id.edt_phone_number)
    TextInputEditText edt_phone_number;
    @BindView(R.id.edt_referral_code)
    TextInputEditText edt_referral_code;
    @BindView(R.id.edt_campaign)
    TextInputEditText edt_campaign;
    Context context;
    Menu menu;
    /**
     * An empty value means no campaign was chosen, and the request then carries no campaign id.
     */
    String campaignId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The referral row is visible only when Common.show_new_feature_dev is true. A prefilled
        // code is still put into the hidden field and is sent if non-empty.
        Utils.getLayout(edt_referral_code).setVisibility(Common.show_new_feature_dev ? View.VISIBLE : View.GONE);
        edt_email.setText(CacheData.getInstant().getEmailSignUp());
        edt_name.setText(CacheData.getInstant().getFullNameSignUp());
        edt_referral_code.setText(CacheData.getInstant().getReferralCode());
        // Clearing after reading makes the prefill one-shot. A later open starts blank unless a
        // caller sets these values again.
        CacheData.getInstant().setEmailSignUp("");
        CacheData.getInstant().setFullNameSignUp("");
        CacheData.getInstant().setReferralCode("");
        edt_campaign.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only gaining focus opens the picker. The clearFocus inside showPopupCampaign
                // fires this listener with false, so it does nothing.
                if (hasFocus) {
                    showPopupCampaign();
                }
            }
        });

        // Done on the last field submits the form.
        edt_password_confirm.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnSaveClicked();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.fr_campaign)
    void showPopupCampaign() {
        edt_campaign.clearFocus();
        UtilLibs.hideKeyboard(this);
        ConfigurationUtils.showSelect(context, ConfigurationUtils.DataKey.CAMPAIGN, edt_campaign, true, new ConfigurationUtils.OnCheckData() {
            @Override
            public void onResult(Object key, Object objData) {
                // The picker's result is cast to JSONObject, and its "id" becomes campaignId. Any
                // text shown in edt_campaign is left to ConfigurationUtils.showSelect.
                JSONObject objChoice = (JSONObject) objData;
                campaignId = UtilLibs.getStringInJsonObj(objChoice, "id");
                findViewById(R.id.view_clear_campaign).setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Undoes a choice: empties campaignId and the text, restores the arrow icon and hides the
     * clear button again.
     */
    @OnClick(R.id.view_clear_campaign)
    void clearCampaign() {
        campaignId = "";
        edt_campaign.setText("");
        edt_campaign.clearFocus();
        Utils.setEndIcon(edt_campaign, R.drawable.ic_arrow_right);
        findViewById(R.id.view_clear_campaign).setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_sign_up)
    void btnSaveClicked(){
        if (Utils.validate(context,edt_name))
            return;
        if (Utils.validate(context,edt_phone_number))
            return;
        if (Utils.validate(context,edt_email))
            return;
        if(!UtilLibs.validateEmail(edt_email.getText().toString())){
            edt_email.setError(context.getResources().getString(R.string.not_empty));
            UtilLibs.showKeyboard(context,edt_email,true);
            return;
        }
        if (Utils.validate(context,edt_password))
            return;
        if (Utils.validate(context,edt_password_confirm))
            return;
        if(!edt_password.getText().toString().equals(edt_password_confirm.getText().toString())){
            edt_password_confirm.setError("Mật khẩu xác nhận không trùng!");
            UtilLibs.showKeyboard(context,edt_password_confirm,true);
            return;
        }
        Register register  = new Register();
        // The email is used as both the login and the email of the account.
        register.setLogin(edt_email.getText().toString());
        register.setEmail(edt_email.getText().toString());
        register.setFullName(edt_name.getText().toString());
        register.setPassword(edt_password.getText().toString());
        register.setPhone(edt_phone_number.getText().toString());
        // The referral code and campaign are optional and stay unset when empty. The language is
        // fixed to "en" and the role list to ROLE_USER.
        if(!edt_referral_code.getText().toString().isEmpty())
            register.setIntroduceCode(edt_referral_code.getText().toString());
        if(!campaignId.isEmpty())
            register.setCampaignId(campaignId);
        register.setLangKey("en");
        List<String> authorities = new ArrayList<>();
        authorities.add("ROLE_USER");
        register.setAuthorities(authorities);
        Network.call().register(register).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject obj) {
                Utils.showToastPopup(context, "Đăng ký thành công", "Vui lòng truy cập email đăng ký để kích hoạt tài khoản.", new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTaskSuccess, Object data) {
                        // finish() runs only when the dismiss listener reports isTaskSuccess true.
                        if (isTaskSuccess){
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR errorR) {
                // Every failure is passed to Utils.checkError, with no codes handled here.
                Utils.checkError(context,call,errorR);
            }
        });
    }


    @OnClick(R.id.btn_back)
    void btnBackClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
