/*
 * Builds signed chapter-score reports. The three query values are put into the signature map as
 * strings, so the signed set matches what Retrofit sends. RequestSigner turns the map into header
 * values, which are passed with the same ints to ChapterScoreApi.
 */
package store.request;

import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ChapterScoreService extends ServiceHolder<ChapterScoreApi> {
    @Override
    public Class<ChapterScoreApi> getServiceClass() {
        return ChapterScoreApi.class;
    }

    public Call<Result> reportScore(int bookId, int chapterId,int score) {
        Map<String, String> param = new HashMap<>();
        param.put("book_id", String.valueOf(bookId));
        param.put("chapter_id", String.valueOf(chapterId));
        param.put("score", String.valueOf(score));
        RequestHeaders header = RequestSigner.buildRequestHeader(false, param);
        return getService().reportChapterScore(header.sign, header.client, header.timestamp, bookId, chapterId, score);
    }
}
