package iwork.patchpanel;

/**
 * Applies one unary function to an operand, first resolving it through vr.
 * Codes, as MyTreeWalker passes them: 1 cos, 2 sin, 3 tan, 4 acos, 5 asin,
 * 6 atan, 7 sqrt, 8 exp, 9 log, 10 floor, 11 ceil, 12 abs, 13 complement.
 * A number keeps its type, as in BinaryOperation (sqrt of Integer 16 is
 * Integer 4); a non-number is read as a Double. Complement gives a Boolean.
 */
public class UnaryOperation implements TypeNameConstant
{
	public static final int COMPLEMENT = 13;

	protected String opName;
	protected int opCode;
	protected Object arg;
	protected VariableResolver vr;
	protected int mCallCount;

	public UnaryOperation(String opName, int opCode, Object arg, VariableResolver vr, int iCallCount)
	{
		this.opName = opName;
		this.opCode = opCode;
		this.arg = arg;
		this.vr = vr;
		this.mCallCount = iCallCount;
	}

	/**
	 * @return the result, or the Integer default when the operand cannot be
	 *         resolved; null for an unknown code
	 */
	public Object getResult()
	{
		try {
			arg = Variable.solve(arg, vr, mCallCount);
		} catch (IllegalArgumentException exp) {
			System.out.println(exp.getMessage() + ", " + opName);
			return Converter.getDefaultValue(INTEGER);
		}
		if (opCode == COMPLEMENT)
			return Boolean.valueOf(!((Boolean)Converter.convertTo(arg, BOOLEAN)).booleanValue());

		String resType = (arg instanceof Number) ? arg.getClass().getName().substring("java.lang.".length()) : DOUBLE;
		double x = ((Number)Converter.convertTo(arg, DOUBLE)).doubleValue();
		double res;
		switch (opCode) {
		case 1: res = Math.cos(x); break;
		case 2: res = Math.sin(x); break;
		case 3: res = Math.tan(x); break;
		case 4: res = Math.acos(x); break;
		case 5: res = Math.asin(x); break;
		case 6: res = Math.atan(x); break;
		case 7: res = Math.sqrt(x); break;
		case 8: res = Math.exp(x); break;
		case 9: res = Math.log(x); break;
		case 10: res = Math.floor(x); break;
		case 11: res = Math.ceil(x); break;
		case 12: res = Math.abs(x); break;
		default:
			System.out.println("Invalid op code " + opCode + " for " + opName);
			return null;
		}
		return Converter.convertTo(new Double(res), resType);
	}
}
