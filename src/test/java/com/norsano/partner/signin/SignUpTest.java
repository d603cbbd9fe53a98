/*
 * Covers registration opened from the sign-in screen and reuses SignInTest's static helpers for
 * typing, clicking, waiting and answering dialogs. One test fills a unique form, picks a campaign,
 * registers, confirms the success dialog, and then signs in with the new account on the original
 * sign-in screen. The other test walks the form's checks in order, up to the server's
 * duplicate-e-mail refusal. fill makes a new e-mail and phone number on each run, so repeated runs
 * against the same server do not collide.
 */
package com.norsano.partner.signin;

import static com.norsano.partner.signin.SignInTest.answer;
import static com.norsano.partner.signin.SignInTest.click;
import static com.norsano.partner.signin.SignInTest.field;
import static com.norsano.partner.signin.SignInTest.opened;
import static com.norsano.partner.signin.SignInTest.shows;
import static com.norsano.partner.signin.SignInTest.signInScreen;
import static com.norsano.partner.signin.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListView;

import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Sign-up from the sign-in screen: its checks, the campaign picker, register. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registerWithCampaignShowsSuccessAndTheAccountSignsIn() throws Exception {
        Activity signIn = signInScreen();
        click(signIn, R.id.btn_sign_up);
        Activity signUp = opened(signIn);
        // The password is kept so the new account can sign in later; fill returns the generated
        // e-mail.
        String email = fill(signUp, "secret1");
        click(signUp, R.id.fr_campaign);
        // The campaign dialog appears asynchronously, so the test waits until the latest dialog
        // exists and is showing before reading its list.
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()));
        ListView campaigns = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        campaigns.performItemClick(null, 0, 0);
        // Picking row 0 fills the campaign field and shows the control that clears it.
        assertFalse(field(signUp, R.id.edt_campaign).getText().toString().isEmpty());
        assertTrue(signUp.findViewById(R.id.view_clear_campaign).isShown());
        click(signUp, R.id.btn_sign_up);
        assertTrue(shows(signUp, "Vui lòng truy cập email đăng ký để kích hoạt tài khoản."));
        answer(DialogInterface.BUTTON_POSITIVE);
        // Confirming the success dialog finishes the sign-up screen.
        assertTrue(signUp.isFinishing());

        // The sign-in screen from the start of the test is reused, so the account signs in with
        // the password given to fill.
        type(signIn, R.id.edt_email, email);
        click(signIn, R.id.btn_sign_in);
        Activity confirm = opened(signIn);
        type(confirm, R.id.edt_password, "secret1");
        click(confirm, R.id.btn_confirm);
        assertEquals(MainActivity.class, opened(confirm).getClass());
    }

    @Test
    public void checksStopTheFormAndServersRefusalIsShown() throws Exception {
        Activity signIn = signInScreen();
        click(signIn, R.id.btn_sign_up);
        Activity signUp = opened(signIn);
        click(signUp, R.id.btn_sign_up);
        // With an empty form, the first error lands on the name field.
        assertEquals("Không được để trống", field(signUp, R.id.edt_name).getError().toString());
        fill(signUp, "secret1");
        type(signUp, R.id.edt_password_confirm, "secret2");
        click(signUp, R.id.btn_sign_up);
        // A confirm password that differs from the password sets the error on the confirm field.
        assertEquals("Mật khẩu xác nhận không trùng!", field(signUp, R.id.edt_password_confirm).getError().toString());
        type(signUp, R.id.edt_password_confirm, "secret1");
        type(signUp, R.id.edt_email, AppRun.DEMO_EMAIL);
        click(signUp, R.id.btn_sign_up);
        // Once the local checks pass, an e-mail that is already in use is refused by the server
        // with a message, and the screen stays open.
        assertTrue(shows(signUp, "Email đã được sử dụng!"));
        assertFalse(signUp.isFinishing());
    }

    /** Fills the form for a new partner; returns the e-mail. */
    static String fill(Activity signUp, String password) {
        // The nanosecond clock modulo 100,000,000 gives at most eight digits, for example
        // 12345678, so each run gets a different e-mail and phone.
        String n = String.valueOf(System.nanoTime() % 100_000_000L);
        String email = "hoa" + n + "@norsano.example";
        type(signUp, R.id.edt_name, "Lê Thị Hoa");
        // Left-pads n to eight digits: for n = 4521, "00000000" + "4521" is 12 characters, and
        // substring(4) keeps 00004521, giving the ten-digit phone 0300004521.
        type(signUp, R.id.edt_phone_number, "03" + ("00000000" + n).substring(n.length()));
        type(signUp, R.id.edt_email, email);
        type(signUp, R.id.edt_password, password);
        type(signUp, R.id.edt_password_confirm, password);
        return email;
    }
}
