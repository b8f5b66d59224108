/*
 * Declares callbacks for install, optionally with a class, and for book, story, reading and read
 * events.
 */
package dd;

public abstract interface PluginCallback
{
	public abstract void onInstall();

	public abstract void onInstall(Class<?> cls);

	public abstract void onBook();

	public abstract void onStory();

	public abstract void onReading();

	public abstract void onRead();
}
