/*
 * Wraps the Google sign-up activity: it copies the content item extra into mContentItemExtra
 * before the superclass onCreate, then sets content so that onViewChanged binds toolbar and
 * container. viewNotifier is the static current notifier only between the two replaceNotifier
 * calls, and that is when this activity registers as its listener. After binding, onViewChanged
 * calls unregisterNetworkReceiver and then setupToolbar.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class GoogleSignUpActivity_
        extends GoogleSignUpActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Gets this activity as its listener during onCreate and is notified by each setContentView
     * overload.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are still null before this call, including during super.onCreate above.
        setContentView(2131558435);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    private void initFromIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // checkGooglePlayServices, as written here, only copies the content item extra.
        checkGooglePlayServices();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(((HasViews) this));
    }

    public static IntentBuilder_ createIntentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        container = ((ViewGroup) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.parent_layout));
        // Called after both lookups, so toolbar and container are already assigned when these two
        // methods run.
        unregisterNetworkReceiver();
        setupToolbar();
    }

    private void checkGooglePlayServices() {
        Bundle extras_ = getIntent().getExtras();
        // A null Bundle or missing key leaves mContentItemExtra unchanged.
        if (extras_!= null) {
            if (extras_.containsKey("mContentItemExtra")) {
                mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Runs after super.setIntent so getIntent returns newIntent when the extras are read
        // again.
        super.setIntent(newIntent);
        checkGooglePlayServices();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            // This builder adds no extras of its own, so a started instance reads no content item
            // unless the intent carries that key by other means.
            super(context, GoogleSignUpActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // requestCode only takes effect for an Activity context; others start the intent
            // without a result.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

    }

}
