/*
 * Drives the report, points, redeem, redeem-history and payment-history screens under Robolectric,
 * reaching each one through the app's own buttons. Rows are read straight from each ListView's
 * adapter as JSONObjects, so tests can check fields such as status and eventCode as well as the
 * texts on screen. For the report, page() reaches the tab currently shown through
 * CustomPagerAdapter.mCurrentView, and rows() and field() turn that tab's adapter into plain
 * lists. The paging tests seed a fresh account with AppRun.addCommissions, load one page, scroll
 * to the end for the rest, pull to reload page 0, and end with AppRun.pagesThroughALostConnection.
 * The fixed qualifiers give every run the same screen size and density, and those decide how many
 * rows a list lays out.
 */
package com.norsano.partner.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.CreateCustomerActivity;
import com.norsano.partner.activity.DetailsCustomerActivity;
import com.norsano.partner.activity.PaymentHistoryActivity;
import com.norsano.partner.activity.PointActivity;
import com.norsano.partner.activity.PolicyActivity;
import com.norsano.partner.activity.RedeemHistoryActivity;
import com.norsano.partner.activity.ReferralActivity;
import com.norsano.partner.activity.ReportActivity;
import com.norsano.partner.activity.WalkingActivity;
import com.norsano.partner.adapter.CustomPagerAdapter;
import com.norsano.partner.common.Common;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Issue 8: the report, the points screen, redeeming points, the redeem history and the payment
 * history, run from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReportPointJobsTest {

    @After
    public void idle() {
        // Runs whatever is still queued on the main looper after each test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Job 1: the report of a stored range: totals by status (redeemed points left out), tab 0 the
     * confirmed and tab 1 the rejected commissions; a row opens its customer, a redeem row nothing.
     */
    @Test
    public void reportListsCommissionsOfTheStoredRange() throws Exception {
        // Uses the demo account, whose data supplies the totals and names asserted below.
        Activity home = AppRun.home();
        // The range a choice on the filter screen stores; it leaves out whatever was made today.
        Context context = RuntimeEnvironment.getApplication();
        // day() stores ISO dates, e.g. 45 and 3 days before today; the screen shows the same range
        // as dd/MM/yyyy, as checked further down.
        SharedPreference.set(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START, day(45));
        SharedPreference.set(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END, day(3));
        home.findViewById(R.id.nav_report).performClick();
        Activity report = AppRun.next(home);
        assertEquals(ReportActivity.class, report.getClass());
        // The totals load asynchronously, so the test waits on the main total before it reads the
        // confirmed and rejected totals.
        assertTrue(AppRun.waitFor(() -> text(report, R.id.tv_total_money).equals("350,000 đ")));
        assertEquals("Đã duyệt: 1,250,000 đ", text(report, R.id.tv_total_money_confirm));
        assertEquals("Bị từ chối: 500,000 đ", text(report, R.id.tv_total_money_rejected));
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM/yyyy");
        assertEquals("(" + LocalDate.now().minusDays(45).format(shown) + " - "
                + LocalDate.now().minusDays(3).format(shown) + ")", text(report, R.id.tv_filter_date_time));

        // Tab 0 holds three rows, all with status "1"; the rejected tab below holds status "-2".
        assertTrue(AppRun.waitFor(() -> rows(report).size() == 3));
        assertEquals(Arrays.asList("1", "1", "1"), field(rows(report), "status"));
        assertTrue(AppRun.texts(report).containsAll(Arrays.asList("Công ty TNHH An Khang", "1,200,000 đ",
                "Thưởng giới thiệu thành viên Lê Văn Cường", "Đổi 1000 điểm sang tiền mặt")));
        ListView lst = page(report).findViewById(R.id.lst_view);
        // field() gives "" for a missing key, so indexOf finds only the row whose eventCode is
        // REDEEM_POINTS.
        int redeem = field(rows(report), "eventCode").indexOf("REDEEM_POINTS");
        // The adapter position doubles as a child index; ListView's child index equals the
        // position only while the list is scrolled to its top.
        lst.performItemClick(lst.getChildAt(redeem), redeem, redeem);
        // peekNextStartedActivity returns null when nothing was started; String.valueOf turns that
        // into "null", which also passes.
        assertFalse(String.valueOf(shadowOf(report).peekNextStartedActivity()).contains("DetailsCustomer"));
        int contract = field(rows(report), "leadName").indexOf("Công ty TNHH An Khang");
        lst.performItemClick(lst.getChildAt(contract), contract, contract);
        Activity details = AppRun.next(report);
        assertEquals(DetailsCustomerActivity.class, details.getClass());
        assertTrue(AppRun.waitFor(() -> AppRun.texts(details).containsAll(Arrays.asList("Sự kiện",
                "Hoa hồng hợp đồng HD-0501", "0901111013"))));

        ((TabLayout) report.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Waits on both the pager's item and the row count, since page() follows mCurrentView and
        // the new tab's rows arrive later.
        assertTrue(AppRun.waitFor(() -> ((ViewPager) report.findViewById(R.id.view_pager)).getCurrentItem() == 1
                && rows(report).size() == 1));
        assertEquals("Nhà hàng Phố Cổ", rows(report).get(0).optString("leadName"));
        assertEquals("-2", rows(report).get(0).optString("status"));

        home.findViewById(R.id.ln_contract_confirm).performClick();
        // getNextStartedActivity takes the tile's intent without launching it; current_pos 0
        // selects the confirmed tab.
        Intent tile = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), tile.getComponent().getClassName());
        assertEquals(0, tile.getIntExtra("current_pos", -1));
    }

    /** A tab with more rows than a page brings the rest at its end; a pull starts again at page 0. */
    @Test
    public void reportTabPagesAtTheEnd() throws Exception {
        String[] account = AppRun.newAccount();
        // Common.limit + 2 commissions, so one page holds Common.limit rows and scrolling to the
        // end brings the last 2.
        AppRun.addCommissions(account, "NEW_CONTRACT", 1, Common.limit + 2);
        Activity home = AppRun.homeAs(account);
        home.findViewById(R.id.nav_report).performClick();
        Activity report = AppRun.next(home);
        assertTrue(AppRun.waitFor(() -> rows(report).size() == Common.limit));
        ListView lst = page(report).findViewById(R.id.lst_view);
        AppRun.scrollToEnd(lst);
        assertTrue(AppRun.waitFor(() -> rows(report).size() == Common.limit + 2));
        // The list is put back at its top so the pull can start a refresh; the refresh reloads
        // page 0 only.
        lst.setSelection(0);
        AppRun.settle();
        AppRun.pull(page(report).findViewById(R.id.swipe_refresh_layout));
        assertTrue(AppRun.waitFor(() -> rows(report).size() == Common.limit));
        AppRun.pagesThroughALostConnection(lst, page(report).findViewById(R.id.swipe_refresh_layout), Common.limit, Common.limit + 2);
    }

    /** Job 2: the point total and the screens its buttons open; the history holds redeems only. */
    @Test
    public void pointScreenShowsTotalAndOpensItsScreens() throws Exception {
        Activity home = AppRun.home();
        home.findViewById(R.id.ln_btn_point).performClick();
        Activity point = AppRun.next(home);
        assertEquals(PointActivity.class, point.getClass());
        // The total comes straight from the API with the demo account's token and is formatted as
        // the screen formats it; trim drops whitespace around the body.
        String total = AppRun.api("GET", "api/point/total", AppRun.token(AppRun.DEMO_EMAIL, AppRun.DEMO_PASSWORD), null);
        assertEquals(UtilLibs.formatCurrency(total.trim()), text(point, R.id.tv_total_point));
        assertTrue(text(point, R.id.tv_filter_date_time).startsWith("("));

        int[] buttons = {R.id.fr_btn_policy, R.id.ln_btn_invite, R.id.ln_btn_walking, R.id.btn_create_customer,
                R.id.fr_btn_history};
        Class<?>[] opened = {PolicyActivity.class, ReferralActivity.class, WalkingActivity.class,
                CreateCustomerActivity.class, RedeemHistoryActivity.class};
        // Each click is checked with a peek; every intent but the last is then taken off the queue
        // so the next peek sees the next button's intent.
        for (int i = 0; i < buttons.length; i++) {
            point.findViewById(buttons[i]).performClick();
            assertEquals(opened[i].getName(), shadowOf(point).peekNextStartedActivity().getComponent().getClassName());
            if (i < buttons.length - 1) {
                shadowOf(point).getNextStartedActivity();
            }
        }
        // The last intent, for the redeem history, stays queued for AppRun.next to launch.
        Activity history = AppRun.next(point);
        ListView lst = history.findViewById(R.id.lst_view);
        // More than 2 items, footer included, means at least two history rows have loaded.
        assertTrue(AppRun.waitFor(() -> lst.getAdapter().getCount() > 2));
        List<String> events = new ArrayList<>();
        // Footer views are left out, so only data rows are checked.
        for (int i = 0; i < lst.getAdapter().getCount() - lst.getFooterViewsCount(); i++) {
            events.add(((JSONObject) lst.getAdapter().getItem(i)).optString("eventCode"));
        }
        // allMatch is also true on an empty list; the wait above makes sure rows are there.
        assertTrue(events.stream().allMatch("REDEEM_POINTS"::equals));
        assertTrue(AppRun.texts(history).containsAll(Arrays.asList("Đổi 1000 điểm sang tiền mặt", "1,000 đ")));

        home.findViewById(R.id.nav_point).performClick();
        // The bottom bar's point button opens the same screen as the home tile.
        assertEquals(PointActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 3: the dialog shows the points and the money; agreeing converts them all. */
    @Test
    public void redeemConvertsThePointsToMoney() throws Exception {
        Activity home = AppRun.homeAs(AppRun.newAccount());
        home.findViewById(R.id.ln_btn_point).performClick();
        Activity point = AppRun.next(home);
        // A new account starts with 2,000 points, shown with a thousands separator.
        assertTrue(AppRun.waitFor(() -> text(point, R.id.tv_total_point).equals("2,000")));

        point.findViewById(R.id.tv_redeem_points).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(point).contains("Đổi điểm sang tiền mặt"));
        // The dialog's lines are joined with "\n" so the points and money lines can be matched as
        // one block.
        assertTrue(String.join("\n", AppRun.texts(point)).contains(
                "Số điểm quy đổi: 2000 điểm\nSố tiền nhận được: 2000đ"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Agreeing converts every point, so the total falls to 0.
        assertTrue(AppRun.waitFor(() -> text(point, R.id.tv_total_point).equals("0")));
        assertTrue(String.join("\n", AppRun.texts(point)).contains("Đổi 2000 điểm thành công"));

        point.findViewById(R.id.fr_btn_history).performClick();
        Activity history = AppRun.next(point);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(history).containsAll(
                Arrays.asList("Đổi 2000 điểm sang tiền mặt", "2,000 đ"))));
    }

    /** Job 4: the history's empty text, then a pull brings in a redeem made meanwhile. */
    @Test
    public void redeemHistoryShowsEmptyTextAndRefreshesOnPull() throws Exception {
        String[] account = AppRun.newAccount();
        Activity home = AppRun.homeAs(account);
        home.findViewById(R.id.ln_btn_point).performClick();
        Activity point = AppRun.next(home);
        point.findViewById(R.id.fr_btn_history).performClick();
        Activity history = AppRun.next(point);
        View empty = history.findViewById(R.id.tvEmptyData);
        // A new account has no redeems, so the empty text appears once loading ends.
        assertTrue(AppRun.waitFor(() -> empty.getVisibility() == View.VISIBLE));

        // Redeemed from the partner's other phone.
        AppRun.api("POST", "api/transaction_point/convert_point", account[2], "");
        // The redeem made through the API only shows after a pull reloads the list.
        AppRun.pull(history.findViewById(R.id.swipe_refresh_layout));
        assertTrue(AppRun.waitFor(() -> AppRun.texts(history).contains("Đổi 2000 điểm sang tiền mặt")));
        assertEquals(View.GONE, empty.getVisibility());
        ListView lst = history.findViewById(R.id.lst_view);
        // Adapter count minus the one footer leaves the single redeem row.
        assertEquals(1, lst.getAdapter().getCount() - 1);

        // More redeems than a page: the end of the list brings the rest; a pull starts again at page 0.
        AppRun.addCommissions(account, "REDEEM_POINTS", -1, Common.limit);
        // With 1 + Common.limit redeems now stored, the pull loads one full page of Common.limit
        // rows.
        AppRun.pull(history.findViewById(R.id.swipe_refresh_layout));
        assertTrue(AppRun.waitFor(() -> lst.getAdapter().getCount() - 1 == Common.limit));
        AppRun.scrollToEnd(lst);
        // Scrolling to the end brings the remaining row: Common.limit + 1.
        assertTrue(AppRun.waitFor(() -> lst.getAdapter().getCount() - 1 == Common.limit + 1));
        assertEquals(View.GONE, empty.getVisibility());
        lst.setSelection(0);
        AppRun.settle();
        AppRun.pull(history.findViewById(R.id.swipe_refresh_layout));
        // The pull reloads page 0 only, so the count returns to Common.limit.
        assertTrue(AppRun.waitFor(() -> lst.getAdapter().getCount() - 1 == Common.limit));
        AppRun.pagesThroughALostConnection(lst, history.findViewById(R.id.swipe_refresh_layout), Common.limit, Common.limit + 1);
    }

    /** Job 5: More's payment history lists the confirmed commissions with their rows' fields. */
    @Test
    public void paymentHistoryListsConfirmedCommissions() throws Exception {
        Activity home = AppRun.home();
        home.findViewById(R.id.nav_more).performClick();
        Activity more = AppRun.next(home);
        more.findViewById(R.id.nav_payment_history).performClick();
        Activity payments = AppRun.next(more);
        assertEquals(PaymentHistoryActivity.class, payments.getClass());
        // Waits for the first row's text before checking the others, since the rows load
        // asynchronously.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(payments).contains("Hoa hồng hợp đồng HD-0501")));
        assertTrue(AppRun.texts(payments).containsAll(Arrays.asList("Công ty TNHH An Khang", "1,200,000 đ",
                "Phần mềm quản lý bán hàng", "Thưởng giới thiệu thành viên Lê Văn Cường")));
        assertFalse(AppRun.texts(payments).contains("Hoa hồng hợp đồng HD-0502"));

        // A partner with more confirmed commissions than a page.
        String[] account = AppRun.newAccount();
        // Common.limit + 1 confirmed commissions: one full page plus one row on the next.
        AppRun.addCommissions(account, "NEW_CONTRACT", 1, Common.limit + 1);
        home = AppRun.homeAs(account);
        home.findViewById(R.id.nav_more).performClick();
        more = AppRun.next(home);
        more.findViewById(R.id.nav_payment_history).performClick();
        Activity pages = AppRun.next(more);
        ListView lst = pages.findViewById(R.id.lst_view);
        // ListView.getCount counts the footer, so subtracting 1 leaves the data rows.
        assertTrue(AppRun.waitFor(() -> lst.getCount() - 1 == Common.limit));
        AppRun.pagesThroughALostConnection(lst, pages.findViewById(R.id.swipe_refresh_layout), Common.limit, Common.limit + 1);
    }

    // ---------------------------------------------------------------------------------------------

    private static String day(int daysAgo) {
        // LocalDate.toString gives the ISO yyyy-MM-dd form, e.g. 45 days before today.
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View page(Activity report) {
        // The view of the tab on screen, as CustomPagerAdapter holds it in mCurrentView; rows()
        // checks it for null.
        return ((CustomPagerAdapter) ((ViewPager) report.findViewById(R.id.view_pager)).getAdapter()).mCurrentView;
    }

    /** The rows the tab on screen holds. */
    private static List<JSONObject> rows(Activity report) {
        List<JSONObject> rows = new ArrayList<>();
        // Before the pager has set a current page there is no view, and rows() returns an empty
        // list.
        if (page(report) != null) {
            ListView lst = page(report).findViewById(R.id.lst_view);
            // Footer views are left out, so every item cast to JSONObject is a data row.
            for (int i = 0; i < lst.getAdapter().getCount() - lst.getFooterViewsCount(); i++) {
                rows.add((JSONObject) lst.getAdapter().getItem(i));
            }
        }
        return rows;
    }

    private static List<String> field(List<JSONObject> rows, String key) {
        List<String> values = new ArrayList<>();
        for (JSONObject row : rows) {
            // optString gives "" for a missing key, so the result always has one entry per row, in
            // row order.
            values.add(row.optString(key));
        }
        return values;
    }
}
