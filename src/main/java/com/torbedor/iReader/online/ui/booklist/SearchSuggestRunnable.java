/*
 * Passes a stored error code and text to the owner's callback when one is set. Without a callback,
 * it clears the activity's selectedBookNames instead.
 */
package com.torbedor.iReader.online.ui.booklist;

class SearchSuggestRunnable implements Runnable {

    final AddBookCallbackWrapper owner;
    final int index;
    final String text;

    SearchSuggestRunnable(AddBookCallbackWrapper owner,int index,String text){
        this.owner = owner;
        this.index = index;
        this.text = text;
    }

    @Override
    public void run() {
        if(owner.callback != null){
            owner.callback.onError(index,text);
        }else{
            owner.activity.selectedBookNames.clear();
        }
    }
}
