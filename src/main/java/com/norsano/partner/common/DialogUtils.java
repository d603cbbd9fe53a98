/*
 * Builds and shows the app's dialogs: a tracked progress dialog, single-choice list sheets with
 * and without a search box, a generic alert with up to three buttons, a redeem confirmation, a
 * seven-page tutorial sheet and an error-report prompt that hands a mail to a share chooser. The
 * list, search, alert and redeem dialogs report back through OnDialogDismissListener.onTask. They
 * pass true with the chosen item or a button code, and false with null when the dialog closes.
 * Only the progress dialog is remembered, in CacheData, so showProgressDialog,
 * setProgressDialogMessage and dismissCurrentDialog all act on that one shared slot. Dialog widths
 * come from the screen width stored under Common.Keys.SCREEN_WIDTH, and most show() calls are
 * wrapped so a failure is logged instead of thrown.
 */
package com.norsano.partner.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.nmd.utility.DebugLog;
import com.nmd.utility.SharedPreference;
import com.nmd.utility.UtilLibs;
import com.norsano.partner.R;
import com.norsano.partner.adapter.CustomPagerAdapter;
import com.norsano.partner.adapter.DialogListAdapter;
import com.norsano.partner.databinding.CustomDialogConfirmContentViewBinding;
import com.norsano.partner.databinding.DialogListViewBinding;
import com.norsano.partner.databinding.DialogSearchListViewBinding;
import com.norsano.partner.databinding.DialogTutorialViewBinding;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialogUtils {
    /**
     * Pending debounce handler and task for the search dialog's filter. Because they are static,
     * every search dialog shares them, and a keystroke in any large-list search cancels a filter
     * still pending from another.
     */
    static Handler hSearching;
    static Runnable rSearching;

    /**
     * Closes the cached progress dialog if it is still showing and clears the cache slot either
     * way, so a later setProgressDialogMessage finds nothing to update. Any exception is only
     * logged.
     */
    public static void dismissCurrentDialog() {
        try {
            if (CacheData.getInstant().getCurrentDialog() != null) {
                if (CacheData.getInstant().getCurrentDialog().isShowing()) {
                    CacheData.getInstant().getCurrentDialog().dismiss();
                }
                CacheData.getInstant().setCurrentDialog(null);
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    public static void showProgressDialog(Context context) {
        showProgressDialog(context, "");
    }

    /**
     * Replaces whatever progress dialog is cached, dismissing the old one first so at most one is
     * tracked. The new dialog can be cancelled with back. It is cached even when show() throws, so
     * a later dismissCurrentDialog still clears the slot.
     */
    public static void showProgressDialog(Context context, String message) {
        dismissCurrentDialog();

        ProgressDialog progressDialog = new ProgressDialog(context, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(message);

        try {
            progressDialog.show();
        } catch (Exception e) {
            DebugLog.loge(e.getMessage());
        }
        CacheData.getInstant().setCurrentDialog(progressDialog);
    }

    /**
     * Changes the text only while the cached dialog is visible. A missing or hidden dialog is a
     * silent no-op, and exceptions are swallowed without logging.
     */
    public static void setProgressDialogMessage(String message) {
        try {
            if (CacheData.getInstant().getCurrentDialog() != null && CacheData.getInstant().getCurrentDialog().isShowing()) {
                CacheData.getInstant().getCurrentDialog().setMessage(message);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Convenience form with a blank title, which makes the heading fall back to the app name.
     */
    public static void showDialogList(final Context context, final ArrayList<JSONObject> arrayList, final int selected, final OnDialogDismissListener callback) {
        showDialogList(context, "", arrayList, selected, callback);
    }

    /**
     * Shows a bottom sheet of rows from arrayList with the row at index selected marked, and
     * reports the tapped row through callback. Cancel and dismiss both report (false, null).
     * Tapping a row also dismisses the sheet, so a selection comes with a (false, null) report as
     * well.
     */
    public static void showDialogList(final Context context, String title, final ArrayList<JSONObject> arrayList, final int selected, final OnDialogDismissListener callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setCancelable(true);

        DialogListViewBinding binding = DialogListViewBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        // Width comes from the screen width saved in preferences; if that key was never stored,
        // the default 0 is used.
        lp.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH,0);
        dialog.getWindow().setAttributes(lp);

        // Writes a string flag "selected" into each object, "true" only at index selected. For
        // example, selected 2 on four items gives false, false, true, false, and a negative or
        // too-large index marks none. The objects are changed in place, so the flags stay in the
        // caller's list.
        if (arrayList != null) {
            int idx = 0;
            try {
                for (JSONObject obj : arrayList) {
                    if (idx == selected) {
                        obj.put("selected", "true");
                    } else {
                        obj.put("selected", "false");
                    }
                    idx += 1;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }

        // A blank or whitespace-only title falls back to the app name.
        binding.tvTitle.setText(title.trim().isEmpty() ? context.getResources().getString(R.string.app_name) : title);
        binding.tvTitleNote.setVisibility(View.GONE);

        // A null list becomes an empty one so the adapter can still render an empty sheet.
        DialogListAdapter adapter = new DialogListAdapter(context, arrayList == null ? new ArrayList<>() : arrayList, false);
        binding.lstView.setAdapter(adapter);

        binding.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes arrayList directly because this adapter shows that list
                // unfiltered.
                dialog.dismiss();
                if (callback != null) {
                    callback.onTask(true, arrayList.get(position));
                }
            }
        });

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        // Back presses cancel the sheet because it is cancelable. callback may be null here,
        // unlike in showAlertDialogButtonClicked.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (callback != null)
                    callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null)
                    callback.onTask(false, null);
            }
        });
    }

    /**
     * Defaults to a blank title and rows without a description line.
     */
    public static void showDialogListSearch(final Context context, final ArrayList<JSONObject> arrayList, final int selected, final OnDialogDismissListener callback) {
        showDialogListSearch(context, "", arrayList, selected, false, callback);
    }

    public static void showDialogListSearch(final Context context, String title, final ArrayList<JSONObject> arrayList, final int selected, final OnDialogDismissListener callback) {
        showDialogListSearch(context, title, arrayList, selected, false, callback);
    }

    /**
     * Shows the same sheet as showDialogList plus a search box that narrows rows by title. The
     * adapter works on arrayListTmp, so filtering clears and refills only that copy while the
     * caller's list keeps its order and size. The selected flags, however, are still written into
     * the shared objects.
     */
    public static void showDialogListSearch(final Context context, String title, final ArrayList<JSONObject> arrayList, final int selected, boolean hasDescription, final OnDialogDismissListener callback) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setCancelable(true);

        DialogSearchListViewBinding binding = DialogSearchListViewBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH,0);
        dialog.getWindow().setAttributes(lp);

        binding.tvTitle.setText(title.trim().isEmpty() ? context.getResources().getString(R.string.app_name) : title);

        if (arrayList != null) {
            int idx = 0;
            try {
                for (JSONObject obj : arrayList) {
                    if (idx == selected) {
                        obj.put("selected", "true");
                    } else {
                        obj.put("selected", "false");
                    }
                    idx += 1;
                }
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        // This is a shallow copy: the list is new but holds the same JSONObject instances as
        // arrayList.
        ArrayList<JSONObject> arrayListTmp = arrayList == null ? new ArrayList<>() : new ArrayList<>(arrayList);

        DialogListAdapter adapter = new DialogListAdapter(context, arrayList == null ? new ArrayList<>() : arrayListTmp, hasDescription);
        binding.lstView.setAdapter(adapter);

        binding.lstView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The keyboard is hidden before dismissing so it does not stay open over the
                // screen underneath.
                Utils.hideKeyboard(context, binding.edtSearch);
                dialog.dismiss();
                if (callback != null) {
                    // Indexes the filtered copy, because row positions refer to what the adapter
                    // currently shows. For example, after filtering to two matches, position 1 is
                    // the second match, not arrayList.get(1).
                    callback.onTask(true, arrayListTmp.get(position));
                }
            }
        });

        binding.edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null list, shown empty, has nothing to filter.
                if (arrayList == null)
                    return;
                // Large lists are filtered after a short typing pause
                if (arrayList.size() > 50) {
                    // Applies to lists above 50 items. Each keystroke removes the pending task and
                    // posts a fresh one 800 ms later, so typing three letters quickly triggers one
                    // filter run, 800 ms after the last letter.
                    if (hSearching != null && rSearching != null) {
                        try {
                            hSearching.removeCallbacks(rSearching);
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        } finally {
                            // The fields are cleared in finally so that a failing removeCallbacks
                            // still leaves no stale reference behind.
                            hSearching = null;
                            rSearching = null;
                        }
                    }
                    rSearching = new Runnable() {
                        @Override
                        public void run() {
                            // Reads the box when the task runs, not when it was posted, so the
                            // filter uses the latest query.
                            arrayListTmp.clear();
                            arrayListTmp.addAll(searchList(binding.edtSearch.getText().toString(), arrayList));

                            adapter.notifyDataSetChanged();
                            // The empty-state label shows only when the filtered copy has no rows.
                            binding.tvEmptyData.setVisibility(arrayListTmp.size() == 0 ? View.VISIBLE : View.GONE);
                        }
                    };
                    // new Handler() binds to the calling thread's looper, here the UI thread
                    // running the TextWatcher, so the task can touch views.
                    hSearching = new Handler();
                    hSearching.postDelayed(rSearching, 800);
                } else {
                    // Lists of 50 or fewer are filtered on every keystroke with the same
                    // refill-and-notify steps as the delayed task.
                    arrayListTmp.clear();
                    arrayListTmp.addAll(searchList(binding.edtSearch.getText().toString(), arrayList));

                    adapter.notifyDataSetChanged();
                    binding.tvEmptyData.setVisibility(arrayListTmp.size() == 0 ? View.VISIBLE : View.GONE);
                }
            }
        });
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // The keyboard is hidden on both cancel and dismiss, since either can close the
                // sheet while the search box has focus.
                Utils.hideKeyboard(context, binding.edtSearch);
                if (callback != null)
                    callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Utils.hideKeyboard(context, binding.edtSearch);
                if (callback != null)
                    callback.onTask(false, null);
            }
        });
    }

    /**
     * Returns the objects whose "title" contains the query. The query is trimmed, lower-cased and
     * passed through UtilLibs.removeAccents; each title is passed through removeAccents and then
     * lower-cased. For example, a query of "  AB " becomes "ab" before removeAccents runs. An
     * exception inside the loop is logged, and the matches found so far are returned.
     */
    static ArrayList<JSONObject> searchList(String strSearch, ArrayList<JSONObject> origin) {
        ArrayList<JSONObject> newList = new ArrayList<>();
        String strFind = UtilLibs.removeAccents(strSearch.trim().toLowerCase());
        if (strFind.isEmpty()) {
            // An empty query returns origin itself rather than a copy. The search dialog then
            // copies these into its own list, so its adapter data does not alias origin.
            return origin;
        }

        try {
            for (JSONObject obj : origin) {
                String title = UtilLibs.removeAccents(UtilLibs.getStringInJsonObj(obj, "title")).toLowerCase();
                if (title.contains(strFind)) {
                    newList.add(obj);
                }
            }
        } catch (Exception e) {
            DebugLog.loge(e);
        }

        return newList;
    }

    /**
     * One-button form: the blank cancel and neutral labels mean those buttons are omitted.
     */
    public static void showAlertDialogButtonClicked(final Context context, String title, String message, String btnOkLabel, final OnDialogDismissListener callback) {
        showAlertDialogButtonClicked(context, title, message, btnOkLabel, "", "", callback);
    }

    public static void showAlertDialogButtonClicked(final Context context, String title, String message, String btnOkLabel, String btnCancelLabel, final OnDialogDismissListener callback) {
        showAlertDialogButtonClicked(context, title, message, btnOkLabel, btnCancelLabel, "", callback);
    }

    /**
     * Builds a Material alert and reports button presses as codes: 1 positive, 0 negative, 2
     * neutral, each with ok true. A label that is empty or only spaces omits its button, while the
     * title and message are skipped only when exactly empty. callback is called without a null
     * check, so it must not be null. Closing by any means also reports (false, null).
     */
    public static void showAlertDialogButtonClicked(final Context context, String title, String message, String btnOkLabel, String btnCancelLabel, String btnOtherLabel, final OnDialogDismissListener callback) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        if (!title.isEmpty()) {
            builder.setTitle(title);
        }

        if (!message.isEmpty()) {
            builder.setMessage(message);
        }

        if (!btnOkLabel.trim().isEmpty()) {
            builder.setPositiveButton(btnOkLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callback.onTask(true, 1);
                }
            });
        }
        if (!btnCancelLabel.trim().isEmpty()) {
            builder.setNegativeButton(btnCancelLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callback.onTask(true, 0);
                }
            });
        }
        if (!btnOtherLabel.trim().isEmpty()) {
            builder.setNeutralButton(btnOtherLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    callback.onTask(true, 2);
                }
            });
        }
        AlertDialog dialog = builder.create();
        // Only an exactly empty title removes the title feature; a title made of spaces keeps it.
        if (title.isEmpty()) {dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);}
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH,0);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Confirms a points redemption, showing point twice in the message, once as a count and once
     * as an amount, so the two figures always match. Codes follow showAlertDialogButtonClicked: 1
     * to confirm, 0 to cancel, and 2 when the content text is tapped. The context must be an
     * Activity, and callback must be non-null.
     */
    public static void showDialogConfirmRedeem(Activity context, String point, final OnDialogDismissListener callback) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        builder.setTitle("Đổi điểm sang tiền mặt");
        CustomDialogConfirmContentViewBinding contentView = CustomDialogConfirmContentViewBinding.inflate(LayoutInflater.from(context));
        String s = "Số điểm quy đổi: " + point + " điểm\nSố tiền nhận được: " + point + "đ";
        contentView.tvContent.setText(s + "\n* Lưu ý: Tiền sẽ nhận được vào các kỳ thanh toán Chi tiết");
        // The phrase given to styleText is a literal and must match the wording at the end of the
        // text set just above.
        UtilLibs.styleText(contentView.tvContent, "Chi tiết", "#0088FF", -1, 2);

        builder.setView(contentView.getRoot());

        builder.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onTask(true, 1);
            }
        });
        builder.setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onTask(true, 0);
            }
        });

        AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        // The whole content text is clickable, not only the styled phrase. A tap closes the dialog
        // and reports code 2.
        contentView.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onTask(true, 2);
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH,0);
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        try {
            dialog.show();
        } catch (Exception e) {
            DebugLog.loge(e);
        }
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onTask(false, null);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onTask(false, null);
            }
        });
    }

    /**
     * Shows a seven-page tutorial in a bottom sheet, opened at posPager. The arrow buttons step
     * one page at a time within indices 0 to 6. The page listener rewrites the title, description,
     * counter and arrow tints for each index.
     */
    public static void showDialogTutorial(final Context context, final int posPager) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setCancelable(true);

        DialogTutorialViewBinding binding = DialogTutorialViewBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());

        lp.width = SharedPreference.getInt(context, Common.Keys.SCREEN_WIDTH,0);
        dialog.getWindow().setAttributes(lp);

        // Page 0's texts are set here because opening on page 0 does not change the pager's
        // current item, so onPageSelected would not fill them.
        binding.tvTitle.setText("1. Tải App");
        binding.tvDescription.setText("Tìm kiếm từ khóa Sapo Partner và tải App về");
        binding.tvPosPage.setText("1/7");

        binding.frBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.viewPager.getCurrentItem() > 0){
                    binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
                }
            }
        });

        binding.frBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 6 is the last index of the seven pages that the counter text assumes; the pager
                // adapter must supply that many.
                if(binding.viewPager.getCurrentItem() < 6){
                    binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
                }
            }
        });

        CustomPagerAdapter customPagerAdapter = new CustomPagerAdapter(context);
        binding.viewPager.setAdapter(customPagerAdapter);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based: position 2 shows "3/7".
                binding.tvPosPage.setText("" +(position + 1) + "/7");

                switch (position){
                    case 0:
                        binding.tvTitle.setText("1. Tải App");
                        binding.tvDescription.setText("Tìm kiếm từ khóa Sapo Partner và tải App về");
                        // Page 0 gives the left arrow a different tint from the right. Page 6
                        // swaps them, and pages 1 to 5 use the same tint on both.
                        DrawableCompat.setTint(binding.frBtnLeft.getBackground(), Color.parseColor("#A3A8AF"));
                        DrawableCompat.setTint(binding.frBtnRight.getBackground(), Color.parseColor("#747C87"));
                        break;
                    case 1:
                        binding.tvTitle.setText("2. Đăng ký thông tin");
                        binding.tvDescription.setText("Nhập đầy đủ thông tin và đăng ký");
                        DrawableCompat.setTint(binding.frBtnLeft.getBackground(), Color.parseColor("#747C87"));
                        DrawableCompat.setTint(binding.frBtnRight.getBackground(), Color.parseColor("#747C87"));
                        break;
                    case 2:
                        binding.tvTitle.setText("3. Kích hoạt tài khoản và Đăng nhập");
                        binding.tvDescription.setText("Vào Email vừa đăng kí bấm vào link để kích hoạt tài khoản");
                        DrawableCompat.setTint(binding.frBtnLeft.getBackground(), Color.parseColor("#747C87"));
                        DrawableCompat.setTint(binding.frBtnRight.getBackground(), Color.parseColor("#747C87"));
                        break;
                    case 3:
                        // Pages 3 and 5 reuse the heading of the page before them, so the step
                        // number in a title does not equal the page index.
                        binding.tvTitle.setText("3. Kích hoạt tài khoản và Đăng nhập");
                        binding.tvDescription.setText("Đăng nhập tài khoản vừa kích hoạt");
                        DrawableCompat.setTint(binding.frBtnLeft.getBackground(), Color.parseColor("#747C87"));
                        DrawableCompat.setTint(binding.frBtnRight.getBackground(), Color.parseColor("#747C87"));
                        break;
                    case 4:
                        binding.tvTitle.setText("4. Nhập SĐT người giới thiệu");
                        binding.tvDescription.setText("Vào \"Thêm\" chọn \"Số điện thoại người giới thiệu\"");
                        DrawableCompat.setTint(binding.frBtnLeft.getBackground(), Color.parseColor("#747C87"));
                        DrawableCompat.setTint(binding.frBtnRight.getBackground(), Color.parseColor("#747C87"));
                        break;
                    case 5:
                        binding.tvTitle.setText("4. Nhập SĐT người giới thiệu");
                        binding.tvDescription.setText("Nhập thông tin giới thiệu khách hàng");
                        DrawableCompat.setTint(binding.frBtnLeft.getBackground(), Color.parseColor("#747C87"));
                        DrawableCompat.setTint(binding.frBtnRight.getBackground(), Color.parseColor("#747C87"));
                        break;
                    case 6:
                        binding.tvTitle.setText("5. Giới thiệu khách hàng");
                        binding.tvDescription.setText("Nhận ngay 20.000 điểm khi người giới thiệu có 1 khách hàng tiềm năng\n (Lưu ý: chỉ được nhận duy nhất 1 lần đầu tiên)");

                        // Styles the trailing note of page 6's description in italic at size 13.
                        // The string must match the end of the description exactly.
                        Utils.styleText(binding.tvDescription, "(Lưu ý: chỉ được nhận duy nhất 1 lần đầu tiên)", 13, "", Typeface.ITALIC);
                        DrawableCompat.setTint(binding.frBtnLeft.getBackground(), Color.parseColor("#747C87"));
                        DrawableCompat.setTint(binding.frBtnRight.getBackground(), Color.parseColor("#A3A8AF"));
                        break;
                }
            }
        });

        // A positive start page goes through setCurrentItem, which fires onPageSelected and so
        // updates texts and tints. 0 keeps the defaults set above.
        if(posPager > 0){
            binding.viewPager.setCurrentItem(posPager);
        }

        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        try {
            dialog.show();
            // The sheet is expanded right after show() so the whole sheet, pager included, is
            // visible without dragging.
            dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        } catch (Exception e) {
            DebugLog.loge(e);
        }
    }

    /**
     * Offers to mail an error report. On confirm it builds a body from the API URL, the request
     * body when it is not empty, and the response log, each followed by a blank line. It then
     * opens a share chooser with type message/rfc822, addressed to Common.emailForErrorReport().
     * The context must be an Activity because it is cast for ShareCompat.
     */
    public static void sendErrorMail(Context context, String api_url, String bodyContent, String logContent) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getResources().getString(R.string.error_expected));
        builder.create();

        builder.setNegativeButton("Bỏ qua", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Gửi lỗi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StringBuilder sb = new StringBuilder();
                // Example: api_url "a", an empty body and log "b" give "API:
                // a\n\nResponse:\nb\n\n".
                sb.append("API: " + api_url + '\n' + '\n');

                if (!bodyContent.isEmpty()) {
                    sb.append("Body:\n" + bodyContent + '\n' + '\n');
                }
                sb.append("Response:\n" + logContent + '\n' + '\n');

                ShareCompat.IntentBuilder.from((Activity) context)
                        .setType("message/rfc822")
                        .addEmailTo(Common.emailForErrorReport())
                        .setSubject("Sapo Partner log!")
                        .setText(sb)
                        .setChooserTitle("Gửi lỗi")
                        .startChooser();
            }
        });

        builder.show();
    }

    /**
     * Result callback for the list, search, alert and redeem dialogs. ok is true with the chosen
     * JSONObject or an Integer button code, and false with null when the dialog closes without
     * that.
     */
    public interface OnDialogDismissListener {
        void onTask(boolean ok, Object data);
    }
}
