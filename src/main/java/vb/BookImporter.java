/*
 * Turns a chosen file into a bookshelf entry, in two near-identical overloads that take either a
 * FileItem or a ScannedBook. Each records file statistics and skips unselected files unless
 * isLastest is set. It then branches on the book type to build a BookItem and prepare its cover
 * JPG. PDFs are handed to PDFBooksAdapter instead, and a cartoon is opened at once rather than
 * stored. A built item gets its type, read time and shelf class, is inserted through dbAdapter,
 * and a feature task is queued. The result is true once an item is stored or the PDF branch runs.
 */
package vb;

import aa.BookOpener;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.PDFBooksAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Book_Property;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.Book_PDF;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;

import dialog.FileItem;
import scan.ScannedBook;
import stats.FileStats;
import util.BitmapUtil;

import java.io.File;

public final class BookImporter 
{
	public DBAdapter dbAdapter = DBAdapter.getInstance();
	
	public boolean addBook(FileItem bookFile,boolean isLastest,boolean isFolder)
	{
		//统计本地文件
        try {
			// Statistics are best-effort: any Throwable here, including one from a null bookFile,
			// is printed and the import goes on.
			if (bookFile.file != null && bookFile.file.exists()) {
				FileStats.record(bookFile.getFileExt(), bookFile.file.length());
			}
		} catch (Throwable e1)
		{
			e1.printStackTrace();
		}
		boolean lastPDFSet=false;
		try {
			// Same as selected || isLastest: with isLastest true, unselected files are imported
			// too; otherwise only selected ones are.
			if (bookFile != null && !(bookFile.selected==false && !isLastest))
			{
				BookItem item = null;
		        String newFileName = bookFile.getFilePath();
		        String coverJPGPathNew = PATH.getCoverJpgByName(newFileName);

	        	int bookType=bookFile.getBookType();
	        	switch(bookType)
	        	{
	        	// Type 5 files carry a Book_Property, whose author, id and name replace the
	        	// defaults. Its own sub-type then decides between magazine, cartoon and plain
	        	// book.
	        	case 5:
					item = new BookItem(newFileName);

	        		// 解析 Book_Property
	        		Book_Property bp = LayoutCore.getFileBookProperty(newFileName);
	        		int type = -1;
	        		if(bp != null){
	        			item.mAuthor = bp.getBookAuthor();
						item.mBookID = bp.getBookId();
						item.mName = bp.getBookName();
						type = bp.getZYBookType();
	        			switch (type) {
						case 1: //杂志
							{
								item.mResourceType = type;
								item.mResourceId = bp.getBookMagazineId();
								item.mResourceName = bp.getBookMagazineName();
							}
							break;
						case 2: //漫画
							int cartoonType = bp.getCartoonPaintId();
							// 打开本地漫画
							BookOpener.openLocalCartoon(newFileName, String.valueOf(item.mBookID), cartoonType, 1);
							// Cartoons are handed to BookOpener and reported as success, with no
							// database insert and no cover work.
							return true;
						default: //图书
							break;
	        			}
	        		}
	        		// Extraction runs only when no JPG exists yet, so a re-import keeps the
	        		// existing cover.
	        		if(!new File(coverJPGPathNew).exists() && type != 2){
	        			//不是漫画

	        			String tempPath = PATH.getCoverDir() + item.mFile.hashCode();
	        	    	boolean b = core.extractCover(item.mFile, tempPath);
	        	    	if(b){
	        	    		try {
								BitmapUtil.saveCoverFile(tempPath, coverJPGPathNew);
								FILE.delete(tempPath);
							} catch (Exception e) {
								e.printStackTrace();
							}
	        	    	}
	        		}

					// mCoverPath is set to the JPG path even when extraction failed, so that path
					// may not exist.
					item.mCoverPath = coverJPGPathNew;

		    		break;
		        case 12:
		        	// The PDF is stored only if its file identity is new. item stays null either
		        	// way, which makes the result true below.
		        	if(!PDFBooksAdapter.getInstance().isFileIdentityExist(newFileName)){
		        		Book_PDF pdf = PDFBooksAdapter.getInstance().addBookToLocalBookStore(newFileName, isFolder);
		        		pdf.toBookItem().mCoverPath = pdf.getCoverPath();
		        	}
		        	break;
		        case 10:
		        case 9:
		        case 8:
					item = new BookItem(newFileName);

		    		File coverFilePath = new File(PATH.getCoverPathForFile(newFileName));
		    		File coverFileJPG = new File(coverJPGPathNew);
 					// For types 8, 9 and 10, an existing cover file is moved to the JPG path. The
 					// rename result is not checked.
 					if(coverFilePath.exists())
		    		{
						coverFilePath.renameTo(coverFileJPG);
		    		}
				    item.mCoverPath = coverJPGPathNew;
		    		break;

		        case 2:
		        	
		        	item=new BookItem(newFileName);
		        	if(!new File(coverJPGPathNew).exists()){
		        		String tempPath = PATH.getCoverDir() + item.mFile.hashCode();
		        		boolean b = core.extractCover(item.mFile, tempPath);
		        		if(b){
		        			try {
		        				BitmapUtil.saveCoverFile(tempPath, coverJPGPathNew);
		        				FILE.delete(tempPath);
		        			} catch (Exception e) {
		        				e.printStackTrace();
		        			}
		        		}
		        		
		        	}
		        	item.mCoverPath = coverJPGPathNew;
		        	break;
		        default:
					item = new BookItem(newFileName);
		        }
	        	// A null item here means the PDF branch ran, so that case counts as handled.
	        	lastPDFSet=item==null;
	        	if(item!=null)
	        	{
    				// An item whose name is exactly help is rejected before insertion.
    				if(item.mName.equals("help")) {
						return false;
					}

	        		item.mType = bookType;
		    		item.mReadTime = System.currentTimeMillis();
		    		item.mClass = "\u4e66\u67b6";

		    		// ZY files get their resource id, name and type set again from Book_Property,
		    		// overwriting anything the type 5 branch assigned.
		    		if(bookFile.isZYFile()){
		        		//set 来源,类型
		    			Book_Property magProperty = LayoutCore.getFileBookProperty(bookFile.getFilePath());
		    			if(magProperty != null){
		    				item.mResourceId = magProperty.getBookMagazineId();
		    				item.mResourceName = magProperty.getBookMagazineName();
		    				item.mResourceType = magProperty.getZYBookType();
		    			}
		        	}
		            // Folder imports shelve a book under its parent directory name. For example,
		            // item.mFile /root/Novels/a.txt with storage dir /root gives class Novels
		            // through localInsertBook(item, 3). A file directly in /root matches sdName
		            // and goes through insertBook with the default class.
		            if(isFolder){
						String tmp[] = item.mFile.split("/");
						String[] sdRoot = SDCARD.getStorageDir().split("/");
						String sdName = "0";
						if(sdRoot.length > 0){
							sdName = sdRoot[sdRoot.length - 1];
						}
						if(tmp.length >= 2 && !(sdName).equals(tmp[tmp.length - 2])){
							item.mClass = tmp[tmp.length - 2];
							dbAdapter.localInsertBook(item, 3);
						}else
						{
		                   dbAdapter.insertBook(item);
						}
					}
					else
					{
						dbAdapter.insertBook(item);
					}
		    		// Queued after every successful insert, whichever insert method was used.
		    		TaskMgr.getInstance().addFeatureTask(28);
		    		lastPDFSet=true;
	        	}
			}
		}catch (Exception e)
		{
			// Any exception from parsing, covers or the database is logged, and the method returns
			// whatever lastPDFSet held at that point.
			LOG.E("LOG", "LocalTryStream tryAnalyBook Error:"+ e.getMessage());
		}
		return lastPDFSet;

	}

	public boolean addBook(ScannedBook bookFile, boolean isLastest, boolean isFolder)
	{
		//统计本地文件
        try {
			// The stats use a File built from bookFile.path. A null bookFile throws here and the
			// exception is swallowed.
			File file= new File(bookFile.path);
			if (file.exists()) {
				FileStats.record(bookFile.fileExt, file.length());
			}
		} catch (Throwable e1)
		{
			e1.printStackTrace();
		}
		boolean lastPDFSet=false;
		try {
			if (bookFile != null && !(bookFile.selected==false && !isLastest))
			{
				BookItem item = null;
		        String newFileName = bookFile.path;
		        String coverJPGPathNew = PATH.getCoverJpgByName(newFileName);

	        	int bookType=bookFile.getBookType();
	        	// The branches match the FileItem overload case for case, so keep the two switches
	        	// in step when editing either.
	        	switch(bookType)
	        	{
	        	case 5:
					item = new BookItem(newFileName);

	        		// 解析 Book_Property
	        		Book_Property bp = LayoutCore.getFileBookProperty(newFileName);
	        		int type = -1;
	        		if(bp != null){
	        			item.mAuthor = bp.getBookAuthor();
						item.mBookID = bp.getBookId();
						item.mName = bp.getBookName();
						type = bp.getZYBookType();
	        			switch (type) {
						case 1: //杂志
							{
								item.mResourceType = type;
								item.mResourceId = bp.getBookMagazineId();
								item.mResourceName = bp.getBookMagazineName();
							}
							break;
						case 2: //漫画
							int cartoonType = bp.getCartoonPaintId();
							// 打开本地漫画
							BookOpener.openLocalCartoon(newFileName, String.valueOf(item.mBookID), cartoonType, 1);
							return true;
						default: //图书
							break;
	        			}
	        		}
	        		if(!new File(coverJPGPathNew).exists() && type != 2){
	        			//不是漫画

	        			String tempPath = PATH.getCoverDir() + item.mFile.hashCode();
	        	    	boolean b = core.extractCover(item.mFile, tempPath);
	        	    	if(b){
	        	    		try {
								BitmapUtil.saveCoverFile(tempPath, coverJPGPathNew);
								FILE.delete(tempPath);
							} catch (Exception e) {
								e.printStackTrace();
							}
	        	    	}
	        		}

					item.mCoverPath = coverJPGPathNew;

		    		break;
		        case 12:
		        	if(!PDFBooksAdapter.getInstance().isFileIdentityExist(newFileName)){
		        		Book_PDF pdf = PDFBooksAdapter.getInstance().addBookToLocalBookStore(newFileName, isFolder);
		        		pdf.toBookItem().mCoverPath = pdf.getCoverPath();
		        	}
		        	break;
		        case 10:
		        case 9:
		        case 8:
					item = new BookItem(newFileName);

		    		File coverFilePath = new File(PATH.getCoverPathForFile(newFileName));
		    		File coverFileJPG = new File(coverJPGPathNew);
 					if(coverFilePath.exists())
		    		{
						coverFilePath.renameTo(coverFileJPG);
		    		}
				    item.mCoverPath = coverJPGPathNew;
		    		break;

		        case 2:
		        	
		        	item=new BookItem(newFileName);
		        	if(!new File(coverJPGPathNew).exists()){
		        		String tempPath = PATH.getCoverDir() + item.mFile.hashCode();
		        		boolean b = core.extractCover(item.mFile, tempPath);
		        		if(b){
		        			try {
		        				BitmapUtil.saveCoverFile(tempPath, coverJPGPathNew);
		        				FILE.delete(tempPath);
		        			} catch (Exception e) {
		        				e.printStackTrace();
		        			}
		        		}
		        		
		        	}
		        	item.mCoverPath = coverJPGPathNew;
		        	break;
		        default:
					item = new BookItem(newFileName);
		        }
	        	// True here only when the PDF branch left item null.
	        	lastPDFSet=item==null;
	        	if(item!=null)
	        	{
    				if(item.mName.equals("help")) {
						return false;
					}

	        		item.mType = bookType;
		    		item.mReadTime = System.currentTimeMillis();
		    		item.mClass = "\u4e66\u67b6";

		    		// Here the type 5 test is recomputed from the path with
		    		// FileItem.parseBookType.
		    		if(FileItem.parseBookType(bookFile.path)==5){
		        		//set 来源,类型
		    			Book_Property magProperty = LayoutCore.getFileBookProperty(bookFile.path);
		    			if(magProperty != null){
		    				item.mResourceId = magProperty.getBookMagazineId();
		    				item.mResourceName = magProperty.getBookMagazineName();
		    				item.mResourceType = magProperty.getZYBookType();
		    			}
		        	}
		            if(isFolder){
						String tmp[] = item.mFile.split("/");
						String[] sdRoot = SDCARD.getStorageDir().split("/");
						String sdName = "0";
						if(sdRoot.length > 0){
							sdName = sdRoot[sdRoot.length - 1];
						}
						// Same parent-directory shelving rule as the FileItem overload. With fewer
						// than two path segments, the default insert is used.
						if(tmp.length >= 2 && !(sdName).equals(tmp[tmp.length - 2])){
							item.mClass = tmp[tmp.length - 2];
							dbAdapter.localInsertBook(item, 3);
						}else
						{
		                   dbAdapter.insertBook(item);
						}
					}
					else
					{
						dbAdapter.insertBook(item);
					}
		    		TaskMgr.getInstance().addFeatureTask(28);
		    		lastPDFSet=true;
	        	}
			}
		}catch (Exception e)
		{
			// The log message is the same as in the other overload, so log lines do not tell the
			// two apart.
			LOG.E("LOG", "LocalTryStream tryAnalyBook Error:"+ e.getMessage());
		}
		return lastPDFSet;

	}
}
