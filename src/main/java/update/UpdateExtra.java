package update;

/**
 * What a found plugin update asks of the user: necessity 0 when the newest version is above the one
 * last recorded (it must be installed), -1 when it may be skipped.
 */
public class UpdateExtra {
    public int necessity;
}
