/*
 * Token with the fixed text "timer" and its source line and position. clone copies both, and apply
 * dispatches to Analysis.caseTTimer.
 */
package iwork.patchpanel.manager.script.node;

import iwork.patchpanel.manager.script.analysis.Analysis;

public final class TTimer extends Token
{
    public TTimer()
    {
        super.setText("timer");
    }

    public TTimer(int line, int pos)
    {
        super.setText("timer");
        setLine(line);
        setPos(pos);
    }

    @Override
    public Object clone()
    {
      return new TTimer(getLine(), getPos());
    }

    @Override
    public void apply(Switch sw)
    {
        ((Analysis) sw).caseTTimer(this);
    }

    /**
     * Always throws to stop text changes; the constructors set it through super.setText
     * beforehand.
     */
    @Override
    public void setText(@SuppressWarnings("unused") String text)
    {
        throw new RuntimeException("Cannot change TTimer text.");
    }
}
