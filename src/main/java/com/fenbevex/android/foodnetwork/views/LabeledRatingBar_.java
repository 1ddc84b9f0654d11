package com.fenbevex.android.foodnetwork.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;


import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass of LabeledRatingBar that inflates its layout and binds its child views.
 */

public class LabeledRatingBar_ extends LabeledRatingBar implements HasViews, OnViewChangedListener
{
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LabeledRatingBar_(Context context)
    {
        super(context);
        init_();
    }

    public LabeledRatingBar_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init_();
    }

    public LabeledRatingBar_(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static LabeledRatingBar build(Context context)
    {
        LabeledRatingBar_ instance = new LabeledRatingBar_(context);
        // Constructors do not inflate the layout, so instances made in code need this call to get
        // child views bound.
        instance.onFinishInflate();
        return instance;
    }

    public static LabeledRatingBar build(Context context, AttributeSet attrs)
    {
        LabeledRatingBar_ instance = new LabeledRatingBar_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LabeledRatingBar build(Context context, AttributeSet attrs, int defStyleAttr)
    {
        LabeledRatingBar_ instance = new LabeledRatingBar_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void init_()
    {
        // Runs from every constructor, before any layout is inflated.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate()
    {
        // Guarded so the layout is added only once, even if onFinishInflate runs more than once.
        if (!alreadyInflated_)
        {
            alreadyInflated_ = true;
            // The Kotlin LabeledRatingBar inflates R.layout.labeled_rating_bar itself in init(),
            // which its constructors run, so the layout is not added a second time here.
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews views)
    {
        // The Kotlin LabeledRatingBar finds its rating bar, label and swallow view and applies its
        // attributes in init(), from its constructors; nothing is left to bind here.
    }
}
