/*
 * Sends HTTP requests on AsyncTask threads and keeps successful GET answers in a disk LRU cache.
 * performHttpRequest first asks cacheCheck for a fresh entry; on a hit it calls the listener at
 * once, otherwise it registers an HttpClientTask in sRunning under the request key and starts it.
 * The task retries execute up to the request's attempt limit, stores the answer through store and
 * reports it on the main thread. Shared state is the lazily opened sCache and the sRunning map,
 * which cancelHttpRequest uses to find a task by key.
 */
package com.torlator.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import com.jakewharton.disklrucache.DiskLruCache;
import com.torlator.tools.Base64;
import com.torlator.tools.Log;
import com.torlator.tools.MD5;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Runs {@link BRHttpRequest}s off the main thread and hands the answers to a listener on the main
 * thread. GET answers are kept in a disk cache under the request key until their lifetime runs
 * out; a request whose cached answer is still fresh is answered from the cache without a transfer.
 */
public final class HttpClientService {

    private static final String TAG = HttpClientService.class.getSimpleName();

    /**
     * The cache lives in this subdirectory of the app's cache directory and may hold up to 5 MiB
     * (5 × 1024 × 1024 bytes).
     */
    private static final String CACHE_DIR = "http";
    /**
     * DiskLruCache treats a changed app version as a reason to discard its entries, so raising
     * this number drops every cached answer.
     */
    private static final int CACHE_VERSION = 1;
    private static final long CACHE_SIZE = 5L * 1024L * 1024L;
    /**
     * Each cache entry holds three values (matching the count passed to DiskLruCache.open): the
     * body text, the expiry time in epoch milliseconds, and the string "<http status> <request
     * key>".
     */
    private static final int INDEX_BODY = 0;
    private static final int INDEX_EXPIRY = 1;
    private static final int INDEX_STATUS = 2;
    private static final int TIMEOUT_MS = 30000;

    private static DiskLruCache sCache;
    /**
     * Maps a request key to its running task so cancelHttpRequest can find it; every access is
     * synchronized on the map itself.
     */
    private static final Map<String, HttpClientTask> sRunning = new HashMap<>();

    /** Receives the answers (and progress) of requests started through this service. */
    public interface HttpClientListener {
        void onHttpClientResult(int requestId, boolean success, BRHttpResponse response);

        void onHttpClientProgress(int requestId, BRHttpProgress progress);
    }

    public enum RequestResult {
        /** The answer came from the cache and was handed to the listener at once. */
        CACHE_OK,
        /** A download was started; the listener hears of it when it ends. */
        TRANSFER_REQUIRED
    }

    public static final class CacheCheckResponse {
        public final boolean cacheOk;
        public final DiskLruCache.Snapshot snapshot;

        CacheCheckResponse(boolean cacheOk, DiskLruCache.Snapshot snapshot) {
            this.cacheOk = cacheOk;
            this.snapshot = snapshot;
        }
    }

    private HttpClientService() {
    }

    /**
     * On a cache hit the listener is called synchronously, before this method returns and on the
     * caller's thread, with success meaning a 2xx cached status. An unreadable snapshot falls
     * through to a download. A second request with the same key replaces the map entry, and the
     * earlier task keeps running without being reachable through cancelHttpRequest.
     */
    public static RequestResult performHttpRequest(Context context, HttpClientListener listener,
            BRHttpRequest request) {
        CacheCheckResponse ccr = cacheCheck(context, request);
        if (ccr.cacheOk) {
            BRHttpResponse cached = loadFromSnapshot(ccr.snapshot);
            if (cached != null) {
                if (listener != null) {
                    listener.onHttpClientResult(request.getRequestId(), cached.isHttpStatusOk(), cached);
                }
                return RequestResult.CACHE_OK;
            }
        }
        HttpClientTask task = new HttpClientTask(context, listener);
        synchronized (sRunning) {
            sRunning.put(request.getKey(), task);
        }
        // THREAD_POOL_EXECUTOR lets several requests run in parallel instead of on AsyncTask's
        // single serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
        return RequestResult.TRANSFER_REQUIRED;
    }

    public static void cancelHttpRequest(Context context, BRHttpRequest request) {
        if (request == null) {
            return;
        }
        HttpClientTask task;
        synchronized (sRunning) {
            task = sRunning.remove(request.getKey());
        }
        if (task != null) {
            // A cancelled AsyncTask calls onCancelled instead of onPostExecute, so the listener
            // hears nothing about this request.
            task.cancel(true);
        }
    }

    /** Looks for a fresh cached answer; force-download and uncacheable requests never have one. */
    public static CacheCheckResponse cacheCheck(Context context, BRHttpRequest request) {
        // Checked before the cache is opened, so these requests never touch the disk here; store
        // still writes their answers later.
        if (request.isForceDownload() || !request.isCacheable()) {
            return new CacheCheckResponse(false, null);
        }
        DiskLruCache cache = getCache(context);
        if (cache == null) {
            return new CacheCheckResponse(false, null);
        }
        try {
            DiskLruCache.Snapshot snapshot = cache.get(cacheKey(request));
            if (snapshot == null) {
                return new CacheCheckResponse(false, null);
            }
            // Example: an answer stored at time 1,000,000 ms with the default 600,000 ms lifetime
            // has an expiry of 1,600,000 and counts as fresh while the clock is below that.
            long expiry = Long.parseLong(snapshot.getString(INDEX_EXPIRY));
            boolean ok = expiry > System.currentTimeMillis();
            if (!ok) {
                // A stale snapshot is closed here because the caller receives none; a fresh one is
                // passed on open, and the caller must close it, which loadFromSnapshot does.
                snapshot.close();
                return new CacheCheckResponse(false, null);
            }
            return new CacheCheckResponse(true, snapshot);
        } catch (IOException | NumberFormatException e) {
            Log.w(TAG, "cache check failed", e);
            return new CacheCheckResponse(false, null);
        }
    }

    /** Reads a cached answer (and closes the snapshot); null when it cannot be read. */
    public static BRHttpResponse loadFromSnapshot(DiskLruCache.Snapshot snapshot) {
        if (snapshot == null) {
            return null;
        }
        try {
            String body = snapshot.getString(INDEX_BODY);
            String[] status = snapshot.getString(INDEX_STATUS).split(" ", 2);
            return new BRHttpResponse(status.length > 1 ? status[1] : null, Integer.parseInt(status[0]),
                    body, HttpResponseStatus.FROM_CACHE);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "could not read cached response", e);
            return null;
        } finally {
            snapshot.close();
        }
    }

    /**
     * Synchronized because callers may be on the main thread or on a task thread. The cache opens
     * lazily and reopens if it was closed. With a null context the existing cache, or null, is
     * returned; a null cache only disables caching.
     */
    private static synchronized DiskLruCache getCache(Context context) {
        if ((sCache == null || sCache.isClosed()) && context != null) {
            try {
                File dir = new File(context.getCacheDir(), CACHE_DIR);
                if (!dir.exists() && !dir.mkdirs()) {
                    return null;
                }
                sCache = DiskLruCache.open(dir, CACHE_VERSION, 3, CACHE_SIZE);
            } catch (IOException e) {
                Log.e(TAG, "Unable to open the http cache", e);
                sCache = null;
            }
        }
        return sCache;
    }

    private static String cacheKey(BRHttpRequest request) {
        try {
            // Hashing gives DiskLruCache a key within its restricted character set, since raw
            // request keys contain spaces, slashes and braces.
            return MD5.hashString(request.getKey());
        } catch (NoSuchAlgorithmException e) {
            // Fallback when MD5 is unavailable: the lowercase hex of String.hashCode.
            return Integer.toHexString(request.getKey().hashCode());
        }
    }

    private static void store(Context context, BRHttpRequest request, BRHttpResponse response) {
        // Only answers that cacheCheck could later accept are written: cacheable GETs with a 2xx
        // status and a body.
        if (!request.isCacheable() || !response.isHttpStatusOk() || response.getResponseData() == null) {
            return;
        }
        DiskLruCache cache = getCache(context);
        if (cache == null) {
            return;
        }
        try {
            DiskLruCache.Editor editor = cache.edit(cacheKey(request));
            // edit returns null while another edit of the same entry is open; this answer is then
            // not cached.
            if (editor != null) {
                try {
                    editor.set(INDEX_BODY, response.getResponseData());
                    editor.set(INDEX_EXPIRY, Long.toString(System.currentTimeMillis() + request.getCacheLifetime()));
                    editor.set(INDEX_STATUS, response.getHttpStatus() + " " + response.getKey());
                } catch (IOException e) {
                    // Aborting drops the partly written entry; the rethrow reaches the outer
                    // catch, which logs it.
                    editor.abort();
                    throw e;
                }
                editor.commit();
            }
        } catch (IOException e) {
            Log.w(TAG, "could not cache response", e);
        }
    }

    /** Runs one request in the background and hands its answer to the listener (if any). */
    public static class HttpClientTask extends AsyncTask<BRHttpRequest, BRHttpProgress, BRHttpResponse> {

        private final Context mContext;
        private final HttpClientListener mListener;
        private BRHttpRequest mRequest;

        public HttpClientTask(Context context, HttpClientListener listener) {
            // The application context is kept so a long transfer does not hold an Activity. A null
            // context disables the online check, the custom keystore and the cache.
            mContext = context == null ? null : context.getApplicationContext();
            mListener = listener;
        }

        @Override
        protected BRHttpResponse doInBackground(BRHttpRequest... requests) {
            mRequest = requests[0];
            BRHttpResponse response = null;
            // getMaxAttempts is at least 1, so the loop runs at least once unless the task was
            // cancelled first. Failed attempts repeat at once with no delay. Example: with 3
            // attempts and answers 500, 500, 200, the third answer is returned; with 500 each
            // time, the last 500 is returned.
            for (int attempt = 0; attempt < mRequest.getMaxAttempts() && !isCancelled(); attempt++) {
                response = execute(mRequest);
                if (response.getStatus() == HttpResponseStatus.OK
                        || response.getStatus() == HttpResponseStatus.NETWORK_OFFLINE) {
                    // OK ends the loop because the request succeeded; NETWORK_OFFLINE ends it
                    // because retrying at once would only find the device offline again.
                    break;
                }
            }
            if (response != null) {
                // Runs on the background thread; store itself filters out answers that must not be
                // cached.
                store(mContext, mRequest, response);
            }
            return response;
        }

        private BRHttpResponse execute(BRHttpRequest request) {
            String key = request.getKey();
            // Offline is reported with HTTP status 0 and no body, without opening a connection.
            if (mContext != null && !isOnline(mContext)) {
                return new BRHttpResponse(key, 0, null, HttpResponseStatus.NETWORK_OFFLINE);
            }
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(buildUrl(request)).openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setRequestMethod(request.getMethod().name());
                // Bypasses the platform's own HTTP response cache; caching is done only through
                // sCache.
                conn.setUseCaches(false);
                applyKeystore(conn, request);
                if (request.getHeaders() != null) {
                    for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                        // Applied before the form Content-Type below, so setting form parameters
                        // replaces any Content-Type header the caller gave.
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
                if (request.getBasicAuthUsernamePassword() != null) {
                    conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(
                            request.getBasicAuthUsernamePassword().getBytes(StandardCharsets.UTF_8),
                            android.util.Base64.NO_WRAP));
                }
                byte[] body = null;
                // A string entity takes precedence over post parameters and gets no Content-Type
                // unless the caller's headers give one.
                if (request.getStringEntity() != null) {
                    body = request.getStringEntity().getBytes(StandardCharsets.UTF_8);
                } else if (request.getPostParameters() != null) {
                    body = encode(request.getPostParameters()).getBytes(StandardCharsets.UTF_8);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                // A body is built for GET requests too, but only other methods write it; GET sends
                // parameters only through the URL.
                if (body != null && request.getMethod() != BRHttpMethod.GET) {
                    conn.setDoOutput(true);
                    OutputStream os = conn.getOutputStream();
                    os.write(body);
                    os.close();
                }
                int status = conn.getResponseCode();
                // For statuses of 400 and above the error stream is read, so the server's error
                // text still reaches the listener as response data.
                InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
                // getContentLength returns -1 when the length is unknown, which becomes the
                // progress total.
                String data = in == null ? null : read(in, conn.getContentLength());
                return new BRHttpResponse(key, status, data,
                        status >= 200 && status < 300 ? HttpResponseStatus.OK : HttpResponseStatus.HTTP_ERROR);
            } catch (IOException e) {
                Log.w(TAG, "request failed: " + request.getUrl(), e);
                return new BRHttpResponse(key, 0, null, HttpResponseStatus.INTERNAL_ERROR);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        private String read(InputStream in, int length) throws IOException {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            StringWriter out = new StringWriter();
            char[] buf = new char[8192];
            long total = 0;
            int n;
            try {
                while ((n = reader.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    total += n;
                    // Reports the running total after each chunk of up to 8192 characters;
                    // publishProgress delivers it to onProgressUpdate on the main thread.
                    publishProgress(new BRHttpProgress(total, length));
                }
            } finally {
                reader.close();
            }
            return out.toString();
        }

        private void applyKeystore(HttpURLConnection conn, BRHttpRequest request) {
            // Used only for HTTPS connections with a keystore resource; the server certificate
            // must then chain to a certificate in that keystore.
            if (!(conn instanceof HttpsURLConnection) || mContext == null
                    || request.getCustomKeystoreRawResourceId() == 0) {
                return;
            }
            try {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                InputStream in = mContext.getResources().openRawResource(request.getCustomKeystoreRawResourceId());
                try {
                    // A password resource id of 0 means an empty password.
                    String password = request.getCustomKeystorePasswordResourceId() == 0 ? ""
                            : mContext.getString(request.getCustomKeystorePasswordResourceId());
                    keyStore.load(in, password.toCharArray());
                } finally {
                    in.close();
                }
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(null, tmf.getTrustManagers(), null);
                ((HttpsURLConnection) conn).setSSLSocketFactory(ssl.getSocketFactory());
            } catch (Exception e) {
                // Any failure keeps the connection's default socket factory, so the request still
                // goes out.
                Log.w(TAG, "custom keystore not usable, using the system trust store", e);
            }
        }

        @Override
        protected void onProgressUpdate(BRHttpProgress... values) {
            // mRequest is null until doInBackground has started.
            if (mListener != null && mRequest != null) {
                mListener.onHttpClientProgress(mRequest.getRequestId(), values[0]);
            }
        }

        @Override
        protected void onPostExecute(BRHttpResponse response) {
            if (mRequest != null) {
                synchronized (sRunning) {
                    // Removes the entry only if it still points to this task, so a newer task
                    // registered under the same key stays cancellable.
                    if (sRunning.get(mRequest.getKey()) == this) {
                        sRunning.remove(mRequest.getKey());
                    }
                }
            }
            // The response is null only when cancellation stopped every attempt; success means a
            // 2xx HTTP status.
            if (mListener != null && response != null) {
                mListener.onHttpClientResult(mRequest.getRequestId(), response.isHttpStatusOk(), response);
            }
        }
    }

    static String buildUrl(BRHttpRequest request) throws IOException {
        String url = request.getUrl();
        if (request.getQueryParameters() != null && !request.getQueryParameters().isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + encode(request.getQueryParameters());
        }
        // as the platform's client does, a service template's unfilled placeholder ({LIMIT}) goes out escaped
        return url.replace("{", "%7B").replace("}", "%7D");
    }

    /**
     * Entries are written in the map's own iteration order, while getKey sorts them, so equal maps
     * in different orders share one cache entry. A null value is sent as an empty value, e.g.
     * "k=".
     */
    private static String encode(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    @SuppressWarnings("deprecation")
    private static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as online; no active network, or one that is not
        // connected, counts as offline.
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
