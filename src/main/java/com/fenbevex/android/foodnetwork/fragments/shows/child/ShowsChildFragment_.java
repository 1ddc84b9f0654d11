/*
 * Subclasses ShowsChildFragment to bind its views and read its arguments through
 * AndroidAnnotations. onCreate registers the fragment as a view-change listener and reads showName
 * and sortModel from the argument Bundle. onCreateView keeps the root view. onViewCreated notifies
 * the listener, which looks up the scroll view, grid and loader view and then calls setupView.
 * FragmentBuilder_ writes the two arguments under the keys that readArguments expects, so a change
 * to a key must be made in both places.
 */
package com.fenbevex.android.foodnetwork.fragments.shows.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.fenbevex.android.foodnetwork.models.dto.collection.sort.SortPresentationModel;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class ShowsChildFragment_ extends ShowsChildFragment
    implements HasViews, OnViewChangedListener {

  /**
   * Listeners reach this notifier only if they register while it is installed as the static
   * current notifier, that is, inside onCreate.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  private View rootView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping the static notifier lets init register this fragment with its own notifier.
    // Restoring the previous one afterwards keeps the swap limited to this onCreate call.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Gives null when no view exists yet or after destruction, so bound fields would then be null.
    return (rootView == null) ? null : rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      // Falls back to inflating a fixed layout resource only when the superclass returns no view;
      // false means it is not attached to container here.
      rootView = inflater.inflate(2131558489, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // All three bound views are dropped with the root, so none outlives the destroyed view while
    // the fragment object persists.
    rootView = null;
    scrollView = null;
    recyclerView = null;
    loaderView = null;
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    readArguments();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Fires after the superclass finishes, so the three lookups in onViewChanged run against the
    // complete view tree.
    viewChangedNotifier.notifyViewChanged((HasViews) this);
  }

  public static ShowsChildFragment_.FragmentBuilder_ builder() {
    return new ShowsChildFragment_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    scrollView = (NestedScrollView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.nested_scroll);
    recyclerView = (GridRecyclerView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.rvShowsGrid);
    loaderView = (OrigamiLoaderView) hasViews.internalFindViewById(com.fenbevex.android.foodnetwork.R.id.origami_loader_view);
    // Called only after all three fields are assigned, so setupView can use them; any id absent
    // from the layout leaves its field null.
    setupView();
  }

  private void readArguments() {
    Bundle args = getArguments();
    // Each key is checked on its own: a missing key or null Bundle leaves that field at its
    // current value.
    if (args != null && args.containsKey("mShowName")) {
      showName = args.getString("mShowName");
    }
    if (args != null && args.containsKey("mSortPresentation")) {
      // Stored as Serializable, so the value read back is cast to SortPresentationModel.
      sortModel = (SortPresentationModel) args.getSerializable("mSortPresentation");
    }
  }

  public static class FragmentBuilder_ extends FragmentBuilder<ShowsChildFragment_.FragmentBuilder_, ShowsChildFragment> {

    public ShowsChildFragment build() {
      ShowsChildFragment_ fragment_ = new ShowsChildFragment_();
      // The Bundle built by showName and sortModel becomes the fragment's arguments, to be read in
      // onCreate.
      fragment_.setArguments(args);
      return fragment_;
    }

    public ShowsChildFragment_.FragmentBuilder_ showName(String showName) {
      args.putString("mShowName", showName);
      return this;
    }

    public ShowsChildFragment_.FragmentBuilder_ sortModel(SortPresentationModel sortModel) {
      // The key is "mSortPresentation", not the method name; readArguments reads this same key
      // into sortModel.
      args.putSerializable("mSortPresentation", sortModel);
      return this;
    }
  }
}
