package iwork.patchpanel.manager.script;

/**
 * A field value that stands for a kind rather than a value.
 */
public interface AbstractFieldValue {
	/**
	 * @return Tuple.FORMAL for a formal value, Tuple.VIRTUAL for a virtual one
	 */
	public int getIntValue();
}
