package com.fenbevex.android.foodnetwork;

public final class BuildConfig {
    public static final Boolean DEBUG = true;
    /** The kill switch (LandingViewModel.isKillSwitchTriggered) is for beta builds; this is not one. */
    public static final boolean KILL_SWITCH_ENABLED = false;
    /** The Qualtrics intercept SDK is off: its brand, zone and intercept ids are unset placeholders. */
    public static final boolean QUALTRICS_ENABLED = BooleanConstants.QUALTRICS_ENABLED;
}
