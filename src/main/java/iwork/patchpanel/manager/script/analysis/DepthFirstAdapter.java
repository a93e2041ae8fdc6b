/*
 * Walks a parsed script tree depth first, visiting each node's children in the order they appear
 * in the source text. Each node kind has three methods. The case method runs the in hook, hands
 * this same visitor to each non-null child in turn, and then runs the out hook. Every in hook
 * forwards to defaultIn and every out hook to defaultOut, and both do nothing here. A subclass can
 * therefore react to all nodes by overriding those two, or to one kind by overriding its own hook.
 * The walk starts at caseStart, and the class keeps no fields, so it holds no state between
 * visits.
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
 * The case methods here override AnalysisAdapter with a full traversal. A subclass that overrides
 * a case method takes over the walk below that node. Unless it calls super or applies the children
 * itself, nothing under that node is visited, and the node's own in and out hooks are skipped as
 * well.
 */
public class DepthFirstAdapter extends AnalysisAdapter
{
    /**
     * Runs before anything under the root is touched, so for a walk begun at caseStart it is the
     * very first hook to fire.
     */
    public void inStart(Start node)
    {
        defaultIn(node);
    }

    /**
     * Runs only after the script and the end-of-file token have both been applied, so it is the
     * last hook of a complete walk. Anything gathered by other hooks is complete by this point.
     */
    public void outStart(Start node)
    {
        defaultOut(node);
    }

    /**
     * Shared entry hook that every in method in this class calls with the node about to be
     * visited. Overriding it therefore sees every node kind in pre-order, parents before children.
     * A subclass that overrides a specific in method without calling defaultIn removes that node
     * kind from this shared stream.
     */
    public void defaultIn(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Shared exit hook that every out method calls once the node's children are finished, so it
     * fires in post-order. For a head line, the group name's defaultOut comes before the head
     * line's own defaultOut.
     */
    public void defaultOut(@SuppressWarnings("unused") Node node)
    {
        // Do nothing
    }

    /**
     * Entry point for visiting a whole parse. Unlike every other case method, it applies its two
     * children without null checks, so a root lacking a script or an end-of-file token throws
     * NullPointerException here.
     */
    @Override
    public void caseStart(Start node)
    {
        this.inStart(node);
        // The script is visited before the end-of-file token, so any handling of the end token
        // sees all script content already walked.
        node.getPScript().apply(this);
        node.getEOF().apply(this);
        // No try/finally surrounds the child visits. An exception thrown while visiting the script
        // or end token propagates out and skips outStart, and the same holds for every out hook in
        // this class.
        this.outStart(node);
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
     * Visits the optional head line and then every body line in list order. A script with no head
     * line and three body lines fires inAScript, the three body-line visits and then outAScript,
     * with nothing for the missing head.
     */
    @Override
    public void caseAScript(AScript node)
    {
        this.inAScript(node);
        if(node.getHeadLine() != null)
        {
            node.getHeadLine().apply(this);
        }
        {
            // The loop walks an array taken from the body-line list before any line is visited. A
            // hook that adds or removes lines during the walk does not change which lines this
            // loop reaches. The cast expects each element to be a PBodyLine; any other element
            // would throw ClassCastException.
            Object temp[] = node.getBodyLine().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PBodyLine) temp[i]).apply(this);
            }
        }
        this.outAScript(node);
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
     * Visits the group keyword token, then the group name, then the closing semicolon. Each is
     * checked for null first, so a partly built head line is walked as far as its present children
     * allow.
     */
    @Override
    public void caseAHeadLine(AHeadLine node)
    {
        this.inAHeadLine(node);
        if(node.getGroup() != null)
        {
            node.getGroup().apply(this);
        }
        if(node.getGroupname() != null)
        {
            node.getGroupname().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outAHeadLine(node);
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
     * Handles the group name written without spaces, which wraps a single unspaced name. The two
     * group-name kinds share the same hook order, so a subclass tells the written form apart by
     * which in or out hook fires.
     */
    @Override
    public void caseANospaceGroupname(ANospaceGroupname node)
    {
        this.inANospaceGroupname(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outANospaceGroupname(node);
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
     * Handles the spaced form of a group name by visiting its one spaced-name child. The
     * spaced-name node itself wraps a string literal token, so the name arrives quoted rather than
     * as a bare word.
     */
    @Override
    public void caseAWithspaceGroupname(AWithspaceGroupname node)
    {
        this.inAWithspaceGroupname(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        this.outAWithspaceGroupname(node);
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
     * Wraps one event definition at script level. Because the wrapper's out hook runs only after
     * the whole definition, including its event block, outAEventBodyLine sees a fully walked
     * event.
     */
    @Override
    public void caseAEventBodyLine(AEventBodyLine node)
    {
        this.inAEventBodyLine(node);
        if(node.getEventDefLine() != null)
        {
            node.getEventDefLine().apply(this);
        }
        this.outAEventBodyLine(node);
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
     * Wraps one state definition at script level. Everything inside the state, including nested
     * events and actions, is visited between inAStateBodyLine and outAStateBodyLine.
     */
    @Override
    public void caseAStateBodyLine(AStateBodyLine node)
    {
        this.inAStateBodyLine(node);
        if(node.getStateDefLine() != null)
        {
            node.getStateDefLine().apply(this);
        }
        this.outAStateBodyLine(node);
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
     * Wraps one variable definition at script level. The same definition kinds are also reachable
     * inside state blocks and as basic statements in action lines, so hooks on the definition
     * itself fire in all three places.
     */
    @Override
    public void caseAVarBodyLine(AVarBodyLine node)
    {
        this.inAVarBodyLine(node);
        if(node.getVarDefLine() != null)
        {
            node.getVarDefLine().apply(this);
        }
        this.outAVarBodyLine(node);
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
     * Visits the event keyword, the event name, the type keyword, the type name and finally the
     * event block. The name and type are walked before the block, so a subclass can know which
     * event and type it is in before any field lines arrive.
     */
    @Override
    public void caseAEventDefLine(AEventDefLine node)
    {
        this.inAEventDefLine(node);
        if(node.getEvent() != null)
        {
            node.getEvent().apply(this);
        }
        if(node.getEventName() != null)
        {
            node.getEventName().apply(this);
        }
        if(node.getType() != null)
        {
            node.getType().apply(this);
        }
        if(node.getTypeName() != null)
        {
            node.getTypeName().apply(this);
        }
        if(node.getEventBlock() != null)
        {
            node.getEventBlock().apply(this);
        }
        this.outAEventDefLine(node);
    }

    /**
     * The unspaced event name wraps a single bare name. The same event-name nodes are also reached
     * from send statements, so hooks here fire both for definitions and for sends.
     */
    public void inANospaceEventName(ANospaceEventName node)
    {
        defaultIn(node);
    }

    public void outANospaceEventName(ANospaceEventName node)
    {
        defaultOut(node);
    }

    @Override
    public void caseANospaceEventName(ANospaceEventName node)
    {
        this.inANospaceEventName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outANospaceEventName(node);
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
     * The spaced form of an event name visits its spaced-name child, whose string literal token
     * carries the quoted text.
     */
    @Override
    public void caseAWithspaceEventName(AWithspaceEventName node)
    {
        this.inAWithspaceEventName(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        this.outAWithspaceEventName(node);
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
     * The unspaced type name of an event definition wraps a single bare name. The choice between
     * this and the spaced form does not change the order of the event definition's other children.
     */
    @Override
    public void caseANospaceTypeName(ANospaceTypeName node)
    {
        this.inANospaceTypeName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outANospaceTypeName(node);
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
     * Handles the spaced type name by visiting its single spaced-name child.
     */
    @Override
    public void caseAWithspaceTypeName(AWithspaceTypeName node)
    {
        this.inAWithspaceTypeName(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        this.outAWithspaceTypeName(node);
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
     * Visits the left brace, each field definition line in order and then the right brace. An
     * event block with no field lines still fires its hooks and visits both brace tokens.
     */
    @Override
    public void caseAEventBlock(AEventBlock node)
    {
        this.inAEventBlock(node);
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        {
            // The field lines are copied to an array before the loop, so a hook that changes the
            // list during the visit does not change which lines are walked here. Each element is
            // cast to PFieldDefLine before it is applied.
            Object temp[] = node.getFieldDefLine().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PFieldDefLine) temp[i]).apply(this);
            }
        }
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        this.outAEventBlock(node);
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
     * Visits the left side, the assignment token, the right side and the semicolon in that order.
     * The declared type and field name are therefore seen before the value they are given.
     */
    @Override
    public void caseAFieldDefLine(AFieldDefLine node)
    {
        this.inAFieldDefLine(node);
        if(node.getLhs() != null)
        {
            node.getLhs().apply(this);
        }
        if(node.getAssign() != null)
        {
            node.getAssign().apply(this);
        }
        if(node.getRhs() != null)
        {
            node.getRhs().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outAFieldDefLine(node);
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
     * Visits the declared type before the field name. In a line like int count = 3; the type
     * subtree, which is numeric then integral then int, is fully walked before the name.
     */
    @Override
    public void caseALhs(ALhs node)
    {
        this.inALhs(node);
        if(node.getType() != null)
        {
            node.getType().apply(this);
        }
        if(node.getFieldName() != null)
        {
            node.getFieldName().apply(this);
        }
        this.outALhs(node);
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
     * The right side of a field line has one child, the value expression that may carry a template
     * tag.
     */
    @Override
    public void caseARhs(ARhs node)
    {
        this.inARhs(node);
        if(node.getValExpressionWithTemplateVal() != null)
        {
            node.getValExpressionWithTemplateVal().apply(this);
        }
        this.outARhs(node);
    }

    public void inANospaceFieldName(ANospaceFieldName node)
    {
        defaultIn(node);
    }

    public void outANospaceFieldName(ANospaceFieldName node)
    {
        defaultOut(node);
    }

    @Override
    public void caseANospaceFieldName(ANospaceFieldName node)
    {
        this.inANospaceFieldName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outANospaceFieldName(node);
    }

    public void inAWithspaceFieldName(AWithspaceFieldName node)
    {
        defaultIn(node);
    }

    public void outAWithspaceFieldName(AWithspaceFieldName node)
    {
        defaultOut(node);
    }

    @Override
    public void caseAWithspaceFieldName(AWithspaceFieldName node)
    {
        this.inAWithspaceFieldName(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        this.outAWithspaceFieldName(node);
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
     * Visits the value expression and then the optional template definition. When a line gives
     * only a value, the template child is null and only the value subtree is walked.
     */
    @Override
    public void caseAValExpressionWithTemplateVal(AValExpressionWithTemplateVal node)
    {
        this.inAValExpressionWithTemplateVal(node);
        if(node.getValExpression() != null)
        {
            node.getValExpression().apply(this);
        }
        if(node.getFieldTemplateDef() != null)
        {
            node.getFieldTemplateDef().apply(this);
        }
        this.outAValExpressionWithTemplateVal(node);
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
     * Visits the separating comma and then the template type. The template type is one of the
     * formal, virtual or actual kinds below, and each of those wraps a single keyword token.
     */
    @Override
    public void caseAFieldTemplateDef(AFieldTemplateDef node)
    {
        this.inAFieldTemplateDef(node);
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getFieldTemplateType() != null)
        {
            node.getFieldTemplateType().apply(this);
        }
        this.outAFieldTemplateDef(node);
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
     * Wraps only the formal keyword token. Its hook firing is what marks a field value as formal.
     */
    @Override
    public void caseAFormalFieldTemplateType(AFormalFieldTemplateType node)
    {
        this.inAFormalFieldTemplateType(node);
        if(node.getFormal() != null)
        {
            node.getFormal().apply(this);
        }
        this.outAFormalFieldTemplateType(node);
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
     * Wraps only the virtual keyword token, the second of the template-type kinds.
     */
    @Override
    public void caseAVirtualFieldTemplateType(AVirtualFieldTemplateType node)
    {
        this.inAVirtualFieldTemplateType(node);
        if(node.getVirtual() != null)
        {
            node.getVirtual().apply(this);
        }
        this.outAVirtualFieldTemplateType(node);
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
     * Wraps only the actual keyword token, the third of the template-type kinds.
     */
    @Override
    public void caseAActualFieldTemplateType(AActualFieldTemplateType node)
    {
        this.inAActualFieldTemplateType(node);
        if(node.getActual() != null)
        {
            node.getActual().apply(this);
        }
        this.outAActualFieldTemplateType(node);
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
     * A value expression given as a bare name visits that single unspaced name.
     */
    @Override
    public void caseANospaceValExpression(ANospaceValExpression node)
    {
        this.inANospaceValExpression(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outANospaceValExpression(node);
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
     * A value expression given as a spaced name visits the spaced-name child and its string
     * literal token.
     */
    @Override
    public void caseAWithspaceValExpression(AWithspaceValExpression node)
    {
        this.inAWithspaceValExpression(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        this.outAWithspaceValExpression(node);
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
     * A value expression given as a constant visits that constant expression. The constant may be
     * a range, a number, a boolean or a character, each handled further down.
     */
    @Override
    public void caseAConstantExpValExpression(AConstantExpValExpression node)
    {
        this.inAConstantExpValExpression(node);
        if(node.getConstantExpression() != null)
        {
            node.getConstantExpression().apply(this);
        }
        this.outAConstantExpValExpression(node);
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
     * Has the same shape as a field definition, with left side, assignment, right side and
     * semicolon. The right side here is a plain value with no template, so no template hooks ever
     * fire beneath a variable definition.
     */
    @Override
    public void caseAVarVarDefLine(AVarVarDefLine node)
    {
        this.inAVarVarDefLine(node);
        if(node.getLhs() != null)
        {
            node.getLhs().apply(this);
        }
        if(node.getAssign() != null)
        {
            node.getAssign().apply(this);
        }
        if(node.getRhsVar() != null)
        {
            node.getRhsVar().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outAVarVarDefLine(node);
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
     * Visits the timer keyword, the timer name and the semicolon. A timer definition carries no
     * type and no value, so no left-side or right-side hooks fire for it.
     */
    @Override
    public void caseATimerVarDefLine(ATimerVarDefLine node)
    {
        this.inATimerVarDefLine(node);
        if(node.getTimer() != null)
        {
            node.getTimer().apply(this);
        }
        if(node.getTimerName() != null)
        {
            node.getTimerName().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outATimerVarDefLine(node);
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
     * Visits the single value expression of a variable's right side. This is the same
     * value-expression node kinds a field value uses, without the template wrapper.
     */
    @Override
    public void caseARhsVar(ARhsVar node)
    {
        this.inARhsVar(node);
        if(node.getValExpression() != null)
        {
            node.getValExpression().apply(this);
        }
        this.outARhsVar(node);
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
     * Visits the optional initial token, then the state keyword, the state name and the state
     * block. When the initial token is null, the walk begins at the state keyword and the
     * remaining order is unchanged.
     */
    @Override
    public void caseAStateDefLine(AStateDefLine node)
    {
        this.inAStateDefLine(node);
        if(node.getInitial() != null)
        {
            node.getInitial().apply(this);
        }
        if(node.getState() != null)
        {
            node.getState().apply(this);
        }
        if(node.getStateName() != null)
        {
            node.getStateName().apply(this);
        }
        if(node.getStateBlock() != null)
        {
            node.getStateBlock().apply(this);
        }
        this.outAStateDefLine(node);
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
     * A state name is only ever the unspaced form here, with one bare-name child. Goto statements
     * reuse this node, so hooks here fire both where a state is declared and where it is targeted.
     */
    @Override
    public void caseAStateName(AStateName node)
    {
        this.inAStateName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outAStateName(node);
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
     * Visits the braces around the state's inner lines, walking each inner line in order. The
     * inner lines are handled below as variable, event and action lines, so one state can mix all
     * three in any order.
     */
    @Override
    public void caseAStateBlock(AStateBlock node)
    {
        this.inAStateBlock(node);
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        {
            // The inner-line list is copied to an array before visiting, and each element is cast
            // to PInnerStateLine. A hook that edits the list mid-walk therefore does not change
            // this loop.
            Object temp[] = node.getInnerStateLine().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PInnerStateLine) temp[i]).apply(this);
            }
        }
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        this.outAStateBlock(node);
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
     * Wraps a variable definition placed inside a state. Hooks on the definition fire exactly as
     * they do at script level, and only this wrapper's hooks tell the two places apart.
     */
    @Override
    public void caseAVarInnerStateLine(AVarInnerStateLine node)
    {
        this.inAVarInnerStateLine(node);
        if(node.getVarDefLine() != null)
        {
            node.getVarDefLine().apply(this);
        }
        this.outAVarInnerStateLine(node);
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
     * Wraps an event definition placed inside a state. The event's own definition hooks are shared
     * with script-level events.
     */
    @Override
    public void caseAEventInnerStateLine(AEventInnerStateLine node)
    {
        this.inAEventInnerStateLine(node);
        if(node.getEventDefLine() != null)
        {
            node.getEventDefLine().apply(this);
        }
        this.outAEventInnerStateLine(node);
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
     * Wraps an action definition, which can appear only inside a state block.
     */
    @Override
    public void caseAActionInnerStateLine(AActionInnerStateLine node)
    {
        this.inAActionInnerStateLine(node);
        if(node.getActionDefLine() != null)
        {
            node.getActionDefLine().apply(this);
        }
        this.outAActionInnerStateLine(node);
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
     * Visits the on keyword, the action type and the action block. The action type is either a
     * user-defined name or the enter keyword, and it is walked before any action line in the
     * block.
     */
    @Override
    public void caseAActionDefLine(AActionDefLine node)
    {
        this.inAActionDefLine(node);
        if(node.getOn() != null)
        {
            node.getOn().apply(this);
        }
        if(node.getActionType() != null)
        {
            node.getActionType().apply(this);
        }
        if(node.getActionBlock() != null)
        {
            node.getActionBlock().apply(this);
        }
        this.outAActionDefLine(node);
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
     * A user-defined action type visits its single unspaced name.
     */
    @Override
    public void caseAUserDefActionType(AUserDefActionType node)
    {
        this.inAUserDefActionType(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outAUserDefActionType(node);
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
     * The built-in enter action type visits only its keyword token.
     */
    @Override
    public void caseAEnterActionType(AEnterActionType node)
    {
        this.inAEnterActionType(node);
        if(node.getEnter() != null)
        {
            node.getEnter().apply(this);
        }
        this.outAEnterActionType(node);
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
     * Visits the left brace, each action line in order and the right brace. The line list is
     * copied to an array and each element is cast to PActionLine, so list edits made during the
     * walk do not change the lines visited here.
     */
    @Override
    public void caseAActionBlock(AActionBlock node)
    {
        this.inAActionBlock(node);
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        {
            Object temp[] = node.getActionLine().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PActionLine) temp[i]).apply(this);
            }
        }
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        this.outAActionBlock(node);
    }

    /**
     * The action-line kinds that follow each wrap exactly one statement, which is send, goto,
     * cancel, set, switch, if-else, compound or basic. Each wrapper's hooks bracket the whole
     * statement, so an out hook on a wrapper sees its statement fully walked.
     */
    public void inASendStmtActionLine(ASendStmtActionLine node)
    {
        defaultIn(node);
    }

    public void outASendStmtActionLine(ASendStmtActionLine node)
    {
        defaultOut(node);
    }

    @Override
    public void caseASendStmtActionLine(ASendStmtActionLine node)
    {
        this.inASendStmtActionLine(node);
        if(node.getSendStatement() != null)
        {
            node.getSendStatement().apply(this);
        }
        this.outASendStmtActionLine(node);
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
     * Wraps one goto statement.
     */
    @Override
    public void caseAGotoStmtActionLine(AGotoStmtActionLine node)
    {
        this.inAGotoStmtActionLine(node);
        if(node.getGotoStatement() != null)
        {
            node.getGotoStatement().apply(this);
        }
        this.outAGotoStmtActionLine(node);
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
     * Wraps one cancel statement.
     */
    @Override
    public void caseACancelStmtActionLine(ACancelStmtActionLine node)
    {
        this.inACancelStmtActionLine(node);
        if(node.getCancelStatement() != null)
        {
            node.getCancelStatement().apply(this);
        }
        this.outACancelStmtActionLine(node);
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
     * Wraps one set statement. It may hold either the literal form or the variable form, and the
     * distinction appears only in the statement's own hooks.
     */
    @Override
    public void caseASetStmtActionLine(ASetStmtActionLine node)
    {
        this.inASetStmtActionLine(node);
        if(node.getSetStatement() != null)
        {
            node.getSetStatement().apply(this);
        }
        this.outASetStmtActionLine(node);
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
     * Wraps one switch statement, including its whole block of labels and bodies.
     */
    @Override
    public void caseASwitchStmtActionLine(ASwitchStmtActionLine node)
    {
        this.inASwitchStmtActionLine(node);
        if(node.getSwitchStatement() != null)
        {
            node.getSwitchStatement().apply(this);
        }
        this.outASwitchStmtActionLine(node);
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
     * Wraps the outermost if-else statement of a chain. Nested else-if parts do not pass through
     * this wrapper again; they are reached through the else part directly.
     */
    @Override
    public void caseAIfElseStmtActionLine(AIfElseStmtActionLine node)
    {
        this.inAIfElseStmtActionLine(node);
        if(node.getIfElseStatement() != null)
        {
            node.getIfElseStatement().apply(this);
        }
        this.outAIfElseStmtActionLine(node);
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
     * Wraps a braced compound statement written as its own action line. This lets blocks nest to
     * any depth, because a compound statement's lines can themselves be compound.
     */
    @Override
    public void caseACompoundActionLine(ACompoundActionLine node)
    {
        this.inACompoundActionLine(node);
        if(node.getCompoundStatement() != null)
        {
            node.getCompoundStatement().apply(this);
        }
        this.outACompoundActionLine(node);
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
     * Wraps a basic statement, which is a variable definition inside an action.
     * Variable-definition hooks can therefore fire in the middle of action processing.
     */
    @Override
    public void caseABasicStmtActionLine(ABasicStmtActionLine node)
    {
        this.inABasicStmtActionLine(node);
        if(node.getBasicStatement() != null)
        {
            node.getBasicStatement().apply(this);
        }
        this.outABasicStmtActionLine(node);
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
     * Visits the send keyword, the event name and the semicolon. The event name uses the same name
     * nodes as event definitions, so name hooks alone cannot tell a send from a definition.
     */
    @Override
    public void caseASendStatement(ASendStatement node)
    {
        this.inASendStatement(node);
        if(node.getSend() != null)
        {
            node.getSend().apply(this);
        }
        if(node.getEventName() != null)
        {
            node.getEventName().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outASendStatement(node);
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
     * Visits the goto keyword, the target state name and the semicolon.
     */
    @Override
    public void caseAGotoStatement(AGotoStatement node)
    {
        this.inAGotoStatement(node);
        if(node.getGoto() != null)
        {
            node.getGoto().apply(this);
        }
        if(node.getStateName() != null)
        {
            node.getStateName().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outAGotoStatement(node);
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
     * Visits the cancel keyword, the timer name and the semicolon.
     */
    @Override
    public void caseACancelStatement(ACancelStatement node)
    {
        this.inACancelStatement(node);
        if(node.getCancel() != null)
        {
            node.getCancel().apply(this);
        }
        if(node.getTimerName() != null)
        {
            node.getTimerName().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outACancelStatement(node);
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
     * Visits the set keyword, the timer name, an integer literal token and the semicolon. The
     * number is a raw token here, not a numerical-literal node, so no minus sign or
     * numerical-literal hooks take part.
     */
    @Override
    public void caseALiteralSetStatement(ALiteralSetStatement node)
    {
        this.inALiteralSetStatement(node);
        if(node.getSet() != null)
        {
            node.getSet().apply(this);
        }
        if(node.getTimerName() != null)
        {
            node.getTimerName().apply(this);
        }
        if(node.getIntegerLiteral() != null)
        {
            node.getIntegerLiteral().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outALiteralSetStatement(node);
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
     * Has the same shape as the literal set, except that the third child is a field name instead
     * of an integer token. The walk is set keyword, timer name, field name, then semicolon.
     */
    @Override
    public void caseAVariableSetStatement(AVariableSetStatement node)
    {
        this.inAVariableSetStatement(node);
        if(node.getSet() != null)
        {
            node.getSet().apply(this);
        }
        if(node.getTimerName() != null)
        {
            node.getTimerName().apply(this);
        }
        if(node.getFieldName() != null)
        {
            node.getFieldName().apply(this);
        }
        if(node.getSemicolon() != null)
        {
            node.getSemicolon().apply(this);
        }
        this.outAVariableSetStatement(node);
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
     * A timer name wraps one unspaced name. It is reached from timer definitions and from the
     * cancel and set statements.
     */
    @Override
    public void caseATimerName(ATimerName node)
    {
        this.inATimerName(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outATimerName(node);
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
     * Visits the switch keyword, the type, the parentheses around the expression and then the
     * switch block. The type is walked before the expression, so the expected type is known before
     * the switched value and before any case label.
     */
    @Override
    public void caseASwitchStatement(ASwitchStatement node)
    {
        this.inASwitchStatement(node);
        if(node.getSwitch() != null)
        {
            node.getSwitch().apply(this);
        }
        if(node.getType() != null)
        {
            node.getType().apply(this);
        }
        if(node.getLParenthese() != null)
        {
            node.getLParenthese().apply(this);
        }
        if(node.getExpression() != null)
        {
            node.getExpression().apply(this);
        }
        if(node.getRParenthese() != null)
        {
            node.getRParenthese().apply(this);
        }
        if(node.getSwitchBlock() != null)
        {
            node.getSwitchBlock().apply(this);
        }
        this.outASwitchStatement(node);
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
     * Visits the left brace, every statement group, every trailing label and then the right brace.
     * For a block with two groups followed by one bare default label, the order is group one,
     * group two, the default label and then the right brace.
     */
    @Override
    public void caseASwitchBlock(ASwitchBlock node)
    {
        this.inASwitchBlock(node);
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        {
            // The statement groups are copied to an array and each element is cast to
            // PSwitchBlockStatementGroup, so list edits made by hooks do not change this loop.
            Object temp[] = node.getSwitchBlockStatementGroup().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PSwitchBlockStatementGroup) temp[i]).apply(this);
            }
        }
        {
            // Trailing labels are visited only after every group, whatever their textual position
            // relative to groups. Labels sitting in front of a group belong to that group and were
            // already visited inside it.
            Object temp[] = node.getSwitchLabel().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PSwitchLabel) temp[i]).apply(this);
            }
        }
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        this.outASwitchBlock(node);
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
     * Visits all of the group's labels, then its braces around the action lines. For case 1: case
     * 2: followed by a braced body, both labels are walked before the left brace, and neither
     * label sees any body line.
     */
    @Override
    public void caseASwitchBlockStatementGroup(ASwitchBlockStatementGroup node)
    {
        this.inASwitchBlockStatementGroup(node);
        {
            // The labels are copied to an array and each is cast to PSwitchLabel before it is
            // applied.
            Object temp[] = node.getSwitchLabel().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PSwitchLabel) temp[i]).apply(this);
            }
        }
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        {
            // The body lines are copied to an array and each is cast to PActionLine. This is the
            // same handling as in action blocks, so any action line kind, including a nested
            // switch, can appear inside a case.
            Object temp[] = node.getActionLine().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PActionLine) temp[i]).apply(this);
            }
        }
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        this.outASwitchBlockStatementGroup(node);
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
     * Visits the case keyword, the case expression and the colon. The case expression is either a
     * constant or a string literal, handled just below.
     */
    @Override
    public void caseACaseExpSwitchLabel(ACaseExpSwitchLabel node)
    {
        this.inACaseExpSwitchLabel(node);
        if(node.getCase() != null)
        {
            node.getCase().apply(this);
        }
        if(node.getCaseExpression() != null)
        {
            node.getCaseExpression().apply(this);
        }
        if(node.getColon() != null)
        {
            node.getColon().apply(this);
        }
        this.outACaseExpSwitchLabel(node);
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
     * Visits the default keyword and the colon. It has no expression child, so no expression hooks
     * fire for a default label.
     */
    @Override
    public void caseADefaultSwitchLabel(ADefaultSwitchLabel node)
    {
        this.inADefaultSwitchLabel(node);
        if(node.getDefault() != null)
        {
            node.getDefault().apply(this);
        }
        if(node.getColon() != null)
        {
            node.getColon().apply(this);
        }
        this.outADefaultSwitchLabel(node);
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
     * A constant case value visits its constant expression, so a case label can be a range, a
     * number, a boolean or a character.
     */
    @Override
    public void caseAConstExpCaseExpression(AConstExpCaseExpression node)
    {
        this.inAConstExpCaseExpression(node);
        if(node.getConstantExpression() != null)
        {
            node.getConstantExpression().apply(this);
        }
        this.outAConstExpCaseExpression(node);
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
     * A string case value visits the string literal token directly, with no literal-wrapper node.
     */
    @Override
    public void caseAStrExpCaseExpression(AStrExpCaseExpression node)
    {
        this.inAStrExpCaseExpression(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        this.outAStrExpCaseExpression(node);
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
     * Visits the if keyword, the condition, the then block and the optional else part. With no
     * else part, nothing follows the then block before outAIfElseStatement.
     */
    @Override
    public void caseAIfElseStatement(AIfElseStatement node)
    {
        this.inAIfElseStatement(node);
        if(node.getIf() != null)
        {
            node.getIf().apply(this);
        }
        if(node.getCondition() != null)
        {
            node.getCondition().apply(this);
        }
        if(node.getThenBlock() != null)
        {
            node.getThenBlock().apply(this);
        }
        if(node.getElsePart() != null)
        {
            node.getElsePart().apply(this);
        }
        this.outAIfElseStatement(node);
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
     * Visits the left parenthesis, the conditional expression and the right parenthesis.
     */
    @Override
    public void caseACondition(ACondition node)
    {
        this.inACondition(node);
        if(node.getLParenthese() != null)
        {
            node.getLParenthese().apply(this);
        }
        if(node.getConditionalExpression() != null)
        {
            node.getConditionalExpression().apply(this);
        }
        if(node.getRParenthese() != null)
        {
            node.getRParenthese().apply(this);
        }
        this.outACondition(node);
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
     * Visits the else token and then one continuation. A chain like if (a) {} else if (b) {} else
     * {} walks as follows: the else part leads to AIfIfOrElsePart, then a nested AIfElseStatement,
     * whose own else part leads to AElseIfOrElsePart and the final else block. Each else-if
     * therefore adds one level of nesting and recursion depth.
     */
    @Override
    public void caseAElsePart(AElsePart node)
    {
        this.inAElsePart(node);
        if(node.getElse() != null)
        {
            node.getElse().apply(this);
        }
        if(node.getIfOrElsePart() != null)
        {
            node.getIfOrElsePart().apply(this);
        }
        this.outAElsePart(node);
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
     * Continues an else with a nested if-else statement. The nested statement's in and out hooks
     * fire inside this node's, so an out hook on the outer statement runs only after the whole
     * chain.
     */
    @Override
    public void caseAIfIfOrElsePart(AIfIfOrElsePart node)
    {
        this.inAIfIfOrElsePart(node);
        if(node.getIfElseStatement() != null)
        {
            node.getIfElseStatement().apply(this);
        }
        this.outAIfIfOrElsePart(node);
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
     * Ends a chain with a plain else block, which holds no further condition.
     */
    @Override
    public void caseAElseIfOrElsePart(AElseIfOrElsePart node)
    {
        this.inAElseIfOrElsePart(node);
        if(node.getElseBlock() != null)
        {
            node.getElseBlock().apply(this);
        }
        this.outAElseIfOrElsePart(node);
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
     * An else block wraps one compound statement, so the braces and lines are walked by
     * caseACompoundStatement.
     */
    @Override
    public void caseAElseBlock(AElseBlock node)
    {
        this.inAElseBlock(node);
        if(node.getCompoundStatement() != null)
        {
            node.getCompoundStatement().apply(this);
        }
        this.outAElseBlock(node);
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
     * A then block likewise wraps one compound statement.
     */
    @Override
    public void caseAThenBlock(AThenBlock node)
    {
        this.inAThenBlock(node);
        if(node.getCompoundStatement() != null)
        {
            node.getCompoundStatement().apply(this);
        }
        this.outAThenBlock(node);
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
     * Visits the braces and each action line in order. The action lines are copied to an array and
     * each is cast to PActionLine, matching action blocks. An empty pair of braces still fires
     * this node's hooks and both brace tokens.
     */
    @Override
    public void caseACompoundStatement(ACompoundStatement node)
    {
        this.inACompoundStatement(node);
        if(node.getLBrace() != null)
        {
            node.getLBrace().apply(this);
        }
        {
            Object temp[] = node.getActionLine().toArray();
            for(int i = 0; i < temp.length; i++)
            {
                ((PActionLine) temp[i]).apply(this);
            }
        }
        if(node.getRBrace() != null)
        {
            node.getRBrace().apply(this);
        }
        this.outACompoundStatement(node);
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
     * A conditional expression in its variable form carries a string literal token rather than a
     * name node, so variable-name hooks do not fire for it.
     */
    @Override
    public void caseAVarExpConditionalExpression(AVarExpConditionalExpression node)
    {
        this.inAVarExpConditionalExpression(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        this.outAVarExpConditionalExpression(node);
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
     * A conditional expression in its constant form visits a constant expression.
     */
    @Override
    public void caseAConstExpConditionalExpression(AConstExpConditionalExpression node)
    {
        this.inAConstExpConditionalExpression(node);
        if(node.getConstantExpression() != null)
        {
            node.getConstantExpression().apply(this);
        }
        this.outAConstExpConditionalExpression(node);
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
     * A switch expression in its variable form likewise holds only a string literal token.
     */
    @Override
    public void caseAVarExpExpression(AVarExpExpression node)
    {
        this.inAVarExpExpression(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        this.outAVarExpExpression(node);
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
     * A switch expression in its constant form visits a constant expression.
     */
    @Override
    public void caseAConstExpExpression(AConstExpExpression node)
    {
        this.inAConstExpExpression(node);
        if(node.getConstantExpression() != null)
        {
            node.getConstantExpression().apply(this);
        }
        this.outAConstExpExpression(node);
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
     * Visits the single variable definition that makes up a basic statement.
     */
    @Override
    public void caseABasicStatement(ABasicStatement node)
    {
        this.inABasicStatement(node);
        if(node.getVarDefLine() != null)
        {
            node.getVarDefLine().apply(this);
        }
        this.outABasicStatement(node);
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
     * The plain variable-name form visits only its identifier.
     */
    @Override
    public void caseAVarVarName(AVarVarName node)
    {
        this.inAVarVarName(node);
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        this.outAVarVarName(node);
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
     * The in-prefixed form visits the in keyword, the dot and the identifier in written order. The
     * out and global forms below follow the same three-step shape.
     */
    @Override
    public void caseAInVarName(AInVarName node)
    {
        this.inAInVarName(node);
        if(node.getIn() != null)
        {
            node.getIn().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        this.outAInVarName(node);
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
     * The out-prefixed form visits the out keyword, the dot and the identifier.
     */
    @Override
    public void caseAOutVarName(AOutVarName node)
    {
        this.inAOutVarName(node);
        if(node.getOut() != null)
        {
            node.getOut().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        this.outAOutVarName(node);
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
     * The global-prefixed form visits the global keyword, the dot and the identifier.
     */
    @Override
    public void caseAGlobalVarName(AGlobalVarName node)
    {
        this.inAGlobalVarName(node);
        if(node.getGlobal() != null)
        {
            node.getGlobal().apply(this);
        }
        if(node.getDot() != null)
        {
            node.getDot().apply(this);
        }
        if(node.getIdentifier() != null)
        {
            node.getIdentifier().apply(this);
        }
        this.outAGlobalVarName(node);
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
     * The unspaced identifier visits its one unspaced-name child.
     */
    @Override
    public void caseANospaceIdentifier(ANospaceIdentifier node)
    {
        this.inANospaceIdentifier(node);
        if(node.getNameWithoutSpace() != null)
        {
            node.getNameWithoutSpace().apply(this);
        }
        this.outANospaceIdentifier(node);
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
     * The spaced identifier visits its spaced-name child, whose text is a string literal token.
     */
    @Override
    public void caseAWithspaceIdentifier(AWithspaceIdentifier node)
    {
        this.inAWithspaceIdentifier(node);
        if(node.getNameWithSpace() != null)
        {
            node.getNameWithSpace().apply(this);
        }
        this.outAWithspaceIdentifier(node);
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
     * A range constant visits the range node, which is one of the four bracket combinations
     * handled further down.
     */
    @Override
    public void caseARangeConstantExpression(ARangeConstantExpression node)
    {
        this.inARangeConstantExpression(node);
        if(node.getRange() != null)
        {
            node.getRange().apply(this);
        }
        this.outARangeConstantExpression(node);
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
     * A numeric constant visits a numerical literal, which may carry a leading minus sign.
     */
    @Override
    public void caseANumericConstantExpression(ANumericConstantExpression node)
    {
        this.inANumericConstantExpression(node);
        if(node.getNumericalLiteral() != null)
        {
            node.getNumericalLiteral().apply(this);
        }
        this.outANumericConstantExpression(node);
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
     * A boolean constant visits a boolean literal, which is either the true kind or the false
     * kind.
     */
    @Override
    public void caseABooleanConstantExpression(ABooleanConstantExpression node)
    {
        this.inABooleanConstantExpression(node);
        if(node.getBooleanLiteral() != null)
        {
            node.getBooleanLiteral().apply(this);
        }
        this.outABooleanConstantExpression(node);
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
     * A character constant visits the character literal token directly.
     */
    @Override
    public void caseACharacterConstantExpression(ACharacterConstantExpression node)
    {
        this.inACharacterConstantExpression(node);
        if(node.getCharacterLiteral() != null)
        {
            node.getCharacterLiteral().apply(this);
        }
        this.outACharacterConstantExpression(node);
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
     * The unspaced-name node is where bare names end. Its only child is a string-normal token, and
     * every unspaced group, event, type, field, state, timer, action and identifier name passes
     * through here.
     */
    @Override
    public void caseANameWithoutSpace(ANameWithoutSpace node)
    {
        this.inANameWithoutSpace(node);
        if(node.getStringNormal() != null)
        {
            node.getStringNormal().apply(this);
        }
        this.outANameWithoutSpace(node);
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
     * The spaced-name node wraps a string literal token. It is the common end point for every
     * spaced name form above.
     */
    @Override
    public void caseANameWithSpace(ANameWithSpace node)
    {
        this.inANameWithSpace(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        this.outANameWithSpace(node);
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
     * The true literal visits only its true token.
     */
    @Override
    public void caseATrueBooleanLiteral(ATrueBooleanLiteral node)
    {
        this.inATrueBooleanLiteral(node);
        if(node.getTrue() != null)
        {
            node.getTrue().apply(this);
        }
        this.outATrueBooleanLiteral(node);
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
     * The false literal visits only its false token.
     */
    @Override
    public void caseAFalseBooleanLiteral(AFalseBooleanLiteral node)
    {
        this.inAFalseBooleanLiteral(node);
        if(node.getFalse() != null)
        {
            node.getFalse().apply(this);
        }
        this.outAFalseBooleanLiteral(node);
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
     * Visits the optional minus token and then the integer token. For -7 the minus token is
     * applied before the 7 token; for 7 the minus child is null and only the integer token is
     * visited.
     */
    @Override
    public void caseAIntegerLiteralNumericalLiteral(AIntegerLiteralNumericalLiteral node)
    {
        this.inAIntegerLiteralNumericalLiteral(node);
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if(node.getIntegerLiteral() != null)
        {
            node.getIntegerLiteral().apply(this);
        }
        this.outAIntegerLiteralNumericalLiteral(node);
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
     * Follows the same rule as the integer form. An optional minus comes first and the
     * floating-point token follows, so -2.5 visits two tokens and 2.5 visits one.
     */
    @Override
    public void caseAFloatingPointLiteralNumericalLiteral(AFloatingPointLiteralNumericalLiteral node)
    {
        this.inAFloatingPointLiteralNumericalLiteral(node);
        if(node.getMinus() != null)
        {
            node.getMinus().apply(this);
        }
        if(node.getFloatingPointLiteral() != null)
        {
            node.getFloatingPointLiteral().apply(this);
        }
        this.outAFloatingPointLiteralNumericalLiteral(node);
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
     * Wraps a numerical literal, so a negative value passes through the minus handling of the
     * integer or floating-point form.
     */
    @Override
    public void caseANumericalLiteralLiteral(ANumericalLiteralLiteral node)
    {
        this.inANumericalLiteralLiteral(node);
        if(node.getNumericalLiteral() != null)
        {
            node.getNumericalLiteral().apply(this);
        }
        this.outANumericalLiteralLiteral(node);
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
     * Wraps a boolean literal inside the general literal kinds.
     */
    @Override
    public void caseABooleanLiteralLiteral(ABooleanLiteralLiteral node)
    {
        this.inABooleanLiteralLiteral(node);
        if(node.getBooleanLiteral() != null)
        {
            node.getBooleanLiteral().apply(this);
        }
        this.outABooleanLiteralLiteral(node);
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
     * Wraps a character literal token inside the general literal kinds.
     */
    @Override
    public void caseACharacterLiteralLiteral(ACharacterLiteralLiteral node)
    {
        this.inACharacterLiteralLiteral(node);
        if(node.getCharacterLiteral() != null)
        {
            node.getCharacterLiteral().apply(this);
        }
        this.outACharacterLiteralLiteral(node);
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
     * Wraps a string literal token inside the general literal kinds.
     */
    @Override
    public void caseAStringLiteralLiteral(AStringLiteralLiteral node)
    {
        this.inAStringLiteralLiteral(node);
        if(node.getStringLiteral() != null)
        {
            node.getStringLiteral().apply(this);
        }
        this.outAStringLiteralLiteral(node);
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
     * A range open at both ends uses a parenthesis on each side. It visits the left parenthesis,
     * the lower bound, the comma, the upper bound and the right parenthesis. The four range kinds
     * share this order and differ only in which bracket tokens sit at each end.
     */
    @Override
    public void caseAExclExclRange(AExclExclRange node)
    {
        this.inAExclExclRange(node);
        if(node.getLParenthese() != null)
        {
            node.getLParenthese().apply(this);
        }
        if(node.getLowerbound() != null)
        {
            node.getLowerbound().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getUpperbound() != null)
        {
            node.getUpperbound().apply(this);
        }
        if(node.getRParenthese() != null)
        {
            node.getRParenthese().apply(this);
        }
        this.outAExclExclRange(node);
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
     * A range whose lower end is open and upper end closed visits a left parenthesis first and
     * ends with a right bracket.
     */
    @Override
    public void caseAExclInclRange(AExclInclRange node)
    {
        this.inAExclInclRange(node);
        if(node.getLParenthese() != null)
        {
            node.getLParenthese().apply(this);
        }
        if(node.getLowerbound() != null)
        {
            node.getLowerbound().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getUpperbound() != null)
        {
            node.getUpperbound().apply(this);
        }
        if(node.getRBracket() != null)
        {
            node.getRBracket().apply(this);
        }
        this.outAExclInclRange(node);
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
     * A range whose lower end is closed and upper end open starts with a left bracket and ends
     * with a right parenthesis.
     */
    @Override
    public void caseAInclExclRange(AInclExclRange node)
    {
        this.inAInclExclRange(node);
        if(node.getLBracket() != null)
        {
            node.getLBracket().apply(this);
        }
        if(node.getLowerbound() != null)
        {
            node.getLowerbound().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getUpperbound() != null)
        {
            node.getUpperbound().apply(this);
        }
        if(node.getRParenthese() != null)
        {
            node.getRParenthese().apply(this);
        }
        this.outAInclExclRange(node);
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
     * A range closed at both ends uses brackets on both sides. For [1, 5] the walk is left
     * bracket, lower bound 1, comma, upper bound 5, right bracket.
     */
    @Override
    public void caseAInclInclRange(AInclInclRange node)
    {
        this.inAInclInclRange(node);
        if(node.getLBracket() != null)
        {
            node.getLBracket().apply(this);
        }
        if(node.getLowerbound() != null)
        {
            node.getLowerbound().apply(this);
        }
        if(node.getComma() != null)
        {
            node.getComma().apply(this);
        }
        if(node.getUpperbound() != null)
        {
            node.getUpperbound().apply(this);
        }
        if(node.getRBracket() != null)
        {
            node.getRBracket().apply(this);
        }
        this.outAInclInclRange(node);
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
     * A lower bound wraps one numerical literal, so a bound such as -3 walks the minus token and
     * then the 3 token.
     */
    @Override
    public void caseALowerbound(ALowerbound node)
    {
        this.inALowerbound(node);
        if(node.getNumericalLiteral() != null)
        {
            node.getNumericalLiteral().apply(this);
        }
        this.outALowerbound(node);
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
     * An upper bound also wraps one numerical literal and is always visited after the lower bound
     * and the comma.
     */
    @Override
    public void caseAUpperbound(AUpperbound node)
    {
        this.inAUpperbound(node);
        if(node.getNumericalLiteral() != null)
        {
            node.getNumericalLiteral().apply(this);
        }
        this.outAUpperbound(node);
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
     * The float type visits only its keyword token.
     */
    @Override
    public void caseAFloatFloatingPointType(AFloatFloatingPointType node)
    {
        this.inAFloatFloatingPointType(node);
        if(node.getFloat() != null)
        {
            node.getFloat().apply(this);
        }
        this.outAFloatFloatingPointType(node);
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
     * The double type visits only its keyword token.
     */
    @Override
    public void caseADoubleFloatingPointType(ADoubleFloatingPointType node)
    {
        this.inADoubleFloatingPointType(node);
        if(node.getDouble() != null)
        {
            node.getDouble().apply(this);
        }
        this.outADoubleFloatingPointType(node);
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
     * The int type visits only its keyword token.
     */
    @Override
    public void caseAIntIntegralType(AIntIntegralType node)
    {
        this.inAIntIntegralType(node);
        if(node.getInt() != null)
        {
            node.getInt().apply(this);
        }
        this.outAIntIntegralType(node);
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
     * The long type visits only its keyword token.
     */
    @Override
    public void caseALongIntegralType(ALongIntegralType node)
    {
        this.inALongIntegralType(node);
        if(node.getLong() != null)
        {
            node.getLong().apply(this);
        }
        this.outALongIntegralType(node);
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
     * The char type is one of the integral kinds here and visits only its keyword token.
     */
    @Override
    public void caseACharIntegralType(ACharIntegralType node)
    {
        this.inACharIntegralType(node);
        if(node.getChar() != null)
        {
            node.getChar().apply(this);
        }
        this.outACharIntegralType(node);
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
     * An integral numeric type visits its integral type, which is int, long or char.
     */
    @Override
    public void caseAIntegralTypeNumericType(AIntegralTypeNumericType node)
    {
        this.inAIntegralTypeNumericType(node);
        if(node.getIntegralType() != null)
        {
            node.getIntegralType().apply(this);
        }
        this.outAIntegralTypeNumericType(node);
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
     * A floating-point numeric type visits its floating-point type, which is float or double.
     */
    @Override
    public void caseAFloatingPointTypeNumericType(AFloatingPointTypeNumericType node)
    {
        this.inAFloatingPointTypeNumericType(node);
        if(node.getFloatingPointType() != null)
        {
            node.getFloatingPointType().apply(this);
        }
        this.outAFloatingPointTypeNumericType(node);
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
     * A numeric type passes through three nested nodes before reaching its keyword. For long, the
     * in hooks fire for the numeric type, the integral numeric type and the long type, then the
     * long token is visited, and the out hooks fire in reverse order.
     */
    @Override
    public void caseANumericTypeType(ANumericTypeType node)
    {
        this.inANumericTypeType(node);
        if(node.getNumericType() != null)
        {
            node.getNumericType().apply(this);
        }
        this.outANumericTypeType(node);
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
     * The boolean type visits only its keyword token, with no intermediate numeric nodes.
     */
    @Override
    public void caseABooleanType(ABooleanType node)
    {
        this.inABooleanType(node);
        if(node.getBoolean() != null)
        {
            node.getBoolean().apply(this);
        }
        this.outABooleanType(node);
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
     * The string type visits only its keyword token.
     */
    @Override
    public void caseAStringType(AStringType node)
    {
        this.inAStringType(node);
        if(node.getString() != null)
        {
            node.getString().apply(this);
        }
        this.outAStringType(node);
    }
}
