/*
 * Empty abstract Node subtype acting as the common type PCancelStatement.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PCancelStatement extends Node
{
}
