/*
 * Abstract Node subtype with no members, serving only as a shared type.
 */
package iwork.patchpanel.manager.script.node;

abstract public class XPFieldDefLine extends Node
{
}
