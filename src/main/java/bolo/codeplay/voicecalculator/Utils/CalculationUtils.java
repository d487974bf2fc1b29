/*
 * Turns spoken-math text into answers. calculateStringExpression evaluates an expression string
 * with exp4j, and the other static helpers sort operator characters, check the default locale and
 * map an operator word to a symbol.
 */
package bolo.codeplay.voicecalculator.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.objecthunter.exp4j.ExpressionBuilder;

public class CalculationUtils {
    /**
     * Returned instead of a number whenever an expression cannot be evaluated.
     */
    public static final String INVALID = "Nan";

    public static String calculateStringExpression(String question) {
        // Text containing '=' is refused before parsing. Any exception thrown while building or
        // evaluating also ends in INVALID.
        if (question.contains("=")) {
            return INVALID;
        }
        try {
            ExpressionBuilder expressionBuilder = new ExpressionBuilder(question);
            double result = expressionBuilder.build().evaluate();
            // Root-locale symbols keep '.' as the decimal separator, and "#.###" keeps at most
            // three decimals, so 10/3 gives "3.333" and 4/2 gives "2".
            DecimalFormat decimalFormat = new DecimalFormat("#.###", DecimalFormatSymbols.getInstance(Locale.ROOT));
            return decimalFormat.format(result);
        } catch (Exception e) {
            return INVALID;
        }
    }

    public static boolean isOperator(Character c) {
        // toString makes a one-character string, so matches tests that single character against
        // the bracket and symbol class; digits and letters are not in it.
        if (c.toString().matches("[[()=;{}[\\\\]+\\-*/&!%^|<>\']]")) {
            return true;
        }
        return false;
    }

    public static boolean supportedLocale() {
        Locale locale = Locale.getDefault();
        // Passes when "en" appears anywhere in the locale text, such as "en_US".
        if (locale.toString().contains("en")) {
            return true;
        } else {
            return false;
        }
    }

    public static String validateOperator(String operator) {
        if (operator.contains("divide")) {
            return operator.replace("divide", "/");
        } else {
            return "+";
        }
    }
}
