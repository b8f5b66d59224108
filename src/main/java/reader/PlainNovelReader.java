/*
 * Novel reader reporting file type 25, with the base class's special-format flag turned off.
 */
package reader;

public class PlainNovelReader extends AbstractNovelReader {

    public PlainNovelReader(String path) {
        super(path);
    }

    @Override
    public int getFileType() {
        return 25;
    }

    @Override
    public boolean isSpecialFormat() {
        return false;
    }
}
