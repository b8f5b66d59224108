/*
 * Abstract base for buying one book. The constructor fixes bookId, setListener installs the
 * ResultListener, and a subclass implements startPurchase and reports through onSuccess or
 * onFailure with the book id. The protected fields hold state that subclasses share for the
 * request, price and title.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.HttpEventListener;

public abstract class OnlineBuyTask 
{
	public interface ResultListener
	{
		/**
		 * 购买成功的回调
		 * @param bookID 购买成功的书籍ID
		 */
		public void onSuccess(String bookID);
		/**
		 * 购买失败的回调
		 * @param bookID  购买失败的书籍ID
		 */
		public void onFailure(String bookID);
	}
	
    public OnlineBuyTask(String bookID) 
    {
	    this.bookId = bookID;
    }
    
    public void setListener(ResultListener listener)
    {
    	this.listener = listener;
    }
    
    // 购买请求
    public abstract void startPurchase(BookItem book, String bookID, int price);
    
    //	要购买的书籍ID
    protected String bookId;
	// service请求
	protected HttpEventListener httpRequest;
	// 购买结果回调
	protected ResultListener listener;
	// 价格
	protected String price;
	// 书籍名称
	protected String title;
}
