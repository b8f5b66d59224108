/*
 * Novel reader that reports file type 23 and is not a special format.
 */
package reader;

public class MyNovelReader extends AbstractNovelReader {

    public MyNovelReader(String path) {
        super(path);
    }

    @Override
    public int getFileType() {
        return 23;
    }

    @Override
    public boolean isSpecialFormat() {
        return false;
    }
}
