/*
 * Checked exception that carries only a message, passed unchanged to Exception.
 */
package iwork.patchpanel.manager.script.lexer;

public class LexerException extends Exception 
{
	public LexerException(String message)
	{
		super(message);
	}
}
