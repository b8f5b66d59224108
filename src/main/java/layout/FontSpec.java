/*
 * Holds a font's family, size, style and color as plain fields.
 */
package layout;

public class FontSpec {
    public String family;
    public int size;
    public int style;
    public int color;
}
