/*
 * Expression node with a single slot holding a ternary expression; the constructor, clone and
 * replaceChild all go through the setter, which keeps that child's parent link pointing at the
 * owning node.
 */
package iwork.patchpanel.node;

import iwork.patchpanel.analysis.Analysis;

@SuppressWarnings("nls")
public final class AExpression extends PExpression
{
    private PTernaryExpression _ternaryExpression_;

    public AExpression()
    {
        // Constructor
    }

    /**
     * Passing null leaves the slot empty, since the setter skips all parent handling for a null
     * node.
     */
    public AExpression(
        @SuppressWarnings("hiding") PTernaryExpression _ternaryExpression_)
    {
        // Constructor
        setTernaryExpression(_ternaryExpression_);

    }

    @Override
    public Object clone()
    {
        return new AExpression(
            (PTernaryExpression) cloneNode(this._ternaryExpression_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAExpression(this);
    }

    public PTernaryExpression getTernaryExpression()
    {
        return this._ternaryExpression_;
    }

    /**
     * Order matters: the old child is orphaned before the new one is attached, and the new one is
     * first removed from its previous parent so it never has two.
     */
    public void setTernaryExpression(PTernaryExpression node)
    {
        if(this._ternaryExpression_ != null)
        {
            this._ternaryExpression_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._ternaryExpression_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._ternaryExpression_);
    }

    /**
     * Clears the slot without calling the setter, so the removed child's own parent link is left
     * as it was.
     */
    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._ternaryExpression_ == child)
        {
            this._ternaryExpression_ = null;
            return;
        }

    }

    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._ternaryExpression_ == oldChild)
        {
            setTernaryExpression((PTernaryExpression) newChild);
            return;
        }

    }
}
