// Stand-in for Mux core (not served): the player's state carried by a playback event.
package com.mux.stats.sdk.core.model;

public class PlayerData {}
