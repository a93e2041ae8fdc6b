/*
 * Tests PatchScript2, a compiler that reads a script from a Reader, posts the same kinds of events
 * as PatchScript, and collects its messages in getResult. Its syntax differs: a quoted group name,
 * event field values written as quoted expressions, named timers, "case n:" labels and range
 * cases. The tests check the posted variables and mappings, the message each error produces and
 * the halt after it, quoted variable names, nested switches, forward gotos, and range equations,
 * which are evaluated with MyEvaluator.
 */
package iwork.patchpanel.manager.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeap;
import iwork.eheap2.TestServer;
import iwork.eheap2.Tuple;
import iwork.patchpanel.MyEvaluator;
import iwork.patchpanel.VariableResolver;
import iwork.patchpanel.manager.PatchScriptTest;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class PatchScript2Test {

    /**
     * Event field values are strings holding expressions, so a string literal needs escaped quotes
     * inside them. screen is marked VIRTUAL, bell is a timer, and x is the only variable.
     */
    static final String HEAD = "group \"g\";\n"
        + "event Press type ButtonPress { string button = \"\\\"front\\\"\"; int strength = \"0\", FORMAL; }\n"
        + "event Ring type Display { int seconds = \"5\"; string screen = \"\\\"hall\\\"\", VIRTUAL; }\n"
        + "timer bell;\nint x = 0;\n";

    static PatchScript2 compile(String body, int port) {
        // Returns the compiler even when errors occur; callers read the outcome from
        // getErrorsReported and getResult.
        return new PatchScript2(new StringReader(HEAD + body), "127.0.0.1", port, null, false);
    }

    /** the mapping events posted, by the event type of their input */
    static HashMap mappings(EventHeap eh) throws Exception {
        // SwitchEvent mappings are keyed by SwitchName plus the last field name of their input.
        // This lets a case's mapping be found from the SwitchEvent output's SwitchName and its
        // Test field name. A later mapping with the same key replaces an earlier one.
        HashMap res = new HashMap();
        Event e;
        while ((e = eh.waitToRemoveEvent(new Event("PatchPanelMapping"), 300)) != null) {
            Tuple input = (Tuple) e.getPostValue("Input");
            String key = (String) input.getPostValue("EventType");
            if ("SwitchEvent".equals(key)) {
                String[] names = input.getFieldNames();
                key = input.getPostValue("SwitchName") + "." + names[names.length - 1];
            }
            res.put(key, e);
        }
        return res;
    }

    @Test
    public void postsTheScriptComputedByTheTraversal() throws Exception {
        int port = TestServer.start();
        PatchScript2 ps = compile("initial state one {\n"
            + "  on enter { x = 0; cancelTimer bell; }\n"
            + "  on Press { x = \"x + 1\"; send Ring; setTimer bell 500; goto two; }\n"
            + "}\n"
            + "state two { on bell { goto one; } }\n", port);
        // The assertion message is getResult, so a failure shows the compiler's own output.
        assertEquals(ps.getResult(), 0, ps.getErrorsReported());
        EventHeap eh = new EventHeap("127.0.0.1", port);
        Event var = eh.waitToRemoveEvent(new Event("SetGlobalVariable"), 1000);
        assertEquals("x", var.getPostValue("VarName"));
        // The initial value is posted as the text "0", not as an Integer.
        assertEquals("0", var.getPostValue("Value"));

        HashMap m = mappings(eh);
        List one = PatchScriptTest.outputs((Event) m.get("g.one"));
        // Enter actions come first in order, the assignment and then the timer cancel, followed by
        // the nested Press mapping.
        assertEquals("0", ((Event) one.get(0)).getPostValue("Value"));
        assertEquals("CancelTimer", ((Event) one.get(1)).getEventType());
        Event onPress = (Event) one.get(2);
        Tuple input = (Tuple) onPress.getPostValue("Input");
        // The quoted "\"front\"" field value is posted as plain front.
        assertEquals("front", input.getPostValue("button"));
        assertEquals(Tuple.FORMAL, input.getTemplateValueKind("strength"));
        List pressOut = PatchScriptTest.outputs(onPress);
        // The quoted expression "x + 1" becomes a typed equation on global.g.x.
        assertEquals("=(int)global.g.x + 1", ((Event) pressOut.get(0)).getPostValue("Value"));
        assertEquals(Tuple.VIRTUAL, ((Event) pressOut.get(1)).getTemplateValueKind("screen"));
        assertEquals(Integer.valueOf(500), ((Event) pressOut.get(2)).getPostValue("Delay"));
        assertEquals("g.two", ((Event) pressOut.get(3)).getEventType());

        List two = PatchScriptTest.outputs((Event) m.get("g.two"));
        Tuple timerInput = (Tuple) ((Event) two.get(0)).getPostValue("Input");
        // The handler for timer bell listens for the event type g.bell.
        assertEquals("g.bell", timerInput.getPostValue("EventType"));
        assertEquals(Integer.valueOf(1), eh.waitToRemoveEvent(new Event("g.one"), 1000).getPostValue("IsState"));
    }

    @Test
    public void traversalErrorsHaltTheCompile() {
        // Each row pairs a script body with text that must appear in the compiler output.
        String[][] cases = {
            { "initial state one { on Ghost { x = 1; } }", "Ghost has not yet been defined" },
            { "initial state one { on enter { send Nothing; } }", "Event Nothing at [" },
            { "initial state one { on enter { setTimer alarm 5; } }", "Timer alarm at [" },
            { "initial state one { on enter { cancelTimer alarm; } }", "Timer alarm at [" },
            { "int x = 1; initial state one { }", "Redefinition of variable: x" },
            { "initial state one { on enter { int y = 1; } }", "Cannot define a variable inside a on-block" },
            { "initial state one { on enter { switch int (\"x\") { default: { x = 1; } } } }", "default case is not supported" },
            { "initial state one { on enter { y = 1; } }", "Variable y at [" },
            { "state one { }", "initial state" },
            { "initial state one { on enter { goto nowhere; } }", "State nowhere not defined" },
            { "initial state one { on Press { goto one; goto one; } }", "after a goto action" },
            { "initial state one { on enter { goto one; } }", "not allowed within 'enter'" },
            { "initial state one { on enter { x = 1 } }", "Syntax error at [" },
        };
        for (int i = 0; i < cases.length; i++) {
            // Port 1 is used because nothing is meant to be posted when compilation fails.
            PatchScript2 ps = compile(cases[i][0], 1);
            assertTrue(cases[i][0], ps.getErrorsReported() > 0);
            assertTrue(ps.getResult(), ps.getResult().indexOf(cases[i][1]) >= 0);
            // Every error case must also end with the halt message, not just report the error.
            assertTrue(ps.getResult().indexOf("Halting execution") >= 0);
        }
    }

    /** the first output event of state one's mapping, once the script is posted */
    static Event firstOutputOfOne(String body) throws Exception {
        // Compiles against a fresh server and returns Output0 of state one's mapping.
        int port = TestServer.start();
        compile(body, port);
        return (Event) PatchScriptTest.outputs((Event) mappings(new EventHeap("127.0.0.1", port)).get("g.one")).get(0);
    }

    @Test
    public void quotedVariableNamesAreAssignedWithoutTheirQuotes() throws Exception {
        Event set = firstOutputOfOne("int \"y\" = 1;\ninitial state one { on enter { \"y\" = 2; } }");
        // A variable declared and assigned with a quoted name is posted with the quotes removed.
        assertEquals("y", set.getPostValue("VarName"));
    }

    @Test
    public void aNestedSwitchKeepsTheCasesOfTheOuterOne() throws Exception {
        Event sw = firstOutputOfOne("initial state one { on enter { switch int (\"x\") {\n"
            + " case 1: { switch int (\"x + 1\") { case 5: { send Ring; } case 6: { send Ring; } } }\n"
            + " case 2: { x = 2; }\n} } }");
        // The inner switch's cases are not added to the outer switch: the outer one has only Test0
        // and Test1, ending with == 1 and == 2, and no Test2.
        assertTrue((String) sw.getPostValue("Test0"), ((String) sw.getPostValue("Test0")).endsWith("== 1"));
        assertTrue(((String) sw.getPostValue("Test1")).endsWith("== 2"));
        assertEquals(null, sw.getPostValue("Test2"));
    }

    @Test
    public void gotoToALaterStateIsOnlyAWarning() throws Exception {
        // A goto to a state defined later is only warned about; the error count stays 0 and
        // compilation reaches Done.
        PatchScript2 ps = compile("initial state one { on Press { goto two; } }\nstate two { }", TestServer.start());
        assertEquals(0, ps.getErrorsReported());
        assertTrue(ps.getResult().indexOf("Warning: State two used prior definition") >= 0);
        assertTrue(ps.getResult().indexOf("Done") >= 0);
    }

    @Test
    public void rangeCasesHonourOpenAndClosedEnds() throws Exception {
        Event sw = firstOutputOfOne("initial state one { on enter { switch int (\"x\") {\n"
            + " case (1, 3): { x = 10; }\n case (1, 3]: { x = 11; }\n"
            + " case [1, 3): { x = 12; }\n case [1, 3]: { x = 13; }\n} } }");
        // Rows are indexed by which ends are closed: +2 when the lower end is closed, +1 when the
        // upper end is closed. Columns hold the expected results for x = 1, 2 and 3, and column 0
        // labels the row. For example, "[1 , 3)" is row 2, giving 1 at x = 1 and 2 and 0 at 3.
        String[][] expected = {
            // case: x = 1, 2, 3
            { "(1 , 3)", "0", "1", "0" },
            { "(1 , 3]", "0", "1", "1" },
            { "[1 , 3)", "1", "1", "0" },
            { "[1 , 3]", "1", "1", "1" },
        };
        String[] names = sw.getFieldNames();
        int found = 0;
        for (int f = 0; f < names.length; f++) {
            if (!names[f].startsWith("Test")) {
                continue;
            }
            String equation = (String) sw.getPostValue(names[f]);
            // For example, an equation with ">= 1" and "< 3" gets row 2, the half-open case closed
            // at 1.
            int row = equation.indexOf(">= 1") >= 0 ? 2 : 0;
            row += equation.indexOf("<= 3") >= 0 ? 1 : 0;
            for (int x = 1; x <= 3; x++) {
                // Compares the string form of the result, so each range test must give an integer
                // 0 or 1, not a boolean.
                assertEquals(equation + " at " + x, expected[row][x], String.valueOf(evaluate(equation, x)));
            }
            found++;
        }
        // Exactly four Test fields must be found, one per range case.
        assertEquals(4, found);
    }

    /**
     * The resolver answers only global.g.x, with the x under test; any other name gets null.
     */
    static Object evaluate(String equation, final int x) throws Exception {
        MyEvaluator ev = new MyEvaluator(equation);
        ev.registerVariableResolver(new VariableResolver() {
            public Object resolve(String name, int callCount) {
                return "global.g.x".equals(name) ? Integer.valueOf(x) : null;
            }
        });
        return ev.evaluate(3);
    }

    @Test
    public void statementGroupsAttachActionsToTheirOwnCases() throws Exception {
        int port = TestServer.start();
        // Labels 1 and 2 share one statement group, yet each of the three Test fields must still
        // get its own case mapping holding exactly one action.
        compile("initial state one { on enter { switch int (\"x % 3\") {\n"
            + " case 0: { send Ring; }\n case 1: case 2: { x = 5; }\n} } }", port);
        HashMap m = mappings(new EventHeap("127.0.0.1", port));
        Event sw = (Event) PatchScriptTest.outputs((Event) m.get("g.one")).get(0);
        for (int i = 0; i < 3; i++) {
            String name = "Test" + i;
            String equation = (String) sw.getPostValue(name);
            // Builds the same key that mappings uses for case mappings: the switch name, a dot and
            // the Test field name.
            List out = PatchScriptTest.outputs((Event) m.get(sw.getPostValue("SwitchName") + "." + name));
            assertEquals(1, out.size());
            Event action = (Event) out.get(0);
            // The case ending in == 0 must send Ring, posted with type Display; the two grouped
            // cases must set the variable.
            if (equation.endsWith("== 0")) {
                assertEquals("Display", action.getEventType());
            } else {
                assertEquals("SetGlobalVariable", action.getEventType());
            }
        }
    }
}
