/*
 * Lets the user pick a date filter on one of several tabs in a ViewPager. When the user taps Done,
 * the choice is written to shared preferences and the screen finishes with RESULT_OK. Listeners on
 * the pager and on the TabLayout keep the two in step. Pages report the pending choice through
 * saveTmp, saveStartTmp and saveEndTmp, which only update fields. Nothing is stored until
 * actionDone runs, so leaving through the close arrow or back leaves the saved filter as it was.
 */
package com.norsano.partner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.norsano.partner.R;
import com.norsano.partner.adapter.CustomPagerAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.databinding.ActivityFilterTimeBinding;

import java.util.Date;

public class FilterDateTimeActivity extends BaseActivity<ActivityFilterTimeBinding> {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager view_pager;
    CustomPagerAdapter adapter;

    Menu menu;

    /**
     * Index of the tab whose choice is pending; 3 marks a custom range where start and end are set
     * directly.
     */
    int tab = 0;
    /**
     * Preset row chosen on a tab; -1 means none, and actionDone stores the row only when it is
     * zero or more.
     */
    int row = -1;

    /**
     * Pending range as text; an empty or blank value is not written, so the previously stored date
     * stays.
     */
    String start = "";
    String end = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        if (v == null) {
            return;
        }

        v.viewToolBar.toolbarTitle.setText("Lọc thời gian");

        setupNavigationView();

        adapter = new CustomPagerAdapter(context);
        view_pager.setAdapter(adapter);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the matching tab keeps the tab strip in line with a swipe; the tab
                // listener below does the reverse for taps.
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                view_pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens on the tab saved by the last Done, or the first tab if none was saved.
        tab = SharedPreference.getInt(context, Common.Keys.FILTER_DATE_TIME_HOME_TAB, 0);
        view_pager.setCurrentItem(tab, true);
    }

    /**
     * Called by a page when a preset is picked; it replaces all four pending values at once.
     */
    public void saveTmp(int tab, int row, String start, String end) {
        this.tab = tab;
        this.row = row;
        this.start = start;
        this.end = end;

        DebugLog.loge("start: " + start);
        DebugLog.loge("end: " + end);
    }

    /**
     * A custom start date switches the pending choice to tab 3 and clears the row, but keeps any
     * end date already set.
     */
    public void saveStartTmp(String start) {
        this.tab = 3;
        this.row = -1;
        this.start = start;

        DebugLog.loge("start: " + start);
    }

    public void saveEndTmp(String end) {
        this.tab = 3;
        this.row = -1;
        this.end = end;

        DebugLog.loge("end: " + end);
    }

    void actionDone() {
        DebugLog.loge("current: " + view_pager.getCurrentItem());
        // If the user is on page 3 but never entered a custom date, tab is still another index.
        // Example: tab 1 and page 3 give tab 3 and a range from lastYearDate to today, both in
        // yyyy-MM-dd form.
        if (view_pager.getCurrentItem() == 3 && tab != 3) {
            DebugLog.loge("tab: " + tab);
            this.tab = 3;
            this.row = -1;
            this.start = DateTimeUtils.formatDate(DateTimeUtils.lastYearDate(), "yyyy-MM-dd");
            this.end = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd");
        }

        // The tab is always written, while the row and the dates below are written only when set.
        SharedPreference.setInt(context, Common.Keys.FILTER_DATE_TIME_HOME_TAB, tab);

        if (row >= 0) {
            SharedPreference.setInt(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_ROW, row);
        }

        if (!start.trim().isEmpty()) {
            SharedPreference.set(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START, start);
        }

        if (!end.trim().isEmpty()) {
            SharedPreference.set(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END, end);
        }

        // The result intent carries no data; the caller is expected to read the new filter from
        // shared preferences.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }


    @Override
    public void setupNavigationView() {
        super.setupNavigationView();

        if (actionbar != null) {
            // A close icon replaces the back arrow, and it still routes through onBackPressed
            // without saving.
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_close);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_filter_date_time, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        // The Done item is the only path that reaches actionDone and saves the choice.
        if (id == R.id.action_list_done) {
            actionDone();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
