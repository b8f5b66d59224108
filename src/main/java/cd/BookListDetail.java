package cd;

/**
 * 书单详情：在书单实体之上加上收藏数、点赞数与创建者的昵称、等级、用户名，以及标签和创建时间。
 * BookListRequest 的更新请求直接取它作为书单实体。
 */
public class BookListDetail extends BookList {

    public int collectCount;
    public int likeCount;
    public String nickName;
    public int level;
    public String userName;
    public String tag;
    public String time;
    public String updateTime;
    public int total;
    public String avatar;
    public String status;
}
