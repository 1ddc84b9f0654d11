/*
 * Binds MainActivity's views and intent extras, and builds intents that open this class. onCreate
 * copies the serializable extras into the parent's fields before super.onCreate, then sets the
 * layout. Every setContentView override fires this activity's notifier, whose onViewChanged
 * callback looks up each view by id into the parent's fields and then calls setupViews and
 * onViewsInjected. IntentBuilder_ writes the presentation extra under the key loadExtras reads.
 */
package com.fenbevex.android.foodnetwork.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.fenbevex.android.foodnetwork.models.dto.ContentItem;
import com.fenbevex.android.foodnetwork.models.dto.config.ConfigPresentation;
import com.fenbevex.android.foodnetwork.views.FadingAppbarLayout;
import com.urbanairship.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class MainActivity_
  extends MainActivity
  implements HasViews, OnViewChangedListener
{

  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this activity's notifier the current one and returns the old one, so
    // the registration in registerAndLoadExtras attaches here. Restoring the old notifier after
    // super.onCreate keeps the swap from reaching other components.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    // Extras are read first so the parent's onCreate already sees mContentItemExtra and
    // configPresentation.
    registerAndLoadExtras(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // layout resource id
    setContentView(2131558438);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a view of another class fails with ClassCastException at the caller's
    // assignment, and an id absent from the layout returns null.
    return ((T) findViewById(id));
  }

  private void registerAndLoadExtras(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    // Notifying after the layout is attached lets onViewChanged find the new views. Each later
    // call of any overload reruns all lookups and both hooks.
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(((HasViews) this));
  }

  public static MainActivity_.IntentBuilder_ intent(Context context) {
    return new MainActivity_.IntentBuilder_(context);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void onViewChanged(HasViews hasViews) {
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    drawerLayout = ((DrawerLayout) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.drawer_layout));
    navigationView = ((NavigationView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.nav_view));
    mainContainer = hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.container_main);
    toolbarLogo = ((ImageView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.toolbar_logo));
    toolbarLogoTitle = ((TextView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.toolbar_logo_title_tv));
    toolbarParentLayout = ((RelativeLayout) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.toolbar_parent_layout));
    homeLogo = ((ImageView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.home_logo));
    homeHeaderBackground = ((ImageView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.home_header_background));
    mainTabLayout = ((TabLayout) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.main_tab_container));
    collapsingToolbarLayout = ((CollapsingToolbarLayout) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.main_collapsing_toolbar_layout));
    appBarLayout = ((FadingAppbarLayout) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.main_app_bar_layout));
    homeTabBackground = hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.home_tab_background);
    searchEditText = ((AppCompatEditText) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.main_toolbar_search_edit_text));
    fab = ((FloatingActionButton) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.main_fab));
    // Both hooks run only after every field above is assigned, setupViews first.
    setupViews();
    onViewsInjected();
  }

  private void loadExtras() {
    // getExtras is null when the intent carries no extras, and then no field changes.
    Bundle extras_ = getIntent().getExtras();
    if (extras_!= null) {
      // A field changes only when its key is present, so a replacement intent lacking a key leaves
      // the earlier value in place. A value of another type makes the cast throw.
      if (extras_.containsKey("mContentItemExtra")) {
        mContentItemExtra = ((ContentItem) extras_.getSerializable("mContentItemExtra"));
      }
      if (extras_.containsKey("mConfigPresentation")) {
        configPresentation = ((ConfigPresentation) extras_.getSerializable("mConfigPresentation"));
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Keeps the fields in step with an intent that replaces the current one after creation.
    loadExtras();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<MainActivity_.IntentBuilder_>
  {

    public IntentBuilder_(Context context) {
      super(context, MainActivity_.class);
    }

    public MainActivity_.IntentBuilder_ withConfigPresentation(ConfigPresentation value) {
      // This key must stay equal to the one loadExtras reads. No builder method writes
      // mContentItemExtra, so that field is set only when a caller puts the key on the intent
      // itself.
      return super.extra("mConfigPresentation", value);
    }

  }

}
