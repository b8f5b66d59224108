/*
 * Installs a plugin from its downloaded zip. It wipes any earlier extraction, unpacks the archive
 * under a new time-based path info, extracts the native libraries for this CPU and the assets,
 * records the path info and checks that every listed file exists. Any failed step returns false.
 * The cleanup runs before the zip is checked, so a missing zip still leaves the old install
 * removed.
 */
package dd;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

public class PluginInstaller extends PluginBase
{
    public PluginInstaller(String pluginId)
    {
        super(pluginId);
    }

    @Override
    public boolean install()
    {
        super.install();

        try
        {
            String libPath = PATH.getInternalPluginsDir() + mPluginId + "/";
            File libDir = new File(libPath);

            // A stray file or a whole directory may sit at this path, so each case is removed with
            // the matching call.
            if (!libDir.isDirectory())
                PluginUtil.deleteFile(libDir);
            else
                PluginUtil.deleteDirectory(libDir);

            File appDir = new File(PluginUtil.getPlugDir(mPluginId));

            if (!appDir.isDirectory())
                PluginUtil.deleteFile(appDir);
            else
                PluginUtil.deleteDirectory(appDir);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            PluginContextManager.clearPluginContext(mPluginId);
        }

        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));
        // The current time in milliseconds, so each install extracts into a new subdirectory name.
        mPathInfo = String.valueOf(System.currentTimeMillis());

        if (!FILE.isExist(PluginUtil.getZipPath(mPluginId)))
        {
            return false;
        }
        else
        {
            if (PluginUtil.unZipPlugin(mPluginId, mPathInfo))
            {
                int cpuArchitecture = PluginUtil.getCpuArchitecture();

                if (unzipLibs(mPathInfo, cpuArchitecture))
                    if (extractAssets(mPluginId, mPathInfo))
                    {
                        PluginUtil.writePathInfo(mPluginId, mPathInfo);

                        if (isInstall(0.0D, false))
                        {
                            // Once the check passes, the extracted archive is deleted and the
                            // dictionary path is set to dict.utf8.xdb in the plugin_dict plugin's
                            // directory.
                            FILE.delete(getAPKPath(mPluginId));
                            core.setDictPath(PluginUtil.getPlugDir("plugin_dict") + "dict.utf8.xdb");
                            return true;
                        }
                    }
            }

            return false;
        }
    }
}
