/*
 * Named group holding an array of Source items, with count stored apart from sources.length.
 */
package ia;

public class Shelf extends BaseModel {
    public String id = "";
    public String name = "";
    public String description = "";
    public Source[] sources = new Source[0];
    public int count = 0;
    public String icon = "";
}
