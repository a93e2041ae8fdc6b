/*
 * Gives each token kind of the script grammar a fixed integer from 0 to 63 when a token is
 * visited. Each case method overwrites the single index field with its own constant and does
 * nothing else, so a caller visits one token and then reads index before visiting the next.
 * Keywords take 0 to 32, grouping symbols and separators 33 to 42, operators 43 to 57, literals 58
 * to 62, and end of input 63. Each number is used once with no gaps, so 64 slots cover every
 * result.
 */
package iwork.patchpanel.manager.script.parser;

import iwork.patchpanel.manager.script.analysis.AnalysisAdapter;
import iwork.patchpanel.manager.script.node.EOF;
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
import iwork.patchpanel.manager.script.node.TLong;
import iwork.patchpanel.manager.script.node.TLt;
import iwork.patchpanel.manager.script.node.TLteq;
import iwork.patchpanel.manager.script.node.TMinus;
import iwork.patchpanel.manager.script.node.TMod;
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

/**
 * Package-private, so only code in the parser package can create it; it keeps no reference to the
 * visited token and holds no state besides index.
 */
class TokenIndex extends AnalysisAdapter
{
	/**
	 * Defaults to 0, which equals TActual's number, and no method here clears it, so a value read
	 * without a matching visit first cannot be told apart from a real TActual result.
	 */
	int index;

	/**
	 * Keyword numbers start here; 0 through 28 follow the alphabetical order of the token class
	 * names, TActual through TType.
	 */
	@Override
	public void caseTActual(TActual node)
	{
		this.index = 0;
	}

	@Override
	public void caseTBoolean(TBoolean node)
	{
		this.index = 1;
	}

	@Override
	public void caseTCancel(TCancel node)
	{
		this.index = 2;
	}

	@Override
	public void caseTCase(TCase node)
	{
		this.index = 3;
	}

	@Override
	public void caseTChar(TChar node)
	{
		this.index = 4;
	}

	@Override
	public void caseTDefault(TDefault node)
	{
		this.index = 5;
	}

	@Override
	public void caseTDouble(TDouble node)
	{
		this.index = 6;
	}

	@Override
	public void caseTElse(TElse node)
	{
		this.index = 7;
	}

	@Override
	public void caseTEnter(TEnter node)
	{
		this.index = 8;
	}

	@Override
	public void caseTEvent(TEvent node)
	{
		this.index = 9;
	}

	@Override
	public void caseTFloat(TFloat node)
	{
		this.index = 10;
	}

	@Override
	public void caseTGlobal(TGlobal node)
	{
		this.index = 11;
	}

	@Override
	public void caseTGoto(TGoto node)
	{
		this.index = 12;
	}

	@Override
	public void caseTGroup(TGroup node)
	{
		this.index = 13;
	}

	@Override
	public void caseTIf(TIf node)
	{
		this.index = 14;
	}

	@Override
	public void caseTIn(TIn node)
	{
		this.index = 15;
	}

	@Override
	public void caseTInitial(TInitial node)
	{
		this.index = 16;
	}

	@Override
	public void caseTInt(TInt node)
	{
		this.index = 17;
	}

	@Override
	public void caseTLong(TLong node)
	{
		this.index = 18;
	}

	@Override
	public void caseTOn(TOn node)
	{
		this.index = 19;
	}

	@Override
	public void caseTOut(TOut node)
	{
		this.index = 20;
	}

	@Override
	public void caseTPackage(TPackage node)
	{
		this.index = 21;
	}

	@Override
	public void caseTSend(TSend node)
	{
		this.index = 22;
	}

	@Override
	public void caseTSet(TSet node)
	{
		this.index = 23;
	}

	@Override
	public void caseTState(TState node)
	{
		this.index = 24;
	}

	@Override
	public void caseTString(TString node)
	{
		this.index = 25;
	}

	@Override
	public void caseTSwitch(TSwitch node)
	{
		this.index = 26;
	}

	@Override
	public void caseTTimer(TTimer node)
	{
		this.index = 27;
	}

	@Override
	public void caseTType(TType node)
	{
		this.index = 28;
	}

	/**
	 * TFormal and TVirtual break the alphabetical run and come after TType, so the numbering is
	 * set by these constants and not by any ordering of names.
	 */
	@Override
	public void caseTFormal(TFormal node)
	{
		this.index = 29;
	}

	@Override
	public void caseTVirtual(TVirtual node)
	{
		this.index = 30;
	}

	/**
	 * The two boolean keywords take 31 and 32, true before false.
	 */
	@Override
	public void caseTTrue(TTrue node)
	{
		this.index = 31;
	}

	@Override
	public void caseTFalse(TFalse node)
	{
		this.index = 32;
	}

	/**
	 * Grouping symbols come in open and close pairs: parentheses 33 and 34, braces 35 and 36,
	 * brackets 37 and 38; separators follow at 39 to 42.
	 */
	@Override
	public void caseTLParenthese(TLParenthese node)
	{
		this.index = 33;
	}

	@Override
	public void caseTRParenthese(TRParenthese node)
	{
		this.index = 34;
	}

	@Override
	public void caseTLBrace(TLBrace node)
	{
		this.index = 35;
	}

	@Override
	public void caseTRBrace(TRBrace node)
	{
		this.index = 36;
	}

	@Override
	public void caseTLBracket(TLBracket node)
	{
		this.index = 37;
	}

	@Override
	public void caseTRBracket(TRBracket node)
	{
		this.index = 38;
	}

	@Override
	public void caseTSemicolon(TSemicolon node)
	{
		this.index = 39;
	}

	@Override
	public void caseTComma(TComma node)
	{
		this.index = 40;
	}

	@Override
	public void caseTColon(TColon node)
	{
		this.index = 41;
	}

	@Override
	public void caseTDot(TDot node)
	{
		this.index = 42;
	}

	/**
	 * Operators occupy 43 to 57: assignment first, then the six comparisons 44 to 49, complement
	 * 50, TAnd and TOr at 51 and 52, and the arithmetic operators 53 to 57.
	 */
	@Override
	public void caseTAssign(TAssign node)
	{
		this.index = 43;
	}

	@Override
	public void caseTLt(TLt node)
	{
		this.index = 44;
	}

	@Override
	public void caseTGt(TGt node)
	{
		this.index = 45;
	}

	@Override
	public void caseTEq(TEq node)
	{
		this.index = 46;
	}

	@Override
	public void caseTLteq(TLteq node)
	{
		this.index = 47;
	}

	@Override
	public void caseTGteq(TGteq node)
	{
		this.index = 48;
	}

	@Override
	public void caseTNeq(TNeq node)
	{
		this.index = 49;
	}

	@Override
	public void caseTComplement(TComplement node)
	{
		this.index = 50;
	}

	@Override
	public void caseTAnd(TAnd node)
	{
		this.index = 51;
	}

	@Override
	public void caseTOr(TOr node)
	{
		this.index = 52;
	}

	@Override
	public void caseTPlus(TPlus node)
	{
		this.index = 53;
	}

	@Override
	public void caseTMinus(TMinus node)
	{
		this.index = 54;
	}

	@Override
	public void caseTStar(TStar node)
	{
		this.index = 55;
	}

	@Override
	public void caseTDiv(TDiv node)
	{
		this.index = 56;
	}

	@Override
	public void caseTMod(TMod node)
	{
		this.index = 57;
	}

	/**
	 * Literal tokens take 58 to 62; character, floating-point and string literals are consecutive
	 * and integer literals come last at 62.
	 */
	@Override
	public void caseTCharacterLiteral(TCharacterLiteral node)
	{
		this.index = 58;
	}

	@Override
	public void caseTFloatingPointLiteral(TFloatingPointLiteral node)
	{
		this.index = 59;
	}

	@Override
	public void caseTStringLiteral(TStringLiteral node)
	{
		this.index = 60;
	}

	/**
	 * TStringNormal gets its own number, 61, distinct from TStringLiteral's 60, so whoever reads
	 * index can tell the two token kinds apart.
	 */
	@Override
	public void caseTStringNormal(TStringNormal node)
	{
		this.index = 61;
	}

	@Override
	public void caseTIntegerLiteral(TIntegerLiteral node)
	{
		this.index = 62;
	}

	/**
	 * End of input gets the highest number; for example, visiting a TSemicolon and then an EOF
	 * changes index from 39 to 63.
	 */
	@Override
	public void caseEOF(EOF node)
	{
		this.index = 63;
	}

}
