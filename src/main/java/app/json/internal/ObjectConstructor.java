/*
 * Factory contract whose single method, construct, yields a T.
 */
package app.json.internal;

public interface ObjectConstructor<T> {

    T construct();
}
