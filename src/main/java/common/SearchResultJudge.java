/*
 * Holds two shared string constants for search result judging.
 */
package common;

public class SearchResultJudge
{
    public static final String SEARCH_RESULT_JUDGE      = "searchresult_judge";
    public static final String SEARCH_RESULT_JUDGE_TJSS = "searchresult_judge_tjss";
}
