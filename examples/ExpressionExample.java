/*
 * Runs each expression string through its own MyEvaluator, looking up global.g names in a map, and
 * prints each value with its runtime class. It then calls evaluateVarFreeExpression on an
 * expression that uses a variable while no resolver is registered, and prints any exception.
 * Finally it builds three operator trees by hand from ExpressionNode and Operator.lookupOperator
 * and evaluates them.
 */
import iwork.patchpanel.ExpressionNode;
import iwork.patchpanel.MyEvaluator;
import iwork.patchpanel.Operator;
import iwork.patchpanel.VariableResolver;

import java.util.HashMap;

/**
 * Evaluates patch-panel expressions with MyEvaluator, and an operator tree
 * with Operator over ExpressionNode.
 */
public class ExpressionExample {
    public static void main(String[] args) throws Exception {
        // Values are of three kinds: a number (x), a quoted string literal (name), and an
        // expression string starting with "=" that refers to x (twice).
        final HashMap vars = new HashMap();
        vars.put("global.g.x", Integer.valueOf(5));
        vars.put("global.g.name", "\"world\"");
        vars.put("global.g.twice", "=(int)global.g.x * 2");
        VariableResolver resolver = new VariableResolver() {
            // callCount is not used; a name missing from the map, such as global.g.unknown,
            // resolves to null.
            public Object resolve(String name, int callCount) {
                return vars.get(name);
            }
        };

        String[] expressions = {
            "=(int)(3 + 4 * 2)",
            "=(int)10 - 3 - 2",
            "=(double)7 / 2",
            "=(double)7.0 / 2",
            "=(string)\"Hello, \" + global.g.name",
            "=(string)\"ab\" * 3",
            "=(string)\"banana\" - \"a\"",
            "=(int)min(3, 7) + max(3, 7)",
            "=(double)sqrt(16) + abs(-2)",
            "=(boolean)global.g.x > 3 && (1 == 2 || 2 <= 2)",
            "=(string)global.g.x > 3 ? \"big\" : \"small\"",
            "=(int)global.g.x * 2 + 1",
            "=(int)global.g.twice + 1",
            "=(string)\"line1\\nline2\"",
            "=(int)global.g.unknown + 1",
        };
        for (int i = 0; i < expressions.length; i++) {
            // Each MyEvaluator takes its expression text in the constructor, so a new one and a
            // fresh resolver registration are needed per string.
            MyEvaluator ev = new MyEvaluator(expressions[i]);
            ev.registerVariableResolver(resolver);
            Object value = ev.evaluate(5);
            System.out.println(expressions[i] + "  =>  " + value + "  (" + value.getClass().getName() + ")");
        }
        try {
            new MyEvaluator("=(int)global.g.x + 1").evaluateVarFreeExpression();
        } catch (Exception e) {
            System.out.println("without a resolver: " + e);
        }

        // (3 + 4) * 2 and (1 < 2) ? 10 : 20 as operator trees
        ExpressionNode sum = new ExpressionNode(Operator.lookupOperator("+"),
                new ExpressionNode(Double.valueOf(3)), new ExpressionNode(Double.valueOf(4)));
        // The tree shape fixes the grouping: sum is the left operand of the product, so 3 + 4 is
        // computed before the multiplication by 2.
        ExpressionNode product = new ExpressionNode(Operator.lookupOperator("*"), sum, new ExpressionNode(Double.valueOf(2)));
        System.out.println("operator tree (3 + 4) * 2  =>  " + product.evaluate());
        // The conditional is a "?" node whose second child is a ":" node holding both branches, 10
        // and 20.
        ExpressionNode choice = new ExpressionNode(Operator.lookupOperator("?"),
                new ExpressionNode(Operator.lookupOperator("<"), new ExpressionNode(Double.valueOf(1)), new ExpressionNode(Double.valueOf(2))),
                new ExpressionNode(Operator.lookupOperator(":"), new ExpressionNode(Double.valueOf(10)), new ExpressionNode(Double.valueOf(20))));
        System.out.println("operator tree (1 < 2) ? 10 : 20  =>  " + choice.evaluate());
        System.out.println("operator tree sqrt(81)  =>  "
                + new ExpressionNode(Operator.lookupOperator("sqrt"), new ExpressionNode(Double.valueOf(81))).evaluate());
    }
}
