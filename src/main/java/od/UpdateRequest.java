/*
 * Loads a book update list for a read type from a local XML file, parses it with a SAX handler
 * into a ResponseParser, and reports the result through UpdateListener callbacks. start runs load
 * on a new thread, lets only one of its loads run at a time, and keeps one pending read type to
 * run next. cancel sets a flag that parse, writeResult and the notify methods check, so later work
 * returns early without calling listeners. writeResult merges the entries of two parsed results
 * into a new XML document at tempPath and then calls FILE.rename to move it onto bookPath.
 * notifyPath and notifyNovel turn a parsed result into onUpdate calls, and a null result becomes
 * an error callback.
 */
package od;

import android.util.Xml;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import request.CancelableRequest;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

import util.StringUtil;

public class UpdateRequest {
	
	/**
	 * Path of the XML file parsed for the current readType; start and load both set it from
	 * getBookPath.
	 */
	public String bookPath;
	/**
	 * Path of the file that writeResult writes before renaming it onto bookPath; parse also passes
	 * it to FILE.delete when it returns null.
	 */
	public String tempPath;
	public UpdateListener novelListener;
	public UpdateListener pathListener;
	/**
	 * Only cancel sets this, to true, and no code here sets it back, so after cancel every load,
	 * write and callback on this object returns early.
	 */
	public boolean cancelled;
	/**
	 * Read and written under this object's monitor in start and in the worker thread's final
	 * block; true from thread launch until the listener callback has returned.
	 */
	public volatile boolean running = false;
	public int readType;
	public CancelableRequest listener;
	public static final String FILE_EXT = ".ifix";
	/**
	 * At most one queued read type; a later request replaces an earlier one, and null means
	 * nothing is queued.
	 */
	private Integer pendingType;

	public synchronized void start(int readType) {
		
		// While a load is running, a request for another readType is kept and started after it.
		if (running) {
			
			// Example: a load for type 1 is running; start(2) queues 2, and a following start(1)
			// clears the queue to null because 1 is already loading.
			pendingType = readType != this.readType ? Integer.valueOf(readType) : null;
			return;
		}
		
		this.readType = readType;
		
		bookPath = getBookPath(readType);
		
		// Set before the thread starts, so a second start arriving before the thread runs is still
		// queued instead of starting a parallel load.
		running = true;
		
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				// load sets readType and bookPath again and returns null when the request is
				// cancelled, the file is missing or parsing fails.
				ResponseParser succeed = load(readType);
				
				// A null result makes notifyNovel call notifyError with an empty message instead
				// of onUpdate.
				notifyNovel(succeed);
				
				// running is cleared only after the listener returns; a start() called during the
				// callback is kept as pending and started here.
				synchronized (UpdateRequest.this) {
					running = false;
					if (pendingType != null) {
						int next = pendingType;
						pendingType = null;
						// start is synchronized and this thread already holds the monitor, so the
						// call re-enters; running is false, so it launches a new thread for the
						// queued type.
						start(next);
					}
				}
			}
		}).start();
	}
	
	private String getBookPath(int type) {
		return PATH.getBookXmlPath(type);
	}
	
	/** 从本地加载数据 */
	public ResponseParser load(int readType) {
		
		// load is public and can run without start, so it sets readType itself; notifyNovel and
		// notifyError pass this value to the listener.
		this.readType = readType;
		
		this.bookPath = getBookPath(readType);
		
		return parse(bookPath);
	}
	
	public synchronized void setNovelListener(UpdateListener listener) {

		this.novelListener = listener;
	}
	
	/**
	 * The CancelableRequest in listener is cancelled and dropped; the cancelled flag then stops
	 * the parse, write and notify steps.
	 */
	public synchronized void cancel() {
		
		cancelled = true;
		
		if (null != listener) {
			
			listener.cancel();
		}
		
		listener = null;
	}
	
	public synchronized void setPathListener(UpdateListener listener) {

		this.pathListener = listener;
	}
	
	/**
	 * Returns a fully parsed handler, or null when the request is cancelled, the file at path is
	 * missing or the parser throws; on a thrown exception notifyError sends a label as the error
	 * text.
	 */
	private ResponseParser parse(String path) {
		
		if (cancelled) {
			
			return null;
		}
		
		// A missing book file counts as no data; tempPath is passed to FILE.delete before
		// returning null.
		if (!FILE.isExist(path)) {
			
			FILE.delete(tempPath);
			return null;
		}
		
		FileInputStream is = null;
		SAXParserFactory factory = SAXParserFactory.newInstance();
		XMLReader reader = null;
		ResponseParser parser = null;
		try {
			SAXParser saxParser = factory.newSAXParser();
			reader = saxParser.getXMLReader();
			parser = new ResponseParser();
			is = new FileInputStream(path);
			reader.setContentHandler(parser);
			reader.parse(new InputSource(is));
			// reader.parse returns only after the whole document has been read, so the handler
			// already holds code, vs, version, newest and items.
			return parser;
		} catch (IOException e) {
			e.printStackTrace();
			
			notifyError("--ParserConfigurationException--");
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
			
			notifyError("--ParserConfigurationException--");
		} catch (SAXException e) {
			e.printStackTrace();
			
			notifyError("--SAXException--");
		}finally{
			
			// Runs on the success return as well as after each caught exception.
			FILE.close(is);
		}
		
		// Reached only after one of the caught exceptions.
		FILE.delete(tempPath);
		
		return null;
	}
	
	/** 合并本地与新数据后写入临时文件，再替换书籍文件 */
	private void writeResult(ResponseParser parser, ResponseParser container) {
		
		// Nothing is written for a failed parse or after cancel.
		if (parser == null || cancelled) {
			
			return;
		}
		
		// An empty list from the new parse stops the write even when container has entries; a null
		// list passes this check and may still write container entries.
		if (parser.items != null && parser.items.size() == 0) {
			
			return;
		}

		BookUpdateInfo newest = ResponseParser.getNewest(parser);

		ArrayList<BookUpdateInfo> bkUpdating = new ArrayList<BookUpdateInfo>();
		
		// Old entries are kept only when both version strings are equal; both keep the default ""
		// when no ver text was parsed, so two version-less results still merge.
		if (container != null
				&& container.items != null
				&& !container.items.isEmpty()
				&& ResponseParser.getVersion(parser).equals(ResponseParser.getVersion(container))) {
			
			// Container entries come first and parser entries follow, with no removal of
			// duplicates.
			bkUpdating.addAll(container.items);
		}
		
		if(parser.items != null && !parser.items.isEmpty())
			bkUpdating.addAll(parser.items);
		
		// Example: the new data has no newest element, so the newest of the old data is written
		// instead.
		if(newest == null && container != null)
			newest = ResponseParser.getNewest(container);
		
		int cn = bkUpdating.size();
		
		// Reached when parser.items is null and container entries were not taken.
		if (cn == 0) {
			
			return;
		}
		
		FileOutputStream os = null;
		try {
			
			File f = new File(tempPath);
			// createNewFile leaves an existing file in place; FileOutputStream then truncates it.
			f.createNewFile();
			os = new FileOutputStream(f);
			
			XmlSerializer serializer = Xml.newSerializer();
	        serializer.setOutput(os, "UTF-8");
	        serializer.startDocument("UTF-8", false);

	        // TAG_RESULT
        	serializer.startTag(null, ResponseParser.TAG_RESULT);

        	// TAG_CODE
        	serializer.startTag(null, ResponseParser.TAG_CODE);
        	// code, msg and vs are taken from the new parse only; msg is always written empty.
        	serializer.text(parser.code);
            serializer.endTag(null, ResponseParser.TAG_CODE);
            
            // TAG_MSG
        	serializer.startTag(null, ResponseParser.TAG_MSG);
        	serializer.text("");
            serializer.endTag(null, ResponseParser.TAG_MSG);
            
            // TAG_VS
        	serializer.startTag(null, ResponseParser.TAG_VS);
        	serializer.text(String.valueOf(ResponseParser.getVs(parser)));
        	serializer.endTag(null, ResponseParser.TAG_VS);
        	
        	// TAG_NEWEST
        	serializer.startTag(null, ResponseParser.TAG_NEWEST);
        	
        	// Without a newest record the newest element is still written, but empty.
        	if(null != newest) {
        	
	        	// TAG_VID
	        	serializer.startTag(null, ResponseParser.TAG_VID);
	        	serializer.text(newest.vid);
	        	serializer.endTag(null, ResponseParser.TAG_VID);
	        	
	        	// TAG_DT
	        	serializer.startTag(null, ResponseParser.TAG_DT);
	        	serializer.text(newest.dt);
	        	serializer.endTag(null, ResponseParser.TAG_DT);
        	}
        	
        	serializer.endTag(null, ResponseParser.TAG_NEWEST);

            
        	// TAG_DATA
            serializer.startTag(null, ResponseParser.TAG_DATA);
            
            // Each entry becomes one bk element with all six children; a null or empty field is
            // written as empty text so every child is present.
            for (int i = 0; i < cn; i++) {
            	
                BookUpdateInfo bk = bkUpdating.get(i);
                
                // TAG_BK
            	serializer.startTag(null, ResponseParser.TAG_BK);
            	
            	// TAG_BID
            	serializer.startTag(null, ResponseParser.TAG_BID);
            	serializer.text(StringUtil.isNullString(bk.bid) ? "" : bk.bid);
            	serializer.endTag(null, ResponseParser.TAG_BID);
            	
            	// TAG_NAME
            	serializer.startTag(null, ResponseParser.TAG_NAME);
            	serializer.text(StringUtil.isNullString(bk.name) ? "" : bk.name);
            	serializer.endTag(null, ResponseParser.TAG_NAME);
            	
            	// TAG_DISPLAY_NAME
                serializer.startTag(null, ResponseParser.TAG_DISPLAY_NAME);
                serializer.text(StringUtil.isNullString(bk.displayName) ? "" : bk.displayName);
                serializer.endTag(null, ResponseParser.TAG_DISPLAY_NAME);
            	
            	// TAG_VID
                serializer.startTag(null, ResponseParser.TAG_VID);
                serializer.text(StringUtil.isNullString(bk.vid) ? "" : bk.vid);
                serializer.endTag(null, ResponseParser.TAG_VID);
                
                // TAG_DT
                serializer.startTag(null, ResponseParser.TAG_DT);
                serializer.text(StringUtil.isNullString(bk.dt) ? "" : bk.dt);
                serializer.endTag(null, ResponseParser.TAG_DT);
                
                // TAG_PIC
                serializer.startTag(null, ResponseParser.TAG_PIC);
                serializer.text(StringUtil.isNullString(bk.pic) ? "" : bk.pic);
                serializer.endTag(null, ResponseParser.TAG_PIC);
                
                serializer.endTag(null, ResponseParser.TAG_BK);
            }
            
            serializer.endTag(null, ResponseParser.TAG_DATA);

        	serializer.endTag(null, ResponseParser.TAG_RESULT);

            serializer.endDocument();
            
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			
			FILE.close(os);
		}
		
		// A cancel during serialization leaves the written temp file and does not replace
		// bookPath.
		if (cancelled) {
			
			return;
		}
		
		// The new document replaces bookPath, then tempPath is passed to FILE.delete.
		FILE.rename(tempPath,bookPath);
		FILE.delete(tempPath);
	}
	
	/**
	 * Reports a parsed result to pathListener, with the last argument true only when it is newer
	 * than container by vs.
	 */
	private void notifyPath(ResponseParser parser, ResponseParser container) {

		if (parser == null) {

			notifyError("");

			return;
		}
		
		if (null == pathListener) {
			
			return;
		}
		
		if (cancelled) {
			
			return;
		}
		int vs = ResponseParser.getVs(parser);
		boolean update = true;
		// Example: new vs 5 against old vs 5 gives false, against old vs 4 gives true; with no
		// container it stays true.
		if(null != container && vs <= ResponseParser.getVs(container))
			update = false;
		// Passes the parsed item list itself, with false and an empty error string.
		pathListener.onUpdate(parser.code, readType, ResponseParser.getNewest(parser), parser.items, false,"", update);
	}
	
	/**
	 * Reports a load result to novelListener; the final update argument is always false here.
	 */
	private void notifyNovel(ResponseParser parser) {
		
		if (parser == null) {

			notifyError("");

			return;
		}
		
		if (null == novelListener) {
			
			return;
		}
		
		if (cancelled) {
			
			return;
		}

		novelListener.onUpdate(parser.code, readType, ResponseParser.getNewest(parser), parser.items, false,"",false);
	}
	
	/**
	 * Errors go only to novelListener, with an empty code and null newest and items; pathListener
	 * gets no error callback.
	 */
	private void notifyError(String error) {

		if (cancelled) {
			
			return;
		}
		
		if (novelListener != null) {
			
			novelListener.onUpdate("", readType, null, null, false, error,false);
		}
	}
	
	/**
	 * SAX handler that tracks the open elements as bit flags in state, setting a flag on each
	 * start tag and clearing it on the matching end tag. Text between tags is gathered in text
	 * and, at the end tag, stored in the field chosen by an exact match of state against a
	 * combined flag. Example: data, bk and bid open give 0x2 | 0x10 | 0x100 = 0x112, which equals
	 * FLAG_ITEM_BID, so the text goes to item.bid.
	 */
	public static class ResponseParser extends DefaultHandler2{

		// 解析状态位：进入标签时置位，离开标签时清除
    	public static final int FLAG_BK = 0x00000010;
    	
    	public static final int FLAG_BID = 0x00000100;
    	
    	public static final int FLAG_VID = 0x00000200;
    	
    	public static final int FLAG_DT = 0x00000400;
    	
    	public static final int FLAG_NAME = 0x00000300;
    	
    	public static final int FLAG_DISPLAY_NAME = 0x600;
    	
    	public static final int FLAG_PIC = 0x00000500;

    	public static final int FLAG_DATA = 0x00000002;
    	
    	public static final int FLAG_NEWEST = 0x00000003;
    	
    	public static final int FLAG_VS = 0x00000005;
    	
    	public static final int FLAG_VER = 0x00000004;
    	
    	public static final int FLAG_CODE = 0x00000001;
    	
    	/**
    	 * 0x200 | 0x3 = 0x203, the state while vid is open inside newest.
    	 */
    	public static final int FLAG_NEWEST_VID = FLAG_VID | FLAG_NEWEST;
    	
    	public static final int FLAG_NEWEST_DT = FLAG_DT | FLAG_NEWEST;
    	
    	/**
    	 * Item flags include FLAG_DATA, so a bk outside a data element matches none of them and
    	 * its child text is dropped.
    	 */
    	public static final int FLAG_ITEM_BID = FLAG_BID | FLAG_BK | FLAG_DATA;
    	
    	public static final int FLAG_ITEM_VID = FLAG_VID | FLAG_BK | FLAG_DATA;
    	
    	public static final int FLAG_ITEM_DT = FLAG_DT | FLAG_BK | FLAG_DATA;
    	
    	public static final int FLAG_ITEM_NAME = FLAG_NAME | FLAG_BK | FLAG_DATA;
    	
    	public static final int FLAG_ITEM_PIC = FLAG_PIC | FLAG_BK | FLAG_DATA;
    	
    	public static final int FLAG_DISPLAY_NAME_ITEM = FLAG_DISPLAY_NAME | FLAG_BK | FLAG_DATA;
    	
    	/**
    	 * Stays "" unless a ver element with text is parsed while state equals FLAG_VER;
    	 * writeResult compares this string between two results.
    	 */
    	public String version = "";

    	/**
    	 * Starts empty and gets one entry at each closing bk tag.
    	 */
    	public ArrayList<BookUpdateInfo> items = new ArrayList<BookUpdateInfo>();

    	public String code = "";
    	
    	public int vs = 0;

    	public BookUpdateInfo newest;
    	
    	public BookUpdateInfo item;
    	
    	/**
    	 * Cleared at each start tag and after use at an end tag, so it holds only the text since
    	 * the latest tag.
    	 */
    	public StringBuilder text = new StringBuilder();
    	
    	/**
    	 * Bit set of the currently open elements; stored values depend on exact equality with it.
    	 */
    	public int state;
    	
    	public static final String TAG_DATA = "data";
        public static final String TAG_BK = "bk";
        public static final String TAG_VID = "vid";
        public static final String TAG_NAME = "name";
        public static final String TAG_DISPLAY_NAME = "displayName";
        public static final String TAG_DT = "dt";
        public static final String TAG_BID = "bid";
        public static final String TAG_VS = "vs";
        public static final String TAG_NEWEST = "newest";
        public static final String TAG_VER = "ver";
        public static final String TAG_PIC = "pic";
        public static final String TAG_CODE = "code";
        public static final String TAG_RESULT = "result";
        public static final String TAG_MSG = "msg";
        public static final String TAG_BODY = "body";
        
    	public static BookUpdateInfo getNewest(ResponseParser response) {
			
			return response.newest;
		}

		public static int getVs(ResponseParser response) {
			
			return response.vs;
		}

		public static String getVersion(ResponseParser response) {
			
			return response.version;
		}

		/**
		 * SAX may deliver one text node in several calls, so chunks are appended and used only at
		 * the end tag.
		 */
		@Override
    	public void characters(char[] ch, int start, int length) throws SAXException {
    		super.characters(ch, start, length);
    		
    		text.append(ch, start, length);
    	}
    	
    	@Override
    	public void endElement(String uri, String localName, String qName) throws SAXException {
    		super.endElement(uri, localName, qName);
    		
    		// An element with no text leaves its target field unchanged; a vs with no text keeps
    		// vs at 0.
    		if (text.length() > 0) {
    			
    			String tmp = text.toString();
    			// code is stored only when state is exactly FLAG_CODE, i.e. when no other flag is
    			// set.
    			if (state == FLAG_CODE) {
    				
    				code = tmp;
    			}else if (localName.compareTo(TAG_VS) == 0) {
    			
    				// vs is matched by element name, not by state; text that is not an integer,
    				// such as "abc", sets vs to 0.
    				try {
    					
    					vs = Integer.parseInt(tmp);
    				}catch(Exception ex) {
    					
    					vs = 0;
    				}
    			}else{
    				// newest and item were created at their start tags, so these assignments
    				// follow an opening newest or bk element.
    				if (state == FLAG_NEWEST_DT) {
        				
        				newest.dt = tmp;
        			}else if (state == FLAG_NEWEST_VID) {
        				
        				newest.vid = tmp;
        			}else if (state == FLAG_ITEM_BID) {
        				
        				item.bid = tmp;
        			}else if (state == FLAG_ITEM_DT) {
        				
        				item.dt = tmp;
        			}else if (state == FLAG_ITEM_NAME) {
        				
        				item.name = tmp;
        			}else if (state == FLAG_ITEM_VID) {
        				
        				item.vid = tmp;
        			}else if (state == FLAG_ITEM_PIC) {
        				
        				item.pic = tmp;
        			}else if (state == FLAG_VER) {
        				
        				version = tmp;
        			} else if (state == FLAG_DISPLAY_NAME_ITEM) {
        				
        				item.displayName = tmp;
        			}
    			}
    			
    			// Clears the text so an enclosing element's end tag does not store a child's text
    			// again.
    			text.setLength(0);
    		}
    		
            // Each end tag clears only its own flag, leaving the flags of enclosing elements set.
            if (localName.compareTo(TAG_VER) == 0) {
            	
            	state &= ~FLAG_VER;
            }else if (localName.compareTo(TAG_CODE) == 0) {
            	
            	state &= ~FLAG_CODE;
            }else if (localName.compareTo(TAG_VS) == 0) {

            	state &= ~FLAG_VS;
            }else if (localName.compareTo(TAG_NEWEST) == 0) {
            	
            	state &= ~FLAG_NEWEST;
            }else if (localName.compareTo(TAG_BK) == 0) {
            	
            	state &= ~FLAG_BK;
            	
            	// Adds the item even when none of its fields received text.
            	items.add(item);
            }else if (localName.compareTo(TAG_BID) == 0) {
            	
            	state &= ~FLAG_BID;
            }else if (localName.compareTo(TAG_NAME) == 0) {
            	
            	state &= ~FLAG_NAME;
            }else if (localName.compareTo(TAG_VID) == 0) {
            	
            	state &= ~FLAG_VID;
            }else if (localName.compareTo(TAG_DT) == 0) {
            	
            	state &= ~FLAG_DT;
            }else if (localName.compareTo(TAG_PIC) == 0) {
            	
            	state &= ~FLAG_PIC;
            }else if (localName.compareTo(TAG_DATA) == 0) {
            	
            	state &= ~FLAG_DATA;
            } else if (localName.compareTo(TAG_DISPLAY_NAME) == 0) {
            	
            	state &= ~FLAG_DISPLAY_NAME;
            }
    	}

		@Override
    	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
    		super.startElement(uri, localName, qName, attributes);
    		
    		// Text before a child tag is dropped, so only text directly before an end tag is kept.
    		text.setLength(0);
    		
            if (localName.compareTo(TAG_VER) == 0) {
            	
            	state |= FLAG_VER;
            }else if (localName.compareTo(TAG_CODE) == 0) {
            	
            	state |= FLAG_CODE;
            }else if (localName.compareTo(TAG_VS) == 0) {
            	
            	state |= FLAG_VS;
            }else if (localName.compareTo(TAG_NEWEST) == 0) {
            	
            	// Each newest element replaces the record, so the last one in the document is
            	// kept.
            	newest = new BookUpdateInfo();
            	
            	state |= FLAG_NEWEST;
            }else if (localName.compareTo(TAG_BK) == 0) {
            	
            	// A new record for each bk, so the entries in items are separate objects.
            	item = new BookUpdateInfo();
            	
            	state |= FLAG_BK;
            }else if (localName.compareTo(TAG_BID) == 0) {
            	
            	state |= FLAG_BID;
            }else if (localName.compareTo(TAG_NAME) == 0) {
            	
            	state |= FLAG_NAME;
            }else if (localName.compareTo(TAG_VID) == 0) {
            	
            	state |= FLAG_VID;
            }else if (localName.compareTo(TAG_DT) == 0) {
            	
            	state |= FLAG_DT;
            }else if (localName.compareTo(TAG_PIC) == 0) {
            	
            	state |= FLAG_PIC;
            }else if (localName.compareTo(TAG_DATA) == 0) {
            	
            	state |= FLAG_DATA;
            }else if (localName.compareTo(TAG_DISPLAY_NAME) == 0) {
            	
            	state |= FLAG_DISPLAY_NAME;
            }
    	}
    }
}
