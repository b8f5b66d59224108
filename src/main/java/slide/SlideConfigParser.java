/*
 * Parses sidebar configuration XML with a SAX parser into a list of SlideLine objects, plus banner
 * and banner URL values taken from the resources element. parse resets the list and feeds the
 * stream to an anonymous handler. The handler builds SlideLine, Slide and Plugin objects when
 * their start tags open and attaches each one to its current parent when its end tag closes. parse
 * returns whether at least one line was collected and closes the stream once it is non-null.
 * Callers read the results afterwards through the getters.
 */
package slide;

import com.torbedor.iReader.app.URL;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 侧栏配置 Parser。
 */
public class SlideConfigParser implements Serializable {
    public static final long serialVersionUID = 7835803744671770999L;
    /**
     * Replaced by a new list at the start of every parse call, so earlier results are dropped;
     * null until the first call.
     */
    public ArrayList<SlideLine> slideLines;
    /**
     * Stays empty until a resources element with attributes is parsed; it then takes that
     * attribute's value, which is null when the attribute is absent.
     */
    public String bannerUrl = "";
    public String banner = "";

    public static final String TAG_RESOURCES = "resources";
    public static final String ATTR_BANNER = "banner";
    public static final String ATTR_BANNER_URL = "bannerUrl";

    public static final String TAG_SLIDE_LINE = "SlideLine";
    public static final String TAG_SLIDE = "Slide";
    public static final String TAG_PLUGIN = "Plugin";

    public static final String ATTR_SLIDE_NAME = "SlideName";
    public static final String ATTR_SLIDE_URL = "SlideURL";
    public static final String ATTR_SLIDE_ICON_NAME = "SlideIconName";
    public static final String ATTR_SLIDE_ICON_URL = "SlideIconUrl";
    public static final String ATTR_SLIDE_INTRODUCE = "SlideIntroduce";

    /**
     * Bit flags the handler sets when an element opens and clears when it closes.
     */
    public static final int FLAG_SLIDE_LINE = 1;
    public static final int FLAG_SLIDE = 1 << 1;
    public static final int FLAG_PLUGIN = 1 << 2;

    public static final String ATTR_ID = "id";

    public boolean isEmpty() {
        return slideLines == null || slideLines.isEmpty();
    }


    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getBanner() {
        return banner;
    }

    public ArrayList<SlideLine> getSlideLines() {
        return slideLines;
    }

    public boolean parse(InputStream is) {
        // The list is reset before the null check, so a null stream leaves an empty list and
        // returns false.
        slideLines = new ArrayList<SlideLine>();

        if (is == null) {
            return false;
        }
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // Namespace awareness makes the parser fill localName, which every element comparison
            // in the handler uses.
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            parser.parse(is, new DefaultHandler() {

                // Handler state holds the line, slide and plugin currently being built, and each
                // end tag attaches the current object to the current parent.
                private SlideLine slideLine;
                private Slide slide;
                private Plugin plugin;
                private int flags;

                // External entities are never loaded
                @Override
                public InputSource resolveEntity(String publicId, String systemId) throws IOException, SAXException {
                    return new InputSource(new StringReader(""));
                }

                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes)
                        throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    if (localName.compareTo(TAG_RESOURCES) == 0) {
                        // Banner values are read only when the element carries attributes;
                        // otherwise both fields keep their previous values.
                        if (attributes.getLength() > 0) {
                            banner = attributes.getValue(ATTR_BANNER);
                            bannerUrl = attributes.getValue(ATTR_BANNER_URL);
                        }
                    } else if (localName.compareTo(TAG_SLIDE_LINE) == 0) {
                        // A new line starts, so the flags are reset and the slide and plugin left
                        // over from the previous line are dropped.
                        flags = 0;
                        flags |= FLAG_SLIDE_LINE;
                        slideLine = new SlideLine();
                        slide = null;
                        plugin = null;
                    } else if (localName.compareTo(TAG_SLIDE) == 0) {
                        flags |= FLAG_SLIDE;
                        slide = new Slide(attributes.getValue(ATTR_SLIDE_NAME),
                                attributes.getValue(ATTR_SLIDE_ICON_NAME),
                                attributes.getValue(ATTR_SLIDE_ICON_URL),
                                attributes.getValue(ATTR_SLIDE_URL),
                                attributes.getValue(ATTR_SLIDE_INTRODUCE),
                                attributes.getValue(ATTR_ID));
                    } else if (localName.compareTo(TAG_PLUGIN) == 0) {
                        flags |= FLAG_PLUGIN;
                        final String hideValue = attributes.getValue("hide");
                        plugin = new Plugin();
                        plugin.version = attributes.getValue("pluginVersion");
                        plugin.url = URL.formatURL(attributes.getValue("pluginURL"));
                        plugin.showName = attributes.getValue("pluginShowName");
                        plugin.name = attributes.getValue("pluginName");
                        plugin.crc = attributes.getValue("pluginCRC");
                        plugin.iconUrl = attributes.getValue("iconURL");
                        plugin.applyVersion = attributes.getValue("applyVersion");
                        // When StringUtil.isEmpty accepts the value, hideFlag is 0; a non-numeric
                        // value makes parseInt throw, which ends the parse and makes parse return
                        // false.
                        plugin.hideFlag = util.StringUtil.isEmpty(hideValue) ? 0 : Integer.parseInt(hideValue);
                        plugin.pluginId = attributes.getValue(ATTR_ID);
                        // Containing a plugin is what marks the enclosing slide active;
                        // SlideManager.getActiveSlide later returns the first slide marked this
                        // way.
                        slide.state = Slide.STATE_ACTIVE;
                    }
                }

                @Override
                public void endElement(String uri, String localName, String qName) throws SAXException {
                    super.endElement(uri, localName, qName);
                    if (localName.compareTo(TAG_SLIDE_LINE) == 0) {
                        flags &= ~FLAG_SLIDE_LINE;
                        // The line is added at its end tag, after all of its slides have been
                        // attached to it.
                        getSlideLines().add(slideLine);
                    } else if (localName.compareTo(TAG_SLIDE) == 0) {
                        flags &= ~FLAG_SLIDE;
                        // A slide is attached only once some line has been started.
                        if (slideLine != null) {
                            slideLine.addSlide(slide);
                        }
                    } else if (localName.compareTo(TAG_PLUGIN) == 0) {
                        flags &= ~FLAG_PLUGIN;
                        if (slide != null) {
                            slide.addPlugin(plugin);
                        }
                    }
                }

                @Override
                public void startDocument() throws SAXException {
                }
            });
            // Success requires at least one SlideLine, so a well-formed document with none still
            // returns false.
            return !slideLines.isEmpty();
        } catch (Exception e) {
            // Any parse or I/O failure is logged and reported as false, and slideLines may still
            // hold lines collected before the failure.
            e.printStackTrace();
            return false;
        } finally {
            // Closing in finally releases the stream after both success and failure; errors while
            // closing are only logged.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
