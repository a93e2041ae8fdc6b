/*
 * Field template type node holding one TVirtual token. setVirtual moves the token here and
 * detaches it from any earlier parent, and replaceChild and the constructor rely on that setter.
 * clone rebuilds the node around cloneNode of the token.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class AVirtualFieldTemplateType extends PFieldTemplateType
{
    private TVirtual _virtual_;

    public AVirtualFieldTemplateType()
    {
        // Constructor
    }

    public AVirtualFieldTemplateType(
        @SuppressWarnings("hiding") TVirtual _virtual_)
    {
        // Constructor
        setVirtual(_virtual_);

    }

    @Override
    public Object clone()
    {
        return new AVirtualFieldTemplateType(
            (TVirtual) cloneNode(this._virtual_));
    }

    /**
     * Requires an Analysis; any other Switch throws ClassCastException at the cast.
     */
    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseAVirtualFieldTemplateType(this);
    }

    public TVirtual getVirtual()
    {
        return this._virtual_;
    }

    public void setVirtual(TVirtual node)
    {
        // Clears the replaced token's parent so it is no longer tied to this node.
        if(this._virtual_ != null)
        {
            this._virtual_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._virtual_ = node;
    }

    @Override
    public String toString()
    {
        return ""
            + toString(this._virtual_);
    }

    @Override
    void removeChild(Node child)
    {
        // Remove child
        if(this._virtual_ == child)
        {
            // Parent link stays untouched here because setVirtual resets it immediately
            // afterwards.
            this._virtual_ = null;
            return;
        }

    }

    @Override
    void replaceChild(Node oldChild, Node newChild)
    {
        // Replace child
        if(this._virtual_ == oldChild)
        {
            // Passing a non-TVirtual node fails at the cast before any link changes.
            setVirtual((TVirtual) newChild);
            return;
        }

    }

}
