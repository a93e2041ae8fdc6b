/*
 * Integer codes that BinaryOperation's constructor switches on to pick its comparison or
 * arithmetic operation, MIN through SUB.
 */
package iwork.patchpanel;

public interface BinaryOperationCode {
    public static final int MIN = 1;
    public static final int MAX = 2;

    public static final int MUL = 3;
    public static final int DIV = 4;
    public static final int MOD = 5;
    public static final int POW = 6;
    public static final int PLUS = 7;
    public static final int SUB = 8;
}
