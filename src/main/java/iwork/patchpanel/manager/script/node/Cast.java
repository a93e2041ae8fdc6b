/*
 * Single-method conversion that maps one object to a returned object.
 */
package iwork.patchpanel.manager.script.node;

public interface Cast {
    public Object cast(Object o);
}
