/*
 * Wraps the email sign-up activity so that launch extras are read before the superclass onCreate
 * and view fields are bound after content is set. viewNotifier stands in for the static current
 * notifier during initFromIntent and super.onCreate, collecting the listener this activity
 * registers, and is swapped back out before setContentView. Every setContentView overload then
 * calls notifyViewChanged. That reaches onViewChanged, which looks up six views and then calls
 * unregisterNetworkReceiver and setupToolbar in that order. IntentBuilder_ stores a
 * MyStuffTabPresentation under the key that setupAdapter reads into presentation.
 */
package com.fenbevex.android.foodnetwork.activities.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation;
import com.fenbevex.android.foodnetwork.views.BirthYearSpinner;
import com.fenbevex.android.foodnetwork.views.PasswordEditText;
import com.fenbevex.android.foodnetwork.views.TagEditText;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class EmailSignUpActivity_
        extends EmailSignUpActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFromIntent(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // onViewChanged runs from inside this call, so the view fields exist only once it returns.
        setContentView(2131558432);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The generic cast is unchecked; a view of another class fails at the explicit cast in
        // onViewChanged, and an id absent from the content yields null.
        return ((T) findViewById(id));
    }

    private void initFromIntent(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        setupAdapter();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the superclass call means lookups see the newly installed content;
        // replacing the content this way rebinds every view field.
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
        messageView = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.email_sign_up_toolbar_title_tv));
        birthYearSpinner = ((BirthYearSpinner) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.birth_year_spinner_layout));
        submitButton = ((Button) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.sign_up_button));
        // Unlike the other lookups, this one and the next use literal ids rather than R constants.
        emailField = ((TagEditText) hasViews.internalFindViewById(2131362565));
        passwordField = ((PasswordEditText) hasViews.internalFindViewById(2131362566));
        unregisterNetworkReceiver();
        setupToolbar();
    }

    private void setupAdapter() {
        // setupAdapter only copies mContentItemExtra and presentation from the extras, each only
        // when its key is present; a null Bundle changes nothing.
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("mContentItemExtra")) {
                mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
            }
            if (extras_.containsKey("mMyStuffTabPresentation")) {
                presentation = ((MyStuffTabPresentation) extras_.getSerializable("mMyStuffTabPresentation"));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads extras after the new intent is stored, so getIntent inside setupAdapter returns
        // it; keys missing from it keep older values.
        super.setIntent(newIntent);
        setupAdapter();
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, EmailSignUpActivity_.class);
        }

        public IntentBuilder_ presentation(MyStuffTabPresentation myStuffTabPresentation) {
            return ((IntentBuilder_) super.extra("mMyStuffTabPresentation", myStuffTabPresentation));
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // With an Activity context the result returns to it under requestCode; any other
            // context just starts the intent and no result is delivered.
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
