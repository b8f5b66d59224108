/*
 * Open and close timestamps of one reading interval, kept in ReadRecord's list.
 */
package com.torbedor.iReader.account;

import java.io.Serializable;

class ReadAction implements Serializable {

    private static final long serialVersionUID = -5792094570740211590L;

    public long openDate;
    public long closeDate;

    public ReadAction() {
    }
}
