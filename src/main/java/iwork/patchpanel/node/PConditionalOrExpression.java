/*
 * Memberless abstract Node subtype; several shown nodes keep their single child as this type.
 */
package iwork.patchpanel.node;

@SuppressWarnings("nls")
public abstract class PConditionalOrExpression extends Node
{
    // Empty body
}
