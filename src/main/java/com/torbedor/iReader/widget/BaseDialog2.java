package com.torbedor.iReader.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 弹框基类：Dialog，同时作为其内容视图的点击监听，由子类处理点击
 */
public abstract class BaseDialog2 extends Dialog implements View.OnClickListener {

    public BaseDialog2(Context context) {
        super(context);
    }
}
