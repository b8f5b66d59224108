package popup;

import category.ClassItem;

/**
 * Callback for image actions: a general trigger, or a chosen ClassItem.
 */
public interface ImageActionListener {
    void onAction();

    void onItemClick(ClassItem action);
}
