/*
 * Dialog click handler that cancels the stored JsResult whichever button was pressed, ending the
 * pending JavaScript dialog with a cancel outcome.
 */
package app.ads;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsCancelClickListener implements DialogInterface.OnClickListener {
  public final JsResult result;

  public JsCancelClickListener(JsResult result) {
    this.result = result;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    result.cancel();
  }
}
