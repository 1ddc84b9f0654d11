package com.torlator.tools;

/**
 * Base64 of the helper library, with the flags of {@link android.util.Base64}
 * (e.g. 11 = NO_PADDING | NO_WRAP | URL_SAFE, for file-name-safe keys).
 */
public final class Base64 {

    private Base64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return android.util.Base64.decode(str, flags);
    }
}
