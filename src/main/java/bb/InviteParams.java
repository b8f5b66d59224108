/*
 * Plain holder for the five invite fields; InviteHelper.showInvite(Activity, InviteParams) reads
 * them through the getters and may replace an empty image with a default.
 */
package bb;

public class InviteParams {
    /**
     * The fields are public, so they can also be set without the setters.
     */
    public String title;
    public String message;
    public String link;
    public String image;
    public String callText;

    public String getCallText() {
        return callText;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setCallText(String callText) {
        this.callText = callText;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
