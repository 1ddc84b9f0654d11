// Stand-in for the Gigya SDK (not served): the HTTP methods of an API request.
package com.gigya.android.sdk.network.adapter;

public class RestAdapter {
  public enum HttpMethod {
    GET(0), POST(1);

    private final int value;

    HttpMethod(int value) {
      this.value = value;
    }

    public int intValue() {
      return value;
    }
  }
}
