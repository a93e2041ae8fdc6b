/*
 * Syntax-tree node holding one character-literal token. The setter keeps the token's parent
 * pointer matched to the field, apply dispatches to the Analysis case, and clone rebuilds the node
 * from a cloned token.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class ACharacterConstantExpression
    extends PConstantExpression
{
    private TCharacterLiteral _characterLiteral_;

    public ACharacterConstantExpression()
    {
    }

    public ACharacterConstantExpression(
        TCharacterLiteral _characterLiteral_)
    {
        setCharacterLiteral(_characterLiteral_);
    }

    public Object clone()
    {
        return new ACharacterConstantExpression(
            (TCharacterLiteral) cloneNode(this._characterLiteral_));
    }

    public void apply(Switch sw)
    {
        ((Analysis) sw).caseACharacterConstantExpression(this);
    }

    public TCharacterLiteral getCharacterLiteral()
    {
        return this._characterLiteral_;
    }

    /**
     * Detaches the old token, removes the new one from any former parent, then links it here.
     * Re-setting the token already held leaves it linked to this node.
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
     * Identity comparison only; a token that is equal but a different object is not removed.
     */
    void removeChild(Node child)
    {
        if(this._characterLiteral_ == child)
        {
            this._characterLiteral_ = null;
            return;
        }

    }

    /**
     * Casting to TCharacterLiteral means a different node kind throws ClassCastException, and an
     * unmatched oldChild changes nothing.
     */
    void replaceChild(Node oldChild, Node newChild)
    {
        if(this._characterLiteral_ == oldChild)
        {
            setCharacterLiteral((TCharacterLiteral) newChild);
            return;
        }

    }
}
