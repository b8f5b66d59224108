/*
 * Reports a TTS load failure: onFinish only while PluginTTS reports that tts as installing, then
 * always onError.
 */
package com.torbedor.iReader.plugin;

class PluginTtsRunnable implements Runnable {

	final PluginTtsLoadRunnable plugin;

	PluginTtsRunnable(PluginTtsLoadRunnable plugin) {
		this.plugin = plugin;
	}

	@Override
	public void run() {
		if (PluginTTS.isInstalling(plugin.tts)) {
			plugin.callback.onFinish();
		}
		plugin.callback.onError();
	}
}
