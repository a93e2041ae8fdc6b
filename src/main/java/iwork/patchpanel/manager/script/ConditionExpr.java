package iwork.patchpanel.manager.script;

/**
 * The condition of a switch case, tested against the switch's expression.
 */
public interface ConditionExpr {
	/**
	 * @param lhs the switch's expression
	 * @return an expression that is true when the case applies
	 */
	public String toEquation(String lhs);
}
