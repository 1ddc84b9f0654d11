package com.fenbevex.android.foodnetwork.ui.recipe.details;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torlator.images.ImageManager;
import com.torlator.images.ir.BRImageRunnable;
import com.torlator.tools.WebConfigurationManager;
import com.torlator.ui.BRImageView;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.BaseConfig;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.Recipe;
import com.fenbevex.android.foodnetwork.tools.ItkTools;
import com.fenbevex.android.foodnetwork.ui.DeviceSettingsUtils;

/**
 * This view manages responsibilities of reflecting model data 
 * in UI for Recipe Overview fragment.
 * 
 */
public class RecipeOverviewViewPresenter {

    /**
     * Taken from the constructor's context; supplies the N/A text, the minute and hour plurals and
     * the "show" label.
     */
    private Resources mResources;

    private ImageManager mImageManager;

    private BRImageView mImageView;

    private BRImageView mVideoIndicator;

    private TextView mNameView;

    private TextView mCopyrightView;

    private TextView mTotalTimeView;

    private TextView mPrepTimeView;

    private TextView mCookTimeView;

    private TextView mYieldView;

    private TextView mDifficultyView;

    private TextView mShowNameView;

    public RecipeOverviewViewPresenter(Context context, ImageManager imageManager, View rootView) {

        mResources = context.getResources();
        mImageManager = imageManager;

        // Each lookup expects the root layout to contain this id; a missing id leaves the field
        // null, and the later setText or setVisibility calls on it throw.
        mImageView = (BRImageView)rootView.findViewById(R.id.recipe_image);
        mVideoIndicator = (BRImageView)rootView.findViewById(R.id.recipe_video_indicator);
        mNameView = (TextView)rootView.findViewById(R.id.recipe_name);
        mCopyrightView = (TextView)rootView.findViewById(R.id.recipe_courtesy);
        mTotalTimeView = (TextView)rootView.findViewById(R.id.recipe_total_time);
        mPrepTimeView = (TextView)rootView.findViewById(R.id.recipe_prep_time);
        mCookTimeView = (TextView)rootView.findViewById(R.id.recipe_cook_time);
        mYieldView = (TextView)rootView.findViewById(R.id.recipe_yield);
        mDifficultyView = (TextView)rootView.findViewById(R.id.recipe_difficulty);
        mShowNameView = (TextView)rootView.findViewById(R.id.recipe_series_name);

        String RecipeVideoPlayButtonURL = WebConfigurationManager.getInstance()
                .getConfiguration(context, BaseConfig.class).getVideoSettings()
                .getVideoPlayButton().getvideoPlayIconURL(context);
        // The play icon is requested whether or not the recipe has video; populate only decides
        // whether the indicator is shown.
        mImageManager.getImage(RecipeVideoPlayButtonURL, new BRImageRunnable(mVideoIndicator));
    }

    public void setRecipeName(String name) {
        mNameView.setText(name);
    }

    /**
     * 
     * @param recipe Recipe model
     */
    public void populate(final Recipe recipe) {

        ImageDetail leadImage = recipe.getImageByTypeBySize(
                "landscape",
                BaseImagedModel.ImageSize.LARGE.getRepresentation());

        // If no landscape LARGE image exists, no request is made and the image view keeps whatever
        // it already showed.
        if (leadImage != null)  {
            String url = leadImage.getUrl();
            mImageManager.getImage(url, new BRImageRunnable(mImageView));
        }

        // This is the only visibility change for the indicator, so without video or format support
        // it keeps the visibility set by the layout.
        if (recipe.hasVideo() && DeviceSettingsUtils.doesVideoFormateSupported()) {
            mVideoIndicator.setVisibility(View.VISIBLE);
        }

        final String titleText = recipe.getName();
        mNameView.setText(titleText);

        final int prep = recipe.getPrepTime();
        final int cook = recipe.getCookTime();
        final String copyRight = recipe.getCopyright();

        // TextUtils.isEmpty treats null and "" alike, so either one removes the courtesy row with
        // GONE.
        if (TextUtils.isEmpty(copyRight)) {
            mCopyrightView.setVisibility(View.GONE);
        } else {
            mCopyrightView.setText(copyRight);
        }

        mPrepTimeView.setText(getHumanReadableTimeString(prep));
        mCookTimeView.setText(getHumanReadableTimeString(cook));
        // Total is the plain sum, e.g. prep 15 and cook 50 give 65, shown as one hour plus five
        // minutes; prep 0 and cook 30 show prep as N/A but total as 30 minutes.
        mTotalTimeView.setText(getHumanReadableTimeString(prep + cook));
        mYieldView.setText(recipe.getYield());
        mDifficultyView.setText(ItkTools.getDifficultyLevel(recipe));

        // The series row reads "<show label>: <series name>" only when an episode exists and has a
        // non-empty series name; otherwise it is removed with GONE.
        if (recipe.getEpisode() != null 
                && !TextUtils.isEmpty(recipe.getEpisode().getSeriesName())) {
            mShowNameView.setText(mResources.getString(R.string.show) + ": " 
                    + recipe.getEpisode().getSeriesName());
            mShowNameView.setVisibility(View.VISIBLE);
        } else {
            mShowNameView.setVisibility(View.GONE);
        }

    }

    /**
     * 
     * @param clickListener Callback
     */
    public void makeThumbnailClickable(View.OnClickListener clickListener) {
        mImageView.setOnClickListener(clickListener);
    }

    /**
     * 
     * @param timeInMins time in minutes
     * @return
     */
    private String getHumanReadableTimeString(final int timeInMins){
        String result = "";

        //if time is 0 or less then return N/A
        if(timeInMins <= 0) {
            // Zero and negative minute counts both map to the not-applicable string instead of a
            // quantity.
            result = mResources.getString(R.string.not_applicable);
        } else {

            // Integer division drops the remainder, e.g. 135 minutes gives 2 hours.
            int hours = timeInMins/60;

            // Under an hour only the minutes plural is used, e.g. 45 gives quantity 45.
            if(timeInMins < 60) {
                /*
                 * Minutes string to be shown
                 */
                result = mResources.getQuantityString(R.plurals.number_of_minutes, 
                        timeInMins, timeInMins);

            } else {

                /*
                 * Hours string & Minutes string to be shown
                 */
                int strHours = timeInMins - hours*60;

                // Despite its name, strHours holds the leftover minutes; e.g. 120 leaves 0, so
                // only "2 hours" is shown.
                if(strHours == 0) {
                    //hours string to be shown
                    result = mResources.getQuantityString(R.plurals.number_of_hours, 
                            hours, hours);
                } else {
                    //hours & minutes string to be shown
                    String hoursString = mResources.getQuantityString(R.plurals.number_of_hours, 
                            hours, hours);
                    String minutesString = mResources.getQuantityString(R.plurals.number_of_minutes, 
                            (timeInMins - hours*60), (timeInMins - hours*60) );
                    // e.g. 135 minutes joins the 2-hour and 15-minute plural strings with a single
                    // space; the exact wording comes from the plurals resources.
                    result = String.format("%s %s", hoursString, minutesString);
                }
            }
        }

        return result;
    }

}
