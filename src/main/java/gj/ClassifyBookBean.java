/*
 * Builds a book entry from a JSON object using the org.json opt getters, so absent keys give empty
 * strings and zero instead of exceptions.
 */
package gj;

import org.json.JSONObject;

public class ClassifyBookBean
{
    public int bookId;
    public String bookName;
    public int bookType;
    public String downloadUrl;
    public String fileName;

    public static ClassifyBookBean fromJson(JSONObject json)
    {
        ClassifyBookBean bean = new ClassifyBookBean();
        bean.bookName = json.optString("name");
        // id and type become ints; a numeric value sent as a string still parses, while a
        // non-numeric one yields 0.
        bean.bookId = json.optInt("id");
        bean.bookType = json.optInt("type");
        bean.downloadUrl = json.optString("download_url");
        bean.fileName = json.optString("file_name");
        return bean;
    }

    @Override
    public String toString()
    {
        return "ClassfyBookBean{bookId=" + this.bookId + ", bookType=" + this.bookType + ", fileName='" + this.fileName + '\'' + ", bookName='" + this.bookName + '\'' + ", mDownloadUrl='" + this.downloadUrl + '\'' + '}';
    }
}
