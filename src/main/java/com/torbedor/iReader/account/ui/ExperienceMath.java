/*
 * Holds named numeric constants in groups plus two float helpers. ExperienceCurveView uses
 * parseFloatSafe to turn each StringPair value into a weight and divide to get each hour's share
 * of the total. Each constant is an independent value, so changing one never changes another, even
 * where two share a value, such as SIZE_2 and SIZE_8 (both 10), LIMIT_5 and LIMIT_8 (both 40), or
 * MULTIPLIER_1 and MULTIPLIER_3 (both 1.5).
 */
package com.torbedor.iReader.account.ui;

public class ExperienceMath {

	public static final float THRESHOLD_HIGH_4 = 9478440;
	/**
	 * As floats these large values cannot all be held exactly: above 2^24 a float keeps only
	 * multiples of a power of two, so 202800420 is stored as 202800416.
	 */
	public static final float THRESHOLD_HIGH_5 = 202800420;
	/**
	 * Between 2^30 and 2^31 floats are 128 apart, so 2099009900 is stored as 2099009920;
	 * comparisons against it use that value.
	 */
	public static final float THRESHOLD_HIGH_6 = 2099009900;
	public static final int COUNT_MIN = 1;
	
	public static final float SECONDS_PER_HOUR = 3600;
	
	public static final float RATIO_1 = 0.3f;
	public static final float RATIO_2 = 0.6f;
	
	public static final float RATIO_3 = 0.75f;
	public static final float RATIO_4 = 0.9f;
	
	public static final float RATIO_5 = 0.95f;
	public static final float RATIO_6 = 1f;
	
	public static final float SIZE_1 = 16f;
	public static final float SIZE_2 = 10;
	public static final float SIZE_3 = 32;
	public static final float SIZE_4 = 25;
	public static final float SIZE_5 = 17;
	
	public static final float SIZE_6 = 13;
	public static final float SIZE_7 = 20;
	public static final float SIZE_8 = 10;
	public static final float SIZE_9 = 36;
	
	public static final float HOUR_0 = 0;
	public static final float HOUR_2 = 2;
	public static final float HOUR_7 = 7;
	public static final float HOUR_13 = 13;
	public static final float HOUR_19 = 19;
	public static final float HOUR_22 = 22;
	
	public static final int COUNT_BASE = 7;
	public static final int COUNT_1 = 2;
	public static final int COUNT_2 = 2;
	public static final int COUNT_3 = 6;
	public static final int COUNT_4 = 6;
	public static final int COUNT_5 = 6;
	
	public static final float MULTIPLIER_1 = 1.5f;
	public static final float MULTIPLIER_2 = 1.2f;
	public static final float MULTIPLIER_3 = 1.5f;
	public static final float MULTIPLIER_4 = 1.2f;
	
	public static final int COUNT_6 = 5;
	public static final float LIMIT_1 = 3;
	public static final float LIMIT_2 = 4;
	
	public static final int COUNT_7 = 6;
	public static final float LIMIT_3 = 1;
	public static final float LIMIT_4 = 16;
	public static final float LIMIT_5 = 40;
	public static final float LIMIT_6 = 50;
	public static final float LIMIT_7 = 85;
	public static final float LIMIT_8 = 40;
	public static final float LIMIT_9 = 4;
	public static final float LIMIT_10 = 7;
	
	public static final float FACTOR_1 = 35;
	public static final float FACTOR_2 = 45;
	public static final float FACTOR_3 = 25;
	public static final float FACTOR_4 = 60;
	public static final float FACTOR_5 = 30;
	public static final float FACTOR_6 = 15;
	public static final float FACTOR_7 = 30;
	public static final float FACTOR_8 = 30;
	
	public static final float FACTOR_9 = 10;
	public static final float FACTOR_10 = 20;
	
	public static final float THRESHOLD_LOW_1 = 27;
	public static final float THRESHOLD_LOW_2 = 79;
	public static final float THRESHOLD_LOW_3 = 227;
	public static final float THRESHOLD_LOW_4 = 508;
	public static final float THRESHOLD_LOW_5 = 959;
	public static final float THRESHOLD_LOW_6 = 1e5f;
	
	public static final float THRESHOLD_MID_1 = 83;
	public static final float THRESHOLD_MID_2 = 166;
	public static final float THRESHOLD_MID_3 = 287;
	public static final float THRESHOLD_MID_4 = 398;
	public static final float THRESHOLD_MID_5 = 460;
	public static final float THRESHOLD_MID_6 = 5e3f;
	
	public static final float THRESHOLD_HIGH_1 = 499140;
	public static final float THRESHOLD_HIGH_2 = 1488060;
	public static final float THRESHOLD_HIGH_3 = 4161960;

	/**
	 * Returns the parsed value, or 0 after printing the stack trace when parsing throws; for
	 * example, "2.5" gives 2.5, while "abc" or null give 0.
	 */
	public static float parseFloatSafe(String weight) {
		float weightFloat=0;
		try {
			weightFloat = Float.parseFloat(weight);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weightFloat;
	}

	/**
	 * Plain float division with no zero check: it never throws, and a zero denominator yields
	 * Infinity, or NaN when the numerator is also zero.
	 */
	public static float divide(float nominator, float denominator) {
		return nominator / denominator;
	}

}
