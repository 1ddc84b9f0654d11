/*
 * Completes TagEditText by inflating its layout and wiring the two child views. Each constructor
 * registers the instance as a listener on its own notifier. The first onFinishInflate inflates the
 * layout into this view and notifies that listener, and onViewChanged then looks up the edit text
 * and tag by id before calling init. The build factories call onFinishInflate themselves, because
 * views constructed in code do not receive it from a layout inflater.
 */
package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class TagEditText_
    extends TagEditText
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against adding the layout's children a second time when onFinishInflate runs more
     * than once.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TagEditText_(Context context) {
        super(context);
        init_();
    }

    public TagEditText_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TagEditText_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public TagEditText_(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init_();
    }

    /**
     * Using this factory rather than the bare constructor ensures the children exist and init has
     * run before the view is returned.
     */
    public static TagEditText build(Context context) {
        TagEditText_ instance = new TagEditText_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static TagEditText build(Context context, AttributeSet attrs) {
        TagEditText_ instance = new TagEditText_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TagEditText build(Context context, AttributeSet attrs, int defStyleAttr) {
        TagEditText_ instance = new TagEditText_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static TagEditText build(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TagEditText_ instance = new TagEditText_(context, attrs, defStyleAttr, defStyleRes);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * registerOnViewChangedListener is static and adds to the current notifier, so this one is
     * swapped in just for the call and the previous one is then restored. That way an enclosing
     * view being built at the same moment keeps its own listeners.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflating must come before notifying, since the listener looks the children up by id;
        // super runs on every call, inflated or not.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.tag_edit_text, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * If either id is missing from the layout, findViewById gives null and init then throws
     * NullPointerException on the edit text.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mEditText = ((EditText) hasViews.internalFindViewById(R.id.edit_text));
        mTag = ((TextView) hasViews.internalFindViewById(R.id.tag));
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
