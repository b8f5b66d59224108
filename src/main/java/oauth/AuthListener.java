/*
 * Receives the outcome of an authorization: a result Bundle, an error, or a cancellation.
 */
package oauth;

import android.os.Bundle;

public interface AuthListener {
	public void onSuccess(Bundle bundle);
	public void onError();
	public void onCancel();
}
