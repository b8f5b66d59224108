/*
 * Holds a static lookup from currency codes to the symbols shown next to prices, built once in a
 * static initializer when the class is first loaded. The map is a public, mutable HashMap, so any
 * caller can read or change it, and a code that is not listed looks up as null.
 */
package app.bookstore;

import java.util.HashMap;
import java.util.Map;

public class CurrencySymbols {
    public static Map<String, String> SYMBOLS;

    static {
        (SYMBOLS = new HashMap<String, String>()).put("USD", "$");
        CurrencySymbols.SYMBOLS.put("TWD", "NT$");
        CurrencySymbols.SYMBOLS.put("KRW", "₩");
        CurrencySymbols.SYMBOLS.put("NGN", "₦");
        CurrencySymbols.SYMBOLS.put("IDR", "₨");
        CurrencySymbols.SYMBOLS.put("ETB", "");
        CurrencySymbols.SYMBOLS.put("GBP", "£");
        CurrencySymbols.SYMBOLS.put("KSH", "");
        CurrencySymbols.SYMBOLS.put("VND", "₫");
        CurrencySymbols.SYMBOLS.put("MYR", "RM");
        CurrencySymbols.SYMBOLS.put("SGD", "S$");
        CurrencySymbols.SYMBOLS.put("HKD", "HK$");
        // Several codes share one symbol (USD, AUD and NZD all give "$", CNY and JPY both give
        // "¥"), so a symbol cannot be mapped back to a single code.
        CurrencySymbols.SYMBOLS.put("AUD", "$");
        CurrencySymbols.SYMBOLS.put("IRR", "﷼");
        CurrencySymbols.SYMBOLS.put("CNY", "¥");
        CurrencySymbols.SYMBOLS.put("NZD", "$");
        CurrencySymbols.SYMBOLS.put("THB", "฿");
        CurrencySymbols.SYMBOLS.put("EUR", "€");
        CurrencySymbols.SYMBOLS.put("RUB", "\u0440.");
        CurrencySymbols.SYMBOLS.put("INR", "₨");
        CurrencySymbols.SYMBOLS.put("JPY", "¥");
        CurrencySymbols.SYMBOLS.put("BRL", "R$");
        CurrencySymbols.SYMBOLS.put("PHP", "₱");
        CurrencySymbols.SYMBOLS.put("KES", "Sh");
    }
}
