/*
 * Reports data heap failures; the message-and-cause constructor appends the cause's text.
 */
package iwork.dataheap;

public class DataHeapException extends Exception
{
	public DataHeapException(String msg)
	{
		super(msg);
	}

	public DataHeapException(Throwable cause)
	{
		super(cause);
	}

	public DataHeapException(String msg, Throwable cause)
	{
		super(msg + " " + cause, cause);
	}
}
