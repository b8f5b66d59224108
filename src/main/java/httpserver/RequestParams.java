/*
 * Holds a name-to-value map of request parameters behind a getter and setter.
 */
package httpserver;

import java.util.Map;

public class RequestParams {

    public Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

	public static RequestParams parse(String string) {
		return null;
	}

	public void merge(RequestParams requestParams) {
	}
}
