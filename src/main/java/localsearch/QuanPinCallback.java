/*
 * Signals that the pinyin preparation started by the search dialog has finished.
 */
package localsearch;

public interface QuanPinCallback
{
	void onFinished();
}
