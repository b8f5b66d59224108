/*
 * Banner entry that stores one image URL and hands the same value to BannerLayout through getUrl.
 */
package com.torbedor.iReader.nativeBookStore.model;

import com.torbedor.iReader.nativeBookStore.ui.view.BannerLayout;

public class StoreImageBean extends BaseEntity implements BannerLayout.BannerItem {

    private String mImageUrl;

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    @Override
    public String getUrl() {
        return mImageUrl;
    }
}
