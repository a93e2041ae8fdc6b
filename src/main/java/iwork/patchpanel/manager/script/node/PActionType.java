/*
 * Abstract Node subtype without members, the common type named PActionType.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PActionType extends Node
{
}
