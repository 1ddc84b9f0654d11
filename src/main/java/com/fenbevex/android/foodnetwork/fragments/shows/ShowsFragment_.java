/*
 * Subclasses ShowsFragment to hook it into AndroidAnnotations view binding and argument injection.
 * During onCreate it registers itself as a view-change listener and copies the
 * ShowsTabPresentation argument into mConfigTabPresentation. onCreateView keeps the root view.
 * onViewCreated then fires the notifier, so onViewChanged can look up recyclerView and call
 * setupView. The nested FragmentBuilder_ writes the presentation into the argument Bundle under
 * the same key that readArguments reads back.
 */
package com.fenbevex.android.foodnetwork.fragments.shows;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.ShowsTabPresentation;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class ShowsFragment_ extends ShowsFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Notifier owned by this instance. Only listeners registered while it is the current static
   * notifier, which is during onCreate, get its notifyViewChanged call.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static current notifier is swapped for this fragment's, so registerOnViewChangedListener
    // inside init attaches here. The previous one is restored after super.onCreate so the swap
    // lasts only for this call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null before onCreateView or after onDestroyView, so a lookup made then yields null
    // fields.
    return (rootView == null) ? null : rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    // The superclass may supply its own view. Only when it returns null is the fixed layout
    // resource inflated, with attachToRoot false so the container is used only for layout
    // parameters.
    if (rootView == null) {
      rootView = inflater.inflate(2131558501, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears view references once the view is gone, since the fragment instance can outlive its
    // view.
    rootView = null;
    recyclerView = null;
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super.onViewCreated, so onViewChanged finds views in the finished tree through
    // internalFindViewById.
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  public static ShowsFragment_.FragmentBuilder_ builder() {
    return new ShowsFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    recyclerView = (GridRecyclerView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.rvShowsGrid);
    setupView();
  }

  private void readArguments() {
    Bundle args = getArguments();
    // A null Bundle or a missing key leaves mConfigTabPresentation at its existing value.
    if (args != null && args.containsKey("mConfigTabPresentation")) {
      mConfigTabPresentation = (ShowsTabPresentation) args.getSerializable("mConfigTabPresentation");
    }
  }

  public static class FragmentBuilder_ extends FragmentBuilder<ShowsFragment_.FragmentBuilder_, ShowsFragment> {

    public ShowsFragment build() {
      ShowsFragment_ fragment_ = new ShowsFragment_();
      // args is the Bundle filled by the setters; the result is a ShowsFragment_ returned as its
      // ShowsFragment supertype.
      fragment_.setArguments(args);
      return fragment_;
    }

    public ShowsFragment_.FragmentBuilder_ configTabPresentation(ShowsTabPresentation mConfigTabPresentation) {
      args.putSerializable("mConfigTabPresentation", mConfigTabPresentation);
      return this;
    }
  }
}
