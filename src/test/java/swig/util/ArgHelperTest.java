/*
 * Checks ArgHelper.ParseArgs against four option definitions: given values, defaults, integer
 * conversion, flags, refused input and usage text.
 */
package swig.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class ArgHelperTest {
    /**
     * Going by the assertions below, the sixth argument is the value used when the option is
     * absent, and eheapport, the only option with a true last argument, comes back as an Integer.
     */
    static final List OPTIONS = Arrays.asList(new ArgOption[] {
        new ArgOption("name", "n", "the name", false, true, null, false),
        new ArgOption("datatype", "d", "the type", false, true, "text/plain", false),
        new ArgOption("eheapport", "p", "the port", false, true, "4535", true),
        new ArgOption("help", "h", "usage", false, false, null, false),
    });

    /**
     * fail throws an AssertionError, which is not an Exception, so the catch does not swallow it,
     * and the test fails whenever ParseArgs accepts args.
     */
    static void refused(String[] args) {
        try {
            ArgHelper.ParseArgs(args, OPTIONS, false);
            fail(Arrays.asList(args).toString());
        } catch (Exception e) {
            // refused
        }
    }

    @Test
    public void parsesValuesDefaultsAndIntegers() throws Exception {
        // ParseDebugArgs takes -debug out of the array and sets Debug.enabled, as asserted below.
        HashMap args = ArgHelper.ParseArgs(Debug.ParseDebugArgs(new String[] { "-debug", "-n", "x", "-p", "99", "-h" }),
            OPTIONS, false);
        assertEquals("x", args.get("name"));
        assertEquals(Integer.valueOf(99), args.get("eheapport"));
        assertEquals("text/plain", args.get("datatype"));
        assertEquals(Boolean.TRUE, args.get("help"));
        assertTrue(Debug.enabled);

        // The long form --name is accepted, and an absent flag gives null rather than
        // Boolean.FALSE.
        args = ArgHelper.ParseArgs(new String[] { "--name", "y" }, OPTIONS, false);
        assertEquals(Integer.valueOf(4535), args.get("eheapport"));
        assertNull(args.get("help"));

        refused(new String[] { "-n" });
        refused(new String[] { "-p", "many" });
        refused(new String[] { "-x", "1" });
        // With true as the third argument, the unknown -x is let through; the two entries match
        // the two options that have defaults.
        assertEquals(2, ArgHelper.ParseArgs(new String[] { "-x" }, OPTIONS, true).size());
        assertTrue(ArgHelper.UsageInfo("cmd", "does things", OPTIONS, false).indexOf("-p <eheapport>\tthe port") > 0);
    }
}
