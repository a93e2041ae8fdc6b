/*
 * Abstract Node subtype with no members, the common type PUpperbound.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PUpperbound extends Node
{
}
