package com.torlator.images;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.torlator.tools.Log;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * A 'helper' singleton that wraps a DiskLruCache to provide convenience methods
 * for working with images.
 * 
 */
public class ImageDiskCache {
	private static final String TAG = ImageDiskCache.class.getSimpleName();

	/** Singleton wrapper */
	private static class SingletonHolder {
		/**
		 * The holder class is loaded only on the first getInstance call, so the JVM creates the
		 * instance lazily and thread-safely.
		 */
		public static final ImageDiskCache sInstance = new ImageDiskCache();
	}

	/**
	 * Get the instance of the image disk cache
	 */
	public static ImageDiskCache getInstance() {
		return SingletonHolder.sInstance;
	}

	/** Our wrapped DiskLruCache */
	private DiskLruCache mDiskLruCache = null;
	/** If the cache is currently placed on external storage */
	private boolean mUsingExternal = false;

	/** The configuration for this cache */
	private ImageDiskCacheConfigI mConfig;
	/** The context */
	private Context mAppContext;

	/** If we failed to initialize on external preventing a re-try */
	private boolean mExternalFailed;

	/** Do not allow instantiation unless from getInstance() */
	private ImageDiskCache() {
	}

	/**
	 * Initialize the ImageDiskCache with a params.
	 */
	public static void initialize(Application app, ImageDiskCacheConfigI config) {
		ImageDiskCache diskCache = ImageDiskCache.getInstance();
		// Only the application context is kept, since the singleton outlives any single component.
		diskCache.mAppContext = app.getApplicationContext();
		diskCache.mConfig = config;
		if (diskCache.mConfig == null) {
			diskCache.mConfig = new StandardImageDiskCacheConfig();
		}

		// An open failure here is not reported to the caller. Every later access retries through
		// initCache.
		diskCache.initCache();
	}

	/**
	 * Initialize with a default configuration.
	 * 
	 * @param app
	 */
	public static void initialize(Application app) {
		initialize(app, null);
	}

	/**
	 * Internal method that makes sure all is initialized. Call as the last
	 * minute before accessing mImageCache as Storage becomes unavailable. This
	 * call is light weight when initialized.
	 */
	private boolean initCache() {
		boolean success = true;

		// This reopens the cache when it was never opened or has been closed, for example after
		// storage became unavailable. When the cache is open, this check is the only cost.
		if (mDiskLruCache == null || mDiskLruCache.isClosed()) {
			if (mConfig == null) {
				throw new RuntimeException(
						"No config... did you call initialize in Application.onCreate?");
			}

			File cacheDirectory = getBestStoragePath();

			if (cacheDirectory != null) {
				try {
					long cacheSize = mConfig.getMaxCacheSize();
					// if we're at API 9 or above:
					if (android.os.Build.VERSION.SDK_INT >= 9) {
						cacheSize = getMaxCacheSize(cacheDirectory, cacheSize);
					}

					mDiskLruCache = DiskLruCache.open(cacheDirectory, mConfig
							.getCacheVersion(),
							mConfig.getCacheIndexCount(), cacheSize);

					Log.v(TAG, "Image Cache Initialized at "
							+ Long.toString(cacheSize / 1024L) + "KB");
					return success;
				} catch (IOException ex) {
					mDiskLruCache = null;
					Log.e(TAG, "Unable to initialize the cache", ex);
				}
			} else {
				Log.e(TAG,
						"initCache() could not get a valid storage path. Called before initialize()?");
			}

			// Once external storage fails, it is never tried again. The next attempt goes straight
			// to internal storage.
			if (mUsingExternal) {
				mExternalFailed = true;
			}
			success = false;
		}

		return success;
	}

	/**
	 * Internal method that determines if we should use external storage at the
	 * particular moment we are asking. Will return the writable location if
	 * YES.
	 */
	private File getBestStoragePath() {
		File cachePath = null;
		File cachePathMount = null;

		// This falls back to internal storage when external storage is disabled, unmounted,
		// previously failed, or has no cache directory.
		if (shouldUseExternalStorage()) {
			Log.v(TAG, "Using external storage");
			mUsingExternal = true;

			cachePathMount = mAppContext.getExternalCacheDir();
		}

		if (cachePathMount == null) {
			Log.v(TAG, "Using internal storage");
			mUsingExternal = false;
			cachePathMount = mAppContext.getCacheDir();
		}

		cachePath = new File(cachePathMount, mConfig.getRootDir());

		if (cachePath.exists()) {
			Log.v(TAG, "Cache already existed");
		} else if (cachePath.mkdirs()) {
			Log.v(TAG, "Creating cache path");
		} else {
			Log.e(TAG, "Cache path could not be created.");
			// A null return tells initCache that no cache could be opened.
			cachePath = null;
			Log.e(TAG, "Failed to obtain usable cache path.");
		}

		return cachePath;
	}

	/**
	 * Check the physical media availability
	 */
	private boolean shouldUseExternalStorage() {
		boolean useExternal = false;
		if (mConfig.useExternalStorage() && !mExternalFailed) {
			// check if external exists
			useExternal = Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState());
		}
		return useExternal;
	}

	/**
	 * An API-9 method. Returns 1/2 of free space or config limit, whichever is lesser.
	 * @return the maximum cache size
	 */
	@TargetApi(9)
	private long getMaxCacheSize(File file, long maxCacheSize) {
		// Worked example: with 200 MB usable, half is 100 MB. A 50 MB config stays at 50 MB, while
		// a 150 MB config drops to 100 MB. A reported usable space of 0 keeps the config value.
		long halfFreespace =file.getUsableSpace()/2L;
		if (halfFreespace > 0L && halfFreespace < maxCacheSize) {
			maxCacheSize = halfFreespace;
			Log.w(TAG, "Free space is constrained. Image cache has been limited to "
					+ Long.toString(maxCacheSize / 1024L)
					+ "KB, half of remaining freespace.");

		} else {
			Log.d(TAG, "Device reported 50% of usable size is " + Long.toString(halfFreespace/1024L)+"KB which is > " + Long.toString(maxCacheSize / 1024L)+"KB.");
		}
		return maxCacheSize;
	}

	/* --------------------- (convenience/helper methods) -------------------- */

	/**
	 * Get a snapshot object.
	 */
	public DiskLruCache.Snapshot getSnapshot(CacheKey key) {
		DiskLruCache.Snapshot snapshot = null;
		// Every accessor goes through initCache first, so a closed cache is reopened on demand.
		// When storage is unusable, the accessor returns null.
		if (initCache()) {
			try {
				// The result is null when the entry is absent. A non-null snapshot must be closed
				// by the caller.
				snapshot = mDiskLruCache.get(key.asLruKey());
			} catch (IOException ex) {
				Log.e(TAG, "Failed to load snapshot", ex);
			}
		}
		return snapshot;
	}
	
	/**
	 * Edit the cache
	 * @param key
	 * @return the editor, or null if unavailable
	 */
	public DiskLruCache.Editor editEntry(CacheKey key) {
		DiskLruCache.Editor editor = null;
		if (initCache()) {
			try {
				// The editor may be null, for example while another edit of the same entry is
				// still open.
				editor = mDiskLruCache.edit(key.asLruKey());
			} catch (IOException ex) {
				Log.e(TAG, "Failed to edit snapshot", ex);
			}
		}

		return editor;
	}

	/**
	 * Evict/remove 
	 * @param key
	 */
	public void removeEntry(CacheKey key) {
		if (initCache()) {
			try {
				mDiskLruCache.remove(key.asLruKey());
			} catch (IOException ex) {
				Log.e(TAG, "Failed running removeEntry!", ex);
			}
		}
	}
	
	/**
	 * A newly created DiskLruCache entry must have a value at every index before its first commit
	 * is accepted. Filling each index with an empty value lets later edits write only index 0 or
	 * only index 1.
	 */
	private void initializeEntryIfNeeded(CacheKey cacheKey) {
		DiskLruCache.Snapshot snapshot = getSnapshot(cacheKey);
		if (snapshot == null) {
			//init
			DiskLruCache.Editor editor = editEntry(cacheKey);
			if (editor != null) {
				//init default values
				for (int i=0; i<mConfig.getCacheIndexCount(); i++) {
					try {
						editor.set(i, "");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				try {
					// This editor is committed before anyone else calls editEntry, because an
					// entry allows one open editor at a time.
					editor.commit();
				} catch (IOException e) {
					Log.w(TAG, "error wile initializing snapshot", e);
				}
			} else {
				Log.w(TAG, "Could not get editor for entry: "+cacheKey);
			}
		} else {
			// Closing the snapshot releases its open file streams.
			snapshot.close();
		}
	}
	
	/**
	 * Convenience method for checking if current cache has not expired. 
	 * Reflects if data is fresh.
	 * @param request
	 * @return true if data is fresh, false otherwise
	 */
	public static boolean isCacheOk(ImageDownloadRequest request) {
		boolean isOk = false;
		final DiskLruCache.Snapshot snapshot = getInstance().getSnapshot(request.getCacheKey());
		
		if (snapshot != null) {
			try {
				//get expire-time (java ts), stored at index 1
				String expTsString = snapshot.getString(1);
				long expTimeMillis = 0L;
				try {
					expTimeMillis = Long.parseLong(expTsString);
				} catch (NumberFormatException e) {
					Log.e(TAG, "Could not convert to long: "+expTsString, e);
				}
				long now = System.currentTimeMillis();
				isOk = expTimeMillis > now;

			} catch (Exception e) {
				Log.e(TAG, "Failed to check cache: "+e.getMessage(), e);
			} finally {
				snapshot.close();
			}
		}

		return isOk;
	}

	/**
	 * Touches the expiration value on an item. Pass null for the milliseconds value
	 * will just require it from configured value.
	 * @param request
	 * @param msFromNow -may be null to take default from config
	 */
	public static void updateExpiration(ImageDownloadRequest request, Long msFromNow) {
		if (msFromNow == null) {
			msFromNow = getInstance().mConfig.getDefaultCacheLifetimeMs();
		}

		final DiskLruCache.Editor editor = getInstance().editEntry(request.getCacheKey());
		if (editor != null) {
			try {
				// The expiry is stored as an absolute time. For example, msFromNow 60000 at a
				// current time of 1000000 is stored as "1060000".
				editor.set(1, Long.toString(msFromNow
						+ System.currentTimeMillis()));
				editor.commit();
			} catch (IOException e) {
				Log.w(TAG, "could not update expiration time", e);
			}
		} else {
			Log.w(TAG, "Could not get editor for entry: "+request.getCacheKey());
		}
	}
	
	/**
	 * Convenience method to return a wrapped output stream with an attached
	 * commit() feature.
	 * 
	 * IF you create Editor objects, be sure to call commit() when complete to
	 * make changes permanent, or call aborted() if canceling.
	 * 
	 * @param request
	 * @return the stream, or null if unavailable
	 */
	public static OutputStream getImageFileOutputStream(ImageDownloadRequest request) {
		CacheKey key = request.getCacheKey();
		return getImageFileOutputStream(key);
	}
	
	public static LruDiskCacheOutputStream getImageFileOutputStream(CacheKey cacheKey) {
		LruDiskCacheOutputStream os = null;
		try {
			ImageDiskCache cache = getInstance();
			//first check if snapshot exists and initialize the entry if necessary
			cache.initializeEntryIfNeeded(cacheKey);

			DiskLruCache.Editor editor = cache.editEntry(cacheKey);
			if (editor != null) {
				// the image data is stored at index 0
				OutputStream baseStream;
				try {
					baseStream = editor.newOutputStream(0);
				} catch (IOException e) {
					editor.abort();
					throw e;
				}
				// Closing the wrapper commits the editor, so the caller does not handle the editor
				// directly.
				os = new LruDiskCacheOutputStream(baseStream, editor);
			} else {
				Log.w(TAG, "Could not get editor for entry: "+cacheKey);
			}
		} catch (IOException e) {
			Log.w(TAG, "could not open stream for writing image", e);
		}
		return os;
	}

	/**
	 * @see #getImageFileInputStream(CacheKey)
	 * @param request
	 * @return InputStream or null if unavailable/not cached
	 */
	public static InputStream getImageFileInputStream(ImageDownloadRequest request) {
		CacheKey key = request.getCacheKey();
		return getImageFileInputStream(key);
	}
	
	public static InputStream getImageFileInputStream(CacheKey cacheKey) {
		DiskLruCache.Snapshot snapshot = getInstance().getSnapshot(cacheKey);
		if (snapshot != null) {
			// Only index 0 is handed out, so the streams of the other indexes are closed here.
			for (int i = 1; i < getInstance().mConfig.getCacheIndexCount(); i++) {
				try {
					snapshot.getInputStream(i).close();
				} catch (IOException e) {
					Log.w(TAG, "could not close snapshot stream", e);
				}
			}
		}
		// The stream reads index 0, the image bytes. The result is null when the image is not
		// cached or storage is unavailable.
		return snapshot == null ? null : snapshot.getInputStream(0);
	}
	
	/**
	 * A Lru-cache aware OutputStream wrapper. When attributing to DiskLruCache,
	 * you must finish with commit() or abort(), which closing this stream does by proxy.
	 * If you don't want this behavior, call {@link #setCommitEditorWhenClosed(boolean)}.
	 */
	public static final class LruDiskCacheOutputStream extends OutputStream {
		private OutputStream mWrappedStream;
		private DiskLruCache.Editor mSourceEditor;
		/**
		 * By default, closing the stream commits the entry.
		 */
		private boolean mCommitWhenClosed = true;

		/**
		 * Create a new object passing in the underlying streaming destination and
		 * the editor which spawned it/
		 * 
		 * @param wrappedStream
		 *            an OuputStream
		 * @param sourceEditor
		 *            a DiskLruCache Editor for this write operation.
		 */
		private LruDiskCacheOutputStream(OutputStream wrappedStream,
				DiskLruCache.Editor sourceEditor) {
			mWrappedStream = wrappedStream;
			mSourceEditor = sourceEditor;
		}

		/**
		 * Lru caches must be committed via their editors when you are finished. If
		 * you do not want the cache to be finished when done writing to this
		 * stream, call config with false.
		 * 
		 * @param commitEditorWhenClosed
		 *            true to close the cached item being
		 *            written, false to allow multiple streams to write to the same
		 *            editor.
		 */
		@Deprecated
		public void setCommitEditorWhenClosed(boolean commitEditorWhenClosed) {
			mCommitWhenClosed = commitEditorWhenClosed;
		}

		/**
		 * If the editor is committed(), it will 'release' the edit state that was
		 * acquired while you wrote to the stream and allow other writers a go at
		 * the cache item. PAY ATTENTION TO THIS!
		 */
		public void commitEditor() {
			try {
				mSourceEditor.commit();
			} catch (IOException e) {
				Log.w(TAG, "error commiting", e);
			}
		}

		/**
		 * If the editor is aborted, it will 'release' the edit state that was
		 * acquired while you wrote to the stream and allow other writers a go at
		 * the cache item.
		 * 
		 * PAY ATTENTION TO THIS!
		 */
		public void abortEditor() {
			try {
				mSourceEditor.abort();
			} catch (IOException e) {
				Log.w(TAG, "error aborting editor", e);
			}
		}

		/**
		 * Closing this stream will call commit on the cache. Call
		 * setCommitEditorWhenClosed(false) to opt out of this.
		 */
		@Override
		public void close() throws IOException {
			try {
				mWrappedStream.close();
			} catch (IOException ioEx) {
				throw ioEx;
			} finally {
				// The commit runs in finally, so the edit is released even when closing the
				// wrapped stream throws. The exception still propagates.
				if (mCommitWhenClosed) {
					commitEditor();
				}
			}
		}

		@Override
		public void write(int oneByte) throws IOException {
			mWrappedStream.write(oneByte);
		}

		@Override
		public void write(byte[] buffer, int offset, int count)
				throws IOException {
			mWrappedStream.write(buffer, offset, count);
		}

		@Override
		public void write(byte[] buffer) throws IOException {
			mWrappedStream.write(buffer);
		}

		@Override
		public void flush() throws IOException {
			mWrappedStream.flush();
		}
	}
}
