/*
 * Abstract Node subtype without members, the common type PRhsVar.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PRhsVar extends Node
{
}
