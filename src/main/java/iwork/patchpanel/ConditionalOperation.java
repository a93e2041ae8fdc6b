package iwork.patchpanel;

/**
 * Compares or combines two operands to a Boolean, first resolving them
 * through vr. Codes, as MyTreeWalker passes them: 1 &lt;, 2 &lt;=, 3 &gt;,
 * 4 &gt;=, 5 ==, 6 !=, 7 ||, 8 &amp;&amp;. Two numbers compare by value, two
 * Booleans by truth, a Boolean and a number as 1 or 0 and the number;
 * otherwise both compare as text.
 */
public class ConditionalOperation implements TypeNameConstant
{
	protected String opName;
	protected int opCode;
	protected Object lhs;
	protected Object rhs;
	protected VariableResolver vr;
	protected int mCallCount;

	public ConditionalOperation(String opName, int opCode, Object lhs, Object rhs, VariableResolver vr, int iCallCount)
	{
		this.opName = opName;
		this.opCode = opCode;
		this.lhs = lhs;
		this.rhs = rhs;
		this.vr = vr;
		this.mCallCount = iCallCount;
	}

	/**
	 * @return the Boolean result, the Boolean default when an operand cannot
	 *         be resolved, or null for an unknown code
	 */
	public Object getResult()
	{
		try {
			lhs = Variable.solve(lhs, vr, mCallCount);
			rhs = Variable.solve(rhs, vr, mCallCount);
		} catch (IllegalArgumentException exp) {
			System.out.println(exp.getMessage() + ", " + opName);
			return Converter.getDefaultValue(BOOLEAN);
		}
		if (opCode == 7 || opCode == 8) {
			boolean l = ((Boolean)Converter.convertTo(lhs, BOOLEAN)).booleanValue();
			boolean r = ((Boolean)Converter.convertTo(rhs, BOOLEAN)).booleanValue();
			return Boolean.valueOf(opCode == 7 ? (l || r) : (l && r));
		}
		int cmp;
		if (lhs instanceof Boolean && rhs instanceof Number)
			lhs = Converter.convertTo(lhs, INTEGER);
		if (rhs instanceof Boolean && lhs instanceof Number)
			rhs = Converter.convertTo(rhs, INTEGER);
		if (lhs instanceof Number && rhs instanceof Number) {
			cmp = Double.compare(((Number)lhs).doubleValue(), ((Number)rhs).doubleValue());
		} else if (lhs instanceof Boolean && rhs instanceof Boolean) {
			cmp = ((Boolean)lhs).compareTo((Boolean)rhs);
		} else {
			cmp = lhs.toString().compareTo(rhs.toString());
		}
		switch (opCode) {
		case 1: return Boolean.valueOf(cmp < 0);
		case 2: return Boolean.valueOf(cmp <= 0);
		case 3: return Boolean.valueOf(cmp > 0);
		case 4: return Boolean.valueOf(cmp >= 0);
		case 5: return Boolean.valueOf(cmp == 0);
		case 6: return Boolean.valueOf(cmp != 0);
		default:
			System.out.println("Invalid op code " + opCode + " for " + opName);
			return null;
		}
	}
}
