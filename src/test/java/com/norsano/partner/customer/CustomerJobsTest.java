/*
 * Exercises the customer screens end to end under Robolectric, starting from home: opening the
 * lead list from tiles and navigation, filtering by tab and search, paging and pull-to-refresh,
 * opening a lead's details and contracts, and creating a lead from home or from a product. Each
 * test opens activities through AppRun, clicks views, then waits on the rows of whichever
 * ViewPager page is on screen. The helpers at the end read those rows from the page's ListView,
 * drag the list, choose values in picker dialogs and post leads straight to the server API. After
 * every test the main looper is idled once more.
 */
package com.norsano.partner.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.view.CustomMaterialTextView;
import com.norsano.partner.AppRun;
import com.norsano.partner.R;
import com.norsano.partner.activity.CreateCustomerActivity;
import com.norsano.partner.activity.DetailsCustomerActivity;
import com.norsano.partner.activity.ListCustomerActivity;
import com.norsano.partner.adapter.CustomPagerAdapter;
import com.norsano.partner.common.Common;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Issue 7: the customer list, customer details and creating a customer, run from the app's start
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CustomerJobsTest {

    /**
     * Runs whatever the test left queued on the main looper, so those callbacks fire now rather
     * than inside the next test.
     */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Job 1: a home tile opens its tab; the menu search filters; scrolling hides and shows create. */
    @Test
    public void listFromHomeTileSearchesAndScrolls() throws Exception {
        Activity home = AppRun.home();
        home.findViewById(R.id.fr_list_customer_hop_le).performClick();
        Activity list = AppRun.next(home);
        assertEquals(ListCustomerActivity.class, list.getClass());
        // The hop_le tile opens the list on tab index 2, which tabsFilterByStatus ties to status
        // "1", so every row checked below must carry "1".
        assertEquals(2, ((TabLayout) list.findViewById(R.id.tabLayout)).getSelectedTabPosition());
        // Waiting for two or more rows gives the status loop something to check and lets the
        // search below visibly narrow the list.
        assertTrue(AppRun.waitFor(() -> rows(list).size() >= 2));
        for (JSONObject row : rows(list)) {
            assertEquals("1", row.optString("status"));
        }

        // The search lives in the toolbar menu; the action view has to be expanded before its
        // SearchView takes the query, which is then submitted.
        MenuItem search = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_list_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Hoa Mai", true);
        // The query leaves exactly one row; collapsing the search afterwards brings back the
        // unfiltered tab of two or more rows.
        assertTrue(AppRun.waitFor(() -> rows(list).size() == 1));
        assertEquals("Cửa hàng Hoa Mai", rows(list).get(0).optString("name"));
        search.collapseActionView();
        assertTrue(AppRun.waitFor(() -> rows(list).size() >= 2));

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Tab 0 takes every status, and the fab checks below drag through it once it holds at
        // least 16 rows.
        assertTrue(AppRun.waitFor(() -> rows(list).size() >= 16));
        View fab = list.findViewById(R.id.fab_create);
        // A negative dy drags toward the end of the list, which should hide the create fab;
        // dragging back to the top should show it again. The hide check accepts GONE as well as
        // INVISIBLE.
        scrollAll(list, -700);
        assertTrue(AppRun.waitFor(() -> fab.getVisibility() != View.VISIBLE));
        scrollAll(list, 700);
        assertTrue(AppRun.waitFor(() -> fab.getVisibility() == View.VISIBLE));
    }

    /** Each tab asks for its own statuses: 0 all, 1 "2", 2 "1", 3 "5", 4 "8", 5 "7", 6 "3,4,6". */
    @Test
    public void tabsFilterByStatus() throws Exception {
        Activity home = AppRun.home();
        home.findViewById(R.id.nav_customer).performClick();
        Activity list = AppRun.next(home);
        // Row i lists the status codes tab i may show; tab 0 allows all eight.
        String[][] statuses = {{"1", "2", "3", "4", "5", "6", "7", "8"}, {"2"}, {"1"}, {"5"}, {"8"}, {"7"},
                {"3", "4", "6"}};
        for (int tab = 0; tab < statuses.length; tab++) {
            ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            // Copies tab into an effectively final local so the lambda below can capture it.
            int shown = tab;
            // Waits until the pager has really moved to this tab and its page holds two or more
            // rows, so rows() reads the new tab rather than the previous one.
            assertTrue(AppRun.waitFor(() -> ((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem() == shown
                    && rows(list).size() >= 2));
            List<String> seen = new ArrayList<>();
            for (JSONObject row : rows(list)) {
                seen.add(row.optString("status"));
            }
            // Each status seen must be allowed for the tab; for example, a "5" row on tab 6 fails
            // here.
            assertTrue(Arrays.asList(statuses[tab]).containsAll(seen));
            // Tab 0's first page holds the newest leads only, whatever their status.
            assertTrue(tab == 0 || seen.containsAll(Arrays.asList(statuses[tab])));
        }
    }

    /**
     * Paging: a full page asks for the next one at the bottom; an empty next page keeps the rows
     * and no empty panel; a pull starts again from page 0; a tab with no leads shows the panel.
     */
    @Test
    public void listPagesAtTheBottomAndRefreshesOnPull() throws Exception {
        // A fresh account starts with no leads, so creating Common.limit of them fills exactly one
        // page. account[2] is the token the API calls take.
        String[] account = AppRun.newAccount();
        for (int i = 0; i < Common.limit; i++) {
            createLead(account[2], "Khách " + i);
        }
        Activity home = AppRun.homeAs(account);
        home.findViewById(R.id.nav_customer).performClick();
        Activity list = AppRun.next(home);
        // The first page holds exactly limit rows, and the empty panel stays hidden.
        assertTrue(AppRun.waitFor(() -> rows(list).size() == Common.limit));
        View empty = page(list).findViewById(R.id.fr_empty_data);
        assertEquals(View.GONE, empty.getVisibility());

        // Reaching the bottom of a full page asks for the next one. It is empty for this account,
        // so the row count stays at limit and no empty panel appears.
        scrollAll(list, -700);
        AppRun.settle();
        assertEquals(Common.limit, rows(list).size());
        assertEquals(View.GONE, empty.getVisibility());

        // A newer lead is added on the server after the first load. The list then goes back to the
        // top so the pull gesture reaches the swipe layout.
        createLead(account[2], "Khách mới");
        scrollAll(list, 700);
        // The pull reloads from page 0: the newest lead "Khách mới" comes first and the page is
        // still capped at limit rows, which pushes "Khách 0" onto page 1.
        AppRun.pull(page(list).findViewById(R.id.swipe_refresh_layout));
        assertTrue(AppRun.waitFor(() -> rows(list).size() > 0 && "Khách mới".equals(rows(list).get(0).optString("name"))));
        assertEquals(Common.limit, rows(list).size());
        // At the bottom, page 1 is fetched with its single row, making limit + 1 rows. The last
        // row is "Khách 0", the first lead created.
        scrollAll(list, -700);
        assertTrue(AppRun.waitFor(() -> rows(list).size() == Common.limit + 1));
        assertEquals("Khách 0", rows(list).get(Common.limit).optString("name"));
        // Hands the list and its refresh layout to AppRun, along with the page size and the
        // current total of limit + 1 rows.
        AppRun.pagesThroughALostConnection(page(list).findViewById(R.id.lst_view),
                page(list).findViewById(R.id.swipe_refresh_layout), Common.limit, Common.limit + 1);

        ((TabLayout) list.findViewById(R.id.tabLayout)).getTabAt(6).select();
        // Tab 6 (statuses 3, 4, 6) has no leads for this new account, so its page shows the empty
        // panel and rows() comes back empty. page() is read again because the pager now shows a
        // different page.
        assertTrue(AppRun.waitFor(() -> page(list).findViewById(R.id.fr_empty_data).getVisibility() == View.VISIBLE));
        assertTrue(rows(list).isEmpty());
    }

    /** Job 2: a row opens the lead, its business form title, its contracts and a contract's items. */
    @Test
    public void detailsFromListRow() throws Exception {
        Activity home = AppRun.home();
        home.findViewById(R.id.fr_list_customer_thanh_cong).performClick();
        Activity list = AppRun.next(home);
        assertTrue(AppRun.waitFor(() -> rows(list).size() >= 2));
        ListView lst = page(list).findViewById(R.id.lst_view);
        // Scans rows by name. If no row has this name, get() throws IndexOutOfBoundsException and
        // the test fails.
        int row = 0;
        while (!"Công ty TNHH An Khang".equals(rows(list).get(row).optString("name"))) {
            row++;
        }
        // Passes the row index as both position and id.
        lst.performItemClick(lst.getChildAt(row), row, row);
        Activity details = AppRun.next(list);
        assertEquals(DetailsCustomerActivity.class, details.getClass());
        // Waits until contract HD-0502 is on screen, then checks the lead's own fields and its
        // contract figures all at once.
        assertTrue(AppRun.waitFor(() -> AppRun.texts(details).contains("HD-0502")));
        List<String> texts = AppRun.texts(details);
        assertTrue(texts.containsAll(Arrays.asList("Công ty TNHH An Khang", "0901111013", "TP. Hồ Chí Minh",
                "Phần mềm quản lý bán hàng", "Phần mềm của hãng khác", "Mua gói 12 tháng", "1,500,000 đ", "1 năm")));

        // The tap opens the contract list as a dialog; idling first runs the click's queued work,
        // so getLatestDialog returns that dialog.
        details.findViewById(R.id.lst_contracts).performClick();
        idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.texts(details).containsAll(Arrays.asList("Danh sách HĐ", "HD-0502", "HD-0501")));
        ListView contracts = popup.findViewById(R.id.lstView);
        // Taps the dialog's second entry; the checks that follow expect HD-0501's term, amounts
        // and confirmation row.
        contracts.performItemClick(contracts.getChildAt(1), 1, 1);
        assertTrue(AppRun.waitFor(() -> AppRun.texts(details).contains("12 tháng")));
        assertTrue(AppRun.texts(details).containsAll(Arrays.asList("HD-0501", "500,000 đ", "1,200,000 đ",
                "Ngày xác nhận")));
    }

    /** Job 3 from home: the empty-field checks, the pickers, api/leads, then the lead is listed. */
    @Test
    public void createFromHomeThenListed() throws Exception {
        // A new account is used so that, later on, the list holds only the lead created here.
        Activity home = AppRun.homeAs(AppRun.newAccount());
        home.findViewById(R.id.btn_create_customer).performClick();
        Activity create = AppRun.next(home);
        assertEquals(CreateCustomerActivity.class, create.getClass());
        // Tapping create with every field empty must set an error on the name field.
        create.findViewById(R.id.btn_create).performClick();
        assertNotNull(field(create, R.id.edt_name).editText.getError());

        field(create, R.id.edt_name).setText("Cửa hàng Ánh Dương");
        field(create, R.id.edt_phone_number).setText("0907770001");
        // Runs the work queued by setText before the next tap on create.
        idle();
        create.findViewById(R.id.btn_create).performClick();
        // With name and phone filled, the next missing field is reported in a dialog. It is
        // dismissed so the next getLatestDialog check sees a new dialog.
        assertTrue(AppRun.texts(create).contains("Chưa chọn Tỉnh/Thành phố"));
        ShadowDialog.getLatestDialog().dismiss();

        pick(create, R.id.edt_city, "Đà Nẵng");
        idle();
        create.findViewById(R.id.btn_create).performClick();
        assertTrue(AppRun.texts(create).contains("Chưa chọn sản phẩm/dịch vụ"));
        ShadowDialog.getLatestDialog().dismiss();

        // Fills both service pickers; after this the create request should succeed and show the
        // confirmation text.
        pick(create, R.id.edt_service, "Hóa đơn điện tử");
        pick(create, R.id.edt_current_service, "Sổ sách, Excel");
        idle();
        create.findViewById(R.id.btn_create).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(create).contains("Giới thiệu khách hàng thành công")));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(create.isFinishing());

        idle();
        // Back on home, the list must hold only the new lead. The test expects the chosen current
        // service to be stored as businessFormNow "2".
        home.findViewById(R.id.nav_customer).performClick();
        Activity list = AppRun.next(home);
        assertTrue(AppRun.waitFor(() -> rows(list).size() == 1));
        JSONObject lead = rows(list).get(0);
        assertEquals("Cửa hàng Ánh Dương", lead.optString("name"));
        assertEquals("Hóa đơn điện tử", lead.optString("productName"));
        assertEquals("Đà Nẵng", lead.optString("address"));
        assertEquals("2", lead.optString("businessFormNow"));
    }

    /** Job 3 from a product's details: its product_id and product_name extras fill the product. */
    @Test
    public void createFromProductDetails() throws Exception {
        String[] account = AppRun.newAccount();
        Activity home = AppRun.homeAs(account);
        // Reaches the product list through the more screen, then waits for two or more products
        // before searching by name.
        home.findViewById(R.id.nav_more).performClick();
        Activity more = AppRun.next(home);
        more.findViewById(R.id.nav_product).performClick();
        Activity products = AppRun.next(more);
        ListView lst = products.findViewById(R.id.lst_view);
        assertTrue(AppRun.waitFor(() -> lst.getAdapter().getCount() > 1));
        int row = 0;
        while (!"Website bán hàng".equals(((JSONObject) lst.getAdapter().getItem(row)).optString("name"))) {
            row++;
        }
        lst.performItemClick(lst.getChildAt(row), row, row);
        Activity product = AppRun.next(products);
        product.findViewById(R.id.btn_create_customer).performClick();
        Activity create = AppRun.next(product);
        // The product's extras must have filled the service field before the user touches it.
        assertEquals("Website bán hàng", field(create, R.id.edt_service).getText());

        field(create, R.id.edt_name).setText("Shop Mây Trắng");
        field(create, R.id.edt_phone_number).setText("0907770002");
        pick(create, R.id.edt_city, "Hà Nội");
        idle();
        create.findViewById(R.id.btn_create).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.texts(create).contains("Giới thiệu khách hàng thành công")));
        // Looks the lead up on the server by the percent-encoded UTF-8 keyword "Mây" from its
        // name, and expects the id of the product the screen was opened from.
        String leads = AppRun.api("GET", "api/app/leads_search?keyword=M%C3%A2y", account[2], null);
        assertTrue(leads.contains("\"productId\":2"));
    }

    // ---------------------------------------------------------------------------------------------

    private static View page(Activity list) {
        // The page the pager currently shows, taken from the adapter's mCurrentView. It can be
        // null before the adapter sets it, which rows() allows for.
        return ((CustomPagerAdapter) ((ViewPager) list.findViewById(R.id.view_pager)).getAdapter()).mCurrentView;
    }

    /** The rows the tab on screen holds. */
    private static List<JSONObject> rows(Activity list) {
        // Returns an empty list while no page is current.
        List<JSONObject> rows = new ArrayList<>();
        View page = page(list);
        if (page != null) {
            ListView lst = page.findViewById(R.id.lst_view);
            // Once a footer is added, ListView.getAdapter returns a wrapper whose count includes
            // footer views. Subtracting them leaves only the data rows; for example, 20 rows plus
            // a loading footer gives 21 − 1 = 20.
            for (int i = 0; i < lst.getAdapter().getCount() - lst.getFooterViewsCount(); i++) {
                rows.add((JSONObject) lst.getAdapter().getItem(i));
            }
        }
        return rows;
    }

    /**
     * The return type lets findViewById infer the cast to CustomMaterialTextView.
     */
    private static CustomMaterialTextView field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Taps a picker field and picks the row with this title from its list. */
    private static void pick(Activity activity, int id, String title) throws Exception {
        // Taps the field's inner EditText, then waits for a showing dialog whose list view already
        // exists.
        field(activity, id).editText.performClick();
        assertTrue(AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.lstView) != null));
        ListView lst = ShadowDialog.getLatestDialog().findViewById(R.id.lstView);
        for (int i = 0; i < lst.getAdapter().getCount(); i++) {
            // Rows are matched on their JSON "title". The click passes no view, only the position
            // and id.
            if (title.equals(((JSONObject) lst.getAdapter().getItem(i)).optString("title"))) {
                lst.performItemClick(null, i, i);
                break;
            }
        }
        // Fails if no row matched or the pick did not reach the field.
        assertEquals(title, field(activity, id).getText());
    }

    /** A finger drag of dy pixels across the middle of the view. */
    private static void drag(View view, int dy) throws Exception {
        // Starts near the bottom when dragging up and near the top when dragging down, so the
        // finger stays inside the view. For example, with a height of 1000 and dy −700, the finger
        // moves from 900 to 200.
        float y = dy > 0 ? view.getHeight() * 0.1f : view.getHeight() * 0.9f;
        AppRun.drag(view, y, y + dy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the tab's list up (dy < 0) or down until its last or first row shows. */
    private static void scrollAll(Activity list, int dy) throws Exception {
        ListView lst = page(list).findViewById(R.id.lst_view);
        // Makes at most 20 drags. Dragging up stops once the last adapter position, footer
        // included, is visible; dragging down stops once the first row is visible with its top at
        // or below zero.
        for (int i = 0; i < 20 && (dy < 0 ? lst.getLastVisiblePosition() < lst.getAdapter().getCount() - 1
                : lst.getFirstVisiblePosition() > 0 || lst.getChildAt(0).getTop() < 0); i++) {
            drag(lst, dy);
            // Each drag gets a second of looper time, so the fling ends and any page load it
            // triggered can start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static void createLead(String token, String name) throws Exception {
        // The name is spliced into the JSON text unescaped, so it must not contain quotes or
        // backslashes. Every lead gets product id "1".
        AppRun.api("POST", "api/leads", token, "{\"name\":\"" + name + "\",\"phone\":\"0900000000\",\"productId\":\"1\"}");
    }
}
