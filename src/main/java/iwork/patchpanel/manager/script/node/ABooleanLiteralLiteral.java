/*
 * Syntax-tree node that holds one boolean-literal child, with the same parent-link upkeep in its
 * setter, removeChild and replaceChild.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class ABooleanLiteralLiteral
    extends PLiteral
{
    private PBooleanLiteral _booleanLiteral_;

    public ABooleanLiteralLiteral()
    {
    }

    public ABooleanLiteralLiteral(
        PBooleanLiteral _booleanLiteral_)
    {
        setBooleanLiteral(_booleanLiteral_);
    }

    public Object clone()
    {
        return new ABooleanLiteralLiteral(
            (PBooleanLiteral) cloneNode(this._booleanLiteral_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABooleanLiteralLiteral(this);
    }

    public PBooleanLiteral getBooleanLiteral()
    {
        return this._booleanLiteral_;
    }

    /**
     * A null argument clears the slot after orphaning the current child. A node taken from another
     * parent is first removed from that parent's field.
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

    public String toString()
    {
        return ""
            + toString(this._booleanLiteral_);
    }

    /**
     * Leaves the child's parent pointer untouched, since the caller, the setter of the new owner,
     * sets it next.
     */
    void removeChild(Node child)
    {
        if(this._booleanLiteral_ == child)
        {
            this._booleanLiteral_ = null;
            return;
        }

    }

    /**
     * Any oldChild other than the held literal is ignored; a newChild that is not a
     * PBooleanLiteral throws ClassCastException.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._booleanLiteral_ == oldChild)
        {
            setBooleanLiteral((PBooleanLiteral) newChild);
            return;
        }

    }
}
