/*
 * Syntax-tree node that wraps one action-definition-line child and keeps that child's parent
 * pointer in step with its own field. apply sends the node to the matching Analysis case, and
 * clone builds a new node around whatever cloneNode returns for the child.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AActionInnerStateLine
    extends PInnerStateLine
{
    private PActionDefLine _actionDefLine_;

    public AActionInnerStateLine()
    {
    }

    public AActionInnerStateLine(
        PActionDefLine _actionDefLine_)
    {
        setActionDefLine(_actionDefLine_);
    }

    public Object clone()
    {
        return new AActionInnerStateLine(
            (PActionDefLine) cloneNode(this._actionDefLine_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAActionInnerStateLine(this);
    }

    public PActionDefLine getActionDefLine()
    {
        return this._actionDefLine_;
    }

    /**
     * Unlinks the current child first, then pulls the new node out of its previous parent, so one
     * node never sits under two parents. Passing null just empties the slot and orphans the old
     * child.
     */
    public void setActionDefLine(PActionDefLine node)
    {
        if(this._actionDefLine_ != null)
        {
            this._actionDefLine_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._actionDefLine_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._actionDefLine_);
    }

    void removeChild(Node child)
    {
        if(this._actionDefLine_ == child)
        {
            this._actionDefLine_ = null;
            return;
        }

    }

    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._actionDefLine_ == oldChild)
        {
            setActionDefLine((PActionDefLine) newChild);
            return;
        }

    }
}
