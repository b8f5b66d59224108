/*
 * Serializable data holder for one plugin entry of the slide configuration; every field is public
 * and filled either by the eight-argument constructor or directly by a parser.
 */
package slide;

import java.io.Serializable;

public class Plugin implements Serializable {
    public static final long serialVersionUID = -4155656410501396301L;

    public String version;
    public String showName;
    public String url;
    public String name;
    public String crc;
    public String iconUrl;
    public String applyVersion;
    /**
     * Neither constructor sets this, so it stays 0 unless assigned; the parser fills it from the
     * optional hide attribute.
     */
    public int hideFlag;
    public String pluginId;

    public Plugin(String version, String showName, String url, String name, String crc, String iconUrl, String applyVersion, String pluginId) {
        this.version = version;
        this.showName = showName;
        this.url = url;
        this.name = name;
        this.crc = crc;
        this.iconUrl = iconUrl;
        this.applyVersion = applyVersion;
        this.pluginId = pluginId;
    }

    public Plugin() {
    }
}
