/*
 * Declares open, close and refresh callbacks, each taking no arguments.
 */
package com.torbedor.iReader.read.ui;

interface ReadActionListener {

    abstract void onOpen();

    abstract void onClose();

    abstract void onRefresh();

}
