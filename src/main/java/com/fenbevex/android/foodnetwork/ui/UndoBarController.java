package com.fenbevex.android.foodnetwork.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.fenbevex.android.foodnetwork.R;

/**
 * Shows the undo bar (a message and an Undo button) after something was removed. Undo hands the
 * token given with the message back to the listener; the bar hides by itself after a few seconds.
 */
public class UndoBarController {

    private static final long HIDE_DELAY_MS = 5000L;

    /** Told when the user pressed Undo, with the token of the message shown. */
    public interface UndoListener {
        void onUndo(Parcelable undoToken);
    }

    private final View mBarView;
    private final TextView mMessageView;
    private final UndoListener mUndoListener;
    private Parcelable mUndoToken;

    private final Runnable mHideRunnable = new Runnable() {
        @Override
        public void run() {
            hideUndoBar(false);
        }
    };

    public UndoBarController(View undoBarView, UndoListener undoListener) {
        mBarView = undoBarView;
        mUndoListener = undoListener;
        mMessageView = (TextView) mBarView.findViewById(R.id.undobar_message);
        mBarView.findViewById(R.id.undobar_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Parcelable token = mUndoToken;
                hideUndoBar(false);
                mUndoListener.onUndo(token);
            }
        });
        hideUndoBar(true);
    }

    public void showUndoBar(boolean immediate, CharSequence message, Parcelable undoToken) {
        mUndoToken = undoToken;
        mMessageView.setText(message);
        mBarView.removeCallbacks(mHideRunnable);
        mBarView.postDelayed(mHideRunnable, HIDE_DELAY_MS);
        // A hide fade-out still running would set the bar GONE when it ends.
        mBarView.animate().cancel();
        mBarView.setVisibility(View.VISIBLE);
        if (immediate) {
            mBarView.setAlpha(1f);
        } else {
            mBarView.setAlpha(0f);
            mBarView.animate().alpha(1f).setDuration(mBarView.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime)).setListener(null);
        }
    }

    public void hideUndoBar(boolean immediate) {
        mBarView.removeCallbacks(mHideRunnable);
        mUndoToken = null;
        if (immediate) {
            mBarView.animate().cancel();
            mBarView.setVisibility(View.GONE);
        } else {
            mBarView.animate().alpha(0f).setDuration(mBarView.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime))
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            mBarView.setVisibility(View.GONE);
                        }
                    });
        }
    }
}
