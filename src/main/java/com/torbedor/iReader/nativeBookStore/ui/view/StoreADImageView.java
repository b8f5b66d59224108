package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 书城广告栏目中的一张广告图，由适配器创建并设置图片与点击
 */
public class StoreADImageView extends AppCompatImageView {

    public StoreADImageView(Context context) {
        super(context);
    }
}
