package com.torbedor.iReader.Plug;

/**
 * Implemented by every plugin class the host loads: the host hands it the platform it may call.
 */
public interface IPlug {
	public void setPlatform(IPlatform platform);
}
