/*
 * Adds a path and a label to the inherited book id, and declares its own fixed serialVersionUID.
 */
package bean;

public class BookLabelBean extends BookBean{

    public static final long serialVersionUID = 5421606314913410945L;
    public String path;
    public String label;


    public void setLabel(String label) {
        this.label = label;
    }


    public String getPath() {
        return path;
    }

    public String getLabel() {
        return label;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
