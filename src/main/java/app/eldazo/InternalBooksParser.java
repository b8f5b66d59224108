/*
 * SAX handler that turns the internal books XML into BookInfo2 objects on the owning
 * InternalBookManager. A Book start element creates the current book, later child elements fill
 * its fields, and the Book end element appends it to the manager's list. The resources element
 * sets the manager's resource version.
 */
package app.eldazo;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import dialog.BookInfo2;
import util.StringUtils;

class InternalBooksParser extends DefaultHandler {
    private BookInfo2 curBook;

    InternalBooksParser(InternalBookManager manager) {
        this.manager = manager;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {
        super.startPrefixMapping(prefix, uri);
    }

    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Every element's first attribute is taken as its value, so attribute order in the XML
        // matters.
        String value = attributes.getValue(0);
        if (localName.equals("resources")) {
            this.manager.resourceVersion = Integer.parseInt(value);
        } else if (localName.equals("Book")) {
            // Child elements write into curBook, so they must come after a Book start. The second
            // attribute, when present, is stored as the selected flag.
            curBook = new BookInfo2();
            curBook.name = value;
            if (attributes.getLength() >= 2) {
                curBook.selected = attributes.getValue(1);
            }
            String resTypeStr = attributes.getValue("resType");
            if (!StringUtils.isEmpty(resTypeStr)) {
                curBook.resType = Integer.parseInt(resTypeStr);
            }
        } else if (localName.equals("BookDisplay")) {
            // Numeric fields use Integer.parseInt, whose NumberFormatException stops the parse and
            // is printed by parseInternalBooks.
            curBook.display = Integer.parseInt(value);
        } else if (localName.equals("BookId")) {
            curBook.bookId = value;
            // A book whose selected flag is "1" adds its id to selectedIds.
            if ("1".equals(curBook.selected)) {
                this.manager.selectedIds.add(value);
            }
        } else if (localName.equals("BookResPath")) {
            curBook.resPath = value;
        } else if (localName.equals("BookInstenalCoverName")) {
            curBook.coverName = value;
        } else if (localName.equals("ResourceId")) {
            curBook.resourceId = Integer.parseInt(value);
        } else if (localName.equals("ResourceName")) {
            curBook.resourceName = value;
        }
    }


    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // The book is added only when its element closes, after all its child elements have been
        // read.
        if (localName.equals("Book")) {
            manager.books.add(curBook);
        }
    }


    final InternalBookManager manager;
}
