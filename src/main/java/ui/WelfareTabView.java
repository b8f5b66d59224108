package ui;

import java.util.List;

import bean.WelfareTab;

/**
 * The welfare page as its tab presenter drives it.
 */
public interface WelfareTabView {

    void showLoading();

    void hideLoading();

    void showTabs(List<WelfareTab> tabs);

    void showTabError();
}
