/*
 * Forwards each info and error trace message, with its tag, unchanged to the matching Logger
 * method, and holds the request it was created for.
 */
package cn;

import com.torbedor.net.TraceListener;

import app.security.Logger;

class LoggingListener implements TraceListener {


    final LoggingRequest request;


    LoggingListener(LoggingRequest request) {
        this.request = request;
    }


    @Override
    public void info(String TAG, String msg) {
        Logger.info(TAG, msg);
    }


    @Override
    public void error(String TAG, String msg) {
        Logger.error(TAG, msg);
    }
}
