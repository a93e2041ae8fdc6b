/*
 * Abstract Node subtype without members, shared type PFloatingPointType.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PFloatingPointType extends Node
{
}
