package com.norsano.partner.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.common.ProgressBarAnimation;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityWalkingBinding;
import com.norsano.partner.service.Network;
import com.norsano.partner.service.StepCountingService;
import com.norsano.partner.view.CustomBarChartView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Today's steps against the 2000-step goal, the three reward levels (500, 1000 and 2000 steps for
 * +100, +300 and +600, as on the home screen) with their state, and the 7-day chart.
 */
public class WalkingActivity extends BaseActivity<ActivityWalkingBinding> {

    Context context;

    int currentSteps = 0;

    boolean check_event_receive_1;
    boolean check_event_receive_2;
    boolean check_event_receive_3;

    CustomBarChartView customBarChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        ((TextView) findViewById(R.id.toolbar_title)).setText("Đi bộ nhận điểm");
        setupNavigationView();

        customBarChartView = new CustomBarChartView(context);
        v.frBarChart.addView(customBarChartView);

        v.btnReceive1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAPIReceiveWalkPoint("WALK_LEVEL_ONE");
            }
        });
        v.btnReceive2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAPIReceiveWalkPoint("WALK_LEVEL_TWO");
            }
        });
        v.btnReceive3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestAPIReceiveWalkPoint("WALK_LEVEL_THREE");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("step.counter.service.update"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    /**
     * Each service broadcast re-reads today's steps and the levels' state.
     */
    BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            checkStep();
        }
    };

    void getData() {
        // Sets currentSteps first, so the chart's last bar uses the live count.
        checkStep();

        Network.call().getFootsteps(7).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int status, JSONObject data) {
                initBarCharData(UtilLibs.getJSONArrayFromJSONObject(data, "content"));
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
            }
        });
    }

    /**
     * Reads the service's snapshot as the home screen does (counter sensor before detector), then
     * asks the server which levels are already claimed today.
     */
    void checkStep() {
        JSONObject jsonData = StepCountingService.getData(context);

        int current_steps_counter = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(jsonData, "current_steps_counter"));
        int current_steps_detected = UtilLibs.checkIntValue(UtilLibs.getStringInJsonObj(jsonData, "current_steps_detected"));

        if (SharedPreference.getBoolean(context, Common.Keys.STEP_COUNTER_SUPPORT, false))
            currentSteps = current_steps_counter;
        else if (SharedPreference.getBoolean(context, Common.Keys.STEP_DETECTOR_SUPPORT, false))
            currentSteps = current_steps_detected;

        v.tvCurrentSteps.setText("Bước" + "\n" + currentSteps + "/" + 2000);
        setProgressBarAnimation(currentSteps);
        Utils.styleText(v.tvCurrentSteps, currentSteps + "/" + 2000, String.valueOf(currentSteps).length(), "#182537", context.getResources().getDimension(R.dimen.textSize20), 1);

        Network.call().checkWalkEvent().enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int status, JSONObject data) {
                JSONArray arr = UtilLibs.getJSONArrayFromJSONObject(data, "content");
                for (int i = 0; i < arr.length(); i++) {
                    String event = UtilLibs.getStringInJsonObj(UtilLibs.getJSONObjectFromJSONArray(arr, i), "event");
                    if (event.equals("WALK_LEVEL_ONE"))
                        check_event_receive_1 = true;
                    if (event.equals("WALK_LEVEL_TWO"))
                        check_event_receive_2 = true;
                    if (event.equals("WALK_LEVEL_THREE"))
                        check_event_receive_3 = true;
                }
                checkWalkEvent();
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
                checkWalkEvent();
            }
        });
    }

    void checkWalkEvent() {
        showLevel(v.btnReceive1, v.icWalk1, v.frBgWalk1, 500, 100, check_event_receive_1);
        showLevel(v.btnReceive2, v.icWalk2, v.frBgWalk2, 1000, 300, check_event_receive_2);
        showLevel(v.btnReceive3, v.icWalk3, v.frBgWalk3, 2000, 600, check_event_receive_3);
    }

    /**
     * A level is claimed ("Đã nhận"), open to claim (reached and not claimed: "Nhận +point"), or
     * not reached yet (its step count, dimmed). Only an open level takes a tap.
     */
    void showLevel(TextView btnReceive, ImageView icWalk, View frBgWalk, int steps, int point, boolean claimed) {
        boolean reached = currentSteps >= steps;
        if (claimed) {
            btnReceive.setText("Đã nhận +" + point);
        } else if (reached) {
            btnReceive.setText("Nhận +" + point);
        } else {
            btnReceive.setText(steps + " bước: +" + point);
        }
        btnReceive.setTextColor(context.getResources().getColor(!claimed && reached ? R.color.colorTextBlue : R.color.colorHint));
        btnReceive.setEnabled(!claimed && reached);
        icWalk.setAlpha(reached ? 1f : 0.4f);
        frBgWalk.setAlpha(claimed ? 0.6f : 1f);
    }

    void setProgressBarAnimation(int currentSteps) {
        if (currentSteps > 2000) currentSteps = 2000;
        ProgressBarAnimation anim = new ProgressBarAnimation(v.progressBar, 0, currentSteps);
        anim.setDuration(2000);
        v.progressBar.startAnimation(anim);
    }

    /**
     * Labels the bars dd/MM and puts the live count on the last one, today.
     */
    void initBarCharData(JSONArray jsonArray) {
        try {
            ArrayList<JSONObject> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String date = UtilLibs.getStringInJsonObj(jsonObject, "date");
                jsonObject.put("dateTmp", DateTimeUtils.parseDateTime(date, "yyyy-MM-dd", "dd/MM"));
                if (i == jsonArray.length() - 1) {
                    jsonObject.put("numberSteps", String.valueOf(currentSteps));
                }
                list.add(jsonObject);
            }
            customBarChartView.initData(list);
        } catch (Exception ex) {
            DebugLog.loge(ex);
        }
    }

    /**
     * Only HTTP 201 marks the level claimed; the server's message is shown either way.
     */
    void requestAPIReceiveWalkPoint(final String event) {
        Network.call().convertPoint(currentSteps, event).enqueue(new JsonCallback<JsonElement>() {
            @Override
            public void onSuccess(int status, JSONObject data) {
                if (event.equals("WALK_LEVEL_ONE"))
                    check_event_receive_1 = status == 201;
                if (event.equals("WALK_LEVEL_TWO"))
                    check_event_receive_2 = status == 201;
                if (event.equals("WALK_LEVEL_THREE"))
                    check_event_receive_3 = status == 201;

                checkWalkEvent();
                Utils.showToast(context, UtilLibs.getStringInJsonObj(data, "message"));
            }

            @Override
            public void onFailed(Call<JsonElement> call, ErrorR error) {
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
