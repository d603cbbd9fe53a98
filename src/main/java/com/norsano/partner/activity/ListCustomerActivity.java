package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.adapter.CustomPagerAdapter;
import com.norsano.partner.databinding.ActivityListCustomerBinding;

/**
 * The leads, one tab per status group (ViewListCustomer pages). Opened on the tab named by the
 * "current_pos" extra, tab 0 (all) without it.
 */
public class ListCustomerActivity extends BaseActivity<ActivityListCustomerBinding> {

    /**
     * Keyword of the menu search, read by every ViewListCustomer page when it loads. Static, so it
     * is cleared on each create.
     */
    public static String querySearch = "";

    static final int REQUEST_CREATE_CUSTOMER = 10690;

    Context context;
    Menu menu;
    TextView toolbar_title;
    SearchView searchView;
    CustomPagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        querySearch = "";

        // Kept, because the toolbar takes its title view out while the search is expanded.
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Khách hàng");
        setupNavigationView();

        adapter = new CustomPagerAdapter(context);
        v.viewPager.setAdapter(adapter);
        // The tabs are declared in the layout, so the pager and tabs keep each other in step.
        v.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = v.tabLayout.getTabAt(position);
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
        v.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                v.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        v.fabCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(context, CreateCustomerActivity.class), REQUEST_CREATE_CUSTOMER);
            }
        });

        // Home's tiles send 1, 2, 4, 5 or 6; the bottom navigation sends nothing.
        Bundle bundle = getIntent().getExtras();
        int current_pos = bundle != null ? bundle.getInt("current_pos", 0) : 0;
        v.viewPager.setCurrentItem(current_pos, false);
    }

    /**
     * Called by the pages as their list scrolls: hidden while scrolling down, shown while scrolling
     * up.
     */
    public void showBtnCreate(boolean show) {
        if (show) {
            v.fabCreate.show();
        } else {
            v.fabCreate.hide();
        }
    }

    /**
     * Every page reports POSITION_NONE, so this rebuilds the pages and each reloads with the
     * current keyword and date range.
     */
    void reloadPages() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A lead created from here shows up in the list on return.
        if (requestCode == REQUEST_CREATE_CUSTOMER) {
            reloadPages();
        }
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_list_customer, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        // The floating button creates a lead, so the add item stays hidden.
        menu.findItem(R.id.action_list_add).setVisible(false);

        // The search item of this menu carries no action view of its own.
        MenuItem searchItem = menu.findItem(R.id.action_list_search);
        searchView = new SearchView(context);
        searchView.setQueryHint("Tìm kiếm khách hàng");
        searchItem.setActionView(searchView);
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                querySearch = query.trim();
                reloadPages();
                UtilLibs.hideKeyboard(ListCustomerActivity.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the field drops the keyword at once; other text waits for submit.
                if (newText.isEmpty() && !querySearch.isEmpty()) {
                    querySearch = "";
                    reloadPages();
                }
                return true;
            }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                toolbar_title.setVisibility(View.GONE);
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                toolbar_title.setVisibility(View.VISIBLE);
                if (!querySearch.isEmpty()) {
                    querySearch = "";
                    reloadPages();
                }
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
