/*
 * Turns an XML contents document into ChapterEntry items with a SAX parser, using this object as
 * the handler. startElement and endElement keep a bit set in state that records which kinds of
 * element are open, plus a depth counter for the first tag name. An object element opened while
 * the root, second and object bits are all set starts a new current entry, and a param inside it
 * copies its trimmed Local attribute into current's path. items keeps growing across calls to
 * parseFile, and getItems returns that same list.
 */
package chm;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.DefaultHandler2;

public class ChapterXmlParser extends DefaultHandler2
{
	private static final String tagFirst = "";
	private static final String tagSecond = "";
	
	private static final String OBJECT_TAG = "object";
	private static final String PARAM_TAG  = "param";
	
	/**
	 * Each flag is a separate bit, so state can hold any combination of them; a mask lists the
	 * bits that must all be set before an object or param is acted on.
	 */
	private static final int FLAG_ROOT   = 0x00000001;
	private static final int FLAG_SECOND = 0x00000010;
	private static final int FLAG_OBJECT = 0x00000100;
	private static final int FLAG_PARAM  = 0x00001000;
	private static final int OBJECT_MASK = FLAG_ROOT   | FLAG_SECOND |
                                           FLAG_OBJECT;
	/**
	 * PARAM_MASK holds every OBJECT_MASK bit plus FLAG_PARAM, so a param counts only inside a
	 * qualifying object.
	 */
	private static final int PARAM_MASK  = FLAG_ROOT   | FLAG_SECOND |
                                           OBJECT_MASK | FLAG_PARAM;

	private int state;
	/**
	 * Changed only by the first tag name, so it gives the nesting level of those elements.
	 */
	private int depth;
	
	private ChapterEntry current;
	
	private ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
	
	/**
	 * Parses the file at path with a new SAX parser. Returns true when the parse completes, and
	 * false after printing the stack trace on a missing file, a parser setup error, malformed XML
	 * or an I/O error.
	 */
	public boolean parseFile(String path, String encoding)
	{
		try
		{
		    FileInputStream infile = new FileInputStream(path);
			InputStream inputStream = new BufferedInputStream(infile);
			
	        SAXParserFactory factory = SAXParserFactory.newInstance();
	        SAXParser parser = factory.newSAXParser();
	        
	        parser.parse(inputStream, this);
	        
		    return true;
		}
		catch(FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch(SAXException e)
		{
			e.printStackTrace();
		}
		catch(ParserConfigurationException e)
		{
			e.printStackTrace();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}

	    return false;
	}
	
	// external entities and DTDs are never loaded
	@Override
	public InputSource resolveEntity(String name, String publicId,
			                         String baseURI, String systemId)
			                         throws SAXException, IOException
	{
		return new InputSource(new StringReader(""));
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			                 Attributes atts) throws SAXException
	{
        if(tagFirst.compareToIgnoreCase(localName) == 0)
		{
			state |= FLAG_ROOT;

			++depth;
		}
        else if(tagSecond.compareToIgnoreCase(localName) == 0)
		{
			state |= FLAG_SECOND;
		}
		else if(OBJECT_TAG.compareToIgnoreCase(localName) == 0)
		{
			state |= FLAG_OBJECT;
			
			if((state & OBJECT_MASK) == OBJECT_MASK)
				current = new ChapterEntry();
		}
		else if(PARAM_TAG.compareToIgnoreCase(localName) == 0)
		{
			state |= FLAG_PARAM;

			if((state & PARAM_MASK) == PARAM_MASK)
			{
				// When there is no Local attribute, current's path keeps its earlier value.
				if(-1 != atts.getIndex(null, "Local"))
				{
					current.path = atts.getValue(null, "Local");
					current.path = (current.path == null) ?
						                         current.path :
						                         current.path.trim();
				}
			}
		}
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			               throws SAXException
	{
        // Closing a first-tag element also clears the second flag, so an unclosed second element
        // does not carry past it.
        if(tagFirst.compareToIgnoreCase(localName) == 0)
		{
			state &= ~FLAG_ROOT;
			state &= ~FLAG_SECOND;

			--depth;
		}
        else if(tagSecond.compareToIgnoreCase(localName) == 0)
		{
			state &= ~FLAG_SECOND;
		}
		else if(OBJECT_TAG.compareToIgnoreCase(localName) == 0)
		{
			state &= ~FLAG_OBJECT;

			if((state & OBJECT_MASK) == OBJECT_MASK)
			{
				current.mLevel = depth;
				
				items.add(current);
			}
		}
		else if(PARAM_TAG.compareToIgnoreCase(localName) == 0)
		{
			state &= ~FLAG_PARAM;
		}
	}
	
	public ArrayList<ChapterItem> getItems()
	{
		return items;
	}
}
