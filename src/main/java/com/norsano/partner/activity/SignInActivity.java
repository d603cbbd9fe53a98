/*
 * Drives the sign-in screen: the user types an e-mail or phone number, or picks Google or
 * Facebook. Each path ends in a backend login call that, when it returns a non-blank id_token,
 * stores the credentials and opens MainActivity. checkType sorts typed input: e-mail goes straight
 * to SignInConfirmActivity, while digits start Firebase phone verification, whose callbacks either
 * sign in at once through requestAuthFirebase or pass the verification id and resend token to the
 * confirm screen via CacheData. Google results arrive through onActivityResult under RC_SIGN_IN
 * and Facebook results through callbackManager, and both feed signIntegration. A 401 on a social
 * login signs that provider out and offers registration with the account's e-mail and name.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthOptions;
import com.google.firebase.auth.PhoneAuthProvider;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;
import com.norsano.partner.common.CacheData;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.ConfigurationUtils;
import com.norsano.partner.common.ConfigurationUtils2;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivitySignInBinding;
import com.norsano.partner.model.Login;
import com.norsano.partner.service.Network;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class SignInActivity extends BaseActivity<ActivitySignInBinding> {
    // Request code for the Google sign-in intent
    private static final int RC_SIGN_IN = 10670;

    /**
     * Set to this at the start of onCreate and used by every callback below; it is null before
     * that.
     */
    Context context;

    @BindView(R.id.edt_email)
    CustomMaterialTextView edt_email_view;
    @BindView(R.id.login_button)
    LoginButton login_button;
    @BindView(R.id.tv_server)
    CustomMaterialTextView tv_server;
    @BindView(R.id.tv_version)
    TextView tv_version;

    /**
     * Created in onCreate; onActivityResult forwards a result to it only when it is non-null.
     */
    CallbackManager callbackManager;
    /**
     * Built from gso in onCreate, before the signOutIntegration call there, and used both for the
     * sign-in intent and for sign-out.
     */
    GoogleSignInClient mGoogleSignInClient;
    GoogleSignInOptions gso;

    /**
     * The inner edit field of edt_email_view; checkType and every click handler read its text.
     */
    TextInputEditText edt_email;

    /**
     * Every result first goes to the Facebook callback manager, which dispatches it to the
     * callback registered in onCreate. Only RC_SIGN_IN results are then read as a Google account
     * and handed to handleGoogleSignInResult.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Facebook result
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Google result
        super.onActivityResult(requestCode, resultCode, data);
        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignInResult(task);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, since nearly every helper call below takes context.
        context = this;

        // checkType and the listeners attached below depend on this assignment.
        edt_email = edt_email_view.editText;

        UtilLibs.genKeyHash(context);

        // Facebook
        login_button.setReadPermissions("email");
        // The manager must exist before registerCallback and before any activity result is
        // forwarded to it.
        callbackManager = CallbackManager.Factory.create();
        login_button.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A granted login fetches the profile first, because the backend call needs the
                // account e-mail.
                checkEmailFb(loginResult.getAccessToken());
            }

            // Cancelling leaves the screen as it is and shows no message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // Only a toast is shown; no state is reset.
                Utils.showToast(context, "Không thể đăng nhập Facebook, vui lòng thử lại sau!");
            }
        });

        // screen
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Stores the display width and height in preferences under the Common keys.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        SharedPreference.setInt(context, Common.Keys.SCREEN_WIDTH, displaymetrics.widthPixels);
        SharedPreference.setInt(context, Common.Keys.SCREEN_HEIGHT, displaymetrics.heightPixels);

        // The server picker is hidden whenever Common.release_publish() is true.
        tv_server.setVisibility(Common.release_publish() ? View.GONE : View.VISIBLE);
        tv_server.setViewActionCallback(new CustomMaterialTextView.ViewActionCallback() {
            @Override
            public void onAction(CustomMaterialTextView view) {
                // Choosing a server clears the cache, saves the new domain, sets it as
                // Network.BaseUrl and resets Network.retrofit to null, the same pair of steps that
                // ends setup below.
                ConfigurationUtils2.showSelect(context, ConfigurationUtils.DataKey.SERVER, tv_server, new ConfigurationUtils2.OnCheckData() {
                    @Override
                    public void onResult(Object val, Object data) {
                        Common.clearCache(context);
                        SharedPreference.set(context, Common.Keys.SERVER_DOMAIN, tv_server.getText().toString());
                        Network.BaseUrl = tv_server.getText().toString();
                        Network.retrofit = null;
                    }
                });
            }

            @Override
            public void onClear(CustomMaterialTextView view) {
            }
        });
        // Release builds force the live domain and hide the version label. Other builds restore
        // the last saved domain, falling back to Common.domain_dev.
        if (Common.release_publish()) {
            tv_version.setVisibility(View.GONE);
            tv_server.setText(Common.domain_live);
        } else {
            tv_version.setVisibility(View.VISIBLE);
            tv_server.setText(SharedPreference.get(this, Common.Keys.SERVER_DOMAIN, Common.domain_dev));
        }

        // Whatever domain the field now shows becomes the base URL, and Network.retrofit is
        // cleared along with it.
        Network.BaseUrl = tv_server.getText().toString();
        Network.retrofit = null;

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();

        // Build a GoogleSignInClient with the options specified by gso.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // If reading the package info fails, the version label is left unchanged and the error is
        // ignored.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;

            tv_version.setText("Version " + version);
        } catch (Exception ignored) {
        }

        // Prefills the last stored account, or an empty string when there is none.
        String account = SharedPreference.get(context, Common.Keys.EMAIL, "");
        edt_email.setText(account);
        // Picks the start icon from checkType: 0 means no icon, 1 an e-mail icon, 2 a phone icon.
        // For a stored phone account a leading 84 is swapped for 0, e.g. 84912345678 becomes
        // 0912345678. Accounts of two characters or fewer are left as they are.
        int check = checkType();
        if (check == 0) {
            Utils.removeStartIcon(edt_email);
        } else if (check == 1) {
            Utils.setStartIcon(edt_email, R.drawable.ic_email_small);
        } else if (check == 2) {
            Utils.setStartIcon(edt_email, R.drawable.ic_phone_small);
            if (account.length() > 2 && account.startsWith("84")) {
                edt_email.setText("0" + account.substring(2));
            }
        }
        // Repeats the same classification after every edit so the icon follows the input; unlike
        // the startup path, it never rewrites the text.
        edt_email.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                int check = checkType();
                if (check == 0) {
                    Utils.removeStartIcon(edt_email);
                } else if (check == 1) {
                    Utils.setStartIcon(edt_email, R.drawable.ic_email_small);
                } else if (check == 2) {
                    Utils.setStartIcon(edt_email, R.drawable.ic_phone_small);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The keyboard's Done action behaves like the sign-in button. Any other action returns
        // false so the default handling still runs.
        edt_email.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnContinueClicked();
                    return true;
                }
                return false;
            }
        });

        // An empty type takes the else branch of signOutIntegration. That branch drops any
        // unexpired Facebook token and the Google session and blanks the stored login type, so
        // each visit starts signed out of both providers.
        signOutIntegration("");
    }

    /**
     * Classifies the trimmed input as 0 for empty or mixed text such as "abc", 1 when it contains
     * '@', and 2 when it is digits only. For example "0912" gives 2, but "+84912" gives 0 because
     * '+' is not a digit. The '@' test runs first, so "a1@b" gives 1.
     */
    int checkType() {
        String val = edt_email.getText().toString().trim();
        if (val.isEmpty()) return 0;
        else if (val.contains("@")) return 1;
        else if (TextUtils.isDigitsOnly(val)) return 2;
        return 0;
    }

    /**
     * getResult throws ApiException on failure, while a null account on success does nothing.
     * Otherwise the account's e-mail, display name and ID token go to the four-argument
     * signIntegration as a "google" login.
     */
    void handleGoogleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            if (acct != null) {
                DebugLog.loge("google email: " + acct.getEmail());
                signIntegration(acct.getEmail(), acct.getDisplayName(), acct.getIdToken(), "google");
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            DebugLog.loge("signInResult:failed code=" + e.getStatusCode());
            DebugLog.loge(e.getMessage());
            // A failure only shows a toast and the screen stays as it is.
            Utils.showToast(context, "Không thể đăng nhập Google, vui lòng thử lại sau!");
        }
    }

    /**
     * Also reached from the keyboard Done action; a true result from Utils.validate ends the call
     * before any classification. E-mail input clears any earlier phone verification id and resend
     * token in CacheData before opening the confirm screen. Phone input shows a progress dialog
     * and starts Firebase verification, and each of the three callbacks dismisses that dialog.
     */
    @OnClick(R.id.btn_sign_in)
    void btnContinueClicked() {
        if (Utils.validate(context, edt_email)) return;

        int check = checkType();
        if (check == 0) {
            Utils.showToast(context, "Email/Số điện thoại không đúng!");
        } else if (check == 1) {
            CacheData.getInstant().setUserName(edt_email.getText().toString().trim());
            CacheData.getInstant().setVerificationPhoneId("");
            CacheData.getInstant().setTokenResending(null);
            startActivity(new Intent(context, SignInConfirmActivity.class));
            finish();
        } else if (check == 2) {
            DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
            // The number goes through Utils.checkPhoneNumber and gets a '+' prefix. The code times
            // out after 60 seconds, and the callbacks are bound to this activity.
            PhoneAuthOptions options =
                    PhoneAuthOptions.newBuilder(FirebaseAuth.getInstance())
                            .setPhoneNumber("+" + Utils.checkPhoneNumber(edt_email.getText().toString().trim()))       // Phone number to verify
                            .setTimeout(60L, TimeUnit.SECONDS) // Timeout and unit
                            .setActivity(this)                 // Activity (for callback binding)
                            .setCallbacks(new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                                @Override
                                public void onVerificationCompleted(@NonNull PhoneAuthCredential credential) {
                                    // This callback will be invoked in two situations:
                                    // 1 - Instant verification. In some cases the phone number can be instantly
                                    //     verified without needing to send or enter a verification code.
                                    // 2 - Auto-retrieval. On some devices Google Play services can automatically
                                    //     detect the incoming verification SMS and perform verification without
                                    //     user action.
                                    DialogUtils.dismissCurrentDialog();
                                    // An automatically verified credential skips the confirm
                                    // screen and signs in directly.
                                    requestAuthFirebase(credential);
                                }

                                @Override
                                public void onVerificationFailed(@NonNull FirebaseException e) {
                                    DialogUtils.dismissCurrentDialog();
                                    // This callback is invoked in an invalid request for verification is made,
                                    // for instance if the the phone number format is not valid.
                                    DebugLog.loge(e.getMessage());
                                    DebugLog.loge(e);

                                    Utils.showToast(context, "Số điện thoại không đúng hoặc vượt quá số lần gửi xác thực!");
                                }

                                @Override
                                public void onCodeSent(@NonNull String verificationId,
                                                       @NonNull PhoneAuthProvider.ForceResendingToken token) {
                                    super.onCodeSent(verificationId, token);
                                    DialogUtils.dismissCurrentDialog();

                                    // The confirm screen reads the user name, verification id and
                                    // resend token from CacheData, so all three are stored before
                                    // it starts and before this activity finishes.
                                    CacheData.getInstant().setUserName(edt_email.getText().toString().trim());
                                    CacheData.getInstant().setVerificationPhoneId(verificationId);
                                    CacheData.getInstant().setTokenResending(token);

                                    startActivity(new Intent(context, SignInConfirmActivity.class));
                                    finish();
                                }
                            })
                            .build();
            PhoneAuthProvider.verifyPhoneNumber(options);
        }
    }

    /**
     * Signs the credential into Firebase. On a non-null user it calls the three-argument
     * signIntegration with the typed phone text, the Firebase uid as the token and "phone" as the
     * type, which leaves the full name empty. A failed task or a missing result shows the generic
     * error toast.
     */
    void requestAuthFirebase(PhoneAuthCredential credential) {
        DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));

        FirebaseAuth firebaseAuth = FirebaseAuth.getInstance();
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        DialogUtils.dismissCurrentDialog();

                        if (task.isSuccessful() && task.getResult() != null) {
                            FirebaseUser user = task.getResult().getUser();
                            if (user != null) {
                                signIntegration(edt_email.getText().toString().trim(), user.getUid(), "phone");
                            } else {
                                DebugLog.loge("user == null");
                                Utils.showToast(context, "Số điện thoại không hợp lệ!");
                            }
                        } else {
                            DebugLog.loge("failed");
                            Utils.showToast(context, getResources().getString(R.string.error_expected));
                        }
                    }
                });
    }

    /**
     * Shorthand that passes an empty full name; the name matters only if a 401 leads to sign-up.
     */
    void signIntegration(String email, String token, String type) {
        signIntegration(email, "", token, type);
    }

    /**
     * Posts a Login built from email, token and type; fullname is not sent and only prefills the
     * sign-up form after a 401. A null JSON response does nothing.
     */
    void signIntegration(String email, String fullname, String token, String type) {
        Network.call().login(new Login(context, email, token, type)).enqueue(new JsonCallback<ResponseBody>() {
            @Override
            public void onSuccess(int code, JSONObject response) {
                if (response != null) {
                    // The id_token from the response is kept in Common.mAccessToken. A blank value
                    // counts as failure, and the user stays on this screen.
                    Common.mAccessToken = UtilLibs.getStringInJsonObj(response, "id_token");

                    if (Common.mAccessToken.trim().isEmpty()) {
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                    } else {
                        // On success the e-mail, the token passed in (such as the Facebook access
                        // token or the Firebase uid) and the type are saved, then MainActivity
                        // replaces this screen.
                        SharedPreference.set(context, Common.Keys.EMAIL, email);
                        SharedPreference.set(context, Common.Keys.PASSWORD, token);
                        SharedPreference.set(context, Common.Keys.LOGIN_TYPE, type);

                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }
                }
            }

            @Override
            public void onFailed(Call<ResponseBody> call, ErrorR error) {
                // 400 and 401 each get their own message; any other error goes to
                // Utils.checkError.
                if (400 == error.getCode()) {
                    Utils.showToast(context, "Bạn phải nhập đủ thông tin!");
                } else if (401 == error.getCode()) {
                    // An empty type gets a plain credentials error. A social type is first signed
                    // out of its provider, then the user is asked whether to register.
                    if (type.isEmpty()) {
                        Utils.showToast(context, "Email hoặc mật khẩu không đúng!");
                    } else {
                        signOutIntegration(type);

                        // Capitalises the first letter for the dialog, e.g. "google" becomes
                        // "Google". The type is non-empty here, so substring(0, 1) stays in range.
                        String social = type.substring(0, 1).toUpperCase() + type.substring(1);

                        DialogUtils.showAlertDialogButtonClicked(context, "", "Thông tin đăng nhập không đúng hoặc không tồn tại email trên hệ thống." + "\n\n" +
                                "Đăng ký sử dụng thông tin " + social + "?", "Đăng ký", "Hủy", new DialogUtils.OnDialogDismissListener() {
                            @Override
                            public void onTask(boolean b, Object data) {
                                // Only a positive click whose data reads "1" opens sign-up,
                                // prefilled through CacheData with the social e-mail and name.
                                // This screen stays open underneath.
                                if (b && String.valueOf(data).equals("1")) {
                                    CacheData.getInstant().setEmailSignUp(email);
                                    CacheData.getInstant().setFullNameSignUp(fullname);
                                    startActivity(new Intent(context, SignUpActivity.class));
                                }
                            }
                        });
                    }
                } else {
                    Utils.checkError(context, call, error);
                }
            }
        });
    }

    /**
     * Resumes an existing social session. An unexpired Facebook token goes through checkEmailFb,
     * and a last signed-in Google account goes straight to signIntegration. Any other type, or no
     * session, does nothing.
     */
    void checkLogin(String type) {
        if (type.equals("facebook")) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && !accessToken.isExpired()) {
                checkEmailFb(accessToken);
            }
        } else if (type.equals("google")) {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(context);
            if (account != null) {
                signIntegration(account.getEmail(), account.getIdToken(), type);
            }
        }
    }

    /**
     * Signs out of one provider by name. Any other string, including empty, checks both: Facebook
     * only when its token is present and unexpired, Google whenever the client exists. Every
     * branch ends by blanking the stored login type.
     */
    void signOutIntegration(String type) {
        if (type.equals("facebook")) {
            AccessToken.setCurrentAccessToken(null);
            if (LoginManager.getInstance() != null) {
                DebugLog.loge("logOut Facebook!");
                LoginManager.getInstance().logOut();
            }
        } else if (type.equals("google")) {
            DebugLog.loge("logOut Google!");
            if (mGoogleSignInClient != null) {
                mGoogleSignInClient.signOut();
            }
        } else {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken != null && !accessToken.isExpired()) {
                AccessToken.setCurrentAccessToken(null);
                if (LoginManager.getInstance() != null) {
                    DebugLog.loge("logOut Facebook!");
                    LoginManager.getInstance().logOut();
                }
            }
            if (mGoogleSignInClient != null) {
                DebugLog.loge("logOut Google!");
                mGoogleSignInClient.signOut();
            }
        }

        SharedPreference.set(context, Common.Keys.LOGIN_TYPE, "");
    }

    @OnClick(R.id.fr_btn_google)
    void btnSignInGoogleClicked() {
        // The result comes back to onActivityResult under RC_SIGN_IN.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }

    @OnClick(R.id.fr_btn_facebook)
    void btnSignInFacebookClicked() {
        // Passes the tap to the Facebook LoginButton, so the callback registered in onCreate
        // receives the outcome.
        login_button.callOnClick();
    }

    @OnClick(R.id.btn_sign_up)
    void btnSignUpClicked() {
        // Clears prefill values that a social 401 may have left in CacheData, so manual sign-up
        // starts empty.
        CacheData.getInstant().setEmailSignUp("");
        CacheData.getInstant().setFullNameSignUp("");
        startActivity(new Intent(context, SignUpActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen.
        finish();
    }

    /**
     * Asks the Graph API for id, name and email with the given token, then signs in as "facebook"
     * with the returned e-mail and name and the same token. The request runs asynchronously, so
     * the answer arrives in onCompleted.
     */
    void checkEmailFb(AccessToken accessToken) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                DebugLog.loge(object);
                // A failed profile request brings no object and no e-mail to sign in with.
                if (object == null) {
                    Utils.showToast(context, getResources().getString(R.string.error_expected));
                    return;
                }

                String email = UtilLibs.getStringInJsonObj(object, "email");
                String fullname = UtilLibs.getStringInJsonObj(object, "name");
                signIntegration(email, fullname, accessToken.getToken(), "facebook");
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @OnClick(R.id.tv_btn_forgot_password)
    void btnForgotPasswordClicked() {
        // Only input containing '@' is passed on as the e-mail to reset; a phone number passes an
        // empty string.
        CacheData.getInstant().setEmailForgot(edt_email.getText().toString().contains("@") ? edt_email.getText().toString() : "");
        startActivity(new Intent(context, ForgotPasswordActivity.class));
    }
}
