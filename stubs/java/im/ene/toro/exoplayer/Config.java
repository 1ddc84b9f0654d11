// Stand-in for Toro's ExoPlayer extension (not served): the player setup a helper uses.
package im.ene.toro.exoplayer;

import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;

public final class Config {
  final MediaSourceBuilder mediaSourceBuilder;

  private Config(MediaSourceBuilder mediaSourceBuilder) {
    this.mediaSourceBuilder = mediaSourceBuilder;
  }

  public static final class Builder {
    private MediaSourceBuilder mediaSourceBuilder = MediaSourceBuilder.b;

    public Builder setMediaSourceBuilder(MediaSourceBuilder mediaSourceBuilder) {
      this.mediaSourceBuilder = mediaSourceBuilder;
      return this;
    }

    /**
     * Ignores the factory, unlike Toro's Config, which keeps it to load media.
     */
    public Builder setDataSourceFactory(OkHttpDataSourceFactory dataSourceFactory) {
      return this;
    }

    public Config build() {
      return new Config(mediaSourceBuilder);
    }
  }
}
