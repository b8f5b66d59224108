/*
 * Chapter title and position, linked to a parent model that is null by default.
 */
package ia;

public class Chapter extends BaseModel{
    public String title = "";
    public int position = 0;
    public BaseModel parent = null;
}
