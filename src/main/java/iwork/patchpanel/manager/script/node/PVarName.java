/*
 * Abstract Node subtype without members, the shared type PVarName.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PVarName extends Node
{
}
