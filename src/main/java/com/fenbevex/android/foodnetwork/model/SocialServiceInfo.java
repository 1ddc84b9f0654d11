package com.fenbevex.android.foodnetwork.model;

/** The key and secret of one social network from the legacy config (bitly, twitter, facebook). */
public class SocialServiceInfo {

    private final String mKey;
    private final String mSecret;

    public SocialServiceInfo(String key, String secret) {
        mKey = key;
        mSecret = secret;
    }

    public String getKey() {
        return mKey;
    }

    public String getSecret() {
        return mSecret;
    }
}
