package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

/**
 * 基类 Activity
 *
 */
@SuppressLint("SourceLockedOrientationActivity")
public abstract class ActivityBase extends FragmentActivityBase
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the flag is already true while
        // FragmentActivityBase.onCreate runs.
        mIsInitBaseStatusBar = true;

        super.onCreate(savedInstanceState);
    }

    /**
     * 是否能 初始化 状态栏
     */
    @Override
    public boolean isCanInitStatusBar()
    {
        // Every subclass allows status bar setup unless it overrides this.
        return true;
    }
};
