package com.fenbevex.android.foodnetwork.ui.recipe.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;

import com.torlator.tools.Log;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.activity.BaseActivity;
import com.fenbevex.android.foodnetwork.model.VideoChannel;

/**
 * Recipe Videos List screen container.
 * 
 */
public class RecipeVideosListActivity extends BaseActivity {

    private static final String TAG = RecipeVideosListActivity.class.getSimpleName();

    private VideoChannel mVideoChannel;    

    private static final String FRAG_RECIPE_VIDEO_LIST = "frag_recipe_videos_list";

    /**
     * Intent extra key for the video channel.
     */
    private final static String ARG_VIDEO_CHANNEL = "video_channel";

    /**
     * Public factory method to create intent to start videos list activity.
     * 
     * @param context Current context
     * @param videoChannel Channel holding the videos to list
     * @return Intent for launching activity.
     */
    public static Intent newIntent(Context context, VideoChannel videoChannel) {
        Intent recipeVideolistIntent = new Intent(context, RecipeVideosListActivity.class);
        recipeVideolistIntent.putExtra(ARG_VIDEO_CHANNEL, videoChannel);
        return recipeVideolistIntent;
    }

    /*
     * (non-Javadoc)
     * @see com.fenbevex.android.foodnetwork.activity.BaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "starting " + TAG);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Without this extra the channel stays null, and onStart() then closes the screen.
        if (intent.hasExtra(ARG_VIDEO_CHANNEL)) {
            mVideoChannel = intent.getExtras().getParcelable(ARG_VIDEO_CHANNEL);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_generic_fragment);
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreateView(java.lang.String, android.content.Context, android.util.AttributeSet)
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.FragmentActivity#onStart()
     */
    @Override
    protected void onStart() {
        super.onStart();

        // This runs on every start, including when returning to this screen. Using replace with a
        // fixed tag keeps one list fragment in main_root instead of stacking a new one each time.
        if(mVideoChannel != null) {
            Fragment frag = RecipeVideosListFragment.newInstance(mVideoChannel);

            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();

            transaction.replace(R.id.main_root, frag, FRAG_RECIPE_VIDEO_LIST);
            transaction.commit();
        } else {
            // With no channel there is nothing to list, so the activity closes itself.
            finish();
        }
    }

    /*
     * (non-Javadoc)
     * @see com.fenbevex.android.foodnetwork.activity.BaseActivity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //No action bar actions on this screen
        return false;
    }

}
