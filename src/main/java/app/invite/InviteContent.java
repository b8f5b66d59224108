/*
 * Mutable holder for invite fields. shareBookInvite fills it and passes it to sendInviteContent,
 * which supplies a default image when imageUrl is empty and forwards each field to sendAppInvite.
 * Every field starts null, and sendAppInvite skips an empty link, image or call text.
 */
package app.invite;

/**
 * 推荐带有自定义UI的DeepLink所需的内容
 */
public class InviteContent
{

    private String title;
    private String message;
    private String link;
    private String imageUrl;
    private String callText;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public String getLink()
    {
        return link;
    }

    public void setLink(String link)
    {
        this.link = link;
    }

    public String getImageUrl()
    {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl)
    {
        this.imageUrl = imageUrl;
    }

    public String getCallText()
    {
        return callText;
    }

    public void setCallText(String callText)
    {
        this.callText = callText;
    }

}
