/*
 * SAX callback that builds the slide tree inside its SlideConfigParser. A resources element sets
 * the banner fields, and each SlideLine, Slide or Plugin start tag creates a new object of that
 * kind. Each object is attached to its parent only when its end tag arrives, so a Slide joins its
 * line after all its plugins have been added. currentLine, currentSlide and currentPlugin carry
 * state from the start callbacks to the end callbacks.
 */
package com.torbedor.iReader.Slide;

import com.torbedor.iReader.app.URL;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import util.StringUtils;
import slide.Plugin;

class SlideConfigHandler extends DefaultHandler
{
    final SlideConfigParser parser;
    private SlideLine currentLine;
    private Slide currentSlide;
    private Plugin currentPlugin;
    /**
     * Bits 0x01, 0x02 and 0x04 mark being inside a SlideLine, Slide and Plugin, matching the
     * FLAG_IN_ constants in SlideConfigParser.
     */
    private int parseFlags;

    SlideConfigHandler(SlideConfigParser parser)
    {
        super();
        this.parser = parser;
    }

    @Override
    public void startDocument() throws SAXException
    {
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name,
            Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, name, attributes);

        // Matches on localName, falling back to the qualified name when a non-aware parser leaves
        // it empty.
        if (StringUtils.isBlank(localName))
        {
            localName = name;
        }
        if (localName.compareTo("resources") == 0)
        {
            // Without attributes, the parser keeps its empty-string banner defaults.
            if (attributes.getLength() > 0)
            {
                parser.banner = attributes
                        .getValue("banner");
                parser.bannerUrl = attributes
                        .getValue("bannerUrl");
            }
        }
        else if (localName.compareTo("SlideLine") == 0)
        {
            parseFlags = 0;// 用于标识在那个节点
            parseFlags |= 0x01;

            // 生成一组新的slide
            currentLine = new SlideLine();
            // Cleared so that a new line never inherits the previous line's slide or plugin.
            currentSlide = null;
            currentPlugin = null;
        }
        else if (localName.compareTo("Slide") == 0)
        {
            parseFlags |= 0x02;

            currentSlide = new Slide(
                    attributes.getValue("SlideName"),
                    attributes.getValue("SlideIconName"),
                    attributes.getValue("SlideIconUrl"),
                    attributes.getValue("SlideURL"),
                    attributes.getValue("SlideIntroduce"),
                    attributes.getValue("id"));
        }
        else if (localName.compareTo("Plugin") == 0)
        {
            parseFlags |= 0x04;
            String hide = attributes.getValue("hide");
            currentPlugin = new Plugin();
            currentPlugin.version = attributes.getValue("pluginVersion");
            currentPlugin.url = URL.appendUserParams(attributes
                    .getValue("pluginURL"));
            currentPlugin.showName = attributes.getValue("pluginShowName");
            currentPlugin.name = attributes.getValue("pluginName");
            currentPlugin.crc = attributes.getValue("pluginCRC");
            currentPlugin.iconUrl = attributes.getValue("iconURL");
            currentPlugin.applyVersion = attributes.getValue("applyVersion");
            // A blank hide gives 0 and "1" gives 1; a non-numeric value throws, which ends the
            // whole parse and makes parse2 return false.
            currentPlugin.hideFlag = StringUtils.isBlank(hide) ? 0 : Integer
                    .parseInt(hide);
            currentPlugin.pluginId = attributes
                    .getValue("id");
            // Any slide that contains a plugin is marked active, which is what getActiveSlide
            // looks for.
            currentSlide.state = Slide.STATE_ACTIVE;
        }
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException
    {
        super.endElement(uri, localName, name);

        if (StringUtils.isBlank(localName))
        {
            localName = name;
        }

        if (localName.compareTo("SlideLine") == 0)
        {
            parseFlags &= (~0x01);
            // Every closed line is added, even one without slides, and parse2 counts it as a
            // result.
            parser.slideLines.add(currentLine);
        }
        else if (localName.compareTo("Slide") == 0)
        {
            parseFlags &= (~0x02);
            // Skipped only when no SlideLine has been opened yet.
            if (currentLine != null)
            {
                currentLine.addSlide(currentSlide);
            }
        }
        else if (localName.compareTo("Plugin") == 0)
        {
            parseFlags &= (~0x04);
            if (currentSlide != null)
            {
                currentSlide.addPlugin(currentPlugin);
            }
        }
    }
}
