/*
 * Holds the current user id and user name in memory for AccountManager's static store. Both start
 * as empty strings, and clear resets them to empty. Each setter passes its value through
 * GameUtils.nullToEmpty before assigning it.
 */
package app.account;

import com.obtatec.gameservice.utils.FieldDumper;
import com.obtatec.gameservice.utils.GameUtils;

public class AccountStore extends FieldDumper {
    public String userId = "";
    public String userName = "";

    public void clear() {
        userId = "";
        userName = "";
    }

    public void setUserId(final String value) {
        userId = GameUtils.nullToEmpty(value);
    }

    public void setUserName(final String value) {
        userName = GameUtils.nullToEmpty(value);
    }

    public void setPk(final String value) {
        GameUtils.nullToEmpty(value);
    }

    public void setPlayerId(final String value) {
        GameUtils.nullToEmpty(value);
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }
}
