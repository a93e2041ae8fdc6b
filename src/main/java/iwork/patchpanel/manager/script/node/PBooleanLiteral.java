/*
 * Abstract Node subtype with no members, shared type PBooleanLiteral.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PBooleanLiteral extends Node
{
}
