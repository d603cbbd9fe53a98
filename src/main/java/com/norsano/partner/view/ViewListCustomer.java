/*
 * Shows one tab of customer leads, filtered by a tab status, the saved date range and, when hosted
 * in ListCustomerActivity, that activity's search text. initView sets the adapter and the
 * load-more, click, scroll and refresh listeners, then calls getData(true). getData appends each
 * reply's "content" rows to arrayList, the list the adapter reads. It moves page forward through
 * load-more and back when a load-more fails. The refreshes counter is captured per request, so
 * callbacks can skip replies from requests sent before the latest refresh. Scrolling down hides
 * the host's create button and scrolling up shows it.
 */
package com.norsano.partner.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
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
import com.norsano.partner.activity.ListCustomerActivity;
import com.norsano.partner.adapter.ListCustomerAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ViewListCustomerBinding;
import com.norsano.partner.service.Network;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class ViewListCustomer extends BaseViewLayout<ViewListCustomerBinding> {
    ListCustomerAdapter adapter;
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    int page = 0;
    /** Counts refreshes, so that a reply to a request sent before the last one is dropped. */
    int refreshes = 0;
    /**
     * First visible row seen at the previous scroll-state change. It is compared with the current
     * one to tell the scroll direction.
     */
    int mLastFirstVisibleItem = 0;
    int position;

    public ViewListCustomer(@NonNull Context context, int position) {
        super(context);
        this.position = position;
        initView();
    }

    private void initView() {
        adapter = new ListCustomerAdapter(context, arrayList);
        v.lstView.setAdapter(adapter);
        v.lstView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // Only load the next page when the current pages are full
                if (arrayList.size() > 0 && arrayList.size() == (page + 1) * Common.limit) {
                    DebugLog.loge("load more");
                    // The footer spinner shown here is cleared by onLoadMoreComplete in the reply.
                    v.lstView.showFooterLoading();
                    // page now names the page being fetched. onFailed steps it back if the request
                    // fails.
                    page++;
                    getData(false);
                } else {
                    v.lstView.onLoadMoreComplete();
                }
            }
        });
        v.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped row index, not the tab field. The row is stored
                // under CUSTOMER_DATA before the details activity starts.
                SharedPreference.set(context, Common.Keys.CUSTOMER_DATA, arrayList.get(position).toString());
                context.startActivity(new Intent(context, DetailsCustomerActivity.class));
            }
        });

        v.lstView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The id check makes the handler act only on events from this list.
                if (view.getId() == v.lstView.getId()) {
                    final int currentFirstVisibleItem = v.lstView.getFirstVisiblePosition();

                    // For example, if the first visible row moves from 3 to 8, the button hides,
                    // and if it moves from 8 back to 2, it shows. Equal positions leave the button
                    // as it is.
                    if (currentFirstVisibleItem > mLastFirstVisibleItem) {
                        if (context instanceof ListCustomerActivity)
                            ((ListCustomerActivity) context).showBtnCreate(false);
                    } else if (currentFirstVisibleItem < mLastFirstVisibleItem) {
                        if (context instanceof ListCustomerActivity) {
                            ((ListCustomerActivity) context).showBtnCreate(true);
                        }
                    }
                    // Updated after every state change so the next comparison is made against this
                    // one.
                    mLastFirstVisibleItem = currentFirstVisibleItem;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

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
        if (isRefresh) {
            page = 0;
            // Raised only on refresh. A load-more reuses the current value, so a load-more reply
            // that arrives after a later refresh is dropped too.
            refreshes++;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        // Captured per request so the callbacks can compare it with the counter when the reply
        // arrives. If a refresh at count 3 is followed by another at 4, the reply tagged 3 returns
        // early.
        final int refresh = refreshes;
        String status = "";
        // Tab 0 and any tab above 6 send an empty status. Tab 6 sends three values in one
        // comma-separated string.
        switch (position) {
            case 0:
                status = "";
                break;

            case 1:
                status = "2";
                break;

            case 2:
                status = "1";
                break;

            case 3:
                status = "5";
                break;

            case 4:
                status = "8";
                break;

            case 5:
                status = "7";
                break;

            case 6:
                status = "3,4,6";
                break;
        }
        DebugLog.loge("position: " + position);
        DebugLog.loge("status: " + status);
        String query = "";
        // The search text is read from a static field of the host activity when the request is
        // built, so each refresh uses its current value.
        if (context instanceof ListCustomerActivity)
            query = ListCustomerActivity.querySearch;

        String startDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START,"");
        String endDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END,"");

        Network.call().searchLeads(status, query, startDate, endDate,
                page, Common.limit, Common.sort).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int code, JSONObject res) {
                // Returning early also leaves the spinner and footer to the callback of the newer
                // request.
                if (refresh != refreshes)
                    return;
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);
                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(res, "content");
                // The empty-data view shows only when neither this response nor earlier pages hold
                // rows.
                v.frEmptyData.setVisibility(arr.length() > 0 || arrayList.size() > 0 ? View.GONE : View.VISIBLE);
                // Rows go after the ones already held, and a refresh has already emptied the list
                // before its request.
                if (arr.length() > 0) {
                    for (int i = 0; i < arr.length(); i++) {
                        arrayList.add(Utils.getJSONObjectFromJSONArray(arr, i));
                    }
                }
                adapter.notifyDataSetChanged();
                v.lstView.onLoadMoreComplete();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                // On failure the empty view and a generic error toast are shown. Rows already in
                // arrayList are not removed here; a failed next page closes the footer and is
                // asked for again at the next arrival at the end.
                if (refresh != refreshes)
                    return;
                v.lstView.onLoadMoreComplete();
                // Stepping back after a failed load-more returns page to the last page the list
                // holds, which keeps the full-page check in onLoadMore true.
                if (!isRefresh)
                    page--;
                v.frEmptyData.setVisibility(View.VISIBLE);
                if (v.swipeRefreshLayout.isRefreshing())
                    v.swipeRefreshLayout.setRefreshing(false);
                DebugLog.loge("body: " + error.getBody());
                UtilLibs.showToast(context, getResources().getString(R.string.error_expected));
            }
        });
    }

}
