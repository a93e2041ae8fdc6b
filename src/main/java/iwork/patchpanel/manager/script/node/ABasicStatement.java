/*
 * Syntax-tree node wrapping one variable-definition-line child. Tree edits go through
 * setVarDefLine, which updates both the field and the child's parent link. Visitors enter through
 * apply.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class ABasicStatement
    extends PBasicStatement
{
    private PVarDefLine _varDefLine_;

    public ABasicStatement()
    {
    }

    public ABasicStatement(
        PVarDefLine _varDefLine_)
    {
        setVarDefLine(_varDefLine_);
    }

    public Object clone()
    {
        return new ABasicStatement(
            (PVarDefLine) cloneNode(this._varDefLine_));
    }

    /**
     * Casts the switch to Analysis, so passing any other Switch implementation throws
     * ClassCastException.
     */
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseABasicStatement(this);
    }

    public PVarDefLine getVarDefLine()
    {
        return this._varDefLine_;
    }

    public void setVarDefLine(PVarDefLine node)
    {
        if(this._varDefLine_ != null)
        {
            this._varDefLine_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._varDefLine_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._varDefLine_);
    }

    void removeChild(Node child)
    {
        if(this._varDefLine_ == child)
        {
            this._varDefLine_ = null;
            return;
        }

    }

    /**
     * Goes through the setter so the replacement is detached from its old parent and the replaced
     * child is orphaned. A newChild of the wrong type throws ClassCastException, and an unmatched
     * oldChild leaves the node unchanged.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._varDefLine_ == oldChild)
        {
            setVarDefLine((PVarDefLine) newChild);
            return;
        }

    }
}
