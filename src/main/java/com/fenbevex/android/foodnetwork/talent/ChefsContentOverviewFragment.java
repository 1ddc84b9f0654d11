/*
 * Shows a list of chefs (Talent) under a header banner and opens a swipeable detail screen when
 * one is tapped. processData receives loader results. On success it stores the TalentList, loads
 * the banner, refills mTalentsList and notifies the adapter. A failed or empty result hides the
 * progress bar and shows a toast. The adapter is created in onCreate around that same list object,
 * so the list must be changed in place and never replaced. A tap packs every talent, not just the
 * tapped one, into parcelable summaries and passes the tapped position as the pager's starting
 * page.
 */
package com.fenbevex.android.foodnetwork.talent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.torlator.http.LoaderDataI;
import com.torlator.images.ImageManager;
import com.torlator.images.ir.BRImageRunnable;
import com.fenbevex.android.foodnetwork.BaseContentOverviewFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.Talent;
import com.fenbevex.android.foodnetwork.model.TalentList;
import com.fenbevex.android.foodnetwork.tools.ItkTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChefsContentOverviewFragment extends BaseContentOverviewFragment
{
	private static final String TAG = ChefsContentOverviewFragment.class.getSimpleName();
	private PhotoListAdapter mAdapter;
	
	private TalentList mTalentListInfo;
	
	/**
	 * PhotoListAdapter holds this same object; processData's clear and addAll keep that link
	 * intact.
	 */
	private List<Talent> mTalentsList = new ArrayList<Talent>();
	
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// There is one summary per talent in list order, so array index i matches adapter
			// position i.
			TalentDetailsBasicInfo[] talentInfos = new TalentDetailsBasicInfo[mTalentsList.size()];
			
			for (int i = 0; i < mTalentsList.size(); i++)
			{
				Talent talent = mTalentsList.get(i);
				// The detail screen gets a landscape image picked using these three sizes, not the
				// lead-size image that the list rows show.
				ImageDetail imageDetail = 
					talent.getImage(BaseImagedModel.ImageType.LANDSCAPE, 
						new BaseImagedModel.ImageSize[] {
						BaseImagedModel.ImageSize.LARGE, 
						BaseImagedModel.ImageSize.UNSIZED, 
						BaseImagedModel.ImageSize.ARTICLE_LEAD});
				talentInfos[i] = new TalentDetailsBasicInfo(talent.getId(), talent.getFullName(), talent.getDescription(), imageDetail);
			}
			
			// position is used for what fragment to show on start, as the pager adapter is 0 based meaning that the first position is 0
			Intent intent = TalentDetailActivity.newIntent(getActivity(), talentInfos, position);
			startActivity(intent);
		}
	};
	
	/**
	 * Creates a new ChefsContentOverviewFragment
	 */
	public static ChefsContentOverviewFragment newInstance()
	{
		ChefsContentOverviewFragment frag = new ChefsContentOverviewFragment();
		return frag;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		mAdapter = new PhotoListAdapter(getActivity(), mTalentsList, getImageManager());
	}
	
	@Override
	public AdapterView.OnItemClickListener getOnItemClickListener()
	{
		return mOnItemClickListener;
	}

	@Override
	public BaseAdapter getAdapter()
	{
		return mAdapter;
	}
	
	@Override
	public int getContentLoaderId()
	{
		return 40;
	}
	
	@Override
	public void processData(Loader<LoaderDataI> loader, LoaderDataI idata)
	{
		WeakReference<LoaderDataI> data = new WeakReference<LoaderDataI>(idata);
		
		// Incomplete results are ignored, so the progress bar stays as it is until a complete
		// result arrives.
		if (data.get().isComplete())
		{
			Log.d(TAG, "processData: success=" + data.get().isSuccess());
			if (data.get().isSuccess())
			{
				mTalentListInfo = data.get().getResultData(TalentList.class);
				
				// A successful load that carries no talent list is handled the same way as a
				// failure.
				if (mTalentListInfo != null && mTalentListInfo.getTalentList() != null)
				{
					// set the header image
					setHeaderImage();
	
					showProgressBar(false);
					
					// Clearing first means a repeated delivery replaces the rows rather than
					// appending to them.
					mTalentsList.clear();
					mTalentsList.addAll(mTalentListInfo.getTalentList());
					getAdapter().notifyDataSetChanged();
				}
				else
				{
					showError();
				}
			}
			else
			{
				showError();
			}
		}
	}
	
	private void showError()
	{
		showProgressBar(false);
		ItkTools.showToast(getActivity(), R.string.err_no_response_from_server, Toast.LENGTH_SHORT);
	}
	
	private void setHeaderImage()
	{
		ImageDetail imgDetail;
		
		Configuration config = getResources().getConfiguration();
		// Landscape uses the tablet banner and portrait uses the phone banner, both requested
		// unsized.
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			imgDetail = mTalentListInfo.getImageByTypeBySize("mobile_banner_android_tablet", BaseImagedModel.ImageSize.UNSIZED.getRepresentation());
		}
		else
		{
			imgDetail = mTalentListInfo.getImageByTypeBySize("mobile_banner_phone_retina", BaseImagedModel.ImageSize.UNSIZED.getRepresentation());
		}
		
		if (imgDetail != null)
		{
			String url = imgDetail.getUrl();
			if (!TextUtils.isEmpty(url))
			{
				// The banner loads only when the image detail exists and has a non-empty URL;
				// otherwise the header is left untouched.
				getImage(url, new BRImageRunnable(mOverviewImageView));
			}
		}
	}

	/**
	 * Rows are read straight from the fragment's list rather than from ArrayAdapter's own storage,
	 * which is why getCount and getItem are overridden. The super constructor gets resource 0
	 * because getView inflates its own layout.
	 */
	private static class PhotoListAdapter extends ArrayAdapter<Talent>
	{
		private List<Talent> mTalents;
		private LayoutInflater mLayoutInflater;
		private ImageManager mImageManager;
		
		/**
		 * Constructor
		 * @param context
		 * @param talents
		 * @param imageManager
		 */
		public PhotoListAdapter(Context context, List<Talent> talents, 
				ImageManager imageManager)
		{
			super(context, 0);
			
			mTalents = talents;
			mLayoutInflater = LayoutInflater.from(context);
			mImageManager = imageManager;
		}
		
		@Override
		public int getCount()
		{
			return mTalents.size();
		}

		@Override
		public Talent getItem(int position)
		{
			return mTalents.get(position);
		}
		
		@Override
		public long getItemId(int position)
		{
			// Ids are the hash of the talent id string, so a row keeps the same id across reloads
			// as long as its id string is unchanged.
			return getItem(position).getId().hashCode();
		}

		@Override
		public boolean hasStableIds()
		{
			return true;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			Talent currentTalent = getItem(position);


			if (convertView == null)
			{
				// A new row stores its ViewHolder in the view tag, so recycled rows reuse the
				// looked-up views.
				convertView = mLayoutInflater.inflate(R.layout.list_item_content_overview, null);
				convertView.setTag(new BaseContentOverviewFragment.ViewHolder(convertView));
			}

			BaseContentOverviewFragment.ViewHolder holder = (BaseContentOverviewFragment.ViewHolder)convertView.getTag();

			ImageDetail imageInfo = currentTalent.getImageByTypeBySize("landscape", BaseImagedModel.ImageSize.LEAD.getRepresentation());
			String url = null;
			
			if (imageInfo != null)
			{
				url = imageInfo.getUrl();
			}		
			
			String imageTitle = currentTalent.getName();
			
			// The placeholder is set before every load, so a recycled row does not keep showing
			// the previous talent's image while the new one is fetched.
			holder.imageView.setImageResource(R.drawable.ic_overview_placeholder);
			if (!TextUtils.isEmpty(url))
			{
				mImageManager.getImage(url, new BRImageRunnable(holder.imageView));
			}
				
			if (!TextUtils.isEmpty(imageTitle))
			{
				holder.textView.setText((imageTitle));
			}
			else
			{
				// The text is cleared explicitly because a recycled row still holds its earlier
				// text.
				holder.textView.setText("");
			}
			
			return convertView;
		}
	}
}
