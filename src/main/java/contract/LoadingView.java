package contract;

/**
 * A page that shows a loading progress and an error view while its data loads.
 */
public interface LoadingView {

    void onLoadingChanged(boolean loading);

    void hideProgress();

    void hideError();

    void onVisibleChanged(boolean isVisible);
}
