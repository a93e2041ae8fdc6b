/*
 * Abstract Node subtype without members, the shared type PIfOrElsePart.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PIfOrElsePart extends Node
{
}
