/*
 * Shows a paged history of REDEEM_POINTS entries that loads more rows when scrolled to the end and
 * reloads on a swipe. Both paths go through getData: a refresh resets the page counter and the row
 * list, and a load-more moves the page forward first. Each response appends its "content" rows to
 * the row list, closes the list footer and the swipe spinner, and toggles the empty-data view. A
 * failed load-more steps the page back so the same page is asked for again.
 */
package com.norsano.partner.activity;

import android.content.Context;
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
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.viewbinder.Layout;
import com.norsano.partner.R;
import com.norsano.partner.adapter.ListRedeemHistoryAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

@Layout(R.layout.activity_list_product)
public class RedeemHistoryActivity extends BaseActivity {

    Context context;
    Menu menu;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.lst_view)
    LoadMoreListView lst_view;
    ListRedeemHistoryAdapter adapter;
    /**
     * Rows from every page loaded so far, in arrival order; it is passed to the adapter once and
     * afterwards only cleared or appended to, each change followed by notifyDataSetChanged.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Zero-based page index, sent with each request; a refresh resets it to 0.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        toolbar_title.setText("Lịch sử đổi điểm");
        setupNavigationView();

        // A pull to refresh reloads from page 0 and drops the rows already shown.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        adapter = new ListRedeemHistoryAdapter(context, arrayList);
        lst_view.setAdapter(adapter);
        lst_view.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // Another page is fetched only when every page so far came back full, e.g. 20 rows
                // with a limit of 20 at page 0; an empty or shorter list closes the footer at once.
                if(arrayList.size() > 0 && arrayList.size() == ((page + 1) * Common.limit)) {
                    DebugLog.loge("load more");
                    lst_view.showFooterLoading();
                    // The page moves forward before the request; onFailed undoes the step if the
                    // request fails.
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
            }
        });

        // The first load runs last because a refresh calls adapter.notifyDataSetChanged, which
        // needs the adapter created above.
        getData(true);
    }

    /**
     * isRefesh true restarts from page 0 with an empty list before the request is sent; false
     * fetches the page onLoadMore already advanced. The request is asynchronous, so new rows
     * arrive only later in a callback.
     */
    void getData(boolean isRefesh) {
        if(isRefesh){
            page = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }

        // The range ends on the day of the request, read again on every call.
        String toDate = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd");
        // Common.limit rows of type REDEEM_POINTS from a fixed start date through today, formatted
        // as yyyy-MM-dd.
        Network.call().listCommission(page, Common.limit, Common.sort, "2020-01-01", toDate, "REDEEM_POINTS", "")
                .enqueue(new JsonCallback<JsonElement>() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject resultObject) {
                        // Closes both the load-more footer and the swipe spinner, whichever of
                        // them started this call.
                        lst_view.onLoadMoreComplete();
                        if (swipe_refresh_layout.isRefreshing()) {
                            swipe_refresh_layout.setRefreshing(false);
                        }
                        JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(resultObject, "content");
                        // The empty-data view shows only when neither this response nor earlier
                        // pages hold rows. Rows are added and the adapter notified only when the
                        // array is non-empty.
                        findViewById(R.id.tvEmptyData).setVisibility(jsonArray.length() > 0 || arrayList.size() > 0 ? View.GONE : View.VISIBLE);
                        // Example with a limit of 20: page 0 gives 20 rows and page 1 gives 7, so
                        // the list holds 27, which is not 2 × 20, and onLoadMore stops asking for
                        // more.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayList.add(Utils.getJSONObjectFromJSONArray(jsonArray, i));
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailed(Call<JsonElement> call, ErrorR error) {
                        // A failed next page closes the footer and is asked for again at the next
                        // arrival at the end.
                        lst_view.onLoadMoreComplete();
                        // Only a load-more advanced the page, so only it steps back: page 1
                        // returns to 0, the list still holds 20 rows, and the size check in
                        // onLoadMore matches again. A failed refresh keeps page at 0.
                        if (!isRefesh) {
                            page = page - 1;
                        }
                        if (swipe_refresh_layout.isRefreshing()) {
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
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept in a field, and its settings, add and search items are all hidden.
        this.menu = menu;

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_customer, menu);

        MenuItem settings = menu.findItem(R.id.action_settings);
        settings.setVisible(false);

        MenuItem add = menu.findItem(R.id.action_list_add);
        add.setVisible(false);

        MenuItem search = menu.findItem(R.id.action_list_search);
        search.setVisible(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts as Back; any other item goes to the base class.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
