/*
 * Abstract Node subclass that declares nothing and serves only as a type.
 */
package iwork.patchpanel.manager.script.node;

abstract public class XPSwitchLabel extends Node
{
}
