/*
 * Keeps every BookTask in an insertion-ordered map keyed by the item's download path. The map is
 * loaded from a BookStore when the singleton is created, and tasks are saved back on each add or
 * update. Query methods filter the map by type, status or the ready flag. Control methods look a
 * task up and call its lifecycle methods, and BookTask in turn calls startBook, pauseBook,
 * downloadBook and cancelBook, which update the store and tell the DownloadListener the new state.
 * Parameters named url are expected to be the download path used as the key by addOrUpdate.
 */
package download;

import android.content.Context;

import com.torbedor.iReader.tools.FILE;

import util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
	public static DownloadManager instance;

	public BookStore readStore;

	public LinkedHashMap<String, BookTask> books = new LinkedHashMap<String, BookTask>();

	public DownloadListener listener;

	/**
	 * Loads saved tasks into books before installing the default listener, so queries right after
	 * creation already see stored items.
	 */
	public DownloadManager() {
		readStore = new BookStore();
		readStore.load(books);
		initListener();
	}
	
	/**
	 * Builds the manager on the first call. The inner null check stops a second construction when
	 * two threads pass the outer check together.
	 */
	public static DownloadManager getInstance() {
		if (instance == null) {
			synchronized (DownloadManager.class) {
				if (instance != null)
					return instance;
				instance = new DownloadManager();
			}
		}
		return instance;
	}

	public synchronized void init(Context appContext) {
	}

	public synchronized void initListener() {
		listener = new DefaultDownloadListener();
	}

	/**
	 * Returns null rather than an empty list when no tasks exist. Otherwise it returns a new list
	 * in map insertion order, which the caller can change without touching the map.
	 */
	public synchronized ArrayList<BookTask> getAllBooks() {
		if (books.isEmpty()) {
			return null;
		}
		ArrayList<BookTask> tempBooks = new ArrayList<BookTask>();
		for (BookTask book : books.values()) {
			tempBooks.add(book);
		}
		return tempBooks;
	}

	public synchronized ArrayList<BookTask> getBooksByStatus(int status) {
		return collectByStatus(status);
	}
	
	/**
	 * Gives null for an empty map but an empty list when the map has tasks and none match, so
	 * callers must handle both cases; the sibling filters below follow the same rule.
	 */
	public synchronized List<BaseInfo> getNovelsByType(int type) {
		if (books.isEmpty()) {
			return null;
		}
		Iterator<Map.Entry<String, BookTask>> iterator = books.entrySet()
				.iterator();
		List<BaseInfo> list = new ArrayList<BaseInfo>();
		while (iterator.hasNext()) {
			BookTask bookTask = iterator.next().getValue();
			if (bookTask.info.type == type) {
				list.add(bookTask.info);
			}
		}

		return list;
	}

	public synchronized ArrayList<BaseInfo> getReadyByType(int type) {

		if (books.isEmpty()) {
			return null;
		}
		Iterator<Map.Entry<String, BookTask>> iterator = books.entrySet()
				.iterator();
		ArrayList<BaseInfo> list = new ArrayList<BaseInfo>();
		while (iterator.hasNext()) {
			BookTask bookTask = iterator.next().getValue();
			if(bookTask.info.type == type 
					&& bookTask.info.ready ){
				list.add(bookTask.info);
			}
		}

		return list;
	}
	
	public synchronized ArrayList<BaseInfo> getNovelsByStatusAndType(int status, int type) {

		if (books.isEmpty()) {
			return null;
		}
		Iterator<Map.Entry<String, BookTask>> iterator = books.entrySet()
				.iterator();
		ArrayList<BaseInfo> list = new ArrayList<BaseInfo>();
		while (iterator.hasNext()) {
			BookTask bookTask = iterator.next().getValue();
			if(bookTask.info.type == type 
					&& bookTask.info.download.status == status ){
				list.add(bookTask.info);
			}
		}

		return list;
	}
	
	public synchronized ArrayList<BaseInfo> getNotReadyByType(int type) {
		if (books.isEmpty()) {
			return null;
		}
		Iterator<Map.Entry<String, BookTask>> iterator = books.entrySet()
				.iterator();
		ArrayList<BaseInfo> list = new ArrayList<BaseInfo>();
		while (iterator.hasNext()) {
			BookTask bookTask = iterator.next().getValue();
			if(bookTask.info.type == type 
					&& !bookTask.info.ready ){
				list.add(bookTask.info);
			}
		}

		return list;
	}

	/**
	 * True only when at least one task has status 1. The null that collectByStatus returns for an
	 * empty map counts as false.
	 */
	public synchronized boolean hasActiveBooks() {
		ArrayList<BookTask> books = getBooksByStatus(1);
		return books!=null&&!books.isEmpty();
	}
	
	public synchronized BookTask getBook(String url) {
		if (StringUtil.isNullString(url)) {
			return null;
		}
		if (books.isEmpty()) {
			return null;
		}
		if (books.containsKey(url)) {
			return books.get(url);
		}
		return null;
	}

	public synchronized BaseInfo getNovel(String url) {
		if (StringUtil.isNullString(url)) {
			return null;
		}
		if (books.isEmpty()) {
			return null;
		}
		if (books.containsKey(url)) {
			return books.get(url).info;
		}
		return null;
	}

	/**
	 * Resumes the task unless its status is already 1, and returns the task either way. It returns
	 * null when the key is blank or unknown.
	 */
	public synchronized BookTask resumeBook(String url) {
		if (StringUtil.isNullString(url)) {
			return null;
		}

		if (books.isEmpty() ||!books.containsKey(url)) {
			return null;
		}
		BookTask currentBookTask = books
				.get(url);
		if(currentBookTask.downloadInfo.status != 1){
			currentBookTask.resume();
		}
		
		return currentBookTask;
	}

	/**
	 * Only a task with status 1 is aborted; tasks in any other status are left as they are.
	 */
	public synchronized void abortBook(String url) {
		if (StringUtil.isEmpty(url)) {
			return;
		}

		if (books.isEmpty() ||!books.containsKey(url)) {
			return;
		}
		BookTask currentBookTask = books
				.get(url);
		if (currentBookTask.info.download.status == 1) {
			currentBookTask.abort();
		}

	}
	
	/**
	 * Not synchronized. It saves the task to the store and ignores unknown keys, and is called
	 * from BookTask.onProgress.
	 */
	public void cancelBook(String url){
		BookTask currentBookTask = books.get(url);
		if(currentBookTask == null){
			return;
		}
		if (readStore != null) {
			readStore.save(currentBookTask);
		}
	}
	
	/**
	 * Updates the store and reports state 4. When no listener is set it returns before the store
	 * update as well.
	 */
	public void downloadBook(String url){
		BookTask currentBookTask = books.get(url);
		if(currentBookTask == null){
			return;
		}
		if (listener == null) {
			return;
		}
		readStore.update(currentBookTask);
		listener.onStateChanged(currentBookTask.info,4);
	}
	
	/**
	 * Unlike downloadBook, the store update happens before the listener check, so the task is
	 * saved even when no listener is set.
	 */
	public void startBook(String url){
		BookTask currentBookTask = books.get(url);
		if(currentBookTask == null){
			return;
		}
		readStore.update(currentBookTask);
		if (listener == null) {
			return;
		}
		listener.onStateChanged(currentBookTask.info,1);
	}
	
	/**
	 * Reports state 3 without touching the store.
	 */
	public void pauseBook(String url){
		if (listener == null) {
			return;
		}
		BookTask currentBookTask = books.get(url);
		if(currentBookTask == null){
			return;
		}
		listener.onStateChanged(currentBookTask.info,
				3);
	}
	
	/**
	 * Resumes each TYPE_SIX task that is ready but whose temp file is missing. Calling resumeBook
	 * from here re-enters the same object lock, which Java monitors allow.
	 */
	public synchronized void restartMissingBooks(){
		if (books.isEmpty()) {
			return;
		}
		for(Map.Entry<String,BookTask> book : books.entrySet()){
			BookTask downloadBook=book.getValue();
			if(downloadBook.info.type !=  BaseInfo.TYPE_SIX){
				continue;
			}
			String apkPath=downloadBook.info.getTempPath();
			if(FILE.isExist(apkPath)){
				continue;
			}
			if(!downloadBook.info.ready){
				continue;
			}
			resumeBook(downloadBook.info.download.path);
		}
		
	}
	
	public synchronized void checkAndRestartBook(String url) {
		if (StringUtil.isNullString(url)) {
			return;
		}
		if (books.isEmpty() || !books.containsKey(url)) {
			return;
		}
		BookTask currentBookTask = books
				.get(url);
		currentBookTask.checkAndRestart();
	}

	private ArrayList<BookTask> collectByStatus(int status) {
		if (books.isEmpty()) {
			return null;
		}

		ArrayList<BookTask> list = new ArrayList<BookTask>();
		for (BookTask book : books.values()) {

			if (book.downloadInfo.status == status) {
				list.add(book);
			}
		}

		return list;
	}

	/**
	 * An existing task under the same download path keeps its own DownloadInfo and takes the new
	 * metadata through copyFrom; otherwise a new task wraps baseInfo. In both cases the entry is
	 * put back into the map and saved.
	 */
	public synchronized BookTask addOrUpdate(BaseInfo baseInfo) {
		if (baseInfo == null) {
			return null;
		}
		BookTask task = null;
		if(books.containsKey(baseInfo.download.path)){
			task = books.get(baseInfo.download.path);
			task.info.copyFrom(baseInfo);
		}else{
			task = new BookTask(baseInfo);
		}
		if (task == null) {
			return null;
		}
		books.put(baseInfo.download.path, task);
		readStore.save(task);
		return task;
	}

	/**
	 * Sends state 5 and then state 4 for the item.
	 */
	private void notifyListener(BaseInfo baseInfo){
		if(listener != null && baseInfo != null){
			listener.onStateChanged(baseInfo, 5);
			listener.onStateChanged(baseInfo, 4);
		}
	}
	
	/**
	 * Cancels the task, deletes its savePath file and notifies the listener, but leaves the entry
	 * in both the map and the store. removeBook(url, true) removes those as well.
	 */
	public synchronized BookTask removeBook(String url) {
		if (StringUtil.isNullString(url)) {
			return null;
		}
		if (books.isEmpty() ||!books.containsKey(url)) {
			return null;
		}
		

		BookTask task = books.get(url);
		task.cancel();
		FILE.delete(task.info.download.savePath);
		notifyListener(task.info);
		return task;
	}

	/**
	 * With deleteFile, the task is cancelled, its file is deleted and it is dropped from the store
	 * and the map. Without it, the task is cancelled and notified but kept. A NullPointerException
	 * anywhere makes the method return null.
	 */
	public synchronized BookTask removeBook(String url ,boolean deleteFile) {
		try {
			if (StringUtil.isNullString(url)) {
				return null;
			}
			BookTask task = deleteFile ? removeBook(url) : books.get(url);
			if (!deleteFile && task != null) {
				task.cancel();
				notifyListener(task.info);
			}
			if (deleteFile) {
				readStore.remove(url);
				books.remove(url);
			}
			return task;
		} catch (NullPointerException e) {
			return null;
		}

	}
	public synchronized BookTask addOrUpdate(BaseInfo info, int status) {		
		if (info == null) {
			return null;
		}
		BookTask task = null;
		if(books.containsKey(info.download.path)){
			task = books.get(info.download.path);
			task.info.copyFrom(info);
		}else{
			task = new BookTask(info);
		}
		if (task == null) {
			return null;
		}
		// Same as addOrUpdate(BaseInfo), except that the task's status is set before saving so the
		// stored record carries it.
		task.setStatus(status);
		books.put(info.download.path, task);
		readStore.save(task);
		return task;
	}

	public synchronized void setListener(DownloadListener listener) {
		this.listener = listener;
	}
}
