/*
 * Runnable that writes the captured bytes to web_second_data in the backup directory. The path is
 * joined by plain concatenation, so getBackupDir's result must end with a separator.
 */
package com.torbedor.iReader.online;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

class WriteDataTask implements Runnable {
    final byte[] data;
    final JavascriptAction owner;
    
    WriteDataTask(final JavascriptAction owner, final byte[] data) {
        this.owner = owner;
        this.data = data;
    }
    
    @Override
    public void run() {
        FILE.writeFile(this.data, PATH.getBackupDir() + "web_second_data");
    }
}
