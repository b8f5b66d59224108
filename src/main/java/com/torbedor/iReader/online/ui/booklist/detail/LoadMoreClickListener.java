/*
 * On a tap, shows the ViewLoadMore's loading indicator, sets its tip to the processing message and
 * calls startLoad.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.torbedor.read.R;

class LoadMoreClickListener extends Object implements View.OnClickListener
{
	LoadMoreClickListener(ViewLoadMore paramViewLoadMore)
	{
		this.loadMore = paramViewLoadMore;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View paramView)
	{
		// Unlike AbsLoadMoreClickListener, this listener does not disable the clicked view itself.
		this.loadMore.loadingView.setVisibility(View.VISIBLE);
		
		TextView localTextView = this.loadMore.tipTextView;
		Resources localResources = this.loadMore.getResources();
		int i = R.string.dealing_tip;
		String str = localResources.getString(i);
		
		localTextView.setText(str);
		this.loadMore.startLoad();
	}
	
	final ViewLoadMore loadMore;
}
