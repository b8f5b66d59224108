/*
 * A SAX handler that collects one item for each object element found inside an li that is itself
 * inside a ul. Start and end tags set and clear bits in flags, while depth counts the open ul
 * elements and becomes each item's level. An object opened in that position creates current, a
 * param named "Local" fills its path, and the closing object tag appends it to items. parse drives
 * the process, and getItems returns the list built so far.
 */
package e8;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class TocParser extends DefaultHandler2
{
	public static final String TAG_UL = "ul";
	public static final String TAG_LI = "li";
	public static final String TAG_OBJECT = "object";
	public static final String TAG_PARAM = "param";

	public static final int FLAG_UL = 1;
	public static final int FLAG_LI = 1 << 4;
	public static final int FLAG_OBJECT = 1 << 8;
	/**
	 * Each flag sits in its own 4-bit group; MASK_OBJECT requires ul, li and object to be open
	 * together, and MASK_PARAM also requires a param.
	 */
	public static final int MASK_OBJECT = FLAG_UL | FLAG_LI | FLAG_OBJECT;
	public static final int FLAG_PARAM = 1 << 12;
	public static final int MASK_PARAM = FLAG_UL | FLAG_LI | FLAG_OBJECT | FLAG_PARAM;

	// 当前所处标签的标记位
	public int flags;
	public int depth;
	public TocItem current;
	public ArrayList<ChapterItem> items = new ArrayList<>();

	public boolean parse(String path, String encoding)
	{
		try
		{
			FileInputStream in = new FileInputStream(path);
			BufferedInputStream bis = new BufferedInputStream(in);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespace awareness on, the handler receives tag names in localName, which
			// every tag check below relies on.
			factory.setNamespaceAware(true);
			// 不解析外部实体
			try
			{
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (ParserConfigurationException | SAXException ignored)
			{
			}
			// Errors from setting the features above are swallowed, so parsing goes ahead with the
			// parser's default entity handling when they are unsupported.
			SAXParser sp = factory.newSAXParser();
			sp.parse(bis, this);
			return true;
		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (SAXException e)
		{
			e.printStackTrace();
		} catch (ParserConfigurationException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// Any open, configuration, parse or I/O error is printed and reported as false; items may
		// still hold whatever was gathered before the failure.
		return false;
	}


	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if (TAG_UL.compareToIgnoreCase(localName) == 0)
		{
			// Closing a ul also clears the li bit, so an object that appears after the list ends
			// no longer matches MASK_OBJECT until a new li opens.
			flags &= ~FLAG_UL;
			flags &= ~FLAG_LI;
			--depth;
		} else if (TAG_LI.compareToIgnoreCase(localName) == 0)
		{
			flags &= ~FLAG_LI;
		} else if (TAG_OBJECT.compareToIgnoreCase(localName) == 0)
		{
			// An item is kept only if ul, li and object are all still open; its level is the ul
			// depth when the object closes, e.g. 2 for a list nested in another list.
			if ((flags & MASK_OBJECT) == MASK_OBJECT && current != null)
			{
				// 增加条目
				current.mLevel = depth;
				items.add(current);
			}
			flags &= ~FLAG_OBJECT;
		} else if (TAG_PARAM.compareToIgnoreCase(localName) == 0)
		{
			flags &= ~FLAG_PARAM;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		if (TAG_UL.compareToIgnoreCase(localName) == 0)
		{
			flags |= FLAG_UL;
			++depth;
		} else if (TAG_LI.compareToIgnoreCase(localName) == 0)
		{
			flags |= FLAG_LI;
		} else if (TAG_OBJECT.compareToIgnoreCase(localName) == 0)
		{
			flags |= FLAG_OBJECT;
			if ((flags & MASK_OBJECT) == MASK_OBJECT)
			{
				current = new TocItem();
			}
		} else if (TAG_PARAM.compareToIgnoreCase(localName) == 0)
		{
			flags |= FLAG_PARAM;
			if ((flags & MASK_PARAM) == MASK_PARAM)
			{
				// Only a param named "Local" is taken, its value with surrounding whitespace removed.
				if ("Local".equalsIgnoreCase(attributes.getValue("name")))
				{
					current.localPath = attributes.getValue("value");
					current.localPath = (current.localPath != null ? current.localPath.trim() : current.localPath);
				}
			}
		}
	}

	public ArrayList<ChapterItem> getItems()
	{
		return items;
	}
}
