/*
 * Shows a paged, pull-to-refresh list of the server's active products and opens a detail screen
 * when a row is tapped. onCreate wires both the refresh gesture and the list's end-of-list
 * callback to getData. getData resets state on a refresh and otherwise appends one page's active
 * rows. page, fetched and arrayList are shared by the listeners and the network callbacks:
 * load-more raises page before asking, a failed page lowers it again, and fetched decides whether
 * another page can exist. The bound view fields must be set once super.onCreate returns, because
 * onCreate uses them at once.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.viewbinder.Layout;
import com.norsano.partner.R;
import com.norsano.partner.adapter.ListProductAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.Utils;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

@Layout(R.layout.activity_list_product)
public class ListProductActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.lst_view)
    LoadMoreListView lst_view;

    /**
     * Holds this activity, so code inside the anonymous listeners, where this is the listener, can
     * reach it.
     */
    Context context;

    Menu menu;
    ListProductAdapter adapter;
    /**
     * Only the active products, in display order; a tapped list position indexes straight into it.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Zero-based page index sent to searchProducts.
     */
    int page = 0;
    /** Rows the server has sent since the last refresh, inactive ones included. */
    int fetched = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        toolbar_title.setText("Sản phẩm giới thiệu");
        setupNavigationView();

        // Pulling down reloads from page 0.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        adapter = new ListProductAdapter(context, arrayList);
        lst_view.setAdapter(adapter);
        lst_view.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // Another page is fetched only when every page so far came back full, counting the
                // inactive rows that are not shown. With a limit of 20 on page 0, 20 rows load
                // page 1, while 15 rows end paging.
                if (fetched > 0 && fetched == (page + 1) * Common.limit) {
                    DebugLog.loge("load more");
                    lst_view.showFooterLoading();
                    // Raised before getData so the request asks for the new page; onFailed lowers
                    // it if that request fails.
                    page = page + 1;
                    getData(false);
                } else {
                    lst_view.onLoadMoreComplete();
                }
            }
        });

        lst_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped product reaches the detail screen as JSON text stored under
                // PRODUCT_DATA.
                SharedPreference.set(context, Common.Keys.PRODUCT_DATA, arrayList.get(position).toString());
                context.startActivity(new Intent(context, DetailsProductActivity.class));
            }
        });

        getData(true);
    }

    void getData(boolean isRefresh){
        // Resetting and emptying the list before the request keeps old rows from showing while
        // page 0 loads.
        if(isRefresh){
            page = 0;
            fetched = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }

        Network.call().searchProducts(page,  Common.limit, Common.sort).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject body) {
                // Closes the footer after a next page and after a refresh alike.
                lst_view.onLoadMoreComplete();
                if(swipe_refresh_layout.isRefreshing()){
                    swipe_refresh_layout.setRefreshing(false);
                }

                JSONArray array = UtilLibs.getJSONArrayFromJSONObject(body, "content");
                // Counted before the isActive filter, so the full-page test in onLoadMore compares
                // against what the server sent. With a limit of 20, pages 0 and 1 full give 40; an
                // empty page 2 leaves 40 against 60, and paging stops.
                fetched += array.length();
                if(array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        // A row is kept only when its isActive value reads as the string "true";
                        // every other row is dropped but still counted above.
                        if(UtilLibs.getStringInJsonObj(Utils.getJSONObjectFromJSONArray(array, i), "isActive").equals("true")){
                            arrayList.add(Utils.getJSONObjectFromJSONArray(array, i));
                        }
                    }

                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                // A failure stops the refresh spinner and the footer and reports the error; the
                // list keeps its current rows, and a failed next page is asked for again at the
                // next arrival at the end.
                lst_view.onLoadMoreComplete();
                // A failed refresh needs no rollback, since page and fetched are already 0 and the
                // list is empty.
                if (!isRefresh) {
                    page = page - 1;
                }
                if(swipe_refresh_layout.isRefreshing()){
                    swipe_refresh_layout.setRefreshing(false);
                }
                DebugLog.loge("body: " + error.getBody());
                Utils.checkError(context, call, error);
            }
        });
    }

    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        if (actionbar != null) {
            // The up arrow shows a back icon and, through android.R.id.home below, closes the
            // screen.
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        // Reuses the customer list menu and hides all three of its actions, leaving only the home
        // arrow active.
        getMenuInflater().inflate(R.menu.menu_list_customer, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_search).setVisible(false);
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
