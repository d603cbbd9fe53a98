/*
 * Pages through the notifications. getData(true) starts over at page 0, and each load-more call
 * from the list asks for the next page and appends it to arrayList, the list the adapter shows.
 * The page counter and the list size together decide whether another page can exist, and a failed
 * page lowers the counter again. Both the first load and pull to refresh go through the refresh
 * path.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
import com.norsano.partner.adapter.ListNotificationAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.Utils;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * The notifications sent to the partner, newest first, paged like the product list.
 */
@Layout(R.layout.activity_list_product)
public class ListNotificationActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;

    @BindView(R.id.lst_view)
    LoadMoreListView lst_view;

    Context context;

    ListNotificationAdapter adapter;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        toolbar_title.setText("Thông báo");
        setupNavigationView();

        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });

        adapter = new ListNotificationAdapter(context, arrayList);
        lst_view.setAdapter(adapter);
        lst_view.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // Another page is fetched only when every page so far came back full.
                if (arrayList.size() > 0 && arrayList.size() == (page + 1) * Common.limit) {
                    DebugLog.loge("load more");
                    // The footer spinner shows while the next page loads and is removed by
                    // onLoadMoreComplete in either callback.
                    lst_view.showFooterLoading();
                    page = page + 1;
                    getData(false);
                } else {
                    // Completing at once, without a request, lets the list fire this callback
                    // again on a later scroll.
                    lst_view.onLoadMoreComplete();
                }
            }
        });

        getData(true);
    }

    /**
     * A refresh restarts from page 0 and empties the list before the request.
     */
    void getData(boolean isRefresh) {
        if (isRefresh) {
            // Clearing before the request means the list shows empty while a refresh loads; the
            // notify keeps the view from drawing rows the adapter no longer holds.
            page = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }

        // Page, size and sort are sent as query values; only page changes between requests.
        Network.call().getListNotification(page, Common.limit, Common.sort).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject body) {
                // Ends the load-more state whether this was a refresh or a next page.
                lst_view.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }

                JSONArray array = UtilLibs.getJSONArrayFromJSONObject(body, "content");
                // Rows are appended rather than replaced, which is why only the refresh path
                // clears the list.
                for (int i = 0; i < array.length(); i++) {
                    arrayList.add(Utils.getJSONObjectFromJSONArray(array, i));
                }
                adapter.notifyDataSetChanged();
                // The empty text follows the whole list, not this page alone.
                findViewById(R.id.tvEmptyData).setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                lst_view.onLoadMoreComplete();
                // A refresh's page is already 0, so only load-more rolls back. If page 1 fails
                // after a full page 0, page returns to 0 and the size check in onLoadMore still
                // passes, so the next scroll asks for page 1 again.
                if (!isRefresh) page = page - 1; // the failed page is asked for again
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
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
