/*
 * Wraps GroceryListFragment so that its text view is bound after each view creation. onCreate
 * registers the fragment with its own notifier, and onCreateView keeps the root view.
 * onViewCreated fires the notifier, so onViewChanged looks up the view and calls setupView.
 * onDestroyView drops both references.
 */
package com.fenbevex.android.foodnetwork.fragments.grocerylist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the grocery-list layout and binds its text view around the GroceryListFragment
 * lifecycle. Create it through FragmentBuilder_.
 */
public class GroceryListFragment_
    extends GroceryListFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static registration below goes to whichever notifier is current, so this fragment's
        // own notifier is put in place first.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back keeps the swap from reaching other components created
        // later.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Outside the span from onCreateView to onDestroyView there is no root, so every lookup
        // yields null.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A view from the superclass wins; the grocery-list layout is inflated only when it
        // returns null.
        rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_grocery_list, viewGroup, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        mGroceryListTextAccess = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fired after super.onViewCreated, so onViewChanged searches the root that onCreateView
        // just stored.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Null when the layout lacks this id; setupView runs after this assignment either way.
        mGroceryListTextAccess = ((TextView) hasViews.internalFindViewById(R.id.grocery_list_text_access));
        setupView();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<GroceryListFragment_.FragmentBuilder_, GroceryListFragment>
    {

        @Override
        public GroceryListFragment build() {
            GroceryListFragment_ fragment_ = new GroceryListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
