package r9;

/**
 * One bookshelf class as shown by ClassLayout: its name, whether it may be renamed or removed
 * (editable 0 marks the built-in all-books class), and its row position in the panel.
 */
public class ClassInfo {

    public String name;
    public int editable;
    public int index;
}
