/*
 * Unary-expression node with a single primary child, kept in the tree by a setter that maintains
 * parent links.
 */
package iwork.patchpanel.node;

import iwork.patchpanel.analysis.Analysis;

@SuppressWarnings("nls")
public final class APrimaryUnaryExpression extends PUnaryExpression
{
    private PPrimary _primary_;

    public APrimaryUnaryExpression()
    {
        // Constructor
    }

    public APrimaryUnaryExpression(
        @SuppressWarnings("hiding") PPrimary _primary_)
    {
        // Constructor
        setPrimary(_primary_);

    }

    @Override
    public Object clone()
    {
        return new APrimaryUnaryExpression(
            (PPrimary) cloneNode(this._primary_));
    }

    /**
     * Calls the Analysis case for this node type; a Switch that is not an Analysis makes the cast
     * fail.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAPrimaryUnaryExpression(this);
    }

    public PPrimary getPrimary()
    {
        return this._primary_;
    }

    /**
     * Invariant kept here: whatever sits in _primary_ has this node as its parent, and a node
     * moved in is no longer a child of its previous parent.
     */
    public void setPrimary(PPrimary node)
    {
        if(this._primary_ != null)
        {
            this._primary_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._primary_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._primary_);
    }

    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._primary_ == child)
        {
            this._primary_ = null;
            return;
        }

    }

    /**
     * Only the current child is swapped; any other oldChild is silently ignored.
     */
    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._primary_ == oldChild)
        {
            setPrimary((PPrimary) newChild);
            return;
        }

    }
}
