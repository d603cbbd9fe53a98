/*
 * Shows one refreshable list filled by a single request: getData replaces the contents of
 * arrayList with the reply's content array, and the adapter, built once on that same list object,
 * redraws from it. Pull to refresh repeats the whole request, and the empty-data text appears when
 * the reply has no entries.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.viewbinder.Layout;
import com.norsano.partner.R;
import com.norsano.partner.adapter.ListIntroduceAdapter;
import com.norsano.partner.common.Utils;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Every partner who joined with this account's referral code. The referral screen shows the first
 * three; this one the whole list, which api/users/introduce_code returns in one piece.
 */
@Layout(R.layout.activity_list_product)
public class ListIntroduceActivity extends BaseActivity {

    Context context;

    TextView toolbar_title;
    SwipeRefreshLayout swipe_refresh_layout;
    LoadMoreListView lst_view;
    ListIntroduceAdapter adapter;
    /**
     * Shared by reference with the adapter, so it is cleared and refilled in place and never
     * reassigned.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // No binder exists for this class, so the views are looked up here.
        toolbar_title = findViewById(R.id.toolbar_title);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        lst_view = findViewById(R.id.lst_view);

        toolbar_title.setText("Cộng tác viên đã giới thiệu");
        setupNavigationView();

        // A refresh does not clear the list beforehand; the old rows stay visible until a reply
        // replaces them.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        adapter = new ListIntroduceAdapter(context, arrayList);
        lst_view.setAdapter(adapter);
        // The list comes whole, so there is never a next page.
        lst_view.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                lst_view.onLoadMoreComplete();
            }
        });

        // The first load runs without the refresh spinner, which is why getData only stops it when
        // it is spinning.
        getData();
    }

    void getData() {
        Network.call().getListIntroduce().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int statusCode, JSONObject resultObject) {
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(resultObject, "content");
                // Cleared only on success, so a failed refresh keeps the entries already shown.
                arrayList.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is read through Utils.getJSONObjectFromJSONArray and added in
                    // the order the server sent them.
                    arrayList.add(Utils.getJSONObjectFromJSONArray(jsonArray, i));
                }
                adapter.notifyDataSetChanged();
                // Looked up on each reply, since no field holds the empty-data view.
                findViewById(R.id.tvEmptyData).setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                if (swipe_refresh_layout.isRefreshing()) {
                    swipe_refresh_layout.setRefreshing(false);
                }
                // The raw error body is logged before Utils.checkError reports the failure.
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
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
