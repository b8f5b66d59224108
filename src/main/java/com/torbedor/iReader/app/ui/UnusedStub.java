/*
 * Package-private class with no fields whose only constructor takes no arguments and does nothing.
 */
package com.torbedor.iReader.app.ui;

class UnusedStub {

	UnusedStub() {
	}
}
