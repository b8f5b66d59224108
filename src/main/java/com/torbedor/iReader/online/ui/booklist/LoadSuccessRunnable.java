/*
 * Updates one of ActivityMyBookList's two lists after a page has been parsed, where loadType 1
 * uses the collect fields and 2 the my fields. Each branch moves the page counter forward by the
 * page size and shows the empty layout when the total is zero or less. It then compares page with
 * total to decide whether more can load, and gives the whole list to the adapter.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

import com.torbedor.read.R;

class LoadSuccessRunnable implements Runnable {
    final ActivityMyBookList list;
    final int loadType;
   
    LoadSuccessRunnable(ActivityMyBookList list, int loadType) {
        this.list = list;
        this.loadType = loadType;
    }
    
    public void run() {
        if (loadType == 1) {
            //最近收藏书单            
            list.collectPage = list.collectPage + list.collectPageSize;          
            if (list.collectTotal <= 0) {               
                list.findEmptyLayout.setVisibility(View.VISIBLE);               
            } else {
                list.findEmptyLayout.setVisibility(View.GONE);
            }
  
            if (list.collectPage <= list.collectTotal) {
                list.collectPending = true;
                list.findFooterText.setText(list.getResources().getString(R.string.dealing_tip));
                list.findLoadingView.setVisibility(View.VISIBLE);
            } else {
                list.collectPending = false;
                list.findFooterText.setText("END");
                list.findLoadingView.setVisibility(View.GONE);
                list.findFooterView.setOnClickListener(null);
                // When the whole total fits in one page, the footer is removed entirely instead of
                // being left to show END.
                if (list.collectTotal <= list.collectPageSize) {
                    list.findListView.removeFooterView(list.findFooterView);
                }
            }
            if (list.findAdapter != null) {
                list.findAdapter.setData(list.collectList);
            }
        } else if (loadType == 2) {
            //我发表的书单
            list.myPage = list.myPage + list.myPageSize;
            if (list.myTotal <= 0) {
                list.myEmptyLayout.setVisibility(View.VISIBLE);               
            } else {
                list.myEmptyLayout.setVisibility(View.GONE);
            }
            if (list.myPage <= list.myTotal) {
                list.myPending = true;
                list.myFooterText.setText(list.getResources().getString(R.string.dealing_tip));
                list.myLoadingView.setVisibility(View.VISIBLE);
            } else {
                list.myPending = false;
                list.myFooterText.setText("END");
                list.myLoadingView.setVisibility(View.GONE);
                list.myFooterView.setOnClickListener(null);
                if (list.myTotal <= list.myPageSize) {
                    list.myListView.removeFooterView(list.myFooterView);
                }
            }
            if (list.myAdapter != null) {
                list.myAdapter.setData(list.myLists);
                // myPage minus myPageSize is the counter's value before this update, so the list
                // scrolls to the top only when that value was 1.
                if (list.myPage - list.myPageSize == 1) {
                    list.myListView.setSelection(0);
                }
            }
        }
    }
}
