package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ApiCallback;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityPointBinding;
import com.norsano.partner.service.Network;

import java.util.Date;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * The partner's points: the total, redeeming them for money, and the ways to the redeem history,
 * the policy, referring partners, walking and referring a customer.
 */
public class PointActivity extends BaseActivity<ActivityPointBinding> {

    Context context;

    /**
     * The point total as the server sent it (plain text), handed to the redeem dialog.
     */
    String totalPoint = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        ((TextView) findViewById(R.id.toolbar_title)).setText("Điểm");
        setupNavigationView();

        v.tvRedeemPoints.setText("Đổi điểm sang tiền mặt");
        v.tvRedeemPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogRedeem();
            }
        });
        v.frBtnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, RedeemHistoryActivity.class));
            }
        });
        v.frBtnPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, PolicyActivity.class));
            }
        });
        v.lnBtnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, ReferralActivity.class));
            }
        });
        v.lnBtnWalking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, WalkingActivity.class));
            }
        });
        v.btnCreateCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, CreateCustomerActivity.class));
            }
        });
    }

    /**
     * Reloads on every resume, so points claimed on the walking screen show on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String fromDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START, "");
        String toDate = SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END, "");
        Date dateStart = DateTimeUtils.convertString(fromDate, "yyyy-MM-dd");
        Date dateEnd = DateTimeUtils.convertString(toDate, "yyyy-MM-dd");
        v.tvFilterDateTime.setText("(" + DateTimeUtils.formatDate(dateStart, "dd/MM/yyyy") + " - " + DateTimeUtils.formatDate(dateEnd, "dd/MM/yyyy") + ")");
        getData();
    }

    /**
     * The body is raw text formatted as currency, as on the home screen. An HTTP failure shows
     * "0".
     */
    void getData() {
        Network.call().getTotalPoint().enqueue(new ApiCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, boolean isSuccessful, int httpCode, ResponseBody response, String requestText, String requestUrl, ErrorR error, boolean isCancelled) {
                if (isSuccessful) {
                    try {
                        totalPoint = response.string().trim();
                        v.tvTotalPoint.setText(UtilLibs.formatCurrency(totalPoint));
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                } else {
                    totalPoint = "0";
                    v.tvTotalPoint.setText("0");
                }
            }
        });
    }

    /**
     * 1 = agree: redeem every point; 2 = the "Chi tiết" text: the policy.
     */
    void showDialogRedeem() {
        DialogUtils.showDialogConfirmRedeem(this, totalPoint, new DialogUtils.OnDialogDismissListener() {
            @Override
            public void onTask(boolean b, Object data) {
                if (!b) return;
                if (String.valueOf(data).equals("1")) {
                    convertPoint();
                } else if (String.valueOf(data).equals("2")) {
                    startActivity(new Intent(context, PolicyActivity.class));
                }
            }
        });
    }

    void convertPoint() {
        DialogUtils.showProgressDialog(context, getResources().getString(R.string.loading));
        Network.call().convertPoint().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int status, JSONObject data) {
                DialogUtils.dismissCurrentDialog();
                Utils.showToast(context, UtilLibs.getStringInJsonObj(data, "message"));
                getData();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                DialogUtils.dismissCurrentDialog();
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
