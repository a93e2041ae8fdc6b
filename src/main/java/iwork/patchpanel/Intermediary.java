package iwork.patchpanel;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeap;
import iwork.eheap2.EventHeapException;

import java.io.Serializable;

/**
 * Builds the events that configure a patch panel:
 * <ul>
 * <li>PatchPanelMapping: Group, Input (the input template), NumOutputs and
 * Output0 ... OutputN-1 (the output events);</li>
 * <li>SetGlobalVariable: Group, VarName, VarType, Value (the value's text, a
 * constant or an "=(" equation);</li>
 * <li>SetTimer: Group, TimerName, Delay (milliseconds); CancelTimer: Group,
 * TimerName.</li>
 * </ul>
 */
public class Intermediary
{
	public static final String MAPPING_EVENT = "PatchPanelMapping";
	public static final String SET_GLOBAL_VARIABLE_EVENT = "SetGlobalVariable";
	public static final String SET_TIMER_EVENT = "SetTimer";
	public static final String CANCEL_TIMER_EVENT = "CancelTimer";

	private Intermediary()
	{
	}

	/**
	 * @return the mapping's event, or null (the failure printed) when it
	 *         cannot be built
	 */
	public static Event mappingToEvent(Mapping m)
	{
		try {
			Event ev = new Event(MAPPING_EVENT);
			ev.addField("Group", m.getGroup());
			ev.addField("Input", m.getInput());
			Event[] outputs = m.getOutputs();
			ev.addField("NumOutputs", new Integer(outputs.length));
			for (int i = 0; i < outputs.length; i++)
				ev.addField("Output" + i, outputs[i]);
			return ev;
		} catch (EventHeapException ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Posts the value of a global variable.
	 */
	public static void setGlobalVariableRPC(EventHeap eh, GlobalVar var)
		throws EventHeapException
	{
		eh.putEvent(createSetGlobalVariableEvent(var.group, var.type, var.name, var.value));
	}

	public static Event createSetGlobalVariableEvent(String group, String type, String name, Serializable value)
		throws EventHeapException
	{
		Event ev = new Event(SET_GLOBAL_VARIABLE_EVENT);
		ev.addField("Group", group);
		ev.addField("VarName", name);
		ev.addField("VarType", type);
		ev.addField("Value", value.toString());
		return ev;
	}

	public static Event createSetTimerEvent(String group, String timerName, int delay) throws EventHeapException
	{
		Event ev = new Event(SET_TIMER_EVENT);
		ev.addField("Group", group);
		ev.addField("TimerName", timerName);
		ev.addField("Delay", new Integer(delay));
		return ev;
	}

	public static Event createCancelTimerEvent(String group, String timerName) throws EventHeapException
	{
		Event ev = new Event(CANCEL_TIMER_EVENT);
		ev.addField("Group", group);
		ev.addField("TimerName", timerName);
		return ev;
	}
}
