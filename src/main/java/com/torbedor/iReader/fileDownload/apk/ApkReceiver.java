/*
 * Watches system broadcasts for installed and removed packages and fans each one out to other
 * parts of the app. register and unregister share one static receiver instance and a static
 * registered flag, and they pair this receiver with DownloadReceiver, so both are registered or
 * unregistered together. On an install, onReceive records the package in PackageRegistry and
 * PackageStateCache and rebroadcasts it inside the app. On a removal, it only drops the package
 * from PackageStateCache, and in both cases it sets a user property when the package is this app
 * itself.
 */
package com.torbedor.iReader.fileDownload.apk;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.tools.LOG;

import registry.PackageRegistry;

public class ApkReceiver extends BroadcastReceiver
{
    public static ApkReceiver receiver = new ApkReceiver();
    public static boolean registered;
    public static IntentFilter intentFilter;

    public static void register(Context context)
    {
        // Repeat calls are no-ops. The flag is set only after both registrations succeed, so a
        // thrown exception leaves it false and the next call tries again.
        if (registered)
        {
            return;
        }

        try
        {
            intentFilter = new IntentFilter();
            // A package broadcast carries its data as a "package:" URI, so without this scheme the
            // filter would match none of them.
            intentFilter.addDataScheme("package");
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            context.registerReceiver(receiver, intentFilter);
            DownloadReceiver.getInstance().register(context);
            registered = true;
        } catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public static void unregister(Context context)
    {
        if (!registered)
        {
            return;
        }
        // Exceptions are swallowed here. If unregistering throws, registered stays true, so a
        // later register call returns early.
        try
        {
            context.unregisterReceiver(receiver);
            DownloadReceiver.getInstance().unregister(context);
            registered = false;
        } catch (Exception e)
        {

        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        try
        {
            if (intent == null || intent.getAction() == null || intent.getDataString() == null)
            {
                return;
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED))
            {
                // Drops the 8-character "package:" prefix of the data URI, leaving the bare
                // package name.
                String packageName = intent.getDataString().substring(8);
                if (APP.getPackageName().equals(packageName))
                {
                    BEvent.firebaseUserProperty("user_uninstall", "false");
                }
                PackageRegistry.register(packageName);
                APP.getCurrHandler();
				LOG.I("LOG", "ApkReceiver packageName:" + packageName);

                // Rebroadcasts the install as an app-specific action with the package name as an
                // extra, so components that listen for installs do not have to register for system
                // package broadcasts.
                Intent i = new Intent();
                i.setAction("com.torbedor.iReader.download.Install");
                i.putExtra("packageName", packageName);
                context.sendBroadcast(i);

                PackageStateCache.addPackage(packageName);
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED))
            {
                final String packageName = intent.getDataString().substring(8);
                if (APP.getPackageName().equals(packageName))
                {
                    BEvent.firebaseUserProperty("user_uninstall", "true");
                }
                PackageStateCache.removePackage(packageName);
            }
        } catch (Exception e)
        {
            e.printStackTrace();

        }
    }
}
