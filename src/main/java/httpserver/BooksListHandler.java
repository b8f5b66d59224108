/*
 * Answers "?action=getBooksList" with a JSON array describing the books folder. An entry of the
 * folder is kept only if it is a regular, visible file whose extension matches one of the known
 * book extensions, ignoring case. Each kept file becomes an object holding its name and size. The
 * array is encoded as UTF-8 and sent as a complete HTTP response.
 */
package httpserver;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BooksListHandler implements RequestHandler {

	@Override
	public boolean matches(String uri) {
		if (uri.contains("?action=getBooksList")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void handle(String uri, HttpExchange httpExchange) throws Exception {
		
		String[] fileTmps = new File(PATH.getBooksDir()).list();
		ArrayList<String> fileNames = new ArrayList<String>();
		String[] fileType = app.filebrowser.ExtensionFilter.allBookExtensions;
		for (int i = 0; i < fileTmps.length; i++) {
			
			LOG.I("rileyTest", "fileTmps[i]:"+fileTmps[i]);
			
			// The path is built by plain concatenation, so the books folder path has to end with a
			// separator for this to name the right file.
			File f = new File(PATH.getBooksDir()+fileTmps[i]);
			if (f.isFile()) {
				if (f.isHidden()) {
					continue;
				}
			} else {
				continue;
			}
			
			String lastName = FILE.getExt(fileTmps[i]);
			
			LOG.I("rileyTest", "fileType:"+fileTmps[i]);
			
	        // only files with a supported book extension are listed
	        boolean isBook = false;
	        
	        for (int j = 0; j < fileType.length; j++) {
	            if (lastName.equalsIgnoreCase(fileType[j])) {
	                isBook = true;
	                break;
	            }
	        }
	        
	        if (isBook) {
	            fileNames.add(fileTmps[i]);
	        }
		}
		
		byte[] tmpData = null;
		
		// With no matching files tmpData stays null, so the reply carries Content-Length 0 and an
		// empty body rather than "[]".
		if (fileNames.size() > 0) {
			JSONArray books = new JSONArray();
			for (int i = 0; i < fileNames.size(); i++) {
				JSONObject tmp = new JSONObject();
				String name = fileNames.get(i);
				
				LOG.I("rileyTest", "bookname:"+name);
				
				// If a put fails, the object is still added to the array, only without that field.
				try {
					tmp.put("name", name);
					tmp.put("size", FILE.getSize(PATH.getBooksDir()+fileNames.get(i)));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				books.put(tmp);
			}
			
			LOG.I("rileyTest", "booklist json:"+books.toString());
			
			try {
				tmpData = books.toString().getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		PrintStream ps = new PrintStream(httpExchange.getOutputStream());
		ps.print("HTTP/1.1 200 OK"+"\r\n");
		ps.print("Accept-Ranges:none"+"\r\n");
		ps.print("Connection:close"+"\r\n");
		ps.print("Content-Length:"+((tmpData==null)?"0":tmpData.length) +"\r\n");
		ps.print("Content-Type:application/json"+"\r\n");
					

		ps.print("Server:liteserver"+"\r\n");
		ps.print("\r\n");

		if (tmpData != null) {
			try {
				ps.write(tmpData);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
