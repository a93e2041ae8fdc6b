/*
 * Walks a parsed script tree depth-first and visits each node's children from last to first.
 * Closing braces, semicolons and trailing parts come before the opening keywords that sit beside
 * them, and list elements are visited from the highest index down to zero. Each caseX method wraps
 * the walk of one node type between two hooks: inX runs before any child and outX runs after all
 * of them. Each hook here only forwards to defaultIn or defaultOut, and both of those are empty.
 * Children are reached by calling apply(this) on them, so nested nodes come back to this adapter's
 * case methods, and optional children are skipped when their getter returns null. A subclass adds
 * behaviour by overriding the two defaults, to act on every node type handled here, or by
 * overriding single hooks.
 */
package iwork.patchpanel.manager.script.analysis;

import iwork.patchpanel.manager.script.node.AActionBlock;
import iwork.patchpanel.manager.script.node.AActionDefLine;
import iwork.patchpanel.manager.script.node.AActionInnerStateLine;
import iwork.patchpanel.manager.script.node.AActualFieldTemplateType;
import iwork.patchpanel.manager.script.node.ABasicStatement;
import iwork.patchpanel.manager.script.node.ABasicStmtActionLine;
import iwork.patchpanel.manager.script.node.ABooleanConstantExpression;
import iwork.patchpanel.manager.script.node.ABooleanLiteralLiteral;
import iwork.patchpanel.manager.script.node.ABooleanType;
import iwork.patchpanel.manager.script.node.ACancelStatement;
import iwork.patchpanel.manager.script.node.ACancelStmtActionLine;
import iwork.patchpanel.manager.script.node.ACaseExpSwitchLabel;
import iwork.patchpanel.manager.script.node.ACharIntegralType;
import iwork.patchpanel.manager.script.node.ACharacterConstantExpression;
import iwork.patchpanel.manager.script.node.ACharacterLiteralLiteral;
import iwork.patchpanel.manager.script.node.ACompoundActionLine;
import iwork.patchpanel.manager.script.node.ACompoundStatement;
import iwork.patchpanel.manager.script.node.ACondition;
import iwork.patchpanel.manager.script.node.AConstExpCaseExpression;
import iwork.patchpanel.manager.script.node.AConstExpConditionalExpression;
import iwork.patchpanel.manager.script.node.AConstExpExpression;
import iwork.patchpanel.manager.script.node.AConstantExpValExpression;
import iwork.patchpanel.manager.script.node.ADefaultSwitchLabel;
import iwork.patchpanel.manager.script.node.ADoubleFloatingPointType;
import iwork.patchpanel.manager.script.node.AElseBlock;
import iwork.patchpanel.manager.script.node.AElseIfOrElsePart;
import iwork.patchpanel.manager.script.node.AElsePart;
import iwork.patchpanel.manager.script.node.AEnterActionType;
import iwork.patchpanel.manager.script.node.AEventBlock;
import iwork.patchpanel.manager.script.node.AEventBodyLine;
import iwork.patchpanel.manager.script.node.AEventDefLine;
import iwork.patchpanel.manager.script.node.AEventInnerStateLine;
import iwork.patchpanel.manager.script.node.AExclExclRange;
import iwork.patchpanel.manager.script.node.AExclInclRange;
import iwork.patchpanel.manager.script.node.AFalseBooleanLiteral;
import iwork.patchpanel.manager.script.node.AFieldDefLine;
import iwork.patchpanel.manager.script.node.AFieldTemplateDef;
import iwork.patchpanel.manager.script.node.AFloatFloatingPointType;
import iwork.patchpanel.manager.script.node.AFloatingPointLiteralNumericalLiteral;
import iwork.patchpanel.manager.script.node.AFloatingPointTypeNumericType;
import iwork.patchpanel.manager.script.node.AFormalFieldTemplateType;
import iwork.patchpanel.manager.script.node.AGlobalVarName;
import iwork.patchpanel.manager.script.node.AGotoStatement;
import iwork.patchpanel.manager.script.node.AGotoStmtActionLine;
import iwork.patchpanel.manager.script.node.AHeadLine;
import iwork.patchpanel.manager.script.node.AIfElseStatement;
import iwork.patchpanel.manager.script.node.AIfElseStmtActionLine;
import iwork.patchpanel.manager.script.node.AIfIfOrElsePart;
import iwork.patchpanel.manager.script.node.AInVarName;
import iwork.patchpanel.manager.script.node.AInclExclRange;
import iwork.patchpanel.manager.script.node.AInclInclRange;
import iwork.patchpanel.manager.script.node.AIntIntegralType;
import iwork.patchpanel.manager.script.node.AIntegerLiteralNumericalLiteral;
import iwork.patchpanel.manager.script.node.AIntegralTypeNumericType;
import iwork.patchpanel.manager.script.node.ALhs;
import iwork.patchpanel.manager.script.node.ALiteralSetStatement;
import iwork.patchpanel.manager.script.node.ALongIntegralType;
import iwork.patchpanel.manager.script.node.ALowerbound;
import iwork.patchpanel.manager.script.node.ANameWithSpace;
import iwork.patchpanel.manager.script.node.ANameWithoutSpace;
import iwork.patchpanel.manager.script.node.ANospaceEventName;
import iwork.patchpanel.manager.script.node.ANospaceFieldName;
import iwork.patchpanel.manager.script.node.ANospaceGroupname;
import iwork.patchpanel.manager.script.node.ANospaceIdentifier;
import iwork.patchpanel.manager.script.node.ANospaceTypeName;
import iwork.patchpanel.manager.script.node.ANospaceValExpression;
import iwork.patchpanel.manager.script.node.ANumericConstantExpression;
import iwork.patchpanel.manager.script.node.ANumericTypeType;
import iwork.patchpanel.manager.script.node.ANumericalLiteralLiteral;
import iwork.patchpanel.manager.script.node.AOutVarName;
import iwork.patchpanel.manager.script.node.ARangeConstantExpression;
import iwork.patchpanel.manager.script.node.ARhs;
import iwork.patchpanel.manager.script.node.ARhsVar;
import iwork.patchpanel.manager.script.node.AScript;
import iwork.patchpanel.manager.script.node.ASendStatement;
import iwork.patchpanel.manager.script.node.ASendStmtActionLine;
import iwork.patchpanel.manager.script.node.ASetStmtActionLine;
import iwork.patchpanel.manager.script.node.AStateBlock;
import iwork.patchpanel.manager.script.node.AStateBodyLine;
import iwork.patchpanel.manager.script.node.AStateDefLine;
import iwork.patchpanel.manager.script.node.AStateName;
import iwork.patchpanel.manager.script.node.AStrExpCaseExpression;
import iwork.patchpanel.manager.script.node.AStringLiteralLiteral;
import iwork.patchpanel.manager.script.node.AStringType;
import iwork.patchpanel.manager.script.node.ASwitchBlock;
import iwork.patchpanel.manager.script.node.ASwitchBlockStatementGroup;
import iwork.patchpanel.manager.script.node.ASwitchStatement;
import iwork.patchpanel.manager.script.node.ASwitchStmtActionLine;
import iwork.patchpanel.manager.script.node.AThenBlock;
import iwork.patchpanel.manager.script.node.ATimerName;
import iwork.patchpanel.manager.script.node.ATimerVarDefLine;
import iwork.patchpanel.manager.script.node.ATrueBooleanLiteral;
import iwork.patchpanel.manager.script.node.AUpperbound;
import iwork.patchpanel.manager.script.node.AUserDefActionType;
import iwork.patchpanel.manager.script.node.AValExpressionWithTemplateVal;
import iwork.patchpanel.manager.script.node.AVarBodyLine;
import iwork.patchpanel.manager.script.node.AVarExpConditionalExpression;
import iwork.patchpanel.manager.script.node.AVarExpExpression;
import iwork.patchpanel.manager.script.node.AVarInnerStateLine;
import iwork.patchpanel.manager.script.node.AVarVarDefLine;
import iwork.patchpanel.manager.script.node.AVarVarName;
import iwork.patchpanel.manager.script.node.AVariableSetStatement;
import iwork.patchpanel.manager.script.node.AVirtualFieldTemplateType;
import iwork.patchpanel.manager.script.node.AWithspaceEventName;
import iwork.patchpanel.manager.script.node.AWithspaceFieldName;
import iwork.patchpanel.manager.script.node.AWithspaceGroupname;
import iwork.patchpanel.manager.script.node.AWithspaceIdentifier;
import iwork.patchpanel.manager.script.node.AWithspaceTypeName;
import iwork.patchpanel.manager.script.node.AWithspaceValExpression;
import iwork.patchpanel.manager.script.node.Node;
import iwork.patchpanel.manager.script.node.PActionLine;
import iwork.patchpanel.manager.script.node.PBodyLine;
import iwork.patchpanel.manager.script.node.PFieldDefLine;
import iwork.patchpanel.manager.script.node.PInnerStateLine;
import iwork.patchpanel.manager.script.node.PSwitchBlockStatementGroup;
import iwork.patchpanel.manager.script.node.PSwitchLabel;
import iwork.patchpanel.manager.script.node.Start;

/**
 * Declares no fields, so an instance keeps no state between walks beyond what a subclass adds. A
 * walk over a whole tree begins by applying an instance to the tree's Start node. Applying it to
 * an inner node walks only that subtree, in the same reversed order. Overriding a caseX method
 * replaces the visit of that node type and of everything below it, so an override that does not
 * descend into the children cuts the walk off at that node.
 */
@SuppressWarnings("nls")
public class ReversedDepthFirstAdapter extends AnalysisAdapter
{
    /**
     * Runs before anything under the root is visited. Because it forwards to defaultIn, a subclass
     * that overrides only defaultIn still sees the root. An override of inStart that does not call
     * defaultIn removes the root from that shared hook.
     */
    public void inStart(Start node)
    {
        defaultIn(node);
    }

    /**
     * In a whole-tree walk this runs last, after the script and the end-of-file token have both
     * been visited. Any result that out-hooks further down have built up is therefore complete by
     * the time it is called.
     */
    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Shared entry hook that each in-hook in this class forwards to. It is empty, so a plain
     * instance walks the tree with no visible effect. Override it to act on every node type
     * handled here before that node's children, instead of overriding each inX method one by one.
     */
    public void defaultIn(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Shared exit hook that each out-hook here calls after all of the node's children have been
     * visited; it is empty by default. A subclass that builds values bottom-up can collect them
     * here, because the children are finished when it runs. They will have arrived in reversed
     * order, though, so anything that reads them back as a stack gets them in first-to-last order.
     */
    public void defaultOut(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Root of a whole-tree walk. The end-of-file token is visited before the script because
     * children are taken last-to-first, so a subclass that expects to see the script before the
     * end marker will get the two the other way round.
     */
    @Override
    public void caseStart(Start node)
    {
        inStart(node);
        // Unlike almost every child below, neither child of the root is null-checked here. If
        // either getter returned null, the call on it would throw a NullPointerException before
        // outStart could run.
        node.getEOF().apply(this);
        // Descends into the whole script. Every body line and the head line are walked here, so by
        // the next step all of their hooks have fired.
        node.getPScript().apply(this);
        outStart(node);
    }

    public void inAScript(AScript node)
    {
        defaultIn(node);
    }

    public void outAScript(AScript node)
    {
        defaultOut(node);
    }

    /**
     * Visits the body lines from last to first and only then the head line, so the header is the
     * final child seen. For example, a script with head line H and body lines [B0, B1, B2] is
     * walked as B2, B1, B0, H, between inAScript and outAScript.
     */
    @Override
    public void caseAScript(AScript node)
    {
        inAScript(node);
        {
            // The body-line list is turned into an array so it can be indexed backwards. Each
            // element is cast to PBodyLine, so an element of any other type would fail here with a
            // ClassCastException.
            Object[] temp = node.getBodyLine().toArray();
            // Starting at temp.length-1 and counting down to 0 gives the reversed order. With
            // three lines the indexes run 2, 1, 0. With an empty list the index starts at -1 and
            // the loop body never runs.
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PBodyLine) temp[i]).apply(this);
            }
        }
        // The head line is optional. When it is absent, only the body lines are walked and
        // outAScript still runs.
        if(node.getHeadLine() != null)
        {
            node.getHeadLine().apply(this);
        }
        outAScript(node);
    }

    public void inAHeadLine(AHeadLine node)
    {
        defaultIn(node);
    }

    public void outAHeadLine(AHeadLine node)
    {
        defaultOut(node);
    }

    /**
     * Visits the semicolon first, then the group name, then the group child, each only if it is
     * present. A hook on the name therefore runs after the terminator has already been seen and
     * before the leading group child.
     */
    @Override
    public void caseAHeadLine(AHeadLine node)
    {
        inAHeadLine(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getGroupname() != null)
        {
            node.getGroupname().apply(this);
        }
        if(node.getGroup() != null)
        {
            node.getGroup().apply(this);
        }
        outAHeadLine(node);
    }

    public void inANospaceGroupname(ANospaceGroupname node)
    {
        defaultIn(node);
    }

    public void outANospaceGroupname(ANospaceGroupname node)
    {
        defaultOut(node);
    }

    /**
     * One of two group-name forms. This one descends into its getNameWithoutSpace child, the other
     * into getNameWithSpace. Code that needs the group name whichever form it takes must handle
     * both cases, or hook into caseANameWithoutSpace and caseANameWithSpace further down.
     */
    @Override
    public void caseANospaceGroupname(ANospaceGroupname node)
    {
        inANospaceGroupname(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outANospaceGroupname(node);
    }

    public void inAWithspaceGroupname(AWithspaceGroupname node)
    {
        defaultIn(node);
    }

    public void outAWithspaceGroupname(AWithspaceGroupname node)
    {
        defaultOut(node);
    }

    /**
     * Counterpart of the without-space group name. It takes the same place in the walk, and its
     * single name child is visited between inAWithspaceGroupname and outAWithspaceGroupname.
     */
    @Override
    public void caseAWithspaceGroupname(AWithspaceGroupname node)
    {
        inAWithspaceGroupname(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        outAWithspaceGroupname(node);
    }

    public void inAEventBodyLine(AEventBodyLine node)
    {
        defaultIn(node);
    }

    public void outAEventBodyLine(AEventBodyLine node)
    {
        defaultOut(node);
    }

    /**
     * Body-line wrappers each hold a single definition line and add only their own hooks around
     * it. An override of outAEventBodyLine therefore runs after the whole event definition below
     * it, including its block of fields, has been walked.
     */
    @Override
    public void caseAEventBodyLine(AEventBodyLine node)
    {
        inAEventBodyLine(node);
        if(node.getEventDefLine() != null)
        {
            node.getEventDefLine().apply(this);
        }
        outAEventBodyLine(node);
    }

    public void inAStateBodyLine(AStateBodyLine node)
    {
        defaultIn(node);
    }

    public void outAStateBodyLine(AStateBodyLine node)
    {
        defaultOut(node);
    }

    /**
     * Same wrapper shape as the event body line. The state definition, with its block of inner
     * lines, is walked in full before outAStateBodyLine runs.
     */
    @Override
    public void caseAStateBodyLine(AStateBodyLine node)
    {
        inAStateBodyLine(node);
        if(node.getStateDefLine() != null)
        {
            node.getStateDefLine().apply(this);
        }
        outAStateBodyLine(node);
    }

    public void inAVarBodyLine(AVarBodyLine node)
    {
        defaultIn(node);
    }

    public void outAVarBodyLine(AVarBodyLine node)
    {
        defaultOut(node);
    }

    /**
     * Wraps one variable definition line. apply(this) routes the child to the case method for its
     * concrete type, for example caseAVarVarDefLine or caseATimerVarDefLine.
     */
    @Override
    public void caseAVarBodyLine(AVarBodyLine node)
    {
        inAVarBodyLine(node);
        if(node.getVarDefLine() != null)
        {
            node.getVarDefLine().apply(this);
        }
        outAVarBodyLine(node);
    }

    public void inAEventDefLine(AEventDefLine node)
    {
        defaultIn(node);
    }

    public void outAEventDefLine(AEventDefLine node)
    {
        defaultOut(node);
    }

    /**
     * Walks an event definition from its block back to its leading child: block, type name, type,
     * event name, event. For example, with a block of two field lines, both fields and both braces
     * are visited before the type and the name. Code that needs the event's name while its fields
     * are being visited must read it from the node in inAEventDefLine, not wait for the name to be
     * walked.
     */
    @Override
    public void caseAEventDefLine(AEventDefLine node)
    {
        inAEventDefLine(node);
        if(node.getEventBlock() != null)
        {
            node.getEventBlock().apply(this);
        }
        if(node.getTypeName() != null)
        {
            node.getTypeName().apply(this);
        }
        if(node.getType() != null)
        {
            node.getType().apply(this);
        }
        if(node.getEventName() != null)
        {
            node.getEventName().apply(this);
        }
        if(node.getEvent() != null)
        {
            node.getEvent().apply(this);
        }
        outAEventDefLine(node);
    }

    public void inANospaceEventName(ANospaceEventName node)
    {
        defaultIn(node);
    }

    public void outANospaceEventName(ANospaceEventName node)
    {
        defaultOut(node);
    }

    /**
     * Event name with no spaces. Only the getNameWithoutSpace child is walked; the with-space form
     * is handled by the next case.
     */
    @Override
    public void caseANospaceEventName(ANospaceEventName node)
    {
        inANospaceEventName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outANospaceEventName(node);
    }

    public void inAWithspaceEventName(AWithspaceEventName node)
    {
        defaultIn(node);
    }

    public void outAWithspaceEventName(AWithspaceEventName node)
    {
        defaultOut(node);
    }

    /**
     * With-space event name. Hooks on event names that must see every event need to cover this
     * case as well as the without-space one.
     */
    @Override
    public void caseAWithspaceEventName(AWithspaceEventName node)
    {
        inAWithspaceEventName(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        outAWithspaceEventName(node);
    }

    public void inANospaceTypeName(ANospaceTypeName node)
    {
        defaultIn(node);
    }

    public void outANospaceTypeName(ANospaceTypeName node)
    {
        defaultOut(node);
    }

    /**
     * Type name in its without-space form, walked between its hooks. Since caseAEventDefLine
     * visits the type name before the type child, a hook here runs before the type child is seen.
     */
    @Override
    public void caseANospaceTypeName(ANospaceTypeName node)
    {
        inANospaceTypeName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outANospaceTypeName(node);
    }

    public void inAWithspaceTypeName(AWithspaceTypeName node)
    {
        defaultIn(node);
    }

    public void outAWithspaceTypeName(AWithspaceTypeName node)
    {
        defaultOut(node);
    }

    /**
     * With-space type name. It holds a name-with-space child, which continues in
     * caseANameWithSpace when it is an ANameWithSpace node.
     */
    @Override
    public void caseAWithspaceTypeName(AWithspaceTypeName node)
    {
        inAWithspaceTypeName(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        outAWithspaceTypeName(node);
    }

    public void inAEventBlock(AEventBlock node)
    {
        defaultIn(node);
    }

    public void outAEventBlock(AEventBlock node)
    {
        defaultOut(node);
    }

    /**
     * Visits the right brace, then the field lines from last to first, then the left brace. For
     * example, fields [f0, f1] are walked as RBrace, f1, f0, LBrace. An empty block visits only
     * the braces that are present.
     */
    @Override
    public void caseAEventBlock(AEventBlock node)
    {
        inAEventBlock(node);
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        {
            // Each element is cast to PFieldDefLine, so a list element of another type would throw
            // ClassCastException. The index runs from temp.length-1 down to 0.
            Object[] temp = node.getFieldDefLine().toArray();
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PFieldDefLine) temp[i]).apply(this);
            }
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        outAEventBlock(node);
    }

    public void inAFieldDefLine(AFieldDefLine node)
    {
        defaultIn(node);
    }

    public void outAFieldDefLine(AFieldDefLine node)
    {
        defaultOut(node);
    }

    /**
     * A field line is visited as semicolon, right-hand side, assign child, left-hand side, so the
     * value is seen before the field it belongs to. A hook that records the left-hand side
     * therefore cannot yet have seen it while the right-hand side is being walked; pairing the two
     * needs outAFieldDefLine or the node's getters.
     */
    @Override
    public void caseAFieldDefLine(AFieldDefLine node)
    {
        inAFieldDefLine(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getRhs() != null)
        {
            node.getRhs().apply(this);
        }
        if(node.getAssign() != null)
        {
            node.getAssign().apply(this);
        }
        if(node.getLhs() != null)
        {
            node.getLhs().apply(this);
        }
        outAFieldDefLine(node);
    }

    public void inALhs(ALhs node)
    {
        defaultIn(node);
    }

    public void outALhs(ALhs node)
    {
        defaultOut(node);
    }

    /**
     * Field name first, then type. An out-hook on the type runs after the name has been visited,
     * but a hook on the name runs before the type is known.
     */
    @Override
    public void caseALhs(ALhs node)
    {
        inALhs(node);
        if(node.getFieldName() != null)
        {
            node.getFieldName().apply(this);
        }
        if(node.getType() != null)
        {
            node.getType().apply(this);
        }
        outALhs(node);
    }

    public void inARhs(ARhs node)
    {
        defaultIn(node);
    }

    public void outARhs(ARhs node)
    {
        defaultOut(node);
    }

    /**
     * Holds a single value child that may carry a template definition. An
     * AValExpressionWithTemplateVal child continues in caseAValExpressionWithTemplateVal.
     */
    @Override
    public void caseARhs(ARhs node)
    {
        inARhs(node);
        if(node.getValExpressionWithTemplateVal() != null)
        {
            node.getValExpressionWithTemplateVal().apply(this);
        }
        outARhs(node);
    }

    public void inANospaceFieldName(ANospaceFieldName node)
    {
        defaultIn(node);
    }

    public void outANospaceFieldName(ANospaceFieldName node)
    {
        defaultOut(node);
    }

    /**
     * Field name without spaces, walked between its hooks. The same field-name forms also appear
     * under variable set statements, through getFieldName there.
     */
    @Override
    public void caseANospaceFieldName(ANospaceFieldName node)
    {
        inANospaceFieldName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outANospaceFieldName(node);
    }

    public void inAWithspaceFieldName(AWithspaceFieldName node)
    {
        defaultIn(node);
    }

    public void outAWithspaceFieldName(AWithspaceFieldName node)
    {
        defaultOut(node);
    }

    /**
     * With-space field name. It sits in the same place in the walk as the without-space form, so
     * hooks that must cover every field name need both.
     */
    @Override
    public void caseAWithspaceFieldName(AWithspaceFieldName node)
    {
        inAWithspaceFieldName(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        outAWithspaceFieldName(node);
    }

    public void inAValExpressionWithTemplateVal(AValExpressionWithTemplateVal node)
    {
        defaultIn(node);
    }

    public void outAValExpressionWithTemplateVal(AValExpressionWithTemplateVal node)
    {
        defaultOut(node);
    }

    /**
     * Template definition first, then the value expression. Either may be absent; when the
     * template definition is null, the walk goes straight to the value expression.
     */
    @Override
    public void caseAValExpressionWithTemplateVal(AValExpressionWithTemplateVal node)
    {
        inAValExpressionWithTemplateVal(node);
        if(node.getFieldTemplateDef() != null)
        {
            node.getFieldTemplateDef().apply(this);
        }
        if(node.getValExpression() != null)
        {
            node.getValExpression().apply(this);
        }
        outAValExpressionWithTemplateVal(node);
    }

    public void inAFieldTemplateDef(AFieldTemplateDef node)
    {
        defaultIn(node);
    }

    public void outAFieldTemplateDef(AFieldTemplateDef node)
    {
        defaultOut(node);
    }

    /**
     * Template type before the comma child, each only when present. A hook on the template type
     * therefore runs before the separator is seen.
     */
    @Override
    public void caseAFieldTemplateDef(AFieldTemplateDef node)
    {
        inAFieldTemplateDef(node);
        if(node.getFieldTemplateType() != null)
        {
            node.getFieldTemplateType().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        outAFieldTemplateDef(node);
    }

    public void inAFormalFieldTemplateType(AFormalFieldTemplateType node)
    {
        defaultIn(node);
    }

    public void outAFormalFieldTemplateType(AFormalFieldTemplateType node)
    {
        defaultOut(node);
    }

    /**
     * Formal, virtual and actual template types each wrap one child and differ only in which
     * getter supplies it. This formal form walks getFormal.
     */
    @Override
    public void caseAFormalFieldTemplateType(AFormalFieldTemplateType node)
    {
        inAFormalFieldTemplateType(node);
        if(node.getFormal() != null)
        {
            node.getFormal().apply(this);
        }
        outAFormalFieldTemplateType(node);
    }

    public void inAVirtualFieldTemplateType(AVirtualFieldTemplateType node)
    {
        defaultIn(node);
    }

    public void outAVirtualFieldTemplateType(AVirtualFieldTemplateType node)
    {
        defaultOut(node);
    }

    /**
     * Virtual template type. Its one child, from getVirtual, is visited between its hooks.
     */
    @Override
    public void caseAVirtualFieldTemplateType(AVirtualFieldTemplateType node)
    {
        inAVirtualFieldTemplateType(node);
        if(node.getVirtual() != null)
        {
            node.getVirtual().apply(this);
        }
        outAVirtualFieldTemplateType(node);
    }

    public void inAActualFieldTemplateType(AActualFieldTemplateType node)
    {
        defaultIn(node);
    }

    public void outAActualFieldTemplateType(AActualFieldTemplateType node)
    {
        defaultOut(node);
    }

    /**
     * Actual template type. Its one child, from getActual, is visited between its hooks.
     */
    @Override
    public void caseAActualFieldTemplateType(AActualFieldTemplateType node)
    {
        inAActualFieldTemplateType(node);
        if(node.getActual() != null)
        {
            node.getActual().apply(this);
        }
        outAActualFieldTemplateType(node);
    }

    public void inANospaceValExpression(ANospaceValExpression node)
    {
        defaultIn(node);
    }

    public void outANospaceValExpression(ANospaceValExpression node)
    {
        defaultOut(node);
    }

    /**
     * Value expression that is a plain name. It descends into its without-space name child.
     */
    @Override
    public void caseANospaceValExpression(ANospaceValExpression node)
    {
        inANospaceValExpression(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outANospaceValExpression(node);
    }

    public void inAWithspaceValExpression(AWithspaceValExpression node)
    {
        defaultIn(node);
    }

    public void outAWithspaceValExpression(AWithspaceValExpression node)
    {
        defaultOut(node);
    }

    /**
     * Value expression that is a name with spaces. It descends into its with-space name child.
     */
    @Override
    public void caseAWithspaceValExpression(AWithspaceValExpression node)
    {
        inAWithspaceValExpression(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        outAWithspaceValExpression(node);
    }

    public void inAConstantExpValExpression(AConstantExpValExpression node)
    {
        defaultIn(node);
    }

    public void outAConstantExpValExpression(AConstantExpValExpression node)
    {
        defaultOut(node);
    }

    /**
     * Value expression that is a constant. The constant expression child continues in one of the
     * constant cases further down: range, numeric, boolean or character.
     */
    @Override
    public void caseAConstantExpValExpression(AConstantExpValExpression node)
    {
        inAConstantExpValExpression(node);
        if(node.getConstantExpression() != null)
        {
            node.getConstantExpression().apply(this);
        }
        outAConstantExpValExpression(node);
    }

    public void inAVarVarDefLine(AVarVarDefLine node)
    {
        defaultIn(node);
    }

    public void outAVarVarDefLine(AVarVarDefLine node)
    {
        defaultOut(node);
    }

    /**
     * Same reversed layout as a field line: semicolon, value, assign child, then left-hand side.
     * Because the left-hand side is read through getLhs here too, an ALhs is walked name-then-type
     * through caseALhs for both field and variable definitions.
     */
    @Override
    public void caseAVarVarDefLine(AVarVarDefLine node)
    {
        inAVarVarDefLine(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getRhsVar() != null)
        {
            node.getRhsVar().apply(this);
        }
        if(node.getAssign() != null)
        {
            node.getAssign().apply(this);
        }
        if(node.getLhs() != null)
        {
            node.getLhs().apply(this);
        }
        outAVarVarDefLine(node);
    }

    public void inATimerVarDefLine(ATimerVarDefLine node)
    {
        defaultIn(node);
    }

    public void outATimerVarDefLine(ATimerVarDefLine node)
    {
        defaultOut(node);
    }

    /**
     * Semicolon, timer name, then the timer child. Unlike the plain variable definition, there is
     * no assign or value to walk.
     */
    @Override
    public void caseATimerVarDefLine(ATimerVarDefLine node)
    {
        inATimerVarDefLine(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getTimerName() != null)
        {
            node.getTimerName().apply(this);
        }
        if(node.getTimer() != null)
        {
            node.getTimer().apply(this);
        }
        outATimerVarDefLine(node);
    }

    public void inARhsVar(ARhsVar node)
    {
        defaultIn(node);
    }

    public void outARhsVar(ARhsVar node)
    {
        defaultOut(node);
    }

    /**
     * Holds only a value expression, without the template definition that ARhs can carry through
     * AValExpressionWithTemplateVal.
     */
    @Override
    public void caseARhsVar(ARhsVar node)
    {
        inARhsVar(node);
        if(node.getValExpression() != null)
        {
            node.getValExpression().apply(this);
        }
        outARhsVar(node);
    }

    public void inAStateDefLine(AStateDefLine node)
    {
        defaultIn(node);
    }

    public void outAStateDefLine(AStateDefLine node)
    {
        defaultOut(node);
    }

    /**
     * Visits the block, the state name, the state child and then the initial child, each only if
     * present. A state whose block holds three inner lines has all three walked before its name.
     * When there is no initial child, the walk ends at the state child.
     */
    @Override
    public void caseAStateDefLine(AStateDefLine node)
    {
        inAStateDefLine(node);
        if(node.getStateBlock() != null)
        {
            node.getStateBlock().apply(this);
        }
        if(node.getStateName() != null)
        {
            node.getStateName().apply(this);
        }
        if(node.getState() != null)
        {
            node.getState().apply(this);
        }
        if(node.getInitial() != null)
        {
            node.getInitial().apply(this);
        }
        outAStateDefLine(node);
    }

    public void inAStateName(AStateName node)
    {
        defaultIn(node);
    }

    public void outAStateName(AStateName node)
    {
        defaultOut(node);
    }

    /**
     * Only a without-space child is walked here. The group, event, type and field names each also
     * have a with-space case in this class.
     */
    @Override
    public void caseAStateName(AStateName node)
    {
        inAStateName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outAStateName(node);
    }

    public void inAStateBlock(AStateBlock node)
    {
        defaultIn(node);
    }

    public void outAStateBlock(AStateBlock node)
    {
        defaultOut(node);
    }

    /**
     * Right brace, inner lines from last to first, left brace. Inner lines [v, e, a] are walked as
     * RBrace, a, e, v, LBrace.
     */
    @Override
    public void caseAStateBlock(AStateBlock node)
    {
        inAStateBlock(node);
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        {
            // Each element is cast to PInnerStateLine and sent by apply(this) to the case for its
            // concrete type, such as the var, event or action inner-line cases below.
            Object[] temp = node.getInnerStateLine().toArray();
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PInnerStateLine) temp[i]).apply(this);
            }
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        outAStateBlock(node);
    }

    public void inAVarInnerStateLine(AVarInnerStateLine node)
    {
        defaultIn(node);
    }

    public void outAVarInnerStateLine(AVarInnerStateLine node)
    {
        defaultOut(node);
    }

    /**
     * Inner-state wrapper for a variable definition. It adds only its own hooks around the
     * definition line.
     */
    @Override
    public void caseAVarInnerStateLine(AVarInnerStateLine node)
    {
        inAVarInnerStateLine(node);
        if(node.getVarDefLine() != null)
        {
            node.getVarDefLine().apply(this);
        }
        outAVarInnerStateLine(node);
    }

    public void inAEventInnerStateLine(AEventInnerStateLine node)
    {
        defaultIn(node);
    }

    public void outAEventInnerStateLine(AEventInnerStateLine node)
    {
        defaultOut(node);
    }

    /**
     * Inner-state wrapper for an event definition. The same caseAEventDefLine walk runs here as
     * for top-level event body lines, so event hooks fire for events at both levels.
     */
    @Override
    public void caseAEventInnerStateLine(AEventInnerStateLine node)
    {
        inAEventInnerStateLine(node);
        if(node.getEventDefLine() != null)
        {
            node.getEventDefLine().apply(this);
        }
        outAEventInnerStateLine(node);
    }

    public void inAActionInnerStateLine(AActionInnerStateLine node)
    {
        defaultIn(node);
    }

    public void outAActionInnerStateLine(AActionInnerStateLine node)
    {
        defaultOut(node);
    }

    /**
     * Inner-state wrapper for an action definition. outAActionInnerStateLine runs after the
     * action's whole block of statements has been walked.
     */
    @Override
    public void caseAActionInnerStateLine(AActionInnerStateLine node)
    {
        inAActionInnerStateLine(node);
        if(node.getActionDefLine() != null)
        {
            node.getActionDefLine().apply(this);
        }
        outAActionInnerStateLine(node);
    }

    public void inAActionDefLine(AActionDefLine node)
    {
        defaultIn(node);
    }

    public void outAActionDefLine(AActionDefLine node)
    {
        defaultOut(node);
    }

    /**
     * Visits the action block first, then the action type, then the on child. Every statement in
     * the action is therefore visited before the hook on the action's type runs. Code that needs
     * the type while walking the statements must read it in inAActionDefLine.
     */
    @Override
    public void caseAActionDefLine(AActionDefLine node)
    {
        inAActionDefLine(node);
        if(node.getActionBlock() != null)
        {
            node.getActionBlock().apply(this);
        }
        if(node.getActionType() != null)
        {
            node.getActionType().apply(this);
        }
        if(node.getOn() != null)
        {
            node.getOn().apply(this);
        }
        outAActionDefLine(node);
    }

    public void inAUserDefActionType(AUserDefActionType node)
    {
        defaultIn(node);
    }

    public void outAUserDefActionType(AUserDefActionType node)
    {
        defaultOut(node);
    }

    /**
     * User-defined action type, carrying a name without spaces that is walked between its hooks.
     */
    @Override
    public void caseAUserDefActionType(AUserDefActionType node)
    {
        inAUserDefActionType(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outAUserDefActionType(node);
    }

    public void inAEnterActionType(AEnterActionType node)
    {
        defaultIn(node);
    }

    public void outAEnterActionType(AEnterActionType node)
    {
        defaultOut(node);
    }

    /**
     * Action type that holds a single child from getEnter, walked between its hooks.
     */
    @Override
    public void caseAEnterActionType(AEnterActionType node)
    {
        inAEnterActionType(node);
        if(node.getEnter() != null)
        {
            node.getEnter().apply(this);
        }
        outAEnterActionType(node);
    }

    public void inAActionBlock(AActionBlock node)
    {
        defaultIn(node);
    }

    public void outAActionBlock(AActionBlock node)
    {
        defaultOut(node);
    }

    /**
     * Right brace, action lines from last to first, left brace. With lines [s0, s1, s2] the order
     * is RBrace, s2, s1, s0, LBrace, so a subclass that wants the statements in their list order
     * must reverse them again.
     */
    @Override
    public void caseAActionBlock(AActionBlock node)
    {
        inAActionBlock(node);
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        {
            // Each element is cast to PActionLine, so any other element type fails here with
            // ClassCastException. An empty list visits only the braces.
            Object[] temp = node.getActionLine().toArray();
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PActionLine) temp[i]).apply(this);
            }
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        outAActionBlock(node);
    }

    public void inASendStmtActionLine(ASendStmtActionLine node)
    {
        defaultIn(node);
    }

    public void outASendStmtActionLine(ASendStmtActionLine node)
    {
        defaultOut(node);
    }

    /**
     * Action-line wrappers like this one each hold a single statement and add only their own
     * hooks. This one wraps a send statement, which is walked in caseASendStatement when it is an
     * ASendStatement.
     */
    @Override
    public void caseASendStmtActionLine(ASendStmtActionLine node)
    {
        inASendStmtActionLine(node);
        if(node.getSendStatement() != null)
        {
            node.getSendStatement().apply(this);
        }
        outASendStmtActionLine(node);
    }

    public void inAGotoStmtActionLine(AGotoStmtActionLine node)
    {
        defaultIn(node);
    }

    public void outAGotoStmtActionLine(AGotoStmtActionLine node)
    {
        defaultOut(node);
    }

    /**
     * Wraps one goto statement. Its hooks surround the whole goto walk, including its state name.
     */
    @Override
    public void caseAGotoStmtActionLine(AGotoStmtActionLine node)
    {
        inAGotoStmtActionLine(node);
        if(node.getGotoStatement() != null)
        {
            node.getGotoStatement().apply(this);
        }
        outAGotoStmtActionLine(node);
    }

    public void inACancelStmtActionLine(ACancelStmtActionLine node)
    {
        defaultIn(node);
    }

    public void outACancelStmtActionLine(ACancelStmtActionLine node)
    {
        defaultOut(node);
    }

    /**
     * Wraps one cancel statement. Its hooks surround the walk of its timer name and keyword child.
     */
    @Override
    public void caseACancelStmtActionLine(ACancelStmtActionLine node)
    {
        inACancelStmtActionLine(node);
        if(node.getCancelStatement() != null)
        {
            node.getCancelStatement().apply(this);
        }
        outACancelStmtActionLine(node);
    }

    public void inASetStmtActionLine(ASetStmtActionLine node)
    {
        defaultIn(node);
    }

    public void outASetStmtActionLine(ASetStmtActionLine node)
    {
        defaultOut(node);
    }

    /**
     * Wraps one set statement. The child may be the literal or the variable set form, and
     * apply(this) chooses the matching case.
     */
    @Override
    public void caseASetStmtActionLine(ASetStmtActionLine node)
    {
        inASetStmtActionLine(node);
        if(node.getSetStatement() != null)
        {
            node.getSetStatement().apply(this);
        }
        outASetStmtActionLine(node);
    }

    public void inASwitchStmtActionLine(ASwitchStmtActionLine node)
    {
        defaultIn(node);
    }

    public void outASwitchStmtActionLine(ASwitchStmtActionLine node)
    {
        defaultOut(node);
    }

    /**
     * Wraps one switch statement. The complete switch, including every label and group, is walked
     * before outASwitchStmtActionLine.
     */
    @Override
    public void caseASwitchStmtActionLine(ASwitchStmtActionLine node)
    {
        inASwitchStmtActionLine(node);
        if(node.getSwitchStatement() != null)
        {
            node.getSwitchStatement().apply(this);
        }
        outASwitchStmtActionLine(node);
    }

    public void inAIfElseStmtActionLine(AIfElseStmtActionLine node)
    {
        defaultIn(node);
    }

    public void outAIfElseStmtActionLine(AIfElseStmtActionLine node)
    {
        defaultOut(node);
    }

    /**
     * Wraps one if-else statement. Nested else-if chains below it are walked completely before its
     * out-hook runs.
     */
    @Override
    public void caseAIfElseStmtActionLine(AIfElseStmtActionLine node)
    {
        inAIfElseStmtActionLine(node);
        if(node.getIfElseStatement() != null)
        {
            node.getIfElseStatement().apply(this);
        }
        outAIfElseStmtActionLine(node);
    }

    public void inACompoundActionLine(ACompoundActionLine node)
    {
        defaultIn(node);
    }

    public void outACompoundActionLine(ACompoundActionLine node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a braced compound statement. Its action lines are reversed again inside that block, so
     * reversal applies at every nesting level, not only at the top.
     */
    @Override
    public void caseACompoundActionLine(ACompoundActionLine node)
    {
        inACompoundActionLine(node);
        if(node.getCompoundStatement() != null)
        {
            node.getCompoundStatement().apply(this);
        }
        outACompoundActionLine(node);
    }

    public void inABasicStmtActionLine(ABasicStmtActionLine node)
    {
        defaultIn(node);
    }

    public void outABasicStmtActionLine(ABasicStmtActionLine node)
    {
        defaultOut(node);
    }

    /**
     * Wraps a basic statement, which in turn holds a variable definition line walked through
     * caseABasicStatement.
     */
    @Override
    public void caseABasicStmtActionLine(ABasicStmtActionLine node)
    {
        inABasicStmtActionLine(node);
        if(node.getBasicStatement() != null)
        {
            node.getBasicStatement().apply(this);
        }
        outABasicStmtActionLine(node);
    }

    public void inASendStatement(ASendStatement node)
    {
        defaultIn(node);
    }

    public void outASendStatement(ASendStatement node)
    {
        defaultOut(node);
    }

    /**
     * Semicolon, event name, then the send child. A hook on the event name runs before the send
     * child has been visited.
     */
    @Override
    public void caseASendStatement(ASendStatement node)
    {
        inASendStatement(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getEventName() != null)
        {
            node.getEventName().apply(this);
        }
        if(node.getSend() != null)
        {
            node.getSend().apply(this);
        }
        outASendStatement(node);
    }

    public void inAGotoStatement(AGotoStatement node)
    {
        defaultIn(node);
    }

    public void outAGotoStatement(AGotoStatement node)
    {
        defaultOut(node);
    }

    /**
     * Semicolon, state name, then the goto child. The target name is seen before the goto child
     * itself.
     */
    @Override
    public void caseAGotoStatement(AGotoStatement node)
    {
        inAGotoStatement(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getStateName() != null)
        {
            node.getStateName().apply(this);
        }
        if(node.getGoto() != null)
        {
            node.getGoto().apply(this);
        }
        outAGotoStatement(node);
    }

    public void inACancelStatement(ACancelStatement node)
    {
        defaultIn(node);
    }

    public void outACancelStatement(ACancelStatement node)
    {
        defaultOut(node);
    }

    /**
     * Semicolon, timer name, then the cancel child, each only when present.
     */
    @Override
    public void caseACancelStatement(ACancelStatement node)
    {
        inACancelStatement(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getTimerName() != null)
        {
            node.getTimerName().apply(this);
        }
        if(node.getCancel() != null)
        {
            node.getCancel().apply(this);
        }
        outACancelStatement(node);
    }

    public void inALiteralSetStatement(ALiteralSetStatement node)
    {
        defaultIn(node);
    }

    public void outALiteralSetStatement(ALiteralSetStatement node)
    {
        defaultOut(node);
    }

    /**
     * Semicolon, integer literal, timer name, then the set child. The literal value is reached
     * before the timer name.
     */
    @Override
    public void caseALiteralSetStatement(ALiteralSetStatement node)
    {
        inALiteralSetStatement(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getIntegerLiteral() != null)
        {
            node.getIntegerLiteral().apply(this);
        }
        if(node.getTimerName() != null)
        {
            node.getTimerName().apply(this);
        }
        if(node.getSet() != null)
        {
            node.getSet().apply(this);
        }
        outALiteralSetStatement(node);
    }

    public void inAVariableSetStatement(AVariableSetStatement node)
    {
        defaultIn(node);
    }

    public void outAVariableSetStatement(AVariableSetStatement node)
    {
        defaultOut(node);
    }

    /**
     * Same shape as the literal set form, but with a field name where the integer literal sits. In
     * both forms the timer name is walked after the value part and before the set child.
     */
    @Override
    public void caseAVariableSetStatement(AVariableSetStatement node)
    {
        inAVariableSetStatement(node);
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        if(node.getFieldName() != null)
        {
            node.getFieldName().apply(this);
        }
        if(node.getTimerName() != null)
        {
            node.getTimerName().apply(this);
        }
        if(node.getSet() != null)
        {
            node.getSet().apply(this);
        }
        outAVariableSetStatement(node);
    }

    public void inATimerName(ATimerName node)
    {
        defaultIn(node);
    }

    public void outATimerName(ATimerName node)
    {
        defaultOut(node);
    }

    /**
     * Timer name with no with-space form. It is walked for timer definitions, cancel statements
     * and both set statement forms, wherever getTimerName returns one.
     */
    @Override
    public void caseATimerName(ATimerName node)
    {
        inATimerName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outATimerName(node);
    }

    public void inASwitchStatement(ASwitchStatement node)
    {
        defaultIn(node);
    }

    public void outASwitchStatement(ASwitchStatement node)
    {
        defaultOut(node);
    }

    /**
     * Walks the switch block, the right parenthesis, the expression, the left parenthesis, the
     * type and then the switch child. Every label and group is therefore visited before the
     * expression being switched on.
     */
    @Override
    public void caseASwitchStatement(ASwitchStatement node)
    {
        inASwitchStatement(node);
        if(node.getSwitchBlock() != null)
        {
            node.getSwitchBlock().apply(this);
        }
        if(node.getRParenthese() != null)
        {
            node.getRParenthese().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getLParenthese() != null)
        {
            node.getLParenthese().apply(this);
        }
        if(node.getType() != null)
        {
            node.getType().apply(this);
        }
        if(node.getSwitch() != null)
        {
            node.getSwitch().apply(this);
        }
        outASwitchStatement(node);
    }

    public void inASwitchBlock(ASwitchBlock node)
    {
        defaultIn(node);
    }

    public void outASwitchBlock(ASwitchBlock node)
    {
        defaultOut(node);
    }

    /**
     * Right brace, then switch labels from last to first, then statement groups from last to
     * first, then the left brace. With labels [L0, L1] and groups [G0, G1] the order is RBrace,
     * L1, L0, G1, G0, LBrace.
     */
    @Override
    public void caseASwitchBlock(ASwitchBlock node)
    {
        inASwitchBlock(node);
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        {
            // Each label is cast to PSwitchLabel. This loop finishes before the statement groups
            // are started.
            Object[] temp = node.getSwitchLabel().toArray();
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PSwitchLabel) temp[i]).apply(this);
            }
        }
        {
            // Each group is cast to PSwitchBlockStatementGroup. Each group's own labels and lines
            // are reversed again inside caseASwitchBlockStatementGroup.
            Object[] temp = node.getSwitchBlockStatementGroup().toArray();
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PSwitchBlockStatementGroup) temp[i]).apply(this);
            }
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        outASwitchBlock(node);
    }

    public void inASwitchBlockStatementGroup(ASwitchBlockStatementGroup node)
    {
        defaultIn(node);
    }

    public void outASwitchBlockStatementGroup(ASwitchBlockStatementGroup node)
    {
        defaultOut(node);
    }

    /**
     * A group's braces and action lines come before its labels. With labels [L0, L1] and lines
     * [s0, s1] the order is RBrace, s1, s0, LBrace, L1, L0. A label hook therefore runs after the
     * group's statements.
     */
    @Override
    public void caseASwitchBlockStatementGroup(ASwitchBlockStatementGroup node)
    {
        inASwitchBlockStatementGroup(node);
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        {
            Object[] temp = node.getActionLine().toArray();
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PActionLine) temp[i]).apply(this);
            }
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        {
            // The labels are walked last. When the label list is empty, the walk of the group ends
            // at the left brace.
            Object[] temp = node.getSwitchLabel().toArray();
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PSwitchLabel) temp[i]).apply(this);
            }
        }
        outASwitchBlockStatementGroup(node);
    }

    public void inACaseExpSwitchLabel(ACaseExpSwitchLabel node)
    {
        defaultIn(node);
    }

    public void outACaseExpSwitchLabel(ACaseExpSwitchLabel node)
    {
        defaultOut(node);
    }

    /**
     * Colon, case expression, then the case child. The expression may be a constant or a string
     * literal, as the two case-expression cases below show.
     */
    @Override
    public void caseACaseExpSwitchLabel(ACaseExpSwitchLabel node)
    {
        inACaseExpSwitchLabel(node);
        if(node.getColon() != null)
        {
            node.getColon().apply(this);
        }
        if(node.getCaseExpression() != null)
        {
            node.getCaseExpression().apply(this);
        }
        if(node.getCase() != null)
        {
            node.getCase().apply(this);
        }
        outACaseExpSwitchLabel(node);
    }

    public void inADefaultSwitchLabel(ADefaultSwitchLabel node)
    {
        defaultIn(node);
    }

    public void outADefaultSwitchLabel(ADefaultSwitchLabel node)
    {
        defaultOut(node);
    }

    /**
     * Colon, then the default child. There is no expression to walk.
     */
    @Override
    public void caseADefaultSwitchLabel(ADefaultSwitchLabel node)
    {
        inADefaultSwitchLabel(node);
        if(node.getColon() != null)
        {
            node.getColon().apply(this);
        }
        if(node.getDefault() != null)
        {
            node.getDefault().apply(this);
        }
        outADefaultSwitchLabel(node);
    }

    public void inAConstExpCaseExpression(AConstExpCaseExpression node)
    {
        defaultIn(node);
    }

    public void outAConstExpCaseExpression(AConstExpCaseExpression node)
    {
        defaultOut(node);
    }

    /**
     * Case value given as a constant expression. It goes on to the range, numeric, boolean or
     * character constant cases.
     */
    @Override
    public void caseAConstExpCaseExpression(AConstExpCaseExpression node)
    {
        inAConstExpCaseExpression(node);
        if(node.getConstantExpression() != null)
        {
            node.getConstantExpression().apply(this);
        }
        outAConstExpCaseExpression(node);
    }

    public void inAStrExpCaseExpression(AStrExpCaseExpression node)
    {
        defaultIn(node);
    }

    public void outAStrExpCaseExpression(AStrExpCaseExpression node)
    {
        defaultOut(node);
    }

    /**
     * Case value given as a string literal token, walked between its hooks.
     */
    @Override
    public void caseAStrExpCaseExpression(AStrExpCaseExpression node)
    {
        inAStrExpCaseExpression(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        outAStrExpCaseExpression(node);
    }

    public void inAIfElseStatement(AIfElseStatement node)
    {
        defaultIn(node);
    }

    public void outAIfElseStatement(AIfElseStatement node)
    {
        defaultOut(node);
    }

    /**
     * Else part, then block, then condition, then the if child. For a chain if A {x} else if B {y}
     * else {z}, the walk reaches z, then y, then B, then the inner if child, then the else child,
     * then x, then A, then the outer if child. The last branch of the chain is the first visited.
     */
    @Override
    public void caseAIfElseStatement(AIfElseStatement node)
    {
        inAIfElseStatement(node);
        if(node.getElsePart() != null)
        {
            node.getElsePart().apply(this);
        }
        if(node.getThenBlock() != null)
        {
            node.getThenBlock().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        if(node.getIf() != null)
        {
            node.getIf().apply(this);
        }
        outAIfElseStatement(node);
    }

    public void inACondition(ACondition node)
    {
        defaultIn(node);
    }

    public void outACondition(ACondition node)
    {
        defaultOut(node);
    }

    /**
     * Right parenthesis, conditional expression, left parenthesis, each only when present.
     */
    @Override
    public void caseACondition(ACondition node)
    {
        inACondition(node);
        if(node.getRParenthese() != null)
        {
            node.getRParenthese().apply(this);
        }
        if(node.getConditionalExpression() != null)
        {
            node.getConditionalExpression().apply(this);
        }
        if(node.getLParenthese() != null)
        {
            node.getLParenthese().apply(this);
        }
        outACondition(node);
    }

    public void inAElsePart(AElsePart node)
    {
        defaultIn(node);
    }

    public void outAElsePart(AElsePart node)
    {
        defaultOut(node);
    }

    /**
     * The if-or-else part is walked before the else child. A nested if-else below is fully walked
     * before the else child that introduces it.
     */
    @Override
    public void caseAElsePart(AElsePart node)
    {
        inAElsePart(node);
        if(node.getIfOrElsePart() != null)
        {
            node.getIfOrElsePart().apply(this);
        }
        if(node.getElse() != null)
        {
            node.getElse().apply(this);
        }
        outAElsePart(node);
    }

    public void inAIfIfOrElsePart(AIfIfOrElsePart node)
    {
        defaultIn(node);
    }

    public void outAIfIfOrElsePart(AIfIfOrElsePart node)
    {
        defaultOut(node);
    }

    /**
     * Recurses into a full if-else statement. This is how an else-if chain nests, and each link
     * applies the reversed order shown in caseAIfElseStatement.
     */
    @Override
    public void caseAIfIfOrElsePart(AIfIfOrElsePart node)
    {
        inAIfIfOrElsePart(node);
        if(node.getIfElseStatement() != null)
        {
            node.getIfElseStatement().apply(this);
        }
        outAIfIfOrElsePart(node);
    }

    public void inAElseIfOrElsePart(AElseIfOrElsePart node)
    {
        defaultIn(node);
    }

    public void outAElseIfOrElsePart(AElseIfOrElsePart node)
    {
        defaultOut(node);
    }

    /**
     * Final plain else branch, holding an else block that ends the chain.
     */
    @Override
    public void caseAElseIfOrElsePart(AElseIfOrElsePart node)
    {
        inAElseIfOrElsePart(node);
        if(node.getElseBlock() != null)
        {
            node.getElseBlock().apply(this);
        }
        outAElseIfOrElsePart(node);
    }

    public void inAElseBlock(AElseBlock node)
    {
        defaultIn(node);
    }

    public void outAElseBlock(AElseBlock node)
    {
        defaultOut(node);
    }

    /**
     * Else block wrapping one compound statement, whose lines are walked in reverse.
     */
    @Override
    public void caseAElseBlock(AElseBlock node)
    {
        inAElseBlock(node);
        if(node.getCompoundStatement() != null)
        {
            node.getCompoundStatement().apply(this);
        }
        outAElseBlock(node);
    }

    public void inAThenBlock(AThenBlock node)
    {
        defaultIn(node);
    }

    public void outAThenBlock(AThenBlock node)
    {
        defaultOut(node);
    }

    /**
     * Then block wrapping one compound statement. It is walked after any else part of the same
     * if-else statement.
     */
    @Override
    public void caseAThenBlock(AThenBlock node)
    {
        inAThenBlock(node);
        if(node.getCompoundStatement() != null)
        {
            node.getCompoundStatement().apply(this);
        }
        outAThenBlock(node);
    }

    public void inACompoundStatement(ACompoundStatement node)
    {
        defaultIn(node);
    }

    public void outACompoundStatement(ACompoundStatement node)
    {
        defaultOut(node);
    }

    /**
     * Right brace, action lines from last to first, left brace. Nested compound statements repeat
     * the same order inside.
     */
    @Override
    public void caseACompoundStatement(ACompoundStatement node)
    {
        inACompoundStatement(node);
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        {
            // Each element is cast to PActionLine. An empty statement visits only the braces that
            // are present.
            Object[] temp = node.getActionLine().toArray();
            for(int i = temp.length-1; i >= 0; i--)
            {
                ((PActionLine) temp[i]).apply(this);
            }
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        outACompoundStatement(node);
    }

    public void inAVarExpConditionalExpression(AVarExpConditionalExpression node)
    {
        defaultIn(node);
    }

    public void outAVarExpConditionalExpression(AVarExpConditionalExpression node)
    {
        defaultOut(node);
    }

    /**
     * Conditional expression given as a string literal token. No structure below the token is
     * walked.
     */
    @Override
    public void caseAVarExpConditionalExpression(AVarExpConditionalExpression node)
    {
        inAVarExpConditionalExpression(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        outAVarExpConditionalExpression(node);
    }

    public void inAConstExpConditionalExpression(AConstExpConditionalExpression node)
    {
        defaultIn(node);
    }

    public void outAConstExpConditionalExpression(AConstExpConditionalExpression node)
    {
        defaultOut(node);
    }

    /**
     * Conditional expression given as a constant expression, which goes on to the constant cases.
     */
    @Override
    public void caseAConstExpConditionalExpression(AConstExpConditionalExpression node)
    {
        inAConstExpConditionalExpression(node);
        if(node.getConstantExpression() != null)
        {
            node.getConstantExpression().apply(this);
        }
        outAConstExpConditionalExpression(node);
    }

    public void inAVarExpExpression(AVarExpExpression node)
    {
        defaultIn(node);
    }

    public void outAVarExpExpression(AVarExpExpression node)
    {
        defaultOut(node);
    }

    /**
     * Switch-style expression given as a string literal, used by caseASwitchStatement through
     * getExpression when it is this form.
     */
    @Override
    public void caseAVarExpExpression(AVarExpExpression node)
    {
        inAVarExpExpression(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        outAVarExpExpression(node);
    }

    public void inAConstExpExpression(AConstExpExpression node)
    {
        defaultIn(node);
    }

    public void outAConstExpExpression(AConstExpExpression node)
    {
        defaultOut(node);
    }

    /**
     * Expression given as a constant expression. The walk continues into range, numeric, boolean
     * or character constants.
     */
    @Override
    public void caseAConstExpExpression(AConstExpExpression node)
    {
        inAConstExpExpression(node);
        if(node.getConstantExpression() != null)
        {
            node.getConstantExpression().apply(this);
        }
        outAConstExpExpression(node);
    }

    public void inABasicStatement(ABasicStatement node)
    {
        defaultIn(node);
    }

    public void outABasicStatement(ABasicStatement node)
    {
        defaultOut(node);
    }

    /**
     * Holds one variable definition line, so a basic statement inside an action shares the var or
     * timer definition walk used at body and state level.
     */
    @Override
    public void caseABasicStatement(ABasicStatement node)
    {
        inABasicStatement(node);
        if(node.getVarDefLine() != null)
        {
            node.getVarDefLine().apply(this);
        }
        outABasicStatement(node);
    }

    public void inAVarVarName(AVarVarName node)
    {
        defaultIn(node);
    }

    public void outAVarVarName(AVarVarName node)
    {
        defaultOut(node);
    }

    /**
     * Variable name with only an identifier child and no prefix or dot.
     */
    @Override
    public void caseAVarVarName(AVarVarName node)
    {
        inAVarVarName(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        outAVarVarName(node);
    }

    public void inAInVarName(AInVarName node)
    {
        defaultIn(node);
    }

    public void outAInVarName(AInVarName node)
    {
        defaultOut(node);
    }

    /**
     * Identifier, dot, then the in child. The name is seen before the prefix that qualifies it.
     */
    @Override
    public void caseAInVarName(AInVarName node)
    {
        inAInVarName(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIn() != null)
        {
            node.getIn().apply(this);
        }
        outAInVarName(node);
    }

    public void inAOutVarName(AOutVarName node)
    {
        defaultIn(node);
    }

    public void outAOutVarName(AOutVarName node)
    {
        defaultOut(node);
    }

    /**
     * Identifier, dot, then the out child, in the same reversed order as the in-qualified form.
     */
    @Override
    public void caseAOutVarName(AOutVarName node)
    {
        inAOutVarName(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getOut() != null)
        {
            node.getOut().apply(this);
        }
        outAOutVarName(node);
    }

    public void inAGlobalVarName(AGlobalVarName node)
    {
        defaultIn(node);
    }

    public void outAGlobalVarName(AGlobalVarName node)
    {
        defaultOut(node);
    }

    /**
     * Identifier, dot, then the global child. Hooks that need the qualifier before the identifier
     * must read it from the node in inAGlobalVarName.
     */
    @Override
    public void caseAGlobalVarName(AGlobalVarName node)
    {
        inAGlobalVarName(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getGlobal() != null)
        {
            node.getGlobal().apply(this);
        }
        outAGlobalVarName(node);
    }

    public void inANospaceIdentifier(ANospaceIdentifier node)
    {
        defaultIn(node);
    }

    public void outANospaceIdentifier(ANospaceIdentifier node)
    {
        defaultOut(node);
    }

    /**
     * Identifier written without spaces. It descends into its name-without-space child.
     */
    @Override
    public void caseANospaceIdentifier(ANospaceIdentifier node)
    {
        inANospaceIdentifier(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        outANospaceIdentifier(node);
    }

    public void inAWithspaceIdentifier(AWithspaceIdentifier node)
    {
        defaultIn(node);
    }

    public void outAWithspaceIdentifier(AWithspaceIdentifier node)
    {
        defaultOut(node);
    }

    /**
     * Identifier written with spaces. It descends into its name-with-space child.
     */
    @Override
    public void caseAWithspaceIdentifier(AWithspaceIdentifier node)
    {
        inAWithspaceIdentifier(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        outAWithspaceIdentifier(node);
    }

    public void inARangeConstantExpression(ARangeConstantExpression node)
    {
        defaultIn(node);
    }

    public void outARangeConstantExpression(ARangeConstantExpression node)
    {
        defaultOut(node);
    }

    /**
     * Constant that is a range. The child goes to one of the four range cases further down.
     */
    @Override
    public void caseARangeConstantExpression(ARangeConstantExpression node)
    {
        inARangeConstantExpression(node);
        if(node.getRange() != null)
        {
            node.getRange().apply(this);
        }
        outARangeConstantExpression(node);
    }

    public void inANumericConstantExpression(ANumericConstantExpression node)
    {
        defaultIn(node);
    }

    public void outANumericConstantExpression(ANumericConstantExpression node)
    {
        defaultOut(node);
    }

    /**
     * Constant that is a number. The numerical literal child goes to the integer or floating-point
     * case.
     */
    @Override
    public void caseANumericConstantExpression(ANumericConstantExpression node)
    {
        inANumericConstantExpression(node);
        if(node.getNumericalLiteral() != null)
        {
            node.getNumericalLiteral().apply(this);
        }
        outANumericConstantExpression(node);
    }

    public void inABooleanConstantExpression(ABooleanConstantExpression node)
    {
        defaultIn(node);
    }

    public void outABooleanConstantExpression(ABooleanConstantExpression node)
    {
        defaultOut(node);
    }

    /**
     * Constant that is a boolean. The child goes to the true or false case.
     */
    @Override
    public void caseABooleanConstantExpression(ABooleanConstantExpression node)
    {
        inABooleanConstantExpression(node);
        if(node.getBooleanLiteral() != null)
        {
            node.getBooleanLiteral().apply(this);
        }
        outABooleanConstantExpression(node);
    }

    public void inACharacterConstantExpression(ACharacterConstantExpression node)
    {
        defaultIn(node);
    }

    public void outACharacterConstantExpression(ACharacterConstantExpression node)
    {
        defaultOut(node);
    }

    /**
     * Constant that is a character. Only the literal token is walked.
     */
    @Override
    public void caseACharacterConstantExpression(ACharacterConstantExpression node)
    {
        inACharacterConstantExpression(node);
        if(node.getCharacterLiteral() != null)
        {
            node.getCharacterLiteral().apply(this);
        }
        outACharacterConstantExpression(node);
    }

    public void inANameWithoutSpace(ANameWithoutSpace node)
    {
        defaultIn(node);
    }

    public void outANameWithoutSpace(ANameWithoutSpace node)
    {
        defaultOut(node);
    }

    /**
     * Name without spaces, holding a single string-normal token. Many name kinds above end here.
     */
    @Override
    public void caseANameWithoutSpace(ANameWithoutSpace node)
    {
        inANameWithoutSpace(node);
        if(node.getStringNormal() != null)
        {
            node.getStringNormal().apply(this);
        }
        outANameWithoutSpace(node);
    }

    public void inANameWithSpace(ANameWithSpace node)
    {
        defaultIn(node);
    }

    public void outANameWithSpace(ANameWithSpace node)
    {
        defaultOut(node);
    }

    /**
     * Name with spaces, held as a string literal token. The with-space variants of the group,
     * event, type, field, value and identifier names end here.
     */
    @Override
    public void caseANameWithSpace(ANameWithSpace node)
    {
        inANameWithSpace(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        outANameWithSpace(node);
    }

    public void inATrueBooleanLiteral(ATrueBooleanLiteral node)
    {
        defaultIn(node);
    }

    public void outATrueBooleanLiteral(ATrueBooleanLiteral node)
    {
        defaultOut(node);
    }

    /**
     * True literal; its single child is visited between its hooks.
     */
    @Override
    public void caseATrueBooleanLiteral(ATrueBooleanLiteral node)
    {
        inATrueBooleanLiteral(node);
        if(node.getTrue() != null)
        {
            node.getTrue().apply(this);
        }
        outATrueBooleanLiteral(node);
    }

    public void inAFalseBooleanLiteral(AFalseBooleanLiteral node)
    {
        defaultIn(node);
    }

    public void outAFalseBooleanLiteral(AFalseBooleanLiteral node)
    {
        defaultOut(node);
    }

    /**
     * False literal; its single child is visited between its hooks.
     */
    @Override
    public void caseAFalseBooleanLiteral(AFalseBooleanLiteral node)
    {
        inAFalseBooleanLiteral(node);
        if(node.getFalse() != null)
        {
            node.getFalse().apply(this);
        }
        outAFalseBooleanLiteral(node);
    }

    public void inAIntegerLiteralNumericalLiteral(AIntegerLiteralNumericalLiteral node)
    {
        defaultIn(node);
    }

    public void outAIntegerLiteralNumericalLiteral(AIntegerLiteralNumericalLiteral node)
    {
        defaultOut(node);
    }

    /**
     * The integer token is visited before the minus child. For a literal such as -5, a hook sees 5
     * first and the minus second, so code that folds the sign into the value should do so in
     * outAIntegerLiteralNumericalLiteral, where both have been seen.
     */
    @Override
    public void caseAIntegerLiteralNumericalLiteral(AIntegerLiteralNumericalLiteral node)
    {
        inAIntegerLiteralNumericalLiteral(node);
        if(node.getIntegerLiteral() != null)
        {
            node.getIntegerLiteral().apply(this);
        }
        // The minus child is optional. For a non-negative literal only the integer token is
        // walked.
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        outAIntegerLiteralNumericalLiteral(node);
    }

    public void inAFloatingPointLiteralNumericalLiteral(AFloatingPointLiteralNumericalLiteral node)
    {
        defaultIn(node);
    }

    public void outAFloatingPointLiteralNumericalLiteral(AFloatingPointLiteralNumericalLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Same order as the integer case: the floating-point token first, then the optional minus. A
     * sign hook runs after the magnitude has been visited.
     */
    @Override
    public void caseAFloatingPointLiteralNumericalLiteral(AFloatingPointLiteralNumericalLiteral node)
    {
        inAFloatingPointLiteralNumericalLiteral(node);
        if(node.getFloatingPointLiteral() != null)
        {
            node.getFloatingPointLiteral().apply(this);
        }
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        outAFloatingPointLiteralNumericalLiteral(node);
    }

    public void inANumericalLiteralLiteral(ANumericalLiteralLiteral node)
    {
        defaultIn(node);
    }

    public void outANumericalLiteralLiteral(ANumericalLiteralLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Literal wrapping a numerical literal. It leads to the integer or floating-point numerical
     * case.
     */
    @Override
    public void caseANumericalLiteralLiteral(ANumericalLiteralLiteral node)
    {
        inANumericalLiteralLiteral(node);
        if(node.getNumericalLiteral() != null)
        {
            node.getNumericalLiteral().apply(this);
        }
        outANumericalLiteralLiteral(node);
    }

    public void inABooleanLiteralLiteral(ABooleanLiteralLiteral node)
    {
        defaultIn(node);
    }

    public void outABooleanLiteralLiteral(ABooleanLiteralLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Literal wrapping a boolean literal. It leads to the true or false case.
     */
    @Override
    public void caseABooleanLiteralLiteral(ABooleanLiteralLiteral node)
    {
        inABooleanLiteralLiteral(node);
        if(node.getBooleanLiteral() != null)
        {
            node.getBooleanLiteral().apply(this);
        }
        outABooleanLiteralLiteral(node);
    }

    public void inACharacterLiteralLiteral(ACharacterLiteralLiteral node)
    {
        defaultIn(node);
    }

    public void outACharacterLiteralLiteral(ACharacterLiteralLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Literal wrapping a character literal token.
     */
    @Override
    public void caseACharacterLiteralLiteral(ACharacterLiteralLiteral node)
    {
        inACharacterLiteralLiteral(node);
        if(node.getCharacterLiteral() != null)
        {
            node.getCharacterLiteral().apply(this);
        }
        outACharacterLiteralLiteral(node);
    }

    public void inAStringLiteralLiteral(AStringLiteralLiteral node)
    {
        defaultIn(node);
    }

    public void outAStringLiteralLiteral(AStringLiteralLiteral node)
    {
        defaultOut(node);
    }

    /**
     * Literal wrapping a string literal token.
     */
    @Override
    public void caseAStringLiteralLiteral(AStringLiteralLiteral node)
    {
        inAStringLiteralLiteral(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        outAStringLiteralLiteral(node);
    }

    public void inAExclExclRange(AExclExclRange node)
    {
        defaultIn(node);
    }

    public void outAExclExclRange(AExclExclRange node)
    {
        defaultOut(node);
    }

    /**
     * Right parenthesis, upper bound, comma, lower bound, left parenthesis. The upper bound is
     * therefore visited before the lower one. This form has parentheses at both ends.
     */
    @Override
    public void caseAExclExclRange(AExclExclRange node)
    {
        inAExclExclRange(node);
        if(node.getRParenthese() != null)
        {
            node.getRParenthese().apply(this);
        }
        if(node.getUpperbound() != null)
        {
            node.getUpperbound().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getLowerbound() != null)
        {
            node.getLowerbound().apply(this);
        }
        if(node.getLParenthese() != null)
        {
            node.getLParenthese().apply(this);
        }
        outAExclExclRange(node);
    }

    public void inAExclInclRange(AExclInclRange node)
    {
        defaultIn(node);
    }

    public void outAExclInclRange(AExclInclRange node)
    {
        defaultOut(node);
    }

    /**
     * Same order as the other ranges, but this form pairs a right bracket with a left parenthesis.
     * The four range cases differ only in which bracket or parenthesis tokens sit at each end.
     */
    @Override
    public void caseAExclInclRange(AExclInclRange node)
    {
        inAExclInclRange(node);
        if(node.getRBracket() != null)
        {
            node.getRBracket().apply(this);
        }
        if(node.getUpperbound() != null)
        {
            node.getUpperbound().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getLowerbound() != null)
        {
            node.getLowerbound().apply(this);
        }
        if(node.getLParenthese() != null)
        {
            node.getLParenthese().apply(this);
        }
        outAExclInclRange(node);
    }

    public void inAInclExclRange(AInclExclRange node)
    {
        defaultIn(node);
    }

    public void outAInclExclRange(AInclExclRange node)
    {
        defaultOut(node);
    }

    /**
     * Pairs a right parenthesis with a left bracket. The upper bound is still walked before the
     * lower bound.
     */
    @Override
    public void caseAInclExclRange(AInclExclRange node)
    {
        inAInclExclRange(node);
        if(node.getRParenthese() != null)
        {
            node.getRParenthese().apply(this);
        }
        if(node.getUpperbound() != null)
        {
            node.getUpperbound().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getLowerbound() != null)
        {
            node.getLowerbound().apply(this);
        }
        if(node.getLBracket() != null)
        {
            node.getLBracket().apply(this);
        }
        outAInclExclRange(node);
    }

    public void inAInclInclRange(AInclInclRange node)
    {
        defaultIn(node);
    }

    public void outAInclInclRange(AInclInclRange node)
    {
        defaultOut(node);
    }

    /**
     * Brackets at both ends. The order is right bracket, upper bound, comma, lower bound, left
     * bracket.
     */
    @Override
    public void caseAInclInclRange(AInclInclRange node)
    {
        inAInclInclRange(node);
        if(node.getRBracket() != null)
        {
            node.getRBracket().apply(this);
        }
        if(node.getUpperbound() != null)
        {
            node.getUpperbound().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getLowerbound() != null)
        {
            node.getLowerbound().apply(this);
        }
        if(node.getLBracket() != null)
        {
            node.getLBracket().apply(this);
        }
        outAInclInclRange(node);
    }

    public void inALowerbound(ALowerbound node)
    {
        defaultIn(node);
    }

    public void outALowerbound(ALowerbound node)
    {
        defaultOut(node);
    }

    /**
     * Lower bound holding a numerical literal. A negative bound visits its number before its
     * minus, as in the numerical literal cases.
     */
    @Override
    public void caseALowerbound(ALowerbound node)
    {
        inALowerbound(node);
        if(node.getNumericalLiteral() != null)
        {
            node.getNumericalLiteral().apply(this);
        }
        outALowerbound(node);
    }

    public void inAUpperbound(AUpperbound node)
    {
        defaultIn(node);
    }

    public void outAUpperbound(AUpperbound node)
    {
        defaultOut(node);
    }

    /**
     * Upper bound holding a numerical literal. In every range form it is reached before the lower
     * bound.
     */
    @Override
    public void caseAUpperbound(AUpperbound node)
    {
        inAUpperbound(node);
        if(node.getNumericalLiteral() != null)
        {
            node.getNumericalLiteral().apply(this);
        }
        outAUpperbound(node);
    }

    public void inAFloatFloatingPointType(AFloatFloatingPointType node)
    {
        defaultIn(node);
    }

    public void outAFloatFloatingPointType(AFloatFloatingPointType node)
    {
        defaultOut(node);
    }

    /**
     * Floating-point type holding the child from getFloat.
     */
    @Override
    public void caseAFloatFloatingPointType(AFloatFloatingPointType node)
    {
        inAFloatFloatingPointType(node);
        if(node.getFloat() != null)
        {
            node.getFloat().apply(this);
        }
        outAFloatFloatingPointType(node);
    }

    public void inADoubleFloatingPointType(ADoubleFloatingPointType node)
    {
        defaultIn(node);
    }

    public void outADoubleFloatingPointType(ADoubleFloatingPointType node)
    {
        defaultOut(node);
    }

    /**
     * Floating-point type holding the child from getDouble.
     */
    @Override
    public void caseADoubleFloatingPointType(ADoubleFloatingPointType node)
    {
        inADoubleFloatingPointType(node);
        if(node.getDouble() != null)
        {
            node.getDouble().apply(this);
        }
        outADoubleFloatingPointType(node);
    }

    public void inAIntIntegralType(AIntIntegralType node)
    {
        defaultIn(node);
    }

    public void outAIntIntegralType(AIntIntegralType node)
    {
        defaultOut(node);
    }

    /**
     * Integral type holding the child from getInt.
     */
    @Override
    public void caseAIntIntegralType(AIntIntegralType node)
    {
        inAIntIntegralType(node);
        if(node.getInt() != null)
        {
            node.getInt().apply(this);
        }
        outAIntIntegralType(node);
    }

    public void inALongIntegralType(ALongIntegralType node)
    {
        defaultIn(node);
    }

    public void outALongIntegralType(ALongIntegralType node)
    {
        defaultOut(node);
    }

    /**
     * Integral type holding the child from getLong.
     */
    @Override
    public void caseALongIntegralType(ALongIntegralType node)
    {
        inALongIntegralType(node);
        if(node.getLong() != null)
        {
            node.getLong().apply(this);
        }
        outALongIntegralType(node);
    }

    public void inACharIntegralType(ACharIntegralType node)
    {
        defaultIn(node);
    }

    public void outACharIntegralType(ACharIntegralType node)
    {
        defaultOut(node);
    }

    /**
     * Integral type holding the child from getChar.
     */
    @Override
    public void caseACharIntegralType(ACharIntegralType node)
    {
        inACharIntegralType(node);
        if(node.getChar() != null)
        {
            node.getChar().apply(this);
        }
        outACharIntegralType(node);
    }

    public void inAIntegralTypeNumericType(AIntegralTypeNumericType node)
    {
        defaultIn(node);
    }

    public void outAIntegralTypeNumericType(AIntegralTypeNumericType node)
    {
        defaultOut(node);
    }

    /**
     * Numeric type that wraps an integral type. When the child is a long type, the hooks nest as
     * inAIntegralTypeNumericType, inALongIntegralType, its child, outALongIntegralType,
     * outAIntegralTypeNumericType.
     */
    @Override
    public void caseAIntegralTypeNumericType(AIntegralTypeNumericType node)
    {
        inAIntegralTypeNumericType(node);
        if(node.getIntegralType() != null)
        {
            node.getIntegralType().apply(this);
        }
        outAIntegralTypeNumericType(node);
    }

    public void inAFloatingPointTypeNumericType(AFloatingPointTypeNumericType node)
    {
        defaultIn(node);
    }

    public void outAFloatingPointTypeNumericType(AFloatingPointTypeNumericType node)
    {
        defaultOut(node);
    }

    /**
     * Numeric type that wraps a floating-point type, which goes on to the float or double case.
     */
    @Override
    public void caseAFloatingPointTypeNumericType(AFloatingPointTypeNumericType node)
    {
        inAFloatingPointTypeNumericType(node);
        if(node.getFloatingPointType() != null)
        {
            node.getFloatingPointType().apply(this);
        }
        outAFloatingPointTypeNumericType(node);
    }

    public void inANumericTypeType(ANumericTypeType node)
    {
        defaultIn(node);
    }

    public void outANumericTypeType(ANumericTypeType node)
    {
        defaultOut(node);
    }

    /**
     * Type that is numeric. With a numeric type wrapping an integral type holding an int, three
     * nested case methods run: the outermost in-hook is first in and the outermost out-hook is
     * last out.
     */
    @Override
    public void caseANumericTypeType(ANumericTypeType node)
    {
        inANumericTypeType(node);
        if(node.getNumericType() != null)
        {
            node.getNumericType().apply(this);
        }
        outANumericTypeType(node);
    }

    public void inABooleanType(ABooleanType node)
    {
        defaultIn(node);
    }

    public void outABooleanType(ABooleanType node)
    {
        defaultOut(node);
    }

    /**
     * Boolean type, holding a single child visited between its hooks.
     */
    @Override
    public void caseABooleanType(ABooleanType node)
    {
        inABooleanType(node);
        if(node.getBoolean() != null)
        {
            node.getBoolean().apply(this);
        }
        outABooleanType(node);
    }

    public void inAStringType(AStringType node)
    {
        defaultIn(node);
    }

    public void outAStringType(AStringType node)
    {
        defaultOut(node);
    }

    /**
     * String type, holding a single child visited between its hooks. Along with the numeric and
     * boolean types, it is reached through getType on left-hand sides, event definitions and
     * switch statements when the child is this form.
     */
    @Override
    public void caseAStringType(AStringType node)
    {
        inAStringType(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        outAStringType(node);
    }
}
