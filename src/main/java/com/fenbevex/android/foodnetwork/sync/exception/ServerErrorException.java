package com.fenbevex.android.foodnetwork.sync.exception;

/**
 * A checked exception that keeps the server's HTTP status code next to the message.
 */
public class ServerErrorException extends Exception
{
		/**
         * The serialVersionUID
         */
        private static final long serialVersionUID = 4787240876804324877L;
		private int mHttpCode;
		
		/**
		 * Creates a new ServerErrorException
		 * 
		 * @param details The description of the problem that occurred.
		 * @param httpStatusCode The HTTP status code returned by the server.
		 */
		public ServerErrorException(String details, int httpStatusCode)
		{
		    super(details);
		    
		    mHttpCode = httpStatusCode;
		}
		
		/**
		 * Returns the code given to the constructor unchanged. No range check is done.
		 */
		public int getHttpStatus()
		{
			return mHttpCode;
		}
}
