package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.ViewAttributeUtils;
import com.fenbevex.android.foodnetwork.util.ViewUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A {@link CheckBox} that takes a text string offset from the checkbox by a specified amount.
 * This view is used when you need to do a multiline checkbox entry, yet want the text offset from
 * the CheckBox.
 *
 * <- Spacing ->
 * _____________
 * |checkbox ||
 * |text ||    |
 * |text ||____|
 *
 * The text is composed of a TextView, so we can set the Regular/Bold attribute on the textview,
 * which can't be done via a CompoundButton directly.
 *
 */
public class MarginCheckBox extends LinearLayout {

    /**
     * Passing 0 as the rule subject clears an ALIGN_TOP rule set earlier.
     */
    private static final int NO_ID = 0;

    ViewAttributeUtils mViewAttributeUtils;
    ViewUtils mViewUtils;
    private int mGravity;

    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
    public @interface Gravity {
        // Read from XML with getInt. Any value other than CENTERED is laid out as align top.
        int ALIGN_TOP = 1;
        int CENTERED = 0;
    }

    AppCompatCheckBox mCheckBox;
    TextView mTextView;
    /**
     * Set by every constructor, and recycled at the end of init.
     */
    private TypedArray mAttrs;

    public MarginCheckBox(Context context) {
        super(context);
        App.getAppComponent().inject(this);
        mAttrs = context.obtainStyledAttributes(null, R.styleable.MarginCheckBox);
    }

    public MarginCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getAppComponent().inject(this);
        mAttrs = context.obtainStyledAttributes(attrs, R.styleable.MarginCheckBox);
    }

    public MarginCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        App.getAppComponent().inject(this);
        mAttrs = context.obtainStyledAttributes(attrs, R.styleable.MarginCheckBox);
    }

    public void init() {
        // Every read of mAttrs must come before the recycle at the end of this method.
        setTextViewGravityFromAttr();
        setCheckboxStateColors();
        
        // Font styles
        mViewAttributeUtils.applyTypefaceStyleDefault(mAttrs, mTextView, 3);
        mViewAttributeUtils.applyTextColorDefault(mAttrs, mTextView, 1);
        mViewAttributeUtils.applyTextSize(mAttrs, mTextView, 2);
        mViewAttributeUtils.applyText(mAttrs, mTextView, 4);
        mViewAttributeUtils.applyPaddingViaUtils(mAttrs, mTextView, 6, 8, 7, 5);

        // init must run only once; after this call mAttrs may not be read again.
        mAttrs.recycle();
    }

    /**
     * Safe to call after init, because it does not read mAttrs.
     */
    public void setTextGravity(@Gravity int gravity) {
        this.mGravity = gravity;
        setTextViewGravity();
    }

    /**
     * Sets the checkbox state colors
     */
    private void setCheckboxStateColors() {
        int checkedColor = mAttrs.getColor(10, Color.WHITE);
        // Both colours default to white when the attribute is absent.
        int uncheckedColor = mAttrs.getColor(0, Color.WHITE);
        mViewUtils.setCompoundButtonTint(uncheckedColor, checkedColor, mCheckBox);
    }

    /**
     * Sets the view gravity via attribute from xml
     */
    private void setTextViewGravityFromAttr() {
        mGravity = mAttrs.getInt(9, Defaults.GRAVITY);

        setTextViewGravity();
    }

    /**
     * Sets the view gravity
     */
    private void setTextViewGravity() {
        RelativeLayout.LayoutParams centered;
        // Any value other than CENTERED, including unknown ones, takes the align-top branch.
        if(mGravity == Gravity.CENTERED){
            centered = getCenteredGravityLayoutParams();
        } else /* Align Top */ {
            centered = getAlignTopGravityLayoutParams();
        }

        mTextView.setLayoutParams(centered);
    }

    /**
     * Sets the TextView to be aligned to the top of the CheckBox
     * @return the {@link RelativeLayout.LayoutParams}
     */
    private RelativeLayout.LayoutParams getAlignTopGravityLayoutParams() {
        // Edits the TextView's current params in place, so the parent must be a RelativeLayout. A
        // CENTER_VERTICAL rule added earlier stays on these params.
        RelativeLayout.LayoutParams centered = (RelativeLayout.LayoutParams) mTextView.getLayoutParams();
        // Aligns to mCheckBox by its id.
        centered.addRule(RelativeLayout.ALIGN_TOP, mCheckBox.getId());
        return centered;
    }

    /**
     * Sets the TextView to be centered
     * @return  the {@link android.widget.RelativeLayout.LayoutParams}
     */
    private RelativeLayout.LayoutParams getCenteredGravityLayoutParams() {
        RelativeLayout.LayoutParams centered = (RelativeLayout.LayoutParams) mTextView.getLayoutParams();
        centered.addRule(RelativeLayout.CENTER_VERTICAL);
        // Clears align-top so that a previous setTextGravity(ALIGN_TOP) does not compete with
        // centering.
        centered.addRule(RelativeLayout.ALIGN_TOP, NO_ID);
        return centered;
    }

    // CUSTOM VIEW METHODS

    /**
     * Sets the text to the textview
     */
    public void setText(String text) {
        mTextView.setText(text);
    }

    /**
     * Sets checkbox state to the boolean passed in
     * @param checked whether to check or uncheck the checkbox
     */
    public void setChecked(boolean checked) {
        mCheckBox.setChecked(checked);
    }

    /**
     * Gets the state of the checkbox
     * @return true = checked, false = unchecked
     */
    public boolean isChecked() {
        return mCheckBox.isChecked();
    }

    /**
     * Sets a listener on the checkbox, passing through to
     * {@link CompoundButton#setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener)}
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener){
        mCheckBox.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    /**
     * Sets whether the checkbox is clickable or not.
     * @param clickable whether the checkbox should be clickable
     */
    public void setCheckboxClickable(boolean clickable){
        mCheckBox.setClickable(clickable);
    }

    static final class Defaults {
        /**
         * Used when the gravity attribute is missing from XML.
         */
        @Gravity private static int GRAVITY = Gravity.CENTERED;

        private Defaults() {}
    }

}
