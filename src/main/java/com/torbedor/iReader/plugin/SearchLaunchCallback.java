/*
 * Plugin load callback that opens the web search plugin with an optional search term once the
 * plugin has loaded; every other callback does nothing.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.plugin.fragment.PluginManager2;

final class SearchLaunchCallback implements PluginLoadCallback {
   final Context context;
   final String keyword;

   SearchLaunchCallback(String keyword, Context context) {
      this.keyword = keyword;
      this.context = context;
   }

   @Override
   public void onNotInstalled() {}

   @Override
   public void onVerifyFail() {}

   @Override
   public void onFinish() {}

   @Override
   public void onLoaded(Class<?> loadedClass) {
      // The package is registered from the APK path before startPlugin launches the intent built
      // for pluginweb_search.
      PluginManager2.getInstance(APP.getAppContext()).createPackage("pluginweb_search", PluginUtil.getAPKPath("pluginweb_search"));
      PluginIntent intent = new PluginIntent("pluginweb_search");
      // A null or empty keyword opens the search page without a search_key extra.
      if(!TextUtils.isEmpty(this.keyword)) {
         intent.putExtra("search_key", this.keyword);
      }

      PluginManager2.getInstance(APP.getAppContext()).startPlugin(this.context, intent);
   }

   @Override
   public void onStart() {}

   @Override
   public void onError() {}
}
