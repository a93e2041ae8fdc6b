package swig.util;

import java.util.ArrayList;

/**
 * The -debug argument, which turns debugging on, and assertions.
 */
public class Debug
{
	public static boolean enabled = false;

	private Debug() {}

	/** @return the arguments without -debug, which turns debug output on */
	public static String[] ParseDebugArgs(String argv[])
	{
		ArrayList rest = new ArrayList();
		for ( int i = 0;i < argv.length;i++) {
			if ( argv[i].equals("-debug") )
				enabled = true;
			else
				rest.add(argv[i]);
		}
		return (String[]) rest.toArray(new String[0]);
	}

	/** @throws IllegalStateException when the condition does not hold */
	public static void Assert(boolean condition)
	{
		if ( !condition )
			throw new IllegalStateException("assertion failed");
	}
}
