/*
 * Serializable holder for one mutable string key and value, with no equality beyond Object's.
 */
package com.torbedor.iReader.account;

import java.io.Serializable;

public class StringPair implements Serializable {

    private static final long serialVersionUID = -8832267915513843845L;

    public String key;
    public String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
