package iwork.patchpanel;

/**
 * test ? whenTrue : whenFalse. The test is read as a Boolean; only the
 * chosen branch is resolved, and it keeps its own type.
 */
public class TernaryOperation implements TypeNameConstant
{
	protected Object test;
	protected Object whenTrue;
	protected Object whenFalse;
	protected VariableResolver vr;
	protected int mCallCount;

	public TernaryOperation(Object test, Object whenTrue, Object whenFalse, VariableResolver vr, int iCallCount)
	{
		this.test = test;
		this.whenTrue = whenTrue;
		this.whenFalse = whenFalse;
		this.vr = vr;
		this.mCallCount = iCallCount;
	}

	/**
	 * @return the chosen branch, or the Integer default when it or the test
	 *         cannot be resolved
	 */
	public Object getResult()
	{
		try {
			boolean t = ((Boolean)Converter.convertTo(Variable.solve(test, vr, mCallCount), BOOLEAN)).booleanValue();
			return Variable.solve(t ? whenTrue : whenFalse, vr, mCallCount);
		} catch (IllegalArgumentException exp) {
			System.out.println(exp.getMessage() + ", ternary");
			return Converter.getDefaultValue(INTEGER);
		}
	}
}
