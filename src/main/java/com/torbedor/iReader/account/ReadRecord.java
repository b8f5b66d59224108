/*
 * Holds one book's id, name, file type and end flag together with its list of open/close
 * intervals, and converts the record to and from JSON using the ReadStatConstants key names.
 * parseJson replaces every field and the whole interval list; addReadAction appends one interval;
 * toJson writes the same keys back. The synchronized methods lock on the record itself, but
 * addReadActions does not take that lock.
 */
package com.torbedor.iReader.account;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class ReadRecord implements Serializable{
	

	/**
	 * identity from serializable interface
	 */
	private static final long serialVersionUID = 4852494032797209376L;
	
	public String bookId;
    public String bookName;
    public String fileType;
    public String endFlag;
    
    /**
     * Starts out empty rather than null. parseJson installs a new list, so a reference taken
     * earlier stops seeing later changes.
     */
    public ArrayList<ReadAction> readActions = new ArrayList<>();
    
    public ReadRecord() {
    }
    
    public ReadRecord(String bookId, String bookName, String fileType, String endFlag) {
        this();
        this.bookId = bookId;
        this.bookName = bookName;
        this.fileType = fileType;
        this.endFlag = endFlag;
    }

    public synchronized void addReadAction(long openDate, long closeDate) {
        ReadAction readAction = new ReadAction();
        readAction.openDate = openDate;
        readAction.closeDate = closeDate;
        readActions.add(readAction);
    }
    
    public void addReadActions(ArrayList<ReadAction> actions){
    	readActions.addAll(actions);
    }
    
    public synchronized boolean parseJson(JSONObject json) {
        if (json == null) {
            return false;
        }

        try {
            bookId = json.optString(ReadStatConstants.KEY_BOOK_ID, "");
            bookName = json.optString(ReadStatConstants.KEY_BOOK_NAME, "");
            fileType = json.optString(ReadStatConstants.KEY_FILE_TYPE, "");
            // A missing endFlag becomes "0", and the other string fields become empty.
            endFlag = json.optString(ReadStatConstants.KEY_END_FLAG, "0");
            readActions = new ArrayList<>();
            // getJSONArray throws when readActions is absent or not an array. parseJson then
            // returns false with the four fields already overwritten and the list emptied.
            JSONArray ars = json.getJSONArray(ReadStatConstants.KEY_READ_ACTIONS);
            int size = ars == null ? 0 : ars.length();

            JSONObject temp;
            for (int i = 0; i < size; i++) {
                temp = ars.getJSONObject(i);
                ReadAction action = new ReadAction();
                // Missing timestamps become 0. A non-object element throws, so the method returns
                // false with the list only partly filled.
                action.openDate = temp.optLong(ReadStatConstants.KEY_OPEN_DATE, 0);
                action.closeDate = temp.optLong(ReadStatConstants.KEY_CLOSE_DATE, 0);
                readActions.add(action);
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns null if building fails. org.json removes a key whose put value is null, so a null
     * field is left out and parseJson later restores its default.
     */
    public synchronized JSONObject toJson() {
        JSONObject json;
        try {
            json = new JSONObject();
            json.put(ReadStatConstants.KEY_BOOK_ID, bookId);
            json.put(ReadStatConstants.KEY_BOOK_NAME, bookName);
            json.put(ReadStatConstants.KEY_FILE_TYPE, fileType);
            json.put(ReadStatConstants.KEY_END_FLAG, endFlag);

            JSONArray arr = new JSONArray();
            // A null list, possible through the public field, is written as an empty array.
            int size = readActions == null ? 0 : readActions.size();
            ReadAction action;
            JSONObject temp;
            for (int i = 0; i < size; i++) {
                action = readActions.get(i);
                temp = new JSONObject();
                temp.put(ReadStatConstants.KEY_OPEN_DATE, action.openDate);
                temp.put(ReadStatConstants.KEY_CLOSE_DATE, action.closeDate);

                arr.put(temp);
            }

            json.put(ReadStatConstants.KEY_READ_ACTIONS, arr);
        } catch (Exception e) {
            json = null;
        }
        return json;
    }
	
}
