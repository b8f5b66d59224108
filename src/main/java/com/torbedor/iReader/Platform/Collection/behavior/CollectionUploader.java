/*
 * Posts a book's feature list to the endpoint given at construction as a form-encoded request.
 * upload reads a version number from the user's recommend directory and builds a JSON text from
 * the book fields and feature strings with buildParameter. It URL-encodes that text into a form
 * body with booktype and version and hands the bytes to an UploadRequest, which writes the
 * response to a temp path. The constructor attaches a NoopHttpListener, so nothing reacts to
 * progress or completion, and failures are only printed.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpEventListener;

import app.http.HttpRequest;

import java.io.File;
import java.io.FilenameFilter;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollectionUploader {
	private String token;
	private HttpEventListener listener;
	private UploadRequest request;
	private int version;
	private String url;

	class JsonKeys {
		static final String HEAD = "head";
		static final String FEATURES = "features";
	}

	class ParamKeys {
		static final String BOOK_NAME = "bookname";
		static final String BOOK_ID = "bookid";
		static final String BOOK_TYPE = "booktype";
		static final String BOOK_SIZE = "booksize";
		static final String VERSION = "version";
		static final String CHAP_COUNT = "chapcount";
	}

	public CollectionUploader(String url) {
		this.url = url;
		createListener();
	}

	private void createListener() {
		listener = new NoopHttpListener(this);
	}

	/**
	 * Only bookType 1 and 10 get a body; any other type posts an empty body. If buildParameter
	 * returns null, for example for a null paramterList, nothing is sent. Errors while sending are
	 * printed and not passed to the caller.
	 */
	public void upload(String token,
			ArrayList<String> paramterList,
			String bookName, int bookId, long bookSize, int bookType,
			int chapCount) {
		String userDir = PATH.getRecommendDirFor(token);
		String ext = ".zip";

		// 获取最大版本号
		int maxVersion = FILE.getMaxVersion(userDir, ext);
		version = maxVersion;

		String data = "";
		if (bookType == 1) {
			String parameter = buildParameter(paramterList, bookName, bookSize,
					bookType, chapCount);
			if (parameter == null) {
				return;
			}
			// Type 1 sends an empty bookid; with version 3 the body starts
			// bookid=&booktype=1&version=3&parameter= followed by the encoded JSON.
			data = "bookid=&booktype=" + bookType + "&version=" + version;
			// Encoding keeps the & and = characters inside the JSON from splitting the form
			// fields.
			data += "&parameter=" + URLEncoder.encode(parameter);
		} else if (bookType == 10) {
			String parameter = buildParameter(paramterList, bookName, bookSize,
					bookType, chapCount);
			if (parameter == null) {
				return;
			}
			data = "bookid=" + bookId
				   + "&booktype=" + bookType
				   + "&version=" + version
				   + "&parameter=" + URLEncoder.encode(parameter);
		}
		try {
			request = new UploadRequest();
			// The response is saved to the book's recommend pack path, as BookUploadTask does.
			request.open(url, PATH.getRmdTmpPath(token), listener);
			request.send(data.getBytes("utf-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the bare file name, not a full path, of the .zip whose name, after
	 * FILE.getNameNoPostfix, parses as the largest int. It returns null if the directory is
	 * missing, is not a directory, cannot be listed, or has no such name. Names that fail to parse
	 * are skipped. On a tie the first one listed is kept, because the comparison is strict.
	 */
	private String findLatestFile(String dir, String ext) {
		// only .zip files
        FilenameFilter filenameFilter = new ZipFileFilter(this);
        
		String path = null;
		File file;
		// Starting at -1 means a name that parses to -1 or lower is never picked.
		int maxIndex = -1;
		int index = -1;

		file = new File(dir);
		if (!file.exists()) {
			return path;
		}

		if (!file.isDirectory()) {
			return path;
		}

		String[] names = file.list(filenameFilter);
		if (names == null) {
			return path;
		}

		for (int i = 0; i < names.length; i++) {
			try {
				String tempName = FILE.getNameNoPostfix(names[i]);
				index = Integer.parseInt(tempName);
				if (index > maxIndex) {
					try {
						path = names[i];
						maxIndex = index;
					} catch (Exception e) {
					}

				}
			} catch (Exception e) {
			}
		}
		return path;
	}

	private String buildParameter(ArrayList<String> paramterList,
			String bookName, long bookSize, int bookType, int chapCount) {
		try {
			JSONObject root = new JSONObject();

			JSONObject head = new JSONObject();
			JSONArray features = new JSONArray();

			head.put(ParamKeys.BOOK_NAME, bookName);
			head.put(ParamKeys.BOOK_TYPE, bookType);
			head.put(ParamKeys.BOOK_SIZE, bookSize);
			head.put(ParamKeys.CHAP_COUNT, chapCount);
			// head's version is always 0, whatever number goes into the version form field.
			head.put(ParamKeys.VERSION, 0);
			root.put(JsonKeys.HEAD, head);

			for (int i = 0; i < paramterList.size(); i++) {
				String paramter = paramterList.get(i);
				features.put(paramter);
			}
			root.put(JsonKeys.FEATURES, features);

			return root.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * open must run before send, because send uses the client that open creates.
	 */
	public class UploadRequest {
		private String token;
		private String url;
		private HttpRequest client;

		public void open(String url, String token, HttpEventListener listener) {
			this.url = url;
			this.token = token;
			client = new HttpRequest();
			client.setListener(listener);
		}

		public void send(byte[] bytes) {
			if (bytes == null) {
				return;
			}
			String uploadUrl = URL.addCommonParams(this.url);
			client.setRequestHeader("Content-Type",
					"application/x-www-form-urlencoded");
			// The third argument is the value given to open, which upload sets to
			// PATH.getRmdTmpPath(token).
			client.postBytesToFile(uploadUrl, bytes, token);
		}
	}

}
