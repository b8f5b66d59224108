/*
 * Declares two no-argument callbacks, onClear and onRefresh, for implementers to supply.
 */
package nd;

public interface AdapterCallback {

    public void onClear();

    public void onRefresh();

}
