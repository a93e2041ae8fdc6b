/*
 * Abstract Node subclass without members, serving purely as a type.
 */
package iwork.patchpanel.node;

@SuppressWarnings("nls")
public abstract class PConditionalAndExpression extends Node
{
    // Empty body
}
