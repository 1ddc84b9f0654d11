/*
 * Checked exception that the loader-data constructors throw when the configuration or a named
 * service entry cannot be found.
 */
package com.fenbevex.android.foodnetwork.loader;

public class UnloadableException extends Exception
{
    private static final long serialVersionUID = 7670000248274967195L;

    public UnloadableException(String msg)
    {
        super(msg);
    }

    public UnloadableException(String msg, Throwable throwable)
    {
        super(msg, throwable);
    }
}
