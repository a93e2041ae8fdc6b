package iwork.patchpanel;

import iwork.eheap2.Event;
import iwork.eheap2.Tuple;

/**
 * A patch panel mapping: when an event matching the input template arrives,
 * the output events are posted. A mapping belongs to a group.
 */
public class Mapping
{
	private Tuple input;
	private Event[] outputs;
	private String group;

	public Mapping(Tuple input, Event[] outputs)
	{
		this.input = input;
		this.outputs = outputs;
	}

	public Tuple getInput()
	{
		return input;
	}

	public Event[] getOutputs()
	{
		return outputs;
	}

	public String getGroup()
	{
		return group;
	}

	public void setGroup(String group)
	{
		this.group = group;
	}
}
