package bean;

/**
 * One tab of the welfare page: its title and its kind (1 new user, 2 daily active, 3 task,
 * 4 pre-sale).
 */
public class WelfareTab {

    public String title;
    public int type;
}
