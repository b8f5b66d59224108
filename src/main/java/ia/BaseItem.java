/*
 * Shared id, name and description, extended by ItemExtra, Section and Source.
 */
package ia;

public class BaseItem extends BaseModel {
    public int id;
    public String name;
    public String description;
}
