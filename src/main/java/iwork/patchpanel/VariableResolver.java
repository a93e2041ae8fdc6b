package iwork.patchpanel;

/**
 * Supplies the values of the variables an expression names.
 */
public interface VariableResolver
{
	/**
	 * @param name the variable name as written, e.g. global.g.x
	 * @param callCount the nesting budget left for values that are
	 *            themselves "=(" expressions
	 * @return the value, or null when the variable is unknown
	 */
	public Object resolve(String name, int callCount);
}
