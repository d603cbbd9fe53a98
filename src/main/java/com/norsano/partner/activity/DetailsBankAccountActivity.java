package com.norsano.partner.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.nmd.utility.DebugLog;
import com.nmd.utility.UtilLibs;
import com.nmd.utility.common.ErrorR;
import com.nmd.utility.common.JsonCallback;
import com.norsano.partner.R;
import com.norsano.partner.common.Common;
import com.norsano.partner.common.ConfigurationUtils;
import com.norsano.partner.common.DialogUtils;
import com.norsano.partner.common.FileUtil;
import com.norsano.partner.common.Utils;
import com.norsano.partner.databinding.ActivityDetailsBankAcountBinding;
import com.norsano.partner.model.AttachmentFile;
import com.norsano.partner.model.UpdateBankAccount;
import com.norsano.partner.service.Network;
import com.norsano.partner.view.DetailInfoItemView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Shows the partner's single bank account, loaded from the most recent record. The screen toggles
 * between a read-only summary (ln_content) and editable fields. The same save path either creates
 * or updates the account, decided by isCreate.
 */
public class DetailsBankAccountActivity extends BaseActivity<ActivityDetailsBankAcountBinding> {

    @BindView(R.id.ln_content)
    LinearLayout ln_content;

    @BindView(R.id.edt_bank_name)
    TextInputEditText edt_bank_name;

    @BindView(R.id.edt_bank_branch)
    TextInputEditText edt_bank_branch;

    @BindView(R.id.edt_bank_account)
    TextInputEditText edt_bank_account;

    @BindView(R.id.edt_bank_number)
    TextInputEditText edt_bank_number;

    @BindView(R.id.edt_cmt)
    TextInputEditText edt_cmt;

    @BindView(R.id.edt_tax_number)
    TextInputEditText edt_tax_number;

    @BindView(R.id.lnCapturePhoto)
    LinearLayout lnCapturePhoto;

    @BindView(R.id.imgCapturePhoto)
    ImageView imgCapturePhoto;

    @BindView(R.id.fr_remove)
    FrameLayout fr_remove;

    @BindView(R.id.lnCapturePhoto2)
    LinearLayout lnCapturePhoto2;

    @BindView(R.id.imgCapturePhoto2)
    ImageView imgCapturePhoto2;

    @BindView(R.id.fr_remove2)
    FrameLayout fr_remove2;

    @BindView(R.id.toolbar_title)
    TextView toolbar_title;

    Context context;

    Menu menu;

    JSONObject data;

    String bank_id = "";

    boolean isCreate = false;

    boolean isEditing = false;

    File attachmentFile;

    File attachmentFile2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;

        toolbar_title.setText("Thông tin thanh toán");
        setupNavigationView();

        // Focusing the bank field opens the bank picker instead of the keyboard. showPopupBanks
        // clears focus first, so focusing the field again reopens the picker.
        edt_bank_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showPopupBanks();
                }
            }
        });

        getData();
    }

    @OnClick(R.id.bg_select_province)
    void showPopupBanks() {
        edt_bank_name.clearFocus();
        UtilLibs.hideKeyboard(this);
        ConfigurationUtils.showSelect(context, ConfigurationUtils.DataKey.BANK,
                edt_bank_name, true, (key, result) -> {
                    // Only the "id" of the chosen item is kept. The visible name is written into
                    // edt_bank_name by showSelect.
                    JSONObject item = (JSONObject) result;
                    bank_id = UtilLibs.getStringInJsonObj(item, "id");
                    findViewById(R.id.view_clear_bank_name).setVisibility(View.VISIBLE);
                });
    }

    @OnClick(R.id.view_clear_bank_name)
    void clearBank() {
        edt_bank_name.setText("");
        bank_id = "";
        edt_bank_name.clearFocus();
        Utils.setEndIcon(edt_bank_name, R.drawable.ic_arrow_right);
        findViewById(R.id.view_clear_bank_name).setVisibility(View.GONE);
    }

    /**
     * Field and image visibility depend only on isEditing and on whether data holds "attachment"
     * or "attachment2". The remove buttons are shown only in edit mode. Call this after data has
     * been loaded, since it reads data.
     */
    void setViewMode() {
        if (isEditing) {
            findViewById(R.id.fr_bank_name).setVisibility(View.VISIBLE);
            Utils.getLayout(edt_bank_branch).setVisibility(View.VISIBLE);
            Utils.getLayout(edt_bank_account).setVisibility(View.VISIBLE);
            Utils.getLayout(edt_bank_number).setVisibility(View.VISIBLE);
            Utils.getLayout(edt_cmt).setVisibility(View.VISIBLE);
            Utils.getLayout(edt_tax_number).setVisibility(View.VISIBLE);

            ln_content.setVisibility(View.GONE);

            // This only reflects the stored attachment. A file picked in this session but not yet
            // saved is shown directly by onActivityResult.
            if (!UtilLibs.getStringInJsonObj(data, "attachment").isEmpty()) {
                lnCapturePhoto.setVisibility(View.GONE);
                imgCapturePhoto.setVisibility(View.VISIBLE);
                fr_remove.setVisibility(View.VISIBLE);
            } else {
                lnCapturePhoto.setVisibility(View.VISIBLE);
                imgCapturePhoto.setVisibility(View.GONE);
                fr_remove.setVisibility(View.GONE);
            }

            if (!UtilLibs.getStringInJsonObj(data, "attachment2").isEmpty()) {
                lnCapturePhoto2.setVisibility(View.GONE);
                imgCapturePhoto2.setVisibility(View.VISIBLE);
                fr_remove2.setVisibility(View.VISIBLE);
            } else {
                lnCapturePhoto2.setVisibility(View.VISIBLE);
                imgCapturePhoto2.setVisibility(View.GONE);
                fr_remove2.setVisibility(View.GONE);
            }
        } else {
            ln_content.setVisibility(View.VISIBLE);

            findViewById(R.id.fr_bank_name).setVisibility(View.GONE);
            Utils.getLayout(edt_bank_branch).setVisibility(View.GONE);
            Utils.getLayout(edt_bank_account).setVisibility(View.GONE);
            Utils.getLayout(edt_bank_number).setVisibility(View.GONE);
            Utils.getLayout(edt_cmt).setVisibility(View.GONE);
            Utils.getLayout(edt_tax_number).setVisibility(View.GONE);

            if (!UtilLibs.getStringInJsonObj(data, "attachment").isEmpty()) {
                lnCapturePhoto.setVisibility(View.GONE);
                imgCapturePhoto.setVisibility(View.VISIBLE);
                fr_remove.setVisibility(View.GONE);
            } else {
                lnCapturePhoto.setVisibility(View.VISIBLE);
                imgCapturePhoto.setVisibility(View.GONE);
                fr_remove.setVisibility(View.GONE);
            }

            if (!UtilLibs.getStringInJsonObj(data, "attachment2").isEmpty()) {
                lnCapturePhoto2.setVisibility(View.GONE);
                imgCapturePhoto2.setVisibility(View.VISIBLE);
                fr_remove2.setVisibility(View.GONE);
            } else {
                lnCapturePhoto2.setVisibility(View.VISIBLE);
                imgCapturePhoto2.setVisibility(View.GONE);
                fr_remove2.setVisibility(View.GONE);
            }
        }
    }

    void getData() {
        Network.call().getBankAccounts(0, Common.limit,
                Common.sort)
                .enqueue(new JsonCallback<JsonElement>() {
                    @Override
                    public void onSuccess(int code, JSONObject jsonResult) {
                        JSONArray jsonArray = UtilLibs.getJSONArrayFromJSONObject(jsonResult, "content");

                        // An empty "content" list means no account exists yet, so actionDone
                        // creates one instead of updating. If this request fails, isCreate keeps
                        // its default of false.
                        isCreate = jsonArray.length() == 0;

                        if (jsonArray.length() > 0) {
                            // The last element of "content" is treated as the current account.
                            // With three records, index 2 is used.
                            data = Utils.getJSONObjectFromJSONArray(jsonArray, jsonArray.length() - 1);
                            DebugLog.loge(data);
                            initData();
                        }
                    }

                    @Override
                    public void onFailed(Call<JsonElement> call, ErrorR error) {
                        Utils.checkError(context, call, error);

                    }
                });
    }

    void initData() {
        // Taking bank_id from the record lets the user save without re-picking the bank.
        bank_id = UtilLibs.getStringInJsonObj(data, "bankId");

        // Existing rows are removed because initData runs again after every successful save.
        ln_content.removeAllViews();
        ln_content.addView(new DetailInfoItemView(context, "Ngân hàng", "bankFullName", data));
        ln_content.addView(new DetailInfoItemView(context, "Chi nhánh", "bankBranch", data));
        ln_content.addView(new DetailInfoItemView(context, "Tên tài khoản", "bankAccountName", data));
        ln_content.addView(new DetailInfoItemView(context, "Số tài khoản", "bankAccountNumber", data));
        ln_content.addView(new DetailInfoItemView(context, "Chứng minh thư", "cmt", data));
        ln_content.addView(new DetailInfoItemView(context, "Mã số thuế", "taxId", data));


        edt_bank_name.setText(UtilLibs.getStringInJsonObj(data, "bankFullName"));
        edt_bank_branch.setText(UtilLibs.getStringInJsonObj(data, "bankBranch"));
        edt_bank_account.setText(UtilLibs.getStringInJsonObj(data, "bankAccountName"));
        edt_bank_number.setText(UtilLibs.getStringInJsonObj(data, "bankAccountNumber"));
        edt_cmt.setText(UtilLibs.getStringInJsonObj(data, "cmt"));
        edt_tax_number.setText(UtilLibs.getStringInJsonObj(data, "taxId"));

        // Each attachment field may hold several "|"-separated paths, and only the first is
        // displayed.
        Utils.displayImage(imgCapturePhoto, getFirstImage(UtilLibs.getStringInJsonObj(data, "attachment")));
        Utils.displayImage(imgCapturePhoto2, getFirstImage(UtilLibs.getStringInJsonObj(data, "attachment2")));

        setViewMode();
    }

    @Override
    public void setupNavigationView() {

        super.setupNavigationView();

        if (actionbar != null) {

            actionbar.setHomeAsUpIndicator(R.drawable.ic_menu_back);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so edit mode can swap the edit and done actions later. The screen opens
        // in view mode with only edit visible.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_details, menu);

        MenuItem action_settings = menu.findItem(R.id.action_settings);
        action_settings.setVisible(false);

        MenuItem action_edit = menu.findItem(R.id.action_edit);
        action_edit.setVisible(true);

        MenuItem action_done = menu.findItem(R.id.action_done);
        action_done.setVisible(false);

        return true;
    }

    /**
     * Event Khi user click vào 1 option trên menu
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_done:
                actionDone();
                return true;
            case R.id.action_edit:
                // Entering edit mode only changes visibility. The fields already hold the values
                // written by initData.
                isEditing = true;
                menu.findItem(R.id.action_edit).setVisible(false);
                menu.findItem(R.id.action_done).setVisible(true);
                setViewMode();
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    void actionDone() {
        // The bank is checked through bank_id, not the text field. bank_id is set only by the
        // picker or by initData from "bankId", so typed text alone does not pass.
        if (bank_id.trim().isEmpty()) {
            Utils.showToastPopup(context, "Chưa chọn ngân hàng", new DialogUtils.OnDialogDismissListener() {
                @Override
                public void onTask(boolean isTask, Object obj) {
                    if (isTask) {
                        edt_bank_name.requestFocus();
                    }
                }
            });
        } else if (Utils.validate(context, edt_bank_branch)) {
            return;
        } else if (Utils.validate(context, edt_bank_account)) {
            return;
        } else if (Utils.validate(context, edt_bank_number)) {
            return;
        } else if (Utils.validate(context, edt_cmt)) {
            return;
        } else {
            UpdateBankAccount updateBankAccount = new UpdateBankAccount(UtilLibs.checkIntValue(bank_id),
                    edt_bank_branch.getText().toString(),
                    edt_bank_account.getText().toString(),
                    edt_bank_number.getText().toString(),
                    edt_cmt.getText().toString(),
                    edt_tax_number.getText().toString());

            List<AttachmentFile> attachmentFileList = new ArrayList<>();
            List<AttachmentFile> attachmentFileList2 = new ArrayList<>();
            // A newly picked file takes precedence. Without one, the stored "attachment" string is
            // sent back. Each list therefore always holds exactly one entry.
            if (attachmentFile != null) {
                attachmentFileList.add(new AttachmentFile(attachmentFile));
            } else {
                attachmentFileList.add(new AttachmentFile(UtilLibs.getStringInJsonObj(data, "attachment")));
            }

            if (attachmentFile2 != null) {
                attachmentFileList2.add(new AttachmentFile(attachmentFile2));
            } else {
                attachmentFileList2.add(new AttachmentFile(UtilLibs.getStringInJsonObj(data, "attachment2")));
            }

            if (attachmentFileList.size() > 0) {
                updateBankAccount.setAttachmentFile(attachmentFileList);
            }

            if (attachmentFileList2.size() > 0) {
                updateBankAccount.setAttachmentFile2(attachmentFileList2);
            }

            // The progress dialog is dismissed when the reply arrives, in onSuccess and onFailed.
            DialogUtils.showProgressDialog(context, "Đang tải");
            if (isCreate) {
                DebugLog.loge(new Gson().toJson(updateBankAccount));
                Network.call().createBankAccount(updateBankAccount)
                        .enqueue(new JsonCallback<JsonElement>() {
                            @Override
                            public void onSuccess(int code, JSONObject jsonResult) {
                                DialogUtils.dismissCurrentDialog();

                                // The response replaces data, so a later save is built from the
                                // record the server returned. The picked files are cleared so the
                                // next edit does not resend them. The account now exists, so
                                // later saves update it.
                                data = jsonResult;
                                isCreate = false;
                                Utils.showToast(context, "Cập nhật thông tin thành công");
                                isEditing = false;
                                attachmentFile = null;
                                attachmentFile2 = null;
                                menu.findItem(R.id.action_edit).setVisible(true);
                                menu.findItem(R.id.action_done).setVisible(false);
                                initData();
                                setViewMode();
                            }

                            @Override
                            public void onFailed(Call<JsonElement> call, ErrorR error) {
                                DialogUtils.dismissCurrentDialog();
                                Utils.checkError(context, call, error);

                            }
                        });
            } else {
                // An update reuses the server's id, userId, userLogin and createdAt from the
                // loaded record. These are not copied on the create path because data may be null
                // there.
                updateBankAccount.setId(UtilLibs.getStringInJsonObj(data, "id"));
                updateBankAccount.setUserId(UtilLibs.getStringInJsonObj(data, "userId"));
                updateBankAccount.setUserLogin(UtilLibs.getStringInJsonObj(data, "userLogin"));
                updateBankAccount.setCreatedAt(UtilLibs.getStringInJsonObj(data, "createdAt"));

                String requestJson = new Gson().toJson(updateBankAccount);
                DebugLog.loge(requestJson);

                Network.call().updateBankAccount(updateBankAccount)
                        .enqueue(new JsonCallback<JsonElement>() {
                            @Override
                            public void onSuccess(int code, JSONObject jsonResult) {

                                DialogUtils.dismissCurrentDialog();

                                DebugLog.loge(jsonResult);
                                data = jsonResult;
                                Utils.showToast(context, "Cập nhật thông tin thành công");
                                isEditing = false;
                                attachmentFile = null;
                                attachmentFile2 = null;
                                menu.findItem(R.id.action_edit).setVisible(true);
                                menu.findItem(R.id.action_done).setVisible(false);
                                initData();
                                setViewMode();
                            }

                            @Override
                            public void onFailed(Call<JsonElement> call, ErrorR error) {
                                DialogUtils.dismissCurrentDialog();
                                Utils.checkError(context, call, error);

                            }
                        });
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back while editing leaves edit mode without saving and without resetting the fields.
        // Unsaved text stays in the inputs for the next edit. Only back in view mode closes the
        // screen.
        if (isEditing) {
            isEditing = false;
            menu.findItem(R.id.action_edit).setVisible(true);
            menu.findItem(R.id.action_done).setVisible(false);
            setViewMode();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.bg_upload_image)
    void showDialogUploadImage() {
        // Images can be added only while editing. When a new file is already picked the dialog is
        // skipped, and removeImage must clear it first.
        if (!isEditing) return;

        if (attachmentFile != null) {
            return;
        }

        DialogUtils.showDialogList(context, "Thêm ảnh", Common.listCapture(),
                -1, new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTask, Object obj) {
                        if (isTask && obj != null) {
                            JSONObject item = (JSONObject) obj;
                            String id = UtilLibs.getStringInJsonObj(item, "id");
                            if (id.equals("1")) {//Chụp ảnh
                                // Request codes 10681 and 10682 belong to the first image and
                                // 10683 and 10684 to the second. They must stay in step with the
                                // branches in onActivityResult.
                                Utils.captureImage(context, 10681);
                            } else if (id.equals("2")) {//Chọn ảnh
                                Utils.chooseImageFromSDCard(context, 10682);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.fr_remove)
    void removeImage() {
        // If nothing is shown and no file is picked, this button acts as "add image". Otherwise it
        // drops the picked file and hides the preview. The stored "attachment" in data is left as
        // it is, so actionDone still falls back to it.
        if (attachmentFile == null && imgCapturePhoto.getVisibility() != View.VISIBLE) {
            showDialogUploadImage();
        } else {
            attachmentFile = null;
            lnCapturePhoto.setVisibility(View.VISIBLE);
            imgCapturePhoto.setVisibility(View.GONE);
            fr_remove.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.bg_upload_image2)
    void showDialogUploadImage2() {
        if (!isEditing) return;

        if (attachmentFile2 != null) {
            return;
        }

        DialogUtils.showDialogList(context, "Thêm ảnh", Common.listCapture(),
                -1, new DialogUtils.OnDialogDismissListener() {
                    @Override
                    public void onTask(boolean isTask, Object obj) {
                        if (isTask && obj != null) {
                            JSONObject item = (JSONObject) obj;
                            String id = UtilLibs.getStringInJsonObj(item, "id");
                            if (id.equals("1")) {//Chụp ảnh
                                Utils.captureImage(context, 10683);
                            } else if (id.equals("2")) {//Chọn ảnh
                                Utils.chooseImageFromSDCard(context, 10684);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.fr_remove2)
    void removeImage2() {
        // Same rule as removeImage, applied to the second attachment.
        if (attachmentFile2 == null && imgCapturePhoto2.getVisibility() != View.VISIBLE) {
            showDialogUploadImage2();
        } else {
            attachmentFile2 = null;
            lnCapturePhoto2.setVisibility(View.VISIBLE);
            imgCapturePhoto2.setVisibility(View.GONE);
            fr_remove2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 10681) {
                try {
                    // The camera writes to Common.uriImageCapture, which must be the same URI
                    // Utils.captureImage used. The compressed copy is uploaded, while the original
                    // file is what gets previewed.
                    File imageFile = FileUtil.from(context, Common.uriImageCapture);
                    attachmentFile = Utils.compressedImageFile(context, imageFile);
                    // This runs before the views change. If compression throws, the layout is
                    // untouched and the fallback below runs.
                    DebugLog.loge("\norigin: " + imageFile.length() + "\nresize: " + attachmentFile.length());

                    lnCapturePhoto.setVisibility(View.GONE);
                    imgCapturePhoto.setVisibility(View.VISIBLE);
                    fr_remove.setVisibility(View.VISIBLE);

                    Utils.displayImage(imgCapturePhoto, imageFile);
                } catch (Exception e) {
                    DebugLog.loge(e);

                    // Fall back to the thumbnail bitmap returned in the intent extras
                    try {
                        // This path runs only when reading the full-size capture fails. It depends
                        // on the camera also putting a bitmap under "data" in the extras. If data
                        // or its extras is null, the exception is caught below and a toast is
                        // shown.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        if (bitmap == null) {
                            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                            return;
                        }

                        lnCapturePhoto.setVisibility(View.GONE);
                        imgCapturePhoto.setVisibility(View.VISIBLE);
                        fr_remove.setVisibility(View.VISIBLE);

                        // The thumbnail is written to a file so it can be uploaded like a normal
                        // capture. It is also previewed, since no original file exists in this
                        // case.
                        attachmentFile = Utils.createImageFile(context, bitmap);
                        DebugLog.loge("attachmentFile length: " + attachmentFile.length());

                        Utils.displayImage(imgCapturePhoto, attachmentFile);
                    } catch (Exception e2) {
                        DebugLog.loge(e2);
                        Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                    }
                }

            } else if (requestCode == 10682) {
                try {
                    // A gallery pick has no thumbnail fallback. Any failure to read or compress
                    // the file only shows the error toast, and the previous attachmentFile stays
                    // as it was.
                    Uri photoUri = data.getData();
                    File imageFile = FileUtil.from(context, photoUri);
                    attachmentFile = Utils.compressedImageFile(context, imageFile);
                    DebugLog.loge("\norigin: " + imageFile.length() + "\nresize: " + attachmentFile.length());

                    lnCapturePhoto.setVisibility(View.GONE);
                    imgCapturePhoto.setVisibility(View.VISIBLE);
                    fr_remove.setVisibility(View.VISIBLE);

                    Utils.displayImage(imgCapturePhoto, imageFile);

                } catch (Exception e) {
                    DebugLog.loge(e);
                    Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                }
            } else if (requestCode == 10683) {
                try {
                    File imageFile = FileUtil.from(context, Common.uriImageCapture);
                    attachmentFile2 = Utils.compressedImageFile(context, imageFile);
                    DebugLog.loge("\norigin: " + imageFile.length() + "\nresize: " + attachmentFile2.length());

                    lnCapturePhoto2.setVisibility(View.GONE);
                    imgCapturePhoto2.setVisibility(View.VISIBLE);
                    fr_remove2.setVisibility(View.VISIBLE);

                    Utils.displayImage(imgCapturePhoto2, imageFile);
                } catch (Exception e) {
                    DebugLog.loge(e);

                    // Fall back to the thumbnail bitmap returned in the intent extras
                    try {
                        // Same thumbnail fallback as for request 10681, here for the second
                        // attachment.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        if (bitmap == null) {
                            Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                            return;
                        }

                        lnCapturePhoto2.setVisibility(View.GONE);
                        imgCapturePhoto2.setVisibility(View.VISIBLE);
                        fr_remove2.setVisibility(View.VISIBLE);

                        attachmentFile2 = Utils.createImageFile(context, bitmap);
                        DebugLog.loge("attachmentFile length: " + attachmentFile2.length());

                        Utils.displayImage(imgCapturePhoto2, attachmentFile2);
                    } catch (Exception e2) {
                        DebugLog.loge(e2);
                        Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                    }
                }

            } else if (requestCode == 10684) {
                try {
                    Uri photoUri = data.getData();
                    File imageFile = FileUtil.from(context, photoUri);
                    attachmentFile2 = Utils.compressedImageFile(context, imageFile);
                    DebugLog.loge("\norigin: " + imageFile.length() + "\nresize: " + attachmentFile2.length());

                    lnCapturePhoto2.setVisibility(View.GONE);
                    imgCapturePhoto2.setVisibility(View.VISIBLE);
                    fr_remove2.setVisibility(View.VISIBLE);

                    Utils.displayImage(imgCapturePhoto2, imageFile);

                } catch (Exception e) {
                    DebugLog.loge(e);
                    Utils.showToast(context, "Có lỗi xảy ra! Vui lòng thử lại.");
                }
            }
        }
    }

    /**
     * Returns the first entry of a "|"-separated list, where the pipe is escaped because the
     * separator is a regex. For example "a.jpg|b.jpg" gives "a.jpg". When the split gives no items
     * the result is "".
     */
    String getFirstImage(String resource) {
        DebugLog.loge(resource);
        ArrayList<String> array = UtilLibs.splitComme2(resource, "\\|");

        if (array.size() > 0) {
            DebugLog.loge(array.size());
            for (String item : array) {
                DebugLog.loge(item);
            }
            return array.get(0);
        } else {
            return "";
        }
    }
}
