package com.norsano.partner.adapter;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Points-redemption rows. They are commission events (eventCode REDEEM_POINTS), so they show as
 * payment history rows; the lead line hides itself, as redemptions carry no lead.
 */
public class ListRedeemHistoryAdapter extends ListPaymentHistoryAdapter {
    public ListRedeemHistoryAdapter(Context context, ArrayList<JSONObject> listData) {
        super(context, listData);
    }
}
