/*
 * Gives Java code one object per reading engine, backed by the native library "UiControl". The
 * constructor calls Init and stores the returned handle in mPtr. Almost every public instance
 * method then passes that handle, plus its own arguments, to a private native method of the same
 * or a similar name, and returns what the native returns. The calls cover opening books, moving
 * through pages, catalogs, layout settings, search, TTS, highlights, doodle notes and snapshots.
 * Some wrappers are synchronized on this instance, so they run one at a time with each other and
 * with close(); the rest are not. After close() the stored handle is 0, and every later instance
 * call passes 0 to native code.
 */
package com.torbedor.iReader.JNI;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.Log;

import com.torbedor.iReader.JNI.engine.JNIComicsFrameInfo;
import com.torbedor.iReader.JNI.engine.JNIGalleryImageInfo;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.JNI.engine.JNISnapshootCallback;
import com.torbedor.iReader.JNI.engine.ResDownloader;
import com.torbedor.iReader.JNI.engine.ZLError;
import com.torbedor.iReader.JNI.highlight.ICoreDrawCallback;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.BookInfo;
import com.torbedor.iReader.JNI.tuya.JNISnapshootPosMergeCallback;
import com.torbedor.iReader.JNI.tuya.JNITuyaDataLoader;
import com.torbedor.iReader.JNI.tuya.JNITuyaPainter;
import com.torbedor.iReader.JNI.ui.JNICatalogProgress;
import com.torbedor.iReader.JNI.ui.JNIAdItem;
import com.torbedor.iReader.JNI.ui.JNIChapterPatchLoadCallback;
import com.torbedor.iReader.JNI.ui.JNIEnum;
import com.torbedor.iReader.JNI.ui.JNIEventCallback;
import com.torbedor.iReader.JNI.ui.JNIGLRender;
import com.torbedor.iReader.JNI.ui.JNIHtmlItem;
import com.torbedor.iReader.JNI.ui.JNISearchCallback;
import com.torbedor.iReader.JNI.ui.JNITokenLoader;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

/**
 *  * native core插件接口.
 *  */
public class core {

	/**
	 * Native handle returned by Init. Each instance native in this class, except hasChap(int),
	 * takes it as its first argument. It is assigned in the constructor and set to 0 only in
	 * close(), and it is never re-initialised, so a closed object cannot be reopened from Java.
	 */
	private long mPtr;//绑定core指针
	
	/**
	 * Runs once when the class is first loaded, before any constructor or static native here can
	 * run. If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the
	 * class fails to initialise, so no instance can be created.
	 */
	static
	{
		System.loadLibrary("UiControl");
	}
	
	/**
	 * Caches the result of the native getBookInfo. It is filled lazily by getBookInfo() and read
	 * only there.
	 */
	private BookInfo mBookInfo;

	/**
	 * JNI binds each native declaration by its class, name and parameter signature. Renaming or
	 * re-typing these private native methods, or moving the class to another package, requires the
	 * native library to change to match.
	 */
	private native long Init(JNIGLRender jniglRender);
	public core(JNIGLRender glRender)
	{
		// The handle is stored before any other method can run. Every wrapper depends on it, and
		// none of them checks it for 0.
		mPtr = Init(glRender);
	}
	
	/**
	 * 用于加载epub及txt文件.
	 * @param path 文件路径
	 * @param charset 编码名称
	 * @return 加载是否成功
	 */
	public synchronized int openBook(String path, String charset)
	{
		// Synchronized, so it cannot overlap with close(), openPosition, page navigation or the
		// other synchronized wrappers on this object. The int result is passed through unchanged.
		return openBook(mPtr, path, charset);
	}
	private native int openBook(long ptr, String path, String charset);
	
	
	public ZLError getOpenError()
	{
		// Each call allocates a fresh ZLError and hands it to native code to fill. The caller gets
		// a new object every time, and earlier results are never overwritten.
		ZLError err = new ZLError();
		getOpenError(mPtr, err);
		return err;
	}
	private native void getOpenError(long ptr, ZLError err);

	
	/**
	 * 获取最后的错误信息.
	 * @return 错误对象
	 */
	public ZLError getLastError()
	{
		// Follows the same pattern as getOpenError: a new ZLError for each call, filled by the
		// native getLastError.
		ZLError err = new ZLError();
		getLastError(mPtr, err);
		return err;
	}
	private native void getLastError(long ptr, ZLError err);
	
	/**
	 * 用于打开历史位置.
	 * @param position 保存的位置，可以是真、假位置
	 * @param isRealPos 位置是否真位置
	 * @return 打开是否成功
	 */
	public synchronized boolean openPosition(String position, boolean isRealPos)
	{
		// The isRealPos flag goes to native code as given. It must describe the format of the
		// position string, matching getRealPosition() for true and getPosition() for false.
		return openPosition(mPtr, position, isRealPos);
	}
	private native boolean openPosition(long ptr, String position, boolean isRealPos);
	
	/**
	 * 获取打开的文件的出版信息.
	 * @return 出版信息对象
	 */
	public BookInfo getBookInfo()
	{
		// Lazy fill: the native call is made only while the field is null. A null result is stored
		// as null, so the next call tries again. Once the field holds a non-null value, nothing in
		// this class resets it, not even close() or a later openBook, so that object is returned
		// for the life of this instance.
		if( mBookInfo == null )
			mBookInfo = getBookInfo(mPtr);
		return mBookInfo;
	}
	private native BookInfo getBookInfo(long ptr);
	
	/**
	 * 获取打开的文件大小.
	 * @return 文件大小
	 */
	public int getBookSize()
	{
		return getBookSize(mPtr);
	}
	private native int getBookSize(long ptr);
	
	public int getCatalogFileSize(int chapIndex)
	{
		return getCatalogFileSize(mPtr, chapIndex);
	}
	private native int getCatalogFileSize(long ptr, int chapIndex);

	/**
	 * 获取当前页真位置.
	 * @return 真位置
	 */
	public String getRealPosition()
	{
		// Both position getters share one native method. Here the flag is true and yields the
		// "real" position; getPosition() passes false.
		return getPosition(mPtr, true);
	}
	/**
	 * 获取当前页假位置.
	 * @return 假位置
	 */
	public String getPosition()
	{
		return getPosition(mPtr, false);
	}
	/**
	 * Overloads the public no-argument getPosition(). Java tells them apart by parameter list, and
	 * the extra long handle plus boolean flag is what JNI binds to.
	 */
	private native String getPosition(long ptr, boolean isReal);
	
	/**
	 * 获取当前页在书的进度.
	 * @return 进度百分比
	 */
	public float getPositionPercent()
	{
		return getPositionPercent(mPtr);
	}
	private native float getPositionPercent(long ptr);
	
	/**
	 * 获取当前页起始内容.
	 * @return 内容簇
	 */
	public String getPositionContent()
	{
		return getPositionContent(mPtr);
	}
	private native String getPositionContent(long ptr);
	
	/**
	 * 获取当前页所有内容.
	 * @return 当前页的内容
	 */
	public String getPageContent()
	{
		return getPageContent(mPtr);
	}
	private native String getPageContent(long ptr);
	
	/**
	 * epub打赏处使用.
	 * @param item html标签的item
	 * @param percentOfChap 章节内的进度
	 * @return html内容
	 */
	public String extractHtmlContentAbove(JNIHtmlItem item, float percentOfChap)
	{
		return extractHtmlContentAbove(mPtr, item, percentOfChap);
	}
	private native String extractHtmlContentAbove(long ptr, JNIHtmlItem item, float percentOfChap);
	
	/**
	 * 获取当前页在书的进度.
	 * @return 进度百分比
	 */
	public float getPageStartPercentInBook()
	{
		return getPageStartPercentInBook(mPtr);
	}
	private native float getPageStartPercentInBook(long ptr);
	
	/**
	 * 获取当前页在书的进度.
	 * @return 进度百分比
	 */
	public float getPageEndPercentInBook()
	{
		return getPageEndPercentInBook(mPtr);
	}
	private native float getPageEndPercentInBook(long ptr);

	private native float getPageStartPercentInChapter(long ptr);
	private native float getPageEndPercentInChapter(long ptr);
	
	/**
	 * 获取当前页所有Catalog的范围.
	 * @return 初始化结构
	 */
	public JNICatalogProgress getPageStartCatalogProgress()
	{
		return getPageStartCatalogProgress(mPtr);
	}
	private native JNICatalogProgress getPageStartCatalogProgress(long ptr);
	
	/**
	 * 获取当前页所有Catalog的范围.
	 * @return 初始化结构
	 */
	public JNICatalogProgress getPageEndCatalogProgress()
	{
		return getPageEndCatalogProgress(mPtr);
	}
	private native JNICatalogProgress getPageEndCatalogProgress(long ptr);

	/**
	 * 获取当前页所在的最大和最小的章节项.
	 * @return 所在章节项
	 */
	public int getPageMinChapterIndex()
	{
		return getPageMinChapterIndex(mPtr);
	}
	private native int getPageMinChapterIndex(long ptr);
	
	/**
	 * 当前页的前景文字范围在某章的最小进度.
	 * @return 所在章节进度百分比
	 */
	public float getPageMinPercentInChapter()
	{
		return getPageMinPercentInChapter(mPtr);
	}
	private native float getPageMinPercentInChapter(long ptr);
	
	/**
	 * 获取当前页所在的最大和最小的章节项.
	 * @return 所在章节项
	 */
	public int getPageMaxChapterIndex()
	{
		return getPageMaxChapterIndex(mPtr);
	}
	private native int getPageMaxChapterIndex(long ptr);
	
	public float getPageMaxPercentInChapter()
	{
		return getPageMaxPercentInChapter(mPtr);
	}
	private native float getPageMaxPercentInChapter(long ptr);
	/**
	 * 起始最小.
	 * @return 当前页最小起始位置
	 */
	public String getPageMinPosition()
	{
		return getPageMinPosition(mPtr);
	}
	private native String getPageMinPosition(long ptr);
	/**
	 * 终止最大.
	 * @return 当前页最大起始位置
	 */
	public String getPageMaxPosition()
	{
		return getPageMaxPosition(mPtr);
	}
	private native String getPageMaxPosition(long ptr);
	
	public String readStringFromTxt(int position, int count, boolean isUtf8)
	{
		return readStringFromTxt(mPtr, position, count, isUtf8);
	}
	private native String readStringFromTxt(long ptr, int position, int count, boolean isUtf8);
	
	private native void cancelOpen(long ptr);

	/**
	 * 取消打开书籍.
	 */
	public void cancelOpen()
	{
		// Not synchronized, unlike openBook. It does not wait for the instance lock, so a second
		// thread can call it while openBook holds that lock.
		cancelOpen(mPtr);
	}
	
	/**
	 * 关闭已经打开的文件.
	 */
	public synchronized void close()
	{
		// The native close runs first, while mPtr still holds the live handle. The field is
		// cleared afterwards, so the native side sees the handle it is releasing.
		close(mPtr);
		// After this point every wrapper passes 0 as the handle, because none of them checks mPtr
		// before calling native code. Synchronization keeps other synchronized wrappers from
		// running while the handle is being cleared, but unsynchronized ones are not held back.
		mPtr = 0;
	}
	private native void close(long ptr);
	
	/**
	 * 插入封面样式.
	 * @param chapIdx 封面插入的章节号
	 * @param imgPath 封面文件路径
	 */
	public void insertCover(int chapIdx, String imgPath)
	{
		insertCover(mPtr, chapIdx, imgPath);
	}
	private native void insertCover(long ptr, int chapIdx, String imgPath);
	
	/**
	 * 阅读到最后一页样式.	
	 * @param chapIdx 最后一页插入的章节号
	 * @param imgPath 最后一页所用文件路径
	 * @param rate 最后一页评分
	 */
	public void insertReadLastPage(int chapIdx, String imgPath, String rate)
	{
		insertReadLastPage(mPtr, chapIdx, imgPath, rate);
	}
	private native void insertReadLastPage(long ptr, int chapIdx, String imgPath, String rate);
	
	/**
	 * 插入epub试读提示.
	 * @param text 试读提示内容
	 * @param url 试读提示链接地址
	 */
	public void insertEpubDownload(String text, String url)
	{
		// The public name drops the "Tip" suffix. The native symbol to look for is
		// insertEpubDownloadTip.
		insertEpubDownloadTip(mPtr, text, url);
	}
	private native void insertEpubDownloadTip(long ptr, String text, String url);
	
	/**
	 * 插入Txt书摘项.
	 * @param text 书摘内容.
	 */
	public void insertTxtSummary(String text)
	{
		insertTxtSummary(mPtr, text);
	}
	private native void insertTxtSummary(long ptr, String text);
	
	/**
	 * 评论相关.
	 * @param text 插入的html
	 * @param chapIdx 插入的标签所在章节
	 * @param index 插入的标签index
	 */
	public synchronized void insertRecomend(String text, int chapIdx, int index)
	{
		insertRecomend(mPtr, text, chapIdx, index);
	}
	private native void insertRecomend(long ptr, String text, int chapIdx, int index);
	
	/**
	 * 补丁章节相关.
	 * @param callback 回调函数地址
	 */
	public void setChapterPatchLoadCallback(JNIChapterPatchLoadCallback callback)
	{
		setChapterPatchLoadCallback(mPtr, callback);
	}
	private native void setChapterPatchLoadCallback(long ptr, JNIChapterPatchLoadCallback callback);
	
	/**
	 * 补丁章节相关.
	 * @param succeed 是否成功
	 */
	public void reloadChapterPatchItem(boolean succeed)
	{
		reloadChapterPatchItem(mPtr, succeed);
	}
	private native void reloadChapterPatchItem(long ptr, boolean succeed);

	/**
	 * html打赏相关.
	 * @param Index 重新渲染的标签
	 * @return html中是否存在打赏标签, 存在则是true
	 */
	public boolean reloadFeeHtml(int[] Index)
	{
		// The caller's int array reference goes to native code unchanged. Whatever the native side
		// does with its contents is visible to the caller afterwards.
		return reloadFeeHtml(mPtr, Index);
	}
	private native boolean reloadFeeHtml(long ptr, int[] Index);
	
	public void reloadPage()
	{
		// The native returns a boolean, but this wrapper discards it and returns void.
		reloadPage(mPtr);
	}
	
	private native boolean reloadPage(long ptr);
	/**
	 * 获取阅读状态.
	 * @return 阅读状态
	 */
	public JNIEnum.ReadStatus getReadStatus()
	{
		// Maps the native status code to the Java enum. 0 gives Read, 1 HandScroll, 2 AutoScroll
		// and 3 Select. Any other value, for example -1 or 7, falls to the default branch and is
		// also reported as Read, so callers cannot tell an unknown code from normal reading.
		int n = getReadStatus(mPtr);
		switch (n)
		{
			case 0:
				return JNIEnum.ReadStatus.Read;
			case 1:
				return JNIEnum.ReadStatus.HandScroll;
			case 2:
				return JNIEnum.ReadStatus.AutoScroll;
			case 3:
				return JNIEnum.ReadStatus.Select;
			default:
				return JNIEnum.ReadStatus.Read;
		}
	}
	private native int getReadStatus(long ptr);
	/**
	 * The public name has a capital L in "DownLoad", but the native it calls is
	 * notifyDownloadChapFinish with a lowercase l. Search for both spellings when tracing.
	 */
	public synchronized void notifyDownLoadChapFinish(boolean isSuccess)
	{
		notifyDownloadChapFinish(mPtr, isSuccess);
	}
	
	private native void notifyDownloadChapFinish(long ptr, boolean isSuccess);
	
	public synchronized void notifyDownLoadChaplistFinish()
	{
	}
	
	/**
	 * 追加章节.
	 * @param uri 章节路径
	 * @param err ZLError
	 * @return 是否成功
	 */
	public boolean appendChap(String uri, ZLError err)
	{
		// Unlike getLastError, the caller supplies the ZLError object here and keeps its own
		// reference to it, so it can inspect the object after the call.
		return appendChap(mPtr, uri, err);
	}
	private native boolean appendChap(long ptr, String uri, ZLError err);
	
	public boolean appendEpub(String path)
	{
		return appendEpub(mPtr, path);
	}
	private native boolean appendEpub(long ptr, String path);
	
	public Bitmap getFontBitmap()
	{
		return getFontBitmap(mPtr);
	}
	private native Bitmap getFontBitmap(long ptr);
	
	public boolean isFontBitmapContainImage()
	{
		return isFontBitmapContainImage(mPtr);
	}
	private native boolean isFontBitmapContainImage(long ptr);
	
	public boolean isFontBitmapContainText()
	{
		return isFontBitmapContainText(mPtr);
	}
	private native boolean isFontBitmapContainText(long ptr);
	
	public Bitmap getBackBitmap()
	{
		return getBackBitmap(mPtr);
	}
	private native Bitmap getBackBitmap(long ptr);
	
	public Bitmap getBgBitmap()
	{
		return getBgBitmap(mPtr);
	}
	private native Bitmap getBgBitmap(long ptr);

	private native void drawPageToCanvas(long ptr, Bitmap bitmap);

	public InputStream createResStream(String path) throws IOException
	{
		// A null return from native code is the only failure signal checked. It is turned into an
		// IOException whose message carries the requested path, so callers never receive a null
		// stream.
		InputStream is = createResStream(mPtr, path);
		if( is != null )
			return is;
		throw new IOException("open res file:" + path);
	}
	private native InputStream createResStream(long ptr, String path);

	public boolean isMissingChap(int chapIndex)
	{
		return isMissingChap(mPtr, chapIndex);
	}
	private native boolean isMissingChap(long ptr, int chapIndex);

	private static native String[] nativeCompileJianFanTable();
	public static void compileJianFanTable()
	{
		// Static; it needs no handle or open book. A null array means there is nothing to report,
		// and the method returns without logging.
		String[] strErrs = nativeCompileJianFanTable();
		if( strErrs == null )
			return;
		// Each returned string is logged at info level under the tag "JFError", in array order. An
		// empty array logs nothing.
		for( int i = 0; i < strErrs.length; i++ )
			Log.i("JFError", strErrs[i]);
	}
	
	public String convertEBK3PosToSerialEpub(String epk3Pos)
	{
		return convertEBK3PosToSerialEpub(mPtr, epk3Pos);
	}
	private native String convertEBK3PosToSerialEpub(long ptr, String epk3Pos);
	
	public int convertEBK3ChapIndexToSerialEpub(int epk3ChapIndex)
	{
		return convertEBK3ChapIndexToSerialEpub(mPtr, epk3ChapIndex);
	}
	private native int convertEBK3ChapIndexToSerialEpub(long ptr, int epk3ChapIndex);
	
	/**
	 * 目录相关.
	 * @param chapIndex 要判断的内容对应的chapIndex
	 * @return 章节是否含有目录
	 */
	public boolean hasCatalogChapter(int chapIndex)
	{
		return hasCatalogChapter(mPtr, chapIndex);
	}
	private native boolean hasCatalogChapter(long ptr, int chapIndex);
	
	/**
	 * 目录相关.
	 * @param text 目录名称
	 * @param chapIndex 目录对应的chapterIndex
	 * @param startPos 目录对应的开始位置，为负数表示没有对应真实内容
	 * @param endPos 目录对应的结束位置，为负数表示没有对应真实内容
	 * @param isSerialEpub 是否serialEpub
	 */
	public void addCatalogItem(String text, int chapIndex, int startPos, int endPos, boolean isSerialEpub)
	{
		addCatalogItem(mPtr, text, chapIndex, startPos, endPos, isSerialEpub);
	}
	private native void addCatalogItem(long ptr, String text, int chapIndex, int startPos, int endPos, boolean isSerialEpub);
	
	/**
	 * @see addCatalogItem;
	 */
	public void addCatalogData(int chapIndex, int level, String[] text, int[] startPos, int[] endPos)
	{
		// The three arrays and the level go straight to native code. This wrapper does no length
		// or null check, so any agreement between text, startPos and endPos must be kept by the
		// caller.
		addCatalogData(mPtr, chapIndex, level, text, startPos, endPos);
	}
	private native void addCatalogData(long ptr, int chapIndex, int level, String[] text, int[] startPos, int[] endPos);
	/**
	 * 目录相关.
	 * @param chapIndex 获取chapIndex对应的目录项在目录中的位置
	 * @return 目录项位置
	 */
	public int getChapterCatalogIndex(int chapIndex)
	{
		return getChapterCatalogIndex(mPtr, chapIndex);
	}
	/**
	 * @see getChapterCatalogIndex;
	 */	
	private native int getChapterCatalogIndex(long ptr, int chapIndex);
	
	/**
	 * 目录相关.
	 * @param pos 对应的位置
	 * @return Catalog项
	 */
	public Object getCatalogItemByPositon(int pos)
	{
		// The public method is spelled "Positon" while the native it calls is spelled "Position".
		// Keep both spellings in mind when searching callers or native symbols.
		return getCatalogItemByPosition(mPtr, pos);
	}
	/**
	 * @see getCatalogItemByPositon;
	 */	
	private native Object getCatalogItemByPosition(long ptr, int pos);
	
	/**
	 * 目录相关.
	 * @param pageIndex 对应的如第几页
	 * @return Catalog项
	 */
	public Object getCatalogItemByPageIndex(int pageIndex)
	{
		return getCatalogItemByPageIndex(mPtr, pageIndex);
	}
	/**
	 * @see getCatalogItemByPageIndex;
	 */	
	private native Object getCatalogItemByPageIndex(long ptr, int pageIndex);
	
	/**
	 * 目录相关.
	 * @param pageIndex 对应的第几页
	 * @return 章节名称.
	 */
	public String getChapterNameByPageIndex(int pageIndex)
	{
		return getChapterNameByPageIndex(mPtr, pageIndex);
	}
	private native String getChapterNameByPageIndex(long ptr, int pageIndex);

	/**
	 * 目录相关.
	 * @param percent 对应的进度
	 * @return 章节名称.
	 */
	public String getChapterNameByPercent(float percent)
	{
		return getChapterNameByPercent(mPtr, percent);
	}
	private native String getChapterNameByPercent(long ptr, float percent);

	/**
	 * 目录相关.
	 * @param pos can be normal position or catalog position
	 * @return 章节名称.
	 */
	public String getChapterNameByPosition(String pos)
	{
		return getChapterNameByPosition(mPtr, pos);
	}
	private native String getChapterNameByPosition(long ptr, String pos);

	/**
	 * 页面内容相关.
	 * @return 目前当前页是否为空白
	 */
	public boolean isTempChapterCur()
	{
		return isTempChapterCur(mPtr);
	}
	/**
	 * @return 当前章节是否包含打赏标签
	 */
	public boolean isContainFeeHtmlCur()
	{
		return isContainFeeHtmlCur(mPtr);
	}
	/**
	 * @return 当前页是否为打赏页
	 */
	public synchronized boolean isHtmlFeePageCur() {
		return isHtmlFeePageCur(mPtr);
	}
	
	/**
	 * 判断当前页是不是("尾页"应该是实际页数最后一页的前几页统称)
	 * @return true是，false否
	 */
	public synchronized boolean isChapTailPageCur() {
		return isChapTailPageCur(mPtr);
	}
	/**
	 * 判断当前页是否含有"尾页"
	 * @return true有，false无
	 */
	public synchronized boolean isContainChapterPatchCur() {
		return isContainChapterPatchCur(mPtr);
	}
	/**
	 * 判断当前页是不是"尾页"
	 * @return true是，false否
	 */
	public synchronized boolean isPatchPageCur() {
		return isPatchPageCur(mPtr);
	}
	
	/**
	 * 当前页是否为空白
	 * @param pos
	 * @return 当前页是否为空白
	 */
	public boolean isTempChapterPosition(String pos)
	{
		return isTempChapterPosition(mPtr, pos);
	}
	/**
	 * 是否在当前页
	 * @param pos
	 * @return
	 */
	public boolean isPositionInCurPage(String pos)
	{
		return isPositionInCurPage(mPtr, pos);
	}	
	public boolean isCurtPageHasInfomation()
	{
		return isCurtPageHasInfomation(mPtr);
	}
	private native boolean isTempChapterCur(long ptr);
	private native boolean isContainFeeHtmlCur(long ptr);
	private native boolean isHtmlFeePageCur(long ptr);
	
	private native boolean isChapTailPageCur(long ptr);
	private native boolean isContainChapterPatchCur(long ptr);
	private native boolean isPatchPageCur(long ptr);
	
	private native boolean isTempChapterPosition(long ptr, String pos);
	private native boolean isPositionInCurPage(long ptr, String pos);
	private native boolean isCurtPageHasInfomation(long ptr);
	
	
	/**
	 * @return 当前页是否支持划线
	 */
	public boolean isCurtPageSupportWriteIdea()
	{
		// Both conditions must hold. If getPageMinChapterIndex() returns -1, Java's &&
		// short-circuits and isCurtPageHasInfomation() is never called. Example: a min index of 3
		// and an information result of true gives true; a min index of -1 gives false with a
		// single native call.
		if(getPageMinChapterIndex() != -1 && isCurtPageHasInfomation())
			return true;
		return false;
	}
	/**
	 * 获取当前CatalogItem.
	 * @return 当前CatalogItem
	 */
	public Object getCatalogItemCur()
	{
		return getCatalogItemCur(mPtr);
	}	
	private native Object getCatalogItemCur(long ptr);
	/**
	 * 获取当前章节名称.
	 * @return 当前章节名称
	 */
	public String getChapterNameCur()
	{
		return getChapterNameCur(mPtr);
	}	
	private native String getChapterNameCur(long ptr);
	/**
	 * 获取当前页在书中的索引.
	 * @return 当前索引
	 */
	public int getPageIndexCur()
	{
		return getPageIndexCur(mPtr);		
	}
	private native int getPageIndexCur(long ptr);
	/**
	 * 获取当前章节在书中的索引.
	 * @return 当前索引
	 */
	public int getChapIndexCur()
	{
		return getChapIndexCur(mPtr);
	}
	private native int getChapIndexCur(long ptr);

	/**
	 * 获取当前书的页数.
	 * @return 页数
	 */
	public int getBookPageCount()
	{
		return getBookPageCount(mPtr);
	}
	private native int getBookPageCount(long ptr);

	/**
	 * @return 目前目录项数.
	 */
	public int getCatalogCount()
	{
		return getCatalogCount(mPtr);
	}
	private native int getCatalogCount(long ptr);
	
	/**
	 * 重置内部的目录项.
	 */
	public void clearCatalogList()
	{
		clearCatalogList(mPtr);
	}
	private native void clearCatalogList(long ptr);

	public void addCatalogStart(int chapIndex, int level)
	{
		addCatalogStart(mPtr, chapIndex, level);
	}
	private native void addCatalogStart(long ptr, int chapIndex, int level);

	public void addCatalogOver()
	{
		addCatalogOver(mPtr);
	}
	private native void addCatalogOver(long ptr);

	public void setCatalogStatus(boolean isEnd)
	{
		setCatalogStatus(mPtr, isEnd);
	}
	private native void setCatalogStatus(long ptr, boolean isEnd);

	public void setCatalogUpdated()
	{
		setCatalogUpdated(mPtr);
	}
	private native void setCatalogUpdated(long ptr);

	public void setNetMaxChapterIndex(int index)
	{
		setNetMaxChapterIndex(mPtr, index);
	}
	private native void setNetMaxChapterIndex(long ptr, int index);

	/**
	 * 获取字体是否支持
	 * @return 支持返回宋体，不支持显示成其它字体的文本
	 */
	public String[] getUnSupportFonts()
	{
		// Returns the native string array as is, including null if the native returns null.
		return getUnSupportFonts(mPtr);
	}
	
	public boolean hasNextPage()
	{
		return hasNextPage(mPtr);
	}
	private native boolean hasNextPage(long ptr);
	
	public boolean hasPrevPage()
	{
		return hasPrevPage(mPtr);
	}
	private native boolean hasPrevPage(long ptr);
	
	public boolean hasNextChap()
	{
		return hasNextChap(mPtr);
	}
	private native boolean hasNextChap(long ptr);
	
	public boolean hasPrevChap()
	{
		return hasPrevChap(mPtr);
	}
	private native boolean hasPrevChap(long ptr);
	
	public boolean hasNextPageThisChap()
	{
		return hasNextPageThisChap(mPtr);
	}
	private native boolean hasNextPageThisChap(long ptr);
	
	public boolean hasPrevPageThisChap()
	{
		return hasPrevPageThisChap(mPtr);
	}
	private native boolean hasPrevPageThisChap(long ptr);
	
	private native String[] getUnSupportFonts(long ptr);

	/**
	 * 清单1 章节跳转api. 1. 前往下页 2. 前往前页 3. 前往下章 4. 前往前章
	 */
	public synchronized void onNextPage(int animType, int touchSlopHeight)
	{
		// Synchronized like the other navigation calls, so a page turn cannot overlap with
		// close(), openBook or a goto call on the same object.
		onNextPage(mPtr, animType, touchSlopHeight);
	}
	private native void onNextPage(long ptr, int animType, int touchSlopHeight);
	
	public synchronized void onPrevPage(int animType, int touchSlopHeight)
	{
		// The public name says "Prev", but the native symbol is onPrePage. onPrevChap below
		// likewise calls onPreChap.
		onPrePage(mPtr, animType, touchSlopHeight);
	}
	private native void onPrePage(long ptr, int animType, int touchSlopHeight);
	
	public synchronized void onNextChap()
	{
		onNextChap(mPtr);
	}
	private native void onNextChap(long ptr);
	
	public synchronized void onPrevChap()
	{
		onPreChap(mPtr);
	}
	private native void onPreChap(long ptr);
	
	public synchronized void onRefreshInfobar()
	{
		onRefreshInfobar(mPtr);
	}
	private native void onRefreshInfobar(long ptr);
	
	public synchronized void onRefreshPage(boolean isForce)
	{
		onRefreshPage(mPtr, isForce);
	}
	private native void onRefreshPage(long ptr, boolean isForce);

	/**
	 * 清单2 章节跳转到某一页api.
	 * @param index 页索引
	 * @return 是否成功
	 */
	public synchronized boolean onGotoPage(int index)
	{
		return onGotoPage(mPtr, index);
	}
	private native boolean onGotoPage(long ptr, int index);
	
	/**
	 * @param index 章索引
	 * @return 是否成功
	 */
	public synchronized boolean onGotoChap(int index)
	{
		return onGotoChap(mPtr, index);
	}
	private native boolean onGotoChap(long ptr, int index);
	
	/**
	 * @param percent 百分比
	 * @return 是否成功
	 */
	public synchronized boolean onGotoPercent(float percent)
	{
		return onGotoPercent(mPtr, percent);
	}
	private native boolean onGotoPercent(long ptr, float percent);
	
	/**
	 * @param position 位置
	 * @return 是否成功
	 */
	public synchronized boolean onGotoPosition(String position)
	{
		return onGotoPosition(mPtr, position);
	}
	private native boolean onGotoPosition(long ptr, String position);
	
	public boolean onHighlightNextPage()
	{
		return onHighlightNextPage(mPtr);
	}
	private native boolean onHighlightNextPage(long ptr);
	
	public boolean onHighlightPrevPage()
	{
		return onHighlightPrevPage(mPtr);
	}
	private native boolean onHighlightPrevPage(long ptr);
	
	/**
	 * 开始渲染.
	 */
	public synchronized void onSurfaceCreate()
	{
		onSurfaceCreate(mPtr);
	}
	private native void onSurfaceCreate(long ptr);
	
	/**
	 * 长宽变化.
	 * @param width 宽度
	 * @param height 高度
	 */
	public synchronized void onSurfaceChange(int width, int height)
	{
		onSurfaceChange(mPtr, width, height);
	}
	private native void onSurfaceChange(long ptr, int width, int height);
	
	/**
	 * 结束渲染.
	 */
	public synchronized void onSurfaceDestry()
	{
		onSurfaceDestry(mPtr);
	}
	private native void onSurfaceDestry(long ptr);
	
	/**
	 * 渲染每一帧.
	 */
	public synchronized void onSurfaceDrawFrame()
	{
		onSurfaceDrawFrame(mPtr);
	}
	private native void onSurfaceDrawFrame(long ptr);

	/**
	 * 清单3 手势api，与Gesture API二选一
	 */
	/**清单3.1 手势api 0:左中右, 1:上下 2:四点 3:九点 4:12点, 5:16点<br>
	 * @param left 左坐标数组
	 * @param top 上坐标数组
	 * @param right 右坐标数组
	 */
	public void setGestureArea(int type, int[] left, int[] top, int[] right)
	{
		// The type values 0 to 5 listed in the comment above are the values of the AREA_TYPE_*
		// constants at the end of this class. For example, AREA_TYPE_NINE is 3, which is the
		// nine-point layout.
		setGestureArea(mPtr, type, left, top, right);
	}
	private native void setGestureArea(long ptr, int type, int[] left, int[] top, int[] right);
	
	/**清单3.2 手势api<br>
	 * @param startX 起始x坐标(start x)
	 * @param startY 起始y坐标(start y)
	 * @param nowX 当前x坐标(now x)
	 * @param nowY 当前y坐标(now y)
	 * @param scrollX 上一坐标x坐标(scroll x)
	 * @param scrollY 上一坐标y坐标(scroll y)
	 * @return true位处理过，false未处理
	 */
	public synchronized boolean onScroll(int startX, int startY, int nowX, int nowY, float scrollX, float scrollY)
	{
		// onScroll is synchronized but onFliping below is not, although both take the same
		// arguments. onFliping can therefore run while another thread holds this object's lock.
		return onScroll(mPtr, startX, startY, nowX, nowY, scrollX, scrollY);
	}
	private native boolean onScroll(long ptr, int startX, int startY, int nowX, int nowY, float scrollX, float scrollY);
	public boolean onFliping(int startX, int startY, int nowX, int nowY, float scrollX, float scrollY)
	{
		return onFliping(mPtr, startX, startY, nowX, nowY, scrollX, scrollY);
	}
	private native boolean onFliping(long ptr, int startX, int startY, int nowX, int nowY, float scrollX, float scrollY);
	
	public synchronized boolean onSingleTap(int nowX, int nowY)
	{
		return onSingleTap(mPtr, nowX, nowY);
	}
	private native boolean onSingleTap(long ptr, int nowX, int nowY);
	
	public boolean onDoubleTap(int nowX, int nowY)
	{
		return onDoubleTap(mPtr, nowX, nowY);
	}
	private native boolean onDoubleTap(long ptr, int nowX, int nowY);
	
	public boolean onTwoFingerPress(int x1, int y1, int x2, int y2)
	{
		return onTwoFingerPress(mPtr, x1, y1, x2, y2);
	}
	private native boolean onTwoFingerPress(long ptr, int x1, int y1, int x2, int y2);
	
	public boolean onLongPress(int nowX, int nowY)
	{
		return onLongPress(mPtr, nowX, nowY);
	}
	private native boolean onLongPress(long ptr, int nowX, int nowY);
	
	public boolean onTouchEventAfterGST(int action, int runtime, int x, int y, int pointerCount)
	{
		return onTouchEventAfterGST(mPtr, action, runtime, x, y, pointerCount);
	}
	private native boolean onTouchEventAfterGST(long ptr, int action, int runtime, int x, int y, int pointerCount);
	
	/**清单3.3 手势api<br>
	 * @param touchEventID Android 手势采样率
	 * MotionEvent.ACTION_DOWN = 0;<br>
	 * MotionEvent.ACTION_UP = 1;<br>
	 * MotionEvent.ACTION_MOVE = 2;<br>
	 * MotionEvent.ACTION_POINTER_DOWN = 5;<br>
	 * MotionEvent.ACTION_POINTER_UP = 6;<br>
	 * @return true位处理过，false未处理
	 */
	public boolean onTouchEventBeforeGST(int touchEventID, int index, int x, int y, int pointerCount)
	{
		return onTouchEventBeforeGST(mPtr, touchEventID, index, x, y, pointerCount);
	}
	private native boolean onTouchEventBeforeGST(long ptr, int touchEventID, int index, int x, int y, int pointerCount);
	
	public boolean onKey(int eventID, int keyCode)
	{
		// The two-argument form is the three-argument form with mode fixed at 0.
		return onKey(mPtr, eventID, keyCode, 0);
	}
	
	public boolean onKey(int eventID, int keyCode, int mode)
	{
		return onKey(mPtr, eventID, keyCode, mode);
	}
	private native boolean onKey(long ptr, int eventID, int keyCode, int mode);
	
	public void onTryStartAutoScroll()
	{
		onTryStartAutoScroll(mPtr);
	}
	private native void onTryStartAutoScroll(long ptr);
	
	public void onStopAutoScroll()
	{
		onStopAutoScroll(mPtr);
	}
	private native void onStopAutoScroll(long ptr);
	
	public void onSuspendAutoScroll()
	{
		onSuspendAutoScroll(mPtr);
	}
	private native void onSuspendAutoScroll(long ptr);
	
	public void onResumeAutoScroll()
	{
		onResumeAutoScroll(mPtr);
	}
	private native void onResumeAutoScroll(long ptr);
	
	public void setCoreDrawCallback(ICoreDrawCallback drawCallback)
	{
		// This class keeps no Java field for the callback. It is handed to native code, and the
		// Java object holds no reference of its own to it. The same applies to the event, token,
		// search, resource, doodle and snapshot callbacks set further down.
		setCoreDrawCallback(mPtr, drawCallback);
	}
	private native void setCoreDrawCallback(long ptr, ICoreDrawCallback drawCallback);
	
	public void setEventCallback(JNIEventCallback evtCallback)
	{
		setEventCallback(mPtr, evtCallback);
	}
	private native void setEventCallback(long ptr, JNIEventCallback evtCallback);
	
	public void setTokenLoader(JNITokenLoader loader)
	{
		setTokenLoader(mPtr, loader);
	}
	private native void setTokenLoader(long ptr, JNITokenLoader loader);

	public void setShowBookViewMenu(boolean isShow)
	{
		setShowBookViewMenu(mPtr, isShow);
	}
	private native void setShowBookViewMenu(long ptr, boolean isShow);

	/**
	 * 清单4 配置项.
	 */
	public synchronized void setConfigBg(int color, String path, boolean isTile)
	{
		// Synchronized, while most other setConfig* setters are not. Only this setter and
		// setConfigIsVerticalLayout take the instance lock.
		setConfigBg(mPtr, color, path, isTile);
	}
	private native void setConfigBg(long ptr, int color, String path, boolean isTile);
	
	public void setConfigFontColor(int color)
	{
		setConfigFontColor(mPtr, color);
	}
	private native void setConfigFontColor(long ptr, int color);
	
	public void setConfigFontSize(float size)
	{
		setConfigFontSize(mPtr, size);
	}
	private native void setConfigFontSize(long ptr, float size);
	
	public void setConfigDefFontSize(float size)
	{
		setConfigDefFontSize(mPtr, size);
	}
	private native void setConfigDefFontSize(long ptr, float size);
	
	public void setConfigInfobarFontSize(float size)
	{
		setConfigInfobarFontSize(mPtr, size);
	}
	private native void setConfigInfobarFontSize(long ptr, float size);
	
	public void setConfigFontFamily(String fontName)
	{
		setConfigFontFamily(mPtr, fontName);
	}
	private native void setConfigFontFamily(long ptr, String fontName);
	
	public void setConfigFontEnFamily(String fontName)
	{
		// The public "En" name maps to the native setConfigFontFamilyWestern.
		setConfigFontFamilyWestern(mPtr, fontName);
	}
	private native void setConfigFontFamilyWestern(long ptr, String fontName);
	
	public void setConfigLineSpacePer(float per)
	{
		setConfigLineSpacePer(mPtr, per);
	}
	private native void setConfigLineSpacePer(long ptr, float per);
	
	public void setConfigSectSpacePer(float per)
	{
		setConfigSectSpacePer(mPtr, per);
	}

	private native void setConfigSectSpacePer(long ptr, float per);
	
	public void setConfigLineSpaceInnerPer(float per)
	{
		setConfigLineSpaceInnerPer(mPtr, per);
	}

	private native void setConfigLineSpaceInnerPer(long ptr, float per);
	
	public void setConfigSectSpaceInnerPer(float per)
	{
		setConfigSectSpaceInnerPer(mPtr, per);
	}
	private native void setConfigSectSpaceInnerPer(long ptr, float per);
	
	public void setConfigActiveImageBorder(float size)
	{
		setConfigActiveImageBorder(mPtr, size);
	}
	private native void setConfigActiveImageBorder(long ptr, float size);
	
	public void setConfigEnableFlag( int eableFlag)
	{
		setConfigEnableFlag(mPtr, eableFlag);
	}
	private native void setConfigEnableFlag(long ptr, int eableFlag);
	
	public void setConfigEffectMode( int effect)
	{
		setConfigEffectMode(mPtr, effect);
	}
	private native void setConfigEffectMode(long ptr, int effect);
	
	public void setConfigScrollMode( int scroll)
	{
		setConfigScrollMode(mPtr, scroll);
	}
	private native void setConfigScrollMode(long ptr, int scroll);
	
	public void setConfigLanguage(int lang)
	{
		// The public setter name maps to the native setConfigLanguageMode; getLanguageMode reads a
		// value back through a separate native.
		setConfigLanguageMode(mPtr, lang);
	}
	private native void setConfigLanguageMode(long ptr, int lang);
	
	public synchronized void setConfigIsVerticalLayout(boolean isVertical)
	{
		// The public "IsVerticalLayout" setter maps to the native setConfigVerticalLayoutMode.
		setConfigVerticalLayoutMode(mPtr, isVertical);
	}
	private native void setConfigVerticalLayoutMode(long ptr, boolean isVertical);

	public void setIsMainTextUseSystemFont(boolean isUse)
	{
		setIsMainTextUseSystemFont(mPtr, isUse);
	}
	private native void setIsMainTextUseSystemFont(long ptr, boolean isUse);
	
	public void setForceFullscreenBgContainLayout(boolean isForce)
	{
		setForceFullscreenBgContainLayout(mPtr, isForce);
	}
	private native void setForceFullscreenBgContainLayout(long ptr, boolean isForce); 
	
	public void setConfigScrollSpeed(int speed)
	{
		setConfigScrollSpeed(mPtr, speed);
	}
	private native void setConfigScrollSpeed(long ptr, int speed);

	public void setConfigTextIndent(float size)
	{
		setConfigTextIndent(mPtr, size);
	}
	private native void setConfigTextIndent(long ptr, float size);


	public void setConfigPadding(int left, int top, int right, int bottom )
	{
		setConfigPadding(mPtr, left, top, right, bottom);
	}
	private native void setConfigPadding(long ptr, int left, int top, int right, int bottom );
	
	public void setConfigMargin(int left, int top, int right, int bottom )
	{
		setConfigMargin(mPtr, left, top, right, bottom);
	}
	private native void setConfigMargin(long ptr, int left, int top, int right, int bottom );
	
	public void setConfigMiddleRidge( float offset )
	{
		setConfigMiddleRidge(mPtr, offset);
	}
	private native void setConfigMiddleRidge(long ptr, float offset);
	
	public void setConfigInfobarH( int bottomH, int topH )
	{
		// The native takes the bottom height first, then the top, matching this overload's
		// parameter order.
		setConfigInfobarH(mPtr, bottomH, topH);
	}
	public void setConfigInfobarH( int margin )
	{
		// The single-value overload passes one height for both bars. Example:
		// setConfigInfobarH(40) sends bottomH = 40 and topH = 40.
		setConfigInfobarH(mPtr, margin, margin);
	}
	
	private native void setConfigInfobarH(long ptr, int bottomH, int topH);

	public void setConfigLowMemory(boolean isLowMemoey )
	{
		setConfigLowMemory(mPtr, isLowMemoey);
	}
	private native void setConfigLowMemory(long ptr, boolean isLowMemoey);
	
	public void setEnableSerialFullProgress(boolean en)
	{
		setEnableSerialFullProgress(mPtr, en);
	}
	private native void setEnableSerialFullProgress(long ptr, boolean en);
	
	public void setEnableLanguageDetect(boolean en)
	{
		setEnableLanguageDetect(mPtr, en);
	}
	private native void setEnableLanguageDetect(long ptr, boolean en);
	
	public void setThaiBook()
	{
		setThaiBook(mPtr);
	}
	private native void setThaiBook(long ptr);

	public synchronized void applyConfigChange()
	{
		// Synchronized; it is the only config call here with "apply" in its name. The setConfig*
		// setters above only pass values to native code, and nothing in this class applies them or
		// checks call order.
		applyConfigChange(mPtr);
	}
	private native void applyConfigChange(long ptr);

	private native void applyInformationChange(long ptr);
	
	public synchronized void reloadTurnEffect()
	{
		reloadTurnEffect(mPtr);
	}
	private native void reloadTurnEffect(long ptr);

	public void reloadScrollEffect()
	{
		reloadScrollEffect(mPtr);
	}
	private native void reloadScrollEffect(long ptr);

	public synchronized void setInformationTimeParam(String timeStr)
	{
		// The "...Param" wrappers call natives without that suffix: setInformationTime,
		// setInformationIdeaRect and setInformationPower. Static variants that need no handle
		// appear near the end of the class.
		setInformationTime(mPtr, timeStr);
	}
	private native void setInformationTime(long ptr, String timeStr);
	
	public synchronized void setInformationIdeaRectParam(RectF rect)
	{
		setInformationIdeaRect(mPtr, rect);
	}
	private native void setInformationIdeaRect(long ptr, RectF rect);
	
	public synchronized void setInformationPowerParam(float power)
	{
		setInformationPower(mPtr, power);
	}
	private native void setInformationPower(long ptr, float power);

	public void setSearchCallback(JNISearchCallback cb)
	{
		setSearchCallback(mPtr, cb);
	}
	private native void setSearchCallback(long ptr, JNISearchCallback cb);

	public void searchText(String subText, String keyword, int chapIndex)
	{
		// Returns nothing. The only search listener this class passes to native code is the
		// JNISearchCallback given to setSearchCallback.
		searchText(mPtr, subText, keyword, chapIndex);
	}
	private native void searchText(long ptr, String subText, String keyword, int chapIndex);

	public void setSearchSummaryMaxLen(int len)
	{
		setSearchSummaryMaxLen(mPtr, len);
	}
	private native void setSearchSummaryMaxLen(long ptr, int len);

	public void enterSearchHighlight(String keyword)
	{
		enterSearchHighlight(mPtr, keyword);
	}
	private native void enterSearchHighlight(long ptr, String keyword);

	public boolean isInSearchHighlight()
	{
		return isInSearchHighlight(mPtr);
	}
	private native boolean isInSearchHighlight(long ptr);

	public void exitSearchHighlight()
	{
		exitSearchHighlight(mPtr);
	}
	private native void exitSearchHighlight(long ptr);

	public void exitSearch()
	{
		exitSearch(mPtr);
	}
	private native void exitSearch(long ptr);

	/**
	 * TTS开始.
	 */
	public synchronized void startTTS()
	{
		// The four TTS control wrappers are synchronized, so start, stop and mark changes do not
		// interleave with each other or with close(). getTTSContent below is not synchronized.
		startTTS(mPtr);
	}
	private native void startTTS(long ptr);
	
	/**
	 * TTS终止.
	 */
	public synchronized void stopTTS()
	{
		stopTTS(mPtr);
	}
	private native void stopTTS(long ptr);
	
	/**
	 * TTS设置mark.
	 * @param mark TTS中mark
	 * @param markActive TTS中markActive
	 * @param markShadow TTS中markShadow
	 */
	public synchronized void addTTSMark(String mark, String markActive, boolean markShadow)
	{
		addTTSMark(mPtr, mark, markActive, markShadow);
	}
	private native void addTTSMark(long ptr, String mark, String markActive, boolean markShadow);

	/**
	 * TTS清除mark.
	 */
	public synchronized void clrTTSMark()
	{
		clrTTSMark(mPtr);
	}
	private native void clrTTSMark(long ptr);

	public JNIPositionContent[] getTTSContent(String text, int start, int limit)
	{
		return getTTSContent(mPtr, text, start, limit);
	}
	private native JNIPositionContent[] getTTSContent(long ptr, String text, int start, int limit);

	public int getPageTailCharIndexInPosition(String position, String curText)
	{
		return getPageTailCharIndexInPosition(mPtr, position, curText);
	}
	private native int getPageTailCharIndexInPosition(long ptr, String position, String curText);
	
	public void setActionVisibility(int type, boolean enable)
	{
		setActionVisibility(mPtr, type, enable);
	}
	private native void setActionVisibility(long ptr, int type, boolean enable);
	
	private native void setActionTrigger(long ptr, int actionType, float left, float top, float right, float bottom);
	
	public  void exitHighlight()
	{
		exitHighlight(mPtr);
	}
	private native  void exitHighlight(long ptr);
	/**划线功能.
	 * @param id 划线标识
	 * @param beginChIndex 起始文字位置(具体到某一页)
	 * @param endChIndex 尾部文字位置
	 * @param colors 颜色
	 * @param markResult 划线生成的mark信息
	 */
	public  void createHighlight(long id, int beginChIndex, int endChIndex, int[] colors, MarkResult markResult)
	{
		// The MarkResult object comes from the caller and is passed by reference, so whatever
		// native code writes into it is visible to the caller after return.
		createHighlight(mPtr, id, beginChIndex, endChIndex, colors, markResult);
	}
	private native  void createHighlight(long ptr, long id, int beginChIndex, int endChIndex, int[] colors, MarkResult markResult);

	public  void deleteHighlightItem(long id, int index)
	{
		deleteHighlightItem(mPtr, id, index);
	}
	private native  void deleteHighlightItem(long ptr, long id, int index);
	
	public  void registerHighlightItem(long id, int index, String idea, String mark)
	{
		registerHighlightItem(mPtr, id, index, idea, mark);
	}
	private native  void registerHighlightItem(long ptr, long id, int index, String idea, String mark);

	public void unregisterAllHighlightItem()
	{
		unregisterAllHighlightItem(mPtr);
	}
	private native  void unregisterAllHighlightItem(long ptr);

	public void addHighlightItem(long id, int index, String text, String mark)
	{
		addHighlightItem(mPtr, id, index, text, mark);
	}
	private native void addHighlightItem(long ptr, long id, int index, String text, String mark);

	public void editHighlightItem(long id, int index, int color)
	{
		editHighlightItem(mPtr, id, index, color);
	}
	private native void editHighlightItem(long ptr, long id, int index, int color);

	public void clearHighlightItems( )
	{

		clearHighlightItems(mPtr);
	}
	private native void clearHighlightItems(long ptr);

	public RectF getSelectRectF()	
	{
		// Allocates a new RectF, which starts at (0,0,0,0), and lets native code fill it. If the
		// native writes nothing, the caller gets that all-zero rectangle rather than null.
		RectF rectf = new RectF();
		getSelectRectF(mPtr, rectf);
		return rectf;
	}
	private native void getSelectRectF(long ptr, RectF rectf);
	
	public RectF getHighlightRectF(long id, int index)	
	{
		// Same pattern as getSelectRectF: a new RectF for each call, keyed by highlight id and
		// index.
		RectF rectf = new RectF();
		getHighlightRectF(mPtr, id, index, rectf);
		return rectf;
	}
	private native void getHighlightRectF(long ptr, long id, int index, RectF rectf);


	
	public boolean highlightRect(float left, float top, float right, float bottom,boolean isDown)
	{
		return highlightRect(mPtr, left, top, right, bottom, isDown);
	}
	private native boolean highlightRect(long ptr, float left, float top, float right, float bottom, boolean isDown);
	
	public boolean highlightSect(float x, float y)
	{
		return highlightSect(mPtr, x, y);
	}
	private native boolean highlightSect(long ptr, float x, float y);

	public boolean highlightPoint(float x, float y)
	{
		return highlightPoint(mPtr, x, y);
	}
	private native boolean highlightPoint(long ptr, float x, float y);

	public boolean highlightTo(float x, float y, boolean isDown)
	{
		return highlightTo(mPtr, x, y, isDown);
	}
	private native boolean highlightTo(long ptr, float x, float y, boolean isDown);

	public boolean highlightParagraph(int index)
	{
		return highlightParagraph(mPtr, index);
	}
	private native boolean highlightParagraph(long ptr, int index);

	public boolean isHighlightOverlap(int index)
	{
		return isHighlightOverlap(mPtr, index);
	}
	private native boolean isHighlightOverlap(long ptr, int index);
	
	public long[] deleteHighlightOverlap(int index)
	{
		return deleteHighlightOverlap(mPtr, index);
	}
	private native long[] deleteHighlightOverlap(long ptr, int index);

	public String getHighlightContent(int colorIndex, int style)
	{
		// colorIndex is declared int here but long in the native. Java widens it implicitly; for
		// example 3 becomes 3L.
		return getHighlightContent(mPtr, colorIndex, style);
	}
	private native String getHighlightContent(long ptr, long colorIndex, int style);

	public String getHighlightPosition(boolean isOff)
	{
		// The public parameter is named isOff and the native one isOffset; the boolean value
		// itself passes through unchanged.
		return getHighlightPosition(mPtr, isOff);
	}
	private native String getHighlightPosition(long ptr, boolean isOffset);

	public int getHighlightParagraphChapterIndex()
	{
		return getHighlightParagraphChapterIndex(mPtr);
	}
	private native int getHighlightParagraphChapterIndex(long ptr);
	
	public int getHighlightParagraphID()
	{
		return getHighlightParagraphID(mPtr);
	}
	private native int getHighlightParagraphID(long ptr);

	public int getHighlightParagraphSrcOff()
	{
		return getHighlightParagraphSrcOff(mPtr);
	}
	private native int getHighlightParagraphSrcOff(long ptr);
	
	//====================================================
	// 漫画时候设置想要获得图片的偏移量相对于当前滚动高度.
	public JNIGalleryImageInfo getCurGalleryInfo(int bbH)
	{
		// The requested offset bbH goes into the JNIGalleryImageInfo constructor before the native
		// call. If the native returns false, the partly filled object is dropped and null is
		// returned, so callers must null-check.
		JNIGalleryImageInfo imgIfo = new JNIGalleryImageInfo(bbH);
		return getGalleryInfo(mPtr, imgIfo) ? imgIfo : null;
	}
	private native boolean getGalleryInfo(long ptr, JNIGalleryImageInfo imgInfo);

	public void setGalleryIndex(int chapIndex, int timestamp)
	{
		setGalleryIndex(mPtr, chapIndex, timestamp);
	}
	private native void setGalleryIndex(long ptr, int chapIndex, int timestamp);

	public JNIComicsFrameInfo getComicsFramesInfo(int beginX)
	{
		JNIComicsFrameInfo imgIfo = new JNIComicsFrameInfo();
		// Uses the same pattern as getCurGalleryInfo: a fresh JNIComicsFrameInfo for beginX,
		// returned only when the native reports true, otherwise null.
		return getComicsFramesInfo(mPtr, beginX, imgIfo) ? imgIfo : null;
	}
	private native boolean getComicsFramesInfo(long ptr, int beginX, JNIComicsFrameInfo imgIfo);

	/**
	 * The ad items the engine placed on the current page (between-page and chapter-end items).
	 */
	public JNIAdItem[] getCurtPageAdList()
	{
		return getCurtPageAdList(mPtr);
	}
	private native JNIAdItem[] getCurtPageAdList(long ptr);
	//====================================================

	public boolean onNextComicsPage()
	{
		// The public name says "Comics", while the natives are onNextComicPage and
		// onPrevComicPage. These are not synchronized, unlike onNextPage and onPrevPage.
		return onNextComicPage(mPtr);
	}
	
	public boolean onPrevComicsPage()
	{
		return onPrevComicPage(mPtr);
	}
	private native boolean onNextComicPage(long ptr);
	private native boolean onPrevComicPage(long ptr);
	//====================================================

	public boolean isBookOpened()
	{
		// The public "is..." names map to the natives getBookOpened and getDividePageFinished.
		return getBookOpened(mPtr);
	}
	private native boolean getBookOpened(long ptr);

	public boolean isDividePageFinished()
	{
		return getDividePageFinished(mPtr);
	}
	private native boolean getDividePageFinished(long ptr);

	public boolean isTwoPage()
	{
		return isTwoPage(mPtr);
	}
	private native boolean isTwoPage(long ptr);
	
	public int getLanguageMode()
	{
		return getLanguageMode(mPtr);
	}
	private native int getLanguageMode(long ptr);
	//====================================================

	public void setResBasePath(String path)
	{
		setResBasePath(mPtr, path);
	}
	private native void setResBasePath(long ptr, String path);
	
	public void setResDownloader(ResDownloader downloader)
	{
		setResDownloader(mPtr, downloader);
	}
	private native void setResDownloader(long ptr, ResDownloader downloader);
	
	public void notifyResDownloadOver(int index)
	{
		notifyResDownloadOver(mPtr, index);
	}
	private native void notifyResDownloadOver(long ptr, int index);
	
	public boolean isDraggingPage()
	{
		return isDraggingPage(mPtr);
	}
	private native boolean isDraggingPage(long ptr);
	
	//====================================================
	// for tuya note
	public void setTuyaStroke(int color, int style, int width)
	{
		// The boolean results of the setTuyaStroke, registerTuyaItem and unregisterAllTuyaItem
		// natives are discarded; these wrappers return void.
		setTuyaStroke(mPtr, color, style, width);
	}
	private native boolean setTuyaStroke(long ptr, int color, int style, int width);	

	public void registerTuyaItem(String tuyaID, String posLeft, String posRight)
	{
		registerTuyaItem(mPtr, tuyaID, posLeft, posRight);
	}
	private native boolean registerTuyaItem(long ptr, String tuyaID, String posLeft, String posRight);

	public void unregisterAllTuyaItem(  )
	{
		unregisterAllTuyaItem(mPtr);
	}
	private native boolean unregisterAllTuyaItem(long ptr);

	public boolean addTuyaPoint(int x, int y, int action, float scale, boolean clean)
	{
		// Unlike the stroke and register calls above, this wrapper passes the native's boolean
		// result back to the caller.
		return addTuyaPoint(mPtr, x, y, action, scale, clean);
	}
	private native boolean addTuyaPoint(long ptr, int x, int y, int action, float scale, boolean clean);

	public boolean eraseTuyaPoint(Path path)
	{
		// Converts the Java Path into a Region for native code. The path's bounds, with
		// exact=true, are computed and truncated to ints to build a clip region. Region.setPath
		// then keeps only the part of the path inside that clip.
		Region rg = new Region();
		RectF rectf = new RectF();
		path.computeBounds(rectf, true);
		// Casting a float to int truncates toward zero. Example: bounds left 10.7, top 20.4, right
		// 50.9, bottom 60.2 give a clip of (10, 20, 50, 60).
		int left = (int)rectf.left;
		int right = (int)rectf.right;
		int top = (int)rectf.top;
		int bottom = (int)rectf.bottom;
		rg.setPath(path, new Region(left, top, right, bottom));
		// The native parameter is named rect, but it receives the path-shaped Region built above,
		// not a rectangle.
		return eraseTuyaPoint(mPtr, rg);
	}
	private native boolean eraseTuyaPoint(long ptr, Region rect);

	public void deleteTuya(String tuyaID)
	{
		deleteTuya(mPtr, tuyaID);
	}
	private native void deleteTuya(long ptr, String tuyaID);

	public void setTuyaDataLoader(JNITuyaDataLoader loader)
	{
		setTuyaDataLoader(mPtr, loader);
	}
	private native void setTuyaDataLoader(long ptr, JNITuyaDataLoader loader);

	public void setTuyaPainter(JNITuyaPainter painter)
	{
		setTuyaPainter(mPtr, painter);
	}
	private native void setTuyaPainter(long ptr, JNITuyaPainter painter);

	public void setTuyaEditPainter(JNITuyaPainter painter)
	{
		setTuyaEditPainter(mPtr, painter);
	}
	private native void setTuyaEditPainter(long ptr, JNITuyaPainter painter);

	public void saveTuyaNote()
	{
		saveTuyaNote(mPtr);
	}
	private native void saveTuyaNote(long ptr);
	//====================================================
	public void setSnapshootCallback(JNISnapshootCallback cb)
	{
		setSnapshootCallback(mPtr, cb);
	}
	private native void setSnapshootCallback(long ptr, JNISnapshootCallback callBack);
	
	public void requestMergeSnapshootPosition(JNISnapshootPosMergeCallback cb)
	{
		requestMergeSnapshootPosition(mPtr, cb);
	}
	private native void requestMergeSnapshootPosition(long ptr, JNISnapshootPosMergeCallback callback);
	
	public void cancelMergeSnapshootPosition()
	{
		cancelMergeSnapshootPosition(mPtr);
	}
	private native void cancelMergeSnapshootPosition(long ptr);
	
	public void addSnapshootRequest(long reqID, String pos)
	{
		// Each request carries a caller-chosen long reqID. This class keeps no list of requests;
		// clearSnapshootRequest drops them only through the native side.
		addSnapshootRequest(mPtr, reqID, pos);
	}
	private native void addSnapshootRequest(long ptr, long reqID, String pos);
	
	public void addSnapshootTuyaRequest(long reqID, String pos, String strTuyaList)
	{
		addSnapshootTuyaRequest(mPtr, reqID, pos, strTuyaList);
	}
	private native void addSnapshootTuyaRequest(long ptr, long reqID, String pos, String strTuyaList);
	
	public void clearSnapshootRequest(  )
	{
		clearSnapshootRequest(mPtr);
	}
	private native void clearSnapshootRequest(long ptr);
	//====================================================

	public static native int comparePosition(String pos1, String pos2);

	/**
	 * The static natives below take no handle, so they can be called without a core instance or an
	 * open book. They depend only on the library loaded by the static initializer.
	 */
	public static native String createPosition(int paraIndex, int elementIndex, boolean isOffset);

	public static native int getPositionChapIndex(String position);

	public static native long getTimeStamp();
	
	public static native String getFileMD5(String document);
	
	public static native String escHtmlText(String text);
	
	public static native String[] getScanPath(String path); 
	public static native void setScanData(byte[] data, int scale);
	public static native boolean isScanBook(int bookID);
	public static native void setMinMoveDistance(int distance);

	//这个接口用作设置手机现在的时间
	public static native int setPhoneCurtTime(long l);

    //得到拼音简写
    public static String getPinYinStr(String Name)
    {
        try {
            // The name is encoded to GBK bytes, and the byte array with its length goes to the
            // native getFirstLetter. The length is always bytes.length, never a shorter prefix.
            byte[] bytes = Name.getBytes("GBK");
            return getFirstLetter(bytes, bytes.length);
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }
	    
    private static native String getFirstLetter(byte[] name,int length);
    
    public static native int guessTxtFileEncoding(String filePath,int DirectFormat);
    
    //检查文件夹并返回版本号
    public static native int getSerialEpubPubResVersion(String path);
    
    public static native void setSerialEpubDataPath(String path);
    public static native void setSerialEpubTokenPath(String path);
    /**
     * An instance native that, unlike the others, takes no handle argument. It overloads the
     * static two-argument hasChap on the next line.
     */
    public native boolean hasChap(int chapIndex);
    /**
     * static synchronized natives lock on core.class, not on an instance. The three declared this
     * way run one at a time against each other, but they do not contend with the
     * instance-synchronized wrappers.
     */
    public static synchronized native boolean hasChap(String path, int chapIndex);
    public static synchronized native boolean appendChapFile(String path, String destCode, int chapter, ZLError error);
    public static synchronized native boolean appendEpubFile(String path, String destCode);
    public static native boolean checkEbk3ChapCRC(String path);
    
    public static native void setThaiLineBreakResPath(String path);
    
    public static native int setMemTime(String time);
    
    public static native boolean extractCover(String src, String dst);
    public static native BookInfo getFileBookInfo(String path);

    public static native void setJianFanDir(String dir);
    public static native void setDictPath(String path);
    /**
     * The MODE_CONVERT_* constants just below define named int values: NONE is 0, JIAN2FAN is 1
     * and FAN2JIAN is 2. Note that the declaration order does not follow the numeric order.
     */
    public static native String convertStrFanJian(String text, int mode);
    public static native boolean loadJianFanTableFromFile();

	/**
	 * Static counterparts of setInformationTimeParam and setInformationPowerParam. They need no
	 * instance and are not synchronized.
	 */
	public static native void setInformationTimeStatic(String timeStr);
	public static native void setInformationPowerStatic(float power);
	
	
    // 正常 -
	public static final int MODE_CONVERT_NONE = 0;
    // 转简体 -
	public static final int MODE_CONVERT_FAN2JIAN = 2;
    // 转繁体 -
	public static final int MODE_CONVERT_JIAN2FAN = 1;

	// for reading
	public static final int AREA_TYPE_TWO_LR = 0;
	/**
	 * The AREA_TYPE_* values run from 0 to 5 and match the gesture-area type codes in the
	 * setGestureArea comment.
	 */
	public static final int AREA_TYPE_TWO_TB = 1;
	public static final int AREA_TYPE_FOUR = 2;
	public static final int AREA_TYPE_NINE = 3;
	public static final int AREA_TYPE_TWELVE = 4;
	public static final int AREA_TYPE_SIXTEEN = 5;
	
	
	//-------------------------
	// edition config
	//-------------------------
	private static void initEdition()
	{
		try {
			// Looks up the CoreConfiger class by name at run time and invokes its public
			// no-argument configEdition method. Because invoke gets null as the receiver,
			// configEdition must be static, or invoke throws a NullPointerException, which the
			// generic catch prints.
			Class<?> cls = Class.forName("com.torbedor.iReader.JNI.reflect.CoreConfiger");
			Method m = cls.getMethod("configEdition");
			m.invoke(null);
		} catch (ClassNotFoundException e) {
		} catch (Exception e) {
			// A missing CoreConfiger class is the one case that is silently ignored. Any other
			// failure, including a missing method, access errors or an exception thrown inside
			// configEdition (wrapped in InvocationTargetException), is printed and the method
			// returns normally.
			e.printStackTrace();
		}
	}
	
	/**
	 * Static, no-argument natives; they take no handle and need no open book.
	 */
	public static native void enableKeWaiShuEdition();
	public static native void enableHaiWaiEdition();
	public static native void enableEinkEdition();

}
