/*
 * A float rectangle that also carries an int book field.
 */
package com.torbedor.iReader.read.Core.Class;

import android.graphics.RectF;

/**
 * 渲染区域
 */
public class RenderArea extends RectF {
    public int book;
}
