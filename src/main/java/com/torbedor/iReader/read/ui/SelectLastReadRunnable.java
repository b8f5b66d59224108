/*
 * Scrolls the issue list to the current issue, posted 100 ms after showMagazine, unless an extra
 * page has set hasMoreIssues.
 */
package com.torbedor.iReader.read.ui;

class SelectLastReadRunnable implements Runnable {
    final MagazineIssuePanel host;

    SelectLastReadRunnable(MagazineIssuePanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!host.hasMoreIssues) {
            host.issueList.setSelection(host.findCurrentPosition());
        }
    }
}
