/*
 * Singleton Cast that checks its argument is a Node, returning it unchanged.
 */
package iwork.patchpanel.node;

public class NodeCast implements Cast
{
	public static final NodeCast instance = new NodeCast();

	private NodeCast()
	{
	}

	@Override
	public Object cast(Object o)
	{
		return (Node) o;
	}
}
