package com.torlator.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.torlator.images.ImageManager;

/**
 * An ImageView that remembers which remote image it shows, so a runnable for the same URL need
 * not load it again. Until an image arrives, and when one fails, it shows its default image (the
 * drawable given in the layout).
 */
public class BRImageView extends ImageView {

    private static final long FADE_IN_MS = 250L;

    private Drawable mDefaultImage;
    private String mAssignedRemoteUrl;
    private String mAssignedCacheKey;

    public BRImageView(Context context) {
        super(context);
        mDefaultImage = getDrawable();
    }

    public BRImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultImage = getDrawable();
    }

    public BRImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDefaultImage = getDrawable();
    }

    public String getAssignedRemoteUrl() {
        return mAssignedRemoteUrl;
    }

    public boolean isAssignedToRemoteUrl(String remoteUrl) {
        return mAssignedRemoteUrl != null && mAssignedRemoteUrl.equals(remoteUrl);
    }

    /** Forgets the image shown. */
    public void reset() {
        mAssignedRemoteUrl = null;
        mAssignedCacheKey = null;
    }

    public void showDefaultImage(boolean animate) {
        reset();
        setImageDrawable(mDefaultImage);
        if (animate) {
            fadeIn();
        }
    }

    public void displayFailureImage(ImageManager.ImageRunnable runnable, boolean animate) {
        showDefaultImage(animate);
    }

    public void setImageBitmap(Bitmap bitmap, boolean animate, String cacheKey, String remoteUrl) {
        if (bitmap == null) {
            showDefaultImage(animate);
            return;
        }
        setImageBitmap(bitmap);
        mAssignedCacheKey = cacheKey;
        mAssignedRemoteUrl = remoteUrl;
        if (animate) {
            fadeIn();
        }
    }

    private void fadeIn() {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(FADE_IN_MS);
        startAnimation(fade);
    }
}
