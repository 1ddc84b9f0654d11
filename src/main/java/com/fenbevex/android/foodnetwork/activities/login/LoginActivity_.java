/*
 * Extends LoginActivity with AndroidAnnotations wiring. onCreate copies the launching intent's
 * extras into fields before the parent runs, then sets a fixed layout whose installation fires
 * onViewChanged, which binds the toolbar, social view, email and password fields, login button and
 * text views. This instance's OnViewChangedNotifier is made the current shared notifier only
 * across super.onCreate, so the listener registered there attaches to this activity.
 * IntentBuilder_ builds the launching intent, can set the signUpFlow extra, and starts the
 * activity for a result when the caller is an activity.
 */
package com.fenbevex.android.foodnetwork.activities.login;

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
import com.fenbevex.android.foodnetwork.views.PasswordEditText;
import com.fenbevex.android.foodnetwork.views.TagEditText;
import com.fenbevex.android.foodnetwork.views.social.SocialView;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered in onCreate; every setContentView override fires it, so
     * onViewChanged runs after each layout change.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this notifier current and returns the old one; restoring it two
        // lines later keeps the swap limited to this onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so mContentItemExtra and signUpFlow already hold the
        // intent's values when the parent's onCreate executes.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The listener stays on this instance's notifier after the restore, so setting the layout
        // here still triggers onViewChanged and binds the view fields.
        setContentView(2131558437);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null when no view in the current layout has the id; the cast in onViewChanged
        // then stores null rather than failing.
        return findViewById(id);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        buildSignUpResult();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fired only after the parent installs the layout, so the lookups in onViewChanged can
        // find the new views.
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(((HasViews) this));
    }

    public static LoginActivity_.IntentBuilder_ getIntentBuilder(Context context) {
        return new LoginActivity_.IntentBuilder_(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup overwrites its field, so any later setContentView call rebinds every field
        // to the new layout.
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        anchorView = hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.parent_layout);
        socialView = ((SocialView) hasViews.internalFindViewById(2131362185));
        emailField = ((TagEditText) hasViews.internalFindViewById(2131362565));
        passwordField = ((PasswordEditText) hasViews.internalFindViewById(2131362566));
        loginButton = ((Button) hasViews.internalFindViewById(2131362182));
        signUpText = ((TextView) hasViews.internalFindViewById(2131362044));
        forgotPasswordView = ((TextView) hasViews.internalFindViewById(2131362181));
        // Called only after all view fields are assigned, so both parent methods run with the
        // views bound.
        unregisterNetworkReceiver();
        setupToolbar();
    }

    // Copies the intent extras into the activity's fields.
    private void buildSignUpResult() {
        Bundle extras_ = this.getIntent().getExtras();
        // With no extras both fields keep their values, and a missing key leaves its field
        // untouched, so a later intent without a key does not clear it.
        if (extras_!= null) {
            if (extras_.containsKey("mContentItemExtra")) {
                // Throws ClassCastException if the extra holds a Serializable of another type.
                this.mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
            }
            if (extras_.containsKey("mFromSettings")) {
                // The builder's signUpFlow method writes this same key, which is how that flag
                // reaches the field.
                this.signUpFlow = extras_.getBoolean("mFromSettings");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so the fields follow the replacement intent; the views are not rebound
        // here.
        buildSignUpResult();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<LoginActivity_.IntentBuilder_>
    {

        public IntentBuilder_(Context context) {
            super(context, LoginActivity_.class);
        }

        public LoginActivity_.IntentBuilder_ signUpFlow(boolean flag) {
            return super.extra("mFromSettings", flag);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an activity can receive a result, so any other context falls back to a plain
            // start and requestCode is dropped.
            if (context instanceof Activity) {
                Activity activity = ((Activity) context);
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            // Wraps the same context for follow-up calls after the start.
            return new PostActivityStarter(context);
        }

    }

}
