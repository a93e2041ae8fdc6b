/*
 * Abstract Node subtype with no members, the common type PSetStatement.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PSetStatement extends Node
{
}
