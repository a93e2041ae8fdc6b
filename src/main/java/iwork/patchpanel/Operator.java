/*
 * Keeps one shared table of operators keyed by symbol or name, each with an arity and a priority,
 * and applies an operator to one or two expression nodes. Callers get an instance through
 * lookupOperator, which fills the table on first use. The two evaluate methods first call evaluate
 * on their argument nodes, then pick the computation by the op string. Comparisons and logic give
 * 1.0 for true and 0.0 for false. ':' packs two values into a Vector, and '?' then picks one of
 * them.
 */
package iwork.patchpanel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Vector;

/**
 * 
 * This class represents the topmost operator of an expression node
 */

public class Operator 
{
	private static final boolean DEBUG = false;
				
	/**
	 * Stays null until the first lookupOperator call, and is then filled once for all instances.
	 */
	private static HashMap operators = null;
	private String op;     //this is the operator expression string name
	private int type;      //1 for unary, 2 for binary
	/**
	 * The table uses values from 1 ('?') up to 20 (min, max and the named functions).
	 */
	private int priority;  //the priority is an integer, with 1 being the lowest
	
	private Operator(String o, int t, int p)
	{
		op = o;
		type = t;
		priority = p;
	}

	/**
	 * Gives null for any string that is not in the table. For example, "cos" gives the unary entry
	 * with priority 20.
	 */
	public static Operator lookupOperator(String s)
	{
		if(operators == null)  //if the operator table is empty, initialize it
			initializeOperators();
		return (Operator)operators.get(s);
	}


	public String getOperator()
	{
		return op;
	}
	
	/**
	 * Both evaluate methods choose their computation from op. Changing it changes what is
	 * computed, but the arity and priority stay as they were.
	 */
	public void setOperator(String o)
	{
		op = o;
	}


	public int getType()
	{
		return type;
	}

	public int getPriority()
	{
		return priority;
	}
	
	/**
	 * The operand must evaluate to a Double or the cast fails. '!' maps 0.0 to 1.0 and any other
	 * value to 0.0. An op with no match returns null.
	 */
	public Serializable evaluateExpression1(ExpressionNode n)
	{
		Serializable res = null; //assume invalid result

        //evaluate the arguments
		Serializable o1 = n.evaluate();
		
		//decouple the arguments
		double f1 = ((Double)o1).doubleValue();

		//now select the operation and do it
		if("cos".equals(op))
			res = new Double(Math.cos(f1));
		else if("sin".equals(op))
			res = new Double(Math.sin(f1));
		else if("tan".equals(op))
			res = new Double(Math.tan(f1));
		else if("acos".equals(op))
			res = new Double(Math.acos(f1));
		else if("asin".equals(op))
			res = new Double(Math.asin(f1));
		else if("atan".equals(op))
			res = new Double(Math.atan(f1));
		else if("sqrt".equals(op))
			res = new Double(Math.sqrt(f1));
		else if("log".equals(op))
			res = new Double(Math.log(f1));
		else if("exp".equals(op))
			res = new Double(Math.exp(f1));
		else if("floor".equals(op))
			res = new Double(Math.floor(f1));
		else if("ceil".equals(op))
			res = new Double(Math.ceil(f1));
		else if("abs".equals(op))
			res = new Double(Math.abs(f1));
		else if("!".equals(op))
			res = new Double((f1 != 0.0) ? 0.0 : 1.0);
		
		return res;

	}

	public Serializable evaluateExpression2(ExpressionNode n1, ExpressionNode n2)
	{
		Serializable res = null; //assume invalid result

		// Both operands are evaluated before dispatch, so for '?' the whole ':' pair has already
		// been computed.
		Serializable o1 = n1.evaluate();
		Serializable o2 = n2.evaluate();
		



		//when the operator is '?' treat in a special way cause the
		//second argument is actually a list of two options to handle
		//the semantic of conditional execution
		if("?".equals(op)){
			// o2 is taken to be the Vector built by ':'. Element 0 is chosen when the test is
			// nonzero, so 1.0 ? (2 : 3) gives 2.0 and 0.0 ? (2 : 3) gives 3.0.
			Vector v = (Vector)o2;
			double f1 = ((Double)o1).doubleValue();
			boolean testIsTrue = f1 == 0.0 ? false : true;
			if(testIsTrue)
				res = (Serializable)v.get(0);
			else
				res = (Serializable)v.get(1);
			return res;
		}
				
		//check if it is a string concatenation
		if("+".equals(op) && (o1 instanceof String || o2 instanceof String && o1 != null && o2 != null)){
			String s1 = o1.toString();
			String s2 = o2.toString();
			res = s1 + s2;
			return res;
		}

		//decouple the numeric arguments
		double f1 = ((Number)o1).doubleValue();
		// Any operand that reaches this point must be a Number, otherwise the cast throws.
		double f2 = ((Number)o2).doubleValue();

		//now select the operation and do it
		
		switch(op.charAt(0)) { 
		// Dispatch uses only the first character. '[' is <=, ']' is >=, '#' is !=, and "min" and
		// "max" share 'm'.
		case '+':
			res = new Double(f1 + f2);
			break;
		case '-':
			res = new Double(f1 - f2);
			break;	
		case '*':
			res = new Double(f1 * f2);
			break;	
		case '/':
			res = new Double(f1 / f2);
			break;
		case '&':
			res = new Double((f1 == 0.0) || (f2 == 0.0) ? 0.0 : 1.0);
			break;
		case '|':
			res = new Double((f1 == 0.0) && (f2 == 0.0) ? 0.0 : 1.0);
			break;	
		case '<':
			res = new Double(f1 < f2 ? 1.0 : 0.0);
			break;	
		case '>':
			res = new Double(f1 > f2 ? 1.0 : 0.0);
			break;	
		case '[':
			res = new Double(f1 <= f2 ? 1.0 : 0.0);
			break;	
		case ']':
			res = new Double(f1 >= f2 ? 1.0 : 0.0);
			break;	
		case '=':
			res = new Double(f1 == f2 ? 1.0 : 0.0);
			break;	
		case '#':
			res = new Double(f1 != f2 ? 1.0 : 0.0);
			break;	

		case 'E':
			// Scales f1 by a power of ten, so 2.5 E 3 gives 2500.0.
			res = new Double(f1 * Math.pow(10.0,f2));
			break;	
            
		case ':':
			// Builds the two-choice Vector that a later '?' reads by index.
			Vector v = new Vector();
			v.add(new Double(f1));
			v.add(new Double(f2));
			res = v; 
			break;
            
		case '%':
			res = new Double(f1 % f2);
			break;	

		case '^':
			res = new Double(Math.pow(f1, f2));
			break;	

		// Any other name starting with 'm' leaves res null.
		case 'm':
			if("min".equals(op))
				res = new Double(Math.min(f1, f2));
			else if("max".equals(op))
				res = new Double(Math.max(f1, f2));
	    	break;
	    	
		}  //end of switch
		    
		return res;
	}
       
	/**
	 * Load the operator table
	 */
	private static void initializeOperators()
	{
		// A higher priority binds tighter: multiplicative 10 sits above additive 5, comparisons
		// are 4, logic and '!' are 3, ':' is 2 and '?' is 1, while 'E' is 15 and the functions are
		// 20.
		operators = new HashMap(31);

		operators.put("+",      new Operator("+", 2, 5));
		operators.put("-",      new Operator("-", 2, 5));
		operators.put("*",      new Operator("*", 2, 10));
		operators.put("/",      new Operator("/", 2, 10));
		operators.put("!",      new Operator("!", 1, 3));
		operators.put("&",      new Operator("&", 2, 3));
		operators.put("|",      new Operator("|", 2, 3));
		operators.put("<",      new Operator("<", 2, 4));
		operators.put(">",      new Operator(">", 2, 4));
		operators.put("[",      new Operator("[", 2, 4));
		operators.put("]",      new Operator("]", 2, 4));
		operators.put("=",      new Operator("=", 2, 4));
		operators.put("#",      new Operator("#", 2, 4));
		operators.put("E",      new Operator("E", 2, 15));
		operators.put(":",      new Operator(":", 2, 2));
		operators.put("?",      new Operator("?", 2, 1));
		operators.put("min",    new Operator("min", 2, 20));
		operators.put("max",    new Operator("max", 2, 20));
		operators.put("%",      new Operator("%", 2, 10));
		operators.put("^",      new Operator("^", 2, 10));
		operators.put("cos",    new Operator("cos", 1, 20));
		operators.put("sin",    new Operator("sin", 1, 20));
		operators.put("tan",    new Operator("tan", 1, 20));
		operators.put("acos",   new Operator("acos", 1, 20));
		operators.put("asin",   new Operator("asin", 1, 20));
		operators.put("atan",   new Operator("atan", 1, 20));
		operators.put("sqrt",   new Operator("sqrt", 1, 20));
		operators.put("exp",    new Operator("exp", 1, 20));
	    operators.put("log",    new Operator("log", 1, 20));
		operators.put("floor",  new Operator("floor", 1, 20));
		operators.put("ceil",   new Operator("ceil", 1, 20));
		operators.put("abs",    new Operator("abs", 1, 20));
	}	
}
