package iwork.patchpanel;

/**
 * A variable of an expression could not be given a value.
 */
public class UnsolvableVariableException extends Exception
{
	private String variableName;

	public UnsolvableVariableException(String variableName, String reason)
	{
		super(variableName + ": " + reason);
		this.variableName = variableName;
	}

	public String getVariableName()
	{
		return variableName;
	}
}
