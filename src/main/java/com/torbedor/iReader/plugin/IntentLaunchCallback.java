/*
 * Plugin load callback that, once the web search plugin has loaded, registers its package from the
 * APK path and starts it with a prepared intent; every other callback does nothing.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.fragment.PluginIntent;
import com.torbedor.iReader.plugin.fragment.PluginManager2;

final class IntentLaunchCallback implements PluginLoadCallback {
   final Context context;
   final PluginIntent intent;

   IntentLaunchCallback(Context context, PluginIntent intent) {
      this.context = context;
      this.intent = intent;
   }

   @Override
   public void onNotInstalled() {}

   @Override
   public void onVerifyFail() {}

   @Override
   public void onFinish() {}

   @Override
   public void onLoaded(Class<?> loadedClass) {
      // Registration comes first so the package exists when startPlugin launches the stored
      // intent.
      PluginManager2.getInstance(APP.getAppContext()).createPackage("pluginweb_search", PluginUtil.getAPKPath("pluginweb_search"));
      PluginManager2.getInstance(APP.getAppContext()).startPlugin(this.context, this.intent);
   }

   @Override
   public void onStart() {}

   @Override
   public void onError() {}
}
