/*
 * Serializable start and end time pair with a fixed serialVersionUID.
 */
package app.account;

import java.io.Serializable;

public class TimeRange implements Serializable {
    
    public static final long serialVersionUID = -5792094570740211590L;
    public long startTime;
    public long endTime;

}
