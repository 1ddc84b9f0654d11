/*
 * Sets up one child page of the home screen: the builder stores a tab name, a tab position and an
 * item presentation as fragment arguments, onCreate reads them back into inherited fields, and
 * after each view creation onViewChanged binds the grid recycler, the loader and an anchor view
 * before calling setUpViews. The string keys written by the builder and read by loadArguments must
 * match one to one.
 */
package com.fenbevex.android.foodnetwork.fragments.home.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.collection.item.home.HomeCollectionItemPresentation;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.OrigamiLoaderView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class HomeChildFragment_
    extends HomeChildFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in setUp reaches this fragment's own notifier because that notifier is
        // current during the call; loadArguments also runs before super.onCreate, so the fields
        // are filled by then.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView has stored a root view, and null again after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            // Falls back to fragment_home_child only when super.onCreateView returns null; the
            // fragment host attaches the view, hence attachToRoot is false.
            rootView = layoutInflater.inflate(R.layout.fragment_home_child, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All three bound views are cleared so the destroyed hierarchy is not retained;
        // onViewChanged binds them again for a new view.
        rootView = null;
        recyclerView = null;
        loaderView = null;
        anchorView = null;
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super so setUpViews sees bound fields. This happens for every newly created
        // view.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static HomeChildFragment_.FragmentBuilder_ builder() {
        return new HomeChildFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if its id is missing from the layout, and setUpViews then sees
        // that null; a view of a different class under one of these ids fails the cast.
        recyclerView = ((GridRecyclerView) hasViews.internalFindViewById(R.id.home_child_grid_recycler));
        loaderView = ((OrigamiLoaderView) hasViews.internalFindViewById(R.id.home_child_progress));
        anchorView = ((View) hasViews.internalFindViewById(R.id.parent_layout));
        setUpViews();
    }

    private void loadArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Fields are only overwritten when their key is present; for example, arguments
            // holding only mTabName leave tabPosition and mItemPresentation untouched.
            if (args_.containsKey("mTabName")) {
                mTabName = args_.getString("mTabName");
            }
            if (args_.containsKey("mPosition")) {
                // The key "mPosition" fills the field tabPosition. Only the key has to match
                // tabPosition(int).
                tabPosition = args_.getInt("mPosition");
            }
            if (args_.containsKey("mItemPresentation")) {
                mItemPresentation = ((HomeCollectionItemPresentation) args_.getSerializable("mItemPresentation"));
            }
        }
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<HomeChildFragment_.FragmentBuilder_, HomeChildFragment>
    {


        @Override
        public HomeChildFragment build() {
            HomeChildFragment_ fragment_ = new HomeChildFragment_();
            // The Bundle filled by the setters below becomes the fragment's arguments, which
            // loadArguments reads in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public HomeChildFragment_.FragmentBuilder_ mTabName(String tabName) {
            args.putString("mTabName", tabName);
            return this;
        }

        public HomeChildFragment_.FragmentBuilder_ tabPosition(int position) {
            // Written as an int, so loadArguments reads it back with getInt; if this setter is
            // never called, tabPosition is left as it was.
            args.putInt("mPosition", position);
            return this;
        }

        public HomeChildFragment_.FragmentBuilder_ mItemPresentation(HomeCollectionItemPresentation itemPresentation) {
            args.putSerializable("mItemPresentation", itemPresentation);
            return this;
        }
    }
}
