/*
 * Callback pair fired around an account change, given the old and new user names.
 */
package app.account;

public interface AccountChangeListener
{
    public boolean onBeforeAccountChange(String oldUserName, String newUserName, int newState);

    public boolean onAfterAccountChange(String oldUserName, String newUserName);
}
