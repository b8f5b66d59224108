package cloudlist;

import android.content.Context;

import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;

import app.cloudlist.AlreBexAdapter;

/**
 * Letter index for the cloud shelf lists: the letter grid shows its labels, and a tapped label is
 * turned into the row of that group's label in the bound list adapter.
 */
public class QuestionnaireRepository extends LabelIndexAdapter {

    private AlreBexAdapter adapter;

    public QuestionnaireRepository(Context context) {
        super(context);
    }

    /**
     * The adapter of the list currently shown; null when no list matches the page.
     */
    public void bindAdapter(AlreBexAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns -1 when no adapter is bound or the list has no such label.
     */
    @Override
    public int getLabelPosition(String label) {
        if (adapter == null) {
            return -1;
        }
        return adapter.findPosition(label);
    }
}
