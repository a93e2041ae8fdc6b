/*
 * Tree node wrapping a single var definition line as a body line. Its setter, clone, removeChild
 * and replaceChild keep the child and its parent link in step, and apply dispatches to
 * Analysis.caseAVarBodyLine.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AVarBodyLine extends PBodyLine
{
    private PVarDefLine _varDefLine_;

    public AVarBodyLine()
    {
        // Constructor
    }

    public AVarBodyLine(
        @SuppressWarnings("hiding") PVarDefLine _varDefLine_)
    {
        // Constructor
        setVarDefLine(_varDefLine_);

    }

    @Override
    public Object clone()
    {
        return new AVarBodyLine(
            (PVarDefLine) cloneNode(this._varDefLine_));
    }

    /**
     * The cast requires the Switch to be an Analysis; any other implementation fails with
     * ClassCastException.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAVarBodyLine(this);
    }

    public PVarDefLine getVarDefLine()
    {
        return this._varDefLine_;
    }

    public void setVarDefLine(PVarDefLine node)
    {
        // Unlinks the previous child so it stops referring to this node once replaced.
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
            // Leaves the child's parent link alone; setVarDefLine relinks it right after calling
            // this on the old parent.
            this._varDefLine_ = null;
            return;
        }

    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._varDefLine_ == oldChild)
        {
            // Routed through the setter so parent links on both old and new child stay consistent.
            setVarDefLine((PVarDefLine) newChild);
            return;
        }

    }

}
