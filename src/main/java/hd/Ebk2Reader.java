/*
 * Reader for file type 8; everything else comes from BaseReader.
 */
package hd;

public class Ebk2Reader extends BaseReader {
    public Ebk2Reader(String path) {
        super(path);
    }

    @Override
    public int getFileType() {
        return 8;
    }
}
