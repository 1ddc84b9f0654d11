package com.torlator.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torlator.tools.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads remote images for a screen: from the decoded-bitmap memory cache, else from the image
 * disk cache while it is fresh, else downloads them into the disk cache. Decoding runs in the
 * background; the {@link ImageRunnable} then runs on the main thread to show the result.
 */
public class ImageManager {

    private static final String TAG = ImageManager.class.getSimpleName();
    private static final int TIMEOUT_MS = 30000;
    private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3);

    private final Context mContext;
    private final DecodedBitmapCache mDecodedCache;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public ImageManager(Context context, DecodedBitmapCache decodedBitmapCache, Bundle savedInstanceState) {
        mContext = context == null ? null : context.getApplicationContext();
        mDecodedCache = decodedBitmapCache;
    }

    /** Shows the image at url through the runnable; an empty url counts as a failed image. */
    public void getImage(String url, final ImageRunnable runnable) {
        if (runnable == null) {
            return;
        }
        runnable.mRequest = null;
        runnable.mRemoteUrl = url;
        runnable.mCanceled = false;
        runnable.mFailed = false;
        if (TextUtils.isEmpty(url)) {
            runnable.preRun();
            runnable.mFailed = true;
            runnable.run();
            return;
        }
        final ImageDownloadRequest request = ImageDownloadRequest.from(mContext, runnable, url);
        runnable.mCacheKey = request.getCacheKey();
        runnable.mRequest = request;
        runnable.preRun();
        if (runnable.isImageAlreadyDisplayed()) {
            return;
        }
        Bitmap decoded = mDecodedCache == null ? null : mDecodedCache.get(request.getCacheKey());
        if (decoded != null) {
            runnable.mDecodedBitmap = decoded;
            runnable.runFromCache();
            return;
        }
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                load(request, runnable);
            }
        });
    }

    private void load(final ImageDownloadRequest request, final ImageRunnable runnable) {
        if (ImageDiskCache.isCacheOk(request)) {
            post(new Runnable() {
                @Override
                public void run() {
                    runnable.willDecodeFromLocalCache();
                }
            });
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    runnable.willDownload();
                }
            });
            if (!download(request) && runnable.mRequest == request) {
                runnable.mFailed = true;
            }
        }
        if (runnable.mRequest != request) {
            return;
        }
        if (!runnable.mFailed && !runnable.mCanceled) {
            Bitmap bitmap = runnable.decodeBitmap();
            if (runnable.mRequest != request) {
                return;
            }
            if (bitmap == null) {
                runnable.mFailed = true;
            } else {
                runnable.mDecodedBitmap = bitmap;
                if (mDecodedCache != null) {
                    mDecodedCache.put(request.getCacheKey(), bitmap);
                }
            }
        }
        if (!runnable.mCanceled && runnable.mRequest == request) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (runnable.mRequest == request) {
                        runnable.run();
                    }
                }
            });
        }
    }

    private boolean download(ImageDownloadRequest request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.getRemoteUrl()).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (conn.getResponseCode() / 100 != 2) {
                Log.w(TAG, "image download failed: " + conn.getResponseCode() + " " + request.getRemoteUrl());
                return false;
            }
            InputStream in = new BufferedInputStream(conn.getInputStream());
            PostDownloadFilterI filter = request.getPostDownloadFilter();
            if (filter != null) {
                ByteArrayOutputStream filtered = new ByteArrayOutputStream();
                filter.filter(in, filtered);
                in.close();
                in = new ByteArrayInputStream(filtered.toByteArray());
            }
            ImageDiskCache.LruDiskCacheOutputStream out = ImageDiskCache.getImageFileOutputStream(request.getCacheKey());
            if (out == null) {
                in.close();
                return false;
            }
            try {
                copy(in, out);
            } catch (IOException e) {
                out.setCommitEditorWhenClosed(false);
                out.abortEditor();
                throw e;
            } finally {
                in.close();
                out.close();
            }
            ImageDiskCache.updateExpiration(request, request.getCacheLifetime());
            return true;
        } catch (IOException e) {
            Log.w(TAG, "image download failed: " + request.getRemoteUrl(), e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }

    private void post(Runnable r) {
        mMainHandler.post(r);
    }

    /**
     * Receives one image: {@link #preRun()} before loading, {@link #runFromCache()} when the
     * decoded bitmap was in memory, else {@link #run()} on the main thread when loading ended
     * (check {@link #failed()}). {@link #decodeBitmap()} runs in the background.
     */
    public abstract static class ImageRunnable implements Runnable {

        private String mRemoteUrl;
        private final int mFlags;
        private volatile boolean mCanceled;
        private volatile boolean mFailed;
        private CacheKey mCacheKey;
        private Bitmap mDecodedBitmap;
        private volatile ImageDownloadRequest mRequest;

        protected ImageRunnable(String remoteUrl, int flags) {
            mRemoteUrl = remoteUrl;
            mFlags = flags;
        }

        public String getRemoteUrl() {
            return mRemoteUrl;
        }

        public int getFlags() {
            return mFlags;
        }

        public CacheKey getCacheKey() {
            return mCacheKey;
        }

        public Bitmap getDecodedBitmap() {
            return mDecodedBitmap;
        }

        public boolean failed() {
            return mFailed;
        }

        public boolean isCanceled() {
            return mCanceled;
        }

        public void cancel() {
            mCanceled = true;
        }

        /** A post-download filter class for this image, or null. */
        public Class<? extends PostDownloadFilterI> getFilterClass() {
            return null;
        }

        public Bundle getFilterArgs() {
            return null;
        }

        public boolean isImageAlreadyDisplayed() {
            return false;
        }

        public void preRun() {
        }

        public void willDecodeFromLocalCache() {
        }

        public void willDownload() {
        }

        protected abstract void runFromCache();

        protected abstract Bitmap decodeBitmap();
    }
}
