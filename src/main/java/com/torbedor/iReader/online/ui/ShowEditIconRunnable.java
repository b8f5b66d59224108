/*
 * Applies an edit-icon visibility change requested by a web view action once the container is
 * ready. Flag bits 1, 2, 8, 0x10, 0x40 and 0x80 each lead to the same update. When hasPreviousPage
 * is true, the page's own edit icon changes. Otherwise the ActivityOnline write icon changes.
 */
package com.torbedor.iReader.online.ui;

class ShowEditIconRunnable implements Runnable {
	
	final OnlineCoverManager manager;
	final OnlineCoverView view;
	final int flags;
	final int value;
	
	ShowEditIconRunnable(OnlineCoverManager coverviewmanager, OnlineCoverView view1,int action,int val) {
		manager = coverviewmanager;
		view = view1;
		flags = action;
		value=val;
	}

	public void run() {
		// It waits only while the scroll is unsettled and fewer than two children exist, retrying
		// every 20 ms. With two or more children it proceeds even during a scroll.
		if (!manager.container.isScrollSettled() && manager.container.getChildCount() < 2) {
			view.postDelayed(this, 20L);
			return;
		}
		// Each matching bit repeats the same update with the same value. For example, flags 0x11
		// match bits 1 and 0x10 and set the icon twice.
		if((flags&1) != 0 ){
			if(manager.hasPreviousPage()){
				view.setEditIconVisiable(value);
			}else if(manager.context!=null&&(manager.context instanceof ActivityOnline)){
				((ActivityOnline)manager.context).setWriteIconVisible(value);
			}
		}
		
		if((flags&0x10) != 0 ){
			if(manager.hasPreviousPage()){
				view.setEditIconVisiable(value);
			}else if(manager.context!=null&&(manager.context instanceof ActivityOnline)){
				((ActivityOnline)manager.context).setWriteIconVisible(value);
			}
		}
		
		if((flags&8) != 0 ){
			if(manager.hasPreviousPage()){
				view.setEditIconVisiable(value);
			}else if(manager.context!=null&&(manager.context instanceof ActivityOnline)){
				((ActivityOnline)manager.context).setWriteIconVisible(value);
			}
		}
		
		if((flags&0x40) != 0 ){
			if(manager.hasPreviousPage()){
				view.setEditIconVisiable(value);
			}else if(manager.context!=null&&(manager.context instanceof ActivityOnline)){
				((ActivityOnline)manager.context).setWriteIconVisible(value);
			}
		}
		
		if((flags&2) != 0 ){
			if(manager.hasPreviousPage()){
				view.setEditIconVisiable(value);
			}else if(manager.context!=null&&(manager.context instanceof ActivityOnline)){
				((ActivityOnline)manager.context).setWriteIconVisible(value);
			}
		}
		
		if((flags&0x80) != 0 ){
			if(manager.hasPreviousPage()){
				view.setEditIconVisiable(value);
			}else if(manager.context!=null&&(manager.context instanceof ActivityOnline)){
				((ActivityOnline)manager.context).setWriteIconVisible(value);
			}
		}
	}

}
