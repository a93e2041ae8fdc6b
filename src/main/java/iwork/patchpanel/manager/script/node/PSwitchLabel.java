/*
 * Abstract Node subtype with no members, the common type PSwitchLabel.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PSwitchLabel extends Node
{
}
