// Stand-in for play-services-cast-framework (not served): cast settings (the receiver app id).
package com.google.android.gms.cast.framework;

public class CastOptions {
  private final String receiverApplicationId;

  private CastOptions(String receiverApplicationId) {
    this.receiverApplicationId = receiverApplicationId;
  }

  public String getReceiverApplicationId() {
    return receiverApplicationId;
  }

  /**
   * Only the receiver app id can be set here; the library's builder takes more cast settings.
   */
  public static class Builder {
    private String receiverApplicationId;

    public Builder setReceiverApplicationId(String id) {
      receiverApplicationId = id;
      return this;
    }

    public CastOptions build() {
      return new CastOptions(receiverApplicationId);
    }
  }
}
