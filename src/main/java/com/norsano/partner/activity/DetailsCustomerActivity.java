/*
 * Shows a customer (lead) and that customer's contracts. onCreate reads the customer JSON saved
 * under Common.Keys.CUSTOMER_DATA and then fires two independent requests. getDetails fetches the
 * lead and fills the summary list. getContracts searches the lead's contracts, decides which
 * contract sections are visible, loads the first contract's line items and fills the picker list.
 * Choosing another contract in the picker runs getContractDetails again, which redraws the
 * contract section from that contract's first line item.
 */
package com.norsano.partner.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.JsonUtils;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityDetailsCustomerBinding;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.DetailInfoItemView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

public class DetailsCustomerActivity extends BaseActivity<ActivityDetailsCustomerBinding> {
    Menu menu;

    Context context;

    /**
     * Customer JSON. It starts as the saved copy and is replaced by the server's lead in
     * getDetails, and it stays null if the saved copy does not parse.
     */
    JSONObject data;

    /**
     * Contracts offered by the picker, each given a title copied from its contractCode. Only
     * getContracts fills this list.
     */
    ArrayList<JSONObject> arrayListContract = new ArrayList<>();

    /**
     * Event text from the saved customer, held separately so it survives when getDetails replaces
     * data with the server response.
     */
    String eventContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        v.viewToolBar.toolbarTitle.setText("Thông tin khách hàng");

        setupNavigationView();

        // Opens the picker on focus as well as on click. showPopupContracts clears focus first so
        // the field can gain focus again next time.
        v.lstContracts.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b)
                    showPopupContracts();
            }
        });

        try {
            // If the stored value is missing or is not valid JSON, the constructor throws, data
            // stays null and onCreate returns before any request.
            data = new JSONObject(SharedPreference.get(context, Common.Keys.CUSTOMER_DATA, ""));
            eventContent = UtilLibs.getStringInJsonObj(data, "eventContent");
            DebugLog.loge(data);
        }
        catch (Exception e) {
            DebugLog.loge(e);
        }
        if (data == null)
            return;

        // Draws the contract rows empty before the contract requests answer. This first call sees
        // the layout's starting visibility of the picker.
        setContractInfo(new JSONObject());
        getDetails();
        getContracts();
    }

    void getDetails() {
        // Saved records may carry the lead id as leadId or only as id; leadId wins when it is
        // non-empty. getContracts uses the same rule.
        String leadId = UtilLibs.getStringInJsonObj(data, "leadId");
        if (leadId.isEmpty()) {
            leadId = UtilLibs.getStringInJsonObj(data, "id");
        }
        Network.call().getLead(leadId).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int what, JSONObject js) {
                // Replaces the saved customer with the server's copy, so the rows below read the
                // fresh fields.
                data = js;
                setLeadInfo();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    void setLeadInfo() {
        try {
            // Puts the saved event text back into the new data so that its row below can read it.
            if (!eventContent.isEmpty()) {
                data.put("eventContent", eventContent);
            }
        }catch (Exception e){
            DebugLog.logi(e);
        }
        // Clears first because the summary is rebuilt on each successful lead response.
        v.lnSummaryContent.removeAllViews();
        v.lnSummaryContent.addView(new DetailInfoItemView(context, "Khách hàng", "name", data));
        v.lnSummaryContent.addView(new DetailInfoItemView(context, "Số điện thoại", "phone", data));
        v.lnSummaryContent.addView(new DetailInfoItemView(context, "Tỉnh/ Thành phố", "address", data));
        v.lnSummaryContent.addView(new DetailInfoItemView(context, "Sản phẩm/Dịch vụ", "productName", data));
        // The optional rows (current product, needs description, event and note) appear only when
        // their value is non-empty. The other rows always show, even when blank.
        if (!UtilLibs.getStringInJsonObj(data, "businessFormNow").isEmpty())
            v.lnSummaryContent.addView(new DetailInfoItemView(context, "Sản phẩm/Dịch vụ KH đang xử dụng", "businessFormNow", data));
        if (!UtilLibs.getStringInJsonObj(data, "description").isEmpty())
            v.lnSummaryContent.addView(new DetailInfoItemView(context, "Mô tả nhu cầu", "description", data));
        if (!eventContent.isEmpty()) {
            v.lnSummaryContent.addView(new DetailInfoItemView(context, "Sự kiện", "eventContent", data));
        }
        v.lnSummaryContent.addView(new DetailInfoItemView(context, "Ngày tạo", "createdAt", data));

        if (!JsonUtils.getStringInJsonObj(data, "additionalStatus").isEmpty())
            v.lnSummaryContent.addView(new DetailInfoItemView(context, "Ghi chú", "additionalStatus", data));
    }

    void getContractDetails(JSONObject contract) {
        // Shows the chosen code in the picker field; a blank code becomes a single space through
        // getStringInJsonObj.
        v.lstContracts.setText(getStringInJsonObj(contract, "contractCode"));
        // Requests the contract's line items from offset 0 using the shared page size and sort.
        // Only the first item is displayed.
        Network.call().getContractLineItems(UtilLibs.getStringInJsonObj(contract, "id"), 0, Common.limit, Common.sort)
                .enqueue(new JsonCallback<JsonElement>() {
                    @Override
                    public void onSuccess(int what, JSONObject js) {
                        JSONArray jsonArrayFromJSONObject = UtilLibs.getJSONArrayFromJSONObject(js, "content");
                        DebugLog.loge(jsonArrayFromJSONObject);
                        try {
                            JSONObject service = Utils.getJSONObjectFromJSONArray(jsonArrayFromJSONObject, 0);
                            if (service != null) {
                                // The line item is drawn with the contract's product and code
                                // copied onto it. If the list is empty, nothing is redrawn and the
                                // previous rows stay.
                                service.put("productName", getStringInJsonObj(contract, "productName"));
                                service.put("contractCode", getStringInJsonObj(contract, "contractCode"));
                                setContractInfo(service);
                            }
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        }
                    }

                    @Override
                    public void onFailed(
                            Call<JsonElement> call,
                            ErrorR error) {
                        Utils.checkError(context, call, error);
                    }
                });
    }

    void setContractInfo(JSONObject js) {
        v.lnContractContent.removeAllViews();
        v.lnContractContent.addView(new DetailInfoItemView(context, "Sản phẩm", "productName", js));
        // The code row is added only when the picker is hidden, because with two or more contracts
        // the picker field already shows the code.
        if(v.loLstContracts.getVisibility() == View.GONE){
            v.lnContractContent.addView(new DetailInfoItemView(context, "Mã hợp đồng", "contractCode", js));
        }
        v.lnContractContent.addView(new DetailInfoItemView(context, "Đơn giá", "unitPrice", js));
        v.lnContractContent.addView(new DetailInfoItemView(context, "Số tháng sử dụng", "packageNumber", js));
        v.lnContractContent.addView(new DetailInfoItemView(context, "Tổng tiền", "totalPrice", js));
        v.lnContractContent.addView(new DetailInfoItemView(context, "Hoa hồng", "commissionAmount", js));
        v.lnContractContent.addView(new DetailInfoItemView(context, "Ngày tạo hợp đồng", "createdAt", js));
        if (!UtilLibs.getStringInJsonObj(js, "confirm_date").isEmpty())
            v.lnContractContent.addView(new DetailInfoItemView(context, "Ngày xác nhận", "confirm_date", js));
    }

    @OnClick(R.id.lst_contracts)
    void showPopupContracts() {
        // Clearing focus here lets the focus listener fire again the next time the field is
        // focused; it is cleared again when the dialog closes.
        v.lstContracts.clearFocus();
        DialogUtils.showDialogList(context, "Danh sách HĐ", arrayListContract, Utils.checkPosition(arrayListContract, v.lstContracts.getText().toString(), "contractCode"), new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean complete, Object o) {
                v.lstContracts.clearFocus();
                // Only a completed choice with a selected object loads that contract. Cancelling
                // leaves the shown contract unchanged.
                if (complete) {
                    if (o != null) {
                        getContractDetails((JSONObject) o);
                    }
                }
            }
        });
    }

    void getContracts() {
        String leadId = UtilLibs.getStringInJsonObj(data, "leadId");
        if (leadId.isEmpty()) {
            leadId = UtilLibs.getStringInJsonObj(data, "id");
        }
        int id = UtilLibs.checkIntValue(leadId);

        // Searches from a fixed start date up to today, formatted yyyy-MM-dd, on the first page
        // with the shared limit and sort, for this lead id and the listed status codes.
        Network.call().searchContracts(0, Common.limit, Common.sort, "2010-01-01", DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd"), -1, id, -1, "1,2,3,4,6,7", "").enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int what, JSONObject js) {
                DebugLog.loge(js);
                JSONArray jsonArrayFromJSONObject = UtilLibs.getJSONArrayFromJSONObject(js, "content");

                // Visibility follows the count. With 0 contracts the whole section is hidden. With
                // 1 it is shown without the picker, so setContractInfo adds a code row. With 2 or
                // more the picker is shown too.
                v.lnContractInfo.setVisibility(jsonArrayFromJSONObject.length() > 0 ? View.VISIBLE : View.GONE);

                v.loLstContracts.setVisibility(jsonArrayFromJSONObject.length() > 1 ? View.VISIBLE : View.GONE);
                if (v.lnContractInfo.getVisibility() == View.VISIBLE) {
                    // The first contract is shown by default. Its details load asynchronously
                    // after these visibility changes, so setContractInfo sees the final picker
                    // state.
                    JSONObject contract = Utils.getJSONObjectFromJSONArray(jsonArrayFromJSONObject, 0);
                    getContractDetails(contract);
                    try {
                        for (int i = 0; i < jsonArrayFromJSONObject.length(); i++) {
                            JSONObject obj = jsonArrayFromJSONObject.getJSONObject(i);
                            // title is the text the list dialog shows, copied from contractCode.
                            obj.put("title", UtilLibs.getStringInJsonObj(obj, "contractCode"));
                            arrayListContract.add(obj);
                        }
                    } catch (Exception e) {
                        // A malformed entry stops the loop, so the picker keeps only the contracts
                        // added before it.
                        DebugLog.loge(e);
                        Utils.showToast(context, getResources().getString(R.string.error_expected));
                    }
                }
            }

            @Override
            public void onFailed(
                    Call<JsonElement> call,
                    ErrorR error) {
                Utils.checkError(context, call, error);
            }
        });
    }

    /**
     * Trims the value and returns a single space in place of a blank or missing one. For example,
     * "  HD01 " becomes "HD01" and "   " becomes " ".
     */
    String getStringInJsonObj(JSONObject js, String key) {
        String value = UtilLibs.getStringInJsonObj(js, key);
        return value.trim().isEmpty() ? " " : value.trim();
    }

    //******************************Setup NaviGation View********************************************
    @Override
    public void setupNavigationView() {
        super.setupNavigationView();
        // The back icon is applied only when the base setup produced an action bar.
        if (actionbar != null) {
            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_list_customer, menu);
        // Reuses the customer list menu with its settings, add and search actions hidden.
        menu.findItem(R.id.action_settings).setVisible(false);
        menu.findItem(R.id.action_list_add).setVisible(false);
        menu.findItem(R.id.action_list_search).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button behaves like the system back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
