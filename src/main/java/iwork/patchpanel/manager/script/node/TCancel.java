/*
 * Token with the fixed text "cancelTimer" plus source line and position. clone copies both, and
 * apply dispatches to Analysis.caseTCancel.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TCancel extends Token
{
    public TCancel()
    {
        super.setText("cancelTimer");
    }

    public TCancel(int line, int pos)
    {
        super.setText("cancelTimer");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TCancel(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTCancel(this);
    }

    /**
     * Any attempt to change the text throws; only super.setText in the constructors sets it.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TCancel text.");
    }
}
