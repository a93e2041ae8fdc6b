/*
 * Tree node for a literal whose single child is a boolean literal; the setter keeps the child's
 * parent link in step with the slot, and removeChild and replaceChild are the hooks other nodes
 * call to move that child.
 */
package iwork.patchpanel.node;

import iwork.patchpanel.analysis.Analysis;

@SuppressWarnings("nls")
public final class ABooleanLiteralLiteral extends PLiteral
{
    private PBooleanLiteral _booleanLiteral_;

    public ABooleanLiteralLiteral()
    {
        // Constructor
    }

    public ABooleanLiteralLiteral(
        @SuppressWarnings("hiding") PBooleanLiteral _booleanLiteral_)
    {
        // Constructor
        setBooleanLiteral(_booleanLiteral_);

    }

    @Override
    public Object clone()
    {
        return new ABooleanLiteralLiteral(
            (PBooleanLiteral) cloneNode(this._booleanLiteral_));
    }

    /**
     * Double dispatch: sw must be an Analysis, otherwise the cast throws ClassCastException before
     * any case method runs.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABooleanLiteralLiteral(this);
    }

    public PBooleanLiteral getBooleanLiteral()
    {
        return this._booleanLiteral_;
    }

    /**
     * Detaching the old child first and pulling the new one out of any former parent keeps each
     * node in only one place in the tree.
     */
    public void setBooleanLiteral(PBooleanLiteral node)
    {
        if(this._booleanLiteral_ != null)
        {
            this._booleanLiteral_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._booleanLiteral_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._booleanLiteral_);
    }

    /**
     * Matches by identity; a node that is not the current child is ignored.
     */
    @Override
    void removeChild(@SuppressWarnings("unused") Node child)
    {
        // Remove child
        if(this._booleanLiteral_ == child)
        {
            this._booleanLiteral_ = null;
            return;
        }

    }

    @Override
    void replaceChild(@SuppressWarnings("unused") Node oldChild, @SuppressWarnings("unused") Node newChild)
    {
        // Replace child
        if(this._booleanLiteral_ == oldChild)
        {
            setBooleanLiteral((PBooleanLiteral) newChild);
            return;
        }

    }
}
