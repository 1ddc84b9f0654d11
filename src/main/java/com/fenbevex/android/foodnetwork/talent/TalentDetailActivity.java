/*
 * Shows details for a list of talents in a ViewPager, one TalentDetailFragment per entry, starting
 * at a chosen page. Callers build the launch intent with newIntent. onCreate reads the summaries
 * and start position from saved state if present, otherwise from the intent, and finishes the
 * activity when neither source has them. onSaveInstanceState writes the same two keys back, so a
 * recreated activity restores them. The pager adapter keeps weak references to live fragments by
 * position and removes each fragment from the FragmentManager when its page is destroyed.
 */
package com.fenbevex.android.foodnetwork.talent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;
import com.fenbevex.android.foodnetwork.model.Talent;

import java.lang.ref.WeakReference;
import java.security.InvalidParameterException;
import java.util.ArrayList;

public class TalentDetailActivity extends BaseActivity
{
	private final static String TAG = TalentDetailActivity.class.getSimpleName();
	public static final String EXTRA_TALENT_INFO = "EXTRA_TALENT_INFO";
	public static final String EXTRA_START_POSITION = "EXTRA_START_POSITION";

	private ViewPager mPager;
	private TalentDetailFragmentPagerAdapter mPagerAdapter;
	
	@Deprecated
	private ArrayList<Talent> mTalentList;
	/**
	 * This is the start page; it is set only when the extras are read, so onSaveInstanceState
	 * saves this value rather than the page on screen.
	 */
	private int mPosition;
	private TalentDetailsBasicInfo[] mTalentBasicInfos;
	
	public static Intent newIntent(Context context, TalentDetailsBasicInfo[] talentInfo, int startPosition)
	{
		Intent intent = new Intent(context, TalentDetailActivity.class);
		intent.putExtra(EXTRA_TALENT_INFO, talentInfo);
		intent.putExtra(EXTRA_START_POSITION, startPosition);
		return intent;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		try
		{
			// This must run before the pager is built, because the adapter and start page come
			// from the fields it sets. When it throws, the activity finishes before any layout is
			// set.
			readBundleExtras(savedInstanceState);
		}
		catch (InvalidParameterException e)
		{
			Log.e(TAG, e.getMessage(), e);
			finish();
			return;
		}
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(R.string.title_chefs);
		
		setContentView(R.layout.activity_talent_detail);

		mPager = (ViewPager) findViewById(R.id.talent_pager);
		mPagerAdapter = new TalentDetailFragmentPagerAdapter(getSupportFragmentManager(), mTalentBasicInfos);
		mPager.setAdapter(mPagerAdapter);
		mPager.setCurrentItem(mPosition);
	}
	
	private void readBundleExtras(Bundle savedInstanceState)
	{
		Bundle extras = null;
		if (savedInstanceState != null)
		{
			// Saved state takes priority over the intent, so a recreated activity uses what
			// onSaveInstanceState stored.
			extras = savedInstanceState;
		}
		else if (getIntent() != null && getIntent().getExtras() != null)
		{
			extras = getIntent().getExtras();
		}
		
		if (extras != null)
		{
			Parcelable[] talentInfoParcels = extras.getParcelableArray(EXTRA_TALENT_INFO);
			
			if (talentInfoParcels == null)
			{
				throw new InvalidParameterException("No talent ids passed to talent details!");
			}
			else
			{
				mTalentBasicInfos = new TalentDetailsBasicInfo[talentInfoParcels.length];
				// getParcelableArray returns a Parcelable[], which cannot be cast to the subtype
				// array, so the elements are copied into a typed array. arraycopy throws
				// ArrayStoreException if any element is not a TalentDetailsBasicInfo.
				System.arraycopy(talentInfoParcels, 0, mTalentBasicInfos, 0, talentInfoParcels.length);
			}
			
			// A missing position defaults to page 0.
			mPosition = extras.getInt(EXTRA_START_POSITION, 0);
		}
		else
		{
			throw new InvalidParameterException("Bundle was null!");
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		outState.putParcelableArray(EXTRA_TALENT_INFO, mTalentBasicInfos);
		outState.putInt(EXTRA_START_POSITION, mPosition);
		super.onSaveInstanceState(outState);
	}
	
	private static class TalentDetailFragmentPagerAdapter extends FragmentStatePagerAdapter
	{
		private final TalentDetailsBasicInfo[] mTalentInfos;
		private final FragmentManager mFragmentManger;
		/**
		 * Maps each position to a weak fragment reference; instantiateItem fills an entry and
		 * destroyItem clears it.
		 */
		private SparseArray<WeakReference<Fragment>> mCurrentFragments = new SparseArray<WeakReference<Fragment>>();
		
		public TalentDetailFragmentPagerAdapter(FragmentManager fm, TalentDetailsBasicInfo[] talents)
		{
			super(fm);
			mFragmentManger = fm;
			mTalentInfos = talents;
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position)
		{
			Object frag = super.instantiateItem(container, position);
			mCurrentFragments.append(position, new WeakReference<Fragment>((Fragment)frag));
			return frag;
		}

		@Override
		public Fragment getItem(int position)
		{
			// Reuses the fragment recorded for this position and creates one from the summary only
			// when none is recorded.
			WeakReference<Fragment> fragmentRef = mCurrentFragments.get(position);
			Fragment fragment = null;
			
			if (fragmentRef == null)
			{
				fragment = TalentDetailFragment.newInstance(mTalentInfos[position]);
			}
			else
			{
				fragment = fragmentRef.get();
			}
			return fragment;
		}
		
		@Override
		public int getCount()
		{
			return mTalentInfos.length;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			WeakReference<Fragment> fragmentRef = mCurrentFragments.get(position);
			if (fragmentRef != null)
			{
				Fragment fragment = fragmentRef.get();
				if (fragment != null)
				{
					Log.i(TAG, "Removing fragment: " + fragment.getId());
					// commitAllowingStateLoss lets the removal go ahead even after the activity's
					// state has been saved.
					mFragmentManger.beginTransaction().remove(fragment).commitAllowingStateLoss();
				}
			}
			
			mCurrentFragments.put(position, null);
			super.destroyItem(container, position, object);
		}
	}
}
