package com.fenbevex.android.foodnetwork.sync.exception;

/**
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
public class MisconfigurationException extends Exception
{
    /**
     * The serialVersionUID
     */
    private static final long serialVersionUID = 2776940773308060856L;

    /**
     * Creates and returns a new MisconfigurationException.
     * 
     * @param details The cause of the exception.
     */
    public MisconfigurationException(String details)
    {
        super(details);
    }
}
