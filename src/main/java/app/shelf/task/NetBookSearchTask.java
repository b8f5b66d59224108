/*
 * Runs a keyword book search on its own thread through BookSearcher. HTTP events are routed to a
 * SearchEventListener that calls handleResult, and cancel stops and clears the searcher.
 */
package app.shelf.task;

import com.torbedor.iReader.bookshelf.ui.ShelfEventListener;
import search.BookSearcher;

public class NetBookSearchTask extends Thread {
	private String keyword;
	private BookSearcher searcher;
	private boolean cancelled;
	private ShelfEventListener listener;

	public NetBookSearchTask(String search) {
		super("ThreadSeachNetBook");
		this.keyword = search;
		cancelled = false;
	}

	public void search(ShelfEventListener listener) {
		this.listener = listener;
		start();
	}

	@Override
	public void run() {
		super.run();
		
		searcher = new BookSearcher();
		searcher.setListener(new SearchEventListener(this));
		// Concatenating with the empty string turns a null keyword into the text "null" instead of
		// failing.
		searcher.request("" + this.keyword);
	}

	public void cancel() {
		cancelled = true;
		stopSearcher();
	}

	private void stopSearcher() {
		if (searcher != null) {
			searcher.cancel();
			searcher = null;
		}
	}

	void handleResult(String result) {
	}

}
