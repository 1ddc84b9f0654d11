// Stand-in for Mux core (not served): the customer's view fields (none are set by the app).
package com.mux.stats.sdk.core.model;

public class CustomerViewData {}
