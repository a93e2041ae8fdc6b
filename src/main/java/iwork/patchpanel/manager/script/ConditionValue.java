package iwork.patchpanel.manager.script;

/**
 * A case that applies when the switch's expression equals a value, given as
 * it is written in the script (5, -2.5, true, 'c', "text").
 */
public class ConditionValue implements ConditionExpr {
	private String value;

	public ConditionValue(String value) {
		this.value = value;
	}

	public String toEquation(String lhs) {
		return "(" + lhs + ") == " + value;
	}

	public String toString() {
		return "== " + value;
	}
}
