/*
 * Pages over an array of recipe ids, one RecipeDetailFragment per position. Live fragments are
 * tracked in a SparseArray of weak references so getFragmentAt returns the page currently at a
 * position. instantiateItem records each fragment. destroyItem removes the fragment from the
 * fragment manager and clears its slot, so the next getItem for that position builds a new
 * fragment from the id.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * {@link RecipeDetailFragmentPagerAdapter}
 * ------------------------
 *
 * Pager adapter to house and display each recipe fragment.
 */
class RecipeDetailFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = RecipeDetailFragmentPagerAdapter.class.getSimpleName();

    /**
     * Weak references keep this map from holding removed fragments in memory; a slot can still
     * return a cleared reference.
     */
    private SparseArray<WeakReference<Fragment>> mCurrentFragments = new SparseArray<WeakReference<Fragment>>();

    private String[] mRecipeIds;

    public RecipeDetailFragmentPagerAdapter(FragmentManager fm, String[] recipeIds) {
        super(fm);
        mRecipeIds = recipeIds;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // FragmentPagerAdapter either reattaches a fragment it already holds for this position or
        // calls getItem for a new one. Either result is then recorded here.
        Object item = super.instantiateItem(container, position);
        mCurrentFragments.append(position, new WeakReference<Fragment>((Fragment) item));
        return item;
    }

    @Override
    public Fragment getItem(int position) {

        WeakReference<Fragment> fragmentRef = mCurrentFragments.get(position);
        // A tracked slot returns the same fragment. An empty or cleared slot builds a new one; for
        // example, position 2 after destroyItem has a null slot and yields
        // newInstance(mRecipeIds[2]).
        return (fragmentRef == null) ? RecipeDetailFragment.newInstance(mRecipeIds[position]) : fragmentRef.get();
    }

    public RecipeDetailFragment getFragmentAt(int position) {
        return (RecipeDetailFragment)getItem(position);
    }

    public SparseArray<WeakReference<Fragment>> getCurrentFragments() {
        return mCurrentFragments;
    }

    @Override
    public int getCount() {
        return mRecipeIds.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        WeakReference<Fragment> fragmentRef = mCurrentFragments.get(position);

        if (fragmentRef != null && fragmentRef.get() != null) {
            Fragment fragment = fragmentRef.get();

            Log.d(TAG, "Removing fragment: " + fragment.getId());

            FragmentActivity activity = fragment.getActivity();

            if (activity != null && !activity.isFinishing()) {
                // The fragment is fully removed rather than only detached as super.destroyItem
                // does. commitAllowingStateLoss lets this commit after state has been saved, and
                // the removal is skipped while the activity is finishing.
                activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }

        mCurrentFragments.put(position, null);

        super.destroyItem(container, position, object);
    }
}
