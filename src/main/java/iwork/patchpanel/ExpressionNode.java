package iwork.patchpanel;

import java.io.Serializable;

/**
 * A node of an operator tree: a value, or an Operator over one or two
 * operand nodes.
 */
public class ExpressionNode
{
	private Serializable value;
	private Operator op;
	private ExpressionNode left;
	private ExpressionNode right;

	public ExpressionNode(Serializable value)
	{
		this.value = value;
	}

	public ExpressionNode(Operator op, ExpressionNode operand)
	{
		this.op = op;
		this.left = operand;
	}

	public ExpressionNode(Operator op, ExpressionNode left, ExpressionNode right)
	{
		this.op = op;
		this.left = left;
		this.right = right;
	}

	/**
	 * @return the value of a leaf, or the operator applied to the operands
	 */
	public Serializable evaluate()
	{
		if (op == null)
			return value;
		if (right == null)
			return op.evaluateExpression1(left);
		return op.evaluateExpression2(left, right);
	}
}
