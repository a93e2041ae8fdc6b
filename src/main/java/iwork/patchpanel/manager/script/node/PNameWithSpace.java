/*
 * Abstract Node subtype without members giving PNameWithSpace nodes one type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PNameWithSpace extends Node
{
}
