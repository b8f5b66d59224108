/*
 * Base for parsed nodes: a name, a url and an enabled flag, each with a getter and a setter.
 */
package xc;

public class NodeBase {
    public String name;
    /**
     * Defaults to true; neither parse method shown sets it.
     */
    public boolean     enabled = true;
    public String url;

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
