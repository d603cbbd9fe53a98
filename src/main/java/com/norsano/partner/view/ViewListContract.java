/*
 * Shows one tab of contracts in a pull-to-refresh list that reuses the customer-list layout
 * binding. The constructor stores the tab position and runs initView, which sets the adapter and
 * listeners and makes the first request. getData always asks for page 0 with Common.limit rows, so
 * each refresh fills the list with one page. The load-more listener only closes the footer and
 * sends no request.
 */
package com.norsano.partner.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.viewbinder.Layout;
import com.norsano.partner.R;
import com.norsano.partner.activity.DetailsCustomerActivity;
import com.norsano.partner.adapter.ListContractAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewListCustomerBinding;
import com.norsano.partner.service.Network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

@Layout(R.layout.view_list_customer)
public class ViewListContract extends BaseViewLayout<ViewListCustomerBinding> {
    ListContractAdapter adapter;
    /**
     * Shared with the adapter and cleared and filled in place.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    int page = 0;
    int position;

    public ViewListContract(@NonNull Context context, int position) {
        super(context);
        this.position = position;
        initView();
    }

    private void initView() {
        adapter = new ListContractAdapter(context, arrayList);
        v.lstView.setAdapter(adapter);
        v.lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // The footer is closed right away, and no further page is fetched.
                v.lstView.onLoadMoreComplete();
            }
        });
        v.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped row index, not the tab field. The row is stored as a
                // string under CUSTOMER_DATA before the details screen starts.
                SharedPreference.set(context, Common.Keys.CUSTOMER_DATA, arrayList.get(position).toString());
                context.startActivity(new Intent(context, DetailsCustomerActivity.class));
            }
        });
        v.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        getData(true);
    }

    public void getData(boolean isRefresh) {
        DebugLog.loge("");
        // A refresh empties the list and redraws it before the request, so after a successful
        // reply the list holds only that reply's rows.
        if (isRefresh) {
            page = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        String startDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START,"");
        String endDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END,"");
        String status = "";

        // Status filter depends on the tab position
        switch (position) {
            case 0:
                status = "1";
                break;
            // Tab 1 sends two status values joined by a comma in one string. Any other tab besides
            // 0 sends an empty status.
            case 1:
                status = "4,6";
                break;
        }

        // The three -1 arguments and the empty last argument are the same for every tab. Only
        // status and the saved dates vary between calls.
        Network.call().searchContracts(0, Common.limit, Common.sort, startDate, endDate,
                -1,-1,-1,status,""
                ).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject res) {
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);
                DebugLog.loge(res);
                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(res, "content");
                // An empty content array adds nothing, but the adapter is still notified and the
                // footer is still closed below.
                if (arr.length() > 0) {
                    try {
                        for (int i = 0; i < arr.length(); i++) {
                            arrayList.add(Utils.getJSONObjectFromJSONArray(arr, i));
                        }
                    } catch (Exception e) {
                        DebugLog.loge(e);
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                    }
                }
                adapter.notifyDataSetChanged();
                v.lstView.onLoadMoreComplete();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                // On failure only the refresh spinner is stopped. The list keeps what it held,
                // which after a refresh is nothing.
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

}
