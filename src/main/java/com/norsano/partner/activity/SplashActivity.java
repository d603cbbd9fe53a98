/*
 * Picks the server address for the network layer and then decides where the app starts. An
 * incoming link opens sign-up with its referral code cached. Otherwise a saved email and token
 * trigger a background login, and without them the sign-in screen opens after a three-second
 * pause. The navigating paths start the next activity and finish this one, so Back does not return
 * to the splash.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.CacheData;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewSplashBinding;
import com.norsano.partner.model.Login;
import com.norsano.partner.service.Network;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class SplashActivity extends BaseActivity<ViewSplashBinding> {

    Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        UtilLibs.genKeyHash(this);
        // A release build always uses the live domain; other builds use the domain saved under
        // SERVER_DOMAIN, and the dev domain when none was saved.
        final String domain = Common.release_publish() ? Common.domain_live : SharedPreference.get(context, Common.Keys.SERVER_DOMAIN, Common.domain_dev);
        Network.BaseUrl = domain;
        // Dropped right after BaseUrl is set, so an instance made with an earlier address is not
        // left in place here.
        Network.retrofit = null;
        DebugLog.loge(domain);
        // A deep link carrying a referral code goes straight to sign-up
        try {
            Intent intent = getIntent();
            if (intent.getData() != null) {
                Uri data = intent.getData();
                if (data != null) {
                    String link = data.toString();
                    if (link == null) link = "";
                    if (link.isEmpty()) {
                        return;
                    } else {
                        // Everything after the first "referral_code=" becomes the code. For a link
                        // ending in "?referral_code=AB12", start points at the key and start + 14
                        // lands on "A", giving "AB12". Any parameters that follow would stay
                        // attached to the code.
                        int keyLength = "referral_code=".length();
                        int start = link.indexOf("referral_code=");
                        // A link without the parameter leaves the code empty.
                        CacheData.getInstant().setReferralCode(start < 0 ? "" : link.substring(start + keyLength));
                        startActivity(new Intent(context, SignUpActivity.class));
                        finish();
                        return;
                    }
                }

            }
        } catch (Exception e) {
            DebugLog.loge(e);

        }

        String loginType = SharedPreference.get(context, Common.Keys.LOGIN_TYPE, "");
        String email = SharedPreference.get(context, Common.Keys.EMAIL, "");
        String token = SharedPreference.get(context, Common.Keys.PASSWORD, "");

        // Auto sign-in needs both a saved email and a saved token. If either is empty, the user
        // waits three seconds on the splash and then lands on the sign-in screen.
        if (!email.isEmpty() && !token.isEmpty()) {
            signIn(email, token, loginType);
        } else {
            UtilLibs.delayRun(3000L, new UtilLibs.OnExecuteMethod() {
                @Override
                public void executeMethod() {
                    startActivity(new Intent(context, SignInActivity.class));
                    finish();
                }
            });
        }

    }

    /**
     * Sends the stored values as a Login request. A non-blank id_token becomes the shared access
     * token, and the three values are saved again before MainActivity opens. A blank token or a
     * failed call sends the user to SignInActivity.
     */
    void signIn(final String user, final String pass, final String type) {
        Network.call().login(new Login(context, user, pass, type)).enqueue(new JsonCallback<ResponseBody>() {
            @Override
            public void onSuccess(int status, JSONObject objects) {
                if (objects != null) {
                    Common.mAccessToken = UtilLibs.getStringInJsonObj(objects, "id_token");
                    // trim() makes a whitespace-only token count as missing, the same as an absent
                    // id_token.
                    if (Common.mAccessToken.trim().isEmpty()) {
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                        startActivity(new Intent(context, SignInActivity.class));
                        finish();
                    } else {
                        SharedPreference.set(context, Common.Keys.EMAIL, user);
                        SharedPreference.set(context, Common.Keys.PASSWORD, pass);
                        SharedPreference.set(context, Common.Keys.LOGIN_TYPE, type);

                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }

                }
            }

            @Override
            public void onFailed(Call<ResponseBody> call, ErrorR error) {
                startActivity(new Intent(context, SignInActivity.class));
                finish();
            }
        });
    }

}
