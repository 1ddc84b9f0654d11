package com.torlator.share.log;

/**
 * The share module's logger: the same calls as {@link com.torlator.tools.Log}, under the share
 * module's package.
 */
public class Log extends com.torlator.tools.Log {

    private Log() {
    }
}
