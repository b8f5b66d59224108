/*
 * Holds bookshelf helpers and the SQL used to list shelf items: a touch test against the system
 * touch slop, a point distance, a check on the configured sort mode, and a query builder driven by
 * four filter labels. buildQuery asks typeFilter, progressFilter, statusFilter and tagFilter for
 * one fragment each and appends them after a constant true condition. It then embeds that
 * condition in a select over shelfitem left-joined to booklist. The remaining constants are fixed
 * statements, several of them taking a class value through a ? placeholder.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.read.Config.ConfigMgr;

public class BookSHUtil {
	public static final int TYPE_ALL = 1;
	public static final int TYPE_READING = 16;
	public static final int TYPE_READ = 17;
	/**
	 * Read once from the app context when the class loads; ViewConfiguration reports it in pixels
	 * scaled for the screen density.
	 */
	public static final int TOUCH_SLOP = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop();	// 滑动阈值
	
	public static boolean withinSlop(float startX, float startY, float endX, float endY) {
		// A move stays within slop only if neither axis moved more than TOUCH_SLOP. With a slop of
		// 8, a move of (5, 9) returns false and (8, 8) returns true.
		if (Math.abs(startX - endX) > TOUCH_SLOP || Math.abs(startY - endY) > TOUCH_SLOP) return false;
		
		return true;
	}
	
	public static boolean isTimeSort() {
		int sortType = ConfigMgr.getInstance().getReadConfig().mBookLordeTiaMode;
		// Returns true for mode 6 and for any mode outside 6 to 9, and false for 7, 8 and 9.
		if (sortType == 6) {
			return true;
		}
		if (sortType == 6 || sortType == 7 ||
				sortType == 9 || sortType == 8) {
			return false;
		}

		return true;
	}
	
	public static String defaultQuery() {
		// The four "all" labels give empty progress, status and tag fragments. typeFilter still
		// returns FILTER_NOT_ON_SHELF for "全部类型", so the default list keeps that condition.
		return buildQuery("全部类型", "全部进度",
				"全部状态", "全部分类");	// 获取所有的书籍
	}
	
	public static void removeFromParent(View view){
		// Null views and views without a parent are left unchanged.
		if (view == null) {
			return;
		}
		// The cast assumes the parent, when present, is a ViewGroup.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
	}
	
	public static float distanceBetween(float x1, float y1, float x2, float y2) {
		// Euclidean distance; for (0, 0) and (3, 4) the result is 5.
		float dis = (float) Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2)
				* (y1 - y2));
		return dis;
	}
	
	/*** 根据阅读类型构造查询条件 */
	public static String typeFilter(String filterStr) {
		// Unknown labels fall back to the same fragment as "全部类型".
		if ("全部类型".equals(filterStr)) {
			return FILTER_NOT_ON_SHELF;
		} else if ("电子书".equals(filterStr)) {
			return FILTER_ONLINE_NOT_ON_SHELF;
		} else if ("本地书".equals(filterStr)) {
			return FILTER_LOCAL_ONLY;
		}
		return FILTER_NOT_ON_SHELF;
	}
	
	/*** 根据阅读进度构造查询条件 */
	public static String progressFilter(String filterStr) {
		// Unknown labels add no condition, the same as "全部进度".
		if ("全部进度".equals(filterStr)) {
			return "";
		} else if ("阅读中".equals(filterStr)) {
			return FILTER_READING;
		} else if ("已读完".equals(filterStr)) {
			return FILTER_READ_COMPLETE;
		}
		return "";
	}
	
	/*** 根据阅读状态构造查询条件 */
	public static String statusFilter(String filterStr) {
		// Unknown labels add no condition, the same as "全部状态".
		if ("全部状态".equals(filterStr)) {
			return "";
		} else if ("完结".equals(filterStr)) {
			return FILTER_COMPLETED_STATUS;
		} else if ("连载".equals(filterStr)) {
			return FILTER_SERIAL;
		}
		return "";
	}
	
	/*** 根据阅读分类构造查询条件 */
	public static String tagFilter(String filterStr) {
		if ("全部分类".equals(filterStr)) {
			return "";
		}
		// 转义单引号，防止标签名破坏SQL语句
		String tag = filterStr == null ? null : filterStr.replace("'", "''");
		return BookSHUtil.TAG_FILTER_PREFIX + tag + ",%' ";
	}
	
	// 构造查询语句
	public static String buildQuery(String typeStr, String progressStr, String statusStr, String tagStr) {
		// " 1==1 " is always true, so every fragment can begin with " and " whether or not the
		// ones before it were empty. For example, "本地书", "阅读中", "全部状态", "全部分类" yields " 1==1 " +
		// FILTER_LOCAL_ONLY + FILTER_READING.
		String filters = " 1==1 " +
				typeFilter(typeStr) +
				progressFilter(progressStr) +
				statusFilter(statusStr) +
				tagFilter(tagStr);
		// Rows of shelfItemType 3 take as their sort key the shelfItemOrder of the type-2 row with
		// the same shelfItemClass, so they sort at that row's position and then by
		// shelfItemOrderInFolder. A null item_ext_txt2 is reported as readProgress '0'.
		return "select *, case when a.shelfItemType=3 " +
				"then (select shelfItemOrder from shelfitem where shelfItemType==2 and a.shelfItemClass=shelfItemClass) " +
				"else a.shelfItemOrder end as shelfOrder, " +
				"case when (a.item_ext_txt2 is null) then '0' else a.item_ext_txt2 end as readProgress " +
				" from shelfitem a left join booklist b on a.shelfItemId==b.id where " +
				filters + " order by shelfOrder, a.shelfItemOrderInFolder";
	}
	
	/**
	 * tagFilter opens the pattern with this prefix and closes it with ",%' ", so the tag must
	 * appear between commas in b.tags.
	 */
	public static final String TAG_FILTER_PREFIX = " and b.tags like \'%,";
	/**
	 * All three type fragments restrict rows to shelfItemType 1 or 3; they differ only on
	 * b.addtoshelf and on whether b.bookid is zero.
	 */
	public static final String FILTER_NOT_ON_SHELF = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.addtoshelf==0 ";
	public static final String FILTER_LOCAL_ONLY = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.bookid==0 ";
	public static final String FILTER_ONLINE_NOT_ON_SHELF = " and (a.shelfItemType==1 or a.shelfItemType==3) and b.bookid!=0 and b.addtoshelf==0 ";

	public static final String FILTER_SERIAL = " and b.bookstatus==0 and b.bookid>0 ";
	public static final String FILTER_COMPLETED_STATUS = " and (b.bookstatus==1 or b.bookid==0) ";
	/**
	 * readProgress exists only in buildQuery's select, so the two progress fragments work only
	 * inside that query. A row with no progress reads as 0 and matches neither this fragment nor
	 * FILTER_READING.
	 */
	public static final String FILTER_READ_COMPLETE = " and cast(readProgress as integer) >= 10000000";
	public static final String FILTER_READING = " and cast(readProgress as integer) <10000000 and cast(readProgress as integer) >0 ";
	public static final String FILTER_DOWNLOADED = " and b.downstatus==1 and b.bookid>0 ";
	
	/* 
	 * 书架默认书籍查询语句
	 */
	public static final String QUERY_BOOK_OR_FOLDER_SHELF = "select * from shelfitem where shelfItemType == 1 OR shelfItemType == 2";	
	public static final String QUERY_BOOKS_ORDERED = "select * from shelfitem where shelfItemType == 1 order by shelfItemOrder";
	
	/**
	 * Excludes item types 3, 4 and 5 and returns the ids in shelfItemOrder.
	 */
	public static final String QUERY_SHELF_ORDER_IDS = " select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder"; // 获取书架上的所有项目
	
	public static final String QUERY_FOLDERS = "select  * from shelfitem where shelfItemType == 2";// 获取书架上所有文件夹
	public static final String QUERY_IDS_NOT_ON_SHELF = " select bookid from booklist where addtoshelf == 0 and bookid > 0";// 获取所有不在书架上的书籍bookid
	/**
	 * Lists type-1 shelf items whose joined booklist row has bookid 0, ordered by ext_txt3.
	 */
	public static final String QUERY_FOLDERS_BY_NAME = " select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from " +
			" (select * from shelfitem where shelfItemType == 1 ) " +
			" a " +
			" left join booklist b  on shelfItemId == id where bookid == 0 order by ext_txt3";
	
	public static final String QUERY_SHELF_ITEMS_ORDERED = "select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder";
	
	/**
	 * Type-1 rows take sortpinyin from booklist ext_txt3 and other rows take it from
	 * item_ext_txt1. Sorting by shelfItemType desc puts type-2 rows ahead of type-1 rows.
	 */
	public static final String QUERY_BY_TYPE_NAME = " select shelfItemId , shelfItemType , shelfItemClass , id , name , " +
			" case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " +
			" from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by shelfItemType desc " +
			" ,  sortpinyin ";
	
	/**
	 * The case in the where clause keeps type-1 rows only when bookid is nonzero and keeps every
	 * type-2 row.
	 */
	public static final String QUERY_ONLINE_OR_FOLDERS = " select shelfItemId , shelfItemType , shelfItemClass , id , name , " +
			" case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " +
			" from  " +
			"(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  " +
			"a  " +
			"left join booklist b  on shelfItemId == id where  " +
			"case when shelfItemType = 1 then bookid != 0 else shelfItemType == 2 end  order by  sortpinyin ";
	
	/**
	 * Same columns as QUERY_BY_TYPE_NAME, with no filter or ordering.
	 */
	public static final String QUERY_SHELF_JOIN = " select shelfItemId , shelfItemType , shelfItemClass , id , name , " +
			" case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " +
			" from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id"; 
	
	/**
	 * The caller binds the ? to a class value; ties in addtoshelftime fall back to ext_txt3 order.
	 */
	public static final String QUERY_BY_ADD_TIME = "select id , name , addtoshelftime from booklist where class == ?  order by addtoshelftime desc  , ext_txt3";// 添加时间
	public static final String QUERY_BY_UPDATE_TIME = "select id , name , bookupdatetime from booklist where class == ?  order by bookupdatetime desc  , ext_txt3";// 更新时间
	public static final String QUERY_BY_READ_TIME = "select id , name , readlasttime from booklist where class == ?  order by readlasttime desc  , ext_txt3";// 阅读时间

	/**
	 * For type-2 rows, time is the newest addtoshelftime among booklist rows whose class equals
	 * the row's shelfItemClass, found by the ordered subquery with limit 1. Rows sort newest
	 * first, then by sortpinyin.
	 */
	public static final String SHELF_QUERY_BY_TIME = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " +
			" case when shelfItemType = 1 then  b.addtoshelftime else ( select addtoshelftime from booklist where class = shelfItemClass order by addtoshelftime desc  limit 1 offset 0 ) end as time " +
			" from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b " +
			" on shelfItemId == id order by  time  desc , sortpinyin";

	/**
	 * Same shape as SHELF_QUERY_BY_TIME, using bookupdatetime.
	 */
	public static final String SHELF_QUERY_BY_UPDATE_TIME = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " +
			" case when shelfItemType = 1 then  b.bookupdatetime else ( select bookupdatetime from booklist where class = shelfItemClass order by bookupdatetime desc  limit 1 offset 0 ) end as time " +
			" from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b " +
			" on shelfItemId == id order by  time  desc , sortpinyin";

	/**
	 * Same shape as SHELF_QUERY_BY_TIME, using readlasttime.
	 */
	public static final String SHELF_QUERY_BY_READ_TIME = " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " +
			"case when shelfItemType = 1 then  b.readlasttime else ( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) end as time " +
			" from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b " +
			" on shelfItemId == id order by  time desc , sortpinyin";

	/**
	 * Among equal ext_txt3 keys, the most recently read book comes first.
	 */
	public static final String QUERY_BOOKLIST_BY_PINYIN = "select id , name , ext_txt3 from booklist where class == ?  order by ext_txt3 , readlasttime desc ";// 拼音排序
	public static final String QUERY_ONLINE_BOOKS = "select id , name , bookid from booklist where class == ?  and bookid != 0  order by ext_txt3";			// 所有在线书籍
	/**
	 * Local books are those with bookid 0; rows of type 13 are left out.
	 */
	public static final String QUERY_LOCAL_BOOKS = "select id , name , bookid from booklist where class == ?  and bookid == 0  and type != 13 order by ext_txt3";// 本地书籍
	
	/**
	 * Orders by ext_int1, highest first, then by ext_txt3.
	 */
	public static final String QUERY_BY_COLOR = "select id , name , ext_int1 from booklist where class == ?  order by ext_int1 desc  , ext_txt3";
	
	public static final String SHELF_QUERY_BY_NAME = " select shelfItemId , shelfItemType , shelfItemClass , id , name , " +
			" case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " +
			" from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " +
			" a  " +
			"left join booklist b  on shelfItemId == id order by  sortpinyin ";
	
	/**
	 * A type-2 row takes the highest ext_int1 among the books in its class as its color.
	 */
	public static final String SHELF_QUERY_BY_COLOR =" select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , " +
			"case when shelfItemType = 1 then  b.ext_int1 else ( select ext_int1 from booklist where class = shelfItemClass order by ext_int1 desc " +
			" limit 1 offset 0 ) end as color  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )" +
			"  a  left join booklist b " +
			" on shelfItemId == id order by  color desc , sortpinyin";
	
	public static final String EMPTY_FILTER_1 = "";
	public static final String EMPTY_FILTER_2 = "";
	public static final String EMPTY_FILTER_3 = "";
	public static final String CURRENT_SORT_KEY = "currentSort";
	/**
	 * The key differs for each app update version and package name.
	 */
	public static final String UPDATE_RESULT_KEY = "update_result" + Device.APP_UPDATE_VERSION + APP.getAppContext().getPackageName(); 
}
