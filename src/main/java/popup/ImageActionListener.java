package popup;

import action.ActionItem;

/**
 * Callback for image actions: a general trigger, or a chosen ActionItem.
 */
public interface ImageActionListener {
    void onImageAction();

    void onImageActionSelected(ActionItem action);
}
