package iwork.patchpanel.manager.script;

/**
 * A case that applies when the switch's expression lies in a range; each end
 * is open or closed: [1, 5) includes 1 and excludes 5.
 */
public class ConditionRange implements ConditionExpr {
	private Number lowerBound;
	private boolean lowerIncluded;
	private Number upperBound;
	private boolean upperIncluded;

	public ConditionRange(Number lowerBound, boolean lowerIncluded, Number upperBound, boolean upperIncluded) {
		this.lowerBound = lowerBound;
		this.lowerIncluded = lowerIncluded;
		this.upperBound = upperBound;
		this.upperIncluded = upperIncluded;
	}

	public String toEquation(String lhs) {
		return "(" + lhs + ") " + (lowerIncluded ? ">=" : ">") + " " + lowerBound + " && (" + lhs + ") "
				+ (upperIncluded ? "<=" : "<") + " " + upperBound;
	}

	public String toString() {
		return (lowerIncluded ? "[" : "(") + lowerBound + ", " + upperBound + (upperIncluded ? "]" : ")");
	}
}
