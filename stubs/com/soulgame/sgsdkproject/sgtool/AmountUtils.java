// Stand-in for the SDK maker's tool library (com.soulgame.sgsdkproject.sgtool): amount conversion.
package com.soulgame.sgsdkproject.sgtool;

import java.math.BigDecimal;

public class AmountUtils {
    /** Fen to yuan as plain text: "600" -> "6", "50" -> "0.5"; input that is not a number is returned as is. */
    public static String changeF2Y(String fen) {
        try {
            return new BigDecimal(fen.trim()).movePointLeft(2).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return fen;
        }
    }
}
