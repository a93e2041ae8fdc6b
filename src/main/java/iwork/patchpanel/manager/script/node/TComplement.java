/*
 * Token with the fixed text "!" carrying its line and position. clone keeps both values, and apply
 * dispatches to Analysis.caseTComplement.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TComplement extends Token
{
    public TComplement()
    {
        super.setText("!");
    }

    public TComplement(int line, int pos)
    {
        super.setText("!");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TComplement(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTComplement(this);
    }

    /**
     * Rejects every change so the text stays "!"; the constructors go through super.setText
     * instead.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TComplement text.");
    }
}
