package iwork.patchpanel;

/**
 * The names of the value types an expression can produce, as the walker and
 * the operations pass them to Converter.
 */
public interface TypeNameConstant
{
	public static final String STRING = "String";
	public static final String BOOLEAN = "Boolean";
	public static final String BYTE = "Byte";
	public static final String SHORT = "Short";
	public static final String INTEGER = "Integer";
	public static final String LONG = "Long";
	public static final String FLOAT = "Float";
	public static final String DOUBLE = "Double";
}
