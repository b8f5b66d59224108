/*
 * Static helpers for the cartoon feature: they open the cartoon reader, chapter list, download and
 * fee screens through intents, and parse two JSON layouts into book models. parseCartoonHeader
 * turns a header with a page list into CartoonBookInfo, cutting tall chapters into 1000-unit
 * segments. readFileText, parseBookInfo and readChapterCount read a per-book file into
 * CartoonBookInfo2. The shelf helpers create, rename and update BookItem records through DBAdapter
 * and store the read position as text that setReadPosition writes and parseOpenPosition reads
 * back. The only mutable static state is the lazily built shared decode options.
 */
package com.torbedor.iReader.cartoon;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonChapters;
import com.torbedor.iReader.cartoon.ui.ActivityCartoonDownloadNew;
import com.torbedor.iReader.nativeBookStore.model.BookEntity;
import com.torbedor.iReader.online.ui.ActivityReFee;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.NumberFormatUtil;
import com.torbedor.iReader.tools.Util;

import download.HeadMessage;
import download.PageLoader;
import app.resources.ResourceIds;
import util.StringUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartoonUtil {

	public static final int PAGE_MODE_A = 4352;
	/**
	 * Written into BookItem.mDownTotalSize by insertBook2 to mark placeholder shelf entries, and
	 * tested by isSpecialBook and isSpecialValue.
	 */
	public static final int FLAG_SPECIAL = 0x1111;	//标志为特殊书籍
	public static final int MODE_NONE = 0;
	public static final int MODE_SINGLE = 1;
	public static final int MODE_DOUBLE = 2;
	public static final int MAX_BLOCK_HEIGHT = 2000;
	public static final int MIN_COLUMNS = 3;
	public static final int DEFAULT_SPAN = 8;
	public static final String MSG_COVER_ID_NULL = "cartoonId is null";
	public static final String MSG_PARSE_ERROR = "File is Parser Error";
	public static final String MSG_FILE_MISSING = "File is No exsit";
	
	public static final int ERROR_CODE_INVALID = -100009;
	
	public static final String KEY_ATTR = "attr";
	public static final String KEY_BOOK_NAME = "bookName";
	public static final String KEY_CHAP_ID = "chapID";
	public static final String KEY_CHAP_NAME = "chapName";
	public static final String KEY_BOOK_ID = "bookId";
	public static final String KEY_BOOK_ID_UPPER = "bookID";
	public static final String KEY_AUTHOR = "author";
	public static final String KEY_CS = "cs";
	public static final String KEY_VERSION = "version";
	public static final String KEY_FREE_CP = "freecp";
	public static final String KEY_TOTAL_CP = "totalcp";
	public static final String KEY_CHAPTERS = "chapters";
	public static final String KEY_ID = "id";
	public static final String KEY_CHAPTER_NAME = "chapterName";
	public static final String KEY_SIZE_CHAPTER = "size";
	public static final String KEY_BOOK_NAME_ALT = "bookName";
	public static final String KEY_DISPLAY_NAME = "displayName";

	public static final String KEY_EPUB_URL = "epubURL";
	public static final String KEY_PAGE_COUNT = "pageCount";
	public static final String KEY_PAGE_LIST = "pageList";
	public static final String KEY_INDEX = "index";
	public static final String KEY_TYPE = "type";
	public static final String KEY_WIDTH = "width";
	public static final String KEY_HEIGHT = "height";
	public static final String KEY_URL = "url";
	public static final String KEY_SIZE = "size";
	public static final String KEY_READ_TYPE = "readType";
	
	//漫画阅读位置
	private static final String POS_PREFIX = "$##";
	/**
	 * Together with POS_PREFIX and POS_SEPARATOR, these frame a position as prefix, paintId,
	 * separator, pageId, suffix; setReadPosition builds that text and parseOpenPosition splits it.
	 */
	private static final String POS_SUFFIX = "##$";
	private static final String POS_SEPARATOR = "-";
	
	//漫画排序顺序
	public static final int SORT_ORDER_UP = 1; // 升序
	
	/**
	 * Built on first use by getDecodeOptions and then shared by every caller, so a change one
	 * caller makes to it carries over to later decodes.
	 */
	private static BitmapFactory.Options decodeOptions = null;

	/**
	 * Opens the fee screen on the given url and sets isFromReadPage to true.
	 */
	public static void launchReFee(String url) {
		Intent intent = new Intent();
		intent.setClass(APP.getAppContext(), ActivityReFee.class);
		intent.putExtra("isFromReadPage", true);
		intent.putExtra("url", url);

		APP.startActivity(intent);		
	}

	/**
	 * 给定一个cartoon head，打开对应的book
	 */
	public static void openBookRef(HeadMessage msg)
	{
		// A missing head or task gets the generic open-failure toast rather than an exception.
		if(msg == null || msg.task == null)
		{
			APP.showToast(ResourceIds.stringIds.tip_openbook_fail);
			return;
		}
		
		// Integer.parseInt throws NumberFormatException if the task's bookId is not numeric. Page
		// 1 and request code 0 mean a plain start without a result.
		openCartoonWithResult(Integer.parseInt(msg.task.bookId), msg.task.chapterId, 1, 0);
	}
	
	/**
	 * 打开制定的漫画文件
	 * @param cartoonId 漫画ID
	 * @param chapterId 打开的章节
	 */
	public static void openCartoonAt(int cartoonId, int chapterId, int pageId)
	{
		openCartoonFull(cartoonId, chapterId, pageId, 0, null, null);
	}
	
	/**
	 * 打开指定的漫画文件
	 * @param cartoonId 漫画ID
	 * @param chapterId 对应章节
	 * @param requestCode 返回结果
	 */
	public static void openCartoonWithResult(int cartoonId, int chapterId, int pageId, int requestCode)
	{
		openCartoonFull(cartoonId, chapterId, pageId, requestCode, null, null);
	}
	
	public static void openCartoonFromFragment(int cartoonId, int chapterId, int pageId, int requestCode, Fragment fragment)
	{
		openCartoonFull(cartoonId, chapterId, pageId, requestCode, null, fragment);
	}
	
	/**
	 * 打开指定的漫画文件
	 * @param cartoonId 漫画ID
	 * @param chapterId 对应章节
	 * @param tag 前一页面的信息
	 */
	public static void openCartoonWithTag(int cartoonId, int chapterId, int pageId, String tag)
	{
		openCartoonFull(cartoonId, chapterId, pageId, 0, tag, null);
	}
	
	/**
	 * 打开指定的漫画文件
	 * @param cartoonId 漫画ID
	 * @param chapterId 对应章节
	 * @param tag 前一页面的信息
	 * @param requestCode 返回结果
	 */
	public static void openCartoonWithTagResult(int cartoonId, int chapterId, int pageId, int requestCode, String tag)
	{
		openCartoonFull(cartoonId, chapterId, pageId, requestCode, tag, null);
	}
	
	/**
	 * Every openCartoon* overload ends here; they differ only in the request code, tag and
	 * fragment they pass.
	 */
	public static void openCartoonFull(int cartoonId, int chapterId, int pageId, int requestCode, String tag, Fragment fragment)
	{
		// A chapter id of zero or less falls back to chapter 1; for example, -3 becomes 1. So
		// paintId is never 0 in the next check, and only a zero cartoonId or pageId aborts.
		int paintId = chapterId > 0 ? chapterId : 1;
		if (cartoonId == 0 || paintId == 0 || pageId == 0)
		{
			APP.showToast(ResourceIds.stringIds.tip_openbook_fail);
			return;
		}

		// pageId 0 was already rejected, so this only lifts negative pages; for example, -5
		// becomes 1.
		if (pageId < 1) pageId = 1;
		Intent intent = new Intent();
		intent.setClass(APP.getAppContext(), ActivityCartoon.class);
		intent.putExtra("cartoonId", String.valueOf(cartoonId));
		intent.putExtra("paintId", paintId);
		intent.putExtra("pageId", pageId);
		if (!TextUtils.isEmpty(tag))
			intent.putExtra("PrePageInfo", tag);
		
		// CLEAR_TOP with SINGLE_TOP reuses an ActivityCartoon already in the task and drops the
		// activities above it, instead of stacking a second reader.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		// With a fragment, the launch goes through it so that onActivityResult reaches that
		// fragment. Request code 0 always means a plain start with no result expected.
		if (fragment == null)
		{
			if (requestCode == 0)
				APP.startActivity(intent);
			else
				APP.startActivityForResult(intent, requestCode);
		}
		else
		{
			if (requestCode == 0)
				fragment.startActivity(intent);
			else
				fragment.startActivityForResult(intent, requestCode);
		}
	}
	
	/**
	 * 判断是否是僵尸节
	 * @param chapter
	 * @return
	 */
	public static boolean isSentinelPage(CartoonBookInfo.CartoonChapter chapter)
	{
		// A null chapter, or a chapter whose id sits at either int extreme, counts as a sentinel
		// rather than a real chapter.
		if (chapter == null || chapter.chapterId == Integer.MIN_VALUE || chapter.chapterId == Integer.MAX_VALUE)
			return true;
		
		return false;
	}
	 
	/**
	 * 解析head节点
	 * @param head
	 * @return
	 */
	public static CartoonBookInfo parseCartoonHeader(String head)
	{
		// An empty header gives null, the same result as a JSON error, so callers cannot tell the
		// two apart.
		if (StringUtils.isEmpty(head))
			return null;
		
		CartoonBookInfo info = null;
		try {
			JSONObject obj = new JSONObject(head);
			info = new CartoonBookInfo();
			
			// Each getString or getInt throws JSONException when its key is missing. The catch
			// below then turns the whole parse into null; only the optString and optInt fields may
			// be absent.
			info.author = obj.getString(KEY_BOOK_ID_UPPER);
			info.coverUrl = obj.getString(KEY_BOOK_NAME);
			info.bookId = obj.getInt(KEY_CHAP_ID);
			info.bookName = obj.getString(KEY_CHAP_NAME);
			info.displayName = obj.optString(KEY_EPUB_URL);
			info.state = obj.optInt(KEY_READ_TYPE);
			
			// With an empty page list, the info comes back with header fields only and its
			// chapters are left as created.
			JSONArray pageList = obj.getJSONArray(KEY_PAGE_LIST);
			if (pageList == null || pageList.length() <= 0)
				return info;
			
			//解析每个大对象
			List<CartoonBookInfo.CartoonChapter> list = new ArrayList<CartoonBookInfo.CartoonChapter>();
			// A running counter renumbers the output chapters from 1 across all entries, so the
			// ids no longer match the source index once a large chapter has been split.
			int chapterId = 0;
			int count = pageList.length();
			for (int i = 0; i < count; i++)
			{
				CartoonBookInfo.CartoonChapter chapter = new CartoonBookInfo.CartoonChapter(info);
				JSONObject body = pageList.getJSONObject(i);
				chapter.chapterId = body.getInt(KEY_INDEX);
				chapter.chapterTitle = body.getString(KEY_TYPE);
				chapter.chapterPath = body.getString(KEY_URL);
				chapter.chapterIndex = body.getInt(KEY_WIDTH);
				chapter.pageSize = body.getInt(KEY_HEIGHT);
				chapter.pageCount = body.optInt(KEY_SIZE);
				chapter.book = info;
				
				// startPage keeps the original index before chapterId is overwritten, and every
				// segment copies that index as well.
				chapter.startPage = chapter.chapterId;
				chapter.endPage = 0;
				chapter.sortOrder = chapter.pageSize;
				
				// markFinished is called once for each large entry, not just once per book.
				if (chapter.isLargeChapter())
					info.markFinished();
				
				if (!chapter.isLargeChapter())
				{
					// Ordinary entries are kept whole and take the next sequential id.
					chapter.chapterId = ++chapterId;
					list.add(chapter);
				}
				else
				{
					// pageSize 2500 gives page 2 and offset 500. That yields two 1000-unit
					// segments with endPage 0 and 1000, then a 500-unit remainder with endPage
					// 2000 and sortOrder 2500. With a counter of 4, their ids are 5, 6 and 7, and
					// the counter ends at 7. The large entry itself is never added to the list.
					int offset = chapter.pageSize%1000;
					int page = chapter.pageSize /1000;
					int j;
					for(j = 0; j < page; j++)
					{
						CartoonBookInfo.CartoonChapter segment = new CartoonBookInfo.CartoonChapter(info);
						segment.chapterTitle = chapter.chapterTitle;
						segment.chapterIndex = chapter.chapterIndex;
						segment.chapterPath = chapter.chapterPath;
						segment.startPage = chapter.chapterId;
						segment.pageSize = 1000; // 大图分页 每张图1000像素
						segment.chapterId = chapterId + j + 1;
						// endPage is the segment's starting offset inside the tall image, and
						// sortOrder is its end offset.
						segment.endPage = j * 1000;
						segment.sortOrder = segment.endPage + segment.pageSize;
						segment.pageCount = chapter.pageCount;
						segment.book = info;
						list.add(segment);
					}
					// An exact multiple of 1000 has no remainder segment. A large chapter under
					// 1000 gets only this single segment.
					if(offset != 0)
					{
						CartoonBookInfo.CartoonChapter segment = new CartoonBookInfo.CartoonChapter(info);
						segment.chapterTitle = chapter.chapterTitle;
						segment.chapterIndex = chapter.chapterIndex;
						segment.chapterPath = chapter.chapterPath;
						segment.startPage = chapter.chapterId;
						// j equals page here, so the remainder takes the id just after the last
						// full segment.
						segment.chapterId = chapterId + j + 1;
						segment.pageSize = offset;
						segment.endPage = j * 1000;
						segment.sortOrder = segment.endPage + segment.pageSize;
						segment.pageCount = chapter.pageCount;
						segment.book = info;
						list.add(segment);
						chapterId++;
					}
					// Together with the increment above, this moves the counter past every segment
					// just added.
					chapterId += page;
				}
			}
			
			// The default chapter list is replaced only when at least one chapter was produced.
			if (list.size() > 0)
			{
				info.chapters = list;
			}
		} catch (JSONException e) {
			// Any missing key or wrong type throws away the partly filled info and returns null.
			info = null;
			LOG.E("CartoonLoader", "parseHeader()---json parse exception");
		}
		
		return info;
	}
	
	/**
	 * 显示漫画打开时的弹框
	 */
	public static void showOpeningCartoon(String coverId)
	{
		//创建弹框
		String tip = APP.getString(ResourceIds.stringIds.opening_tip);
		// Cancelling the dialog passes coverId to CartoonCancelListener, which removes the pending
		// order task under that key.
		APP.showCallbackDialog(tip, new CartoonCancelListener(), coverId);
	}

	public static void showOpeningDownload(String cartoonId)
	{
		//创建弹框
		String tip = APP.getString(ResourceIds.stringIds.opening_tip);
		// Cancelling passes cartoonId to CartoonDownloadCancelListener, which drops the matching
		// download head.
		APP.showCallbackDialog(tip, new CartoonDownloadCancelListener(), cartoonId);
	}
	
	/**
     * 格式化文件长度
     * @param sizekb 文件长度
     */
    public static String formatFileSize(long sizekb)
    {
    	// The input is divided by 1024 twice before the MB or GB choice. For example, 5*1024*1024
    	// gives "5.00MB", and 2048*1024*1024 gives "2.00GB". A value of exactly 1024 after
    	// division stays "1024.00MB".
    	float mb = sizekb/1024f/1024f;
    	DecimalFormat df = NumberFormatUtil.newDecimalFormat("0.00");
        if(mb > 1024f)
        {
            return df.format(mb / 1024f) + "GB";
        }
        else
        {
            return df.format(mb) + "MB";
        }
    }
	
	public static int calcGridColumns(Context context)
	{
    	// The usable width is the display width minus a 15dp margin.
    	int rowSpacing = Util.dipToPixel2(context, 15);
    	rowSpacing = DeviceInfor.DisplayWidth() - rowSpacing;
		int unitWidth = 115;
    	unitWidth = Util.dipToPixel2(context, unitWidth);
    	
    	// Integer division floors the count. If the dip values map to 45 and 345 pixels on a
    	// 1080-pixel screen, (1080-45)/345 gives 3; narrower screens are raised to MIN_COLUMNS.
    	int columns = rowSpacing/unitWidth;
    	if (columns < MIN_COLUMNS)
    		columns = MIN_COLUMNS;
    	
    	return columns;
	}
	
	/**
     * 返回网络类型名字
     * 
     * @return WIFI, 2G, 3G, 4G ..., 或网络不可用的提示
     */
    public static String getNetworkTypeName()
    {
        String ret = "";
        int ref = DeviceInfor.getNetworkGrade();
        // Grades 1 to 4 map to fixed labels and -1 maps to a localized no-network string. Any
        // other grade, including 0, is reported as "2G".
        switch (ref) {
            case 2:
                ret = "2G";
                break;
            case 3:
                ret = "3G";
                break;
            case 4:
                ret = "4G";
                break;
            case 1:
                ret = "WIFI";
                break;
            case -1:
                ret = APP.getString(ResourceIds.stringIds.cartoon_net_invalid);
                break;
            default:
                ret = "2G";
                break;
        }
        return ret;
    }
    
	public static String joinNameIndex(String fileName, int index)
	{
		StringBuilder builder = new StringBuilder();
		// For example, ("page", 3) gives "page_3".
		builder.append(fileName).append("_").append(index);
		return builder.toString();
	}
	
	public static String buildCoreKey(String epubPath, int index, boolean portrait)
	{
		StringBuilder builder = new StringBuilder();
		// The key joins path, index and orientation, so ("a.epub", 2, true) gives
		// "Core_a.epub_2_true". Portrait and landscape layouts of the same page get separate
		// entries.
		builder.append("Core").append("_").append(epubPath).append("_").append(index).append("_").append(portrait);
		return builder.toString();
	}
	
	public static String buildPageCacheKey(String epubPath, int paintId, int pageId)
	{
		StringBuilder builder = new StringBuilder();
		// For example, ("a.epub", 4, 7) gives "PageCache_a.epub_4_7".
		builder.append("PageCache").append("_").append(epubPath).append("_").append(paintId).append("_").append(pageId);
		return builder.toString();
	}
	
	public static BitmapFactory.Options getDecodeOptions()
	{
		// RGB_565 stores 2 bytes per pixel with no alpha, which halves the memory of ARGB_8888 for
		// every bitmap decoded with these options.
		if (decodeOptions == null)
		{
			decodeOptions = new BitmapFactory.Options();
			decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		}
		
		return decodeOptions;
	}
	
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Four bytes are reserved for each pixel, laid out row by row.
		byte[] bytes = new byte[width * height * 4];
		
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				int pixel = bitmap.getPixel(i, j);
				// Even though the outer loop runs over columns, offset j*width+i places each pixel
				// in row-major order.
				int offset = j * width + i;
				// The ARGB int is split from its low byte up, so each pixel is stored as blue,
				// green, red, alpha; for example, 0xFF112233 becomes 0x33, 0x22, 0x11, 0xFF.
				bytes[offset * 4 + 0] = (byte) (pixel & 0xFF);
				bytes[offset * 4 + 1] = (byte) ((pixel >> 8) & 0xFF);
				bytes[offset * 4 + 2] = (byte) ((pixel >> 16) & 0xFF);
				bytes[offset * 4 + 3] = (byte) ((pixel >> 24) & 0xFF);
			}
		}
		return bytes;
	}

	public static long insertBookDefault(BookItem book) {
		return insertBook2(book, false);
	}
	
	/**
	 * 插入一本占位漫画,标记为特殊书籍
	 * @param book
	 * @param skip 跳过触发任务
	 * @return bookId DBAdapter中的唯一标识
	 */
	public static long insertBook2(BookItem book, boolean skip) {
		// A null book returns -1 before the insert; otherwise the result is the row id DBAdapter
		// returns.
		if (book == null) return -1;
		// The mDownTotalSize marker is what isSpecialBook checks later. mType is set to 5 on the
		// same record.
		book.mDownTotalSize = FLAG_SPECIAL;
		book.mType = 5;
		// Feature task 27 is queued unless the caller passes skip.
		if (!skip) TaskMgr.getInstance().addFeatureTask(27);
		return DBAdapter.getInstance().insertBook(book);
	}
	
	public static boolean isSpecialBook(BookItem book) {
		if (book == null) return false;
		// A null book is simply reported as not special.
		return book.mDownTotalSize == FLAG_SPECIAL;
	}
	
	public static boolean isSpecialType(int type) {
		return 2 == type;
	}
	
	public static boolean isSpecialValue(long value) {
		return value == FLAG_SPECIAL;
	}
	
	public static boolean isCartoonEntity(BookEntity book) {
		if (book == null || book.getExt() == null) return false;
		return book.getExt().getBookType() == 2;
	}
	
	public static boolean isCartoonType(int type) {
		return 11 == type || type == 9;
	}
	
	public static void setReadPosition(BookItem book, int paintId, int pageId) {
		StringBuilder builder = new StringBuilder();
		// For example, paintId 3 and pageId 12 give "$##3-12##$" followed by the fixed JSON
		// fragment {"modelIndexSupport":0}.
		builder.append(POS_PREFIX).append(paintId).append(POS_SEPARATOR)
		.append(pageId).append(POS_SUFFIX).append("{\"modelIndexSupport\":0}");
		book.mReadPosition = builder.toString();
	}
	
	/**
	 * 解析书籍打开位置
	 * @param position $##0-0##$
	 * @return [0] paintId [1] pageId
	 */
	public static int[] parseOpenPosition(String position) {
		//默认打开第一个章节，第一张图
		int result[] = {1, 1};
		// The result defaults to chapter 1, page 1 and is overwritten field by field. If the first
		// number parses but the second fails, result is {paintId, 1}.
		int begin = -1, end = -1;
		try {
			// Skips past the prefix. A null position or a failing substring lands in the catch,
			// leaving the defaults.
			begin = position.indexOf(POS_PREFIX) + POS_PREFIX.length();
			end = position.indexOf(POS_SUFFIX);
			String sub = position.substring(begin, end);
			// "$##3-12##$" yields "3-12" and then {3, 12}. A negative paintId splits into an empty
			// first part, which fails to parse.
			String[] strs = sub.split(POS_SEPARATOR);
			result[0] = Integer.parseInt(strs[0]);
			result[1] = Integer.parseInt(strs[1]);
		} catch (Exception e) {
			Log.i("Book_Cartoon", "convertOpenPosition(): convert error");
		}
		return result;
	}
	
	/**
	 * 如果书籍未加入书架，则加入书架
	 * @param idStr bookId
	 * @param paintId 阅读章节ID
	 * @param pageId 阅读页ID
	 * @return
	 */
	public static BookItem getOrCreateBook(String idStr, int paintId, int pageId) {
		// Integer.parseInt throws NumberFormatException for a non-numeric id, since nothing here
		// catches it.
		BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(idStr));
		if (book == null) {
			// New records point at the standard epub path for this chapter, so the file is
			// expected at that location.
			book = new BookItem(PATH.getEpubPath(idStr, String.valueOf(paintId)));
			book.mBookID = Integer.parseInt(idStr);
			book.mReadTime = System.currentTimeMillis();
			book.mLastUpdateDate = System.currentTimeMillis();
			setReadPosition(book, paintId, pageId);

			//将漫画书籍加入书架
			book.mID = insertBookDefault(book);
			DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
			//标记是新书
			CartoonHelper.setCartoonFlag(true);

			String url = "http://cps.bookstore.example/cps/v1/getCoverPic?bookId="+idStr;
			url = URL.appendUserParams(url);
			// The cover is fetched only when this runs on the main thread and the jpg is not
			// already on disk. Off the main thread, the book is created without a cover request.
			if(Looper.myLooper() == Looper.getMainLooper()){
				String jpgPath = PATH.getCoverJpgPath(PATH.getEpubPath(idStr, String.valueOf(paintId)));
				if(!FILE.isExist(jpgPath))
					VolleyLoader.getInstance().get(url, jpgPath, null);
			}
		} else {
			//标记非新书
			CartoonHelper.setCartoonFlag(false);
		}

		return book;
	}
	
	/**
	 * 创建书籍,使用输入的name
	 * @param idStr
	 * @param paintId
	 * @param pageId
	 * @param name
	 * @param author
	 * @return
	 */
	public static BookItem createBookWithInfo(String idStr, int paintId, int pageId, String name, String author) {
		return createBookWithInfoEx(idStr, paintId, pageId, name, author, false);
	}
	
	public static BookItem createBookWithInfoEx(String idStr, int paintId, int pageId, String name, String author, boolean skip) {
		// Same creation steps as getOrCreateBook, but name and author come from the caller and no
		// cover download is started.
		BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(idStr));
		if (book == null) {
			book = new BookItem(PATH.getEpubPath(idStr, String.valueOf(paintId)));
			book.mBookID = Integer.parseInt(idStr);
			book.mReadTime = System.currentTimeMillis();
			book.mLastUpdateDate = System.currentTimeMillis();
			book.mName = name;
			book.mAuthor = author;
			setReadPosition(book, paintId, pageId);

			// skip is passed through to insertBook2, so callers can create the record without
			// queuing the feature task.
			book.mID = insertBook2(book, skip);
			DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
			//标记是新书
			CartoonHelper.setCartoonFlag(true);
			
		} else {
			//标记非新书
			CartoonHelper.setCartoonFlag(false);
		}

		return book;
	}
	
	/**
	 * 在占位阶段，使用传入的Name
	 * @param idStr
	 * @param paintId
	 * @param pageId
	 * @param name
	 * @return
	 */
	public static BookItem createBookNamed(String idStr, int paintId, int pageId, String name) {
		BookItem book = DBAdapter.getInstance().queryBookID(Integer.parseInt(idStr));
		// Unlike getOrCreateBook, an existing record also gets the new name, which is saved
		// through updateBookRecord.
		if (book == null) {
			book = new BookItem(PATH.getEpubPath(idStr, String.valueOf(paintId)));
			book.mBookID = Integer.parseInt(idStr);
			book.mReadTime = System.currentTimeMillis();
			book.mLastUpdateDate = System.currentTimeMillis();
			setReadPosition(book, paintId, pageId);
			book.mName = name;

			book.mID = insertBookDefault(book);
			DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
			//标记是新书
			CartoonHelper.setCartoonFlag(true);
			
		} else {
			//标记非新书
			CartoonHelper.setCartoonFlag(false);
			book.mName = name;
			updateBookRecord(book);
		}

		return book;
	}
	
	public static BookItem queryBook(String idStr) {
		// Empty or null ids give null before parsing; a non-numeric id still throws.
		if (TextUtils.isEmpty(idStr)) return null;
		return DBAdapter.getInstance().queryBookID(Integer.parseInt(idStr));
	}
	
	public static void renameAndRecord(String originPath, String idStr, int paintId, int pageId) {
		BookItem book = CartoonUtil.queryBook(idStr);
		// An existing record means the file is already tracked, so neither the rename nor the
		// record creation happens.
		if (book != null) {
			return;
		}

		String targetPath = PATH.getEpubPath(idStr, String.valueOf(paintId));
		// The file is renamed to the standard path before the record is created, so the new
		// BookItem's path points at the renamed file.
		if (!targetPath.equals(originPath)) {
			FILE.rename(originPath, targetPath);
		}
		// This queries the database again, finds nothing and creates the record, cover fetch
		// included.
		CartoonUtil.getOrCreateBook(idStr, paintId, pageId);
	}

	/**
	 * 更新书籍关键字段
	 */
	public static void updateBookRecord(BookItem book)
	{
		saveBookRecord(book, false);
	}
	
	public static void saveBookRecord(BookItem book, boolean replace)
	{
		if (book == null) {
			return;
		}
		// A null or empty name is treated as "" so the pinyin helpers always get a string.
		String name = TextUtils.isEmpty(book.mName) ? "" : book.mName;
		book.mPinYin = core.getPinYinStr(name);
		book.mPinYinAll = SearchLocalBookUtil.getPinYin(name);
		book.mReadTime = System.currentTimeMillis();
		book.mLastUpdateDate = System.currentTimeMillis();
		// replace is handed to DBAdapter.updateBook. updateBookRecord always passes false.
		DBAdapter.getInstance().updateBook(book, replace);
		DBAdapter.getInstance().updateShelfReadProgress(book.mID, book.mReadFullProgress);
		// The book moves to the front only when the shelf is sorted by time, which matches the
		// fresh mReadTime set above.
		if (BookSHUtil.isTimeSort()) // 最后依下时间排序
		{
			DBAdapter.getInstance().pushBookToFirstOrder(book.mID);
		}
	}
	
	//打开正版漫画
	public static boolean openIfGenuineCartoon(String filePath)
	{
		//epub格式识别
		//重命名为标准路径
		Book_Property property = LayoutCore.getFileBookProperty(filePath);

		// Only files whose property reports a cartoon are moved and opened; anything else returns
		// false for other handlers.
		if (property != null && property.isZYCartoon())
		{
			int bookId = property.getBookId();
			int paintId = property.getCartoonPaintId();
			String naturalPath = PATH.getEpubPath(String.valueOf(bookId), String.valueOf(paintId));
			// An existing file at the standard path is not overwritten. In that case the source
			// stays where it is and the reader opens the file already at the standard path.
			if (!FILE.isExist(naturalPath))
				FILE.rename(filePath, naturalPath);
			
			// Opens at page 1 with request code 0, so no result is expected.
			CartoonUtil.openCartoonWithResult(property.getBookId(), paintId, 1, 0);
			return true;
		}
		
		return false;
	}
	
	// 分享的图片
	public static String getSharePicPath(String fileName) {
		// No separator is added after "Share_Cartoon_Pic", so "a.jpg" gives the cache dir followed
		// by "Share_Cartoon_Pica.jpg".
		return PATH.getCacheDir() + "Share_Cartoon_Pic" + fileName;
	}
	
	/**
	 * @param cartoonId bookId
	 * @param link 下载链接
	 * @param from 来源
	 */
	public static void openDownloadPage(String cartoonId, String link, int from) {
		openDownloadPageEx(cartoonId, link, from, false);
	}

	/**
	 * @param cartoonId bookId
	 * @param link 下载链接
	 * @param from 来源
	 * @param tipAdd 打开下载页后，是否提示用户加入书架
	 */
	public static void openDownloadPageEx(String cartoonId, String link, int from, boolean tipAdd) {

		//组装key
		Intent intent = new Intent(APP.getAppContext(), ActivityCartoonDownloadNew.class);
		intent.putExtra("bookId", cartoonId);
		intent.putExtra("url", link);
		intent.putExtra("toType", from);
		intent.putExtra("isTipAdd", tipAdd);
		APP.startActivity(intent);
		// The slide animation is applied to the current activity after the launch, and is skipped
		// when there is none.
		if (APP.getCurrActivity() != null) {
			Util.overridePendingTransition(APP.getCurrActivity(), ResourceIds.animIds.push_left_in, ResourceIds.animIds.push_left_out);
		}
	}

	public static void openChapters(String coverId, int paintId, String coverName) {
		Intent intent = new Intent(APP.getAppContext(), ActivityCartoonChapters.class);
		intent.putExtra("cartoonId", coverId);
		intent.putExtra("bookName", coverName);
		intent.putExtra("readingChapterId", paintId);
		APP.startActivity(intent);
	}


	public static String readFileText(String path) throws IOException
	{
		String content = "";
		File file = new File(path);
		// A missing file gives "" instead of an IOException. Callers such as readChapterCount test
		// for empty text.
		if (!file.exists()) return content;
		
		BufferedInputStream bis = null;
		ByteArrayOutputStream baos = null;
		try
		{
			bis = new BufferedInputStream(new FileInputStream(file));
			baos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024*4];
			int len;
			// bis.read returns -1 at end of stream, which ends the loop. Reads go through a 4 KB
			// buffer.
			while((len = bis.read(buf,0,buf.length)) > 0) {
				baos.write(buf, 0 ,len);
			}
			byte[] retJson = baos.toByteArray();
			// The whole file is buffered in memory, then decoded as UTF-8 in a single step.
			content = new String(retJson, "UTF-8"); 
		}
		finally
		{
			// Both streams are closed on success and on error; an IOException still reaches the
			// caller.
			FILE.close(bis);
			FILE.close(baos);
		}
		
		return content;
	}

	public static CartoonBookInfo2 parseBookInfo(String json) throws JSONException
	{
		JSONObject content = new JSONObject(json);
		
		// attr and its bookId, bookName, totalcp, author, cs and version are required, and a
		// missing one throws JSONException. displayName, freecp, chapters and each chapter's size
		// are optional.
		JSONObject book = content.getJSONObject(KEY_ATTR);
		JSONArray freeChapters = content.optJSONArray(KEY_FREE_CP);
		
		String bookId = book.getString(KEY_BOOK_ID);
		String bookName = book.getString(KEY_BOOK_NAME);
		String displayName = book.optString(KEY_DISPLAY_NAME);
		int totalPageCount = book.getInt(KEY_TOTAL_CP);
		String author = book.getString(KEY_AUTHOR);
		String contentSign = book.getString(KEY_CS);
		int version = book.getInt(KEY_VERSION);

		CartoonBookInfo2 bookInfo = new CartoonBookInfo2();
		bookInfo.version = version;
		bookInfo.bookId = bookId;
		bookInfo.author = author;
		bookInfo.bookName = bookName;
		bookInfo.displayName = displayName;
		bookInfo.totalPageCount = totalPageCount;
		bookInfo.contentSign = contentSign;
		
		//免费chapter列表
		int freeLen = freeChapters == null ? 0 : freeChapters.length();
		List<Integer> freeChapterIds = new ArrayList<Integer>(freeLen);
		for (int i = 0; i < freeLen; i++)
		{
			int free = freeChapters.getInt(i);
			freeChapterIds.add(free);
		}
		
		// 解析chapter列表
		JSONArray chapters = content.optJSONArray(KEY_CHAPTERS);
		int chapterLen = chapters == null ? 0 : chapters.length();
		for (int i = 0; i < chapterLen; i++)
		{
			JSONObject chapterInfo = chapters.getJSONObject(i);
			int chapterId = chapterInfo.getInt(KEY_ID);
			String chapterName = chapterInfo.getString(KEY_CHAPTER_NAME);
			int pageCount = chapterInfo.optInt(KEY_SIZE_CHAPTER);
			ChapterInfo info = new ChapterInfo(bookId, chapterId, chapterName, pageCount);
			// contains boxes chapterId and compares by value; for example, freecp [1, 2] marks
			// chapter id 2 as free.
			info.freeChapter = freeChapterIds.contains(chapterId);
			bookInfo.addChapter(info);
		}
		
		return bookInfo;
	}
	
	
	public static int readChapterCount(String bookId)
	{
		// The count stays 1 when the file is missing or empty, or when reading or parsing fails. A
		// file with an empty chapters array gives 0.
		int count = 1;
		String cpsFile = PATH.getCartoonCpsPath(bookId);
		try {
			String json = CartoonUtil.readFileText(cpsFile);
			if (!TextUtils.isEmpty(json))
			{
				CartoonBookInfo2 bookInfo = CartoonUtil.parseBookInfo(json);
				count = bookInfo.getChapterCount();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return count;
	}
	
	/**
	 * 下载的章节信息按章节ID排序
	 * @param list
	 */
	public static void sortChapterList(ArrayList<PageLoader> list) {
		// Null lists and lists with fewer than two entries are left as they are.
		if (list == null || list.size() < 2) {
			return;
		}
		// Sorts the list in place, ascending by chapterId.
		Collections.sort(list, (PageLoader lhs, PageLoader rhs) -> {
            return compareByOrder(lhs, rhs);
        });
		
	}

	private static int compareByOrder(PageLoader lhs, PageLoader rhs) {
		// The lower chapterId sorts first.
		return lhs.chapterId < rhs.chapterId ? -1 : 1;
	}

}
