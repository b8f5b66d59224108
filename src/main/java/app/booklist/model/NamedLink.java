/*
 * Base for models that carry a name and a URL; the fields are protected so the subclasses'
 * fromJson methods can set them directly.
 */
package app.booklist.model;

public class NamedLink {
    protected String name;
    protected String url;
    /**
     * New objects start enabled.
     */
    protected boolean enabled = true;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
