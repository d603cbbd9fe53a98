/*
 * Shows the partner's tracking links as a paged list and lets the user create a new link from a
 * product pick. getData fetches one page into the shared arrayList that the adapter displays. page
 * records the page last requested, and a refresh resets both page and list. The load-more listener
 * only advances page when the previous page came back full. Tapping a row or creating a link opens
 * a dialog whose copy choice puts the short URL on the clipboard, and a confirmed dialog reloads
 * the list from page zero.
 */
package com.norsano.partner.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.nmd.utility.viewbinder.Layout;
import com.norsano.partner.R;
import com.norsano.partner.adapter.TrackingLinkAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.ConfigurationUtils;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.model.TrackingLink;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.LoadMoreListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

@Layout(R.layout.activity_tracking_links)
public class TrackingLinksActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.btn_create_link)
    TextInputEditText btn_create_link;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipe_refresh_layout;
    @BindView(R.id.lst_view)
    LoadMoreListView lst_view;

    Context context;
    Menu menu;
    /**
     * The same list object is handed to the adapter, so it is changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<>();
    TrackingLinkAdapter adapter;

    /**
     * Zero-based index of the page last requested. onLoadMore moves it forward, and a failed
     * next-page call moves it back.
     */
    int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        toolbar_title.setText("Link phân phối");
        setupNavigationView();

        // Pull-to-refresh discards the loaded rows and starts again from page zero.
        swipe_refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        adapter = new TrackingLinkAdapter(context, arrayList);
        lst_view.setAdapter(adapter);
        lst_view.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                DebugLog.loge("size: " + arrayList.size());
                // Another page is requested only when the list holds exactly page + 1 full pages.
                // With a limit of 10 and page 0, 10 rows load page 1, while 7 rows mean the end
                // was reached and the footer just closes.
                if (arrayList.size() > 0 && arrayList.size() == (page + 1) * Common.limit) {
                    DebugLog.loge("load more");
                    lst_view.showFooterLoading();
                    page = page + 1;
                    getData(false);
                } else {
                    lst_view.onLoadMoreComplete();
                }

            }
        });


        lst_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
                final JSONObject jsonObject = arrayList.get(position);
                DialogUtils.showAlertDialogButtonClicked(context, "Link phân phối:",
                        UtilLibs.getStringInJsonObj(jsonObject, "shortUrl"), "OK",
                        "", "Sao chép", new DialogUtils.OnDialogDismissListener() {
                            @Override
                            public void onTask(boolean b, Object data) {
                                // A true result reloads the list first; the clipboard copy runs
                                // only when data also reads "2".
                                if (b) {
                                    getData(true);
                                    if (String.valueOf(data).equals("2")) {
                                        ClipboardManager clipboard = (ClipboardManager) context
                                                .getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name),
                                                UtilLibs.getStringInJsonObj(jsonObject, "shortUrl"));
                                        clipboard.setPrimaryClip(clip);

                                        UtilLibs.showToast(context, "Đã sao chép link.");
                                    }
                                }
                            }
                        });

            }
        });

        getData(true);

        // Focusing the field opens the product picker. showPopupProduct clears that focus first,
        // so focusing the field again later fires this once more.
        btn_create_link.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    showPopupProduct();
                }
            }
        });
    }


    /**
     * isRefresh true restarts at page 0 and empties the list before the request, so old rows never
     * mix with the new first page. false appends the requested page to what is already shown.
     */
    void getData(final boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            arrayList.clear();
            adapter.notifyDataSetChanged();
        }
        // The request reads the current page, so callers must set page before calling.
        Network.call().getTrackingLinks(page, Common.limit, Common.sort).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int status, JSONObject objects) {
                lst_view.onLoadMoreComplete();
                if (swipe_refresh_layout.isRefreshing()) swipe_refresh_layout.setRefreshing(false);
                // Rows from content are appended in server order. An empty array leaves the list
                // unchanged, so the full-page check in onLoadMore fails from then on.
                JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(objects, "content");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        arrayList.add(Utils.getJSONObjectFromJSONArray(jsonArray, i));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                // A failed next page closes the footer and is asked for again at the next arrival
                // at the end.
                lst_view.onLoadMoreComplete();
                // Only a load-more failure rolls page back, so the next arrival at the end asks
                // for the same page again. A refresh failure keeps page at 0.
                if (!isRefresh) page = page - 1;
                if (swipe_refresh_layout.isRefreshing()) swipe_refresh_layout.setRefreshing(false);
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
    public boolean onCreateOptionsMenu(final Menu menu) {
        this.menu = menu;
        // Inflate menu to add items to action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_customer, menu);
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's home button acts as Back, matching the back arrow set in
        // setupNavigationView.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reached from a tap on fr_create_link, which the binding class wires up, or from focus on
     * btn_create_link.
     */
    @OnClick(R.id.fr_create_link)
    void showPopupProduct() {
        btn_create_link.clearFocus();
        UtilLibs.hideKeyboard(this);
        // The picked product's website field is posted as a new TrackingLink, and the input field
        // is emptied once a product is picked.
        ConfigurationUtils.showSelect(context, ConfigurationUtils.DataKey.PRODUCT, btn_create_link, false, new ConfigurationUtils.OnCheckData() {
            @Override
            public void onResult(Object key, Object product) {
                btn_create_link.setText("");
                String website = UtilLibs.getStringInJsonObj((JSONObject) product, "website");
                Network.call().createTrackingLink(new TrackingLink(website)).enqueue(new JsonCallback<JsonElement>() {
                    @Override
                    public void onSuccess(int status, final JSONObject objects) {
                        DialogUtils.showAlertDialogButtonClicked(context, "Tạo link thành công", UtilLibs.getStringInJsonObj(objects, "shortUrl"),
                                "OK", "", "Sao chép", new DialogUtils.OnDialogDismissListener() {
                                    @Override
                                    public void onTask(boolean b, Object data) {
                                        // Unlike a row tap, the copy runs before the reload here,
                                        // and the reload follows any true result.
                                        if (b) {
                                            if (String.valueOf(data).equals("2")) {
                                                ClipboardManager clipboard = (ClipboardManager) context
                                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                                ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name),
                                                        UtilLibs.getStringInJsonObj(objects, "shortUrl"));
                                                clipboard.setPrimaryClip(clip);

                                                UtilLibs.showToast(context, "Đã sao chép link.");
                                            }
                                            getData(true);
                                        }
                                    }
                                });


                    }

                    @Override
                    public void onFailed(Call<JsonElement> call, ErrorR error) {
                        DebugLog.loge("body: " + error.getBody());
                        Utils.checkError(context, call, error);
                    }
                });
            }
        });
    }
}
