/*
 * Extends the grid list with scroll-driven video auto play. Once an adapter is set through
 * setSupportAdapter, a scroll listener runs a pass that, when auto play is enabled, plays each
 * visible video card whose on-screen share reaches mVisiblePercent and pauses the rest. Passes
 * share state across calls: mCurrentVideoPosition marks the last card started, and
 * mFirstVisiblePosition/mLastVisiblePosition cache the visible window so repeated scrolls over an
 * unchanged, video-free window do no work. The layout manager must be a LinearLayoutManager, and
 * each constructor fills the injected fields.
 */
package com.fenbevex.android.foodnetwork.video.autoplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.fenbevex.android.foodnetwork.adapters.BaseListAnnotatedAdapter;
import com.fenbevex.android.foodnetwork.adapters.home.HomeChildTabItemAdapterHolders.VideoViewHolder;
import com.fenbevex.android.foodnetwork.app.App;
import com.fenbevex.android.foodnetwork.util.SharedPreferencesUtils;
import com.fenbevex.android.foodnetwork.views.GridRecyclerView;
import com.fenbevex.android.foodnetwork.views.home.HomeVideoCardView;

import javax.inject.Inject;

import org.androidannotations.annotations.EView;

import rx.Observable;
import rx.schedulers.Schedulers;

@EView
public class AutoPlayRecyclerView extends GridRecyclerView {

    private static final String TAG = AutoPlayRecyclerView.class.getSimpleName();
    @Inject
    AutoPlayUtils mAutoPlayUtils;

    @Inject
    SharedPreferencesUtils mSharedPrefsUtils;
    private boolean mPlayOnlyFirstVideo = false;
    private boolean mDownloadVideos = false;
    private boolean mCheckForMp4 = false;
    /**
     * Minimum percentage (0 to 100) of a video view that must lie inside this list's visible rect
     * for it to play; the default of 100 needs the whole view shown.
     */
    private float mVisiblePercent = 100f;
    private String mDownloadPath = Environment.getExternalStorageDirectory() + "/Video";
    /**
     * Off by default, so scrolling alone starts nothing until this is set; calling
     * playAvailableVideos directly still runs a pass.
     */
    private boolean mEnableAutoPlay;
    /**
     * Window of adapter positions seen by the last pass that ran; both start at 0 and change only
     * when a posted pass finds a first visible position of 0 or more.
     */
    private int mFirstVisiblePosition;
    private int mLastVisiblePosition;

    private Activity mActivity;

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public Activity getActivity(){
        return mActivity;
    }

    public AutoPlayRecyclerView(Context context) {
        super(context);
        App.getInjector().inject(this);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        App.getInjector().inject(this);
    }

    public AutoPlayRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        App.getInjector().inject(this);
    }

    /**
     * Adapter position of the most recently started video, or -1 before any has started; while it
     * is -1, positionIsAVideo answers false for every position.
     */
    private int mCurrentVideoPosition = -1;

    public void setPlayOnlyFirstVideo(boolean mPlayOnlyFirstVideo) {
        this.mPlayOnlyFirstVideo = mPlayOnlyFirstVideo;
    }

    public boolean isPlayOnlyFirstVideo() {
        return mPlayOnlyFirstVideo;
    }

    /**
     * Flag if supplied videos should be downloaded.
     */
    public void setDownloadVideos(boolean mDownloadVideos) {
        this.mDownloadVideos = mDownloadVideos;
    }

    public boolean isDownloadVideos() {
        return mDownloadVideos;
    }

    public void setCheckForMp4(boolean mCheckForMp4) {
        this.mCheckForMp4 = mCheckForMp4;
    }

    public boolean isCheckForMp4() {
        return mCheckForMp4;
    }

    public void setVisiblePercent(float mVisiblePercent) {
        this.mVisiblePercent = mVisiblePercent;
    }

    public float getVisiblePercent() {
        return mVisiblePercent;
    }

    public void setDownloadPath(String mDownloadPath) {
        this.mDownloadPath = mDownloadPath;
    }

    public String getDownloadPath() {
        return mDownloadPath;
    }

    public void setEnableAutoPlay(boolean enableAutoPlay){
        mEnableAutoPlay = enableAutoPlay;
    }

    /**
     * Both adapter setters attach the auto play scroll listener after the parent class has
     * installed the adapter.
     */
    @Override
    public void setSupportAdapter(BaseListAnnotatedAdapter adapter){
        super.setSupportAdapter(adapter);
        addCustomOnScrollListener();
    }

    @Override
    public void setSupportAdapter(BaseListAnnotatedAdapter adapter, boolean enableAddItemDecoration){
        super.setSupportAdapter(adapter, enableAddItemDecoration);
        addCustomOnScrollListener();
    }

    private void addCustomOnScrollListener(){
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(mEnableAutoPlay){
                    playAvailableVideos(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * With autoStart true, the pass skips both early-exit checks and plays every video card bound
     * in the visible window regardless of its visible share; with false, it plays only cards at or
     * above mVisiblePercent.
     */
    public void playAvailableVideos(boolean autoStart) {
        playVisibleVideo(autoStart);
    }

    /**
     * Returns true only when the last started position still has a bound VideoViewHolder whose
     * video view is at least mVisiblePercent visible and reports playing. A position scrolled off
     * or recycled gives a null holder and so false.
     */
    private boolean isCurrentVideoPlayingAndVisible(){

        boolean isCurrentVideoPlayingAndVisible = false;
        if(mCurrentVideoPosition != -1) {
            ViewHolder holder = findViewHolderForAdapterPosition(mCurrentVideoPosition);

            if (holder != null && holder instanceof VideoViewHolder) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

                AutoPlayVideoView videoView = videoViewHolder.card.getAutoplayVideoView();

                Rect rect_parent = new Rect();
                getGlobalVisibleRect(rect_parent);
                float percent = getOnScreenPercent(videoView, rect_parent);

                if(percent >= mVisiblePercent && videoView.isPlaying()){
                    isCurrentVideoPlayingAndVisible = true;
                }
            }
        }
        return isCurrentVideoPlayingAndVisible;
    }

    private void playVisibleVideo(final boolean autoStart){

        //Check if the current video is playing.  If it is don't do anything.
        if(!autoStart && isCurrentVideoPlayingAndVisible()){
            Log.d(TAG, "Current Video Playing");
        }
        else{
            // Visible positions are read now, before the pass is posted, so the posted block works
            // on the window as it was at call time.
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            final int firstVisiblePosition = manager.findFirstVisibleItemPosition();
            final int lastVisiblePosition = manager.findLastVisibleItemPosition();

            // Skips the pass when the window matches the last one and neither end is a video card;
            // before any video has started, both ends test false, so only a changed window lets a
            // non-forced pass run.
            if(!autoStart && mFirstVisiblePosition == firstVisiblePosition && mLastVisiblePosition == lastVisiblePosition && !positionIsAVideo(firstVisiblePosition) && !positionIsAVideo(lastVisiblePosition)){
                Log.d(TAG, "No Videos to play");
            }
            else {

                // The pass runs on the main thread, and errors are only printed.
                Observable.just(null)
                        .subscribeOn(Schedulers.from(this::post))
                        .observeOn(Schedulers.from(this::post))
                        .subscribe((nothing) -> {

                            // findFirstVisibleItemPosition returns -1 for an empty list, in which
                            // case nothing plays and the cached window stays as it was.
                            if (firstVisiblePosition >= 0) {
                                Rect rect_parent = new Rect();
                                getGlobalVisibleRect(rect_parent);

                                // The cache is updated before the loop because
                                // stopLeastVisibleVideo compares the cards at these two positions.
                                mFirstVisiblePosition = firstVisiblePosition;
                                mLastVisiblePosition = lastVisiblePosition;

                                for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                                    ViewHolder holder = findViewHolderForAdapterPosition(i);

                                    if (holder instanceof VideoViewHolder) {

                                        HomeVideoCardView viewHolder = ((VideoViewHolder) holder).card;
                                        AutoPlayVideoView videoImage = viewHolder.getAutoplayVideoView();

                                        if (i < 0) {
                                            continue;
                                        }

                                        float percent = getOnScreenPercent(videoImage, rect_parent);

                                        // Each qualifying card plays and becomes current, so the
                                        // last qualifying position ends up in
                                        // mCurrentVideoPosition; e.g. in window 3..5 with only 4 a
                                        // video, shown at 60% against a threshold of 50, card 4
                                        // plays and becomes current, while at 40% it is paused.
                                        if (autoStart || percent >= mVisiblePercent) {
                                            mCurrentVideoPosition = i;
                                            viewHolder.playVideo();
                                            stopLeastVisibleVideo(rect_parent);
                                        } else {
                                            viewHolder.pauseVideo();
                                        }
                                    }
                                }
                            }

                        }, Throwable::printStackTrace);
            }
        }
    }

    /**
     * Acts only when both ends of the cached window are video cards: the end with the smaller
     * visible share is paused, and on a tie the bottom one is, e.g. top 80% and bottom 60% pauses
     * the bottom card.
     */
    private void stopLeastVisibleVideo(Rect rect_parent) {
        if(positionIsAVideo(mFirstVisiblePosition) && positionIsAVideo(mLastVisiblePosition)){

            HomeVideoCardView topViewHolder = ((VideoViewHolder)findViewHolderForAdapterPosition(mFirstVisiblePosition)).card;
            float topPercent = getOnScreenPercent(topViewHolder.getAutoplayVideoView(), rect_parent);
            HomeVideoCardView bottomViewHolder = ((VideoViewHolder)findViewHolderForAdapterPosition(mLastVisiblePosition)).card;
            float bottomPercent = getOnScreenPercent(bottomViewHolder.getAutoplayVideoView(), rect_parent);

            if(topPercent >= bottomPercent){
                bottomViewHolder.pauseVideo();
            }
            else{
                topViewHolder.pauseVideo();
            }
        }
    }

    /**
     * Checks whether the holder bound at the position is a video card, but answers false for every
     * position until a video has been started.
     */
    private boolean positionIsAVideo(int position){
        boolean isVideo = false;
        if(mCurrentVideoPosition != -1) {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder instanceof VideoViewHolder) {
                isVideo = true;
            }
        }
        return isVideo;
    }

    /**
     * Returns the percentage of the video view's area lying inside rect_parent: the view's rect
     * comes from its screen location and size, each axis overlap is clamped at 0, and overlap area
     * is divided by the view's own area, times 100. E.g. a 200x100 view with its top half above
     * rect_parent gives 200*50 / 20000 * 100 = 50. A zero-sized view gives 0/0, which is NaN and
     * fails every threshold comparison.
     */
    private float getOnScreenPercent(final AutoPlayVideoView videoImage, Rect rect_parent) {

        int location[] = new int[2];
        videoImage.getLocationOnScreen(location);

        Rect rect_child = new Rect(location[0], location[1], location[0] + videoImage.getWidth(), location[1] + videoImage.getHeight());

        //Figure out how much of the child is onscreen
        float rect_parent_area = (rect_child.right - rect_child.left) * (rect_child.bottom - rect_child.top);
        float x_overlap = Math.max(0, Math.min(rect_child.right, rect_parent.right) - Math.max(rect_child.left, rect_parent.left));
        float y_overlap = Math.max(0, Math.min(rect_child.bottom, rect_parent.bottom) - Math.max(rect_child.top, rect_parent.top));
        float overlapArea = x_overlap * y_overlap;
        return (overlapArea / rect_parent_area) * 100.f;
    }

    /**
     * Marks laid-out children that are HomeVideoCardView instances as paused; getChildAt indexes
     * the currently attached child views, not adapter positions.
     */
    public void pauseVideos(){
        BaseListAnnotatedAdapter adapter = getAdapter();

        if(adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View view = getLayoutManager().getChildAt(i);
                if(view != null && view instanceof HomeVideoCardView ) {
                    ((HomeVideoCardView)view).setPaused(true);
                }
            }
        }
    }
}
