package com.torlator.images.ir;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.torlator.images.BitmapDecode;
import com.torlator.images.ImageDiskCache;
import com.torlator.images.ImageManager;
import com.torlator.shared.R;
import com.torlator.tools.Log;
import com.torlator.ui.BRImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * The imaging framework can't actually show images until they are drawn into
 * Bitmap objects that live on the heap. It takes (generally) two steps 
 * to create and show a bitmap:
 * 1. Download the image (for web images)
 * 2. Create a bitmap from the image data
 *
 * Once those steps are done, and it's time to actually show the bitmap, we
 * need an ImageView. This is what the Runnables do. After the bitmap has
 * been created, the Runnable will then get new information, and be assigned
 * to an ImageView (assuming the ImageView is still around)
 *
 */
public class BRImageRunnable extends ImageManager.ImageRunnable {

    private static final String TAG = "BRImageRunnable";

    /*
     * Events passed to onEvent for subclasses that want to react to
     * load state changes.
     */
    protected static final int EVENT_FLAG_IMAGE_SET = 1;
    /**
     * Each event value is a single bit (1, 16, 256, 4096, 65536, 1048576), so onEvent may get
     * several OR-ed together, e.g. SET | FAILED = 17. Test them with &, not ==. These values are
     * only ever passed to onEvent, so sharing bit values with the constructor flags causes no
     * clash.
     */
    protected static final int EVENT_FLAG_IMAGE_CLEARED = 4096;
    protected static final int EVENT_FLAG_IMAGE_ALREADY_DECODED = 256;
    protected static final int EVENT_FLAG_IMAGE_WILL_DOWNLOAD = 1048576;
    protected static final int EVENT_FLAG_IMAGE_WILL_DECODE_FROM_DISK_CACHE = 65536;
    protected static final int EVENT_FLAG_IMAGE_FAILED = 16;

    /**
     * Flags passed to the constructor that change how this runnable clears
     * and sizes the bitmap of its ImageView.
     */
    public static final int FLAG_CLEAR_EXSITING_BITMAP_ALWAYS = 65536;
    /**
     * Each constructor flag is one bit (65536, 1048576, 16777216), and they can be combined. For
     * example, 65536 | 1048576 asks to always clear and to decode full size. The same flags also
     * go unchanged to the superclass constructor.
     */
    public static final int FLAG_DONT_CLEAR_EXSITING_BITMAP_IF_DIFFERENT = 16777216;
    public static final int FLAG_DONT_RESIZE_BITMAP = 1048576;

    protected WeakReference<ImageView> mImageViewRef;
    private WeakReference<View> mProgressRef;
    protected boolean mIsBRImageView;
    protected double mTagKey;
    private boolean mResizeToFit = true;

    /**
     * For cases where we are switching between runnables for the same image
     * view, we should handle the process of clearing the image view 
     * differently.
     *
     * Example Cases:
     * 1. In a list, part of the UI is representing data in row x, which has
     *    image y. If the user scrolls the list, then that view will be
     *    reused. In this situation, we should always clear the image so the
     *    user knows the data has changed.
     * 2. Somewhere in the UI, a view is rather static and is generally 
     *    unchangeable where images will be faded in/out
     * 3. Something sits inbetween these two situations, such as a ViewPager.
     *    In the ViewPager case, we don't clear the ImageView if the 
     *    next runnables image uri is the same as the previous runnable's
     *    image URI
     *
     */
    private boolean mClearExistingImageAlways = false;
    /**
     * With DONT_CLEAR_IF_DIFFERENT set and ALWAYS unset, preRun never clears. When both are set,
     * always-clear wins because preRun tests it first.
     */
    private boolean mClearExistingImageIfDifferent = true;

    public BRImageRunnable(ImageView imageView) {
        this(null, imageView, null, 0);
    }

    public BRImageRunnable(ImageView imageView, int flags) {
        this(null, imageView, null, flags);
    }

    public BRImageRunnable(ImageView imageView, View progressView) {
        this(null, imageView, progressView, 0);
    }

    public BRImageRunnable(String remoteUrl, ImageView imageView, View progressView) {
        this(remoteUrl, imageView, progressView, 0);
    }

    public BRImageRunnable(String remoteUrl, ImageView imageView, View progressView, int flags) {
        super(remoteUrl, flags);
        attachImageView(imageView);
        mProgressRef = new WeakReference<View>(progressView);
        if ((flags & FLAG_DONT_CLEAR_EXSITING_BITMAP_IF_DIFFERENT) != 0) {
            mClearExistingImageIfDifferent = false;
        }
        if ((flags & FLAG_CLEAR_EXSITING_BITMAP_ALWAYS) != 0) {
            mClearExistingImageAlways = true;
        }
        if ((flags & FLAG_DONT_RESIZE_BITMAP) != 0) {
            mResizeToFit = false;
        }
    }

    /**
     * Stamps the view with a fresh random key under R.id.br_tag_ir. A later runnable attached to
     * the same view overwrites the tag, which makes keysMatch fail for this one, so a stale load
     * never draws into a recycled view. A null view leaves mTagKey at 0.0 and sets no tag.
     */
    private void attachImageView(ImageView imageView) {
        mImageViewRef = new WeakReference<ImageView>(imageView);
        if (imageView instanceof BRImageView) {
            mIsBRImageView = true;
        }

        if (imageView != null) {
            mTagKey = Math.random();
            imageView.setTag(R.id.br_tag_ir, mTagKey);
        }
    }

    /**
     * Null when no view was given or the view has been garbage collected. The weak reference keeps
     * a pending load from holding the view alive.
     */
    protected ImageView getTargetImageView() {
        return mImageViewRef == null ? null : mImageViewRef.get();
    }

    /*
     * _some_ ImageViews, BRImageViews will essentially make it so we have no
     * idea when they are actually showing an image (because of caching).
     * Check if the image is already showing, so in the cases we show a fade-in
     * transition that can either be done from a cache or from a download, we only
     * start the transition once. Yes, it makes things more complicated knowing
     * that an ImageView's bitmap doesn't mean the image view is actually showing
     * the image for the last image URL.
     */
    public boolean isImageAlreadyDisplayed() {
        // Always false for a plain ImageView or a collected view, so callers treat those as not
        // yet showing the image.
        if (mIsBRImageView) {
            BRImageView imageView = (BRImageView) mImageViewRef.get();
            if (imageView != null) {
                return imageView.isAssignedToRemoteUrl(getRemoteUrl());
            }
        }
        return false;
    }

    @Override
    public void preRun() {
        ImageView imageView = mImageViewRef.get();
        BRImageView brImageView = null;
        if (mIsBRImageView) {
            brImageView = (BRImageView) imageView;
        }
        // Under the if-different policy a plain ImageView is always cleared, because nothing tells
        // which URL it shows. A BRImageView is cleared only when it already has an assigned URL
        // that differs from this runnable's; one with no assigned URL is left alone.
        if (imageView != null) {
            if (mClearExistingImageAlways) {
                clearImageView(imageView, brImageView);
            } else if (mClearExistingImageIfDifferent) {
                if (brImageView == null) {
                    clearImageView(imageView, brImageView);
                } else {
                    if (brImageView.getAssignedRemoteUrl() != null) {
                        if (!brImageView.isAssignedToRemoteUrl(getRemoteUrl())) {
                            /*
                             * i'm switching UI without clearing first. It could be
                             * because the view is being recycled (ListView, ViewPager)
                             * or because the views and indexes match to the same URL
                             * and no changes are expected.
                             */
                            clearImageView(imageView, brImageView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs in this order: drop the bitmap, hide progress, report CLEARED, then reset the
     * BRImageView. onEvent therefore sees the view before the reset.
     */
    private void clearImageView(ImageView imageView, BRImageView brImageView) {
        imageView.setImageBitmap(null);
        hideProgresView();
        onEvent(EVENT_FLAG_IMAGE_CLEARED);
        if (brImageView != null) {
            brImageView.reset();
        }
    }

    private void hideProgresView() {
        View v = mProgressRef.get();
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    private void showProgressView() {
        View v = mProgressRef.get();
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // The view is fetched twice, and the second get can return null if it was collected in
        // between, hence the null check.
        if (getTargetImageView() instanceof BRImageView) {
            BRImageView imageView = (BRImageView) getTargetImageView();
            if (imageView != null) {
                imageView.showDefaultImage(false);
            }
        }
    }

    @Override
    public void run() {
        ImageView imageView = getTargetImageView();
        // keysMatch rejects a view that has since been handed to another runnable.
        if (imageView != null && keysMatch(imageView)) {
            if (mIsBRImageView) {
                BRImageView brImageView = (BRImageView) imageView;
                if (failed()) {
                    // The second argument is false when this runnable was canceled.
                    brImageView.displayFailureImage(this, !isCanceled());
                } else {
                    // TODO if the image does NOT want to fade in, then don't. Also
                    // if the image was downloaded immediately (no disk cache),
                    // just fade in.
                    brImageView.setImageBitmap(getDecodedBitmap(), true, getCacheKey().toString(), getRemoteUrl());
                }
            } else {
                imageView.setImageBitmap(getDecodedBitmap());
            }
            hideProgresView();

            if (failed()) {
                // The failure event value is 1 | 16 = 17.
                onEvent(EVENT_FLAG_IMAGE_SET | EVENT_FLAG_IMAGE_FAILED);
            } else {
                onEvent(EVENT_FLAG_IMAGE_SET);
            }
        }
    }

    @Override
    protected void runFromCache() {
        // Same as run, except it passes false where run passes true and reports SET |
        // ALREADY_DECODED = 257.
        ImageView imageView = getTargetImageView();
        if (imageView != null && keysMatch(imageView)) {
            if (mIsBRImageView) {
                ((BRImageView) imageView).setImageBitmap(getDecodedBitmap(), false, 
                        getCacheKey().toString(), getRemoteUrl());
            } else {
                imageView.setImageBitmap(getDecodedBitmap());
            }
            hideProgresView();
            onEvent(EVENT_FLAG_IMAGE_SET | EVENT_FLAG_IMAGE_ALREADY_DECODED);
        }
    }

    /**
     * make sure the imageview is still meant to be shown! this is important to
     * make it so we don't show bitmaps for views that are being reused (think of
     * a ListView or ViewPager). Just because the View associated with the last
     * ImageRunnable is still alive, doesn't mean it is associated with the same
     * image. What we need to do is make sure the ImageView is
     * STILL meant to show the image that will be associated with this
     * BRImageRunnable. It isn't so if the ImageView's tag has been removed OR
     * if the ImageView's tag has been reused for a different purpose (like
     * associated with another runnable)
     */
    private boolean keysMatch(ImageView imageView) {
        boolean tagsMatch = false;
        // Compares by value after unboxing the Double. A non-Double stored under this tag id would
        // throw ClassCastException.
        Object tag = imageView.getTag(R.id.br_tag_ir);
        if (tag != null && ((Double)tag) == mTagKey) {
            tagsMatch = true;
        }
        return tagsMatch;
    }

    /*
     * A BRImageRunnable knows how to bitmap the file to match the dimensions of
     * the ImageView.
     */
    @Override
    protected Bitmap decodeBitmap() {
        // Stays null when the view is gone or now belongs to another runnable.
        Bitmap b = null;
        ImageView imageView = mImageViewRef.get();
        if (imageView == null) {
            Log.d(TAG, "image view no longer associated with BRImageRunnable");
        } else {
            if (keysMatch(imageView)) {
                int w = imageView.getMeasuredWidth();
                int h = imageView.getMeasuredHeight();
                // A single yield gives other threads a chance to finish measuring. There is no
                // loop, so the size can still be unmeasured afterwards.
                if (w <= 1 || h <= 1) {
                    Thread.yield();
                    w = imageView.getMeasuredWidth();
                    h = imageView.getMeasuredHeight();
                }
                // Only warns. For example, 5x200 still gets a near-size decode.
                if (w < 10 || h < 10) {
                    Log.w(TAG, "unusually small size for an ImageView (" 
                            + this.getRemoteUrl() + ") -- was it measured correctly? : " + w + " " + h);
                }

                // A near-size decode needs both sides above 1. For example, 300x200 decodes near
                // 300x200, while 0x0 or 1x400 falls back to full size. With
                // FLAG_DONT_RESIZE_BITMAP the full-size path is taken without the warning.
                if (mResizeToFit && w > 1 && h > 1) {
                    InputStream is = ImageDiskCache.getImageFileInputStream(getCacheKey());
                    b = BitmapDecode.decodeNearSizeBitmap(is, w, h, null, null);
                } else {
                    if (mResizeToFit) {
                        Log.w(TAG, "Decoding full size bitmap because " +
                                "ImageView has not been measured. " 
                                + Integer.toBinaryString(System.identityHashCode(imageView)));
                    }
                    InputStream is = ImageDiskCache.getImageFileInputStream(getCacheKey());
                    b = BitmapDecode.decodeBitmap(imageView.getContext(), is);
                }
            }
        }
        return b;
    }

    public void willDecodeFromLocalCache() {
        onEvent(EVENT_FLAG_IMAGE_WILL_DECODE_FROM_DISK_CACHE);
    }

    /**
     * Only the download path shows the progress view; decoding from the disk cache does not.
     */
    public void willDownload() {
        showProgressView();
        onEvent(EVENT_FLAG_IMAGE_WILL_DOWNLOAD);
    }

    /*
     * custom operations in this method will be performed when an image is in
     * certain load states. For example, if a failure occurs, the event will
     * contain EVENT_FLAG_IMAGE_FAILED
     */
    protected void onEvent(int eventFlag) {
    }
}
