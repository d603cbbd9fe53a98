/*
 * Stand-in for com.nmd.utility, a library that no registry serves. Written from the app's calls,
 * not copied from the library.
 */
package com.nmd.utility.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.FrameLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Arrays;

/**
 * A Material text field as one view: a TextInputLayout ({@link #layout_2}) holding a
 * TextInputEditText ({@link #editText}), built in code. From the layout XML it takes
 * android:text, android:hint, android:textColor, android:textSize and android:inputType;
 * android:inputType="none" makes a read-only picker field that only reports taps. Every tap on
 * the field (or performClick on {@link #editText}) calls {@link ViewActionCallback#onAction},
 * with the field already focused; emptying a non-empty field calls
 * {@link ViewActionCallback#onClear}.
 */
public class CustomMaterialTextView extends FrameLayout {

    public interface ViewActionCallback {
        void onAction(CustomMaterialTextView view);

        void onClear(CustomMaterialTextView view);
    }

    public TextInputLayout layout_2;
    public TextInputEditText editText;

    private ViewActionCallback viewActionCallback;
    private boolean hadText = false;
    private boolean focusByTouch = false;

    public CustomMaterialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        layout_2 = new TextInputLayout(context);
        editText = new TextInputEditText(layout_2.getContext());
        // TextInputLayout moves the edit text into its own inner frame, so the edit text's
        // grandparent is layout_2.
        layout_2.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(layout_2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        readAttributes(context, attrs);

        // Every tap reports onAction. The first tap on an unfocused field only focuses it (no
        // click), so a focus that a touch brought reports it too; a focus given in code does not.
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    focusByTouch = true;
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            focusByTouch = false;
                        }
                    });
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && focusByTouch) {
                    focusByTouch = false;
                    reportAction();
                }
            }
        });
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reportAction();
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = s.length() > 0;
                if (hadText && !hasText && viewActionCallback != null) {
                    viewActionCallback.onClear(CustomMaterialTextView.this);
                }
                hadText = hasText;
            }
        });
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // obtainStyledAttributes needs the ids in ascending order.
        int[] ids = {android.R.attr.textSize, android.R.attr.textColor, android.R.attr.text, android.R.attr.hint, android.R.attr.inputType};
        Arrays.sort(ids);
        TypedArray a = context.obtainStyledAttributes(attrs, ids);
        try {
            CharSequence text = a.getText(Arrays.binarySearch(ids, android.R.attr.text));
            CharSequence hint = a.getText(Arrays.binarySearch(ids, android.R.attr.hint));
            ColorStateList textColor = a.getColorStateList(Arrays.binarySearch(ids, android.R.attr.textColor));
            int textSize = a.getDimensionPixelSize(Arrays.binarySearch(ids, android.R.attr.textSize), -1);
            int inputTypeIndex = Arrays.binarySearch(ids, android.R.attr.inputType);
            if (hint != null) {
                layout_2.setHint(hint);
            }
            if (text != null) {
                editText.setText(text);
                hadText = text.length() > 0;
            }
            if (textColor != null) {
                editText.setTextColor(textColor);
            }
            if (textSize > 0) {
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (a.hasValue(inputTypeIndex)) {
                int inputType = a.getInt(inputTypeIndex, InputType.TYPE_CLASS_TEXT);
                if (inputType == InputType.TYPE_NULL) {
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    editText.setCursorVisible(false);
                    editText.setLongClickable(false);
                } else {
                    editText.setInputType(inputType);
                }
            }
        } finally {
            a.recycle();
        }
    }

    private void reportAction() {
        if (viewActionCallback != null) {
            viewActionCallback.onAction(this);
        }
    }

    public void setViewActionCallback(ViewActionCallback viewActionCallback) {
        this.viewActionCallback = viewActionCallback;
    }

    /**
     * The field's text; "" when empty. Never null.
     */
    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setHint(String hint) {
        layout_2.setHint(hint);
    }
}
