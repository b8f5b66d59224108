package app.ads;

/**
 * Maps any object to an int score through its single score method.
 */
public interface Scorer {
    int score(Object value);
}
