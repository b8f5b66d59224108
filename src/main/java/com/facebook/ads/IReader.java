/*
 * Two static helpers forward to an ad view load-config builder, one building the config through
 * build_2 and one setting a bid string through withBid_2, both carrying the same benchmark
 * thresholds.
 */
package com.facebook.ads;

import com.facebook.ads.internal.bench.Benchmark;

public final class IReader {
    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadAdConfig $default$build(AdView.AdViewLoadConfigBuilder _this) {
        return _this.build_2();
    }

    @Benchmark(failAtMillis = 5, warnAtMillis = 1)
    public static Ad.LoadConfigBuilder $default$withBid(AdView.AdViewLoadConfigBuilder _this, String s) {
        return _this.withBid_2(s);
    }
}
