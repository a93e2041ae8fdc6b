package iwork.patchpanel.manager.script;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeapException;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Posts the SwitchEvent of a switch (or of one link of an if chain): Group,
 * SwitchName and one equation per case, named Test0, Test1, ..., that is 1
 * when the case applies. Each case's ModelCaseTrigger maps that event.
 */
public class ModelSwitchAction extends ModelAction {
	private String switchName;
	private String lhsOfTest;
	private String switchType;
	private LinkedHashMap testCases = new LinkedHashMap();

	public ModelSwitchAction(String switchName, String lhsOfTest, String switchType, PatchScript2 iPatchScript) {
		super(iPatchScript);
		this.switchName = switchName;
		this.lhsOfTest = lhsOfTest;
		this.switchType = switchType;
	}

	public String getSwitchName() {
		return switchName;
	}

	public void addTestCase(String caseName, ConditionExpr condition) {
		testCases.put(caseName, condition);
	}

	public Event getOutputEvent() {
		try {
			Event ev = new Event("SwitchEvent");
			ev.addField("Group", mPatchScript.getGroupName());
			ev.addField("SwitchName", switchName);
			for (Iterator it = testCases.keySet().iterator(); it.hasNext();) {
				String caseName = (String) it.next();
				String test = ((ConditionExpr) testCases.get(caseName)).toEquation(lhsOfTest);
				ev.addField(caseName, mPatchScript.getCompleteEquation("int", test));
			}
			return chained(ev);
		} catch (EventHeapException ex) {
			mPatchScript.reportError(ex.getMessage());
			return null;
		}
	}

	public String toString() {
		return "switch " + switchType + " (" + lhsOfTest + ") " + testCases;
	}
}
