// Stand-in for the Gigya SDK (not served): finishes a registration that needs more fields.
package com.gigya.android.sdk.interruption;

import java.util.Map;

public interface IPendingRegistrationResolver {
  void setAccount(Map<String, Object> params);
}
