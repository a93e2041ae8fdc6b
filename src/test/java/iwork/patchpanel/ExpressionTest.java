/*
 * Unit tests for the expression evaluator, built two ways: operator trees made by hand, or typed
 * expression strings whose leading "=(type)" names the result type, run through MyEvaluator. The
 * strings get a resolver backed by a fixed map of global variables. The tests pin down precedence
 * and grouping, type promotion, string and math operations, the ternary, the defaults given when a
 * variable is unknown, the need for a resolver, and escape handling in string results. Most tests
 * go through eval, which builds a fresh evaluator for each call, so no evaluator state carries
 * from one assertion to the next.
 */
package iwork.patchpanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.junit.Test;

public class ExpressionTest {

    /**
     * Variable values keyed by full name. A value may be a plain object, a quoted string literal,
     * or another expression starting with "="; the tests expect that expression to be evaluated in
     * turn. "global.g.loop" refers to itself, which exercises the nesting limit.
     */
    static final HashMap VARS = new HashMap();
    static {
        VARS.put("global.g.x", Integer.valueOf(5));
        VARS.put("global.g.s", "\"abc\"");
        VARS.put("global.g.twice", "=(int)global.g.x * 2");
        VARS.put("global.g.loop", "=(int)global.g.loop + 1");
    }
    /**
     * Ignores callCount and answers every name from VARS, so any name not in the map resolves to
     * null.
     */
    static final VariableResolver RESOLVER = new VariableResolver() {
        public Object resolve(String name, int callCount) {
            return VARS.get(name);
        }
    };

    /**
     * Attaches the shared resolver and evaluates with 5; failuresGiveDefaultValues shows that this
     * argument bounds how deep expression-valued variables may nest.
     */
    static Object eval(String expression) throws Exception {
        MyEvaluator ev = new MyEvaluator(expression);
        ev.registerVariableResolver(RESOLVER);
        return ev.evaluate(5);
    }

    @Test
    public void evaluatesATypedExpressionWithVariables() throws Exception {
        assertEquals(Integer.valueOf(11), eval("=(int)(global.g.x * 2 + 1)"));
        // global.g.twice is itself an expression giving 5 * 2 = 10, so adding 1 yields 11, the
        // same as the direct form above.
        assertEquals(Integer.valueOf(11), eval("=(int)global.g.twice + 1"));
        assertEquals("abc!", eval("=(string)global.g.s + \"!\""));
    }

    @Test
    public void evaluatesAnOperatorTree() {
        // Builds (3 + 4) * 2 straight from nodes, skipping the parser, so only operator evaluation
        // is tested here.
        ExpressionNode sum = new ExpressionNode(Operator.lookupOperator("+"),
                new ExpressionNode(Double.valueOf(3)), new ExpressionNode(Double.valueOf(4)));
        ExpressionNode product = new ExpressionNode(Operator.lookupOperator("*"), sum,
                new ExpressionNode(Double.valueOf(2)));
        assertEquals(Double.valueOf(14), product.evaluate());
        // "?" takes the condition on the left and a ":" node holding both branches on the right;
        // !1 is false, so the second branch, 20, is chosen.
        ExpressionNode choice = new ExpressionNode(Operator.lookupOperator("?"),
                new ExpressionNode(Operator.lookupOperator("!"), new ExpressionNode(Double.valueOf(1))),
                new ExpressionNode(Operator.lookupOperator(":"), new ExpressionNode(Double.valueOf(10)),
                        new ExpressionNode(Double.valueOf(20))));
        assertEquals(Double.valueOf(20), choice.evaluate());
        // Adding a string and a double is expected to concatenate, with the double printed as
        // "1.0".
        assertEquals("a1.0", new ExpressionNode(Operator.lookupOperator("+"), new ExpressionNode("a"),
                new ExpressionNode(Double.valueOf(1))).evaluate());
        assertNull(Operator.lookupOperator("nosuch"));
    }

    @Test
    public void precedenceAndLeftAssociativity() throws Exception {
        // Multiplication binds tighter than addition (2 + 12 = 14), and equal-precedence operators
        // group from the left: (10 - 3) - 2 = 5 and (100 / 10) / 5 = 2, where grouping from the
        // right would give 9 and 50.
        assertEquals(Integer.valueOf(14), eval("=(int)2 + 3 * 4"));
        assertEquals(Integer.valueOf(20), eval("=(int)(2 + 3) * 4"));
        assertEquals(Integer.valueOf(5), eval("=(int)10 - 3 - 2"));
        assertEquals(Integer.valueOf(2), eval("=(int)100 / 10 / 5"));
        // Unary minus applies to literals: -3 - (-2) = -1.
        assertEquals(Integer.valueOf(-1), eval("=(int)-3 - -2"));
        // Comparison binds looser than arithmetic and && looser than comparison, giving (2 == 2)
        // && (3 > 2).
        assertEquals(Boolean.TRUE, eval("=(boolean)1 + 1 == 2 && 3 > 2 * 1"));
    }

    @Test
    public void typePromotion() throws Exception {
        // With two integer operands the division is integral, 7 / 2 = 3, and only then widened to
        // 3.0; one double operand, with or without the "d" suffix, gives 3.5.
        assertEquals(Double.valueOf(3.0), eval("=(double)7 / 2"));
        assertEquals(Double.valueOf(3.5), eval("=(double)7 / 2.0d"));
        assertEquals(Double.valueOf(3.5), eval("=(double)7 / 2.0"));
        // Calling BinaryOperation directly shows the promotion rule: Integer with Double gives
        // Double, with Float gives Float, with Long gives Long.
        assertEquals(Double.valueOf(3.5), new BinaryOperation("divide", BinaryOperationCode.DIV,
                Integer.valueOf(7), Double.valueOf(2), null, 1).getResult());
        assertEquals(Float.valueOf(3.5f), new BinaryOperation("divide", BinaryOperationCode.DIV,
                Integer.valueOf(7), Float.valueOf(2), null, 1).getResult());
        assertEquals(Long.valueOf(5), new BinaryOperation("plus", BinaryOperationCode.PLUS,
                Integer.valueOf(2), Long.valueOf(3), null, 1).getResult());
        // Suffixed literals combine into a Short of 5 when the result type is short.
        assertEquals(Short.valueOf((short) 5), eval("=(short)2s + 3b"));
        // With an Integer operand the result stays an Integer, so 10 gives 3 rather than a
        // fraction.
        assertEquals(Integer.valueOf(3), new UnaryOperation("sqrt", 7, Integer.valueOf(10), null, 1).getResult());
    }

    @Test
    public void operationFamilies() throws Exception {
        // String operators: + appends the number, * repeats the string three times, and - removes
        // every "a" from "banana".
        assertEquals("ab3", eval("=(string)\"ab\" + 3"));
        assertEquals("ababab", eval("=(string)\"ab\" * 3"));
        assertEquals("bnn", eval("=(string)\"banana\" - \"a\""));
        // The expected "abd" is lowercase, although the operand that spells those letters is
        // written "ABD".
        assertEquals("abd", eval("=(string)max(\"abc\", \"ABD\")"));
        assertEquals(Integer.valueOf(3), eval("=(int)min(7, 3)"));
        // Mixing an int and a double in max promotes the result to 2.5.
        assertEquals(Double.valueOf(2.5), eval("=(double)max(2, 2.5)"));
        // ^ is a power, 2^10 = 1024, and % keeps the sign of the left operand, -7 % 3 = -1.
        assertEquals(Integer.valueOf(1024), eval("=(int)2 ^ 10"));
        assertEquals(Integer.valueOf(-1), eval("=(int)-7 % 3"));
        assertEquals(Double.valueOf(4), eval("=(double)sqrt(16)"));
        assertEquals(Integer.valueOf(4), eval("=(int)abs(-4)"));
        assertEquals(Double.valueOf(1), eval("=(double)cos(0.0)"));
        assertEquals(Integer.valueOf(2), eval("=(int)floor(2.7)"));
        assertEquals(Boolean.TRUE, eval("=(boolean)\"abc\" < \"abd\""));
        // With x = 5: !(5 > 6) is true and 5 != 4 is true, so the whole expression is true.
        assertEquals(Boolean.TRUE, eval("=(boolean)!(global.g.x > 6) && (global.g.x != 4 || false)"));
        // !(5 > 3) is false, so && gives false, which the int result type turns into 0.
        assertEquals(Integer.valueOf(0), eval("=(int)!(global.g.x > 3) && (1)"));
    }

    @Test
    public void ternaryPicksABranch() throws Exception {
        // x = 5 is greater than 3, so the first branch is chosen; below, 1 > 2 is false, so 20 is
        // chosen.
        assertEquals("big", eval("=(string)global.g.x > 3 ? \"big\" : \"small\""));
        assertEquals(Integer.valueOf(20), eval("=(int)1 > 2 ? 10 : 20"));
    }

    @Test
    public void failuresGiveDefaultValues() throws Exception {
        // An unknown name resolves to null, and each result type is expected to fall back to its
        // default: 0, false and 0.0.
        assertEquals(Integer.valueOf(0), eval("=(int)global.g.unknown + 1"));
        assertEquals(Boolean.FALSE, eval("=(boolean)global.g.unknown > 1"));
        assertEquals(Double.valueOf(0), eval("=(double)sqrt(global.g.unknown)"));
        // a value that names itself nests one level less each time: evaluate(5) stops after
        // four levels, the innermost giving the default 0
        assertEquals(Integer.valueOf(4), eval("=(int)global.g.loop + 1"));
    }

    @Test
    public void variablesNeedAResolver() throws Exception {
        try {
            // Without a resolver, a variable makes evaluateVarFreeExpression throw, naming the
            // variable; an expression with no variables still evaluates.
            new MyEvaluator("=(int)global.g.x + 1").evaluateVarFreeExpression();
            fail();
        } catch (UnsolvableVariableException e) {
            assertEquals("global.g.x", e.getVariableName());
        }
        assertEquals(Integer.valueOf(7), new MyEvaluator("=(int)3 + 4").evaluateVarFreeExpression());
        try {
            // evaluate with no resolver registered throws an EvaluatorException rather than
            // returning a default.
            new MyEvaluator("=(int)global.g.x").evaluate(3);
            fail();
        } catch (MyEvaluator.EvaluatorException e) {
            // no resolver set
        }
        try {
            // The constructor itself throws on bad syntax, so parsing happens before any
            // evaluation is asked for.
            new MyEvaluator("=(int)3 +");
            fail();
        } catch (MyEvaluator.EvaluatorException e) {
            // syntax error
        }
    }

    @Test
    public void escapesInStringResults() throws Exception {
        // Backslash escapes become \n, \t, a quote and a single backslash; the names <q>, <br>,
        // <openbrace> and <closebrace> become a quote, a newline and the two braces.
        assertEquals("a\nb\tc", eval("=(string)\"a\\nb\\tc\""));
        assertEquals("say \"hi\"", eval("=(string)\"say \\\"hi\\\"\""));
        assertEquals("q\"x\ny{}", eval("=(string)\"q<q>x<br>y<openbrace><closebrace>\""));
        assertEquals("c:\\dir", eval("=(string)\"c:\\\\dir\""));
    }
}
