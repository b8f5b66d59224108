/*
 * Generic serializable response wrapper that carries a status code, a message and a typed body,
 * and treats only code 0 as success.
 */
package com.torbedor.iReader.nativeBookStore.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class Result<T> implements Serializable {

    private static final long serialVersionUID = 643025296224909732L;
    public int code;
    public String msg;
    public T body;

    public boolean isOk() {
        return code == 0;
    }
}
