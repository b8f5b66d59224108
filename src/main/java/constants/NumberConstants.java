/*
 * Named numeric constants plus two float helpers. Several names with a _V2, _V3 or _V4 suffix hold
 * the same value as the name without it, such as FLOAT_10, FLOAT_10_V2 and FLOAT_10_V3, which are
 * all 10.0F.
 */
package constants;

public class NumberConstants {

    public static final int TEN = 10;
    public static final int TWENTY = 20;

    public static final int INT_7 = 7;
    public static final int INT_5 = 5;
    public static final float FLOAT_19 = 19.0F;
    public static final float FLOAT_3 = 3.0F;
    public static final float FLOAT_25 = 25.0F;
    public static final float FLOAT_20 = 20.0F;
    public static final float FLOAT_460 = 460.0F;
    public static final float FLOAT_4 = 4.0F;
    public static final float FLOAT_5000 = 5000.0F;
    public static final float FLOAT_959 = 959.0F;
    public static final float FLOAT_499140 = 499140.0F;
    public static final float FLOAT_1488060 = 1.48806E06F;
    public static final float FLOAT_22 = 22.0F;
    public static final int INT_6 = 6;
    public static final float FLOAT_10 = 10.0F;
    public static final float FLOAT_79 = 79.0F;
    /**
     * Decimal fractions such as 0.6F, 0.95F and 0.3F have no exact binary form, so each holds the
     * nearest float.
     */
    public static final float FLOAT_0_6 = 0.6F;
    public static final float FLOAT_1 = 1.0F;
    public static final float FLOAT_100000 = 100000.0F;
    public static final float FLOAT_0 = 0.0F;
    public static final float FLOAT_16 = 16.0F;
    public static final float FLOAT_36 = 36.0F;
    /**
     * Above 2^24 a float cannot hold every integer. Between 2^30 and 2^31 floats are 128 apart, so
     * this value is the nearest float and can differ from the integer in its name by up to 64.
     */
    public static final float FLOAT_2099009900 = 2.0990099E09F;
    public static final float FLOAT_4161960 = 4.16196E06F;
    public static final float FLOAT_2 = 2.0F;
    public static final float FLOAT_9478440 = 9.47844E06F;
    public static final float FLOAT_508 = 508.0F;
    public static final float FLOAT_40 = 40.0F;
    public static final float FLOAT_83 = 83.0F;
    public static final float FLOAT_50 = 50.0F;
    public static final float FLOAT_0_95 = 0.95F;
    public static final float FLOAT_10_V2 = 10.0F;
    public static final float FLOAT_85 = 85.0F;
    public static final float FLOAT_227 = 227.0F;
    public static final float FLOAT_1_2 = 1.2F;
    public static final float FLOAT_0_75 = 0.75F;
    public static final float FLOAT_1_5 = 1.5F;
    public static final int INT_6_V2 = 6;
    public static final float FLOAT_40_V2 = 40.0F;
    public static final float FLOAT_4_V2 = 4.0F;
    public static final float FLOAT_7 = 7.0F;
    public static final float FLOAT_32 = 32.0F;
    public static final float FLOAT_166 = 166.0F;
    public static final float FLOAT_30 = 30.0F;
    public static final float FLOAT_0_9 = 0.9F;
    public static final float FLOAT_30_V2 = 30.0F;
    public static final int INT_2 = 2;
    public static final float FLOAT_7_V2 = 7.0F;
    public static final float FLOAT_15 = 15.0F;
    public static final float FLOAT_13 = 13.0F;
    public static final int INT_6_V3 = 6;
    public static final float FLOAT_1_V2 = 1.0F;
    public static final float FLOAT_45 = 45.0F;
    public static final float FLOAT_35 = 35.0F;
    public static final float FLOAT_16_V2 = 16.0F;
    public static final float FLOAT_20_V2 = 20.0F;
    public static final float FLOAT_27 = 27.0F;
    /**
     * Between 2^27 and 2^28 floats are 16 apart, so this value can differ from the integer in its
     * name by up to 8.
     */
    public static final float FLOAT_202800420 = 2.0280042E08F;
    public static final float FLOAT_30_V3 = 30.0F;
    public static final float FLOAT_10_V3 = 10.0F;
    public static final float FLOAT_60 = 60.0F;
    public static final int INT_2_V2 = 2;
    public static final int INT_1 = 1;
    public static final float FLOAT_25_V2 = 25.0F;
    public static final float FLOAT_1_2_V2 = 1.2F;
    public static final float FLOAT_287 = 287.0F;
    public static final float FLOAT_3600 = 3600.0F;
    public static final float FLOAT_17 = 17.0F;
    public static final float FLOAT_1_5_V2 = 1.5F;
    public static final float FLOAT_398 = 398.0F;
    public static final int INT_6_V4 = 6;
    public static final float FLOAT_0_3 = 0.3F;
    public static final float FLOAT_13_V2 = 13.0F;


    /**
     * Any exception gives 0 after its stack trace is printed. That includes null input, which
     * makes Float.parseFloat throw NullPointerException. Float.parseFloat also accepts surrounding
     * whitespace, "NaN" and exponents such as "1e3".
     */
    public static float parseFloatOrZero(String value) {
        float r;
        try {
            r = Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
            r = 0f;
        }
        return r;
    }

    /**
     * Plain float division, which never throws: divide(1, 0) is Infinity and divide(0, 0) is NaN.
     */
    public static float divide(float x, float y) {
        return x / y;
    }
}
