/*
 * SAX handler that pulls two numbers from an XML document: the text of totalRecord into
 * totalRecord and the text of vs into version. startElement sets a state code, characters parses
 * text only while the code matches exactly, and endElement clears it; the codes equal
 * ChapterListCache's FLAG_TOTAL_RECORD and FLAG_VERSION.
 */
package chapter;

import android.text.TextUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class TotalRecordHandler extends DefaultHandler2 {

	public int state;
	public int version;
	public int totalRecord;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		String strChar;
		if (state == 0x120) {
			strChar = new String(ch, start, length);
			this.totalRecord = TextUtils.isEmpty(strChar) ? 0 : Integer.parseInt(strChar);
			return;
		}
		if (state == 0x100) {
			strChar = new String(ch, start, length);
			this.version = Integer.parseInt(strChar);
			return;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		if (localName.compareTo("totalRecord") == 0) {
			// -289 is ~0x120 and -257 is ~0x100, so each mask clears exactly that element's code.
			this.state &= -289;
		} else if (localName.compareTo("vs") == 0) {
			this.state &= -257;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.compareTo("totalRecord") == 0) {
			this.state |= 0x120;
		} else if (localName.compareTo("vs") == 0) {
			this.state |= 0x100;
		}
	}
}
