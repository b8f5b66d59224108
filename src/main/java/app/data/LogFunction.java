/*
 * Callable named "log" that evaluates its arguments and forwards a level, a message and up to
 * three string tokens to the zzt from zzt.IReader(logger). The isFlushed and isInternal flags go
 * along too. Every path returns zzap.long__3.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.measurement.zzt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends zzai {
  public final boolean isInternal;
  public final boolean isFlushed;
  public final zzt logger;

  public LogFunction(zzt logger, boolean isFlushed, boolean isInternal) {
    super("log");

    this.logger = logger;
    this.isFlushed = isFlushed;
    this.isInternal = isInternal;
  }

  @Override
  public final zzap IReader(
      zzg evaluator,
      List<zzap> parameters) {
    zzh.reading("log", 1, parameters);

    // With a single argument, that argument is the message itself, logged at level 3 with no
    // tokens.
    if (parameters.size() == 1) {
      zzt.IReader(logger).IReader(
          3,
          evaluator.IReader(parameters.get(0)).zzi(),
          Collections.emptyList(),
          isFlushed,
          isInternal);

      return zzap.long__3;
    }

    int messagePriority = zzh.reading(
        evaluator.IReader(parameters.get(0)).zzh().doubleValue());

    // The first argument's numeric value is remapped: 2 becomes 4, 3 becomes 1, 5 stays 5 and 6
    // becomes 2. Anything else, including 1 or 4, becomes 3.
    switch (messagePriority) {
      case 2:
        messagePriority = 4;
        break;
      case 3:
        messagePriority = 1;
        break;
      case 5:
        messagePriority = 5;
        break;
      case 6:
        messagePriority = 2;
        break;
      default:
        messagePriority = 3;
    }

    String messageFormat = evaluator.IReader(parameters.get(1)).zzi();

    if (parameters.size() == 2) {
      zzt.IReader(logger).IReader(
          messagePriority,
          messageFormat,
          Collections.emptyList(),
          isFlushed,
          isInternal);

      return zzap.long__3;
    }

    // Arguments at indices 2 to 4 become tokens through zzi(). With seven arguments, indices 5 and
    // 6 are never evaluated.
    List<String> tokens = new ArrayList<>();

    // At most three tokens after the message are passed on.
    for (int tokenIndex = 2; tokenIndex < Math.min(parameters.size(), 5); tokenIndex++) {
      tokens.add(evaluator.IReader(parameters.get(tokenIndex)).zzi());
    }

    zzt.IReader(logger).IReader(
        messagePriority,
        messageFormat,
        tokens,
        isFlushed,
        isInternal);

    return zzap.long__3;
  }
}
