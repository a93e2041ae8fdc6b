/*
 * Tree node that places a var definition line among inner state lines. The single child is
 * attached only through setVarDefLine, which constructors and replaceChild both use. That keeps
 * one parent per child. apply dispatches to Analysis.caseAVarInnerStateLine.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AVarInnerStateLine extends PInnerStateLine
{
    private PVarDefLine _varDefLine_;

    public AVarInnerStateLine()
    {
        // Constructor
    }

    public AVarInnerStateLine(
        @SuppressWarnings("hiding") PVarDefLine _varDefLine_)
    {
        // Constructor
        setVarDefLine(_varDefLine_);

    }

    @Override
    public Object clone()
    {
        return new AVarInnerStateLine(
            (PVarDefLine) cloneNode(this._varDefLine_));
    }

    /**
     * Dispatch works only when the Switch is an Analysis; any other type throws
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAVarInnerStateLine(this);
    }

    public PVarDefLine getVarDefLine()
    {
        return this._varDefLine_;
    }

    public void setVarDefLine(PVarDefLine node)
    {
        // Drops the old child's back-reference before the field is overwritten.
        if(this._varDefLine_ != null)
        {
            this._varDefLine_.parent(null);
        }

        if(node != null)
        {
            // Removes the node from whatever parent holds it, so one definition line never sits in
            // two trees.
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._varDefLine_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._varDefLine_);
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._varDefLine_ == child)
        {
            // Nulls only the field; the caller is responsible for the child's parent link.
            this._varDefLine_ = null;
            return;
        }

    }

    /**
     * An oldChild that is not the current child is silently ignored.
     */
    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._varDefLine_ == oldChild)
        {
            setVarDefLine((PVarDefLine) newChild);
            return;
        }

    }

}
