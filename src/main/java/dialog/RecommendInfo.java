package dialog;

/**
 * The recommendation shown above the bookshelf: type 1 a book, type 2 an activity, anything else
 * none.
 */
public class RecommendInfo {
    private int type;
    private BookInfo book;
    private ActivityInfo activity;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BookInfo getBook() {
        return book;
    }

    public void setBook(BookInfo book) {
        this.book = book;
    }

    public ActivityInfo getActivity() {
        return activity;
    }

    public void setActivity(ActivityInfo activity) {
        this.activity = activity;
    }

    public static class BookInfo {
        private String fullName;
        private String name;
        private String bookType;
        private String id;
        private String cover;
        private String snippet;

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBookType() {
            return bookType;
        }

        public void setBookType(String bookType) {
            this.bookType = bookType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setSnippet(String snippet) {
            this.snippet = snippet;
        }
    }

    public static class ActivityInfo {
        private String valueType;
        private String value;
        private String text;
        private String content;

        public String getValueType() {
            return valueType;
        }

        public void setValueType(String valueType) {
            this.valueType = valueType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
