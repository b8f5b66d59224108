/*
 * Callbacks for switching between normal and edit display and for item changes.
 */
package contract;

import bean.ItemBean;

public interface ModeListener {
    public void onShowNormal();

    public void onShowEdit();

    public void onItemChanged(int position, ItemBean s);

    public void toggleMode();
}
