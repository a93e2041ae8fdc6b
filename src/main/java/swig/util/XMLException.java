package swig.util;

/**
 * Text that should be XML could not be read.
 */
public class XMLException extends Exception
{
	public XMLException(String msg)
	{
		super(msg);
	}

	public XMLException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}
