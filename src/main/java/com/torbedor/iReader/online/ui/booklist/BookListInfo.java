package com.torbedor.iReader.online.ui.booklist;

/**
 * 一个书单的概要：书单频道、书单搜索结果和我的书单都用它。like 是点赞数，favNum 是收藏数；tags 以空串起步，
 * 解析时用 "、" 逐个拼接。classId、className、hasMore、total、classSize 只填在书单频道每个分类的第一项上，
 * 列表据此显示分类标题。
 */
public class BookListInfo {

    public String id;
    public String name;
    public String description;
    public String cover;
    public String type;
    public String createTime;
    public String updateTime;
    public String createBy;
    public String favoriteTime;
    public String isPublic;
    public String userName;
    public String userNick;
    public int userLevel;
    public int count;
    public int commentNum;
    public int like;
    public int favNum;
    public String tags = "";

    public String classId;
    public String className;
    public String hasMore;
    public int total;
    public int classSize;
}
