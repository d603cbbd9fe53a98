/*
 * Tests what the app does at launch and at log-out. Each case starts the app its own way: with the
 * AppRun helpers, with a splash built from the launcher intent, or with a VIEW intent resolved for
 * a referral URL, and then follows the activities that get started. status calls the server
 * directly with a bearer token to check whether that token is still accepted, which the log-out
 * test uses to prove the server was told. Preferences written during a flow are read back with
 * SignInTest.stored.
 */
package com.norsano.partner.signin;

import static com.norsano.partner.signin.SignInTest.answer;
import static com.norsano.partner.signin.SignInTest.click;
import static com.norsano.partner.signin.SignInTest.field;
import static com.norsano.partner.signin.SignInTest.opened;
import static com.norsano.partner.signin.SignInTest.shows;
import static com.norsano.partner.signin.SignInTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.nmd.utility.SharedPreference;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.MainActivity;
import com.norsano.partner.activity.SignInActivity;
import com.norsano.partner.activity.SignUpActivity;
import com.norsano.partner.activity.SplashActivity;
import com.norsano.partner.common.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

/** The start: stored login or none, the referral link, and log-out from the More screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * The Robolectric application, used here for shared preferences and the package manager.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedLoginSignsInAgainAndOpensHome() throws Exception {
        assertEquals(MainActivity.class, AppRun.home().getClass());
        // The token that the automatic sign-in left in Common must be accepted by the server.
        assertEquals(200, status("api/account", Common.mAccessToken));
    }

    @Test
    public void noLoginWaitsThenSignIn() throws Exception {
        AppRun.server();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        // Idling 2,900 ms and then 200 ms more brackets the splash delay: nothing has started at
        // 2.9 s, but sign-in has by 3.1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(SignInActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusedStoredLoginLeadsToSignIn() throws Exception {
        SharedPreference.set(context, Common.Keys.EMAIL, AppRun.DEMO_EMAIL);
        SharedPreference.set(context, Common.Keys.PASSWORD, "changed-since");
        // A stored e-mail with a password the server no longer accepts makes the start fall back
        // to the sign-in screen.
        assertEquals(SignInActivity.class, opened(AppRun.start(false)).getClass());
    }

    @Test
    public void referralLinkOpensSignUpWithCodeThatRegisters() throws Exception {
        AppRun.server();
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.partner-site.example/partner.html?referral_code=0987654321"));
        // The component comes from resolving the link, so the link must match an intent filter of
        // the app, or this line throws NullPointerException.
        link.setComponent(context.getPackageManager().resolveActivity(link, 0).getComponentInfo().getComponentName());
        Activity signUp = AppRun.next(AppRun.launch(link));
        assertEquals(SignUpActivity.class, signUp.getClass());
        // The referral_code query parameter is copied into the form's referral field.
        assertEquals("0987654321", field(signUp, R.id.edt_referral_code).getText().toString());
        SignUpTest.fill(signUp, "secret1");
        click(signUp, R.id.btn_sign_up);
        assertTrue(shows(signUp, "Đăng ký thành công"));
        // The success dialog is stretched to the full screen width.
        assertEquals(signUp.getResources().getDisplayMetrics().widthPixels,
                ShadowDialog.getLatestDialog().getWindow().getAttributes().width);
    }

    @Test
    public void logOutTellsServerClearsPasswordAndNextStartAsksLogin() throws Exception {
        Activity home = AppRun.home();
        click(home, R.id.nav_more);
        Activity more = opened(home);
        // The token is captured before log-out because Common.mAccessToken is emptied afterwards.
        String token = Common.mAccessToken;
        click(more, R.id.btn_logout);
        assertTrue(shows(more, "Bạn có muốn đăng xuất không?"));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SignInActivity.class, opened(more).getClass());
        assertTrue(AppRun.waitFor(() -> Common.mAccessToken.isEmpty()));
        // After the local token is cleared, the server refuses the old token with 401, which shows
        // that log-out reached the server.
        assertEquals(401, status("api/account", token));
        // Only the password is cleared; the e-mail stays and prefills the next sign-in screen.
        assertEquals("", stored(Common.Keys.PASSWORD));
        Activity next = AppRun.next(AppRun.start(false));
        assertEquals(SignInActivity.class, next.getClass());
        assertEquals(AppRun.DEMO_EMAIL, field(next, R.id.edt_email).getText().toString());
    }

    /** HTTP status the stand-in server gives this call with this token. */
    private static int status(String path, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(AppRun.server() + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        // getResponseCode sends the request and returns a 4xx status such as 401 without throwing.
        return connection.getResponseCode();
    }
}
