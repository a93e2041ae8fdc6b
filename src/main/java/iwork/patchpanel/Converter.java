package iwork.patchpanel;

/**
 * Converts values between the expression types. Type names are either the
 * value classes' names (Integer, String, ...) or the script types (int,
 * string, ...); an empty or unknown name leaves the value as it is.
 */
public class Converter implements TypeNameConstant
{
	private Converter()
	{
	}

	/**
	 * @return the value as the named type; a null value, or text that is
	 *         not a number where a number is wanted, gives the type's default
	 */
	public static Object convertTo(Object value, String typeName)
	{
		String type = canonical(typeName);
		if (type == null)
			return value;
		if (value == null)
			return getDefaultValue(type);
		if (type.equals(STRING))
			return value.toString();
		if (type.equals(BOOLEAN)) {
			if (value instanceof Boolean)
				return value;
			if (value instanceof Number)
				return Boolean.valueOf(((Number)value).doubleValue() != 0);
			String s = value.toString().trim();
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false"))
				return Boolean.valueOf(s);
			Double d = toDouble(s);
			return Boolean.valueOf(d != null && d.doubleValue() != 0);
		}
		Double d;
		if (value instanceof Number)
			d = new Double(((Number)value).doubleValue());
		else if (value instanceof Boolean)
			d = new Double(((Boolean)value).booleanValue() ? 1 : 0);
		else
			d = toDouble(value.toString());
		if (d == null)
			return getDefaultValue(type);
		if (type.equals(DOUBLE))
			return d;
		if (type.equals(FLOAT))
			return new Float(d.floatValue());
		if (type.equals(LONG))
			return new Long(d.longValue());
		if (type.equals(INTEGER))
			return new Integer(d.intValue());
		if (type.equals(SHORT))
			return new Short(d.shortValue());
		return new Byte(d.byteValue());
	}

	/**
	 * @return the value a failed evaluation of the named type gives, or null
	 *         for an unknown type
	 */
	public static Object getDefaultValue(String typeName)
	{
		String type = canonical(typeName);
		if (type == null)
			return null;
		if (type.equals(STRING))
			return "";
		if (type.equals(BOOLEAN))
			return Boolean.FALSE;
		return convertTo(new Double(0), type);
	}

	private static Double toDouble(String s)
	{
		try {
			return Double.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** @return the value class name for a type name, or null */
	private static String canonical(String typeName)
	{
		String[] names = { STRING, BOOLEAN, BYTE, SHORT, INTEGER, LONG, FLOAT, DOUBLE };
		String[] scriptNames = { "string", "boolean", "byte", "short", "int", "long", "float", "double" };
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(typeName) || scriptNames[i].equals(typeName))
				return names[i];
		}
		return null;
	}
}
