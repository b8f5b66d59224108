/*
 * Callback contract through which a loader hands over the parsed list of slide lines.
 */
package slide;

import java.util.ArrayList;

public  interface ConfigCallback  {
    public  void   onConfigLoaded(ArrayList<SlideLine> slideLinesm );
}
