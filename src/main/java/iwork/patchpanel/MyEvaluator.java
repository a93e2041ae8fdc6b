package iwork.patchpanel;

import iwork.patchpanel.analysis.DepthFirstAdapter;
import iwork.patchpanel.lexer.Lexer;
import iwork.patchpanel.node.AIdentifierPrimary;
import iwork.patchpanel.node.Start;
import iwork.patchpanel.parser.Parser;

import java.io.PushbackReader;
import java.io.StringReader;

/**
 * Evaluates an expression such as "=(int)(global.g.x * 2 + 1)": the text is
 * parsed when the evaluator is made and walked by MyTreeWalker on each
 * evaluation.
 */
public class MyEvaluator
{
	private String expression;
	private Start tree;
	private VariableResolver vr = null;

	public MyEvaluator(String expression) throws EvaluatorException
	{
		this.expression = expression.trim();
		try {
			Parser parser = new Parser(new Lexer(new PushbackReader(new StringReader(this.expression), 1024)));
			tree = parser.parse();
		} catch (Exception exp) {
			throw new EvaluatorException("Cannot parse " + this.expression + ": " + exp.getMessage());
		}
	}

	public void registerVariableResolver(VariableResolver vr)
	{
		this.vr = vr;
	}

	/**
	 * @param callCount how deep values that are themselves "=(" expressions
	 *            may nest; at 0 or below nothing is evaluated
	 * @return the value, converted to the expression's type
	 */
	public Object evaluate(int callCount) throws EvaluatorException
	{
		if (callCount <= 0)
			throw new EvaluatorException("Expressions nested too deeply at " + expression);
		try {
			return walk(vr, callCount);
		} catch (UnsolvableVariableException exp) {
			throw new EvaluatorException(exp.getMessage());
		}
	}

	/**
	 * Evaluates an expression that names no variable.
	 *
	 * @throws UnsolvableVariableException when it names one
	 */
	public Object evaluateVarFreeExpression() throws EvaluatorException, UnsolvableVariableException
	{
		final String[] found = new String[1];
		tree.apply(new DepthFirstAdapter() {
			public void outAIdentifierPrimary(AIdentifierPrimary node) {
				found[0] = node.toString().trim();
			}
		});
		if (found[0] != null)
			throw new UnsolvableVariableException(found[0], "The expression is not free of variables.");
		return walk(null, 1);
	}

	private Object walk(VariableResolver resolver, int callCount) throws UnsolvableVariableException
	{
		MyTreeWalker walker = new MyTreeWalker(resolver);
		walker.setCallCount(callCount);
		tree.apply(walker);
		return walker.getValue();
	}

	public String toString()
	{
		return expression;
	}

	/**
	 * The expression cannot be parsed or evaluated.
	 */
	public static class EvaluatorException extends Exception
	{
		public EvaluatorException(String msg)
		{
			super(msg);
		}
	}
}
