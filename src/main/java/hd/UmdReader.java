/*
 * BaseReader variant that reports file type 2 and marks its content as chapter-based.
 */
package hd;

public class UmdReader extends BaseReader {
    public UmdReader(String path) {
        super(path);
    }

    @Override
    public int getFileType() {
        return 2;
    }

    @Override
    public boolean isChapterBased() {
       return true;
    }
}
