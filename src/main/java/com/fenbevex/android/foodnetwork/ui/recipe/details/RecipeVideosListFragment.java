/*
 * Shows the videos of one VideoChannel in a grid and hands playback to the video player when a
 * cell is tapped. newInstance stores the channel in the fragment arguments. onCreateView reads the
 * channel back from saved state if there is any, otherwise from those arguments. It then builds a
 * VideoListAdapter over the channel's video list. onSaveInstanceState writes the channel under the
 * same key, so a recreated fragment restores it. A tap starts VideoPlayerActivity with the channel
 * and the tapped position, then finishes the host activity. The adapter reuses row views through
 * ViewHolder tags and loads each thumbnail through the fragment's ImageManager.
 */
package com.fenbevex.android.foodnetwork.ui.recipe.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torlator.images.ImageManager;
import com.torlator.images.ir.BRImageRunnable;
import com.torlator.ui.BRImageView;
import com.fenbevex.android.foodnetwork.BaseFragment;
import com.fenbevex.android.foodnetwork.R;
import com.fenbevex.android.foodnetwork.model.BaseImagedModel;
import com.fenbevex.android.foodnetwork.model.ImageDetail;
import com.fenbevex.android.foodnetwork.model.Video;
import com.fenbevex.android.foodnetwork.model.VideoChannel;
import com.fenbevex.android.foodnetwork.videoplayer.VideoPlayerActivity;

import java.util.List;

/**
 * Fragment for recipe videos list screen.
 * The fragment shows list of videos for each recipe.
 * 
 */
public class RecipeVideosListFragment extends BaseFragment {

    /**
     * Log tag.
     */
    static final String TAG = RecipeVideosListFragment.class.getSimpleName();

    /**
     * Key for parcel arguments.
     */
    private final static String ARG_VIDEO_CHANNEL = "video_channel";

    protected GridView mGridView;

    private View mRoot;

    /**
     * Read in onCreateView and also passed to the player, so a tapped position indexes into this
     * same channel's video list.
     */
    private VideoChannel mVideoChannel;    

    private VideoListAdapter mAdapter;

    protected View mProgressBar;

    /**
     * Creates a new instance for the given video channel.
     * 
     * @param videoChannel Parcelable containing all recipe videos data.
     * @return Fragment instance with data populated.
     */
    public static RecipeVideosListFragment newInstance(VideoChannel videoChannel) {
        // The channel travels in the arguments bundle, which the framework keeps when it recreates
        // the fragment.
        RecipeVideosListFragment frag = new RecipeVideosListFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_VIDEO_CHANNEL, videoChannel);
        frag.setArguments(args);
        return frag;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*
     * (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;

        mVideoChannel = bundle.getParcelable(ARG_VIDEO_CHANNEL);

        mRoot = inflater.inflate(R.layout.fragment_recipe_videos_list, container, false);

        mGridView = (GridView)mRoot.findViewById(R.id.grid_view);
        // The adapter keeps the list reference returned by getVideoList and reads items from it
        // directly.
        mAdapter = new VideoListAdapter(getActivity(), mVideoChannel.getVideoList(), getImageManager());

        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(mOnItemClickListener);

        return mRoot;
    }

    /**
     * Starts the video player at the tapped video and closes this screen.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override 
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // The grid position matches the index in the channel's video list, because the adapter
            // maps positions straight onto that list.
            Intent videoPlayIntent = VideoPlayerActivity.newIntent(getActivity(), mVideoChannel, position);
            getActivity().startActivity(videoPlayIntent);

            // Finishing the host removes this list screen, so leaving the player does not return
            // here.
            getActivity().finish();
        }
    };


    @Override public void onSaveInstanceState(Bundle outState) {
        // Saved under the same key that onCreateView reads first, so the restored grid shows the
        // same channel.
        outState.putParcelable(ARG_VIDEO_CHANNEL, mVideoChannel);
        super.onSaveInstanceState(outState);
    }

    /**
     * Caches a row's child views and is stored as the row's tag, so recycled rows skip repeated
     * findViewById lookups.
     */
    protected static class ViewHolder {

        public BRImageView imageView;

        public TextView title;

        public TextView duration;

        public ViewHolder(View view) {
            imageView = (BRImageView) view.findViewById(R.id.image_view);
            title = (TextView) view.findViewById(R.id.title);
            duration = (TextView) view.findViewById(R.id.duration);
        }
    }

    private static class VideoListAdapter extends ArrayAdapter<Video> {

        private List<Video> mVideos;

        private LayoutInflater mLayoutInflater;

        private ImageManager mImageManager;

        /**
         * Constructor for this adapter.
         * 
         * @param context Execution context.
         * @param videos List of videos to be represented by this adapter.
         * @param imageManager ImageManager instance to use for retrieval of image.
         */
        public VideoListAdapter(Context context, List<Video> videos, ImageManager imageManager) {
            // No list is passed to ArrayAdapter, so its own storage stays empty; getCount, getItem
            // and getView are overridden to read mVideos instead.
            super(context, 0);
            mVideos = videos;
            mLayoutInflater = LayoutInflater.from(context);
            mImageManager = imageManager;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.Adapter#getCount()
         */
        @Override
        public int getCount() {
            // A null video list throws here when the grid first asks for the count.
            return mVideos.size();
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.Adapter#getItem(int)
         */
        @Override
        public Video getItem(int position) {
            return mVideos.get(position);
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.Adapter#getItemId(int)
         */
        @Override
        public long getItemId(int position) {
            // The id is the hash of the video's id string; hasStableIds returning true relies on
            // each video keeping the same id across data changes.
            return getItem(position).getId().hashCode();
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.BaseAdapter#hasStableIds()
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        /*
         * (non-Javadoc)
         * 
         * @see android.widget.Adapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Video video = getItem(position);

            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.list_item_recipe_video, null);
                convertView.setTag(new ViewHolder(convertView));
            }

            ViewHolder holder = (ViewHolder) convertView.getTag();

            // The placeholder is set first so a recycled row never keeps the previous video's
            // thumbnail while the new image loads or when there is none.
            holder.imageView.setImageResource(R.drawable.ic_overview_placeholder);

            ImageDetail imgDetails = video.getImageByTypeBySize("landscape",
                    BaseImagedModel.ImageSize.LARGE.getRepresentation());

            if (imgDetails != null) {
                String url = imgDetails.getUrl();
                // A thumbnail is requested only when an image exists and its URL is non-empty;
                // otherwise the placeholder stays.
                if ((!TextUtils.isEmpty(url))) {
                    mImageManager.getImage(url, new BRImageRunnable(holder.imageView));
                }
            }

            final String videoTitle = video.getTitle();
            if (!TextUtils.isEmpty(videoTitle)) {
                holder.title.setText(videoTitle);
            } else {
                // Text is cleared explicitly because a recycled row may still hold another video's
                // title; the duration below follows the same rule.
                holder.title.setText("");
            }
            
            final String videoDuration = video.getVideoLength();
            if (!TextUtils.isEmpty(videoDuration)) {
                holder.duration.setText(videoDuration);
            } else {
                holder.duration.setText("");
            }

            return convertView;
        }
    };


}
