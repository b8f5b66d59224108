/*
 * Holds one special-item record that Room stores in table specialItementiy and Gson maps using the
 * keys in SerializedName. The constructor checks the four required strings and fills thirteen
 * fields, all final except clickable, which setClickable can change later. componentN, copy and
 * copy$default follow a data-class pattern: copy$default fills omitted arguments from an existing
 * instance before calling copy. equals, hashCode and toString cover all thirteen fields.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import util.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 特殊条目实体，同时用作 Room 表和 Gson 数据模型
 */
@Entity(tableName = "specialItementiy")
public final class SpecialItemEntity {
    /**
     * Boxed and nullable so that null means no key yet. Because autoGenerate is set, Room assigns
     * a key on insert.
     */
    @SerializedName("Primaryid")
    @PrimaryKey(autoGenerate = true)
    @Nullable
    public final Integer primaryId;
    @SerializedName("id")
    @Nullable
    public final Integer id;
    @SerializedName("book_name")
    @NotNull
    public final String bookName;
    @SerializedName("book_id")
    @NotNull
    public final String bookId;
    @SerializedName("countDown")
    @Nullable
    public final Integer countDown;
    @SerializedName("subject_id")
    @NotNull
    public final String subjectId;
    @SerializedName("content")
    @NotNull
    public final String content;
    @SerializedName("pic_url")
    @Nullable
    public final String picUrl;
    /**
     * The only non-final field, so it is the one value that can change after construction without
     * building a new object through copy.
     */
    @SerializedName("clickable")
    public int clickable;
    @SerializedName("gift_type")
    public final int giftType;
    @SerializedName("gift_amount")
    public final float giftAmount;
    @SerializedName("tag")
    @Nullable
    public final String tag;
    @SerializedName("book_type")
    public final int bookType;

    /**
     * Only bookName, bookId, subjectId and content go through checkNotNullParameter, and this
     * happens before any field is assigned. The other nullable references are stored as given.
     */
    public SpecialItemEntity(@Nullable Integer primaryId, @Nullable Integer id, @NotNull String book_name, @NotNull String book_id, @Nullable Integer countDown, @NotNull String subject_id, @NotNull String content,
            @Nullable String picUrl, int clickable, int gift_type, float gift_amount, @Nullable String tag, int book_type) {
        Intrinsics.checkNotNullParameter(book_name, "book_name");
        Intrinsics.checkNotNullParameter(book_id, "book_id");
        Intrinsics.checkNotNullParameter(subject_id, "subject_id");
        Intrinsics.checkNotNullParameter(content, "content");
        this.primaryId = primaryId;
        this.id = id;
        this.bookName = book_name;
        this.bookId = book_id;
        this.countDown = countDown;
        this.subjectId = subject_id;
        this.content = content;
        this.picUrl = picUrl;
        this.clickable = clickable;
        this.giftType = gift_type;
        this.giftAmount = gift_amount;
        this.tag = tag;
        this.bookType = book_type;
    }

    public final void setClickable(int clickable) {
        this.clickable = clickable;
    }

    /**
     * componentN returns fields in constructor order regardless of where the method appears:
     * component1 is primaryId and component13 is bookType.
     */
    @Nullable
    public final Integer component2() {
        return this.id;
    }

    @Nullable
    public final String component8() {
        return this.picUrl;
    }

    public final int component13() {
        return this.bookType;
    }

    @Nullable
    public final Integer component1() {
        return this.primaryId;
    }

    @NotNull
    public final String component6() {
        return this.subjectId;
    }

    public final int component9() {
        return this.clickable;
    }

    @Nullable
    public final String component12() {
        return this.tag;
    }

    @NotNull
    public final String component3() {
        return this.bookName;
    }

    @NotNull
    public final String component4() {
        return this.bookId;
    }

    @Nullable
    public final Integer component5() {
        return this.countDown;
    }

    @NotNull
    public final String component7() {
        return this.content;
    }

    public final float component11() {
        return this.giftAmount;
    }

    public final int component10() {
        return this.giftType;
    }

    /**
     * Builds a new instance from the arguments alone and takes nothing from this object. To keep
     * existing fields, call copy$default.
     */
    @NotNull
    public final SpecialItemEntity copy(@Nullable Integer primaryId, @Nullable Integer id, @NotNull String book_name, @NotNull String book_id, @Nullable Integer countDown, @NotNull String subject_id, @NotNull String content,
            @Nullable String picUrl, int clickable, int gift_type, float gift_amount, @Nullable String tag, int book_type) {
        Intrinsics.checkNotNullParameter(book_name, "book_name");
        Intrinsics.checkNotNullParameter(book_id, "book_id");
        Intrinsics.checkNotNullParameter(subject_id, "subject_id");
        Intrinsics.checkNotNullParameter(content, "content");
        return new SpecialItemEntity(primaryId, id, book_name, book_id, countDown, subject_id, content, picUrl, clickable, gift_type, gift_amount, tag, book_type);
    }

    /**
     * Each mask bit stands for one parameter in constructor order, from value 1 for primaryId up
     * to 4096 for bookType. A set bit replaces that argument with the matching field from entity.
     * Example: mask 8191 & ~256 = 7935 keeps every field except clickable, so clickable is the
     * only value taken from the caller.
     */
    public static SpecialItemEntity copy$default(SpecialItemEntity entity, Integer primaryId, Integer id, String bookName, String bookId, Integer countDown, String subjectId, String content, String picUrl, int clickable, int giftType, float giftAmount, String tag, int bookType, int mask, Object marker) {
        if ((mask & 1) != 0) {
            primaryId = entity.primaryId;
        }

        if ((mask & 2) != 0) {
            id = entity.id;
        }

        if ((mask & 4) != 0) {
            bookName = entity.bookName;
        }

        if ((mask & 8) != 0) {
            bookId = entity.bookId;
        }

        if ((mask & 16) != 0) {
            countDown = entity.countDown;
        }

        if ((mask & 32) != 0) {
            subjectId = entity.subjectId;
        }

        if ((mask & 64) != 0) {
            content = entity.content;
        }

        if ((mask & 128) != 0) {
            picUrl = entity.picUrl;
        }

        if ((mask & 256) != 0) {
            clickable = entity.clickable;
        }

        if ((mask & 512) != 0) {
            giftType = entity.giftType;
        }

        if ((mask & 1024) != 0) {
            giftAmount = entity.giftAmount;
        }

        if ((mask & 2048) != 0) {
            tag = entity.tag;
        }

        if ((mask & 4096) != 0) {
            bookType = entity.bookType;
        }

        // Called on entity, but copy reads only its arguments, so entity affects the result only
        // through the masked substitutions above.
        return entity.copy(primaryId, id, bookName, bookId, countDown, subjectId, content, picUrl, clickable, giftType, giftAmount, tag, bookType);
    }

    @Nullable
    public final Integer getPrimaryId() {
        return this.primaryId;
    }

    @Nullable
    public final String getTag() {
        return this.tag;
    }

    public final int getClickable() {
        return this.clickable;
    }

    /**
     * Compares fields in constructor order and stops at the first difference. giftAmount is
     * compared as boxed Float, so NaN equals NaN and 0.0f differs from -0.0f, which matches
     * Float.hashCode in hashCode.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SpecialItemEntity)) {
            return false;
        } else {
            SpecialItemEntity other = (SpecialItemEntity) o;
            if (!Intrinsics.areEqual(this.primaryId, other.primaryId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, other.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bookName, other.bookName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.bookId, other.bookId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.countDown, other.countDown)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subjectId, other.subjectId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.content, other.content)) {
                return false;
            } else if (!Intrinsics.areEqual(this.picUrl, other.picUrl)) {
                return false;
            } else if (this.clickable != other.clickable) {
                return false;
            } else if (this.giftType != other.giftType) {
                return false;
            } else if (!Intrinsics.areEqual((Object) Float.valueOf(this.giftAmount), (Object) Float.valueOf(other.giftAmount))) {
                return false;
            } else if (!Intrinsics.areEqual(this.tag, other.tag)) {
                return false;
            } else {
                return this.bookType == other.bookType;
            }
        }
    }

    /**
     * Combines all thirteen fields as a base-31 polynomial in constructor order, with null
     * references contributing 0. Objects that are equal under equals therefore get the same hash,
     * and integer overflow simply wraps.
     */
    @Override
    public int hashCode() {
        Integer primaryId = this.primaryId;
        int result = (primaryId == null ? 0 : primaryId.hashCode()) * 31;
        Integer id = this.id;
        result = (((result + (id == null ? 0 : id.hashCode())) * 31 + this.bookName.hashCode()) * 31 + this.bookId.hashCode()) * 31;
        Integer countDown = this.countDown;
        result = (((result + (countDown == null ? 0 : countDown.hashCode())) * 31 + this.subjectId.hashCode()) * 31 + this.content.hashCode()) * 31;
        String picUrl = this.picUrl;
        result = ((((result + (picUrl == null ? 0 : picUrl.hashCode())) * 31 + Integer.hashCode(this.clickable)) * 31
                + Integer.hashCode(this.giftType)) * 31 + Float.hashCode(this.giftAmount)) * 31;
        String tag = this.tag;
        return (result + (tag != null ? tag.hashCode() : 0)) * 31 + Integer.hashCode(this.bookType);
    }

    /**
     * Field labels mostly follow the JSON key names rather than the Java field names. The
     * class-name text is fixed rather than read from getClass.
     */
    @Override
    @NotNull
    public String toString() {
        return "SpecialItemEntiy(primaryKeyid=" + this.primaryId + ", id=" + this.id + ", book_name=" + this.bookName + ", book_id=" + this.bookId + ", countDown=" + this.countDown + ", subject_id=" + this.subjectId + ", content=" + this.content + ", pic_url=" + this.picUrl + ", clickable=" + this.clickable + ", gift_type=" + this.giftType + ", gift_amount=" + this.giftAmount + ", tag=" + this.tag + ", book_type=" + this.bookType + ')';
    }

    /**
     * These getters return the same fields as the matching componentN methods; for example,
     * getSubjectId and component6 both return subjectId.
     */
    @NotNull
    public final String getSubjectId() {
        return this.subjectId;
    }

    @NotNull
    public final String getBookId() {
        return this.bookId;
    }

    @Nullable
    public final Integer getId() {
        return this.id;
    }

    @NotNull
    public final String getBookName() {
        return this.bookName;
    }

    public final float getGiftAmount() {
        return this.giftAmount;
    }

    public final int getGiftType() {
        return this.giftType;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final String getPicUrl() {
        return this.picUrl;
    }

    @Nullable
    public final Integer getCountDown() {
        return this.countDown;
    }

    public final int getBookType() {
        return this.bookType;
    }

}
