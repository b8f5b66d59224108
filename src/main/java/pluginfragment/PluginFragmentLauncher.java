/*
 * Creates a plugin fragment inside a host activity from intent extras. start reads the plugin id
 * and class name, then resolves the package from the shared PluginManager. createFragment then
 * loads the class through the plugin context's class loader, attaches the instance to the activity
 * and package, and calls its onCreate with the same intent.
 */
package pluginfragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.torbedor.iReader.Plug.Fragment.FragmentPlugin;
import com.torbedor.iReader.Plug.Fragment.PluginPackage;

public class PluginFragmentLauncher {

	public Activity activity;
	public PluginPackage pluginPackage;
	public FragmentPlugin fragment;
	public String className;
	public String pluginId;
	public PluginManager pluginManager;

	public PluginFragmentLauncher(Activity context) {
		this.activity = context;
	}

	/**
	 * Any exception is caught and printed. When it happens before assignment, for example a null
	 * package for an id never loaded, fragment stays null and getFragment returns null.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	public void createFragment(Intent intent) {

		try {
			Class<?> fragmentClass = pluginPackage.mContext.getClassLoader().loadClass(className);
			fragment = (FragmentPlugin) fragmentClass.newInstance();
			fragment.attach(activity, pluginPackage);
			fragment.onCreate(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Expects the package to have been registered under this same id through loadPluginPackage;
	 * otherwise getPluginPackage returns null.
	 */
	public void start(Intent intent) {
		pluginId = intent.getStringExtra(IntentKeys.EXTRA_PLUGIN_ID);
		className = intent.getStringExtra(IntentKeys.EXTRA_CLASS);
		pluginManager = PluginManager.getInstance(activity);
		pluginPackage = pluginManager.getPluginPackage(pluginId);
		createFragment(intent);
	}

	public FragmentPlugin getFragment() {
		return fragment;
	}
}
