package com.torbedor.iReader.Platform.Share;

/**
 * Gets the text the user wrote in the share editor (UIShareEdit) and the image to share with it.
 */
public interface IShareEdit {
    void onEdit(String summary, String imageUrl);
}
