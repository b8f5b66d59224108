package com.torbedor.iReader.plugin.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * Always answers with host application resources and class loader, so host dialog layouts resolve
 * even while the activity itself uses plugin resources.
 */
class ActivityThemeContext extends ContextThemeWrapper
{
  final ProxyFragmentActivity activity;

  ActivityThemeContext(ProxyFragmentActivity activity1, Context newBase, int themeres)
  {
    super(newBase, themeres);
    activity =activity1;
  }

  @Override
public Resources getResources()
  {
    return IreaderApplication.getInstance().getAppContext().getResources();
  }

  
  @Override
	public ClassLoader getClassLoader() {
		return IreaderApplication.getInstance().getAppContext().getClassLoader();
	}
}
