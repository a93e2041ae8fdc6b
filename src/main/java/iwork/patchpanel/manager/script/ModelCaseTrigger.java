package iwork.patchpanel.manager.script;

import iwork.eheap2.EventHeapException;
import iwork.eheap2.Tuple;

/**
 * The actions of one case of a switch (or one branch of an if chain): a
 * mapping of its own, from the switch's SwitchEvent whose test of this case
 * is 1.
 */
public class ModelCaseTrigger extends ModelEventTrigger {
	private String switchName;
	private String caseValue;

	/**
	 * @param caseName the SwitchEvent field that tests this case, e.g. Test0
	 * @param caseValue the case label as written in the script
	 */
	public ModelCaseTrigger(String switchName, String caseName, String caseValue, PatchScript2 iPatchScript) {
		super(caseName, iPatchScript);
		this.switchName = switchName;
		this.caseValue = caseValue;
	}

	public Tuple getInputEvent() {
		Tuple ev = new Tuple();
		try {
			ev.addField("EventType", "SwitchEvent");
			ev.addField("Group", mPatchScript.getGroupName());
			ev.addField("SwitchName", switchName);
			ev.addField(name, new Integer(1));
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
		}
		return ev;
	}

	public String toString() {
		return "case " + switchName + "." + name + " (" + caseValue + ") " + actions;
	}
}
