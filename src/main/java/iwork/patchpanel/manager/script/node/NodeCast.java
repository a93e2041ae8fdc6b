/*
 * Cast that returns its argument typed as Node, throwing ClassCastException otherwise.
 */
package iwork.patchpanel.manager.script.node;

public class NodeCast implements Cast {
    public static final NodeCast instance = new NodeCast();

    private NodeCast() {
    }

    public Object cast(Object o) {
        return (Node) o;
    }
}
