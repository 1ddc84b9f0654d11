// Stand-in for ExoPlayer's OkHttp extension (not served): a data source factory on the app's
// OkHttp client. The stand-in player loads nothing through it.
package com.google.android.exoplayer2.ext.okhttp;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

public class OkHttpDataSourceFactory {
  private final OkHttpClient client;

  public OkHttpDataSourceFactory(OkHttpClient client, String userAgent, CacheControl cacheControl) {
    this.client = client;
  }
}
