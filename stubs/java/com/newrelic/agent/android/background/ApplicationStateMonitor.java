// Stand-in for the New Relic Android agent (not served): the foreground/background monitor that
// the rewriter calls from activities; it records nothing.
package com.newrelic.agent.android.background;

public class ApplicationStateMonitor {
  private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

  public static ApplicationStateMonitor getInstance() {
    return INSTANCE;
  }

  public void activityStarted() {}

  public void activityStopped() {}
}
