/*
 * Syntax-tree node wrapping one else-block child. It keeps the child's parent pointer matched to
 * its field through the setter, removeChild and replaceChild.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AElseIfOrElsePart
    extends PIfOrElsePart
{
    private PElseBlock _elseBlock_;

    public AElseIfOrElsePart()
    {
    }

    public AElseIfOrElsePart(
        PElseBlock _elseBlock_)
    {
        setElseBlock(_elseBlock_);
    }

    public Object clone()
    {
        return new AElseIfOrElsePart(
            (PElseBlock) cloneNode(this._elseBlock_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAElseIfOrElsePart(this);
    }

    public PElseBlock getElseBlock()
    {
        return this._elseBlock_;
    }

    /**
     * A null argument clears the slot and orphans the old block. Setting the block already held
     * unlinks it, then relinks it here.
     */
    public void setElseBlock(PElseBlock node)
    {
        if(this._elseBlock_ != null)
        {
            this._elseBlock_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._elseBlock_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._elseBlock_);
    }

    void removeChild(Node child)
    {
        if(this._elseBlock_ == child)
        {
            this._elseBlock_ = null;
            return;
        }

    }

    /**
     * Delegates to the setter, so the swap also detaches newChild from its prior parent. An
     * unmatched oldChild has no effect.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._elseBlock_ == oldChild)
        {
            setElseBlock((PElseBlock) newChild);
            return;
        }

    }
}
