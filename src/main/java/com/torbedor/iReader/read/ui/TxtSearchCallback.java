/*
 * Forwards search progress to the TXT reader's search window, id 800000000. Start switches the
 * window to its searching state, and each added item refreshes the results. Finish either updates
 * the results with the has-more flag or, when nothing was found, stops searching. Every callback
 * looks the window up again and does nothing when it is absent or of another type.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Search.Searcher;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.WindowReadSearch;

class TxtSearchCallback
implements Searcher.SearchStateListener
{
    final Activity_BookBrowser_TXT reader;

    TxtSearchCallback(Activity_BookBrowser_TXT txt)
    {
        reader = txt;
    }

    /**
     * Returns null when no window has the id or it is not a WindowReadSearch, since instanceof is
     * false for null.
     */
    private WindowReadSearch findSearchWindow()
    {
        AbsWindow absWindow = reader.mControl.getWindow(800000000);
        if (absWindow instanceof WindowReadSearch)
            return (WindowReadSearch) absWindow;
        return null;
    }

    @Override
    public void onItemAdded()
    {
        WindowReadSearch windowReadSearch = findSearchWindow();
        if (windowReadSearch != null)
            windowReadSearch.refreshResults();
    }

    @Override
    public void onSearchFinished(boolean found, boolean hasMore)
    {
        WindowReadSearch windowReadSearch = findSearchWindow();
        if (windowReadSearch != null)
            if (found)
                windowReadSearch.updateResults(hasMore);
            else
                windowReadSearch.stopSearching();
    }

    @Override
    public void onSearchStart()
    {
        WindowReadSearch windowReadSearch = findSearchWindow();
        if (windowReadSearch != null)
            windowReadSearch.startSearching();
    }
}
