package com.fenbevex.android.foodnetwork;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torlator.images.ImageManager;

import java.lang.ref.WeakReference;

/**
 * There are many images on the app. They are loaded asynchronously, and belong to fragments.
 * This will provide everything we need necessary for any fragment with images. 
 * @see com.torlator.images.ImageManager
 */

public class BaseFragment extends Fragment {

    private WeakReference<Activity> mCtxRef;
    private ImageManager mImageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Weak ref: don't keep the activity from being garbage collected
        mCtxRef = new WeakReference<Activity>(getActivity());

        // The activity is attached by onCreate, and the application must be an ItkApplication or
        // this cast throws.
        ItkApplication app = (ItkApplication) mCtxRef.get().getApplication();
        mImageManager = new ImageManager(mCtxRef.get(), app.getDecodedBitmapCache(), savedInstanceState);

        super.onCreate(savedInstanceState);
    }

    /**
     * Avoid onAttach()/getSupportActivity()/casting in lots of places
     * @param cls of the desired activity context (usually a subclass)
     * @return the activity context, or null
     */
    public <D> D getActivity(Class<D> cls) {
        // Returns null before onCreate or once the activity has been collected. cls.cast throws if
        // the activity is not a cls.
        if (mCtxRef != null) {
            final Activity activity = mCtxRef.get();
            if (activity != null) {
                return cls.cast(activity);
            }
        }
        return null;
    }

    public ImageManager getImageManager() {
        return mImageManager;
    }

    /**
     * Convenience function, pass through to the ImageManager, cleaning each URL on the way in
     * @see com.torlator.images.ImageManager
     * @param url      the remote item
     * @param receiver receive and/or queue a local version of remote
     */
    public void getImage(String url, ImageManager.ImageRunnable receiver) {
        if( !TextUtils.isEmpty(url) ) {
            // Carriage returns and line feeds are stripped from the URL. A null or empty URL is
            // passed through unchanged.
            url = url.replaceAll("[\r\n]", "");
        }
        mImageManager.getImage(url, receiver);
    }

}
