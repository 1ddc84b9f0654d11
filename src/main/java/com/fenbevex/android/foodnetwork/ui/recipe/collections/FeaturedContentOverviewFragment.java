/*
 * Shows featured content on the collections overview screen. It reuses the parent fragment's list
 * adapter, header image view and loader flow, but keeps its own FeaturedContent. When the loader
 * delivers a complete, successful result, it stores the content, hides the progress bar, requests
 * a banner chosen by screen orientation and tells the shared adapter to refresh. The adapter reads
 * menus back through getContent, which this class overrides, and a completed failed load shows a
 * toast instead. Tapping a row opens RecipeMenuActivity with that row's menu.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.collections;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.torlator.http.LoaderDataI;
import com.torlator.images.ir.BRImageRunnable;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.FeaturedContent;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.RecipeMenu;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.recipe.menu.RecipeMenuActivity;

import java.lang.ref.WeakReference;

/**
 * Fragment for the featured content overview display
 */
public class FeaturedContentOverviewFragment extends RecipeCollectionsContentOverviewFragment
        implements RecipeCollectionFragmentInterface {
    private static final String TAG = FeaturedContentOverviewFragment.class.getSimpleName();

    private FeaturedContent mFeaturedContent;

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The parent's adapter field is private, so the row comes through the inherited
            // getAdapter; that adapter was built with this fragment, so its items are menus from
            // mFeaturedContent.
            RecipeMenu menu = (RecipeMenu) getAdapter().getItem(position);
            if(menu == null) {
                Log.w(TAG, "Menu was null at position: "+position);
            } else {
                Intent intent = new Intent(getActivity(Context.class), RecipeMenuActivity.class);
                // The menu is passed under the key extra_menu, which RecipeMenuActivity must read
                // with the same key.
                intent.putExtra("extra_menu", menu);
                startActivity(intent);
            }
        }
    };

    public static FeaturedContentOverviewFragment newInstance() {
        FeaturedContentOverviewFragment fragment = new FeaturedContentOverviewFragment();
        return fragment;
    }

    @Override
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    @Override
    public int getContentLoaderId() {
        // Returns 20 in place of the parent's 30.
        return 20;
    }

    @Override
    public void processData(Loader<LoaderDataI> loader, LoaderDataI loaderData) {
        LoaderDataI data = new WeakReference<>(loaderData).get();
        Log.d(TAG, "processData: success=" + data.isSuccess());
        // Results that are not yet complete are ignored, so neither the list nor the error toast
        // changes until the load finishes.
        if (data.isComplete()) { 
            if (data.isSuccess()) {
                mFeaturedContent = data.getResultData(FeaturedContent.class);
                // A successful load that yields null content leaves the progress bar showing and
                // shows no error.
                if (mFeaturedContent != null) {
                    showProgressBar(false);
                    setHeaderImage();
                    // Must come after the assignment above, because getCount and getItem read
                    // mFeaturedContent through getContent.
                    getAdapter().notifyDataSetChanged();
                }
            } else {
                showError();
            }
        }
    }

    private void showError() {
        showProgressBar(false);
        ItkTools.showToast(getActivity(), R.string.err_no_response_from_server, Toast.LENGTH_SHORT);
    }

    private void setHeaderImage() {
        ImageDetail leadImage;
        // Landscape asks for the tablet banner and portrait for the phone retina banner, both in
        // the unsized representation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            leadImage = mFeaturedContent.getImageByTypeBySize("mobile_banner_android_tablet", BaseImagedModel.ImageSize.UNSIZED.getRepresentation());
        } else {
            leadImage = mFeaturedContent.getImageByTypeBySize("mobile_banner_phone_retina", BaseImagedModel.ImageSize.UNSIZED.getRepresentation());
        }

        if (leadImage != null) {
            String url = leadImage.getUrl();
            // A missing image or an empty URL leaves the header image unchanged.
            if (!TextUtils.isEmpty(url)) {
                getImage(url, new BRImageRunnable(mOverviewImageView));
            }
        }
    }

    @Override
    public FeaturedContent getContent() {
        // Overriding this makes the shared adapter list this fragment's menus instead of the
        // recipe collections.
        return mFeaturedContent;
    }
}
