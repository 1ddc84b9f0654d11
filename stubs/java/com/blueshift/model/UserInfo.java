// Stand-in for the Blueshift SDK's user record (vendor package com.blueshift, not served): one
// in-memory record; save keeps it, nothing is sent.
package com.blueshift.model;

import android.content.Context;

public class UserInfo {

  private static UserInfo instance;

  private String email;
  private String retailerCustomerId;

  public static synchronized UserInfo getInstance(Context context) {
    if (instance == null) {
      instance = new UserInfo();
    }
    return instance;
  }

  public String getEmail() { return email; }
  public void setEmail(String email) { this.email = email; }
  public String getRetailerCustomerId() { return retailerCustomerId; }
  public void setRetailerCustomerId(String retailerCustomerId) { this.retailerCustomerId = retailerCustomerId; }

  public void save(Context context) {}
}
