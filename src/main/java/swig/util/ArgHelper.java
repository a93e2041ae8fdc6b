package swig.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Reads command-line options described by ArgOptions.
 */
public class ArgHelper
{
	private ArgHelper() {}

	/**
	 * @param allowOthers whether arguments that are no option are passed
	 *   over instead of refused
	 * @return the options' values by name: the text given (an Integer for an
	 *   integer option), Boolean.TRUE for a given option without value, the
	 *   default for one not given
	 * @throws Exception for an unknown option, a missing or bad value, or a
	 *   required option not given
	 */
	public static HashMap ParseArgs(String args[], List options, boolean allowOthers) throws Exception
	{
		HashMap res = new HashMap();
		for ( int i = 0;i < args.length;i++) {
			ArgOption opt = find(args[i],options);
			if ( opt == null ) {
				if ( allowOthers )
					continue;
				throw new Exception("unknown option " + args[i]);
			}
			if ( !opt.hasValue ) {
				res.put(opt.name,Boolean.TRUE);
				continue;
			}
			if ( i + 1 >= args.length )
				throw new Exception("option " + args[i] + " needs a value");
			res.put(opt.name,value(opt,args[++i]));
		}
		for ( Iterator it = options.iterator();it.hasNext();) {
			ArgOption opt = (ArgOption) it.next();
			if ( res.containsKey(opt.name) )
				continue;
			if ( opt.required )
				throw new Exception("option -" + opt.flag + " is required");
			if ( opt.defaultValue != null )
				res.put(opt.name,value(opt,opt.defaultValue));
		}
		return res;
	}

	/** @return a usage text: the command, what it does and one line per option */
	public static String UsageInfo(String command, String description, List options, boolean allowOthers)
	{
		StringBuffer sb = new StringBuffer("usage: " + command + " [options]\n" + description + "\n");
		for ( Iterator it = options.iterator();it.hasNext();) {
			ArgOption opt = (ArgOption) it.next();
			sb.append("  -" + opt.flag + (opt.hasValue ? " <" + opt.name + ">" : "") + "\t" + opt.description + "\n");
		}
		return sb.toString();
	}

	private static ArgOption find(String arg, List options)
	{
		for ( Iterator it = options.iterator();it.hasNext();) {
			ArgOption opt = (ArgOption) it.next();
			if ( arg.equals("-" + opt.flag) || arg.equals("-" + opt.name) || arg.equals("--" + opt.name) )
				return opt;
		}
		return null;
	}

	private static Object value(ArgOption opt, String text) throws Exception
	{
		if ( !opt.isInteger )
			return text;
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			throw new Exception("option -" + opt.flag + " needs a whole number, not " + text);
		}
	}
}
