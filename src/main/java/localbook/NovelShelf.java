/*
 * Shared coordinator for the local file list: it groups sorted files under inserted letter header
 * rows, starts the background index build, and runs deletion, shelf import, shelf matching and
 * renaming on new threads that report through callbacks. The deleting and adding flags are shared
 * with those threads; each loop checks its flag per item, so clearing it from elsewhere stops the
 * work after the current item. Deletion goes through a confirmation dialog posted to the
 * activity's handler before any file is touched.
 */
package localbook;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;

import bookfile.FileRemover;
import bookfile.IndexConfig;
import bookfile.ShelfImporter;
import bookindex.BookIndex;
import shelf.ShelfItem;

public class NovelShelf {
	public static NovelShelf instance;

    public NovelShelf() {
    }

    /**
     * Lazily creates one instance, taking the class lock only while the field is still null.
     */
    public static NovelShelf getInstance() {
        if (instance == null) {
            synchronized (NovelShelf.class) {
                if (instance == null)
                    instance = new NovelShelf();
            }
        }
        return instance;
    }

	public void reset() {
	}

    /**
     * Set to true by the worker that starts deleting or importing; the worker loops stop as soon
     * as the matching flag reads false.
     */
    public boolean deleting = false;
    public boolean adding = false;

	public interface SortCallback {
		void onStart();
		void onResult(ArrayList<LocalBookFile> result);
	}

	/**
	 * Works in place like groupByLetter, but takes each letter from the index sort table and the
	 * file's sortTime.
	 */
	public void assignSortLetters(ArrayList<LocalBookFile> result) {
		if (result != null && result.size() > 0) {
			LocalBookFile bookLocalFile = null;
			try {
				long chinesePinyinTable[] = BookIndex.sortTable();
				for (int i = 0; i < result.size(); i++) {
					bookLocalFile = result.get(i);
					bookLocalFile.sortLetter = BookIndex.letterOf(chinesePinyinTable, bookLocalFile.sortTime);
					if (i > 0) {
						// 当前文件字母与前一个文件字母不同时，则创建该字母分组
						LocalBookFile fileTypeGro = result.get(i - 1);
						if (bookLocalFile.sortLetter != fileTypeGro.sortLetter) {
							fileTypeGro = new LocalBookFile();
							fileTypeGro.sortLetter = bookLocalFile.sortLetter;
							fileTypeGro.tag = LocalBookFile.TYPE_1;
							// Inserting at i and advancing i leaves the current file at i, so the
							// loop's increment moves to the next file and the new header is never
							// examined.
							result.add(i++, fileTypeGro);
						}
					} else {
						LocalBookFile fileTypeGro = new LocalBookFile();
						fileTypeGro.sortLetter = bookLocalFile.sortLetter;
						fileTypeGro.tag = LocalBookFile.TYPE_1;
						result.add(0, fileTypeGro);
						i++;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void createIndex() {
        final String[] array = BookIndex.indexTypes();
        final String[] array2 = IndexConfig.extraTypes;
		// A build is started only while IndexCreator reports no run in progress.
		if (!IndexCreator.running) {
			final Thread thread = new Thread(new IndexCreator(array, array2));
			thread.setName("Thread_Index_create");
			thread.start();
		}
	}

	/**
	 * Sets each file's letter from the first pinyin character and inserts a header row (tag 1)
	 * wherever the letter changes, mutating and returning the same list; a null or empty list
	 * returns null. Letters only get one header each if the list is already ordered by pinyin
	 * name.
	 */
	public ArrayList<LocalBookFile> groupByLetter(ArrayList<LocalBookFile> result) {
		if (result != null && result.size() > 0) {
			LocalBookFile bookLocalFile = null;
			try {
				for (int i = 0; i < result.size(); i++) {
					bookLocalFile = result.get(i);

					char tmp = '#';
					// 文件名为空或首字母不在 A-Z 时归入 #
					if (!TextUtils.isEmpty(bookLocalFile.pinyinName)) {
						// Example: "zhang" gives 'Z', while "3d" gives '3', which falls outside A
						// to Z and becomes '#'.
						tmp = Character.toUpperCase(bookLocalFile.pinyinName.charAt(0));
						LOG.I("groupTest", "tmpChar:" + tmp);
						if (tmp < 'A' || tmp > 'Z') {
							tmp = '#';
						}
					}
					bookLocalFile.sortLetter = tmp;
					
					if (i > 0) {
						// 当前文件字母与前一个文件字母不同时，则创建该字母分组
						LocalBookFile fileTypeGro = result.get(i - 1);
						if (bookLocalFile.sortLetter != fileTypeGro.sortLetter) {
							fileTypeGro = new LocalBookFile();
							fileTypeGro.sortLetter = bookLocalFile.sortLetter;
							fileTypeGro.tag = LocalBookFile.TYPE_1;
							// Trace for files with letters A, A, B: the first gets a header at 0,
							// the second matches its predecessor, the third gets a header before
							// it, giving header A, A, A, header B, B.
							result.add(i++, fileTypeGro);
						}
					} else {
						LocalBookFile fileTypeGro = new LocalBookFile();
						fileTypeGro.sortLetter = bookLocalFile.sortLetter;
						fileTypeGro.tag = LocalBookFile.TYPE_1;
						result.add(0, fileTypeGro);
						i++;
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
            return result;
		}
        return null;
	}

	public interface DeleteCallback {
		void onStart();
		void onFinish(ArrayList<LocalBookFile> deletedList, int selectedCount);
	}
	
	public interface ReadNameCallback {
		void onNameRead(LocalBookFile file, String name);
	}

	/**
	 * Does nothing for a null or empty list; the activity must be an ActivityBase, since it is
	 * cast to one to register the dialog listener and reach its handler.
	 */
	public void confirmDelete(Activity activity,
                              final ArrayList<LocalBookFile> list,
                              final DeleteCallback callback,
                              final boolean deleteSdCard) {
		if (list == null || list.size() == 0)
			return;
		final String title = APP.getString(R.string.public_remove_confirm);
		final String okBtnText = APP.getString(R.string.file_delete);
		FragmentActivityBase ctx = (ActivityBase) activity;
		ctx.setDialogEventListener(new ListenerDialogEvent() {
			@Override
			public void onEvent(int what, Object result,
					Object object,int witch) {
				// 2：取消
				if (what == 2) {
					// Cancelling clears the deleting flag, which also stops a deletion worker
					// already running.
					deleting=false;
					return;
				}
				// Any other event deletes only when its result is Boolean true; a null or
				// non-Boolean result throws here.
				if ((Boolean) result) {
					deleteBooks(list, callback,deleteSdCard);
				}
			}
		}, null);
		
        String[] conf= new String[] { title, okBtnText };
        Message msg = ctx.getHandler().obtainMessage();
        // 弹出确认对话框
        msg.what = 3100;
        msg.obj = conf;
        ctx.getHandler().sendMessage(msg);
	}

    /* 当前记录移除 */
    private void deleteBooks(final ArrayList<LocalBookFile> list, final DeleteCallback callback, final boolean deleteSdcard) {
        // With deleteSdcard every listed file is removed, otherwise only selected ones; a database
        // record is removed only after its file deletion succeeds, and selectedCount counts the
        // selected files among those deleted.
        if (list != null && list.size() > 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    deleting = true;

                    if (callback != null)
                        callback.onStart();

                    ArrayList<LocalBookFile> deletedList = new ArrayList<LocalBookFile>();
                    int selectedCount = 0;
                    try {
                        FileRemover bookFile = new FileRemover();
                        DBAdapter adapter = DBAdapter.getInstance();
                        for (int i = 0; i < list.size() && deleting; i++) {
                            LocalBookFile bean = list.get(i);
                            if (deleteSdcard) {
                                if (bookFile.delete(new File(bean.filePath))) {
                                    adapter.deleteBook(bean.filePath);
                                    deletedList.add(bean);
                                    if (bean.selected)
                                        selectedCount++;
                                }
                            } else if (bean.selected) {
                                if (bookFile.delete(new File(bean.filePath))) {
                                    adapter.deleteBook(bean.filePath);
                                    deletedList.add(bean);
                                    selectedCount++;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // onFinish runs in finally, so it reports whatever was deleted even after
                        // an exception; both callbacks run on the worker thread.
                        if (callback != null)
                            callback.onFinish(deletedList, selectedCount);
                    }
                }
            }).start();
        }
    }

	/**
	 * Imports every listed file when addSd is true, otherwise only selected ones; each imported
	 * file is unselected and marked imported, and selectedCount equals the number imported. All
	 * imports run under the database adapter's lock inside one transaction.
	 */
	public void addToShelf(final ArrayList<LocalBookFile> list,final ShelfCallback callback, final boolean addSd,final boolean addIn) {
		if (list != null && list.size() > 0) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					long l = System.currentTimeMillis();
					LOG.I("LOG","---------Thread Local File Add 2 Shelf---------------");
					adding=true;
					if (callback != null) callback.onStart();
					ArrayList<LocalBookFile> addList = new ArrayList<LocalBookFile>();
					int selectedCount = 0;
                    DBAdapter instance = DBAdapter.getInstance();
					synchronized (instance) {
						DBAdapter.getInstance().beginTransaction();
						try {
							ShelfImporter book = new ShelfImporter();
							for (int i = 0, size = list.size(); i < size && adding; i++) {
								LocalBookFile bean = list.get(i);
								if (addSd) {
									if (book.importFile(bean,true, addIn)) {
										bean.selected = false;
										bean.imported = true;
										addList.add(bean);
										selectedCount++;
									}
								} else if (bean.selected) {
									if (book.importFile(bean,false, addIn)) {
										bean.selected = false;
										bean.imported = true;
										addList.add(bean);
										selectedCount++;
									}
								}
							}
							LOG.I("LOG","---------Thread Local File Add 2 Shelf-  end --"+(System.currentTimeMillis() - l));
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							// The transaction is marked successful in finally, so imports
							// completed before an exception are kept, and the callback always
							// receives them.
							DBAdapter.getInstance().setTransactionSuccessful();
							DBAdapter.getInstance().endTransaction();
							if (callback != null) callback.onFinish(addList,selectedCount);
						}
					}
				}
			}).start();
		}
	}

	/**
	 * Collects local files whose path equals that of a shelf item that is neither ready nor
	 * excluded, taking at most one file per shelf item; empty or null inputs end the thread
	 * without calling the callback.
	 */
	public void matchStoryBooks(final ArrayList<LocalBookFile> list,final ArrayList<ShelfItem> storyBooks,final DeleteCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (storyBooks == null || storyBooks.size() == 0) {
					return;
				}
				if (list == null || list.size() == 0) {
					return;
				}
				new Thread(new Runnable() {
					@Override
					public void run() {
						ArrayList<LocalBookFile> deletedList = new ArrayList<LocalBookFile>();
						int selectedCount = 0;
						for (ShelfItem cartoon:storyBooks) {
							if (cartoon.isReady())
								continue;
							if(cartoon.isExcluded())
								continue;
							for (LocalBookFile local:list) {
								if (local.filePath.equals(cartoon.getFilePath())) {
									deletedList.add(local);
									if (local.selected)
										selectedCount++;
									break;
								}
							}
						}
						if (callback != null)
							callback.onFinish(deletedList, selectedCount);
					}
				}).start();
			}
		}).start();
	}

	public interface ShelfCallback {
		void onStart();
		void onFinish(ArrayList<LocalBookFile> list,int selectedCount);
	}

	/**
	 * Creates a name input dialog for the file, seeded with its path, parent folder and name
	 * without postfix; the entered name is passed to the callback with the file.
	 */
	public void readName(final Context activity, final LocalBookFile file, final ReadNameCallback callback) {
		if (file == null)
			return;
		String newPath = file.getParentPath();
		String bookName = file.filePath;
		String name = FILE.getNameNoPostfix(bookName);
		new NameInputDialog(activity, bookName, newPath, name, new NameInputDialog.OnNameInputListener() {
			@Override
			public void onNameInput(String name) {
				if (callback != null) callback.onNameRead(file, name);
			}
		});
	}

	/**
	 * On a new thread, finds the first record whose path equals oldFile, re-derives its path, name
	 * and pinyin from newFile, and reports newFile; if none matches, the callback is not called.
	 */
	public void renameBook(final String oldFile, final ArrayList<LocalBookFile> list, final String newFile, final ReadNameCallback callback) {
		if (TextUtils.isEmpty(oldFile)) return;
		if (list == null || list.size() == 0) return;
		new Thread(new Runnable() {
			@Override
			public void run() {
				for(LocalBookFile bean : list) {
					if (oldFile.equals(bean.filePath)) {
						bean.setFile(new File(newFile));
						if (callback != null) callback.onNameRead(bean, newFile);
						return;
					}
				}
			}
		}).start();

	}
}
