/*
 * Holds one book's catalog record, with a readiness status (2 means ready) and a list of Reader
 * entries, each of which points back to its owning BookEntry. Methods that read or change the
 * reader list lock on the list itself.
 */
package catalog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookEntry implements Serializable {
    public static final long serialVersionUID = -1568895612435265052L;
    public String bookId;
    public String path;
    public String name;
    public String author;
    public int totalChapters;
    public int status;
    public List<Reader> readers = new ArrayList<Reader>();
    public int progress;

    public void setReady() {
        status = 2;
    }

    public boolean isReady() {
        return status == 2;
    }


    /**
     * Per-reader progress record: isFinished is true once percent reaches 2000, and getWeight
     * returns 1000 whatever the state.
     */
    public static class Reader {
        public BookEntry owner;
        public int readerId;
        public int count;
        public int index;
        public int pageIndex;
        public String label;
        public String detail;
        public int level;
        public int state;
        public int percent;

        public Reader(BookEntry owner) {
            this.owner = owner;
        }

        public boolean isFinished() {
            return percent >= 2000;
        }

        public int getWeight() {
            return 1000;
        }
    }

    public List<Reader> getReaders() {
        synchronized (readers) {
            return readers;
        }
    }

    public int getReaderCount() {
        synchronized (readers) {
            return readers.size();
        }
    }

    // Adds the reader unless one with the same id is already present.
    public void addReader(Reader reader) {
        synchronized (readers) {
            // A linear scan, so adding costs O(n); a duplicate readerId keeps the Reader already
            // stored and drops the new one.
            int size = readers.size();
            for (int i = 0; i < size; i++) {
                if (readers.get(i).readerId == reader.readerId) {
                    return;
                }
            }
            readers.add(reader);
        }
    }

    public Reader getReader(int levelIndex) {
        synchronized (readers) {
            // Any out-of-range index, negative ones included, gives null rather than an exception.
            if (levelIndex >= readers.size() || levelIndex < 0) {
                return null;
            }
            return readers.get(levelIndex);
        }
    }
}
