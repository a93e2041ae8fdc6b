package swig.util;

/**
 * A command-line option, given as -flag value or -name value.
 */
public class ArgOption
{
	public String name;
	public String flag;
	public String description;
	public boolean required;
	public boolean hasValue;
	/** the value when the option is not given, or null */
	public String defaultValue;
	/** whether the value is read as an Integer */
	public boolean isInteger;

	public ArgOption(String name, String flag, String description,
		boolean required, boolean hasValue, String defaultValue, boolean isInteger)
	{
		this.name = name;
		this.flag = flag;
		this.description = description;
		this.required = required;
		this.hasValue = hasValue;
		this.defaultValue = defaultValue;
		this.isInteger = isInteger;
	}
}
