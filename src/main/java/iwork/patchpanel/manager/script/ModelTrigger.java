package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * A trigger of a state ("on NAME { ... }"), holding its actions. No action
 * may follow a goto.
 */
public abstract class ModelTrigger implements ActionContainer {
	protected String name;
	protected PatchScript2 mPatchScript;
	protected ArrayList actions = new ArrayList();
	protected boolean hasGotoAction = false;

	public ModelTrigger(String name, PatchScript2 iPatchScript) {
		this.name = name;
		mPatchScript = iPatchScript;
	}

	public String getName() {
		return name;
	}

	public void addAction(ModelAction ma) {
		if (hasGotoAction) {
			mPatchScript.reportError("Trigger '" + name + "' cannot have any actions after a goto action.");
		} else {
			if (ma instanceof ModelGotoAction) {
				hasGotoAction = true;
			}
			actions.add(ma);
		}
	}

	/** @return the events this trigger adds to its state's mapping */
	public abstract Collection getOutputEvents();

	/** @return the output events of the actions, in order */
	protected Event[] getActionOutEvents() {
		Event[] res = new Event[actions.size()];
		for (int i = 0; i < res.length; i++) {
			res[i] = ((ModelAction) actions.get(i)).getOutputEvent();
		}
		return res;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("on " + name + " {");
		for (Iterator it = actions.iterator(); it.hasNext();) {
			sb.append(' ').append(it.next()).append(';');
		}
		return sb.append(" }").toString();
	}
}
