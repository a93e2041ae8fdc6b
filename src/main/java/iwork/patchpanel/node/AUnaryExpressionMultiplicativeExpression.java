/*
 * Multiplicative-expression node whose single child has type PComparativeExpression; the setter
 * keeps that child's parent link pointing at the owning node.
 */
package iwork.patchpanel.node;

import iwork.patchpanel.analysis.Analysis;

@SuppressWarnings("nls")
public final class AUnaryExpressionMultiplicativeExpression extends PMultiplicativeExpression
{
    private PComparativeExpression _comparativeExpression_;

    public AUnaryExpressionMultiplicativeExpression()
    {
        // Constructor
    }

    public AUnaryExpressionMultiplicativeExpression(
        @SuppressWarnings("hiding") PComparativeExpression _comparativeExpression_)
    {
        // Constructor
        setComparativeExpression(_comparativeExpression_);

    }

    /**
     * Copies go through the constructor and therefore through the setter, so the new node adopts
     * the cloned child.
     */
    @Override
    public Object clone()
    {
        return new AUnaryExpressionMultiplicativeExpression(
            (PComparativeExpression) cloneNode(this._comparativeExpression_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAUnaryExpressionMultiplicativeExpression(this);
    }

    public PComparativeExpression getComparativeExpression()
    {
        return this._comparativeExpression_;
    }

    /**
     * If node already belongs to another parent, that parent's removeChild runs first and empties
     * its slot, so a subtree is moved, not shared.
     */
    public void setComparativeExpression(PComparativeExpression node)
    {
        if(this._comparativeExpression_ != null)
        {
            this._comparativeExpression_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._comparativeExpression_ = node;
    }

    @Override
    public String toString()
    {
        // Concatenating with the empty string makes the result a String built from toString of the
        // child.
        return ""
            + toString(this._comparativeExpression_);
    }

    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._comparativeExpression_ == child)
        {
            this._comparativeExpression_ = null;
            return;
        }

    }

    /**
     * Replacing with a node of another type fails on the cast; replacing a child that is not the
     * current one does nothing.
     */
    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._comparativeExpression_ == oldChild)
        {
            setComparativeExpression((PComparativeExpression) newChild);
            return;
        }

    }
}
