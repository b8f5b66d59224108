/*
 * Writes the given text to a fixed file in the private tmp directory, replacing what was there,
 * while holding the owner's lock.
 */
package app.booklist;

import com.torbedor.iReader.app.PATH;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class SearchHistorySaver implements Runnable {

	final BookListRepository owner;
	final String text;

	SearchHistorySaver(BookListRepository owner, String text) {
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		// The file name is joined to the directory string with no separator added.
		String fileName = PATH.getPrivateTmpDir() + "booklist_search_history";
		final File file = new File(fileName);

		// Holding owner.lock serializes this write with any other code that synchronizes on the
		// same lock.
		synchronized (owner.lock) {
			FileOutputStream fout = null;
			try {
				if (!file.exists()) {
					file.createNewFile();
				}
				// Opening without append truncates the file, so it holds only the latest text.
				fout = new FileOutputStream(file);
				// getBytes uses the platform default charset.
				fout.write(text.getBytes());
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

}
