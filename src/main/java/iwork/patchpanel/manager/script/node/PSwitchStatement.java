/*
 * Empty abstract Node subtype acting as the shared type PSwitchStatement.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PSwitchStatement extends Node
{
}
