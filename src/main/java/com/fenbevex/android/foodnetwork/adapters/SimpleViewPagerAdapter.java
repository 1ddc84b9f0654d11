/*
 * Fragment pager adapter built on BaseTabAdapter that can also look up a fragment by its type.
 */
package com.fenbevex.android.foodnetwork.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * View pager adapter for a list of fragments
 */
public class SimpleViewPagerAdapter extends BaseTabAdapter {

    public SimpleViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns the first item, in index order, whose class is tClass or a subclass of it; returns
     * null when nothing matches, including when getCount() is zero.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T getFragment(final Class<T> tClass) {
        for (int i = 0; i < getCount(); i++) {
            Fragment f = getItem(i);
            if (tClass.isAssignableFrom(f.getClass())) {
                return (T) f;
            }
        }
        return null;
    }
}
