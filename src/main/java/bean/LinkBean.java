/*
 * Plain holder for a link's url, integer id, name and title, each with a getter and setter. Unlike
 * the book beans, it has no superclass and implements no interface.
 */
package bean;

public class LinkBean {

    public String url;
    public int id;
    public String name;
    public String title;


    public  String getUrl() {
        return url;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(int id) {
        this.id = id;
    }
}
