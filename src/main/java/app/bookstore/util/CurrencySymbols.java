/*
 * Holds a static map from currency codes to the symbol text for each code, filled once when the
 * class loads.
 */
package app.bookstore.util;

import java.util.HashMap;
import java.util.Map;

public class CurrencySymbols {
	/**
	 * get returns null for a code that is not listed, so callers need a fallback. The map is
	 * public, mutable and not final, so any code may change or replace it.
	 */
	public static Map<String, String> symbols = new HashMap<>();

	static {
		symbols.put("USD", "$");
		symbols.put("TWD", "NT$");
		symbols.put("KRW", "\u20A9");
		symbols.put("NGN", "\u20A6");
		symbols.put("IDR", "\u20A8");
		symbols.put("ETB", "");
		symbols.put("GBP", "\u00A3");
		symbols.put("KSH", "");
		symbols.put("VND", "\u20AB");
		symbols.put("MYR", "RM");
		symbols.put("SGD", "$");
		symbols.put("HKD", "$");
		symbols.put("AUD", "$");
		symbols.put("IRR", "\uFDFC");
		symbols.put("CNY", "\u00A5");
		symbols.put("NZD", "$");
		symbols.put("THB", "\u0E3F");
		symbols.put("EUR", "\u20AC");
		symbols.put("RUB", "\u0440.");
		symbols.put("INR", "\u20A8");//印度货币符号
		symbols.put("JPY", "\u00A5");
		symbols.put("BRL", "R$");
		symbols.put("PHP", "\u20B1");
		symbols.put("KES", "Sh");
	}
}
