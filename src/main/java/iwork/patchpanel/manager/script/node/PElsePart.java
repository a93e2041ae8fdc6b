/*
 * Memberless abstract Node subtype giving PElsePart nodes a shared type.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PElsePart extends Node
{
}
