/*
 * Shows one tab of commission records in a paged list with pull-to-refresh and endless scroll. The
 * constructor stores the tab position and calls initView, which wires the adapter and listeners
 * and then starts the first load with getData(true). getData reads the saved date range, picks a
 * status from the tab, and appends each reply's "content" rows to arrayList, the same list the
 * adapter reads, so each change is followed by notifyDataSetChanged. The page field moves forward
 * on load-more, moves back when a load-more fails, and returns to 0 on refresh.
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
import com.norsano.partner.R;
import com.norsano.partner.activity.DetailsCustomerActivity;
import com.norsano.partner.adapter.ListCommissionAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewListCustomerBinding;
import com.norsano.partner.service.Network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ViewListCommission extends BaseViewLayout<ViewListCustomerBinding> {
    ListCommissionAdapter adapter;
    /**
     * Rows are added to and cleared from this list in place, so the adapter built in initView
     * keeps reading the same list.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    /**
     * Zero-based index of the last page requested from the server.
     */
    int page = 0;
    /**
     * Tab index that chooses the status filter in getData.
     */
    int position;

    public ViewListCommission(@NonNull Context context, int position) {
        super(context);
        this.position = position;
        initView();
    }

    private void initView() {
        adapter = new ListCommissionAdapter(context, arrayList);
        v.lstView.setAdapter(adapter);
        v.lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // A next page is requested only when every page so far came back full: with a
                // limit of 10 and page 1, the list must hold exactly 20 rows, while 17 rows means
                // the last reply was short, so the footer is just closed.
                if (arrayList.size() > 0 && arrayList.size() == (page + 1) * Common.limit) {
                    v.lstView.showFooterLoading();
                    page = page + 1;
                    getData(false);
                } else {
                    v.lstView.onLoadMoreComplete();
                }
            }
        });
        v.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped row index, which shadows the tab field. Rows whose
                // eventCode is REDEEM_POINTS open nothing.
                if (UtilLibs.getStringInJsonObj(arrayList.get(position), "eventCode").equals("REDEEM_POINTS"))
                    return;
                // The tapped row is saved as a JSON string under CUSTOMER_DATA before the details
                // activity is started.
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
        // A refresh restarts at page 0 and empties the list at once, so old rows are not shown
        // while the request is out.
        if (isRefresh) {
            page = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        // The range is read again on each call and is an empty string when no date has been saved.
        String startDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START,"");
        String endDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END,"");
        // Status filter depends on the tab position
        String status = "";
        switch (position) {
            case 0:
                status = "1";
                break;
            case 1:
                status = "-2";
                break;
        }
        // Any tab position other than 0 or 1 leaves status as an empty string.
        Network.call().listCommission(page, Common.limit, Common.sort, startDate, endDate, "", status).enqueue(
                new JsonCallback<JsonElement>() {
                    @Override
                    public void onSuccess(int code, JSONObject res) {
                        // The spinner and the load-more footer are both closed on success,
                        // whichever path started the request.
                        if (v.swipeRefreshLayout.isRefreshing())
                            v.swipeRefreshLayout.setRefreshing(false);
                        DebugLog.loge(res);
                        JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(res, "content");
                        if (arr.length() > 0) {
                            // If reading a row throws, the loop stops, the rows added before it
                            // stay, and a generic error toast is shown.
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
                        // A failed next page closes the footer and is asked for again at the
                        // next arrival at the end.
                        v.lstView.onLoadMoreComplete();
                        // Undoing the step made in onLoadMore brings page back to the last page
                        // the list holds, so the full-page check there passes again. A failed
                        // refresh leaves page at 0.
                        if (!isRefresh)
                            page = page - 1;
                        if (v.swipeRefreshLayout.isRefreshing())
                            v.swipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }

}
