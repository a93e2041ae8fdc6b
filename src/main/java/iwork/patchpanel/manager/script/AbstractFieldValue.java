package iwork.patchpanel.manager.script;

/**
 * A field value that stands for a kind rather than a value.
 */
public interface AbstractFieldValue {
	/**
	 * @return 1 for a formal value, 2 for a virtual one
	 */
	public int getIntValue();
}
