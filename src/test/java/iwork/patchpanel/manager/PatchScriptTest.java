/*
 * Tests PatchScript, which compiles a state-machine script and posts the result to an event heap:
 * SetGlobalVariable events, PatchPanelMapping events, and an event marking the initial state. Each
 * posting test starts a TestServer, compiles against its port, drains the heap with take and finds
 * mappings by their input event type. The failure test compiles scripts that hold one mistake
 * each, expecting a parse exception. Further tests cover equation building, constant resolution
 * and type checks in Scripts.
 */
package iwork.patchpanel.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import iwork.eheap2.Event;
import iwork.eheap2.EventHeap;
import iwork.eheap2.TestServer;
import iwork.eheap2.Tuple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PatchScriptTest {

    /**
     * Shared head: group g, a Press event of type ButtonPress with a fixed button and a FORMAL
     * strength field, and three variables; the posting test expects exactly three
     * SetGlobalVariable events.
     */
    static final String HEAD = "group g;\n"
        + "event Press type ButtonPress { string button = \"front\"; int strength = 0, FORMAL; }\n"
        + "int a = 1;\nint b = 2;\nstring s = \"x\";\n";

    static String script(String initialBody, String otherStates) {
        // Wraps initialBody in an initial state named one and appends otherStates unchanged after
        // it.
        return HEAD + "initial state one {\n" + initialBody + "\n}\n" + otherStates;
    }

    static List take(EventHeap eh, String type) throws Exception {
        List res = new ArrayList();
        Event e;
        // Removes matching events until none arrives within 300 ms, so the result holds whatever
        // was posted by then, in the order removed.
        while ((e = eh.waitToRemoveEvent(new Event(type), 300)) != null) {
            res.add(e);
        }
        return res;
    }

    static Event mappingFor(List mappings, String inputType) {
        // Returns the first mapping whose Input tuple has the given EventType, or null when none
        // matches.
        for (int i = 0; i < mappings.size(); i++) {
            Event m = (Event) mappings.get(i);
            if (inputType.equals(((Tuple) m.getPostValue("Input")).getPostValue("EventType"))) {
                return m;
            }
        }
        return null;
    }

    /** the output events of a PatchPanelMapping event */
    public static List outputs(Event mapping) {
        List res = new ArrayList();
        // Outputs are stored as Output0 up to Output(n-1); for example, NumOutputs 3 gives
        // Output0, Output1 and Output2.
        int n = ((Integer) mapping.getPostValue("NumOutputs")).intValue();
        for (int i = 0; i < n; i++) {
            res.add(mapping.getPostValue("Output" + i));
        }
        return res;
    }

    @Test
    public void postsVariablesMappingsCasesAndTheInitialState() throws Exception {
        int port = TestServer.start();
        // State one sets a timer on entry and handles Press; state two handles the timer and, on
        // entry, switches on a % 2.
        String src = script("on enter { set timer 500; }\n"
            + "on Press { a = a + 1; send Press; goto two; }",
            "state two { on timer { cancel timer; goto one; }\n"
            + "on enter { switch int (a % 2) { case 0 { s = \"even\"; } case 1 { send Press; } } } }");
        PatchScript ps = new PatchScript(src, "127.0.0.1", port, null, false);
        assertEquals(0, ps.getErrorsReported());
        EventHeap eh = new EventHeap("127.0.0.1", port);

        List vars = take(eh, "SetGlobalVariable");
        assertEquals(3, vars.size());
        List mappings = take(eh, "PatchPanelMapping");
        assertEquals(4, mappings.size());

        Event one = mappingFor(mappings, "g.one");
        List oneOut = outputs(one);
        // The enter actions come first; handlers follow as nested mappings, such as onPress below,
        // rather than as separate top-level mappings.
        Event setTimer = (Event) oneOut.get(0);
        assertEquals("SetTimer", setTimer.getEventType());
        assertEquals(Integer.valueOf(500), setTimer.getPostValue("Delay"));
        Event onPress = (Event) oneOut.get(1);
        Tuple pressInput = (Tuple) onPress.getPostValue("Input");
        assertEquals("ButtonPress", pressInput.getPostValue("EventType"));
        assertEquals(Tuple.FORMAL, pressInput.getTemplateValueKind("strength"));
        List pressOut = outputs(onPress);
        // The assignment a = a + 1 becomes a typed equation whose variable is expanded to
        // global.g.a.
        assertEquals("=(int)global.g.a + 1", ((Event) pressOut.get(0)).getPostValue("Value"));
        assertEquals("front", ((Event) pressOut.get(1)).getPostValue("button"));
        // goto posts the target state's event, named group.state.
        assertEquals("g.two", ((Event) pressOut.get(2)).getEventType());

        // Switch cases get mappings whose input type is SwitchEvent.
        Event case0 = mappingFor(mappings, "SwitchEvent");
        assertNotNull(case0);
        // The initial state is announced with IsState set to 1.
        Event initial = eh.waitToRemoveEvent(new Event("g.one"), 1000);
        assertEquals(Integer.valueOf(1), initial.getPostValue("IsState"));
    }

    @Test
    public void everyReportedErrorHaltsTheCompile() {
        // Each script has exactly one mistake: no initial state, an undeclared variable c, a goto
        // to an undefined state, two gotos in one handler, a goto inside enter, an undefined event
        // sent, no group declaration, an unknown type, a string given to an int, a string given to
        // an int event field, and a second initial state.
        String[] broken = {
            script("on enter { }", "").replaceFirst("initial ", ""),
            script("on enter { c = 1; }", ""),
            script("on enter { a = 1; } on Press { goto nowhere; }", ""),
            script("on Press { goto one; goto one; }", ""),
            script("on enter { goto one; }", ""),
            script("on Press { send Nothing; }", ""),
            script("", "").replace("group g", "program"),
            script("", "") + "float3 x = 1;",
            script("", "") + "int y = \"abc\";",
            script("", "") + "event E type T { int n = \"x\"; }",
            script("", "") + "initial state two { }",
        };
        for (int i = 0; i < broken.length; i++) {
            try {
                // no server listens on port 1: posting anything would fail
                new PatchScript(broken[i], "127.0.0.1", 1, null, false);
                fail("compiled: " + broken[i]);
            } catch (PatchScript.PatchScriptParseException e) {
                // halted
            }
        }
    }

    static List switchTests(String body) throws Exception {
        // Compiles the body inside state one and returns the Test equation of every SwitchEvent
        // output of state one, in output order.
        int port = TestServer.start();
        new PatchScript(script(body, ""), "127.0.0.1", port, null, false);
        List tests = new ArrayList();
        List out = outputs(mappingFor(take(new EventHeap("127.0.0.1", port), "PatchPanelMapping"), "g.one"));
        for (int i = 0; i < out.size(); i++) {
            Event e = (Event) out.get(i);
            if ("SwitchEvent".equals(e.getEventType())) {
                tests.add(e.getPostValue("Test"));
            }
        }
        return tests;
    }

    @Test
    public void ifElseChainsBuildNegatedEquations() throws Exception {
        // In an if/else-if/else chain, each branch's test negates all earlier conditions. The
        // final else ends with an always-true (1), and global.b is rewritten as global.g.b.
        List tests = switchTests("on enter { if (a > 1) { s = \"1\"; } else if (global.b < 2) { s = \"2\"; } "
            + "else { s = \"3\"; } }");
        assertEquals("=(int)(global.g.a > 1)", tests.get(0));
        assertEquals("=(int)!(global.g.a > 1) && (global.g.b < 2)", tests.get(1));
        assertEquals("=(int)!(global.g.a > 1) && !(global.g.b < 2) && (1)", tests.get(2));
        // A plain if with an else is expected to give a single SwitchEvent output.
        assertEquals(1, switchTests("on enter { if (a) { s = \"1\"; } else { s = \"0\"; } }").size());
    }

    @Test
    public void completeEquationsPrefixGlobalVariables() throws Exception {
        PatchScript ps = new PatchScript(script("on enter { }", ""), "127.0.0.1", TestServer.start(), null, false);
        // Declared names s and global.a are expanded to global.g.s and global.g.a, and the \n
        // escape becomes <br>. The undeclared c is left as written.
        assertEquals("=(string)global.g.s + \"<br>\" + global.g.a + c", ps.getCompleteEquation("string", "s + \"\\n\" + global.a + c"));
    }

    @Test
    public void constantsResolveToTheirTypes() {
        Scripts scripts = new Scripts(new StringBuffer(), null, false, null);
        // Valid constants are converted to their type: "2" as a boolean is true, a quoted "2.5"
        // becomes a double, and quotes are stripped from strings.
        assertEquals(Long.valueOf(5), scripts.resolveConstant("long", "5", true));
        assertEquals(Boolean.TRUE, scripts.resolveConstant("boolean", "2", true));
        assertEquals(Double.valueOf(2.5), scripts.resolveConstant("double", "\"2.5\"", true));
        assertEquals("hi", scripts.resolveConstant("string", "\"hi\"", true));
        assertEquals(0, scripts.getErrorsReported());
        // Bad constants are each counted as an error: "x" for an int gives 0, and an unquoted hi
        // for a string still returns hi. That makes the two errors checked below.
        assertEquals(Integer.valueOf(0), scripts.resolveConstant("int", "x", true));
        assertEquals("hi", scripts.resolveConstant("string", "hi", true));
        assertEquals(2, scripts.getErrorsReported());
        // processRightSide gives null for an expression and the converted constant for a literal,
        // ignoring surrounding spaces.
        assertNull(scripts.processRightSide("int", "a + 1"));
        assertEquals(Integer.valueOf(3), scripts.processRightSide("int", " 3 "));
        // checkType returns null when the value fits the type and something non-null when it does
        // not; 1.5 fits float but not int.
        assertNull(Scripts.checkType("float", "1.5"));
        assertTrue(Scripts.checkType("int", "1.5") != null);
    }
}
