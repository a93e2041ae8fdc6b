/*
 * Abstract Node subtype without members, the shared type PCompoundStatement.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PCompoundStatement extends Node
{
}
