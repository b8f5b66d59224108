/*
 * Turns a chosen file into a shelf entry: it records file statistics, builds a BookItem whose
 * fields depend on the file's type code, prepares a cover image and inserts the item into the book
 * database. The two importBook overloads run the same steps, one for a browser FileItem and one
 * for an indexed FileIndexItem. They differ only in which flag marks the item for import and how a
 * type-5 file is recognised. Both return true once the book is stored or handed to another store.
 * They return false when the item is skipped or a step throws.
 */
package app.filebrowser;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.FileStatistics;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import dialog.FileItem;
import util.BitmapUtil;

import java.io.File;

public final class BookImporter {
	private DBAdapter bookDb;

	public BookImporter() {
		bookDb = DBAdapter.getInstance();
	}

	/**
	 * simpleCheck imports the item even when it is not selected. checkStoragePath lets files
	 * outside the storage root be classed by folder name, and it is passed on to the PDF store for
	 * type 12.
	 */
	public boolean importBook(FileItem item, boolean simpleCheck, boolean checkStoragePath) {
		// Statistics are recorded in their own try block, so a failure there never stops the
		// import.
		try {
			File file = item.file;
			if (file != null && file.exists()) {
				FileStatistics.record(item.getFileType(), file.length());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		boolean added = false;

		if (item != null) {
			try {
				// Items that are neither selected nor forced by simpleCheck fall through, and the
				// method returns false.
				if (item.selected || simpleCheck) {
					String fullPath = item.getPath();
					// The cover path is derived once from the full path and reused by every branch
					// that sets a cover.
					String coverPath = PATH.getCoverJpgPath(fullPath);

					BookItem bookItem = null;

					int type = item.getType();
					switch (type) {
						// For types 8, 9 and 10, a cover stored under the older per-file path is
						// moved to the JPG cover path. mCoverPath is set even when no cover file
						// exists.
						case 8:
						case 9:
						case 10:
							bookItem = new BookItem(fullPath);
							File formerCoverFile = new File(PATH.getCoverPathForFile(fullPath));
							File newCoverFile = new File(coverPath);
							if (formerCoverFile.exists()) {
								formerCoverFile.renameTo(newCoverFile);
							}
							bookItem.mCoverPath = coverPath;
							break;
						case 2:
							bookItem = new BookItem(fullPath);
							// 如果封面不存在
							if (!(new File(coverPath)).exists()) {
								// The core library writes the extracted cover to a temporary file
								// named after the path's hash code. That file is converted into
								// the JPG cover and then deleted.
								String name1 = PATH.getCoverDir() + bookItem.mFile.hashCode();
								if (core.extractCover(bookItem.mFile, name1)) {
									try {
										BitmapUtil.saveCoverFile(name1, coverPath);
										FILE.delete(name1);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							bookItem.mCoverPath = coverPath;
							break;
						case 12:
							// 仅添加到本地书架
							if (!PDFBooksAdapter.getInstance().isFileIdentityExist(fullPath)) {
								// Type 12 files go to the separate PDF store instead of this
								// database. bookItem stays null, so the shared insert below is
								// skipped, and added is true even when the file identity already
								// exists.
								Book_PDF pdfBook = PDFBooksAdapter.getInstance().addBookToLocalBookStore(fullPath, checkStoragePath);
								pdfBook.toBookItem().mCoverPath = pdfBook.getCoverPath();
							}
							added = true;
							break;
						case 5:
							bookItem = new BookItem(fullPath);
							// For type 5, the file properties supply author, ID and name. When no
							// property is found, the BookItem keeps whatever its constructor set.
							Book_Property property = LayoutCore.getFileBookProperty(fullPath);
							int zybookType = -1;
							if (property != null) {
								bookItem.mAuthor = property.getBookAuthor();
								bookItem.mBookID = property.getBookId();
								bookItem.mName = property.getBookName();
								zybookType = property.getZYBookType();
								switch (zybookType) {
									case 1:
										bookItem.mResourceType = zybookType;
										bookItem.mResourceId = property.getBookMagazineId();
										bookItem.mResourceName = property.getBookMagazineName();
										break;
									case 2:
										int cartoonPaintId = property.getCartoonPaintId();
										// A property type of 2 hands the file to CartoonUtil and
										// returns true at once, so no cover, database insert or
										// feature task follows.
										CartoonUtil.renameAndRecord(fullPath, String.valueOf(bookItem.mBookID), cartoonPaintId,
												1);
										return true;

								}
							}

							// 如果封面不存在, 使用stream的封面
							if (!(new File(coverPath)).exists() && zybookType != 2) {
								// This is the same temporary-file cover extraction as in the
								// type-2 branch.
								String name1 = PATH.getCoverDir() + bookItem.mFile.hashCode();
								if (core.extractCover(bookItem.mFile, name1)) {
									try {
										BitmapUtil.saveCoverFile(name1, coverPath);
										FILE.delete(name1);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							bookItem.mCoverPath = coverPath;
							break;
						default:
							bookItem = new BookItem(fullPath);
							break;
					}

					// Entries named help are never inserted. For type 5 the comparison uses the
					// name taken from the file properties.
					if (bookItem != null && !bookItem.mName.equals("help")) {
						bookItem.mType = type;
						bookItem.mReadTime = System.currentTimeMillis();
						// Every imported book starts in this default class; only the storage-path
						// check below can replace it.
						bookItem.mClass = "\u4e66\u67b6";
						// When the item reports isUmd, the resource ID, name and type are read
						// again from the file properties and overwrite any earlier values.
						if (item.isUmd()) {
							Book_Property property = LayoutCore.getFileBookProperty(item.getPath());
							if (property != null) {
								bookItem.mResourceId = property.getBookMagazineId();
								bookItem.mResourceName = property.getBookMagazineName();
								bookItem.mResourceType = property.getZYBookType();
							}
						}
						if (checkStoragePath) {
							// Example: with storage dir /storage/emulated/0, the last segment is
							// 0. The file /storage/emulated/0/Books/a.txt has the parent Books, so
							// mClass becomes Books and localInsertBook is used. The file
							// /storage/emulated/0/a.txt has the parent 0 and goes through
							// insertBook.
							String[] arr = bookItem.mFile.split("/");
							String[] paths = SDCARD.getStorageDir().split("/");
							// The default applies only when the split yields no segments, as
							// "/".split("/") does.
							String parentFolder = "0";
							if (paths.length > 0) {
								parentFolder = paths[paths.length - 1];
							}
							// 不在存储根目录下的文件，以所在文件夹名分类
							if (arr.length >= 2 && !parentFolder.equals(arr[arr.length - 2])) {
								// Only the folder name is compared, so a nested folder with the
								// same name as the root's last segment is also treated as the
								// root.
								bookItem.mClass = arr[arr.length - 2];
								bookDb.localInsertBook(bookItem, 3);
							} else {
								bookDb.insertBook(bookItem);
							}
						} else {
							bookDb.insertBook(bookItem);
						}

						// One feature task is queued for each inserted book, after the insert.
						TaskMgr.getInstance().addFeatureTask(28);

						added = true;
					}

				}

			} catch (Exception e) {
				// Any exception is logged and leaves added at its current value, which is false
				// unless the step that sets it already ran.
				LOG.E("LOG", "LocalTryStream tryAnalyBook Error:" + e.getMessage());
			}
		}
		return added;
	}

	/**
	 * The steps are the same as in the FileItem overload, but driven by pendingAdd instead of
	 * selected and by the index item's stored type code.
	 */
	public boolean importBook(FileIndexItem item, boolean simpleCheck, boolean checkStoragePath) {
		try {
			File file = new File(item.path);
			if (file.exists()) {
				FileStatistics.record(item.fileType, file.length());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}

		boolean added = false;

		if (item != null) {
			try {
				if (item.pendingAdd || simpleCheck) {
					String fullPath = item.path;
					String coverPath = PATH.getCoverJpgPath(fullPath);

					BookItem bookItem = null;

					int type = item.getTypeCode();
					switch (type) {
						case 8:
						case 9:
						case 10:
							bookItem = new BookItem(fullPath);
							File formerCoverFile = new File(PATH.getCoverPathForFile(fullPath));
							File newCoverFile = new File(coverPath);
							if (formerCoverFile.exists()) {
								formerCoverFile.renameTo(newCoverFile);
							}
							bookItem.mCoverPath = coverPath;
							break;
						case 2:
							bookItem = new BookItem(fullPath);
							// 如果封面不存在
							if (!(new File(coverPath)).exists()) {
								String name1 = PATH.getCoverDir() + bookItem.mFile.hashCode();
								if (core.extractCover(bookItem.mFile, name1)) {
									try {
										BitmapUtil.saveCoverFile(name1, coverPath);
										FILE.delete(name1);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							bookItem.mCoverPath = coverPath;
							break;
						case 12:
							// 仅添加到本地书架
							if (!PDFBooksAdapter.getInstance().isFileIdentityExist(fullPath)) {
								Book_PDF pdfBook = PDFBooksAdapter.getInstance().addBookToLocalBookStore(fullPath, checkStoragePath);
								pdfBook.toBookItem().mCoverPath = pdfBook.getCoverPath();
							}
							added = true;
							break;
						case 5:
							bookItem = new BookItem(fullPath);
							Book_Property property = LayoutCore.getFileBookProperty(fullPath);
							int zybookType = -1;
							if (property != null) {
								bookItem.mAuthor = property.getBookAuthor();
								bookItem.mBookID = property.getBookId();
								bookItem.mName = property.getBookName();
								zybookType = property.getZYBookType();
								switch (zybookType) {
									case 1:
										bookItem.mResourceType = zybookType;
										bookItem.mResourceId = property.getBookMagazineId();
										bookItem.mResourceName = property.getBookMagazineName();
										break;
									case 2:
										int cartoonPaintId = property.getCartoonPaintId();
										CartoonUtil.renameAndRecord(fullPath, String.valueOf(bookItem.mBookID), cartoonPaintId,
												1);
										return true;

								}
							}

							// 如果封面不存在, 使用stream的封面
							if (!(new File(coverPath)).exists() && zybookType != 2) {
								String name1 = PATH.getCoverDir() + bookItem.mFile.hashCode();
								if (core.extractCover(bookItem.mFile, name1)) {
									try {
										BitmapUtil.saveCoverFile(name1, coverPath);
										FILE.delete(name1);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							bookItem.mCoverPath = coverPath;
							break;
						default:
							bookItem = new BookItem(fullPath);
							break;
					}

					if (bookItem != null && !bookItem.mName.equals("help")) {
						bookItem.mType = type;
						bookItem.mReadTime = System.currentTimeMillis();
						bookItem.mClass = "\u4e66\u67b6";
						// The type-5 test works on the path through FileItem.typeOf rather than on
						// the item itself.
						if (FileItem.typeOf(item.path) == 5) {
							Book_Property property = LayoutCore.getFileBookProperty(item.path);
							if (property != null) {
								bookItem.mResourceId = property.getBookMagazineId();
								bookItem.mResourceName = property.getBookMagazineName();
								bookItem.mResourceType = property.getZYBookType();
							}
						}
						if (checkStoragePath) {
							String[] arr = bookItem.mFile.split("/");
							String[] paths = SDCARD.getStorageDir().split("/");
							String parentFolder = "0";
							if (paths.length > 0) {
								parentFolder = paths[paths.length - 1];
							}
							// 不在存储根目录下的文件，以所在文件夹名分类
							if (arr.length >= 2 && !parentFolder.equals(arr[arr.length - 2])) {
								bookItem.mClass = arr[arr.length - 2];
								bookDb.localInsertBook(bookItem, 3);
							} else {
								bookDb.insertBook(bookItem);
							}
						} else {
							bookDb.insertBook(bookItem);
						}

						TaskMgr.getInstance().addFeatureTask(28);

						added = true;
					}

				}

			} catch (Exception e) {
				LOG.E("LOG", "LocalTryStream tryAnalyBook Error:" + e.getMessage());
			}
		}
		return added;
	}
}
