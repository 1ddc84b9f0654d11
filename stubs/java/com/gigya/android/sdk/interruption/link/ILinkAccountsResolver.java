// Stand-in for the Gigya SDK (not served): links a new login to an existing account.
package com.gigya.android.sdk.interruption.link;

import java.util.List;

public interface ILinkAccountsResolver {
  ConflictingAccounts getConflictingAccounts();

  void linkToSite(String loginId, String password);

  void linkToSocial(String loginProvider);

  class ConflictingAccounts {
    private final String loginID;
    private final List<String> loginProviders;

    public ConflictingAccounts(String loginID, List<String> loginProviders) {
      this.loginID = loginID;
      this.loginProviders = loginProviders;
    }

    public String getLoginID() {
      return loginID;
    }

    public List<String> getLoginProviders() {
      return loginProviders;
    }
  }
}
