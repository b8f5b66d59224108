package com.torbedor.iReader.active.bean;

/**
 * A pre-sale activity with its book, as the "body" of the pre-sale info response. Field names are
 * the JSON keys, so Gson fills them directly; code is the activity's own result code (0 = valid).
 */
public class PreSaleInfoBean {

    private int code;
    private int id;
    private String title;
    private String title_pic;
    private String desc;
    private String start_time;
    private String end_time;
    private boolean status;
    private String voucher;
    private int book_id;
    private String book_name;
    private String book_author;
    private String bookdescription;
    private String pic;

    public int getCode() {
        return code;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_pic() {
        return title_pic;
    }

    public String getDesc() {
        return desc;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public boolean isStatus() {
        return status;
    }

    public String getVoucher() {
        return voucher;
    }

    public int getBook_id() {
        return book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public String getBook_author() {
        return book_author;
    }

    public String getBookdescription() {
        return bookdescription;
    }

    public String getPic() {
        return pic;
    }
}
