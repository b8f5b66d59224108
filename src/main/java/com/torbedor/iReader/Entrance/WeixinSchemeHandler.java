package com.torbedor.iReader.Entrance;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.OnlineBook;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import app.book.drm.ChapterDownloadManager;
import app.book.drm.DownloadManager;
import app.bookstore.util.ChatStoryHelper;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

public class WeixinSchemeHandler {

	public static final String SCHEME = "androidzhangyueireader";
	
	public static void handleIntent(Intent intent){
		try {
			Uri uri = intent.getData();
			String scheme = intent.getScheme();
			if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase(SCHEME)) {
				String strCode = uri.toString().substring(scheme.length() + "://".length());
				byte[] bDecode = Base64.decode(strCode, Base64.DEFAULT);

				// Decodes the bytes with the platform default charset.
				String strDetail = new String(bDecode);
				if (!TextUtils.isEmpty(strDetail)) {
					JSONObject jsonObject = new JSONObject(strDetail);
					String action = jsonObject.optString("Action", "");
					JSONObject jsonData = jsonObject.optJSONObject("Data");
					// Any other action is ignored. Any exception thrown while handling is caught
					// below and printed.
					if (action.equalsIgnoreCase("weixin_read")) {
						handleWeixinRead(jsonData);
					} else if (action.equalsIgnoreCase("weixin_download")) {
						handleWeixinDownload(jsonData);
					} else if (action.equalsIgnoreCase("weixin_online")) {
						handleWeixinOnline(jsonData);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void handleWeixinRead(JSONObject jsonObj){
        try {
        	String fileName = jsonObj.optString("FileName", "");
        	String filePath = PATH.getBooksDir() + fileName;
        	// Stops on names such as "../x" whose canonical path resolves outside the books
        	// directory.
        	if (!isInsideDir(PATH.getBooksDir(), filePath)) {
        		return;
        	}
        	int fileId = jsonObj.optInt("FileId");
        	String downloadURL = jsonObj.optString("DownloadURL");
        	int version = jsonObj.optInt("Version");

        	boolean getDRMAuth = jsonObj.optBoolean("getDrmAuth", true);
        	
        	// Type defaults to 2, the chapter path. ChapterId is converted from 1-based to
        	// 0-based, so ChapterId 5 becomes 4. When ChapterId is missing, or Type is not 2, the
        	// value is -1.
        	int type = jsonObj.optInt("Type", 2);
        	int chapterId = -1;
        	if(type == 2){
        		chapterId = jsonObj.optInt("ChapterId", 0) - 1;
        	}
        	
        	JSONObject bookCatalog = jsonObj.optJSONObject("bookCatalog");
        	JSONObject resourceObject = null;
        	int resourceType = 0;
        	int resourceId = 0;
        	String resourceName = "";
        	int resourceVersion = 0;
        	// bookCatalog is optional. Without it, the genre name stays empty and the id, type and
        	// order stay 0, and these values go into the download params.
        	if(bookCatalog!=null){
        		resourceObject = bookCatalog.optJSONObject("data");
        		resourceType = bookCatalog.optInt("type");
        		if(resourceObject!=null){
        			resourceName = resourceObject.optString("genreName");
        			resourceId = resourceObject.optInt("genreId");
        			resourceVersion = resourceObject.optInt("orderId");
        		}
        	}
        	
        	if(DownloadManager.getInstance().isComplete(filePath)){
        		String text = APP.getString(R.string.book_download_complete_tip);
        		APP.showToast(text);
        		return;
        	}

        	// A marker file at the open-fail path means an earlier open failed. Deleting the book
        	// and its cache sends the code below to download it again instead of reopening it.
        	if(FILE.isExist(filePath) && FILE.isExist(PATH.getOpenFailPathFor(filePath))){//open failed
        		FILE.delete(PATH.getBookCacheFilePath(filePath));
        		FILE.delete(filePath);
        	}
        	
        	if(FILE.isExist(filePath)){
        		// Passes true for an existing file; the chapter branch below passes false when no
        		// chapter download is needed.
        		ChapterDownloadManager.sendChapterMessage(filePath, chapterId, true);
        	}else{
        		if (!SDCARD.isMountedCached()) {
        			String tip = APP.getString(R.string.tip_sdcard_error);
        			APP.showToast(tip);
        			return;
        		}
				if (!SDCARD.hasEnoughSpace()) {
					String tip = APP.getString(R.string.storage_not_min_freeSpcae);
					APP.showToast(tip);
					return;
				}

        		switch(type){
	        		case 1:
	        			HashMap<String, Object> params = new HashMap<String, Object>();
                        params.put("getDRMAuth", getDRMAuth);
                        params.put("bookVersion", version);
                        params.put("resourceName", resourceName);
                        params.put("resourceId", resourceId);
                        params.put("resourceType", resourceType);
                        params.put("resourceVersion", resourceVersion);

         				String taskId = DownloadManager.getInstance().addBookByUrl(fileId, filePath, 0, "", downloadURL, params);
            			// The opening tip is shown only when the new task is neither downloading
            			// nor pending.
            			if(!DownloadManager.getInstance().isDownloading(taskId) && !DownloadManager.getInstance().isTaskPending(taskId)){
            				DownloadManager.showOpeningTip(APP.getString(R.string.opening_tip), filePath);
            			}
	        			break;
	        		case 2:
	        			//不需要修复重新下载,发送消息
						if(!OnlineBook.needsChapterDownload(filePath, chapterId)){
							ChapterDownloadManager.sendChapterMessage(filePath, chapterId, false);
							return;
						}

	        			// The chapter cache path identifies the chapter task. If that task is
	        			// already downloading, only a toast is shown and no second task starts.
	        			String cachePath = PATH.getChap2Path(fileId, chapterId);
	        			if(ChapterDownloadManager.getInstance().isDownloading(cachePath)){
	            			APP.showToast(R.string.book_download_complete_tip);
	        			}else{
		        			String tempTaskId = ChapterDownloadManager.getInstance().startTaskWithUrl(fileId, chapterId, filePath, "", downloadURL);
		        			ChapterDownloadManager.showConfirmDialog(APP.getString(R.string.opening_tip), tempTaskId);
	        			}
	        			break;
	        		default:
	        			break;
        		}
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}
	
	private static void handleWeixinDownload(JSONObject jsonObj){
        try {
        	
        	// getString throws when FileId, FileName or DownloadURL is missing, and
        	// Integer.valueOf throws when FileId is not numeric. Either exception ends the handler
        	// silently.
        	int fileId = Integer.valueOf(jsonObj.getString("FileId"));
        	int version = jsonObj.optInt("Version");
        	boolean getDRMAuth = jsonObj.optBoolean("getDrmAuth", true);
        	String fileName = jsonObj.getString("FileName");
        	String downloadURL = jsonObj.getString("DownloadURL");
        	String bookPath = PATH.getBooksDir() + fileName;
        	if (!isInsideDir(PATH.getBooksDir(), bookPath)) {
        		return;
        	}
        	
        	JSONObject bookCatalog = jsonObj.optJSONObject("bookCatalog");
        	JSONObject resourceObject = null;
        	int resourceType = 0;
        	int resourceId = 0;
        	String resourceName = "";
        	int resourceVersion = 0;
        	if(bookCatalog!=null){
        		resourceObject = bookCatalog.optJSONObject("data");
        		resourceType = bookCatalog.optInt("type");
        		
        		//for cartoon
        		if(CartoonUtil.isSpecialType(resourceType)){
        			CartoonUtil.getOrCreateBook(String.valueOf(fileId), 1, 1);
        			return;
        		}
        		
        		if(resourceObject!=null){
        			resourceName = resourceObject.optString("genreName");
        			resourceId = resourceObject.optInt("genreId");
        			resourceVersion = resourceObject.optInt("orderId");
        		}
        	}
        	
        	HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("getDRMAuth", getDRMAuth);
            params.put("bookVersion", version);
            params.put("resourceName", resourceName);
            params.put("resourceId", resourceId);
            params.put("resourceType", resourceType);
            params.put("resourceVersion", resourceVersion);
        	
        	//是否添加重复
        	BookItem book = DBAdapter.getInstance().queryBook(bookPath);
        	// For a book already in the database: when mDownStatus is 0, the user is asked whether
        	// to delete and re-download, with book.mID used as the selection id. Otherwise, a
        	// complete task that is not downloading is cancelled, or an incomplete one is re-added
        	// using the stored id and URL. Both of those cases end with a toast.
        	if (book != null) {
        		if (book.mDownStatus == 0) {
        			String message = APP.getString(R.string.weixin_has_in_bookshelf_tip);
        			showConfirmDialog(message, bookPath, downloadURL, fileId, book.mID, params);
        		} else {
        			if (DownloadManager.getInstance().isComplete(bookPath)) {
						if (!DownloadManager.getInstance().isDownloading(bookPath)) {
							DownloadManager.getInstance().cancelTask(bookPath);
						}
					} else {
						DownloadManager.getInstance().addBookByUrl(book.mBookID, bookPath, 0, "", book.mDownUrl, params);
					}
        			
        			String text = book.mName;
        			text += APP.getString(R.string.book_download_complete_tip);
        			APP.showToast(text);
        		}
        	} else {
				// The file is on disk but has no database row, so the dialog gets -1 and no shelf
				// selection is touched.
				if (FILE.isExist(bookPath)) {
					String message = APP.getString(R.string.weixin_has_in_local_tip);
					showConfirmDialog(message, bookPath, downloadURL, fileId, -1L, params);
				} else {
					if (!TextUtils.isEmpty(downloadURL)) {
						// New downloads get user parameters appended to the URL. The re-add above
						// passes the stored mDownUrl unchanged.
						String url = URL.appendUserParams(downloadURL);
						DownloadManager.getInstance().addBookByUrl(fileId, bookPath, 0, "", url, params);
					}
				}
			}
        } catch (Exception e) {
        }
	}
	
	/**
	 * Canonical paths resolve ".." segments. The separator is appended so that a sibling such as
	 * "/books2" does not pass as being inside "/books". An IOException counts as outside.
	 */
	private static boolean isInsideDir(String dir, String path) {
		try {
			String base = new File(dir).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	private static void showConfirmDialog(String message, final String bookPath, final String downloadUrl, final int bookId, final long adId, final HashMap<String, Object> params) {
		String title = APP.getString(R.string.tanks_tip);
		// The array resource supplies the dialog's button labels. DeleteBookListener acts only
		// when the user confirms.
		int mResIdArray = R.array.alert_btn_d;
		APP.showTwoTextDialogWithType(title, message, mResIdArray, new DeleteBookListener(adId, bookPath, downloadUrl, bookId, params), null);
		
	}
	
	private static void handleWeixinOnline(JSONObject jsonObj){
		String urlStr = jsonObj.optString("url", "");
		
		// The chat story handler gets the first chance at the URL. If it takes the URL, nothing
		// else happens.
		if(ChatStoryHelper.handleChatStoryUrl(urlStr, "appLink")){
			return;
		}
		
		if(!TextUtils.isEmpty(urlStr)){
			if(urlStr.contains("/zyhw/u/p/book.php?key=17B")){
				// The book id is everything after "key=17B". For example, "...key=17B123" gives
				// "123".
				int index = urlStr.indexOf("key=17B") + "key=17B".length();
				final String bookId = urlStr.substring(index);

				BookStoreFragmentManager.getInstance().openBookDetail(bookId, null, null, null, false, null);
			}else{
				Online.openUrl(urlStr, -1, "");
			}
		}
	}
	
	/**
	 * A fileId of 0 yields an empty string. Any other value builds a URL carrying the fileId,
	 * Device.CUSTOMER_ID and the current locale code.
	 */
	public static String buildFacebookUrl(int fileId) {
		if (fileId == 0)
			return "";
		return "http://abs.books.example/zyhw/u/p/api.php?Act=facebook&bid=" + fileId + "&p2=" + Device.CUSTOMER_ID + "&locale=" + LanguageUtil.getCurrentLocaleCode();
	}
}
