/*
 * Creates and wires up the home fragment: the static builder puts a presentation and a default
 * category id into an arguments Bundle, onCreate copies them back into inherited fields, and once
 * the view exists onViewChanged binds the pager and calls setupView. Builder keys and the keys
 * read back must be identical strings.
 */
package com.fenbevex.android.foodnetwork.fragments.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.home.HomeTabPresentation;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public class HomeFragment_
    extends HomeFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this fragment's own notifier makes setUp register the fragment there rather
        // than on another notifier; the previous notifier is restored afterwards. The arguments
        // reach the fields before super.onCreate runs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root view, so every lookup gives
        // null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            // Inflated only when the parent class supplies no view; attachToRoot is false because
            // the fragment host attaches the returned view.
            rootView = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old hierarchy go; onViewChanged binds them again
        // for the next view.
        rootView = null;
        viewPager = null;
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        showToolbarViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id absent from the layout leaves viewPager null before setupView runs.
        viewPager = ((ViewPager) hasViews.internalFindViewById(R.id.home_viewpager));
        setupView();
    }

    private void showToolbarViews() {
        // A missing key leaves its field unchanged; a null Bundle skips all of them.
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey("mConfigTabPresentation")) {
                mConfigTabPresentation = ((HomeTabPresentation)args_.getSerializable("mConfigTabPresentation"));
            }
            if (args_.containsKey("mDefaultCategoryId")) {
                mDefaultCategoryId = args_.getString("mDefaultCategoryId");
            }
        }
    }


    public static class FragmentBuilder_
        extends FragmentBuilder<HomeFragment_.FragmentBuilder_, HomeFragment>
    {


        @Override
        public HomeFragment build() {
            // Instantiates the subclass so that argument loading and view binding take place.
            HomeFragment_ fragment_ = new HomeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public HomeFragment_.FragmentBuilder_ presentation(HomeTabPresentation configTabPresentation) {
            args.putSerializable("mConfigTabPresentation", configTabPresentation);
            return this;
        }

        public HomeFragment_.FragmentBuilder_ category(String defaultCategoryId) {
            args.putString("mDefaultCategoryId", defaultCategoryId);
            return this;
        }
    }
}
