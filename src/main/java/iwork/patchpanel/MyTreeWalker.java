package iwork.patchpanel;

import iwork.patchpanel.analysis.DepthFirstAdapter;
import iwork.patchpanel.manager.script.EscapeUtil;
import iwork.patchpanel.node.AAbsUnaryExpression;
import iwork.patchpanel.node.AAcosUnaryExpression;
import iwork.patchpanel.node.AAsinUnaryExpression;
import iwork.patchpanel.node.AAtanUnaryExpression;
import iwork.patchpanel.node.ABooleanLiteralLiteral;
import iwork.patchpanel.node.ABooleanType;
import iwork.patchpanel.node.AByteType;
import iwork.patchpanel.node.ACeilUnaryExpression;
import iwork.patchpanel.node.ACompletmentUnaryExpression;
import iwork.patchpanel.node.AConditionalAndExpressionConditionalAndExpression;
import iwork.patchpanel.node.AConditionalOrExpressionConditionalOrExpression;
import iwork.patchpanel.node.ACosUnaryExpression;
import iwork.patchpanel.node.ADivMultiplicativeExpression;
import iwork.patchpanel.node.ADoubleType;
import iwork.patchpanel.node.AEqExpression;
import iwork.patchpanel.node.AExpUnaryExpression;
import iwork.patchpanel.node.AFloatType;
import iwork.patchpanel.node.AFloatingPointLiteralNumericalLiteral;
import iwork.patchpanel.node.AFloorUnaryExpression;
import iwork.patchpanel.node.AGtRelationalExpression;
import iwork.patchpanel.node.AGteqRelationalExpression;
import iwork.patchpanel.node.AIdentifierPrimary;
import iwork.patchpanel.node.AIntType;
import iwork.patchpanel.node.AIntegerLiteralNumericalLiteral;
import iwork.patchpanel.node.ALogUnaryExpression;
import iwork.patchpanel.node.ALongType;
import iwork.patchpanel.node.ALtRelationalExpression;
import iwork.patchpanel.node.ALteqRelationalExpression;
import iwork.patchpanel.node.AMaxComparativeExpression;
import iwork.patchpanel.node.AMinComparativeExpression;
import iwork.patchpanel.node.AMinusAdditiveExpression;
import iwork.patchpanel.node.AModMultiplicativeExpression;
import iwork.patchpanel.node.AMulMultiplicativeExpression;
import iwork.patchpanel.node.APlusAdditiveExpression;
import iwork.patchpanel.node.APowerMultiplicativeExpression;
import iwork.patchpanel.node.AShortType;
import iwork.patchpanel.node.ASinUnaryExpression;
import iwork.patchpanel.node.ASqrtUnaryExpression;
import iwork.patchpanel.node.AStringLiteralLiteral;
import iwork.patchpanel.node.AStringType;
import iwork.patchpanel.node.ATanUnaryExpression;
import iwork.patchpanel.node.ATermEqEqualityExpression;
import iwork.patchpanel.node.ATermNeqEqualityExpression;
import iwork.patchpanel.node.ATernaryExpressionTernaryExpression;

import java.util.Stack;

/**
 * Walks the AST evaluating the expression on an arguments stack
 */
public class MyTreeWalker extends DepthFirstAdapter implements TypeNameConstant
{
	private static final boolean DEBUG = false;
	

	/**
	 * Passed to every operation and used by getValue to resolve Variable entries; it may be null
	 * only if the result never needs resolving.
	 */
	protected VariableResolver vr = null;
	/**
	 * Stays empty until a type node is visited; getValue converts the final result to whatever
	 * name is held here.
	 */
	protected String type = "";
	/**
	 * Forwarded unchanged to the resolver and to every operation object, so it must be set before
	 * the walk starts.
	 */
	protected int mCallCount = 0;

	protected Stack argStack;
	
	public MyTreeWalker(VariableResolver vr) 
	{
		this.vr = vr;
		argStack = new Stack();
	}
	
	/**
	 * Get the type of the output extracted from the AST
	 * @return the type of the output extracted from the AST
	 */
	public String getType()
	{
		return type;
	}

	public void setCallCount(int iCallCount)
	{
		mCallCount = iCallCount;
	}


	/**
	 * Nothing to do for an equality expression
	 * @param node not used
	 */
	public void outAEqExpression(AEqExpression node) {
	}  

	/**
	 * Sets type to String<br>
	 * type must be used in getValue()
	 * @param node not used
	 */
	public void outAStringType(AStringType node) {  
		type = "String";
	}

	/**
	 * Sets type to Boolean<br>
	 * type must be used in getValue()
	 * @param node not used
	 */
	public void outABooleanType(ABooleanType node) {  
		type = "Boolean";
	}

	/**
	 * Sets type to Byte<br>
	 * type must be used in getValue()
	 * @param node not used
	 */
	public void outAByteType(AByteType node) {  
		type = "Byte";
	}

	/**
	 * Sets type to Integer<br>
	 * type must be used in getValue()
	 * @param node not used
	 */
	public void outAIntType(AIntType node) {  
		type = "Integer";
	}

	/**
	 * Sets type to Double<br>
	 * type must be used in getValue()
	 * @param node not used
	 */
	public void outADoubleType(ADoubleType node) {  
		type = "Double";
	}

	/**
	 * Sets type to Float<br>
	 * type must be used in getValue()
	 * @param node not used
	 */
	public void outAFloatType(AFloatType node) {  
		type = "Float";
	}

	/**
	 * Sets type to Long<br>
	 * type must be used in getValue()
	 * @param node not used
	 */
	public void outALongType(ALongType node) {  
		type = "Long";
	}


	/**
	 * Sets type to Short<br>
	 * type must be used in getValue()
	 * @param node not used
	 */
	public void outAShortType(AShortType node) {  
		type = "Short";
	}

	/**
	 * This code is called when a boolean constant is parsed in the AST. A Boolean object is created
	 * and pushed on the arguments stack.
	 * 
	 * @param node the boolean constant that is evaluated.
	 */
	public void outABooleanLiteralLiteral(ABooleanLiteralLiteral node) 
	{                    
		// The Boolean string constructor yields true only for "true" in any case; every other text
		// becomes false.
		argStack.push(new Boolean(node.toString().trim()));  //constant
	} 




	/**
	 * This code is called when a numerical literal constant is parsed in the AST. The type
	 * of it is automatically determined and if it is a valid numerical literal for that type 
	 * the object is created and pushed on the arguments stack.
	 * 
	 * @param node the numerical literal at hand
	 */

	public void outAIntegerLiteralNumericalLiteral(AIntegerLiteralNumericalLiteral node) 
	{            
		try {
			Object arg = null;
			// Lower-casing lets the suffix checks below accept "L", "B" and "S" as well.
			String trimmedArg = node.toString().toLowerCase().trim();
			Integer sign = new Integer(1);

			//if it is a negative, treat and strip sign
			if(trimmedArg.charAt(0) == '-') {
				sign = new Integer(-1);
				trimmedArg = trimmedArg.substring(1,trimmedArg.length()).trim(); //strip sign
			}

			
			boolean suffix_used = 
						trimmedArg.endsWith("b") ||
						trimmedArg.endsWith("l") ||
						trimmedArg.endsWith("s");
						
			// Only the last character is dropped, because a suffix is a single letter.
			String lastCharChopped = suffix_used ? trimmedArg.substring(0,trimmedArg.length()-1) : trimmedArg;

			//create specific literal object depending on suffix
			//(0-9)+[b,l,s]
			if(trimmedArg.endsWith("l")){
				arg = new Long(sign.longValue() * Long.parseLong(lastCharChopped));
			}
			else if(trimmedArg.endsWith("b")){
				// The product is computed as an int and narrowed back, so "-5b" gives (byte)(-1 *
				// 5) = -5.
				arg = new Byte((byte)(sign.byteValue() * Byte.parseByte(lastCharChopped)));
			}
			else if(trimmedArg.endsWith("s")){
				arg = new Short((short)(sign.shortValue() * Short.parseShort(lastCharChopped)));
			}
			else{
				try {
					arg = new Integer(sign.intValue() * Integer.parseInt(trimmedArg));
				}
				catch (NumberFormatException notInt){
					// On an unparsable plain integer, the parent operator later finds one argument
					// fewer on the stack.
					System.out.println("Unknown integer format " + node.toString());
					arg = null;
				}
			}

			//if valid, push on the stack
			if(arg  != null){
				argStack.push(arg);
			}
		} 

		catch (NumberFormatException numExp) { 
			numExp.printStackTrace();
		}
	} 





	/**
	 * This code is called when a floating point literal constant is parsed in the AST. The type
	 * of it is automatically determined and if it is a valid floating point literal for that type 
	 * the object is created and pushed on the arguments stack, else an error message is printed
	 * 
	 * @param node the numerical literal at hand
	 */
	public void outAFloatingPointLiteralNumericalLiteral(AFloatingPointLiteralNumericalLiteral node) 
	{            
		try {
			Object     arg = null;
			String     trimmedArg = node.toString().toLowerCase().trim();
			Float      sign = new Float(1);

			//if it is a negative, treat and strip sign
			if(trimmedArg.charAt(0) == '-') {
				sign = new Float(-1);
				trimmedArg = trimmedArg.substring(1,trimmedArg.length()).trim(); //strip sign
			}

			//create specific literal object
			//a 'd' suffix means double
			if(trimmedArg.endsWith("d")){
				// For example, "-2.5d" gives -1.0 * 2.5 = Double -2.5.
				arg = new Double(sign.doubleValue() * Double.parseDouble(trimmedArg));
			}
			else{
				//no suffix means assume float
				try{
					// Anything without a 'd', including an 'f' suffix or no suffix, becomes a
					// Float.
					arg = new Float(sign.floatValue() * Float.parseFloat(trimmedArg));
				}
				catch (NumberFormatException notFloat){
					arg = null;
					System.out.println("Unknown floating point literal");
				}
			}

			//if valid, push on the stack
			if(arg  != null)
			{	
				argStack.push(arg);
			}	
		} 
		catch (NumberFormatException nExp) { 
			nExp.printStackTrace();
		}
	}  

	/**
	 * This code is called when a String literal constant is parsed in the AST. A String object is created
	 * and pushed on the arguments stack.. 
	 * 
	 * @param node the String constant that is evaluated.
	 */
	public void outAStringLiteralLiteral(AStringLiteralLiteral node) 
	{                    
		String content = node.toString();
		// Quotes are removed before interpolation, so the interpolation only sees the literal's
		// body.
		argStack.push(EscapeUtil.interpolates(EscapeUtil.stripOffQuotes(content)));
	}  







	/*******************************************************************
	 * Description: This code is called when an identifier is found in
	 * the AST. 
	 ********************************************************************/
	public void outAIdentifierPrimary(AIdentifierPrimary node) 
	{                    
		// Identifiers are pushed unresolved. Operations receive vr to resolve them, and getValue
		// resolves a Variable left on top.
		argStack.push(new Variable(node.toString().trim()));
	} 





	/*******************************************************************
	 * Description: Rather than creating a specific function for
	 * every existing unary operation, this code collapses all the 
	 * unary operation functions into one. This function receives 
	 * the unary operation name and the corresponding code, pops the 
	 * argument off the objects stack, builds a UnaryOperation object 
	 * to evaluate the operation and then pushes the result of this 
	 * operation back into the objects stack.  
	 ********************************************************************/


	public void outACompletmentUnaryExpression(ACompletmentUnaryExpression node) 
	{
		// Each out method passes an opcode that UnaryOperation must map to the same function.
		// Complement is UnaryOperation.COMPLEMENT, and cos to abs run 1 to 12.
		unaryOperation(node.toString(),  UnaryOperation.COMPLEMENT);
	}

	public void outACosUnaryExpression(ACosUnaryExpression node) 
	{
		unaryOperation(node.toString(),  1);
	}

	public void outASinUnaryExpression(ASinUnaryExpression node) 
	{
		unaryOperation(node.toString(),  2);
	}

	public void outATanUnaryExpression(ATanUnaryExpression node) 
	{
		unaryOperation(node.toString(), 3);
	}

	public void outAAcosUnaryExpression(AAcosUnaryExpression node) 
	{
		unaryOperation(node.toString(),  4);
	}

	public void outAAsinUnaryExpression(AAsinUnaryExpression node) 
	{
		unaryOperation(node.toString(),  5);
	}


	public void outAAtanUnaryExpression(AAtanUnaryExpression node) 
	{
		unaryOperation(node.toString(),  6);
	}


	public void outASqrtUnaryExpression(ASqrtUnaryExpression node) 
	{
		unaryOperation(node.toString(),  7);
	}


	public void outAExpUnaryExpression(AExpUnaryExpression node) 
	{
		unaryOperation(node.toString(),  8);
	}


	public void outALogUnaryExpression(ALogUnaryExpression node) 
	{
		unaryOperation(node.toString(),  9);
	}


	public void outAFloorUnaryExpression(AFloorUnaryExpression node) 
	{
		unaryOperation(node.toString(), 10);
	}


	public void outACeilUnaryExpression(ACeilUnaryExpression node) 
	{
		unaryOperation(node.toString(),  11);
	}


	public void outAAbsUnaryExpression(AAbsUnaryExpression node) 
	{
		unaryOperation(node.toString(),  12);
	}


	/**
	 * Always leaves exactly one entry in place of the operand, substituting an Integer default on
	 * failure. This keeps the stack depth that parent nodes count on in checkArity.
	 */
	private void unaryOperation(String opName, int opCode)
	{
		try {
			checkArity(opName, 1);
			// The operand is popped only after checkArity succeeds. On an arity failure the stack
			// is not popped, but a default is still pushed.
			Object res = new UnaryOperation(opName, opCode, argStack.pop(), vr, mCallCount).getResult();
			if(res != null)
			{
				argStack.push(res);
			}
			else	// publish a default value
			{
				argStack.push(Converter.getDefaultValue("Integer"));
			} 
		} catch (IllegalArgumentException exp){
			System.out.println(exp.getMessage());
			argStack.push(Converter.getDefaultValue("Integer"));
		}	
	}


	/*******************************************************************
	 * Description: Rather than creating a specific function for
	 * every existing binary operation, this code collapses all the 
	 * binary operation functions into one. This function receives 
	 * the binary operation name and the corresponding code, pops the 
	 * argument off the objects stack, builds a BinaryOperation object 
	 * to evaluate the operation and then pushes the result of this 
	 * operation back into the objects stack.  
	 ********************************************************************/



	public void outAMinComparativeExpression(AMinComparativeExpression node) 
	{
		binaryOperation("min", BinaryOperationCode.MIN);
	}


	public void outAMaxComparativeExpression(AMaxComparativeExpression node) 
	{
		binaryOperation("max", BinaryOperationCode.MAX);
	}


	public void outAMulMultiplicativeExpression(AMulMultiplicativeExpression node) 
	{
		binaryOperation("multiply", BinaryOperationCode.MUL);
	}


	public void outADivMultiplicativeExpression(ADivMultiplicativeExpression node) 
	{
		binaryOperation("divide", BinaryOperationCode.DIV);
	}


	public void outAModMultiplicativeExpression(AModMultiplicativeExpression node) 
	{
		binaryOperation("mod", BinaryOperationCode.MOD);
	}


	public void outAPowerMultiplicativeExpression(APowerMultiplicativeExpression node) 
	{
		binaryOperation("power", BinaryOperationCode.POW);
	}


	public void outAPlusAdditiveExpression(APlusAdditiveExpression node) 
	{
		binaryOperation("plus", BinaryOperationCode.PLUS);
	}


	public void outAMinusAdditiveExpression(AMinusAdditiveExpression node) 
	{
		binaryOperation("subtraction", BinaryOperationCode.SUB);
	}



	/**
	 * Stack discipline is the same as unaryOperation: two entries in, one out, with an Integer
	 * default on a null result or an arity failure.
	 */
	private void binaryOperation(String opName, int opCode)
	{
		try {
			checkArity(opName, 2); 
			// The right operand was pushed last, so it comes off first. Swapping these pops would
			// reverse divide, mod, power and subtraction.
			Object arg2 = argStack.pop();
			Object arg1 = argStack.pop();
			Object res = new BinaryOperation(opName, opCode, arg1, arg2, vr, mCallCount).getResult();

			if(res != null)
			{
				argStack.push(res);
			}
			else	// publish a default value
			{
				argStack.push(Converter.getDefaultValue("Integer"));
			} 
		} catch (IllegalArgumentException exp){
			System.out.println(exp.getMessage());
			//publish a default value
			argStack.push(Converter.getDefaultValue("Integer"));
		}	
	}



	public void outATernaryExpressionTernaryExpression(ATernaryExpressionTernaryExpression node) 
	{	
		// The three operands come off in reverse order, so arg1 is the first child pushed and arg3
		// the last.
		try {
			checkArity(node.toString(), 3); 
			Object arg3 = argStack.pop();
			Object arg2 = argStack.pop();
			Object arg1 = argStack.pop();

			Object res = new TernaryOperation(arg1,arg2,arg3, vr, mCallCount).getResult();

			if(res != null)
			{
				argStack.push(res);
			}
			else	// publish a default value
			{
				argStack.push(Converter.getDefaultValue("Integer"));
			} 
		} catch (IllegalArgumentException exp){
			System.out.println(exp.getMessage());
			//publish a default value
			argStack.push(Converter.getDefaultValue("Integer"));
		}
	}




	/*******************************************************************
	 * Description: Rather than creating a specific function for
	 * every existing conditional operation, this code collapses all the 
	 * conditional operation functions into one. This function receives 
	 * the conditional operation name and the corresponding code, pops the 
	 * argument off the objects stack, builds a ConditionalOperation object 
	 * to evaluate the operation and then pushes the result of this 
	 * operation back into the objects stack.  
	 ********************************************************************/


	public void outALtRelationalExpression(ALtRelationalExpression node) 
	{
		conditionalOperation(node.toString(), 1);
	}


	public void outALteqRelationalExpression(ALteqRelationalExpression node) 
	{
		conditionalOperation(node.toString(), 2);
	}


	public void outAGtRelationalExpression(AGtRelationalExpression node) 
	{
		conditionalOperation(node.toString(), 3);
	}


	public void outAGteqRelationalExpression(AGteqRelationalExpression node) 
	{
		conditionalOperation(node.toString(), 4);
	}

	public void outATermEqEqualityExpression(ATermEqEqualityExpression node) 
	{
		conditionalOperation(node.toString(), 5);
	}


	public void outATermNeqEqualityExpression(ATermNeqEqualityExpression node) 
	{
		conditionalOperation(node.toString(), 6);
	}


	public void outAConditionalAndExpressionConditionalAndExpression(AConditionalAndExpressionConditionalAndExpression node) 
	{
		conditionalOperation(node.toString(), 8);
	}


	public void outAConditionalOrExpressionConditionalOrExpression(AConditionalOrExpressionConditionalOrExpression node) 
	{
		conditionalOperation(node.toString(), 7);
	}


	/**
	 * The fallback here is a Boolean default, unlike the Integer default used for arithmetic,
	 * because a comparison result is expected to be boolean.
	 */
	private void conditionalOperation(String opName, int opCode)
	{
		try {
			checkArity(opName, 2); 
			Object arg2 = argStack.pop();
			Object arg1 = argStack.pop();
			Object res = new ConditionalOperation(opName, opCode, arg1, arg2, vr, mCallCount).getResult();
			if(res != null)
			{
				argStack.push(res);
			}
			else	// publish a default value
			{
				argStack.push(Converter.getDefaultValue("Boolean"));
			} 
		} catch (IllegalArgumentException exp){
			System.out.println(exp.getMessage());
			//publish a default value
			argStack.push(Converter.getDefaultValue("Boolean"));
		}	
	}



	/******************************************************************
	 *  This function is called to check that the arguments stack 
	 * has the correct size. This stack size is determined as follows: 
	 * 
	 * - 	In case of leaves, each time a leaf is processed an entry is 
	 * 		added to the stack.
	 * 
	 * -	In case of non-leaf nodes, each time a node finishes 
	 * 		processing, the corresponding arguments are popped, the 
	 * 		expression is evaluated and the result pushed back into the 
	 * 		stack.
	 * 
	 * So that each function can check if it is syntactically correct to 
	 * process a node with the current stack size, the outMethods are 
	 * prefaced with a call to this function that receives as arguments 
	 * the string of the node and the number of members needed to 
	 * evaluate this structure or operation 
	 ********************************************************************/



	protected void checkArity(String opString, int argCountExpected) throws IllegalArgumentException
	{
		// Only a lower bound is checked: extra entries below the operands are allowed and left
		// untouched.
		if(argStack.size() < argCountExpected)
		{
			String msg = 
				opString + " needs " + argCountExpected + 
				"s argument, " + argStack.size() +
				" found instead";
			System.out.println(msg);

			// Callers catch this, print the message, and push a default, so the walk continues.
			throw new IllegalArgumentException(msg);
		}
	}


	/******************************************************************
	 * This method returns the value of an AST. At this point, the 
	 * arguments stack contains only one element which is actually 
	 * the result of the AST.
	 * 
	 * If the returned value is a string, we have to take care to 
	 * translate the escape characters into their true form.
	 * 
	 * @return the object resulting from evaluating the AST, or null
	 * if the arguments stack is empty
	 * @throws UnsolvableVariableException 
	 ******************************************************************/

	public Object getValue() throws UnsolvableVariableException
	{
		Object res = null;

		// An empty stack returns null without touching type or the resolver.
		if(argStack.size() != 0){  
			//the result should be the only one in the stack
			res  = argStack.peek();

			//if it is a variable, needs to be solved
			if(res instanceof Variable) {
				// Only a Variable left on top of the stack needs the resolver. A literal result
				// works with vr set to null.
				if(vr == null)
					throw new UnsolvableVariableException(((Variable)res).getName(),
					"No variable resolver set.");

				res = vr.resolve(((Variable)res).getName(), mCallCount);
			}

			//convert the result to the type indicated in type
			res = Converter.convertTo(res, type);               

			// Placeholders are expanded only after the type conversion, so only String results are
			// affected.
			if(res instanceof String){  //if it's a string, expand escape characters
				// replaceAll treats a backslash in the replacement text as an escape for the next
				// character, so any change to these replacement strings must account for that
				// second level of escaping.
				res = ((String)res).replaceAll("<linefeed>","\n");
				res = ((String)res).replaceAll("<tab>","\t");
				res = ((String)res).replaceAll("<return>","\r");
				res = ((String)res).replaceAll("<backspace>","\b");
				res = ((String)res).replaceAll("<singlequote>","\\'");
				res = ((String)res).replaceAll("<doublequote>","\"");	
				res = ((String)res).replaceAll("<backslash>","\\\\");
			}
		}

		return res;
	}

}
