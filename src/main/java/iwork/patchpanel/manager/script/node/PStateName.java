/*
 * Abstract Node subtype without members, the common type PStateName.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PStateName extends Node
{
}
