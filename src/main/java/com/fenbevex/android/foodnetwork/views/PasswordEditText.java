/*
 * Combines a TagEditText with a text view that toggles whether the password is shown. Constructors
 * inject dependencies through the app component. init() must run after both fields are assigned;
 * it sets the hint and the masked input type, and installs the click handler that swaps between
 * masked and visible input and relabels the toggle.
 */
package com.fenbevex.android.foodnetwork.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.app.App;

public class PasswordEditText extends RelativeLayout {

    private static final String TAG = "PasswordEditText";
    /**
     * TYPE_CLASS_TEXT (1) OR TYPE_TEXT_VARIATION_PASSWORD (128) gives 129, which is masked text
     * input.
     */
    private static final int DEFAULT_INPUT_TYPE = (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    TagEditText mTagEditText;

    TextView mHideShowTv;

    public PasswordEditText(Context context) {
        super(context);
        App.getAppComponent().inject(this);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
    }

    @TargetApi(21)
    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        App.getAppComponent().inject(this);
    }

    /**
     * Needs mTagEditText and mHideShowTv already assigned, since setUpEditText calls methods on
     * both.
     */
    public void init() {

        setUpEditText();

    }

    private void setUpEditText() {

        mTagEditText.setHint(2131886341);

        //set the default input type
        mTagEditText.setInputType(DEFAULT_INPUT_TYPE);

        //set click on hide/show
        mHideShowTv.setOnClickListener(view -> changePasswordVisibility());

    }

    private void changePasswordVisibility() {
        int textResId;

        int inputType = mTagEditText.getInputType();
        // Compares exactly against TYPE_TEXT_VARIATION_VISIBLE_PASSWORD (144): starting from 129
        // the first tap sets 144, and reading 144 back on the next tap restores 129; any other
        // value is treated as masked and switched to visible.
        if (inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
            inputType = DEFAULT_INPUT_TYPE;
            textResId = 2131886424;
        } else {
            //Make the password visible
            inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            textResId = 2131886280;
        }

        mTagEditText.setInputType(inputType);
        // The label is switched together with the input type, so it always describes the action
        // the next tap will take.
        mHideShowTv.setText(textResId);
        mTagEditText.setSelection(mTagEditText.getText().length());// Lets the cursor back in the end
    }

    public void showTag(String tag, boolean requestFocus) {
        mTagEditText.showTag(tag, requestFocus);
    }

    public String getText() {
        return mTagEditText.getText();
    }

}
