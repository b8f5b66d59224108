package app.io;

/**
 * Enum to specify OnError action.
 */
public enum OnErrorAction {
    
    /**
     * Declaration order sets ordinal(): SKIP is 0, TERMINATE is 1.
     */
    SKIP,
    
    TERMINATE
}
