/*
 * Memberless abstract Node subtype; AUnaryExpressionMultiplicativeExpression holds its one child
 * as this type.
 */
package iwork.patchpanel.node;

@SuppressWarnings("nls")
public abstract class PComparativeExpression extends Node
{
    // Empty body
}
