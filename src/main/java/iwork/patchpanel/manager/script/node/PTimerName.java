/*
 * Abstract Node subtype without members, the common type PTimerName.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PTimerName extends Node
{
}
