/*
 * Receives one uploaded book from a multipart POST marked "?action=addBook", writes it into the
 * books folder and imports it. handle first reads the body line by line up to the end of the file
 * part's headers and takes the file name from those lines. It then works out how many file bytes
 * remain by subtracting a fixed trailing form field and the closing boundary from Content-Length.
 * The content is streamed into a ".tmp" file, which is renamed and imported only when exactly that
 * many bytes arrived. A JSON status reply is sent in either case.
 */
package httpserver;

import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import app.filebrowser.BookImporter;

public class FileUploadHandler implements RequestHandler {
	public final static String HANDLER_NAME ="FileUploadHandler"; 
	/**
	 * Imports the saved file as a selected item through BookImporter, then posts a message with
	 * code 213 carrying the book's display name through APP.sendMessage.
	 */
	private void notifyNewBook(String path) {
		BookImporter scan = new BookImporter();
		dialog.FileItem aBook = new dialog.FileItem(new File(path));
		aBook.selected = true;
		scan.importBook(aBook, true, false);
		Message msg = new Message();
		msg.what = 213;
		msg.obj = aBook.displayName;
		APP.sendMessage(msg);
	}

	@Override
	public boolean matches(String uri) {
		if (uri.contains("?action=addBook")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void handle(String uri, HttpExchange httpExchange) throws Exception {
		int bodyLength = 0;

		// Header names are stored as the client sent them, so the scan compares
		// case-insensitively; if Content-Length is absent, bodyLength stays 0.
		for (Map.Entry<String, String> entry : httpExchange.getHeaders().entries()) {
			if (entry.getKey().equalsIgnoreCase("Content-Length")) {
				bodyLength = Integer.parseInt(entry.getValue());
			}
		}
		
		ArrayList<String> headers = new ArrayList<String>();
		
		BufferedInputStream reader = httpExchange.getReader();
		
		ByteArrayOutputStream boas = new ByteArrayOutputStream();
		String lastTmp = "";
		int temp = -1;
		boolean isCR = false;
		boolean isHTTP = false;
		int actuallyRead = 0;
		// the part headers end at the empty line that follows the Content-Type line
		while ((temp = reader.read()) != -1) {
			// actuallyRead counts every body byte consumed while reading the part headers; it is
			// needed later to know how much of Content-Length is left.
			actuallyRead++;
			boas.write((byte) temp);
			if (temp == 0x0d) {
				isCR = true;
			} else if (temp == 0x0a) {
				if (isCR) {
					byte[] btmp = boas.toByteArray();
					boas = new ByteArrayOutputStream();
					String tmp = new String(btmp);
					// Only lines ended by CR LF reach this point, so the last two characters are
					// that CR LF and are dropped.
					String tmp2 = tmp.substring(0, tmp.length()-2);
					
					if (!TextUtils.isEmpty(tmp2)) {
				        LOG.E("rileyTest", "tmp2:"+tmp2);
				        headers.add(tmp2);
					} else {
						// An empty line ends the scan only when the line before it starts with
						// "Content-Type"; earlier empty lines, such as the one after a plain
						// field's headers, are passed over.
						if (!TextUtils.isEmpty(lastTmp) && lastTmp.startsWith("Content-Type")) {
							isHTTP = true;
						}
					}
					LOG.I("rileyTest", "lastTmp:"+tmp2);
					lastTmp = tmp2;
					isCR = false;
				}
			} else {
				isCR = false;
			}
			if (isHTTP) {
				break;
			}
		}
		
		String fileNameHeaderLine = "";
		boolean isBoundary = false;
		// The first Content-Disposition line is skipped, and the second one is taken as the file
		// part's line.
		for (int i = 0; i < headers.size(); i++) {
			String tmp = headers.get(i);
			if (tmp.startsWith("Content-Disposition")) {
				if (isBoundary) {
					fileNameHeaderLine = headers.get(i);
					break;
				} else {
					isBoundary = true;
				}
			}
		}
		
		String start = "filename=\"";
		// The name runs from just after filename=" up to the line's last character, which is
		// dropped as the closing quote; for example ...filename="a.epub" gives a.epub.
		String fileName = fileNameHeaderLine.substring(fileNameHeaderLine.indexOf(start)+start.length(), fileNameHeaderLine.length()-1);
		// keep only the last path element so the upload stays inside the books folder
		fileName = new File(fileName).getName();
		
		LOG.I("rileyTest", "upload fileName:"+fileName);
		
		String filePath = PATH.getBooksDir()+fileName;
		byte[] buf = new byte[10240];

		// bytes left for the file: the rest of the body minus the trailing form field, the closing boundary and CRLF
		int fileLength = bodyLength - actuallyRead - ("\r\n" + headers.get(0) + "\r\nContent-Disposition: form-data; name=\"Upload\"\r\n\r\nSubmit Query\r\n" + headers.get(0) + "--").getBytes().length - "\r\n".getBytes().length;
		
		// Each read is capped both at the 10240-byte buffer and at the bytes still expected, so no
		// byte past the file content is consumed.
		int readLength = (buf.length>fileLength ? fileLength : buf.length);
		
		File file = new File(filePath+".tmp");
		if (file.exists()) {
			file.delete();
		}
		// the part headers were read through this buffer, which may already hold the start of the file
		BufferedInputStream bis = reader;
		OutputStream bos = new FileOutputStream(filePath+".tmp");
		int hasRead = 0;
		int totalRead = 0;
		while ((hasRead = bis.read(buf, 0, readLength)) != -1) {
			totalRead += hasRead;
			bos.write(buf, 0, hasRead);
			if (totalRead >= fileLength) {
				break;
			}
			// The next read asks only for what is still missing, so totalRead never goes past
			// fileLength.
			readLength = fileLength - totalRead;
			readLength = (buf.length>readLength ? readLength : buf.length);
		}
		
		try {
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String response = "";
		// If the stream ends early, totalRead falls short, which produces the 500 reply and leaves
		// the ".tmp" file in place.
		if (totalRead == fileLength) {
			FILE.rename(filePath+".tmp", filePath);
			notifyNewBook(filePath);
			
			LOG.I("rileyTest", "upload success");
			
			response += "HTTP/1.1 200 OK\r\n";
			response += "Accept-Ranges:none\r\n";
			response += "Connection:close\r\n";
			response += "Content-Type:application/json\r\n";
			response += "Server: liteserver 1.0\r\n";
			response += "Accept-Ranges:none\r\n";
			
			String data = "";
			try {
				JSONObject json = new JSONObject();
				json.put("code", 0);
				json.put("msg", "upload success");
				data = json.toString();
			} catch (Exception e) {
			}
			response += "Content-Length:" + data.getBytes().length + "\r\n";
			response += "\r\n";
			response += data;
			
			// The analytics label comes from the file name's ending, checked in this order, with
			// the office-document check just before the catch-all.
			String bookType= fileName;
			if (bookType.endsWith(".pdf")) {
				BEvent.gaEvent(HANDLER_NAME, "button_press", "load_wifi_pdf", null);	
			} else if (bookType.endsWith(".epub")) {
				BEvent.gaEvent(HANDLER_NAME, "button_press", "load_wifi_epub", null);	
			} else if (bookType.endsWith(".txt")) {
				BEvent.gaEvent(HANDLER_NAME, "button_press", "load_wifi_txt", null);
			} else if (bookType.endsWith(".chm")) {
				BEvent.gaEvent(HANDLER_NAME, "button_press", "load_wifi_chm", null);
			} else if (bookType.endsWith(".umd")) {
				BEvent.gaEvent(HANDLER_NAME, "button_press", "load_wifi_umd", null);
			} else if (bookType.endsWith(".mobi")) {
				BEvent.gaEvent(HANDLER_NAME, "button_press", "load_wifi_mobi", null);
			} else if (app.wps.open.WpsOpener.isOfficeDocument(bookType)) {
				BEvent.gaEvent(HANDLER_NAME, "button_press", "load_wifi_office", null);
			} else {
				BEvent.gaEvent(HANDLER_NAME, "button_press", "load_wifi_others", null);
			}
		} else {
			LOG.I("rileyTest", "upload failed");
			
			response += "HTTP/1.1 500 error\r\n";
			response += "Accept-Ranges:none\r\n";
			response += "Connection:close\r\n";
			response += "Server: liteserver 1.0\r\n";
			response += "Content-Type:application/json\r\n";
			response += "Accept-Ranges:none\r\n";
			String data = "";
			try {
				JSONObject json = new JSONObject();
				json.put("code", 1);
				json.put("msg", "length error");
				data = json.toString();
			} catch (Exception e) {
			}
			response += "Content-Length:" + data.getBytes().length + "\r\n";
			response += "\r\n";
			response += data;
		}
		
		try {
			LOG.I("rileyTest", "response:"+response);
			OutputStream os = httpExchange.getOutputStream();
			// The reply text is encoded with the platform default charset through getBytes().
			os.write(response.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
