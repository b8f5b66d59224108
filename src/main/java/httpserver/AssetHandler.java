/*
 * Serves the web page files bundled in the app's assets under "wifi/". matches accepts the root
 * path, URIs ending in ":10123" or ":10123/", and names ending in one of the served extensions.
 * handle maps the same URI to an asset folder by extension and reads the whole asset into memory.
 * It then writes a complete HTTP response with a Content-Length and a Content-Type chosen by
 * extension.
 */
package httpserver;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public class AssetHandler implements RequestHandler {

    @Override
    public boolean matches(String uri) {
    	LOG.I("rileyTest", "uri:"+uri);
    	// The query is cut only when "?" comes after index 0; for example "/css/a.css?v=2" becomes
    	// "/css/a.css" and matches as a stylesheet.
    	int index = uri.indexOf("?");
    	LOG.I("rileyTest", "index:"+index);
    	if (index > 0) {
    		String str = uri.substring(0, index);
    		uri = str;
    		// A root URI with a query, such as "/?action=getBooksList", is rejected here and left
    		// to the other handlers.
    		if (uri.equals("/")) {
    			return false;
    		}
    	}
    	LOG.I("rileyTest", "uriSub:"+uri);
        return (uri.endsWith(":10123") || uri.endsWith(":10123/") || uri.endsWith(".js") || uri.endsWith(".html") || uri.endsWith(".css") || uri.endsWith(".jpg") || uri.endsWith(".png") || uri.endsWith(".swf") || uri.equals("/"));
    }
    
    @Override
    public void handle(String uri, HttpExchange httpExchange) throws Exception {
		try {
			// Same query stripping as in matches, so both methods work on the same path.
			int index = uri.indexOf("?");
			LOG.I("rileyTest", "index:"+index);
			if (index > 0) {
				String str = uri.substring(0, index);
				uri = str;
			}
			LOG.I("rileyTest", "indexhander uriSub:"+uri);
			
			OutputStream os = httpExchange.getOutputStream();
			
			String assetPath = "";
			String fileName;
			// The root path and the ":10123" forms all serve the bundled index page.
			if (uri.endsWith(":10123") || uri.endsWith(":10123/") || uri.equals("/")) {
				assetPath = "wifi/index.html";
				fileName = "index.html";
			} else {
				// The last path element picks the folder, e.g. "/x/app.js" gives "app.js" and
				// asset "wifi/js/app.js"; a URI ending in "/" gives an empty name, and nothing is
				// written.
				fileName = uri.substring(uri.lastIndexOf("/") + 1);
				if (TextUtils.isEmpty(fileName)) {
					return;
				}
				
				if (fileName.endsWith(".css")) {
					assetPath = "wifi/css/"+fileName;
				} else if (fileName.endsWith(".js") || fileName.endsWith(".swf")) {
					assetPath = "wifi/js/"+fileName;
				} else if (fileName.endsWith(".html")) {
					assetPath = "wifi/"+fileName;
				} else if (fileName.endsWith(".png") || fileName.endsWith(".jpg")) {
					assetPath = "wifi/i/"+fileName;
				}
			}
			
			InputStream is = APP.getAppContext().getAssets().open(assetPath);
			
			// The whole asset is buffered first because its length must be known for the
			// Content-Length header, which goes before the body.
			byte[] buffer = readAll(is);
			is.close();
			
			PrintStream ps = new PrintStream(os);
			ps.print("HTTP/1.1 200 OK"+"\r\n");
			ps.print("Accept-Ranges:none"+"\r\n");
			ps.print("Connection:close"+"\r\n");
			ps.print("Content-Length:"+buffer.length+"\r\n");
			
            // Print Content-Type
            if (fileName.endsWith(".css")) {
                ps.print("Content-Type:text/css"+"\r\n");
            } else if (fileName.endsWith(".js")) {
                ps.print("Content-Type:text/javascript"+"\r\n");
            } else if (fileName.endsWith(".html")) {
                ps.print("Content-Type:text/html"+"\r\n");
            } else if (fileName.endsWith(".png") || fileName.endsWith(".jpg")) {
                ps.print("Content-Type:image/png"+"\r\n");
            } else if (fileName.endsWith(".swf")) {
                ps.print("Content-Type:application/x-shockwave-flash"+"\r\n");
            } else {
                ps.print("Content-Type:text/plain"+"\r\n");
            }
            
            // Print Server
            ps.print("Server:liteserver"+"\r\n");
            
            // Print End
            ps.print("\r\n");
            ps.write(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns every byte; it stops at the
     * first read returning 0 or -1 and leaves closing the stream to the caller.
     */
    public static byte[] readAll(InputStream input) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        for (;;) {
            int numRead = input.read(buffer);
            if (numRead <= 0) {
                break;
            }
            output.write(buffer, 0, numRead);
        }
        return output.toByteArray();
    }

}
