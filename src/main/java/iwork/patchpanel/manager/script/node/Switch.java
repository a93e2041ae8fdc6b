/*
 * Method-less marker type; apply implementations cast it to Analysis before dispatching.
 */
package iwork.patchpanel.manager.script.node;

public interface Switch
{
}
