/*
 * Drives the sign-in screen under Robolectric through each way in and asserts which screen opens
 * next and what gets stored. Each test builds the screen with signInScreen and then uses the
 * static helpers type, click, opened, shows and answer to edit fields, tap views, wait for the
 * next started activity or a visible text, and tap dialog buttons. click and answer drain the main
 * looper after each tap, so work the tap posted has run before the next assertion. The helpers are
 * package-visible statics that the sign-up and start-up tests reuse, and stored reads back the
 * shared preferences the screens write.
 */
package com.norsano.partner.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.PhoneAuthProvider;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.ForgotPasswordActivity;
import com.norsano.partner.activity.MainActivity;
import com.norsano.partner.activity.SignUpActivity;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.ConfigurationUtils;
import com.norsano.partner.service.Network;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The sign-in screen's ways in: e-mail, phone, Google, Facebook, the server picker, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Runs any tasks a test left posted on the main looper inside that test instead of leaving
     * them pending.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void emailAndPasswordOpenHomeAndStoreLogin() throws Exception {
        Activity signIn = signInScreen();
        type(signIn, R.id.edt_email, AppRun.DEMO_EMAIL);
        click(signIn, R.id.btn_sign_in);
        // An e-mail does not go straight to home: it opens a confirm screen, recognised here by
        // its forgot-password link text, where the password is entered.
        Activity confirm = opened(signIn);
        assertTrue(AppRun.texts(confirm).contains("Bạn quên mật khẩu?"));
        type(confirm, R.id.edt_password, AppRun.DEMO_PASSWORD);
        click(confirm, R.id.btn_confirm);
        assertEquals(MainActivity.class, opened(confirm).getClass());
        // A successful sign-in keeps both the e-mail and the password in shared preferences under
        // the Common.Keys entries.
        assertEquals(AppRun.DEMO_EMAIL, stored(Common.Keys.EMAIL));
        assertEquals(AppRun.DEMO_PASSWORD, stored(Common.Keys.PASSWORD));
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        Activity signIn = signInScreen();
        // Tapping sign-in with an empty e-mail sets an error on the field itself instead of
        // navigating, and field reads that error from the inner EditText.
        click(signIn, R.id.btn_sign_in);
        assertEquals("Không được để trống", field(signIn, R.id.edt_email).getError().toString());
        type(signIn, R.id.edt_email, AppRun.DEMO_EMAIL);
        click(signIn, R.id.btn_sign_in);
        Activity confirm = opened(signIn);
        // The confirm screen applies the same empty check to the password.
        click(confirm, R.id.btn_confirm);
        assertEquals("Không được để trống", field(confirm, R.id.edt_password).getError().toString());
        type(confirm, R.id.edt_password, "wrong-password");
        click(confirm, R.id.btn_confirm);
        assertTrue(shows(confirm, "Email hoặc mật khẩu không đúng!"));
        // A wrong password only shows a message; a null peekNextStartedActivity proves the confirm
        // screen started nothing.
        assertNull(shadowOf(confirm).peekNextStartedActivity());
    }

    @Test
    public void phoneCodeOpensHomeForThePhonesAccount() throws Exception {
        Activity confirm = codeStep();
        assertTrue(AppRun.texts(confirm).contains("Gửi lại mã xác thực"));
        // The code is read back from the log entry that phone authentication writes, so the test
        // never hard-codes it.
        type(confirm, R.id.edt_password, lastCode());
        click(confirm, R.id.btn_confirm);
        assertEquals(MainActivity.class, opened(confirm).getClass());
        // The stored login type tells the phone path apart from the e-mail and google paths.
        assertEquals("phone", stored(Common.Keys.LOGIN_TYPE));
    }

    @Test
    public void wrongCodeIsRefusedAndResentCodeConfirms() throws Exception {
        Activity confirm = codeStep();
        String first = lastCode();
        // Picks a six-digit code that surely differs from the real one: if the sent code happens
        // to be 000000, 111111 is typed instead.
        type(confirm, R.id.edt_password, first.equals("000000") ? "111111" : "000000");
        click(confirm, R.id.btn_confirm);
        assertTrue(shows(confirm, "Mã xác nhận không chính xác"));
        // On the code step the forgot-password link resends the code instead of opening the reset
        // screen.
        click(confirm, R.id.tv_btn_forgot_password);
        // The resend is done once a second log entry exists and the latest dialog has closed;
        // lastCode then reads the second code, so home opening proves the resent code is accepted.
        assertTrue(AppRun.waitFor(() -> codes().size() == 2 && !ShadowDialog.getLatestDialog().isShowing()));
        type(confirm, R.id.edt_password, lastCode());
        click(confirm, R.id.btn_confirm);
        assertEquals(MainActivity.class, opened(confirm).getClass());
    }

    @Test
    public void googleAccountWithAPartnerOpensHome() throws Exception {
        Activity signIn = signInScreen();
        click(signIn, R.id.fr_btn_google);
        // The Google button starts an account picker for result, and receiveResult answers it
        // directly with only the account e-mail in the extra.
        Intent picker = shadowOf(signIn).getNextStartedActivity();
        shadowOf(signIn).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, AppRun.DEMO_EMAIL));
        assertEquals(MainActivity.class, opened(signIn).getClass());
        assertEquals("google", stored(Common.Keys.LOGIN_TYPE));
    }

    @Test
    public void facebookAccountWithoutAPartnerOffersPrefilledSignUp() throws Exception {
        Activity signIn = signInScreen();
        // The Facebook button goes through LoginManager.logIn, which starts an ACTION_LOGIN intent
        // for result; without EXTRA_ID in the answer, LoginManager would report a cancel instead
        // of a success.
        click(signIn, R.id.fr_btn_facebook);
        Intent login = shadowOf(signIn).getNextStartedActivity();
        assertEquals(LoginManager.ACTION_LOGIN, login.getAction());
        shadowOf(signIn).receiveResult(login, Activity.RESULT_OK, new Intent()
                .putExtra(LoginManager.EXTRA_ID, "fb-1001")
                .putExtra(LoginManager.EXTRA_EMAIL, "hoa.fb@norsano.example")
                .putExtra(LoginManager.EXTRA_NAME, "Trần Thị Hoa"));
        // An account with no matching partner gets a dialog offering sign-up instead of home.
        assertTrue(shows(signIn, "Đăng ký sử dụng thông tin Facebook?"));
        answer(DialogInterface.BUTTON_POSITIVE);
        Activity signUp = opened(signIn);
        assertEquals(SignUpActivity.class, signUp.getClass());
        // The sign-up form is prefilled from the e-mail and name extras of the Facebook result.
        assertEquals("hoa.fb@norsano.example", field(signUp, R.id.edt_email).getText().toString());
        assertEquals("Trần Thị Hoa", field(signUp, R.id.edt_name).getText().toString());
    }

    @Test
    public void serverPickerSwitchesStoresAndClearsCachedLists() throws Exception {
        Activity signIn = signInScreen();
        CustomMaterialTextView server = signIn.findViewById(R.id.tv_server);
        assertTrue(server.isShown());
        // With nothing stored, the picker is visible and shows the dev domain.
        assertEquals(Common.domain_dev, server.getText());
        // A list cached from the server in use, as the campaign picker leaves it.
        ConfigurationUtils.listCampaign.add(new JSONObject().put("id", "1"));
        // Row 1 is the live domain and row 0 the dev domain, per the assertions; a switch writes
        // the domain to preferences, repoints Network.BaseUrl and empties the cached campaign list
        // so nothing from the old server is reused.
        pickServer(server, 1);
        assertEquals(Common.domain_live, stored(Common.Keys.SERVER_DOMAIN));
        assertEquals(Common.domain_live, Network.BaseUrl);
        assertTrue(ConfigurationUtils.listCampaign.isEmpty());
        pickServer(server, 0);
        assertEquals(Common.domain_dev, stored(Common.Keys.SERVER_DOMAIN));
        assertEquals(Common.domain_dev, Network.BaseUrl);
    }

    @Test
    public void forgotPasswordSendsTheResetForTheTypedEmail() throws Exception {
        Activity signIn = signInScreen();
        type(signIn, R.id.edt_email, AppRun.DEMO_EMAIL);
        // The forgot-password link carries the e-mail typed on sign-in into the reset screen's
        // field.
        click(signIn, R.id.tv_btn_forgot_password);
        Activity forgot = opened(signIn);
        assertEquals(AppRun.DEMO_EMAIL, field(forgot, R.id.edt_email_forgot).getText().toString());
        click(forgot, R.id.btn_confirm_email);
        assertTrue(shows(forgot, "Gửi thông tin thành công"));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog finishes the reset screen.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordShowsEmptyErrorAndServersRefusal() throws Exception {
        Activity signIn = signInScreen();
        click(signIn, R.id.tv_btn_forgot_password);
        Activity forgot = opened(signIn);
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        click(forgot, R.id.btn_confirm_email);
        // An empty address is refused on the field before any request is made.
        assertEquals("Không được để trống", field(forgot, R.id.edt_email_forgot).getError().toString());
        type(forgot, R.id.edt_email_forgot, "nobody@norsano.example");
        click(forgot, R.id.btn_confirm_email);
        // An unregistered address is refused with a message naming it, and the screen stays open.
        assertTrue(shows(forgot, "Email nobody@norsano.example chưa đăng ký tài khoản!"));
        assertFalse(forgot.isFinishing());
    }

    /** The sign-in screen, as the start with no stored login opens it. */
    static Activity signInScreen() throws Exception {
        return AppRun.next(AppRun.start(false));
    }

    /** The demo partner's phone typed on sign-in: the code step, with its code sent. */
    private static Activity codeStep() throws Exception {
        Activity signIn = signInScreen();
        // A phone number typed into the e-mail field sends the flow down the code path instead of
        // the password path.
        type(signIn, R.id.edt_email, "0912345678");
        click(signIn, R.id.btn_sign_in);
        return opened(signIn);
    }

    private static List<ShadowLog.LogItem> codes() {
        // Each sent code is one log entry under PhoneAuthProvider's tag, so the list's size counts
        // the sends.
        return ShadowLog.getLogsForTag(PhoneAuthProvider.LOG_TAG);
    }

    /** The code of the last SMS the phone stand-in sent. */
    private static String lastCode() {
        String sms = codes().get(codes().size() - 1).msg;
        // The code is the last six characters of the latest message: a message ending in 123456
        // yields 123456.
        return sms.substring(sms.length() - 6);
    }

    static EditText field(Activity screen, int id) {
        View view = screen.findViewById(id);
        // Some inputs are CustomMaterialTextView wrappers that hold their EditText in a public
        // field, and others are plain EditText; any other view type throws ClassCastException
        // here.
        return view instanceof CustomMaterialTextView ? ((CustomMaterialTextView) view).editText : (EditText) view;
    }

    static void type(Activity screen, int id, String text) {
        field(screen, id).setText(text);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idling the main looper after the click runs the handlers the click posted, so their
        // effects are visible to the caller.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the screen starts another and launches it. */
    static Activity opened(Activity from) throws Exception {
        // Waits for navigation that may follow an asynchronous reply, then hands the screen to
        // AppRun.next.
        AppRun.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return AppRun.next(from);
    }

    /** Waits until the screen or its dialog shows a text holding this one. */
    static boolean shows(Activity screen, String text) throws InterruptedException {
        // The texts are joined with newlines and searched as one string, so a substring of any
        // single text matches.
        return AppRun.waitFor(() -> String.join("\n", AppRun.texts(screen)).contains(text));
    }

    /** Taps a button of the dialog on top. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String stored(Common.Keys key) {
        // The default is an empty string, so a key that was never set and one that was cleared
        // both read as "".
        return SharedPreference.get(RuntimeEnvironment.getApplication(), key, "");
    }

    private static void pickServer(CustomMaterialTextView server, int row) {
        // Opens the picker by clicking the inner EditText, then selects a row in the dialog's
        // list; row serves as both position and id, and no item view is passed.
        server.editText.performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        list.performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
