/*
 * A touch that starts on a dismissable row arms a velocity tracker. A move past the touch slop
 * turns the gesture into a swipe, which drags the row and stops the list's parents from
 * intercepting. On release, distance or speed decides between sliding the row out and snapping it
 * back. The per-gesture fields are reset at the end of each gesture, and the paused flag, set by
 * setEnabled or the scroll listener, stops new gestures from starting.
 */
package com.fenbevex.android.foodnetwork.ui;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Lets list rows be swiped away sideways: a row dragged more than half its width (or flung) slides
 * out and the callbacks are told its position; a shorter drag snaps back. Swiping pauses while
 * the list scrolls ({@link #makeScrollListener()}).
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    /** Decides which rows may go and hears of the rows that went. */
    public interface DismissCallbacks {
        boolean canDismiss(int position);

        /** Positions in descending order. */
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView mListView;
    private final DismissCallbacks mCallbacks;
    private final int mSlop;
    private final int mMinFlingVelocity;
    private final long mAnimationTime;

    private float mDownX;
    private boolean mSwiping;
    private boolean mPaused;
    private int mDownPosition = ListView.INVALID_POSITION;
    private View mDownView;
    private android.view.VelocityTracker mVelocityTracker;

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        mSlop = vc.getScaledTouchSlop();
        // The fling threshold is sixteen times the platform minimum, both in pixels per second
        // after density scaling, so only a fast flick dismisses a row without a long drag.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mAnimationTime = listView.getResources().getInteger(android.R.integer.config_shortAnimTime);
        mListView = listView;
        mCallbacks = callbacks;
    }

    public void setEnabled(boolean enabled) {
        mPaused = !enabled;
    }

    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Swiping pauses only while the finger drags the list; a flinging or idle list
                // enables it again.
                setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (mPaused) {
                    return false;
                }
                // Raw coordinates are screen-based, so findChild maps them into the list before
                // hit-testing its rows.
                mDownView = findChild((int) event.getRawX(), (int) event.getRawY());
                if (mDownView != null) {
                    mDownX = event.getRawX();
                    mDownPosition = mListView.getPositionForView(mDownView);
                    // A row the callbacks refuse gets no tracker, so the MOVE and UP steps ignore
                    // the whole gesture.
                    if (mCallbacks.canDismiss(mDownPosition)) {
                        mVelocityTracker = android.view.VelocityTracker.obtain();
                        mVelocityTracker.addMovement(event);
                    } else {
                        mDownView = null;
                    }
                }
                // The down event is never consumed, so the list still sees it and can start a
                // click or a scroll.
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (mVelocityTracker == null || mPaused) {
                    break;
                }
                mVelocityTracker.addMovement(event);
                float deltaX = event.getRawX() - mDownX;
                if (Math.abs(deltaX) > mSlop) {
                    mSwiping = true;
                    mListView.requestDisallowInterceptTouchEvent(true);
                }
                if (mSwiping) {
                    mDownView.setTranslationX(deltaX);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (mVelocityTracker == null) {
                    break;
                }
                float deltaX = event.getRawX() - mDownX;
                mVelocityTracker.addMovement(event);
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = Math.abs(mVelocityTracker.getXVelocity());
                // Only a real release dismisses; a cancel snaps back. In a 720-pixel-wide list, a
                // 400-pixel drag passes 360 and dismisses, while a 200-pixel drag dismisses only
                // if the flick reaches the fling threshold. The sign of deltaX picks the side the
                // row leaves by.
                boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP && mSwiping
                        && (Math.abs(deltaX) > mListView.getWidth() / 2 || velocityX >= mMinFlingVelocity);
                final View downView = mDownView;
                final int position = mDownPosition;
                if (dismiss) {
                    downView.animate().translationX(deltaX > 0 ? mListView.getWidth() : -mListView.getWidth())
                            .alpha(0).setDuration(mAnimationTime).withEndAction(new Runnable() {
                                @Override
                                public void run() {
                                    // The translation and alpha are restored before the callback
                                    // because the list reuses row views, and a reused view would
                                    // otherwise stay shifted and transparent.
                                    downView.setTranslationX(0);
                                    downView.setAlpha(1);
                                    // The position was copied at release, because the fields are
                                    // cleared before this animation ends.
                                    mCallbacks.onDismiss(mListView, new int[] {position});
                                }
                            });
                } else if (downView != null) {
                    downView.animate().translationX(0).alpha(1).setDuration(mAnimationTime);
                }
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDownX = 0;
                mDownView = null;
                mDownPosition = ListView.INVALID_POSITION;
                // The gesture is consumed only if it became a swipe, so a plain tap still reaches
                // the list as a click.
                boolean consumed = mSwiping;
                mSwiping = false;
                return consumed;
            }
            default:
                break;
        }
        return false;
    }

    private View findChild(int rawX, int rawY) {
        Rect rect = new Rect();
        int[] listViewCoords = new int[2];
        mListView.getLocationOnScreen(listViewCoords);
        int x = rawX - listViewCoords[0];
        int y = rawY - listViewCoords[1];
        for (int i = 0; i < mListView.getChildCount(); i++) {
            View child = mListView.getChildAt(i);
            child.getHitRect(rect);
            // getHitRect gives the child's bounds in the list's coordinates, which match x and y
            // above.
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }
}
