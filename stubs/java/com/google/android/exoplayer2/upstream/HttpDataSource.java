// Stand-in for ExoPlayer 2.x (not served): the HTTP data source's failures, which the player
// reports as the cause of a PlaybackException.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource {
  class HttpDataSourceException extends IOException {
    public HttpDataSourceException(String message) {
      super(message);
    }

    public HttpDataSourceException(IOException cause) {
      super(cause);
    }
  }

  final class InvalidContentTypeException extends HttpDataSourceException {
    public final String contentType;

    public InvalidContentTypeException(String contentType) {
      super("Invalid content type: " + contentType);
      this.contentType = contentType;
    }
  }

  final class InvalidResponseCodeException extends HttpDataSourceException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
      super("Response code: " + responseCode);
      this.responseCode = responseCode;
    }
  }
}
