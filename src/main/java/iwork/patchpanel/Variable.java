package iwork.patchpanel;

import iwork.patchpanel.manager.script.EscapeUtil;

/**
 * A variable named in an expression, left on the walker's stack until an
 * operation resolves it.
 */
public class Variable
{
	private String name;

	public Variable(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public String toString()
	{
		return name;
	}

	/**
	 * The value of an operand: a Variable is resolved through vr, and a value
	 * that is itself an "=(" expression is evaluated with callCount - 1 (its
	 * text, without quotes, when that fails). Other operands are returned as
	 * they are.
	 *
	 * @throws IllegalArgumentException when a variable resolves to null
	 */
	static Object solve(Object arg, VariableResolver vr, int callCount)
	{
		if (!(arg instanceof Variable))
			return arg;
		String name = ((Variable)arg).getName();
		Object res = vr == null ? null : vr.resolve(name, callCount);
		if (res == null)
			throw new IllegalArgumentException("Resolving this variable " + name + " results in null");
		if (res instanceof String) {
			String resStr = (String)res;
			if (resStr.trim().startsWith("=(")) {
				try {
					MyEvaluator ev = new MyEvaluator(resStr);
					ev.registerVariableResolver(vr);
					return ev.evaluate(callCount - 1);
				} catch (MyEvaluator.EvaluatorException exp) {
					System.out.println("Evaluation of " + resStr + " failed: " + exp.getMessage());
				}
			}
			res = EscapeUtil.stripOffQuotes(resStr);
		}
		return res;
	}
}
