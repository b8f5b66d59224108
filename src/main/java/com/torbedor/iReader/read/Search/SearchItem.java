/*
 * A serializable holder for three strings: two search positions and a summary.
 */
package com.torbedor.iReader.read.Search;

import java.io.Serializable;

public class SearchItem implements Serializable {

    public static final long serialVersionUID = -637504826341472455L;

    public String mSearchPositionS;

    public String mSearchPositionE;

    public String mSearchSummary;

}
