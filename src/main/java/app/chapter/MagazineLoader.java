package app.chapter;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

import java.util.ArrayList;

/**
 * Lists the issues of a magazine that are on the shelf: each book_ext row of the magazine id is one
 * issue, numbered by its stored resource version (the issue number the server's "vId" is compared
 * with). code is "0" once the rows were read; a failed query gives null.
 */
public class MagazineLoader
{
    public static class Result
    {
        public String code;
        public ArrayList<ChapterInfo> chapters;
    }

    public Result load(int magazineId)
    {
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().queryMagazineByMagazineId(magazineId);
            Result result = new Result();
            result.chapters = new ArrayList<ChapterInfo>();
            int column = cursor.getColumnIndex("resource_version");
            while (cursor.moveToNext()) {
                ChapterInfo info = new ChapterInfo();
                info.number = String.valueOf(cursor.getInt(column));
                result.chapters.add(info);
            }
            result.code = "0";
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
