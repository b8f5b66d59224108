/*
 * Collects two numbers from an index XML during a SAX parse: the text of totalRecord into
 * totalRecordCount and the text of vs into versionCount. startElement and endElement set and clear
 * a flag value for the open element, and characters parses text only when state equals one of
 * those values exactly, so text elsewhere is ignored.
 */
package app.chapter;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class ChapterCountXmlHandler extends DefaultHandler2
{
    int versionCount;
    int totalRecordCount;
    // bit flags of the element currently being read
    private int state = 0;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException
    {
        super.characters(ch, start, length);
        String value;
        if(state==288)
        {
            value = new String(ch, start, length);
            // Blank text gives 0; BookUpdateManager reads this field after the parse.
            totalRecordCount = TextUtils.isEmpty(value)?0:Integer.parseInt(value);
        }
        else if(state==256)
        {
            value = new String(ch, start, length);
            versionCount = Integer.parseInt(value);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException
    {
        super.endElement(uri, localName, qName);
        if(localName.compareTo("totalRecord")==0)
            state&=~288;
        else if(localName.compareTo("vs")==0)
            state&=~256;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
    {
        super.startElement(uri, localName, qName, attributes);
        if(localName.compareTo("totalRecord")==0)
            state|=288;
        else if(localName.compareTo("vs")==0)
            state|=256;
    }
}
