/*
 * Lists the two ticker timing modes; modes returns both in declaration order.
 */
package app.channels;

import kotlinx.coroutines.ObsoleteCoroutinesApi;

@ObsoleteCoroutinesApi
public enum TickerMode
{
   FIXED_PERIOD,
   FIXED_DELAY;
   public static final TickerMode[] modes() {
      return new TickerMode[]{FIXED_PERIOD, FIXED_DELAY};
   }
}
