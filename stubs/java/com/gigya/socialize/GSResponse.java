// Stand-in for the legacy Gigya socialize SDK (not served): the answer to a request; 0 means success.
package com.gigya.socialize;

public class GSResponse {
  private final int errorCode;
  private final String errorMessage;

  public GSResponse(int errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
