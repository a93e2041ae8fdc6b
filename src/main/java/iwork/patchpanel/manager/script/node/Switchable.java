/*
 * Anything that hands itself to a Switch visitor through apply.
 */
package iwork.patchpanel.manager.script.node;

public interface Switchable
{
    public abstract void apply(Switch sw);
}
