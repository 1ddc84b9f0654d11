/*
 * Extends MyStuffFragment with argument reading and view binding. In onCreate it registers itself
 * with its own view-change notifier and fills mMyStuffTabPresentation from the arguments before
 * the base onCreate runs. onCreateView keeps the root view, and inflates fragment_my_stuff when
 * the base class returns none. onViewCreated fires the notifier, which finds the pager by id and
 * calls setupView. onDestroyView drops both view references.
 */
package com.fenbevex.android.foodnetwork.fragments.mystuff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.models.dto.config.tab.mystuff.MyStuffTabPresentation;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the view pager and reads the config tab from the arguments around the MyStuffFragment
 * lifecycle. Create it through FragmentBuilder_ so the arguments are set.
 */
public class MyStuffFragment_
    extends MyStuffFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Each fragment has its own notifier, so several instances do not bind each other's views.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one, so the registration in
        // setUp attaches to it. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate so the argument field is filled when the base class reads it.
        setUp(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // rootView is null before onCreateView and after onDestroyView, so lookups return null
        // then.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_my_stuff, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Clearing the pager field means the fragment does not hold on to a destroyed view
        // hierarchy.
        mMyStuffViewPager = null;
    }

    private void setUp(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notified after super.onViewCreated, so the base class's view setup has already run when
        // onViewChanged binds the pager and calls setupView.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup gives null if the layout has no view with this id.
        mMyStuffViewPager = ((ViewPager) hasViews.internalFindViewById(R.id.my_stuff_view_pager));
        setupView();
    }

    /**
     * A missing key or a null bundle leaves the field unchanged.
     */
    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Checking containsKey keeps a missing key apart from a stored null; an explicitly
            // stored null sets the field to null.
            if (args_.containsKey("mMyStuffTabPresentation")) {
                mMyStuffTabPresentation = ((MyStuffTabPresentation) args_.getSerializable("mMyStuffTabPresentation"));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<MyStuffFragment_.FragmentBuilder_, MyStuffFragment>
    {

        @Override
        public MyStuffFragment build() {
            MyStuffFragment_ fragment_ = new MyStuffFragment_();
            // args is the bundle that the FragmentBuilder base class fills through the setter
            // methods.
            fragment_.setArguments(args);
            return fragment_;
        }

        public MyStuffFragment_.FragmentBuilder_ mMyStuffTabPresentation(MyStuffTabPresentation myStuffTabPresentation) {
            // The key has to match the one that injectFragmentArguments_ reads, or the value never
            // reaches the field.
            args.putSerializable("mMyStuffTabPresentation", myStuffTabPresentation);
            return this;
        }
    }
}
