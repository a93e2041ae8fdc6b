/*
 * Syntax-tree node that wraps one character-literal token. It keeps that token's parent pointer in
 * step through its setter, removeChild and replaceChild.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class ACharacterLiteralLiteral
    extends PLiteral
{
    private TCharacterLiteral _characterLiteral_;

    public ACharacterLiteralLiteral()
    {
    }

    public ACharacterLiteralLiteral(
        TCharacterLiteral _characterLiteral_)
    {
        setCharacterLiteral(_characterLiteral_);
    }

    /**
     * Whatever cloneNode returns for the token passes through the constructor's setter, so it
     * becomes a child of the new node.
     */
    public Object clone()
    {
        return new ACharacterLiteralLiteral(
            (TCharacterLiteral) cloneNode(this._characterLiteral_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseACharacterLiteralLiteral(this);
    }

    public TCharacterLiteral getCharacterLiteral()
    {
        return this._characterLiteral_;
    }

    /**
     * Ordering matters: the old token is orphaned first, then the new token is pulled out of its
     * prior parent, so no token is ever held by two nodes.
     */
    public void setCharacterLiteral(TCharacterLiteral node)
    {
        if(this._characterLiteral_ != null)
        {
            this._characterLiteral_.parent(null);
        }

        if(node != null)
        {
            if(node.parent() != null)
            {
                node.parent().removeChild(node);
            }

            node.parent(this);
        }

        this._characterLiteral_ = node;
    }

    public String toString()
    {
        return ""
            + toString(this._characterLiteral_);
    }

    /**
     * Only nulls the field; the removed token keeps its parent pointer until the caller overwrites
     * it.
     */
    void removeChild(Node child)
    {
        if(this._characterLiteral_ == child)
        {
            this._characterLiteral_ = null;
            return;
        }

    }

    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._characterLiteral_ == oldChild)
        {
            setCharacterLiteral((TCharacterLiteral) newChild);
            return;
        }

    }
}
