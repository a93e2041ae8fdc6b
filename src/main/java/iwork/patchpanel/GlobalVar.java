package iwork.patchpanel;

/**
 * A global variable of a patch panel group: its group, name, type and the
 * text of its value (a constant or an "=(" equation).
 */
public class GlobalVar
{
	public String group;
	public String name;
	public String type;
	public String value;

	public GlobalVar(String group, String name, String type, String value)
	{
		this.group = group;
		this.name = name;
		this.type = type;
		this.value = value;
	}

	public String toString()
	{
		return "global." + group + "." + name + " (" + type + ") = " + value;
	}
}
