/*
 * Serializable holder of an id and a count, both kept as strings exactly as passed to the
 * constructor.
 */
package app.account;

import java.io.Serializable;

public class HourlyStat implements Serializable
{
    public static final long serialVersionUID = -8832267915513843845L;
    public String id;
    public String count;
    
    public HourlyStat(String id, String count)
    {
        this.id = id;
        this.count = count;
    }
}
