/*
 * Abstract Node subtype without members, the common type PEventBlock.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PEventBlock extends Node
{
}
