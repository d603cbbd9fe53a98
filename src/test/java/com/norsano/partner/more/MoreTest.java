/*
 * Exercises the More screen and the screens it leads to under Robolectric, signing in, tapping and
 * waiting through MoreRun. Most targets are checked by reading the started intent instead of
 * launching the activity. The After hook restores Common.show_new_feature_dev, which one test
 * turns off, and drains the main looper. Tests that change data either register a fresh partner or
 * add rows through AppRun.editRows and remove them in a finally block, so the demo account's
 * counts stay as the other tests expect. List sizes go through rows, which leaves out footer
 * views.
 */
package com.norsano.partner.more;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.norsano.partner.more.MoreRun.click;
import static com.norsano.partner.more.MoreRun.clip;
import static com.norsano.partner.more.MoreRun.press;
import static com.norsano.partner.more.MoreRun.rows;
import static com.norsano.partner.more.MoreRun.shows;
import static com.norsano.partner.more.MoreRun.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.*;
import com.norsano.partner.common.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The More screen and what it opens: links, products, policy, referral and invite. */
@RunWith(RobolectricTestRunner.class)
public class MoreTest {

    @After
    public void idle() {
        // Restores the flag that featureRowsShowOnlyWithTheFlag clears, so later tests see the
        // feature rows again.
        Common.show_new_feature_dev = true;
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void moreShowsTheAccountAndOpensEachScreen() throws Exception {
        Activity more = MoreRun.more(AppRun.home());
        // The demo account's name and e-mail fill the header.
        assertEquals("Nguyễn Văn An", text(more, R.id.tv_user_name));
        assertEquals(AppRun.DEMO_EMAIL, text(more, R.id.tv_user_email));

        // rows and screens are parallel arrays: the i-th row must start the i-th activity, so they
        // change together.
        int[] rows = {R.id.ln_profile, R.id.nav_payment_info, R.id.nav_link, R.id.nav_product,
                R.id.nav_policy, R.id.nav_invite, R.id.nav_invite_phone, R.id.nav_payment_history,
                R.id.nav_check_in};
        Class<?>[] screens = {DetailsAccountActivity.class, DetailsBankAccountActivity.class,
                TrackingLinksActivity.class, ListProductActivity.class, PolicyActivity.class,
                ReferralActivity.class, InviteActivity.class, PaymentHistoryActivity.class,
                CheckInActivity.class};
        // Location permissions are granted before the loop, where the last row, check-in, must
        // start CheckInActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NavigationView menu = more.findViewById(R.id.nav_view_more);
        for (int i = 0; i < rows.length; i++) {
            click(more.findViewById(rows[i]));
            assertEquals(screens[i].getName(), started(more).getComponent().getClassName());
            // Each row after the first is also fired through the drawer menu under the same id.
            // The profile row, index 0, is checked only as a view.
            if (i > 0) {
                menu.getMenu().performIdentifierAction(rows[i], 0);
                assertEquals(screens[i].getName(), started(more).getComponent().getClassName());
            }
        }
        // Change password is checked only through the drawer here.
        menu.getMenu().performIdentifierAction(R.id.nav_change_password, 0);
        assertEquals(ChangePasswordActivity.class.getName(), started(more).getComponent().getClassName());

        // The hotline row first asks in a dialog. Confirming starts ACTION_DIAL with that number,
        // which opens the dialer rather than placing a call.
        click(more.findViewById(R.id.nav_hotline));
        assertTrue(AppRun.texts(more).contains("Gọi tới số: 18000000"));
        press(BUTTON_POSITIVE);
        Intent call = started(more);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:18000000", call.getDataString());

        // Feedback starts a view intent for the support page.
        click(more.findViewById(R.id.nav_feed_back));
        assertEquals("https://support.partner.example/createticket.html", started(more).getDataString());
    }

    @Test
    public void featureRowsShowOnlyWithTheFlag() throws Exception {
        Activity home = AppRun.home();
        // Cleared after home exists but before More is created, so More builds its rows with the
        // flag off.
        Common.show_new_feature_dev = false;
        Activity more = MoreRun.more(home);
        NavigationView menu = more.findViewById(R.id.nav_view_more);
        for (int id : new int[]{R.id.nav_invite, R.id.nav_invite_phone, R.id.nav_payment_history}) {
            // Each flagged row is hidden both as a drawer menu item and as a view on the screen.
            assertFalse(menu.getMenu().findItem(id).isVisible());
            assertFalse(more.findViewById(id).isShown());
        }
        // A row outside the flag is still shown, so the checks above cannot pass just because the
        // whole screen is hidden.
        assertTrue(more.findViewById(R.id.nav_link).isShown());
    }

    @Test
    public void linksPageRefreshCopyAndCreateFromAProduct() throws Exception {
        Activity home = MoreRun.home(MoreRun.register(""));
        // Exactly Common.limit links fill the first page, so the link created below only appears
        // once a further page is loaded.
        for (int i = 0; i < Common.limit; i++) {
            MoreRun.api("POST", "api/tracking-links", "{\"productUrl\":\"https://www.partner-site.example/p" + i + "\"}");
        }
        Activity links = MoreRun.open(MoreRun.more(home), R.id.nav_link);
        ListView list = links.findViewById(R.id.lst_view);
        assertEquals(Common.limit, rows(list));
        // Tapping row 1 shows its URL in a dialog, and the neutral button copies it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        String rowUrl = message();
        assertTrue(AppRun.texts(links).containsAll(List.of("Link phân phối:", rowUrl)));
        press(BUTTON_NEUTRAL);
        assertEquals(rowUrl, clip(links));

        click(links.findViewById(R.id.fr_create_link));
        // Creating from the first product in the picker adds a link on the server and shows its
        // short URL.
        MoreRun.pick(0);
        shows(links, "Tạo link thành công");
        String shortUrl = message();
        press(BUTTON_NEUTRAL);
        assertEquals(shortUrl, clip(links));
        assertEquals("Đã sao chép link.", ShadowToast.getTextOfLatestToast());
        AppRun.settle();

        // The new link is not in the list until more is loaded. Dragging up by the list's height
        // pages on, tried at most 10 times.
        for (int i = 0; i < 10 && rows(list) == Common.limit; i++) {
            drag(list, -list.getHeight());
        }
        assertEquals(Common.limit + 1, rows(list));
        // Pulled down past the top, the list shows its spinner. Robolectric draws no frames, so
        // the spinner's animation never ends to tell the screen: its listener is called here.
        SwipeRefreshLayout swipe = links.findViewById(R.id.swipe_refresh_layout);
        // Dragging down by the list's height pulls past the top until the spinner shows, again at
        // most 10 times.
        for (int i = 0; i < 10 && !swipe.isRefreshing(); i++) {
            drag(swipe, list.getHeight());
        }
        // mListener is SwipeRefreshLayout's private field holding the listener the screen set.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(AppRun.waitFor(() -> !swipe.isRefreshing()));
        // The refresh reloads from the first page, so the list is back to Common.limit rows.
        assertEquals(Common.limit, rows(list));
        // Hands AppRun's shared paging check the first-page count, Common.limit, and the full
        // count, Common.limit + 1.
        AppRun.pagesThroughALostConnection(list, swipe, Common.limit, Common.limit + 1);
    }

    @Test
    public void productsListTheActiveOnesAndOpenTheirDetails() throws Exception {
        Activity more = MoreRun.more(AppRun.home());
        Activity products = MoreRun.open(more, R.id.nav_product);
        ListView list = products.findViewById(R.id.lst_view);
        // The demo data yields 5 product rows, not counting the footer.
        assertEquals(5, rows(list));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity product = AppRun.next(products);
        assertTrue(AppRun.texts(product).contains("Quản lý nhà hàng"));
        // This description line starts a view intent for the product's page.
        click(product.findViewById(R.id.tv_description_3));
        assertEquals("https://www.partner-site.example/products/nha-hang", started(product).getDataString());
        click(product.findViewById(R.id.btn_create_customer));
        Intent create = started(product);
        assertEquals(CreateCustomerActivity.class.getName(), create.getComponent().getClassName());
        // The product's id and name travel to create-customer as string extras.
        assertEquals("6", create.getStringExtra("product_id"));
        assertEquals("Quản lý nhà hàng", create.getStringExtra("product_name"));

        // 16 new products: the first page of 20 holds the inactive one and shows 19, the second 2.
        List<JsonObject> added = new ArrayList<>();
        // Ids 101 to 116 make the 16 products.
        for (int i = 101; i <= 116; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("id", i);
            p.addProperty("name", "Sản phẩm " + i);
            p.addProperty("isActive", true);
            added.add(p);
        }
        AppRun.editRows("products", rows -> rows.addAll(added));
        try {
            // A new list screen is opened so its first load sees the added rows.
            Activity paged = MoreRun.open(more, R.id.nav_product);
            AppRun.pagesThroughALostConnection(paged.findViewById(R.id.lst_view), paged.findViewById(R.id.swipe_refresh_layout), 19, 21);
        } finally {
            // Removed in finally so that a failure does not leave the extra products behind for
            // other tests.
            AppRun.editRows("products", rows -> rows.removeAll(added));
        }
    }

    @Test
    public void policyShowsTheDocumentThatShipsWithTheApp() throws Exception {
        Activity policy = MoreRun.open(MoreRun.more(AppRun.home()), R.id.nav_policy);
        // No loading spinner left and no error dialog: the text is in place without any waiting.
        assertEquals(View.GONE, policy.findViewById(R.id.progressBar).getVisibility());
        assertTrue(AppRun.texts(policy).contains("Chính sách"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void referralShowsTheCodeQrTutorialAndIntroducedPartners() throws Exception {
        Activity referral = MoreRun.open(MoreRun.more(AppRun.home()), R.id.nav_invite);
        CustomMaterialTextView code = referral.findViewById(R.id.edt_referral_code);
        assertEquals("0912345678", code.getText());
        ImageView qr = referral.findViewById(R.id.img_qr_code);
        // The QR image is built asynchronously, so the test waits until it is a BitmapDrawable.
        assertTrue(AppRun.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable));
        // A tap focuses the field; Robolectric's activity reports focus only when told.
        code.editText.requestFocus();
        shadowOf(referral).setCurrentFocus(code.editText);
        // A tap on the focused field copies the code to the clipboard and shows a toast.
        click(code.editText);
        assertEquals("0912345678", clip(referral));
        assertEquals("Đã sao chép mã giới thiệu.", ShadowToast.getTextOfLatestToast());
        click(referral.findViewById(R.id.ln_btn_share));
        // Share starts a chooser. The actual share intent sits inside it under EXTRA_INTENT and
        // carries the link, with the code as a query parameter.
        assertEquals("https://www.partner-site.example/partner.html?referral_code=0912345678",
                ((Intent) started(referral).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        click(referral.findViewById(R.id.fr_btn_tutorial));
        // The tutorial button expands the tutorial section, and the photo button opens a viewer
        // that starts at 1 of 7.
        assertEquals(View.VISIBLE, referral.findViewById(R.id.ln_tutorial).getVisibility());
        click(referral.findViewById(R.id.btn_show_tutorial_photo));
        assertTrue(AppRun.texts(referral).contains("1/7"));
        ShadowDialog.getLatestDialog().dismiss();

        // Counted on the server to compare with the full list opened below.
        int introduced = MoreRun.api("GET", "api/users/introduce_code", null).getJSONArray("content").length();
        // The referral screen's preview holds 3 entries, while the full list opened by view-all
        // must match the server count.
        assertEquals(3, ((ViewGroup) referral.findViewById(R.id.lst_invite)).getChildCount());
        Activity all = MoreRun.open(referral, R.id.tv_btn_view_all);
        assertEquals(introduced, rows(all.findViewById(R.id.lst_view)));
    }

    @Test
    public void inviteSendsTheReferrersPhoneAndItsEntriesHide() throws Exception {
        // A fresh partner has no referrer yet, so the invite-phone row is shown.
        Activity home = MoreRun.home(MoreRun.register(""));
        Activity more = MoreRun.more(home);
        assertTrue(more.findViewById(R.id.nav_invite_phone).isShown());
        Activity invite = MoreRun.open(MoreRun.open(more, R.id.nav_invite), R.id.btn_invite_now);
        EditText phone = invite.findViewById(R.id.edt_referral_code);
        phone.setText("0100000000");
        click(invite.findViewById(R.id.btn_confirm));
        // A phone that belongs to no partner is refused.
        shows(invite, "Mã giới thiệu không tồn tại!");
        ShadowDialog.getLatestDialog().dismiss();
        phone.setText("0987654321");
        click(invite.findViewById(R.id.btn_confirm));
        shows(invite, "Cập nhật người giới thiệu thành công");

        // More is rebuilt from the same home so it reads the updated account. With a referrer set,
        // the invite-phone row is hidden in both the view and the menu.
        more = MoreRun.more(home);
        assertFalse(more.findViewById(R.id.nav_invite_phone).isShown());
        assertFalse(((NavigationView) more.findViewById(R.id.nav_view_more)).getMenu()
                .findItem(R.id.nav_invite_phone).isVisible());
        View inviteNow = MoreRun.open(more, R.id.nav_invite).findViewById(R.id.fr_btn_invite_now);
        // The invite-now button hides only after the referral screen has loaded the account, hence
        // the wait.
        assertTrue(AppRun.waitFor(() -> !inviteNow.isShown()));
    }

    private static String message() {
        // The link dialogs show their URL in the standard message view of the latest dialog.
        return String.valueOf(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText());
    }

    /** A finger drag down (dy > 0) or up across the view, then a second for the list to settle. */
    private static void drag(View view, int dy) throws Exception {
        // Centres the drag on the view. For a height of 800 and dy of 800, it runs from 0 to 800;
        // for dy of -800, from 800 to 0.
        float y = view.getHeight() / 2f - dy / 2f;
        AppRun.drag(view, y, y + dy);
        AppRun.settle();
    }

    private static Intent started(Activity activity) {
        // The looper is idled first so that intents posted by the tap are recorded. Each call
        // consumes one started intent, so calls must match starts in order.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }
}
