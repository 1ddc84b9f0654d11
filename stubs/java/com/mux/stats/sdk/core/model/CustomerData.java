// Stand-in for Mux core (vendor repository, not served): the customer's data for a view.
package com.mux.stats.sdk.core.model;

public class CustomerData {
  private CustomerPlayerData customerPlayerData;
  private CustomerVideoData customerVideoData;
  private CustomerViewData customerViewData;

  public void setCustomerPlayerData(CustomerPlayerData data) {
    customerPlayerData = data;
  }

  public void setCustomerVideoData(CustomerVideoData data) {
    customerVideoData = data;
  }

  public void setCustomerViewData(CustomerViewData data) {
    customerViewData = data;
  }
}
