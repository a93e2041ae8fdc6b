/*
 * Cast that returns its argument unchanged, shared as one singleton instance.
 */
package iwork.patchpanel.node;

public class NoCast implements Cast
{
	public static final NoCast instance = new NoCast();

	private NoCast()
	{
	}

	@Override
	public Object cast(Object o)
	{
		return o;
	}
}
