/*
 * Adds only a path string to the serializable book id bean.
 */
package bean;

public class BookPathBean extends BookBean {


    public static final long serialVersionUID = 2326480369944042677L;
    public String path;


    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

}
