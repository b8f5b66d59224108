/*
 * Keeps one book's chapter list in memory. The list is read from a per-book XML index file or,
 * when that yields nothing or on reload, fetched from the server into a cache file. load and
 * reload both call readLocalChapters and then downloadChapterList; the download listener calls
 * parseDownloadedChapters, which copies a non-empty download over the index file. Depending on
 * notifyOnFinish it then either only sends app messages or also swaps the in-memory list.
 * ChapterHandler is the SAX handler both readers use, and a static flag lets a new download start
 * only when no other is marked as running.
 */
package chapter;

import android.text.TextUtils;
import android.util.Xml;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.EBK3ChapterItem;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.http.FileDownloader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DefaultHandler2;
import org.xmlpull.v1.XmlSerializer;

public class ChapterListCache implements Serializable {

	public static final long serialVersionUID = -384668919236586003L;

	/**
	 * Element names read by ChapterHandler; each cp holds one chapter whose cn, id, cv and cs
	 * children give its name, 1-based id, edit version and deleted state.
	 */
	public static final String TAG_CHAPTER = "cp";
	public static final String TAG_CHAPTER_NAME = "cn";
	public static final String TAG_TOTAL_RECORD = "totalRecord";
	public static final String TAG_CHAPTER_VERSION = "cv";
	public static final String TAG_ID = "id";
	public static final String TAG_CHAPTER_STATE = "cs";
	public static final String TAG_BOOK_SIGN = "bs";
	public static final String TAG_VERSION = "vs";
	
	public int bookId;
	/**
	 * Reset to false when each download starts; while it is true, parseDownloadedChapters stops
	 * before parsing.
	 */
	public boolean downloadSucceeded;

	/**
	 * One cache file shared by every instance and every book; the static downloading flag lets
	 * only one download start writing to it at a time.
	 */
	public static final String CACHE_PATH = PATH.getCacheDir() + "cl.cache2";
	public FileDownloader loader;
	/**
	 * Read by the download listener when it fires, not when the download starts, so a later load
	 * or reload on the same instance changes how a pending result is handled.
	 */
	public boolean notifyOnFinish;
	public String sourceUrl;

	public ArrayList<ChapterItem> chapters;
	/**
	 * Taken from the index file's vs element; serverVersion comes from the downloaded file's vs.
	 */
	public int localVersion;
	public int serverVersion;
	public int chapterCount;
	public String bookFlag = "";
	public static final AtomicBoolean downloading = new AtomicBoolean(false);

	/**
	 * Child codes contain the FLAG_CHAPTER bit, so OR-ing one into the in-chapter state 0x10 gives
	 * exactly that code (0x10 | 0x11 = 0x11), which endElement then matches with ==.
	 */
	public static final int FLAG_CHAPTER = 0x10;
	public static final int FLAG_NAME = 0x11;
	public static final int FLAG_ID = 0x12;
	public static final int FLAG_DELETED = 0x13;
	public static final int FLAG_EDIT_VERSION = 0x14;
	/**
	 * Top-level codes are matched by equality; 0x120 and 0x130 both contain the 0x100 bit, so only
	 * the exact value tells them apart.
	 */
	public static final int FLAG_VERSION = 0x100;
	public static final int FLAG_TOTAL_RECORD = 0x120;
	public static final int FLAG_BOOK_SIGN_VALUE = 0x130;
	/**
	 * Decimal equivalents of FLAG_ID (0x12), FLAG_NAME (0x11), FLAG_DELETED (0x13) and
	 * FLAG_EDIT_VERSION (0x14).
	 */
	public static final int STATE_ID = 18;
	public static final int STATE_NAME = 17;
	public static final int STATE_DELETED = 19;
	public static final int STATE_EDIT_VERSION = 20;

	/**
	 * Collects one EBK3ChapterItem per cp element plus the document's vs and bs values; the caller
	 * reads items, version and bookSign after parse returns.
	 */
	public class ChapterHandler extends DefaultHandler2 {
		public StringBuilder text;
		public int state;
		public ArrayList<ChapterItem> items;
		public EBK3ChapterItem currentItem;
		public String bookSign;
		public int version;

		@Override
		public void startDocument() throws SAXException {
			items = new ArrayList<ChapterItem>();
			text = new StringBuilder();
		}

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
			super.startElement(uri, localName, qName, attributes);
			// Clearing on every opening tag means text holds only character data seen since the
			// latest start element.
			text.setLength(0);
			if (localName.compareTo(TAG_CHAPTER) == 0) {
				// Each cp resets state to 0x10, dropping bits left from the previous chapter, and
				// starts a fresh item with an empty name.
				state = 0;
				currentItem = new EBK3ChapterItem("", 0);
				state |= FLAG_CHAPTER;
			} else if (localName.compareTo(TAG_CHAPTER_STATE) == 0) {
				state |= FLAG_DELETED;
			} else if (localName.compareTo(TAG_CHAPTER_VERSION) == 0) {
				state |= FLAG_EDIT_VERSION;
			} else if (localName.compareTo(TAG_CHAPTER_NAME) == 0) {
				state |= FLAG_NAME;
			} else if (localName.compareTo(TAG_ID) == 0) {
				state |= FLAG_ID;
			} else if (localName.compareTo(TAG_TOTAL_RECORD) == 0) {
				state |= FLAG_TOTAL_RECORD;
			} else if (localName.compareTo(TAG_VERSION) == 0) {
				state |= FLAG_VERSION;
			} else if (localName.compareTo(TAG_BOOK_SIGN) == 0) {
				state |= FLAG_BOOK_SIGN_VALUE;
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {
			super.characters(ch, start, length);
			text.append(ch, start, length);
		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);
			// Elements without character data skip the value dispatch, so an empty vs leaves
			// version at 0 and an empty cs leaves the item's deleted state unchanged.
			if (text.length() > 0) {
				String v = text.toString();
				if (state == FLAG_TOTAL_RECORD) {
					// 总记录数不需要保存
				} else if (state == FLAG_VERSION) {
					// Non-numeric text here or in id and cv throws NumberFormatException, which
					// ends the whole parse.
					this.version = Integer.parseInt(v);
				} else if (state == FLAG_BOOK_SIGN_VALUE) {
					this.bookSign = v;
				} else if (state == FLAG_NAME) {
					this.currentItem.mName = v;
				} else if (state == FLAG_ID) {
					// Ids are 1-based in the file and 0-based in the item: id 1 becomes index 0,
					// matching the i + 1 written by writeChapterFile.
					this.currentItem.setIndex(Integer.parseInt(v) - 1);
				} else if (state == FLAG_DELETED) {
					int deleted = TextUtils.isEmpty(v) ? 0 : Integer.parseInt(v);
					// Only the value 1 marks a chapter deleted; 0 or any other number means not
					// deleted.
					this.currentItem.setDeleted(deleted == 1);
				} else if (state == FLAG_EDIT_VERSION) {
					this.currentItem.setEditVersion(Integer.parseInt(v));
				}
				text.setLength(0);
			}
			if (localName.compareTo(TAG_CHAPTER) == 0) {
				state &= ~FLAG_CHAPTER;
				// The item is added even when some of its children were missing.
				this.items.add(this.currentItem);
			} else if (localName.compareTo(TAG_CHAPTER_STATE) == 0) {
				// The low bits in each mask are already part of the child code, so the mask clears
				// that code together with 0x10 and state drops to 0; the next child sets it again
				// (0 | 0x14 = 0x14).
				state &= ~(FLAG_DELETED | FLAG_CHAPTER | 0x3);
			} else if (localName.compareTo(TAG_CHAPTER_VERSION) == 0) {
				state &= ~(FLAG_EDIT_VERSION | FLAG_CHAPTER | 0x4);
			} else if (localName.compareTo(TAG_CHAPTER_NAME) == 0) {
				state &= ~(FLAG_NAME | FLAG_CHAPTER | 0x1);
			} else if (localName.compareTo(TAG_ID) == 0) {
				state &= ~(FLAG_ID | FLAG_CHAPTER | 0x2);
			} else if (localName.compareTo(TAG_TOTAL_RECORD) == 0) {
				state &= ~FLAG_TOTAL_RECORD;
			} else if (localName.compareTo(TAG_VERSION) == 0) {
				state &= ~FLAG_VERSION;
			} else if (localName.compareTo(TAG_BOOK_SIGN) == 0) {
				state &= ~FLAG_BOOK_SIGN_VALUE;
			}
		}
	}

	/*
	 * 初始化 id 章节版本默认为0 总大小默认为0 总版本默认为0
	 */
	public ChapterListCache(int book_id) {
		bookId = book_id;
		chapterCount = 0;
		serverVersion = 0;
	}

	/**
	 * 下载章节列表
	 */
	private void downloadChapterList() {
		// The flag is shared across all instances: if another download is marked as running, the
		// call only hides the progress dialog and returns.
		if (!downloading.compareAndSet(false, true)) {
			APP.hideProgressDialog();
			return;
		}

		synchronized (ChapterListCache.class) {
			// Cancels this instance's previous download and deletes the shared cache file so its
			// partial data is not parsed later.
			if (loader != null) {
				loader.cancel();
				loader = null;
				FILE.delete(CACHE_PATH);
			}
			downloadSucceeded = false;
			if (bookId == 0)
				return;
			String url = URL.CHAPTER_LIST_VERSION + "&bid=" + bookId + "&sid=1"
					+ "&vs=-1";
			loader = new FileDownloader();
			loader.setListener((task, state, result) -> {
				// Listener state 7 parses the cache file; state 0 sends 114 only to a notifying
				// caller that has not succeeded; any other state leaves the downloading flag set.
				switch (state) {
				case 0:
					if (notifyOnFinish && !downloadSucceeded)
						APP.sendEmptyMessage(114);
					downloading.set(false);
					break;
				case 7:
					ChapterListCache.this.parseDownloadedChapters();
					downloading.set(false);
					break;
				}
			});
			// URL.appendURLParam extends the query of book id, sid=1 and vs=-1 before the download
			// starts.
			String redUrl = URL.appendURLParam(url);
			loader.download(redUrl, CACHE_PATH);
		}
	}

	private ArrayList<ChapterItem> readLocalChapters() {
		// Parses only while no chapters are held, so a non-empty list is never re-read from disk;
		// fields change only after a complete parse, and any exception is printed and leaves them
		// unchanged.
		if (chapters == null || chapters.isEmpty()) {
			try {
				String file = PATH.getIndexPath(bookId);
				if (FILE.isExist(file)) {
					LOG.I("LOG", "-------Start XML Parser-------");
					SAXParserFactory parserFactory = SAXParserFactory.newInstance();
					parserFactory.setNamespaceAware(true);
					SAXParser parser = parserFactory.newSAXParser();
					XMLReader xmlReader = parser.getXMLReader();
					ChapterHandler handler = new ChapterHandler();
					xmlReader.setContentHandler(handler);
					xmlReader.parse(new InputSource(new FileInputStream(file)));
					this.chapters = handler.items;
					this.localVersion = handler.version;
					// bookSign stays null when the file has no bs element.
					this.bookFlag = handler.bookSign;
					chapterCount = chapters.size();
					LOG.I("LOG", "-------End XML Parser-------");
					APP.sendEmptyMessage(141);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return chapters;
	}

	/*
	 * 解析下载的章节列表
	 */
	private void parseDownloadedChapters() {
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			String file = PATH.getIndexPath(bookId);
			File cacheFile = new File(CACHE_PATH);
			// With no cache file, a notifying caller gets 114 and nothing else happens.
			if (!cacheFile.exists()) {
				if (notifyOnFinish && !downloadSucceeded)
					APP.sendEmptyMessage(114);
				return;
			}
			ChapterHandler handler = new ChapterHandler();
			xr.setContentHandler(handler);
			if (downloadSucceeded)
				return;
			if (!cacheFile.exists())
				return;
			xr.parse(new InputSource(new FileInputStream(CACHE_PATH)));
			this.serverVersion = handler.version;
			// Only a non-empty download replaces the index file; the cache file is copied byte for
			// byte, so the index keeps the server's XML, and the cache is then deleted.
			if (handler.items != null && !handler.items.isEmpty()) {
				FILE.delete(file);
				FILE.createEmptyFile(file);
				new File(file).createNewFile();
				FILE.copy(CACHE_PATH, file);
				FILE.delete(CACHE_PATH);
			}
			// In notify mode the in-memory list is not replaced; the new file is picked up by
			// readLocalChapters, which reads only while chapters is null or empty.
			if (notifyOnFinish) {
				// When both lists are empty, 114 is sent and the method returns before the -114
				// message.
				if ((chapters == null || chapters.size() == 0)
						&& (handler.items == null || handler.items.isEmpty())) {
					APP.sendEmptyMessage(114);
					return;
				}
				if (!downloadSucceeded)
					APP.sendEmptyMessage(113);
			} else {
				// Non-notify path: a non-empty download fully replaces chapters, serverVersion and
				// bookFlag, while an empty one keeps the old list.
				if (handler.items != null && handler.items.size() > 0) {
					LOG.E("@Maple",
							"覆盖式下载章节，章节总数 = " + handler.items.size());
					LOG.E("@Maple", "服务器完全覆盖本地章节");
					this.chapters = handler.items;
					this.serverVersion = handler.version;
					this.bookFlag = handler.bookSign;
				}
				this.chapterCount = chapters == null ? 0 : chapters.size();
				if (chapters != null && !chapters.isEmpty()) {
					APP.sendEmptyMessage(141);
				}
			}
			// The argument is 1 when bookFlag is non-empty and not N in any case, otherwise 0;
			// TextUtils.isEmpty also gives 0 for a null bookFlag.
			APP.sendMessage(-114, !TextUtils
					.isEmpty(bookFlag) && !bookFlag.equalsIgnoreCase("N") ? 1 : 0);
		} catch (Exception e) {
			e.printStackTrace();
			if (notifyOnFinish && !downloadSucceeded)
				APP.sendEmptyMessage(114);
		}
	}

	/**
	 * Downloads only when the local read leaves no chapters, and with net type -1 shows a toast
	 * instead; returns whatever chapters holds on return, null if nothing has been read.
	 */
	public ArrayList<ChapterItem> load(boolean notify) {
		this.notifyOnFinish = notify;
		if (bookId != 0) {
			// 本地文件存在
			readLocalChapters();
			// 本地文件不存在
			if (chapters == null || chapters.isEmpty()) {
				if (Device.getNetType() == -1) {
					APP.showToast(R.string.tip_net_error);
				} else {
					downloadChapterList();
				}
			}
		}
		return chapters;
	}
	
	/**
	 * Clears notifyOnFinish so the listener swaps a non-empty server list into chapters, and
	 * starts a download unless one is already marked as running.
	 */
	public ArrayList<ChapterItem> reload() {
		this.notifyOnFinish = false;
		if (bookId != 0) {
			readLocalChapters();
			downloadChapterList();
		}
		return chapters;
	}

	public int getLastChapterIndex() {
		// A count of 5 gives 4; counts of 0 and 1 both give Integer.MAX_VALUE rather than a real
		// index.
		return chapterCount <= 1 ? Integer.MAX_VALUE : (chapterCount - 1);
	}

	/**
	 * 写入 XML-章节列表文件
	 */
	private void writeChapterFile(ArrayList<ChapterItem> downloaded, int version, String bookSign) throws Exception {
		// Serializes into a .tmp file beside the index and renames it over the index only after
		// writing finishes, so an exception on the way leaves the old index in place.
		String tagChapter = "cp";

		String file = PATH.getIndexPath(bookId) + ".tmp";
		File f = new File(file);
		f.createNewFile();
		FileOutputStream mOutputStream = new FileOutputStream(f);
		long start = System.currentTimeMillis();
		long len = 0;
		XmlSerializer mXmlSerializer = Xml.newSerializer();
		mXmlSerializer.setOutput(mOutputStream, "UTF-8");
		// down counts the chapters already held, which are written first; up counts the downloaded
		// chapters appended after them.
		int up = downloaded == null ? 0 : downloaded.size();
		int down = this.chapters == null ? 0 : this.chapters.size();
		mXmlSerializer.startDocument("UTF-8", false);
		mXmlSerializer.startTag(null, "cb");
		mXmlSerializer.startTag(null, "vs");// 顶层结点下的vs标识
		mXmlSerializer.text(String.valueOf(version));
		mXmlSerializer.endTag(null, "vs");
		mXmlSerializer.startTag(null, "bs");// 顶层结点下的bs标识
		mXmlSerializer.text(bookSign);
		mXmlSerializer.endTag(null, "bs");
		mXmlSerializer.startTag(null, "page");
		mXmlSerializer.startTag(null, "totalRecord");
		// totalRecord is the combined count: 3 held plus 2 downloaded writes 5.
		mXmlSerializer.text(String.valueOf(up + down));
		mXmlSerializer.endTag(null, "totalRecord");
		mXmlSerializer.endTag(null, "page");
		mXmlSerializer.startTag(null, "cls");
		// Held chapters get ids 1 to down and downloaded ones continue from down + 1, so with 3
		// held the first downloaded chapter is id 4; every element must be an EBK3ChapterItem or
		// the cast throws.
		for (int i = 0; i < down; i++) {
			EBK3ChapterItem chapter = (EBK3ChapterItem) this.chapters.get(i);
			mXmlSerializer.startTag(null, tagChapter);
			mXmlSerializer.startTag(null, TAG_ID);
			mXmlSerializer.text(String.valueOf(i + 1));
			mXmlSerializer.endTag(null, TAG_ID);
			mXmlSerializer.startTag(null, TAG_CHAPTER_NAME);
			mXmlSerializer.text(chapter.mName);
			mXmlSerializer.endTag(null, TAG_CHAPTER_NAME);
			mXmlSerializer.startTag(null, TAG_CHAPTER_VERSION);
			mXmlSerializer.text(String.valueOf(chapter.getEditVersion()));
			mXmlSerializer.endTag(null, TAG_CHAPTER_VERSION);
			mXmlSerializer.startTag(null, TAG_CHAPTER_STATE);
			// Written as 1 or 0, which ChapterHandler reads back into the deleted flag.
			mXmlSerializer.text(chapter.isDeleted() ? "1" : "0");
			mXmlSerializer.endTag(null, TAG_CHAPTER_STATE);
			mXmlSerializer.endTag(null, tagChapter);
		}

		for (int i = 0; i < up; i++) {
			EBK3ChapterItem chapter = (EBK3ChapterItem) downloaded.get(i);
			mXmlSerializer.startTag(null, tagChapter);
			mXmlSerializer.startTag(null, TAG_ID);
			mXmlSerializer.text(String.valueOf(down + i + 1));
			mXmlSerializer.endTag(null, TAG_ID);
			mXmlSerializer.startTag(null, TAG_CHAPTER_NAME);
			mXmlSerializer.text(chapter.mName);
			mXmlSerializer.endTag(null, TAG_CHAPTER_NAME);
			mXmlSerializer.startTag(null, TAG_CHAPTER_VERSION);
			mXmlSerializer.text(String.valueOf(chapter.getEditVersion()));
			mXmlSerializer.endTag(null, TAG_CHAPTER_VERSION);
			mXmlSerializer.startTag(null, TAG_CHAPTER_STATE);
			mXmlSerializer.text(chapter.isDeleted() ? "1" : "0");
			mXmlSerializer.endTag(null, TAG_CHAPTER_STATE);
			mXmlSerializer.endTag(null, tagChapter);
		}
		mXmlSerializer.endTag(null, "cls");
		mXmlSerializer.endTag(null, "cb");
		mXmlSerializer.endDocument();
		len = System.currentTimeMillis() - start;
		LOG.I("LOG", "Chap 2 XML parser Time :" + len);

		mOutputStream.flush();
		mOutputStream.close();

		FILE.rename(file, PATH.getIndexPath(bookId));

	}
}
