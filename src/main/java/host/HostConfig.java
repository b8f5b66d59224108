package host;

/**
 * State of the host app shared by the link handler and the book launcher.
 */
public class HostConfig {

    /**
     * Set when a book is opened from an outside link (NovelLinkHandler's "weixin_read"); the
     * launcher then puts the app lock over the reader when the lock is enabled.
     */
    public static boolean externalOpen;
}
