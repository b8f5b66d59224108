package com.torbedor.iReader.search.net;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * Response envelope of the search service: a status code (0 is success), a message and the body.
 */
@Keep
public class Result<T> implements Serializable {

    public int code;
    public String msg;
    public T body;
}
