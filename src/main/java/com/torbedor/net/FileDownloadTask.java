/*
 * Downloads the connection's URL on a worker thread, buffers the whole body in memory, writes it
 * to a temporary file and then renames that file to the final path. It reads fields of the
 * HttpConnectionBase it holds (tempFilePath, filePath, cancelled, listener), so downloadFile must
 * set them and build the client before starting it.
 */
package com.torbedor.net;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

class FileDownloadTask implements Runnable {
	final HttpConnectionBase channel;

	FileDownloadTask(HttpConnectionBase channel) {
		this.channel = channel;
	}

	@Override
	public void run() {
		try {
			File fileTemp = new File(channel.tempFilePath);
			if (fileTemp.exists()) {
				fileTemp.delete();
			}

			fileTemp.createNewFile();
			InputStream instream = channel.openStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			int count = 0;

			while (true) {
				// A non-200 response makes openStream return null, so this read throws and the
				// catch reports event 0 with filePath.
				len = instream.read(buffer, 0, 1024);
				if (len > 0 && !channel.cancelled) {
					baos.write(buffer, 0, len);
					count += len;
				} else {
					break;
				}
			}

			// If the body was empty or cancel() set the flag during reading, nothing is written
			// and no event is sent, though release still runs below.
			if (count > 0 && !channel.cancelled) {
				FileOutputStream fos = new FileOutputStream(fileTemp);
				fos.write(baos.toByteArray());
				fos.close();

				if (FileUtils.isFileExist(channel.tempFilePath)) {
					FileUtils.renameFile(channel.tempFilePath, channel.filePath);
					if(channel.listener != null){
						channel.listener.onHttpEvent(null, 7,
								channel.filePath);
					}
				} else {
					if (!channel.cancelled && channel.listener != null) {
						channel.listener.onHttpEvent(null, 0,
								"File Path is Null error!");
					}
				}
			}

			instream.close();
			channel.release();
		} catch (Exception e) {
			e.printStackTrace();
			if (channel.listener != null) {
				channel.listener.onHttpEvent(null, 0,
						channel.filePath);
			}
		}
	}
}
