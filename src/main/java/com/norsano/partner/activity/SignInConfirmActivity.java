/*
 * Completes sign-in for the user name held in CacheData, in one of two modes chosen by whether
 * CacheData holds a non-blank phone verification id. With no id, the field is a password, and
 * confirm sends the user name and password to the backend through signIn with an empty type. With
 * an id, the field is an SMS code: it becomes a PhoneAuthCredential, requestAuthFirebase signs in
 * with FirebaseAuth, and the Firebase uid then goes to signIn as the password with type "phone".
 * The forgot link either opens the password reset screen or re-sends the code, storing the new id
 * and resend token back in CacheData.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.FirebaseDatabase;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.R;
import com.norsano.partner.common.CacheData;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivitySignInConfirmBinding;
import com.norsano.partner.model.Login;
import com.norsano.partner.service.Network;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

public class SignInConfirmActivity extends BaseActivity<ActivitySignInConfirmBinding> {

    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.edt_password)
    CustomMaterialTextView edt_password;
    @BindView(R.id.tv_btn_forgot_password)
    TextView tv_btn_forgot_password;
    Context context;
    /**
     * Used by requestAuthFirebase and set in onCreate, so any credential sign-in has to come after
     * onCreate.
     */
    private FirebaseAuth mAuth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Firebase accepts this setting only before the database instance is first used in the
        // process.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        mAuth = FirebaseAuth.getInstance();
        // The keyboard's Done action submits the same way as tapping confirm. Other actions return
        // false so their default handling still runs.
        edt_password.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    btnConfirmClicked();
                    return true;
                }
                return false;
            }
        });
        // The show/hide toggle is added in both password and code mode.
        edt_password.layout_2.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
        // A verification id that is blank after trim selects password mode, and any other value
        // selects code mode. The hint, button label and link text below all switch on this same
        // test.
        edt_password.setHint(CacheData.getInstant().getVerificationPhoneId().trim().isEmpty() ? "Mật khẩu" : "Mã xác thực");
        btn_confirm.setText(CacheData.getInstant().getVerificationPhoneId().trim().isEmpty() ? "Đăng nhập" : "Xác thực");
        tv_btn_forgot_password.setText(CacheData.getInstant().getVerificationPhoneId().trim().isEmpty() ? "Bạn quên mật khẩu?" : "Gửi lại mã xác thực");

    }

    /**
     * Empties the sign-up prefill values first, because SignUpActivity copies them into its fields
     * when it is created.
     */
    @OnClick(R.id.btn_sign_up)
    void btnSignUpClicked(){
        CacheData.getInstant().setEmailSignUp("");
        CacheData.getInstant().setFullNameSignUp("");
        startActivity(new Intent(context,SignUpActivity.class));
    }

    @OnClick(R.id.btn_confirm)
    void btnConfirmClicked(){
        // A true result from Utils.validate stops here, before any network call.
        if (Utils.validate(context,edt_password.editText))
            return;
        if( CacheData.getInstant().getVerificationPhoneId().trim().isEmpty())
            signIn(CacheData.getInstant().getUserName(),edt_password.getText(),"");
        else {
            // The credential pairs the stored verification id with the typed code, so a resend
            // that replaced the id changes which code is checked.
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(CacheData.getInstant().getVerificationPhoneId(), edt_password.getText());
            requestAuthFirebase(credential);
        }
    }

    @OnClick(R.id.tv_btn_forgot_password)
    void btnForgotPasswordClicked(){
        if( CacheData.getInstant().getVerificationPhoneId().trim().isEmpty()) {
            // The reset screen gets the user name as its email only when the name contains '@'.
            // Otherwise it gets an empty string.
            CacheData.getInstant().setEmailForgot(CacheData.getInstant().getUserName().contains("@")?CacheData.getInstant().getUserName():"");
            startActivity(new Intent(context, ForgotPasswordActivity.class));
        }else {
            PhoneAuthProvider.ForceResendingToken tokenResending = CacheData.getInstant().getTokenResending();
            // With no resend token, only the error popup is shown and no SMS is requested.
            if(tokenResending == null) {
                Utils.showToastPopup(context, getResources().getString(R.string.error_expected), new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTaskSuccess, Object data) {
                    }
                });
                return;
            }
            // The progress dialog opened here is dismissed in each of the three callbacks.
            DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
            // A '+' is put in front of whatever Utils.checkPhoneNumber returns. The request waits
            // 60 seconds, and its callbacks are tied to this activity.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                    "+" + Utils.checkPhoneNumber(CacheData.getInstant().getUserName()),
                    60,
                    TimeUnit.SECONDS,
                    this,
                    new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                        @Override
                        public void onVerificationCompleted(PhoneAuthCredential credential) {
                            DialogUtils.dismissCurrentDialog();
                            requestAuthFirebase(credential);
                        }

                        @Override
                        public void onVerificationFailed(FirebaseException e) {
                            DialogUtils.dismissCurrentDialog();
                            DebugLog.loge(e.getMessage());
                            DebugLog.loge(e);

                            Utils.showToast(context, "Số điện thoại không đúng!");
                        }

                        @Override
                        public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                            DialogUtils.dismissCurrentDialog();
                            // Storing the new id and token means the next confirm checks the newly
                            // sent code, and the next resend uses the new token.
                            CacheData.getInstant().setVerificationPhoneId(verificationId);
                            CacheData.getInstant().setTokenResending(token);
                        }

                    },
                    tokenResending);
        }
    }
    @Override
    public void onBackPressed() {
        btnBackClicked();
    }

    @OnClick(R.id.btn_back)
    void btnBackClicked(){
        // The clear-task flag starts SignInActivity in a fresh task and drops this screen and
        // anything below it. showSplash=NO is passed in the extras.
        Intent intent = new Intent(context, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("showSplash","NO");
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }


    /**
     * On a successful task with a non-null user, the backend login uses the Firebase uid as the
     * password and "phone" as the type. A failed task shows the wrong-code message. A success
     * without a user shows the generic error.
     */
    void requestAuthFirebase(PhoneAuthCredential credential){
        DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        DialogUtils.dismissCurrentDialog();
                        if (task.isSuccessful() && task.getResult() != null) {
                            // Sign in success, log in to the backend with the Firebase user id
                            FirebaseUser user = task.getResult().getUser();
                            if(user != null){
                                signIn(CacheData.getInstant().getUserName(),user.getUid(),"phone");
                            }else{
                                DebugLog.loge("user == null");
                                Utils.showToast(context,getResources().getString(R.string.error_expected));
                            }
                        } else {
                            // Sign in failed, display a message
                            DebugLog.loge("failed");
                            Utils.showToast(context,"Mã xác nhận không chính xác");
                        }
                    }
                });
    }

    /**
     * type is "" for password login and "phone" for Firebase login. That value later picks the 401
     * message.
     */
    void signIn(String email, String password, String type){

        Network.call().login(new Login(context,email,password,type)).enqueue(new JsonCallback<ResponseBody>() {
            @Override
            public void onSuccess(int code, JSONObject obj) {

                // A null body leaves the screen as it is, with no message.
                if (obj != null){
                    // Common.mAccessToken is written before the check, so a blank id_token leaves
                    // it holding that blank value.
                    Common.mAccessToken =  UtilLibs.getStringInJsonObj(obj,"id_token");
                    if(Common.mAccessToken.trim().isEmpty()) {
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                    }
                    else{
                        // For phone login the saved PASSWORD is the Firebase uid, not anything the
                        // user typed.
                        SharedPreference.set(context, Common.Keys.EMAIL, email);
                        SharedPreference.set(context, Common.Keys.PASSWORD, password);
                        SharedPreference.set(context, Common.Keys.LOGIN_TYPE, type);
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }

                }
            }


            @Override
            public void onFailed(Call<ResponseBody> call, ErrorR errorR) {
                // 400 shows the missing-fields message. 401 shows the email/password message for
                // type "" and the login_expected string for phone login. Any other code goes to
                // Utils.checkError.
                if (400 == errorR.getCode()) {
                    Utils.showToast(context,"Bạn phải nhập đủ thông tin!");
                } else if (401 == errorR.getCode()) {
                    if(type.isEmpty())
                        Utils.showToast(context,"Email hoặc mật khẩu không đúng!");
                    else
                        Utils.showToast(context,getResources().getString(R.string.login_expected));
                } else {
                    Utils.checkError(context, call, errorR);
                }
            }
        });

    }


}
