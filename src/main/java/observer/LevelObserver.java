package observer;

/**
 * Told when the watched level changes; obj carries the new level (an Integer for the menu bars,
 * whose level-limited entries follow it).
 */
public interface LevelObserver {
    void onLevelChanged(Object obj);
}
