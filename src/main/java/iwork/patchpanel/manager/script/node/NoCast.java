/*
 * Cast returning its argument unchanged, shared through one static instance.
 */
package iwork.patchpanel.manager.script.node;

public class NoCast implements Cast {
    public static final NoCast instance = new NoCast();

    private NoCast() {
    }

    public Object cast(Object o) {
        return o;
    }
}
