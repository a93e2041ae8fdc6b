/*
 * Empty abstract Node subtype acting as the shared type PScript.
 */
package iwork.patchpanel.manager.script.node;

public abstract class PScript extends Node
{
}
