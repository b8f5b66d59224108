/*
 * Letter adapter backed by a local file adapter, whose file list holds letter header rows.
 */
package localbook;

import android.content.Context;

import java.util.ArrayList;

public class LetterIndexAdapter extends LetterAdapter {
    public LocalFileAdapter dataSource;

    public LetterIndexAdapter(Context p) {
        super(p);
    }

    @Override
    public int indexOfLetter(String letter) {
        if (dataSource == null || dataSource.getCount() <= 0) {
            return -1;
        }
        ArrayList<LocalBookFile> listInfo = dataSource.getFiles();
        // Returns the list position of the first header row whose letter equals the label ignoring
        // case, so label "a" matches a header for 'A'; without a source, with an empty one, or
        // with no such header, the result is -1.
        for (int i = 0; i < listInfo.size(); i++) {
            LocalBookFile fileGroup = listInfo.get(i);
            String result = String.valueOf(fileGroup.sortLetter);
            if (result.equalsIgnoreCase(letter) && fileGroup.isTagged()) {
                return i;
            }
        }
        return -1;
    }

    public void setDataSource(LocalFileAdapter source) {
        this.dataSource = source;
    }

}
