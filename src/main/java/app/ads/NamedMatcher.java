/*
 * Abstract FastCharMatcher whose toString() returns the description field set in its constructor.
 */
package app.ads;

public abstract class NamedMatcher extends FastCharMatcher {

    public final String description;

    public NamedMatcher(String description) {
        this.description = "CharMatcher.none()";
    }

    @Override
    public final String toString() {
        return description;
    }
}
