/*
 * Pairs an EditText with a tag TextView and shows or hides the tag together with a tint on the
 * edit text's background line. Neither child is created here: mEditText and mTag must be assigned
 * before init, showTag or any text call, or those calls throw NullPointerException. init hides the
 * tag and sets the default tint. Calling showTag with show set to true swaps in the error tint,
 * and hiding the tag restores the default.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenbevex.android.foodnetwork.R;

/**
 * Edit text with a tag line below it that marks an error.
 */
public class TagEditText extends LinearLayout {
    private static final String TAG = TagEditText.class.getSimpleName();

    public EditText mEditText;
    
    public TextView mTag;

    public TagEditText(Context context) {
        super(context);
    }

    public TagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TagEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Needs both fields assigned; it sets a fixed hint and then resets the tag and line to their
     * hidden default state.
     */
    public void init() {


        mEditText.setHint(R.string.email);
        showTag(null, false);
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        mEditText.setText(text);

        // isNotEmpty is false for both null and "", so clearing the text keeps whatever tint is
        // current, including the error tint, and it leaves the tag as it was.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(text)) {
            setDefaultLineColor();
        }
    }

    public void setHint(int resId) {
        mEditText.setHint(resId);
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    public int getInputType() {
        return mEditText.getInputType();
    }

    public void setSelection(int index) {
        mEditText.setSelection(index);
    }

    /**
     * The text is set even when hiding, so passing null while hiding clears any earlier message.
     */
    public void showTag(String text, boolean show) {
        mTag.setText(text);

        if (show) {
            mTag.setVisibility(VISIBLE);
            setErrorLineColor();
        } else {
            mTag.setVisibility(GONE);
            setDefaultLineColor();
        }
    }

    private void setErrorLineColor() {
        setEditColorLine(R.color.dark_red);
    }

    private void setDefaultLineColor() {
        setEditColorLine(R.color.silver);
    }

    /**
     * SRC_ATOP paints the colour only over the drawable's own opaque pixels, keeping its shape; a
     * missing background makes the setColorFilter call throw NullPointerException.
     */
    private void setEditColorLine(int resId) {
        int colorFrom = ContextCompat.getColor(getContext(), resId);
        Drawable drawable = mEditText.getBackground(); // get the reference of Drawable
        drawable.setColorFilter(colorFrom, PorterDuff.Mode.SRC_ATOP);
    }

}
