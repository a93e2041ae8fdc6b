/*
 * Token fixed to the text "send", carrying line and position. clone keeps both values, and apply
 * dispatches to Analysis.caseTSend.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TSend extends Token
{
    public TSend()
    {
        super.setText("send");
    }

    public TSend(int line, int pos)
    {
        super.setText("send");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TSend(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTSend(this);
    }

    /**
     * Rejects any new text, so "send" set through super.setText in the constructors stays put.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TSend text.");
    }
}
