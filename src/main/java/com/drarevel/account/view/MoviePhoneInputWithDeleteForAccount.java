/*
 * Combines an EditText, an underline and a clear button into one phone-entry widget. A text
 * watcher keeps the clear button visible only while the field holds text. A focus listener shows
 * or hides the soft keyboard and recolors the underline as focus moves. Owners configure the field
 * through setters for hint, maximum length and input type, and read it back trimmed through
 * getTextContent.
 */
package com.drarevel.account.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.account.R;

/**
 * 帐号体系输入手机号View
 */
public class MoviePhoneInputWithDeleteForAccount extends LinearLayout {

    public EditText inputField;
    public View underline;
    public ImageView clearButton;
    public OnEditPhoneNumberListener listener;
    // 类似输入框有一些输入事件操作
    public  InputMethodManager inputMethodManager;

    public MoviePhoneInputWithDeleteForAccount(Context context) {
        this(context, null);
    }

    public MoviePhoneInputWithDeleteForAccount(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public void initView() {
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.movie_view_phone_input_account, this);
        inputField = (EditText) findViewById(R.id.movie_view_phone_input);
        underline = findViewById(R.id.movie_line_bottom_view);
        clearButton = (ImageView) findViewById(R.id.movie_imageview_edit);
        // Starts INVISIBLE rather than GONE, so the row keeps the button's space before any text
        // is typed.
        clearButton.setVisibility(View.INVISIBLE);
        inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        clearButton.setOnClickListener(this::clearInput);
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setImageResource(R.drawable.movie_ic_clear_input);
                // Runs on every edit. An empty result, as after the clear button empties the
                // field, hides the button again but keeps its space.
                if (TextUtils.isEmpty(s)) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        inputField.setOnTouchListener(this::onInputTouched);
        inputField.setOnFocusChangeListener(this::onFocusChanged);
    }

    void clearInput(View view) {
        this.inputField.setText("");
        this.clearButton.setVisibility(INVISIBLE);
    }

    /**
     * Returning false leaves the touch unconsumed, so the EditText still handles it normally, such
     * as placing the cursor, after focus has been forced onto it.
     */
    boolean onInputTouched(View v, MotionEvent event) {
        this.inputField.setEnabled(true);
        this.inputField.setFocusable(true);
        this.inputField.requestFocus();
        this.inputField.requestFocusFromTouch();
        return false;
    }


    /**
     * On gaining focus the soft keyboard is forced up and the underline takes the active color. On
     * losing focus the keyboard is hidden using this view's window token and the underline returns
     * to the inactive color.
     */
    void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            inputMethodManager.showSoftInput(v, InputMethodManager.SHOW_FORCED);
            underline.setBackgroundResource(R.color.movie_color_f34d41);
        } else {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            underline.setBackgroundResource(R.color.movie_color_E2E2E2);
        }
    }

    /**
     * 设置编辑类型
     */
    public void setEditTextViewInputtype(int inputType) {
        this.inputField.setInputType(inputType);
    }

    /**
     * 设置最大输入长度
     */
    public void setEditTextViewMaxLength(int maxLength) {
        // Installs a single LengthFilter, which replaces any filters already set on the field.
        this.inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * 设置输入提示内容
     */
    public void setEditTextViewHint(String hintTips) {
        this.inputField.setHint(hintTips);
    }

    /**
     * 获取输入框内容
     */
    public String getTextContent() {
        // Trims surrounding whitespace, so input made only of spaces comes back as an empty
        // string.
        return this.inputField.getText().toString().trim();
    }

    public void setOnEditPhoneNumberListener(OnEditPhoneNumberListener listener) {
        this.listener = listener;
    }

    public TextView getEditPhoneInput() {
        return this.inputField;
    }

    public void setLineColor(boolean hasFocusLineColor) {
        if (hasFocusLineColor) {

            // This focused color resource differs from the one used by onFocusChanged and
            // requestInputFocus.
            this.underline.setBackgroundResource(R.color.movie_color_FF5200);
        } else {
            this.underline.setBackgroundResource(R.color.movie_color_E2E2E2);
        }
    }

    /**
     * Repeats the focus steps of onInputTouched and also sets the active underline color. Whether
     * the keyboard then appears depends on onFocusChanged firing.
     */
    public void requestInputFocus() {
        this.inputField.setEnabled(true);
        this.inputField.setFocusable(true);
        this.inputField.requestFocus();
        this.inputField.requestFocusFromTouch();
        this.underline.setBackgroundResource(R.color.movie_color_f34d41);
    }


    public void hideClearButton() {
        // GONE removes the button from the layout, but the text watcher makes it visible again on
        // the next edit that leaves text in the field.
        this.clearButton.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public interface OnEditPhoneNumberListener {
    }
}
