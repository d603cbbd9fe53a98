/*
 * Builds one page of a date-range filter, with the page index choosing the rows: 0 offers today
 * and yesterday, 1 the last seven days and this or last week, 2 the last thirty days and this or
 * last month, and 3 a custom start and end date. Each choice is a JSON row holding a title, a
 * description, date strings and a selected flag stored as text, and FilterDateTimeListAdapter
 * displays the rows. Saved preferences decide which row starts selected and which dates the custom
 * page starts with. Taps write no preferences here; they hand the pick to the hosting
 * FilterDateTimeActivity through saveTmp, saveStartTmp or saveEndTmp and update the rows in place.
 */
package com.norsano.partner.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.viewbinder.Layout;
import com.norsano.partner.R;
import com.norsano.partner.activity.FilterDateTimeActivity;
import com.norsano.partner.adapter.FilterDateTimeListAdapter;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.DateTimeUtils;
import com.norsano.partner.databinding.ViewFilterDateTimeBinding;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

@Layout(R.layout.view_filter_date_time)
public class ViewFilterDateTime extends BaseViewLayout<ViewFilterDateTimeBinding> {
    /**
     * Rows handed to the adapter; click handlers edit these objects in place and then call
     * notifyDataSetChanged to redraw.
     */
    ArrayList<JSONObject> arrayList = new ArrayList<JSONObject>();
    FilterDateTimeListAdapter adapter;
    /**
     * Tab index of this page, 0 to 3; the switch has no default branch, so any other value leaves
     * the list empty.
     */
    int position;
    public String opportunity_name = "";
    FilterDateTimeActivity activity;

    public ViewFilterDateTime(Context context, int position) {
        super(context);
        this.position = position;
        // The context must be a FilterDateTimeActivity, otherwise this cast throws
        // ClassCastException; that activity receives every pick made on the page.
        activity = (FilterDateTimeActivity) context;
        initView();
    }

    private void initView() {
        // The saved tab defaults to 0 and the saved row to -1, so with nothing saved no row is
        // marked, because row indexes start at 0.
        int type_tab_home = SharedPreference.getInt(context, Common.Keys.FILTER_DATE_TIME_HOME_TAB, 0);
        int row_type_select = SharedPreference.getInt(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_ROW, -1);

        arrayList.clear();

        switch (position) {
            // Preset rows keep yyyy-MM-dd dates in date_start and date_end and readable text with
            // the weekday name in description. A row starts selected only when this page is the
            // saved tab and its index equals the saved row.
            case 0:
                arrayList.add(buildData("Hôm nay",
                        DateTimeUtils.getStringDay(context, DateTimeUtils.checkDayOfWeek(new Date())) + " " + DateTimeUtils.formatDate(new Date(), "d 'tháng' M, yyyy"),
                        DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd"),
                        DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd"),
                        type_tab_home == position && row_type_select == 0));
                arrayList.add(buildData("Hôm qua",
                        DateTimeUtils.getStringDay(context, DateTimeUtils.checkDayOfWeek(DateTimeUtils.yesterdayDate())) + " " + DateTimeUtils.formatDate(DateTimeUtils.yesterdayDate(), "d 'tháng' M, yyyy"),
                        DateTimeUtils.formatDate(DateTimeUtils.yesterdayDate(), "yyyy-MM-dd"),
                        DateTimeUtils.formatDate(DateTimeUtils.yesterdayDate(), "yyyy-MM-dd"),
                        type_tab_home == position && row_type_select == 1));
                break;

            case 1:
                arrayList.add(buildData("7 ngày qua",
                        DateTimeUtils.formatDate(DateTimeUtils.sevenDayBeforeDate(), "d 'tháng' M") + " - " + DateTimeUtils.formatDate(new Date(), "d 'tháng' M"),
                        DateTimeUtils.formatDate(DateTimeUtils.sevenDayBeforeDate(), "yyyy-MM-dd"),
                        DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd"),
                        type_tab_home == position && row_type_select == 0));
                arrayList.add(buildData("Tuần này",
                        DateTimeUtils.formatDate(DateTimeUtils.firstDayOfWeek(), "d 'tháng' M") + " - " + DateTimeUtils.formatDate(DateTimeUtils.lastDayOfWeakDate(), "d 'tháng' M"),
                        DateTimeUtils.formatDate(DateTimeUtils.firstDayOfWeek(), "yyyy-MM-dd"),
                        DateTimeUtils.formatDate(DateTimeUtils.lastDayOfWeakDate(), "yyyy-MM-dd"),
                        type_tab_home == position && row_type_select == 1));
                arrayList.add(buildData("Tuần trước",
                        DateTimeUtils.formatDate(DateTimeUtils.firstDayOfLastWeekDate(), "d 'tháng' M") + " - " + DateTimeUtils.formatDate(DateTimeUtils.lastDayOfLastWeakDate(), "d 'tháng' M"),
                        DateTimeUtils.formatDate(DateTimeUtils.firstDayOfLastWeekDate(), "yyyy-MM-dd"),
                        DateTimeUtils.formatDate(DateTimeUtils.lastDayOfLastWeakDate(), "yyyy-MM-dd"),
                        type_tab_home == position && row_type_select == 2));
                break;

            case 2:
                arrayList.add(buildData("30 ngày qua",
                        DateTimeUtils.formatDate(DateTimeUtils.last30DayDate(), "d 'tháng' M") + " - " + DateTimeUtils.formatDate(new Date(), "d 'tháng' M"),
                        DateTimeUtils.formatDate(DateTimeUtils.last30DayDate(), "yyyy-MM-dd"),
                        DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd"),
                        type_tab_home == position && row_type_select == 0));
                arrayList.add(buildData("Tháng này",
                        DateTimeUtils.formatDate(DateTimeUtils.thisMonthStartDate(), "d 'tháng' M") + " - " + DateTimeUtils.formatDate(DateTimeUtils.thisMonthEndDate(), "d 'tháng' M"),
                        DateTimeUtils.formatDate(DateTimeUtils.thisMonthStartDate(), "yyyy-MM-dd"),
                        DateTimeUtils.formatDate(DateTimeUtils.thisMonthEndDate(), "yyyy-MM-dd"),
                        type_tab_home == position && row_type_select == 1));
                arrayList.add(buildData("Tháng trước",
                        DateTimeUtils.formatDate(DateTimeUtils.lastMonthStartDate(), "d 'tháng' M") + " - " + DateTimeUtils.formatDate(DateTimeUtils.lastMonthEndDate(), "d 'tháng' M"),
                        DateTimeUtils.formatDate(DateTimeUtils.lastMonthStartDate(), "yyyy-MM-dd"),
                        DateTimeUtils.formatDate(DateTimeUtils.lastMonthEndDate(), "yyyy-MM-dd"),
                        type_tab_home == position && row_type_select == 2));
                break;

            case 3:
                // On the saved custom tab the saved yyyy-MM-dd dates are restored; otherwise the
                // range defaults to lastYearDate through today.
                if (type_tab_home == position) {
                    Date start_date = DateTimeUtils.convertString(SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_START, ""), "yyyy-MM-dd");
                    Date end_date = DateTimeUtils.convertString(SharedPreference.get(context, Common.Keys.FILTER_DATE_TIME_HOME_SELECTED_DATE_END, ""), "yyyy-MM-dd");

                    // Custom rows carry their date in date_time as dd/MM/yyyy, the form the click
                    // handler parses back, and leave date_start and date_end empty.
                    arrayList.add(buildData("Ngày bắt đầu",
                            DateTimeUtils.getStringDay(context, DateTimeUtils.checkDayOfWeek(start_date)) + " " + DateTimeUtils.formatDate(start_date, "d 'tháng' M, yyyy"),
                            DateTimeUtils.formatDate(start_date, "dd/MM/yyyy")));
                    arrayList.add(buildData("Ngày kết thúc",
                            DateTimeUtils.getStringDay(context, DateTimeUtils.checkDayOfWeek(end_date)) + " " + DateTimeUtils.formatDate(end_date, "d 'tháng' M, yyyy"),
                            DateTimeUtils.formatDate(end_date, "dd/MM/yyyy")));
                } else {
                    arrayList.add(buildData("Ngày bắt đầu",
                            DateTimeUtils.getStringDay(context, DateTimeUtils.checkDayOfWeek(DateTimeUtils.lastYearDate())) + " " + DateTimeUtils.formatDate(DateTimeUtils.lastYearDate(), "d 'tháng' M, yyyy"),
                            DateTimeUtils.formatDate(DateTimeUtils.lastYearDate(), "dd/MM/yyyy")));
                    arrayList.add(buildData("Ngày kết thúc",
                            DateTimeUtils.getStringDay(context, DateTimeUtils.checkDayOfWeek(new Date())) + " " + DateTimeUtils.formatDate(new Date(), "d 'tháng' M, yyyy"),
                            DateTimeUtils.formatDate(new Date(), "dd/MM/yyyy")));
                }
                break;
        }

        adapter = new FilterDateTimeListAdapter(context, arrayList);
        v.lstView.setAdapter(adapter);
        v.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position_item, long id) {
                // Here position is this page's tab index, while position_item is the row that was
                // tapped.
                if (position == 3) {
                    // Start row: the picker opens on the current start date and is given null and
                    // the current end date, read from row 1, as its range arguments.
                    if (position_item == 0) {
                        Date date_end_selected = DateTimeUtils.convertString(UtilLibs.getStringInJsonObj(arrayList.get(1), "date_time"), "dd/MM/yyyy");
                        DateTimeUtils.showDatePicker(context, UtilLibs.getStringInJsonObj(arrayList.get(position_item), "date_time"), null, date_end_selected, new DateTimeUtils.OnGetDatePickerResult() {
                            @Override
                            public void getResult(Date result, String resultText) {
                                try {
                                    // The pick goes to the activity as yyyy-MM-dd, while the row
                                    // keeps dd/MM/yyyy so later taps can parse it with the same
                                    // pattern.
                                    activity.saveStartTmp(DateTimeUtils.formatDate(result, "yyyy-MM-dd"));

                                    arrayList.get(position_item).put("description", DateTimeUtils.getStringDay(context, DateTimeUtils.checkDayOfWeek(result)) + " " + DateTimeUtils.formatDate(result, "d 'tháng' M, yyyy"));
                                    arrayList.get(position_item).put("date_time", DateTimeUtils.formatDate(result, "dd/MM/yyyy"));

                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    DebugLog.loge(e);
                                }
                            }
                        });
                    } else if (position_item == 1) {
                        // End row: the range arguments are the current start date, read from row
                        // 0, and today.
                        Date date_start_selected = DateTimeUtils.convertString(UtilLibs.getStringInJsonObj(arrayList.get(0), "date_time"), "dd/MM/yyyy");
                        DateTimeUtils.showDatePicker(context, UtilLibs.getStringInJsonObj(arrayList.get(position_item), "date_time"), date_start_selected, new Date(), new DateTimeUtils.OnGetDatePickerResult() {
                            @Override
                            public void getResult(Date result, String resultText) {
                                try {
                                    activity.saveEndTmp(DateTimeUtils.formatDate(result, "yyyy-MM-dd"));

                                    arrayList.get(position_item).put("description", DateTimeUtils.getStringDay(context, DateTimeUtils.checkDayOfWeek(result)) + " " + DateTimeUtils.formatDate(result, "d 'tháng' M, yyyy"));
                                    arrayList.get(position_item).put("date_time", DateTimeUtils.formatDate(result, "dd/MM/yyyy"));

                                    adapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    DebugLog.loge(e);
                                }
                            }
                        });
                    }
                } else {
                    // Preset pages pass the tab, the row index and the row's yyyy-MM-dd bounds to
                    // the activity, then mark only the tapped row selected. For example, tapping
                    // row 2 on page 1 calls saveTmp(1, 2, start, end) and sets selected to "true"
                    // on the third row and "false" on the other two.
                    try {
                        activity.saveTmp(position,
                                position_item,
                                UtilLibs.getStringInJsonObj(arrayList.get(position_item), "date_start"),
                                UtilLibs.getStringInJsonObj(arrayList.get(position_item), "date_end"));

                        for (int i = 0; i < arrayList.size(); i++) {
                            arrayList.get(i).put("selected", i == position_item ? "true" : "false");
                        }
                        adapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        DebugLog.loge(e);
                    }
                }
            }
        });
    }

    /**
     * Preset overload: date_time is left empty.
     */
    JSONObject buildData(String title, String description, String date_start, String date_end, boolean selected) {
        return buildData(title, description, "", date_start, date_end, selected);
    }

    /**
     * Custom-date overload: date_start and date_end are empty and the row is never marked
     * selected.
     */
    JSONObject buildData(String title, String description, String date_time) {
        return buildData(title, description, date_time, "", "", false);
    }

    /**
     * The selected flag is stored as the text "true" or "false", the same form the click handler
     * writes. If a put fails, an empty object is returned so the list never receives null.
     */
    JSONObject buildData(String title, String description, String date_time, String date_start, String date_end, boolean selected) {
        try {
            JSONObject object = new JSONObject();
            object.put("title", title);
            object.put("description", description);
            object.put("date_time", date_time);
            object.put("date_start", date_start);
            object.put("date_end", date_end);
            object.put("selected", String.valueOf(selected));
            return object;
        } catch (Exception e) {
            DebugLog.loge(e);
            return new JSONObject();
        }
    }
}
