/*
 * Runnable posted by notifyProgress that delivers one status to the owner's listener on the
 * handler's thread.
 */
package app.shelf.sort;

class ListenerNotifier implements Runnable {
	final BaseSortTask owner;
	final int status;

	ListenerNotifier(BaseSortTask owner, int status) {
		this.owner = owner;
		this.status = status;
	}

	@Override
	public void run() {
		owner.listener.onStatus(status);
	}
}
