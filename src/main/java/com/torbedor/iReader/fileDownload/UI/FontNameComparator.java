/*
 * Comparator that sorts font DownloadInfo entries by their normalized names in natural String
 * order.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.tools.FontNameNormalizer;
import util.StringUtils;

import java.util.Comparator;

class FontNameComparator implements Comparator {
    final ActivityAllFont activity;

    FontNameComparator(ActivityAllFont host){
        activity = host;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareFontNames((DownloadInfo) lhs, (DownloadInfo) rhs);
    }

    public int compareFontNames(DownloadInfo lhd, DownloadInfo rhd) {
        String lhName = FontNameNormalizer.normalize(lhd.name);
        String rhName = FontNameNormalizer.normalize(rhd.name);
        // If either normalized name is empty, the pair compares as 0; for example, an empty name
        // against any other name returns 0.
        return !StringUtils.isEmpty(lhName) && !StringUtils.isEmpty(rhName) ? lhName.compareTo(rhName) : 0;
    }
}
