/*
 * Drives the partner's account screens end to end under Robolectric against the server that
 * MoreRun.api reaches. Each test registers or signs in a partner, goes from home to More and into
 * a screen, then types and taps through MoreRun's helpers. It reads each result back both from the
 * views and from the server's JSON. Taps idle the main looper, and shows and pick poll through
 * AppRun.waitFor, so asynchronous replies are awaited rather than assumed. The After hook drains
 * the looper and empties FileProvider's static path cache.
 */
package com.norsano.partner.more;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.norsano.partner.more.MoreRun.click;
import static com.norsano.partner.more.MoreRun.pick;
import static com.norsano.partner.more.MoreRun.press;
import static com.norsano.partner.more.MoreRun.shows;
import static com.norsano.partner.more.MoreRun.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.PhoneAuthProvider;
import com.nmd.utility.SharedPreference;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.ChangePasswordActivity;
import com.norsano.partner.common.Common;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** The partner's own data from More: account details, password, payment information. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @After
    public void idle() throws Exception {
        // Runs work still queued on the main looper, so it finishes inside this test instead of
        // running later.
        shadowOf(Looper.getMainLooper()).idle();
        // Cleared after every test, not only the one that takes a camera photo, so the next test
        // never meets cached paths.
        forgetFileProviderPaths();
    }

    @Test
    public void accountDetailsSaveTheNameAndActivateAPhone() throws Exception {
        // A newly registered partner, so the name and phone changed below belong to no other
        // test's account.
        String email = MoreRun.register("");
        Activity more = MoreRun.more(MoreRun.home(email));
        // The name More shows is the one the details screen must prefill into its name field.
        String name = text(more, R.id.tv_user_name);
        Activity details = MoreRun.open(more, R.id.ln_profile);
        // containsAll only checks that both texts appear somewhere on the screen, not where.
        assertTrue(AppRun.texts(details).containsAll(List.of(email, name)));
        assertEquals(name, text(details, R.id.edt_name));

        type(details, R.id.edt_name, "Tên Mới");
        click(details.findViewById(R.id.btn_save));
        shows(details, "Cập nhật thông tin thành công");
        // The save is confirmed on the server through api/account, not only by the popup.
        assertEquals("Tên Mới", account().getString("fullName"));

        click(details.findViewById(R.id.btn_change_password));
        // Only the started intent is read; the change-password activity itself is never launched
        // here.
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Phone activation: the number, its code (a wrong one first, then "retry"), confirm.
        click(details.findViewById(R.id.btn_active_phone_number));
        // The activation dialog is the latest one shown, and its code field stays hidden until a
        // code has been sent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View codeField = dialog.findViewById(R.id.fr_confirm_code);
        assertEquals(View.GONE, codeField.getVisibility());
        String phone = MoreRun.newPhone();
        ((EditText) dialog.findViewById(R.id.edt_phone_number)).setText(phone);
        click(dialog.findViewById(R.id.btn_confirm));
        // Sending the code is asynchronous, and the code field turning visible marks that the send
        // finished.
        assertTrue(AppRun.waitFor(() -> codeField.getVisibility() == View.VISIBLE));
        EditText code = dialog.findViewById(R.id.edt_confirm_code);
        // Always types a code that differs from the one sent: if the last SMS carried 000000 the
        // field gets 111111, otherwise 000000.
        code.setText(lastCode().equals("000000") ? "111111" : "000000");
        click(dialog.findViewById(R.id.btn_confirm));
        shows(details, "Mã xác nhận không chính xác");

        // Each sent SMS adds one log line under PhoneAuthProvider's tag, so the count taken here
        // lets the retry be detected by the count growing.
        int sent = ShadowLog.getLogsForTag(PhoneAuthProvider.LOG_TAG).size();
        click(dialog.findViewById(R.id.btn_retry));
        assertTrue(AppRun.waitFor(() -> ShadowLog.getLogsForTag(PhoneAuthProvider.LOG_TAG).size() > sent));
        // Lets work left over from the retry finish before the fresh code is read.
        AppRun.settle();
        // The newest log line now holds the retried code, so the first code is not reused.
        code.setText(lastCode());
        click(dialog.findViewById(R.id.btn_confirm));
        shows(details, "Kích hoạt số điện thoại thành công");
        // Activation is checked on the server and in the details field it fills.
        assertEquals(phone, account().getString("phone"));
        assertEquals(phone, text(details, R.id.edt_phone_number));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheCurrentPassword() throws Exception {
        // Registered fresh because this test changes the password for good.
        String email = MoreRun.register("");
        Activity more = MoreRun.more(MoreRun.home(email));
        ((NavigationView) more.findViewById(R.id.nav_view_more)).getMenu()
                .performIdentifierAction(R.id.nav_change_password, 0);
        // The drawer action starts change password from More, and AppRun.next brings that activity
        // up.
        Activity screen = AppRun.next(more);
        EditText current = screen.findViewById(R.id.edt_current_password);
        EditText confirm = screen.findViewById(R.id.edt_new_password_confirm);

        click(screen.findViewById(R.id.btn_save));
        // With every field empty, the current-password field carries the not-empty error.
        assertEquals(screen.getString(R.string.not_empty), String.valueOf(current.getError()));
        // A confirmation that differs by one character is caught on the screen before any request
        // is made.
        current.setText("wrong-one");
        type(screen, R.id.edt_new_password, "newpass99");
        confirm.setText("newpass98");
        click(screen.findViewById(R.id.btn_save));
        assertEquals("Mật khẩu xác nhận không trùng!", String.valueOf(confirm.getError()));
        confirm.setText("newpass99");
        click(screen.findViewById(R.id.btn_save));
        // With matching new passwords but a wrong current one, the server refuses. Its popup is
        // dismissed so the next shows check cannot match it.
        shows(screen, "Mật khẩu hiện tại không đúng!");
        ShadowDialog.getLatestDialog().dismiss();

        // PASSWORD is the one MoreRun.register gave this partner.
        current.setText(MoreRun.PASSWORD);
        click(screen.findViewById(R.id.btn_save));
        shows(screen, "Đổi mật khẩu thành công");
        // Confirming the success popup finishes the screen.
        press(BUTTON_POSITIVE);
        assertTrue(screen.isFinishing());
        // The new password is also stored locally under Common.Keys.PASSWORD.
        assertEquals("newpass99", SharedPreference.get(screen, Common.Keys.PASSWORD, ""));
        // The server issuing an id_token for the new password shows the change took effect there
        // too.
        assertTrue(MoreRun.api("POST", "api/authenticate", new JSONObject().put("username", email)
                .put("password", "newpass99").put("type", "").toString()).has("id_token"));
    }

    @Test
    public void bankAccountTheFirstSaveCreatesItAndTheNextUpdatesIt() throws Exception {
        // A fresh partner has no bank account, so the first save must create the only record.
        Activity screen = MoreRun.open(MoreRun.more(MoreRun.home(MoreRun.register(""))), R.id.nav_payment_info);
        // Edit mode is entered through the menu before the bank picker is tapped.
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        click(screen.findViewById(R.id.fr_bank_name));
        // Row 1 of the bank list; the test asserts only that a bank name was filled, not which
        // one.
        pick(1);
        String bank = text(screen, R.id.edt_bank_name);
        assertFalse(bank.isEmpty());
        type(screen, R.id.edt_bank_branch, "Chi nhánh Hà Nội");
        type(screen, R.id.edt_bank_account, "PARTNER MOI");
        type(screen, R.id.edt_bank_number, "123456789");
        type(screen, R.id.edt_cmt, "001099000111");

        // The first photo from the gallery, the second from the camera.
        click(screen.findViewById(R.id.frCapturePhoto));
        // Row 1 of the photo-source chooser starts the gallery; row 0, below, starts the camera.
        pick(1);
        Intent gallery = shadowOf(screen).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // The gallery answers with a content URI; registering PNG bytes for it gives the activity
        // a decodable image to read.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgCapturePhoto).getVisibility());
        // Emptied before the camera path builds its FileProvider URI, for the reason given on
        // forgetFileProviderPaths.
        forgetFileProviderPaths();
        click(screen.findViewById(R.id.frCapturePhoto2));
        pick(0);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera writes to the URI passed in EXTRA_OUTPUT, so bytes are registered there and
        // the result intent carries no data.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(screen.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imgCapturePhoto2).getVisibility());

        save(screen);
        assertTrue(AppRun.texts(screen).containsAll(List.of(bank, "PARTNER MOI", "123456789")));
        JSONArray stored = bankAccounts();
        // Exactly one record after the first save.
        assertEquals(1, stored.length());
        String photo = stored.getJSONObject(0).getString("attachment");
        // Both photos were uploaded and are stored as server paths under files/.
        assertTrue(photo.startsWith("files/"));
        assertTrue(stored.getJSONObject(0).getString("attachment2").startsWith("files/"));

        // The second edit changes only the branch. The count staying at 1 shows an update rather
        // than a second record, and the first attachment path is kept.
        shadowOf(screen).clickMenuItem(R.id.action_edit);
        type(screen, R.id.edt_bank_branch, "Chi nhánh Đà Nẵng");
        save(screen);
        stored = bankAccounts();
        assertEquals(1, stored.length());
        assertEquals("Chi nhánh Đà Nẵng", stored.getJSONObject(0).getString("bankBranch"));
        assertEquals(photo, stored.getJSONObject(0).getString("attachment"));
    }

    @Test
    public void bankAccountAClearedBankIsRefusedAndAFailedSaveClosesTheProgress() throws Exception {
        // The demo account, which already has a bank account on the server.
        Activity screen = MoreRun.open(MoreRun.more(AppRun.home()), R.id.nav_payment_info);
        assertTrue(AppRun.texts(screen).containsAll(List.of("NGUYEN VAN AN", "0071001234567")));
        // Snapshot of the whole record, compared after the refused save.
        String stored = bankAccounts().getJSONObject(0).toString();

        shadowOf(screen).clickMenuItem(R.id.action_edit);
        click(screen.findViewById(R.id.fr_bank_name));
        pick(2);
        // A bank is picked, then cleared with the clear control, leaving the bank field empty.
        click(screen.findViewById(R.id.view_clear_bank_name));
        assertEquals("", text(screen, R.id.edt_bank_name));
        shadowOf(screen).clickMenuItem(R.id.action_done);
        // Done with no bank shows the no-bank warning instead of saving.
        shows(screen, "Chưa chọn ngân hàng");
        press(BUTTON_POSITIVE);
        // Confirming the warning brings the bank list up again, and row 2 is picked.
        pick(2);
        AppRun.settle();
        // The server record is identical to the snapshot, so nothing was stored.
        assertEquals(stored, bankAccounts().getJSONObject(0).toString());

        // The session ends on the server before the save.
        MoreRun.api("POST", "api/app/logout?pushToken=", null);
        shadowOf(screen).clickMenuItem(R.id.action_done);
        Dialog progress = ShadowDialog.getLatestDialog();
        // The save shows a ProgressDialog, which must be closed once the invalid-session error
        // appears.
        assertTrue(progress instanceof ProgressDialog);
        shows(screen, "Phiên đăng nhập không hợp lệ hoặc đã hết hạn");
        assertFalse(progress.isShowing());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Saves the payment information through the menu; the success popup, then view mode. */
    private static void save(Activity screen) throws Exception {
        // Done is only offered in edit mode, so the caller must have pressed edit first.
        shadowOf(screen).clickMenuItem(R.id.action_done);
        shows(screen, "Cập nhật thông tin thành công");
        // Dismissed so a later shows check cannot match this popup. A hidden bank picker means
        // view mode is back.
        ShadowDialog.getLatestDialog().dismiss();
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.fr_bank_name).getVisibility());
    }

    private static JSONArray bankAccounts() throws Exception {
        // The records come back in the reply's content array.
        return MoreRun.api("GET", "api/bank-accounts?page=-1", null).getJSONArray("content");
    }

    private static JSONObject account() throws Exception {
        return MoreRun.api("GET", "api/account", null);
    }

    /** The code in the last SMS the phone sign-in stand-in sent ("... code 123456"). */
    private static String lastCode() {
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag(PhoneAuthProvider.LOG_TAG);
        String line = sms.get(sms.size() - 1).msg;
        // Returns everything after the last "code ", so a line ending "code 123456" gives 123456.
        // The line must end with the code.
        return line.substring(line.lastIndexOf("code ") + 5);
    }

    /**
     * FileProvider keeps the folders it serves in a static map, while Robolectric gives each test
     * a data folder of its own: the map is emptied around a test that uses it.
     */
    private static void forgetFileProviderPaths() throws Exception {
        // sCache is a private static field, so it is read reflectively with a null receiver.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** A small real picture, as the camera or the gallery hands back. */
    private static byte[] png() {
        // An 8×8 opaque bitmap compressed to PNG. The quality of 100 has no effect on lossless
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
