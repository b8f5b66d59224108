package com.torbedor.iReader.app.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;

import com.torbedor.iReader.plugin.PluginManager;

/**
 * 基类 Activity
 *
 */
@SuppressLint("SourceLockedOrientationActivity")
public abstract class ActivityBase extends FragmentActivityBase
{
    /**
     * The resources this screen shows with, kept until PluginManager swaps the skin's resources
     * and clears it.
     */
    public Resources mPluginResources;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set before super.onCreate so the flag is already true while
        // FragmentActivityBase.onCreate runs.
        mIsInitBaseStatusBar = true;

        super.onCreate(savedInstanceState);
    }

    public Resources getCurrentResources()
    {
        if (mPluginResources == null)
        {
            mPluginResources = PluginManager.mNowResources != null ? PluginManager.mNowResources : getResources();
        }
        return mPluginResources;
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
