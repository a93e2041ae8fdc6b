/*
 * Evaluates one two-operand expression (min, max, multiply, divide, modulo, power, plus or
 * subtract) over loosely typed operands, any of which may be a Variable. The constructor picks an
 * inner Operation from the op code. getResult then resolves Variable operands through the
 * VariableResolver, asks that operation to choose a result type and coerce the operands, and
 * finally computes. The operand fields and expectedResType are state shared with the inner
 * classes, which overwrite them in place, so prepareArgs must run before the operation's
 * getResult. Failures are printed to standard output and turned into a default value from
 * Converter rather than thrown to the caller.
 */
package iwork.patchpanel;

import iwork.patchpanel.manager.script.EscapeUtil;

public class BinaryOperation implements TypeNameConstant, BinaryOperationCode
{
    private final static boolean DEBUG = false;
    /**
     * Appears only in printed diagnostics and exception messages, never in the calculation.
     */
    protected String opName;
    /**
     * Operands start as given to the constructor and are overwritten in place, first by the
     * resolved value of a Variable and then by conversions in prepareArgs, so after getResult they
     * no longer hold the original inputs.
     */
    protected Object lhs;
    protected Object rhs;
    protected VariableResolver vr;
    protected Operation op;
    /**
     * Passed to the resolver with each variable lookup; a nested evaluator receives one less than
     * this value.
     */
    protected int mCallCount;
    /**
     * Written by each operation's prepareArgs and read by its getResult; it holds a type name such
     * as "Integer", "Double" or "String" that is handed to Converter.convertTo.
     */
    protected String expectedResType;

    public BinaryOperation(String opName, int opCode, Object lhs, Object rhs, VariableResolver vr, int iCallCount) {
        this.opName = opName;
        this.mCallCount = iCallCount;
        this.lhs = lhs;
        this.rhs = rhs;
        this.vr = vr;
	
        // Each code gets its own Operation instance; MIN/MAX and MOD/POW share a class and keep
        // the code to tell the two apart when computing.
        switch( opCode){
        case MIN:
            op = new CompareOp(opCode);
            break;
        case MAX:
            op = new CompareOp(opCode);
            break;
        case MUL:
            op = new MulOp();
            break;
        case DIV:
            op = new DivOp();
            break;
        case MOD:
            op = new ModPowOp( opCode);
            break;
        case POW:
            op = new ModPowOp( opCode);
            break;
        case PLUS:
            op = new PlusOp();
            break;
        case SUB:
            op = new SubOp();
            break;
        default:
            break;
        }
    }

    /**
     * Both operands are resolved before the null check, so a literal null operand is only reported
     * after any Variable operand has already been replaced.
     */
    private void solveVariables() throws IllegalArgumentException{
        solveVariablesHelper(lhs, true);
        solveVariablesHelper(rhs, false);

        if ( (rhs == null) || (lhs == null)) {
            throw new IllegalArgumentException("Null argument of expresion: " + " " + 
                                               opName + "(" + lhs + "," + rhs + ")");
        }
    }

    /**
     * Replaces a Variable operand with its value from the resolver; any other argument, including
     * null, is left as it is. A resolved String that starts with "=(" after trimming is evaluated
     * as a nested expression, so a variable can hold a formula; other Strings go through
     * EscapeUtil.stripOffQuotes, and non-String values are stored unchanged.
     */
    private void solveVariablesHelper(Object arg, boolean solvingLhs){
        if ( arg instanceof Variable) {
            Variable lastVar = (Variable)arg;
            Object res = vr.resolve( lastVar.getName(), mCallCount);
            
            if ( res == null) {
                // A null resolution aborts the whole operation; getResult catches this and returns
                // the Integer default.
                throw new IllegalArgumentException("Resolving this variable " + lastVar.getName() + " results in null, " +
                                                   opName + "(" + lhs + "," + rhs + ")");
            }
            else 
                if (res instanceof String) {
                    String resStr = (String)res;
                    if ( resStr.trim().startsWith("=(")) {
                        try {
                            MyEvaluator ev = new MyEvaluator(resStr);
                            ev.registerVariableResolver( vr );
                            // The nested expression uses the same resolver but a call count one
                            // below this operation's.
                            res = ev.evaluate(mCallCount - 1);
                        } catch (MyEvaluator.EvaluatorException eexp) {
                            System.out.println(this.getClass().getName() + "Evaluation of " + resStr + "  falied.");
                            // When the nested expression fails, its text, passed through
                            // stripOffQuotes, becomes the operand, so the operation goes on with a
                            // string instead of failing.
                            res = EscapeUtil.stripOffQuotes(resStr);
                        }
                    } else {
                        res = EscapeUtil.stripOffQuotes(resStr);
                    }
                }
            // The flag picks the field to write because the helper receives the operand's value,
            // not a reference to the field.
            if (solvingLhs) {
                lhs = res;
            }
            else {
                rhs = res;
            }
        }
    }

    /**
     * Runs three steps in a fixed order: resolve variables, let the operation pick a type and
     * coerce operands, then compute. Because the fields are overwritten, a second call sees
     * already resolved and converted operands rather than the original Variables.
     */
    public Object getResult(){
        try {
            solveVariables();
        }
        catch (IllegalArgumentException exp) {
            System.out.println(exp.getMessage());
            // Any resolution failure yields the Integer default, whatever the operation's own
            // default type is.
            return Converter.getDefaultValue( "Integer");
        }

        if (  op.prepareArgs() == false) {
            System.out.println("Illegal arguments for " + opName + ": " + lhs + ", " + rhs);
            // The fallback type comes from the operation, for example "Float" for MUL and DIV.
            return Converter.getDefaultValue( op.getDefaultType());
        }
        return op.getResult();
    }

    /**
     * Addition or concatenation. A String on either side makes it concatenation, with the other
     * operand converted by Converter. Otherwise the widest numeric class present picks the result
     * type in the order Double, Float, Long, Integer, Short, Byte; two Booleans give "Boolean",
     * and anything else falls back to "Integer".
     */
    class PlusOp implements Operation {
        public String getDefaultType() {
            return "Integer";
        }

        public boolean prepareArgs(){
            //String
            if ( (lhs instanceof String) || (rhs instanceof String)) {
                if ( !(lhs instanceof String)) {
                    lhs = Converter.convertTo( lhs, "String");
                }
                if ( !(rhs instanceof String)) {
                    rhs = Converter.convertTo( rhs, "String");
                }
                expectedResType = "String";
            }
            //Boolean
            else if ( (lhs instanceof Boolean) && (rhs instanceof Boolean)) {
                expectedResType = "Boolean";
            }
            //floating point calculus
            else if ( (lhs instanceof Double) || (rhs instanceof Double)) {
                expectedResType = "Double";
            }
            else if ( (lhs instanceof Float) || (rhs instanceof Float)) {
                expectedResType = "Float";
            }
            else if ( (lhs instanceof Long) || (rhs instanceof Long)) {
                expectedResType = "Long";
            }
            //Integer calculus
            else if ( (lhs instanceof Integer) || (rhs instanceof Integer)) {
                expectedResType = "Integer";
            }
            else if ( (lhs instanceof Short) || (rhs instanceof Short)) {
                expectedResType = "Short";
            }
            else if ( (lhs instanceof Byte) || (rhs instanceof Byte)) {
                expectedResType = "Byte";
            }
            //error case, treat the lhs & rhs as of getDefaultType()
            else {
                expectedResType = getDefaultType();
            }
            // Any non-Number operand left after the type choice, such as a Boolean, is turned into
            // an Integer so that getResult can cast both operands to Number.
            if (!"String".equals(expectedResType)) {
                if ( !(lhs instanceof Number) ){
                    lhs = Converter.convertTo( lhs, "Integer");
                } 
                if ( !(rhs instanceof Number) ){
                    rhs = Converter.convertTo( rhs, "Integer");
                } 
            }
            
            return true;
        }

        public Object getResult() {
            if ( expectedResType.equalsIgnoreCase( "String")) {
                return lhs.toString() + rhs.toString();
            }
            Double res;
            Number lhsNum = (Number)lhs;
            Number rhsNum = (Number)rhs;
            // Arithmetic is always done in double and converted back; for example Integer 2 +
            // Integer 3 computes 5.0 and converts it to "Integer".
            res = new Double( lhsNum.doubleValue() + rhsNum.doubleValue());
            return Converter.convertTo( res, expectedResType);
        }
    }
    
    /**
     * MIN or MAX, chosen by opCode. Only two Strings are compared as text; a single String beside
     * a number is converted to Integer and compared numerically, so MAX("5", 3) picks the
     * "Integer" type and converts lhs.
     */
    class CompareOp  implements Operation {
        int opCode;
        public CompareOp (int _opCode){
            opCode = _opCode;
        }
        public String getDefaultType() {
            return "Integer";
        }
        public boolean prepareArgs(){
            if ( (lhs instanceof String) && (rhs instanceof String)  ) {
                expectedResType = "String";
                return true;
            }
            //Boolean
            if ( (lhs instanceof Boolean) && (rhs instanceof Boolean)) {
                expectedResType = "Boolean";
            }
            //floating point calculus
            else if ( (lhs instanceof Double) || (rhs instanceof Double)) {
                expectedResType = "Double";
            }
            else if ( (lhs instanceof Float) || (rhs instanceof Float)) {
                expectedResType = "Float";
            }
            else if ( (lhs instanceof Long) || (rhs instanceof Long)) {
                expectedResType = "Long";
            }
            //Integer calculus
            else if ( (lhs instanceof Integer) || (rhs instanceof Integer)) {
                expectedResType = "Integer";
            }
            else if ( (lhs instanceof Short) || (rhs instanceof Short)) {
                expectedResType = "Short";
            }
            else if ( (lhs instanceof Byte) || (rhs instanceof Byte)) {
                expectedResType = "Byte";
            }
            //error case, treat the lhs & rhs as of getDefaultType()
            else {
                expectedResType = getDefaultType();
            }
            if ( !(lhs instanceof Number) ){
                lhs = Converter.convertTo( lhs, "Integer");
            } 
            if ( !(rhs instanceof Number) ){
                rhs = Converter.convertTo( rhs, "Integer");
            } 
            return true;
        }

        /**
         * MIN/MAX of two Strings ignores case and returns the lowercased value. Both operands are
         * first converted to the result type, so that numbers of different classes compare.
         */
        public Object getResult() {
            Object res = handleCompareOps( opCode, (Comparable)Converter.convertTo( lhs, expectedResType),
                    (Comparable)Converter.convertTo( rhs, expectedResType));
            return Converter.convertTo( res, expectedResType);
        }
    }

    /**
     * A String paired with a Number means repetition; two Strings are not a repeat and fall
     * through to numeric conversion with the "Float" default.
     */
    class MulOp  implements Operation {
        public String getDefaultType() {
            return "Float";
        }

        public boolean prepareArgs(){
            //Repeating a string
            boolean isStringRepeat = ( (lhs instanceof String) && (rhs instanceof Number));
            isStringRepeat = isStringRepeat || ( (lhs instanceof Number) && (rhs instanceof String));
            if ( isStringRepeat) {
                expectedResType = "String";
                return true;
            }

            //Boolean
            if ( (lhs instanceof Boolean) && (rhs instanceof Boolean)) {
                expectedResType = "Boolean";
            }
            //floating point calculus
            else if ( (lhs instanceof Double) || (rhs instanceof Double)) {
                expectedResType = "Double";
            }
            else if ( (lhs instanceof Float) || (rhs instanceof Float)) {
                expectedResType = "Float";
            }
            else if ( (lhs instanceof Long) || (rhs instanceof Long)) {
                expectedResType = "Long";
            }
            //Integer calculus
            else if ( (lhs instanceof Integer) || (rhs instanceof Integer)) {
                expectedResType = "Integer";
            }
            else if ( (lhs instanceof Short) || (rhs instanceof Short)) {
                expectedResType = "Short";
            }
            else if ( (lhs instanceof Byte) || (rhs instanceof Byte)) {
                expectedResType = "Byte";
            }
            //error case, treat the lhs & rhs as of getDefaultType()
            else {
                expectedResType = getDefaultType();
            }
            if ( !(lhs instanceof Number) ){
                lhs = Converter.convertTo( lhs, "Integer");
            } 

            if ( !(rhs instanceof Number) ){
                rhs = Converter.convertTo( rhs, "Integer");
            } 
            
            return true;
        }

        public Object getResult() {
            if ( expectedResType.equalsIgnoreCase( "String")) {
                String wordToBeRepeated = "";
                int timesToRepeat = 0;
                if ( lhs instanceof String) {
                    wordToBeRepeated = (String)lhs;
                    // The count is the Number's intValue, so 2.9 repeats twice, and zero or a
                    // negative count gives the empty string; "ab" * 3 gives "ababab".
                    timesToRepeat =  ( (Number)rhs).intValue();
                } else {
                    wordToBeRepeated = (String)rhs;
                    timesToRepeat =  ( (Number)lhs).intValue();
                }
                String res = "";
                for (int i = 0; i < timesToRepeat; i++) {
                    res += wordToBeRepeated;
                }
                return res;
            }

            Double res;
            res = new Double( ((Number)lhs).doubleValue() * ((Number)rhs).doubleValue());
            return Converter.convertTo( res, expectedResType);
        }
    }

    /**
     * Division has no string form; the type ladder matches multiplication's, with "Float" as the
     * fallback.
     */
    class DivOp  implements Operation {
        public String getDefaultType() {
            return "Float";
        }

        public boolean prepareArgs(){
            //Boolean
            if ( (lhs instanceof Boolean) && (rhs instanceof Boolean)) {
                expectedResType = "Boolean";
            }
            //floating point calculus
            else if ( (lhs instanceof Double) || (rhs instanceof Double)) {
                expectedResType = "Double";
            }
            else if ( (lhs instanceof Float) || (rhs instanceof Float)) {
                expectedResType = "Float";
            }
            else if ( (lhs instanceof Long) || (rhs instanceof Long)) {
                expectedResType = "Long";
            }
            //Integer calculus
            else if ( (lhs instanceof Integer) || (rhs instanceof Integer)) {
                expectedResType = "Integer";
            }
            else if ( (lhs instanceof Short) || (rhs instanceof Short)) {
                expectedResType = "Short";
            }
            else if ( (lhs instanceof Byte) || (rhs instanceof Byte)) {
                expectedResType = "Byte";
            }
            //error case
            else {
                expectedResType = getDefaultType();
            }

            if ( !(lhs instanceof Number) ){
                lhs = Converter.convertTo( lhs, "Integer");
            } 
            if ( !(rhs instanceof Number) ){
                rhs = Converter.convertTo( rhs, "Integer");
            } 
            return true;
        }
        public Object getResult() {
            Double res;
            // The quotient is taken in double, so Integer 7 / 2 yields 3.5 before conversion to
            // "Integer", and a zero divisor gives Infinity or NaN instead of an
            // ArithmeticException.
            res = new Double( ((Number)lhs).doubleValue() / ((Number)rhs).doubleValue() );
            return Converter.convertTo( res, expectedResType);
        }
    }

    /**
     * Two Strings mean removal of text; every other mix goes numeric, with a "Double" fallback.
     */
    class SubOp  implements Operation {
        public String getDefaultType() {
            return "Double";
        }

        public boolean prepareArgs(){
            if ( (lhs instanceof String) && (rhs instanceof String) ) {
                expectedResType = "String";
                return true;
            }
            //Boolean
            if ( (lhs instanceof Boolean) && (rhs instanceof Boolean)) {
                expectedResType = "Boolean";
            }
            //floating point calculus
            else if ( (lhs instanceof Double) || (rhs instanceof Double)) {
                expectedResType = "Double";
            }
            else if ( (lhs instanceof Float) || (rhs instanceof Float)) {
                expectedResType = "Float";
            }
            else if ( (lhs instanceof Long) || (rhs instanceof Long)) {
                expectedResType = "Long";
            }
            //Integer calculus
            else if ( (lhs instanceof Integer) || (rhs instanceof Integer)) {
                expectedResType = "Integer";
            }
            else if ( (lhs instanceof Short) || (rhs instanceof Short)) {
                expectedResType = "Short";
            }
            else if ( (lhs instanceof Byte) || (rhs instanceof Byte)) {
                expectedResType = "Byte";
            }
            //error case, treat the lhs & rhs as of getDefaultType()
            else {
                expectedResType = getDefaultType();
            }
            if ( !(lhs instanceof Number) ){
                lhs = Converter.convertTo( lhs, "Integer");
            } 
            if ( !(rhs instanceof Number) ){
                rhs = Converter.convertTo( rhs, "Integer");
            } 
            return true;
        }

        public Object getResult() {
            if ( expectedResType.equalsIgnoreCase( "String")) {
                String lhsStr = (String)lhs;
                String rhsStr = (String)rhs;
                // Every occurrence of rhs, taken as plain text, is removed; for example,
                // "banana" - "a" gives "bnn".
                return lhsStr.replace( rhsStr, "");
            }
            Double res;
            res = new Double ( ((Number)lhs).doubleValue() - ((Number)rhs).doubleValue());
            return Converter.convertTo( res, expectedResType);
        }
    }

    /**
     * Shared by MOD and POW. Unlike the other operations it has no Boolean case, so two Booleans
     * fall to "Double" and are converted to Integer before computing.
     */
    class ModPowOp  implements Operation {
        int opCode;
        
        public ModPowOp( int _opCode)  {
            opCode = _opCode;
        }

        public String getDefaultType() {
            return "Double";
        }

        public boolean prepareArgs(){
            //floating point calculus
            if ( (lhs instanceof Double) || (rhs instanceof Double)) {
                expectedResType = "Double";
            }
            else if ( (lhs instanceof Float) || (rhs instanceof Float)) {
                expectedResType = "Float";
            }
            else if ( (lhs instanceof Long) || (rhs instanceof Long)) {
                expectedResType = "Long";
            }
            //Integer calculus
            else if ( (lhs instanceof Integer) || (rhs instanceof Integer)) {
                expectedResType = "Integer";
            }
            else if ( (lhs instanceof Short) || (rhs instanceof Short)) {
                expectedResType = "Short";
            }
            else if ( (lhs instanceof Byte) || (rhs instanceof Byte)) {
                expectedResType = "Byte";
            }
            //error case
            else {
                expectedResType = getDefaultType();
            }

            if ( !(lhs instanceof Number) ){
                lhs = Converter.convertTo( lhs, "Integer");
            } 
            if ( !(rhs instanceof Number) ){
                rhs = Converter.convertTo( rhs, "Integer");
            } 
            return true;
        }
        public Object getResult() {
            Double res;
            if ( opCode == POW ) {
                // Math.pow(2, 10) gives 1024.0 before conversion to the result type.
                res = new Double( Math.pow( ((Number)lhs).doubleValue(), ((Number)rhs).doubleValue() ));
            }
            else {
                // Java's % keeps the sign of the dividend, so 7 % 3 gives 1.0 and -7 % 3 gives
                // -1.0; a zero divisor yields NaN.
                res = new Double( ((Number)lhs).doubleValue() % ((Number)rhs).doubleValue());
            }
            return Converter.convertTo( res, expectedResType);
        }
    }

    /**
     * The parameters shadow the lhs and rhs fields, so lowercasing here leaves the stored operands
     * untouched. On a tie both MAX and MIN return rhs; MAX("Abc", "abc") compares equal after
     * lowercasing and returns "abc". An unknown code prints a message and returns lhs.
     */
    private Object handleCompareOps( int opCode, Comparable lhs, Comparable rhs) {
        if (lhs instanceof String) {
            lhs = ((String)lhs).toLowerCase();
        }
        if (rhs instanceof String) {
            rhs = ((String)rhs).toLowerCase();
        }
        if (opCode == MAX) {
            int comparisonRes = lhs.compareTo(rhs);
            if (  comparisonRes>0 )
                return lhs;
            else
                return rhs;
        }
        else
            if (opCode == MIN) {
                int comparisonRes = lhs.compareTo(rhs);
                if ( comparisonRes<0)
                    return lhs;
                else
                    return rhs;
            }
        System.out.println("Invlid op Code in handleComapreOps");
        return lhs;
    }
    /**
     * Contract for the inner operations: prepareArgs sets expectedResType and may replace the
     * outer lhs and rhs, and getResult relies on both, so it must run only after prepareArgs.
     * getDefaultType names the type used when prepareArgs returns false.
     */
    interface Operation {
        public String getDefaultType();
        public boolean prepareArgs();
        public Object getResult();
    }

}
