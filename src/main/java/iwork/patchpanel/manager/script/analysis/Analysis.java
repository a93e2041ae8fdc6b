/*
 * Declares the contract for walks over the script syntax tree. It extends Switch with one case
 * method per tree node kind: the Start root and the AScript body, then definition lines, action
 * statements, expressions, literals and types, then each token kind and EOF. Alongside the cases,
 * getIn/setIn and getOut/setOut let an implementation attach any Object to any Node and read it
 * back, so a walk can pass values into a node and results out of it. Every case method returns
 * void, so a computed result has to travel through these slots or through the implementation's own
 * fields.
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
import iwork.patchpanel.manager.script.node.EOF;
import iwork.patchpanel.manager.script.node.Node;
import iwork.patchpanel.manager.script.node.Start;
import iwork.patchpanel.manager.script.node.Switch;
import iwork.patchpanel.manager.script.node.TActual;
import iwork.patchpanel.manager.script.node.TAnd;
import iwork.patchpanel.manager.script.node.TAssign;
import iwork.patchpanel.manager.script.node.TBoolean;
import iwork.patchpanel.manager.script.node.TCancel;
import iwork.patchpanel.manager.script.node.TCase;
import iwork.patchpanel.manager.script.node.TChar;
import iwork.patchpanel.manager.script.node.TCharacterLiteral;
import iwork.patchpanel.manager.script.node.TColon;
import iwork.patchpanel.manager.script.node.TComma;
import iwork.patchpanel.manager.script.node.TComplement;
import iwork.patchpanel.manager.script.node.TDefault;
import iwork.patchpanel.manager.script.node.TDiv;
import iwork.patchpanel.manager.script.node.TDot;
import iwork.patchpanel.manager.script.node.TDouble;
import iwork.patchpanel.manager.script.node.TElse;
import iwork.patchpanel.manager.script.node.TEndOfLineComment;
import iwork.patchpanel.manager.script.node.TEnter;
import iwork.patchpanel.manager.script.node.TEq;
import iwork.patchpanel.manager.script.node.TEvent;
import iwork.patchpanel.manager.script.node.TFalse;
import iwork.patchpanel.manager.script.node.TFloat;
import iwork.patchpanel.manager.script.node.TFloatingPointLiteral;
import iwork.patchpanel.manager.script.node.TFormal;
import iwork.patchpanel.manager.script.node.TGlobal;
import iwork.patchpanel.manager.script.node.TGoto;
import iwork.patchpanel.manager.script.node.TGroup;
import iwork.patchpanel.manager.script.node.TGt;
import iwork.patchpanel.manager.script.node.TGteq;
import iwork.patchpanel.manager.script.node.TIf;
import iwork.patchpanel.manager.script.node.TIn;
import iwork.patchpanel.manager.script.node.TInitial;
import iwork.patchpanel.manager.script.node.TInt;
import iwork.patchpanel.manager.script.node.TIntegerLiteral;
import iwork.patchpanel.manager.script.node.TLBrace;
import iwork.patchpanel.manager.script.node.TLBracket;
import iwork.patchpanel.manager.script.node.TLParenthese;
import iwork.patchpanel.manager.script.node.TLineBreak;
import iwork.patchpanel.manager.script.node.TLong;
import iwork.patchpanel.manager.script.node.TLt;
import iwork.patchpanel.manager.script.node.TLteq;
import iwork.patchpanel.manager.script.node.TMinus;
import iwork.patchpanel.manager.script.node.TMod;
import iwork.patchpanel.manager.script.node.TMultiLineComment;
import iwork.patchpanel.manager.script.node.TNeq;
import iwork.patchpanel.manager.script.node.TOn;
import iwork.patchpanel.manager.script.node.TOr;
import iwork.patchpanel.manager.script.node.TOut;
import iwork.patchpanel.manager.script.node.TPackage;
import iwork.patchpanel.manager.script.node.TPlus;
import iwork.patchpanel.manager.script.node.TRBrace;
import iwork.patchpanel.manager.script.node.TRBracket;
import iwork.patchpanel.manager.script.node.TRParenthese;
import iwork.patchpanel.manager.script.node.TSemicolon;
import iwork.patchpanel.manager.script.node.TSend;
import iwork.patchpanel.manager.script.node.TSet;
import iwork.patchpanel.manager.script.node.TStar;
import iwork.patchpanel.manager.script.node.TState;
import iwork.patchpanel.manager.script.node.TString;
import iwork.patchpanel.manager.script.node.TStringLiteral;
import iwork.patchpanel.manager.script.node.TStringNormal;
import iwork.patchpanel.manager.script.node.TSwitch;
import iwork.patchpanel.manager.script.node.TTimer;
import iwork.patchpanel.manager.script.node.TTrue;
import iwork.patchpanel.manager.script.node.TType;
import iwork.patchpanel.manager.script.node.TVirtual;
import iwork.patchpanel.manager.script.node.TWhiteSpace;

public interface Analysis extends Switch
{
    /**
     * Reads the value held in a node's in slot. The interface fixes no default for a node that was
     * never set, so what comes back in that case is up to the implementing class.
     */
    Object getIn(Node node);
    /**
     * Stores a value in a node's in slot. The parameter is Object, so nothing is type-checked
     * here, and a caller of getIn must cast the result back to the type it stored.
     */
    void setIn(Node node, Object in);
    /**
     * Reads the out slot, which is declared separately from the in slot. Two slots let a walk keep
     * the value handed down to a node apart from the value that node produces.
     */
    Object getOut(Node node);
    /**
     * Stores a node's outgoing value. Like setIn it accepts any Object, so consumers of getOut
     * must agree on the stored type among themselves.
     */
    void setOut(Node node, Object out);

    /**
     * Case for the root type Start. Every node type needs a matching case here, so adding a method
     * to this interface breaks compilation of each implementing class until that class supplies
     * it.
     */
    void caseStart(Start node);

    /**
     * Case for the script node that sits beneath Start and holds the rest of the tree's top-level
     * structure.
     */
    void caseAScript(AScript node);

    /**
     * Head line case, followed by the group name cases it can involve.
     */
    void caseAHeadLine(AHeadLine node);

    /**
     * Names come in Nospace and Withspace pairs for groups, events, types, fields, value
     * expressions and identifiers. Each variant has its own method, so an implementation that
     * handles names must cover both halves of every pair.
     */
    void caseANospaceGroupname(ANospaceGroupname node);

    void caseAWithspaceGroupname(AWithspaceGroupname node);

    /**
     * Three body line variants (event, state and var), each dispatched to its own case.
     */
    void caseAEventBodyLine(AEventBodyLine node);

    void caseAStateBodyLine(AStateBodyLine node);

    void caseAVarBodyLine(AVarBodyLine node);

    /**
     * Event definition line, its two event name variants and two type name variants, then the
     * event block.
     */
    void caseAEventDefLine(AEventDefLine node);

    void caseANospaceEventName(ANospaceEventName node);

    void caseAWithspaceEventName(AWithspaceEventName node);

    void caseANospaceTypeName(ANospaceTypeName node);

    void caseAWithspaceTypeName(AWithspaceTypeName node);

    void caseAEventBlock(AEventBlock node);

    /**
     * A field definition line has separate cases for its left side (ALhs) and right side (ARhs).
     */
    void caseAFieldDefLine(AFieldDefLine node);

    void caseALhs(ALhs node);

    void caseARhs(ARhs node);

    void caseANospaceFieldName(ANospaceFieldName node);

    void caseAWithspaceFieldName(AWithspaceFieldName node);

    /**
     * Value expression with a template value, followed by the field template definition and its
     * three template type variants.
     */
    void caseAValExpressionWithTemplateVal(AValExpressionWithTemplateVal node);

    void caseAFieldTemplateDef(AFieldTemplateDef node);

    /**
     * The formal, virtual and actual template type cases pair with the token cases TFormal,
     * TVirtual and TActual declared further down.
     */
    void caseAFormalFieldTemplateType(AFormalFieldTemplateType node);

    void caseAVirtualFieldTemplateType(AVirtualFieldTemplateType node);

    void caseAActualFieldTemplateType(AActualFieldTemplateType node);

    /**
     * Value expressions take three forms: the two name-like variants and a constant expression
     * variant.
     */
    void caseANospaceValExpression(ANospaceValExpression node);

    void caseAWithspaceValExpression(AWithspaceValExpression node);

    void caseAConstantExpValExpression(AConstantExpValExpression node);

    /**
     * Two variable definition line variants, plain var and timer, then the right-hand side case
     * used for variables.
     */
    void caseAVarVarDefLine(AVarVarDefLine node);

    void caseATimerVarDefLine(ATimerVarDefLine node);

    void caseARhsVar(ARhsVar node);

    /**
     * State definition line, state name and state block, then the three kinds of line that can
     * appear inside a state: var, event and action.
     */
    void caseAStateDefLine(AStateDefLine node);

    void caseAStateName(AStateName node);

    void caseAStateBlock(AStateBlock node);

    void caseAVarInnerStateLine(AVarInnerStateLine node);

    void caseAEventInnerStateLine(AEventInnerStateLine node);

    void caseAActionInnerStateLine(AActionInnerStateLine node);

    /**
     * Action definition line and its two action type variants, user-defined and enter, then the
     * action block.
     */
    void caseAActionDefLine(AActionDefLine node);

    void caseAUserDefActionType(AUserDefActionType node);

    void caseAEnterActionType(AEnterActionType node);

    void caseAActionBlock(AActionBlock node);

    /**
     * Eight action line variants start here: send, goto, cancel, set, switch, if-else, compound
     * and basic. Statement-level cases follow them from caseASendStatement on.
     */
    void caseASendStmtActionLine(ASendStmtActionLine node);

    void caseAGotoStmtActionLine(AGotoStmtActionLine node);

    void caseACancelStmtActionLine(ACancelStmtActionLine node);

    void caseASetStmtActionLine(ASetStmtActionLine node);

    void caseASwitchStmtActionLine(ASwitchStmtActionLine node);

    void caseAIfElseStmtActionLine(AIfElseStmtActionLine node);

    void caseACompoundActionLine(ACompoundActionLine node);

    void caseABasicStmtActionLine(ABasicStmtActionLine node);

    void caseASendStatement(ASendStatement node);

    void caseAGotoStatement(AGotoStatement node);

    void caseACancelStatement(ACancelStatement node);

    /**
     * Set statements split into literal and variable cases, while the action line level has only
     * the single set case ASetStmtActionLine above.
     */
    void caseALiteralSetStatement(ALiteralSetStatement node);

    void caseAVariableSetStatement(AVariableSetStatement node);

    /**
     * Timer name case, placed among the statement cases.
     */
    void caseATimerName(ATimerName node);

    /**
     * Switch statement structure: the statement, its block, statement groups, the case-expression
     * and default labels, and two case expression variants, constant and string.
     */
    void caseASwitchStatement(ASwitchStatement node);

    void caseASwitchBlock(ASwitchBlock node);

    void caseASwitchBlockStatementGroup(ASwitchBlockStatementGroup node);

    void caseACaseExpSwitchLabel(ACaseExpSwitchLabel node);

    void caseADefaultSwitchLabel(ADefaultSwitchLabel node);

    void caseAConstExpCaseExpression(AConstExpCaseExpression node);

    void caseAStrExpCaseExpression(AStrExpCaseExpression node);

    /**
     * If-else structure: the statement, its condition, the else part, the if and else variants of
     * if-or-else parts, and the else and then blocks.
     */
    void caseAIfElseStatement(AIfElseStatement node);

    void caseACondition(ACondition node);

    void caseAElsePart(AElsePart node);

    void caseAIfIfOrElsePart(AIfIfOrElsePart node);

    void caseAElseIfOrElsePart(AElseIfOrElsePart node);

    void caseAElseBlock(AElseBlock node);

    void caseAThenBlock(AThenBlock node);

    /**
     * Compound statement case, followed by the two conditional expression variants (variable and
     * constant) and the two expression variants of the same split.
     */
    void caseACompoundStatement(ACompoundStatement node);

    void caseAVarExpConditionalExpression(AVarExpConditionalExpression node);

    void caseAConstExpConditionalExpression(AConstExpConditionalExpression node);

    void caseAVarExpExpression(AVarExpExpression node);

    void caseAConstExpExpression(AConstExpExpression node);

    /**
     * Basic statement case. It is separate from the basic action line case above, so an
     * implementation may need to handle both.
     */
    void caseABasicStatement(ABasicStatement node);

    /**
     * Four variable name variants: var, in, out and global. Tokens TIn, TOut and TGlobal have
     * their own cases below.
     */
    void caseAVarVarName(AVarVarName node);

    void caseAInVarName(AInVarName node);

    void caseAOutVarName(AOutVarName node);

    void caseAGlobalVarName(AGlobalVarName node);

    /**
     * Identifier in its Nospace and Withspace variants.
     */
    void caseANospaceIdentifier(ANospaceIdentifier node);

    void caseAWithspaceIdentifier(AWithspaceIdentifier node);

    /**
     * Constant expressions have four variants: range, numeric, boolean and character.
     */
    void caseARangeConstantExpression(ARangeConstantExpression node);

    void caseANumericConstantExpression(ANumericConstantExpression node);

    void caseABooleanConstantExpression(ABooleanConstantExpression node);

    void caseACharacterConstantExpression(ACharacterConstantExpression node);

    /**
     * The two name variants, without and with space, kept apart from the identifier pair above.
     */
    void caseANameWithoutSpace(ANameWithoutSpace node);

    void caseANameWithSpace(ANameWithSpace node);

    /**
     * Literal cases: true and false booleans, integer and floating point numerical literals, and
     * the four literal kinds (numerical, boolean, character and string).
     */
    void caseATrueBooleanLiteral(ATrueBooleanLiteral node);

    void caseAFalseBooleanLiteral(AFalseBooleanLiteral node);

    void caseAIntegerLiteralNumericalLiteral(AIntegerLiteralNumericalLiteral node);

    void caseAFloatingPointLiteralNumericalLiteral(AFloatingPointLiteralNumericalLiteral node);

    void caseANumericalLiteralLiteral(ANumericalLiteralLiteral node);

    void caseABooleanLiteralLiteral(ABooleanLiteralLiteral node);

    void caseACharacterLiteralLiteral(ACharacterLiteralLiteral node);

    void caseAStringLiteralLiteral(AStringLiteralLiteral node);

    /**
     * Four range cases, one for each Excl/Incl pairing in the class names, followed by the lower
     * and upper bound cases.
     */
    void caseAExclExclRange(AExclExclRange node);

    void caseAExclInclRange(AExclInclRange node);

    void caseAInclExclRange(AInclExclRange node);

    void caseAInclInclRange(AInclInclRange node);

    void caseALowerbound(ALowerbound node);

    void caseAUpperbound(AUpperbound node);

    /**
     * Type cases: float and double floating point, int, long and char integral, the two numeric
     * type groupings, and the numeric, boolean and string types.
     */
    void caseAFloatFloatingPointType(AFloatFloatingPointType node);

    void caseADoubleFloatingPointType(ADoubleFloatingPointType node);

    void caseAIntIntegralType(AIntIntegralType node);

    void caseALongIntegralType(ALongIntegralType node);

    void caseACharIntegralType(ACharIntegralType node);

    void caseAIntegralTypeNumericType(AIntegralTypeNumericType node);

    void caseAFloatingPointTypeNumericType(AFloatingPointTypeNumericType node);

    void caseANumericTypeType(ANumericTypeType node);

    void caseABooleanType(ABooleanType node);

    void caseAStringType(AStringType node);

    /**
     * Token cases begin here. Whitespace, line breaks and both comment kinds have cases too, so
     * every implementing class must supply methods for them even when they should have no effect.
     */
    void caseTWhiteSpace(TWhiteSpace node);

    void caseTLineBreak(TLineBreak node);

    void caseTMultiLineComment(TMultiLineComment node);

    void caseTEndOfLineComment(TEndOfLineComment node);

    /**
     * Keyword token cases, one per keyword, running through TFalse.
     */
    void caseTActual(TActual node);

    void caseTBoolean(TBoolean node);

    void caseTCancel(TCancel node);

    void caseTCase(TCase node);

    void caseTChar(TChar node);

    void caseTDefault(TDefault node);

    void caseTDouble(TDouble node);

    void caseTElse(TElse node);

    void caseTEnter(TEnter node);

    void caseTEvent(TEvent node);

    void caseTFloat(TFloat node);

    void caseTGlobal(TGlobal node);

    void caseTGoto(TGoto node);

    void caseTGroup(TGroup node);

    void caseTIf(TIf node);

    void caseTIn(TIn node);

    void caseTInitial(TInitial node);

    void caseTInt(TInt node);

    void caseTLong(TLong node);

    void caseTOn(TOn node);

    void caseTOut(TOut node);

    void caseTPackage(TPackage node);

    void caseTSend(TSend node);

    void caseTSet(TSet node);

    void caseTState(TState node);

    void caseTString(TString node);

    void caseTSwitch(TSwitch node);

    void caseTTimer(TTimer node);

    void caseTType(TType node);

    void caseTFormal(TFormal node);

    void caseTVirtual(TVirtual node);

    void caseTTrue(TTrue node);

    void caseTFalse(TFalse node);

    /**
     * Bracket and punctuation token cases.
     */
    void caseTLParenthese(TLParenthese node);

    void caseTRParenthese(TRParenthese node);

    void caseTLBrace(TLBrace node);

    void caseTRBrace(TRBrace node);

    void caseTLBracket(TLBracket node);

    void caseTRBracket(TRBracket node);

    void caseTSemicolon(TSemicolon node);

    void caseTComma(TComma node);

    void caseTColon(TColon node);

    void caseTDot(TDot node);

    /**
     * Assignment, comparison, logical and arithmetic operator token cases.
     */
    void caseTAssign(TAssign node);

    void caseTLt(TLt node);

    void caseTGt(TGt node);

    void caseTEq(TEq node);

    void caseTLteq(TLteq node);

    void caseTGteq(TGteq node);

    void caseTNeq(TNeq node);

    void caseTComplement(TComplement node);

    void caseTAnd(TAnd node);

    void caseTOr(TOr node);

    void caseTPlus(TPlus node);

    void caseTMinus(TMinus node);

    void caseTStar(TStar node);

    void caseTDiv(TDiv node);

    void caseTMod(TMod node);

    /**
     * Literal token cases: character, floating point, string, plain string and integer.
     */
    void caseTCharacterLiteral(TCharacterLiteral node);

    void caseTFloatingPointLiteral(TFloatingPointLiteral node);

    void caseTStringLiteral(TStringLiteral node);

    void caseTStringNormal(TStringNormal node);

    void caseTIntegerLiteral(TIntegerLiteral node);

    /**
     * Case for the end-of-input marker, the last method in the interface.
     */
    void caseEOF(EOF node);
}
