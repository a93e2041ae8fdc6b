/*
 * Declares a visitor contract over a parsed expression tree: one void case method for each
 * concrete node type, plus four accessors that attach an "in" and an "out" value to any node.
 * Because every case method returns nothing, an implementation can pass a computed result from a
 * child back to its parent only through setOut/getOut or its own fields. The "in" pair gives a
 * matching channel for values that flow down to a node before it is handled. The case methods fall
 * into three runs: the root, the grammar nodes of the expression language, and the lexical types
 * down to EOF.
 */
package iwork.patchpanel.analysis;

import iwork.patchpanel.node.AAbsUnaryExpression;
import iwork.patchpanel.node.AAcosUnaryExpression;
import iwork.patchpanel.node.AAdditiveExpressionRelationalExpression;
import iwork.patchpanel.node.AAsinUnaryExpression;
import iwork.patchpanel.node.AAtanUnaryExpression;
import iwork.patchpanel.node.ABooleanLiteralLiteral;
import iwork.patchpanel.node.ABooleanType;
import iwork.patchpanel.node.AByteType;
import iwork.patchpanel.node.ACeilUnaryExpression;
import iwork.patchpanel.node.ACompletmentUnaryExpression;
import iwork.patchpanel.node.AConditionalAndExpressionConditionalAndExpression;
import iwork.patchpanel.node.AConditionalAndExpressionConditionalOrExpression;
import iwork.patchpanel.node.AConditionalOrExpressionConditionalOrExpression;
import iwork.patchpanel.node.AConditionalOrExpressionTernaryExpression;
import iwork.patchpanel.node.ACosUnaryExpression;
import iwork.patchpanel.node.ADivMultiplicativeExpression;
import iwork.patchpanel.node.ADoubleType;
import iwork.patchpanel.node.AEqExpression;
import iwork.patchpanel.node.AEqualityExpressionConditionalAndExpression;
import iwork.patchpanel.node.AExpUnaryExpression;
import iwork.patchpanel.node.AExpression;
import iwork.patchpanel.node.AFalseBooleanLiteral;
import iwork.patchpanel.node.AFloatType;
import iwork.patchpanel.node.AFloatingPointLiteralNumericalLiteral;
import iwork.patchpanel.node.AFloorUnaryExpression;
import iwork.patchpanel.node.AGtRelationalExpression;
import iwork.patchpanel.node.AGteqRelationalExpression;
import iwork.patchpanel.node.AIdentifierPrimary;
import iwork.patchpanel.node.AIntType;
import iwork.patchpanel.node.AIntegerLiteralNumericalLiteral;
import iwork.patchpanel.node.ALiteralPrimary;
import iwork.patchpanel.node.ALogUnaryExpression;
import iwork.patchpanel.node.ALongType;
import iwork.patchpanel.node.ALtRelationalExpression;
import iwork.patchpanel.node.ALteqRelationalExpression;
import iwork.patchpanel.node.AMaxComparativeExpression;
import iwork.patchpanel.node.AMinComparativeExpression;
import iwork.patchpanel.node.AMinusAdditiveExpression;
import iwork.patchpanel.node.AModMultiplicativeExpression;
import iwork.patchpanel.node.AMulMultiplicativeExpression;
import iwork.patchpanel.node.AMultiplicativeExpressionAdditiveExpression;
import iwork.patchpanel.node.ANumericalLiteralLiteral;
import iwork.patchpanel.node.AParenthesePrimary;
import iwork.patchpanel.node.APlusAdditiveExpression;
import iwork.patchpanel.node.APowerMultiplicativeExpression;
import iwork.patchpanel.node.APrimaryUnaryExpression;
import iwork.patchpanel.node.ARelationalExpressionEqualityExpression;
import iwork.patchpanel.node.AShortType;
import iwork.patchpanel.node.ASinUnaryExpression;
import iwork.patchpanel.node.ASqrtUnaryExpression;
import iwork.patchpanel.node.AStringLiteralLiteral;
import iwork.patchpanel.node.AStringType;
import iwork.patchpanel.node.ATanUnaryExpression;
import iwork.patchpanel.node.ATermEqEqualityExpression;
import iwork.patchpanel.node.ATermNeqEqualityExpression;
import iwork.patchpanel.node.ATernaryCaseFalseExpression;
import iwork.patchpanel.node.ATernaryCaseTrueExpression;
import iwork.patchpanel.node.ATernaryExpressionTernaryExpression;
import iwork.patchpanel.node.ATrueBooleanLiteral;
import iwork.patchpanel.node.AUnaryExpressionComparativeExpression;
import iwork.patchpanel.node.AUnaryExpressionMultiplicativeExpression;
import iwork.patchpanel.node.EOF;
import iwork.patchpanel.node.Node;
import iwork.patchpanel.node.Start;
import iwork.patchpanel.node.Switch;
import iwork.patchpanel.node.TAbs;
import iwork.patchpanel.node.TAcos;
import iwork.patchpanel.node.TAnd;
import iwork.patchpanel.node.TAsin;
import iwork.patchpanel.node.TAssign;
import iwork.patchpanel.node.TAtan;
import iwork.patchpanel.node.TBoolean;
import iwork.patchpanel.node.TByte;
import iwork.patchpanel.node.TCeil;
import iwork.patchpanel.node.TColon;
import iwork.patchpanel.node.TComma;
import iwork.patchpanel.node.TComplement;
import iwork.patchpanel.node.TCos;
import iwork.patchpanel.node.TDiv;
import iwork.patchpanel.node.TDouble;
import iwork.patchpanel.node.TEq;
import iwork.patchpanel.node.TExp;
import iwork.patchpanel.node.TFalse;
import iwork.patchpanel.node.TFloat;
import iwork.patchpanel.node.TFloatingPointLiteral;
import iwork.patchpanel.node.TFloor;
import iwork.patchpanel.node.TGt;
import iwork.patchpanel.node.TGteq;
import iwork.patchpanel.node.TIdentifier;
import iwork.patchpanel.node.TInt;
import iwork.patchpanel.node.TIntegerLiteral;
import iwork.patchpanel.node.TLParenthese;
import iwork.patchpanel.node.TLog;
import iwork.patchpanel.node.TLong;
import iwork.patchpanel.node.TLt;
import iwork.patchpanel.node.TLteq;
import iwork.patchpanel.node.TMax;
import iwork.patchpanel.node.TMin;
import iwork.patchpanel.node.TMinus;
import iwork.patchpanel.node.TMod;
import iwork.patchpanel.node.TNeq;
import iwork.patchpanel.node.TOr;
import iwork.patchpanel.node.TPlus;
import iwork.patchpanel.node.TPower;
import iwork.patchpanel.node.TRParenthese;
import iwork.patchpanel.node.TShort;
import iwork.patchpanel.node.TSin;
import iwork.patchpanel.node.TSqrt;
import iwork.patchpanel.node.TStar;
import iwork.patchpanel.node.TString;
import iwork.patchpanel.node.TStringLiteral;
import iwork.patchpanel.node.TTan;
import iwork.patchpanel.node.TTernary;
import iwork.patchpanel.node.TTrue;
import iwork.patchpanel.node.TWhiteSpace;

/**
 * Extends Switch, so any Analysis can be handed where a Switch is expected. Being a plain
 * interface with no default methods, it forces every concrete implementor to define all of the
 * methods below. Adding a node type means adding its case method here and to each implementor, or
 * they stop compiling.
 */
public interface Analysis extends Switch
{
    /**
     * Returns the value set earlier with setIn for this node. The contract fixes no storage, so
     * whether unset nodes yield null depends on the implementation.
     */
    Object getIn(Node node);
    void setIn(Node node, Object in);
    /**
     * The read side of the out channel. A parent case typically reads each child's value here
     * after the child has been visited, so the child's setOut must have run first.
     */
    Object getOut(Node node);
    /**
     * The void case methods have no other return path, so a result reaches the parent only by
     * being stored here, or in state the implementation keeps itself.
     */
    void setOut(Node node, Object out);

    /**
     * Entry point for the tree's root node. An implementation that walks the whole tree starts
     * here, then visits downward through the expression cases.
     */
    void caseStart(Start node);

    /**
     * Two separate top-level expression forms exist, AEqExpression and AExpression. An
     * implementation must handle both, even if it treats them the same way.
     */
    void caseAEqExpression(AEqExpression node);
    void caseAExpression(AExpression node);
    /**
     * Boolean literals get one case per value, true and false. An evaluator can therefore produce
     * the constant directly, without reading token text.
     */
    void caseATrueBooleanLiteral(ATrueBooleanLiteral node);
    void caseAFalseBooleanLiteral(AFalseBooleanLiteral node);
    /**
     * Numeric literals split into an integer form and a floating-point form. An implementation can
     * keep integral values apart from fractional ones instead of parsing every number as floating
     * point.
     */
    void caseAIntegerLiteralNumericalLiteral(
            AIntegerLiteralNumericalLiteral node);
    void caseAFloatingPointLiteralNumericalLiteral(
            AFloatingPointLiteralNumericalLiteral node);
    /**
     * These three wrap a numerical, boolean or string literal as a Literal. ALiteralPrimary, two
     * lines down, then wraps a literal as a primary. A value computed at the innermost literal
     * must be forwarded through each of these wrappers, or it is lost before reaching the
     * operators.
     */
    void caseANumericalLiteralLiteral(ANumericalLiteralLiteral node);
    void caseABooleanLiteralLiteral(ABooleanLiteralLiteral node);
    void caseAStringLiteralLiteral(AStringLiteralLiteral node);
    void caseALiteralPrimary(ALiteralPrimary node);
    /**
     * Parenthesised expressions have their own primary form. Grouping is thus carried by the
     * tree's shape, and this case needs only to forward its inner result.
     */
    void caseAParenthesePrimary(AParenthesePrimary node);
    void caseAIdentifierPrimary(AIdentifierPrimary node);
    /**
     * The spelling "Completment" matches the imported node class ACompletmentUnaryExpression. The
     * method name must stay in step with that class name, so renaming one side alone breaks the
     * link.
     */
    void caseACompletmentUnaryExpression(ACompletmentUnaryExpression node);
    void caseAPrimaryUnaryExpression(APrimaryUnaryExpression node);
    /**
     * Twelve single-argument function forms follow, from cos through abs, each with its own node
     * type. A new function needs a new node type and a new case here.
     */
    void caseACosUnaryExpression(ACosUnaryExpression node);
    void caseASinUnaryExpression(ASinUnaryExpression node);
    void caseATanUnaryExpression(ATanUnaryExpression node);
    void caseAAcosUnaryExpression(AAcosUnaryExpression node);
    void caseAAsinUnaryExpression(AAsinUnaryExpression node);
    void caseAAtanUnaryExpression(AAtanUnaryExpression node);
    void caseASqrtUnaryExpression(ASqrtUnaryExpression node);
    void caseAExpUnaryExpression(AExpUnaryExpression node);
    void caseALogUnaryExpression(ALogUnaryExpression node);
    void caseAFloorUnaryExpression(AFloorUnaryExpression node);
    void caseACeilUnaryExpression(ACeilUnaryExpression node);
    void caseAAbsUnaryExpression(AAbsUnaryExpression node);
    /**
     * Min and max sit at their own comparative level, between unary and multiplicative
     * expressions. The first case here is the form with neither operator present.
     */
    void caseAUnaryExpressionComparativeExpression(AUnaryExpressionComparativeExpression node);
    void caseAMinComparativeExpression(AMinComparativeExpression node);
    void caseAMaxComparativeExpression(AMaxComparativeExpression node);
    /**
     * Multiplicative level: mul, div, mod and power, plus the form that wraps a lower-level
     * expression with no operator. Power is grouped with the multiplicative operators, not given
     * its own level.
     */
    void caseAUnaryExpressionMultiplicativeExpression(AUnaryExpressionMultiplicativeExpression node);
    void caseAMulMultiplicativeExpression(AMulMultiplicativeExpression node);
    void caseADivMultiplicativeExpression(ADivMultiplicativeExpression node);
    void caseAModMultiplicativeExpression(AModMultiplicativeExpression node);
    void caseAPowerMultiplicativeExpression(APowerMultiplicativeExpression node);
    /**
     * Additive and relational levels follow the same pattern: one wrapper form plus one case per
     * operator (plus, minus; lt, gt, lteq, gteq).
     */
    void caseAMultiplicativeExpressionAdditiveExpression(AMultiplicativeExpressionAdditiveExpression node);
    void caseAPlusAdditiveExpression(APlusAdditiveExpression node);
    void caseAMinusAdditiveExpression(AMinusAdditiveExpression node);
    void caseAAdditiveExpressionRelationalExpression(AAdditiveExpressionRelationalExpression node);
    void caseALtRelationalExpression(ALtRelationalExpression node);
    void caseAGtRelationalExpression(AGtRelationalExpression node);
    void caseALteqRelationalExpression(ALteqRelationalExpression node);
    void caseAGteqRelationalExpression(AGteqRelationalExpression node);
    /**
     * Equality comes in eq and neq forms above the relational level. The forms ending in
     * ConditionalAndExpression and ConditionalOrExpression chain the logical operators upward. The
     * ternary node sits at the top of this chain.
     */
    void caseARelationalExpressionEqualityExpression(ARelationalExpressionEqualityExpression node);
    void caseATermEqEqualityExpression(ATermEqEqualityExpression node);
    void caseATermNeqEqualityExpression(ATermNeqEqualityExpression node);
    void caseAEqualityExpressionConditionalAndExpression(AEqualityExpressionConditionalAndExpression node);
    void caseAConditionalAndExpressionConditionalAndExpression(AConditionalAndExpressionConditionalAndExpression node);
    void caseAConditionalAndExpressionConditionalOrExpression(AConditionalAndExpressionConditionalOrExpression node);
    void caseAConditionalOrExpressionConditionalOrExpression(AConditionalOrExpressionConditionalOrExpression node);
    void caseAConditionalOrExpressionTernaryExpression(AConditionalOrExpressionTernaryExpression node);
    /**
     * The ternary node has separate child forms for its true branch and its false branch. An
     * evaluator can therefore pick a branch by the condition and skip visiting the other one.
     */
    void caseATernaryExpressionTernaryExpression(ATernaryExpressionTernaryExpression node);
    void caseATernaryCaseTrueExpression(ATernaryCaseTrueExpression node);
    void caseATernaryCaseFalseExpression(ATernaryCaseFalseExpression node);
    /**
     * Eight type-name nodes, one for each supported value type. No case here is tied to a
     * declaration node, so how a type node is used is up to the code that visits it.
     */
    void caseAStringType(AStringType node);
    void caseABooleanType(ABooleanType node);
    void caseAByteType(AByteType node);
    void caseAIntType(AIntType node);
    void caseADoubleType(ADoubleType node);
    void caseAFloatType(AFloatType node);
    void caseALongType(ALongType node);
    void caseAShortType(AShortType node);

    /**
     * From here on, one case for each lexical type. Whitespace and the assign symbol are included,
     * so an implementation sees every token class, even ones the expression cases above never
     * mention by name.
     */
    void caseTWhiteSpace(TWhiteSpace node);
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
    void caseTColon(TColon node);
    void caseTTernary(TTernary node);
    void caseTComma(TComma node);
    void caseTMax(TMax node);
    void caseTMin(TMin node);
    void caseTPower(TPower node);
    void caseTMod(TMod node);
    void caseTCos(TCos node);
    void caseTSin(TSin node);
    void caseTTan(TTan node);
    void caseTAcos(TAcos node);
    void caseTAsin(TAsin node);
    void caseTAtan(TAtan node);
    void caseTSqrt(TSqrt node);
    void caseTExp(TExp node);
    void caseTLog(TLog node);
    void caseTFloor(TFloor node);
    void caseTCeil(TCeil node);
    void caseTAbs(TAbs node);
    void caseTBoolean(TBoolean node);
    void caseTString(TString node);
    void caseTByte(TByte node);
    void caseTInt(TInt node);
    void caseTDouble(TDouble node);
    void caseTFloat(TFloat node);
    void caseTLong(TLong node);
    void caseTShort(TShort node);
    void caseTTrue(TTrue node);
    void caseTFalse(TFalse node);
    void caseTLParenthese(TLParenthese node);
    void caseTRParenthese(TRParenthese node);
    /**
     * These four lexical types carry source text (integer, floating-point and string literals, and
     * identifiers). The preceding ones are fixed symbols or keywords.
     */
    void caseTIntegerLiteral(TIntegerLiteral node);
    void caseTFloatingPointLiteral(TFloatingPointLiteral node);
    void caseTStringLiteral(TStringLiteral node);
    void caseTIdentifier(TIdentifier node);
    /**
     * Handles the end-of-input marker. The contract includes it, so an implementation must accept
     * it even when it has nothing to do at end of input.
     */
    void caseEOF(EOF node);
}
