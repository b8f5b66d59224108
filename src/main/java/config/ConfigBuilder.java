/*
 * Builds a Config by chaining setters that each forward to the held instance and return the
 * builder; start then passes that instance to the StatManager singleton.
 */
package config;

import android.content.Context;

import java.util.List;

import stat.StatManager;

public class ConfigBuilder {

	public Config config;

	/**
	 * The context is set first, so every Config made here carries the given one.
	 */
	public ConfigBuilder(Context context) {
		config = new Config();
		config.setContext(context);
	}

	public ConfigBuilder setFormats(List<String> formats) {
		config.setFormats(formats);
		return this;
	}

	public ConfigBuilder setBeep(boolean beep) {
		config.setBeep(beep);
		return this;
	}

	public ConfigBuilder setExcludedFormats(List<String> formats) {
		config.setExcludedFormats(formats);
		return this;
	}

	public ConfigBuilder setTitle(String title) {
		config.setTitle(title);
		return this;
	}

	public ConfigBuilder setInverted(boolean inverted) {
		config.setInverted(inverted);
		return this;
	}

    public ConfigBuilder setType(int type) {
        config.setType(type);
        return this;
    }

	public ConfigBuilder setCount(int count) {
		config.setCount(count);
		return this;
	}

	public ConfigBuilder setDuration(long duration) {
		config.setDuration(duration);
		return this;
	}

	/**
	 * Unlike the other setters, this one and setStoryHandler register directly on StatManager and
	 * take effect at once, whether or not start is ever called.
	 */
	public ConfigBuilder setNovelHandler(StatManager.NovelHandler handler) {
		StatManager.getInstance().setNovelHandler(handler);
		return this;
	}

	public ConfigBuilder setStoryHandler(StatManager.StoryHandler handler) {
		StatManager.getInstance().setStoryHandler(handler);
		return this;
	}

	public ConfigBuilder setMultiScan(boolean multiScan) {
		config.setMultiScan(multiScan);
		return this;
	}

	/**
	 * Fields not set before this call keep Config's defaults.
	 */
	public void start() {
		StatManager.getInstance().start(config);
	}

}
