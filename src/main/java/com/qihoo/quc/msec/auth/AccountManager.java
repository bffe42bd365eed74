/*
 * Manages up to five account slots, "user0" to "user4", each backed by an AccountStore over its
 * own preferences file. Global preferences hold two values: a bind-flags string, where character i
 * is '1' when slot i is bound, and the name of the front slot. The public readers getCurrentUser,
 * getFrontUserObject, getAllUsers and getBoundCount first call migrateIfNeeded. That call folds an
 * earlier bound user0 into the flag scheme and picks a front slot when none is saved. One
 * singleton instance and one static cached currentUser are shared by all callers; unbindUser and
 * removeUser drop the cache when they touch its slot.
 */
package com.qihoo.quc.msec.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.qihoo.quc.msec.SystemApplication;
import com.qihoo.quc.msec.util.CryptoUtils;

import java.util.ArrayList;

public class AccountManager {
    private final String bindFlagsKey = "bind_flags";
    private final String frontUserKey = "front_user";
    private final String defaultUser = "user0";
    /**
     * Returned by getBindFlags when nothing is saved, and compared against by migrateIfNeeded to
     * detect that no slot was ever bound; character i stands for slot i.
     */
    private final String emptyBindFlags = "0000000000";
    private final String userPrefix = "user";
    private final String boundFlag = "1";
    private final String unboundFlag = "0";
    private final String invalidUser = "invalid_user";

    private static AccountManager instance = null;
    /**
     * Static, so every caller of getCurrentUser gets the same store until unbindUser or removeUser
     * resets it for that slot.
     */
    private static AccountStore currentUser = null;

    /**
     * Acts as the whitelist of slot names: setBindFlag, getUser, setFrontUser and getAllUsers all
     * reject names not listed here.
     */
    private static final ArrayList userSlots = new ArrayList();

    static {
        userSlots.add("user0");
        userSlots.add("user1");
        userSlots.add("user2");
        userSlots.add("user3");
        userSlots.add("user4");
    }

    /**
     * Created lazily on the first call; the instanceof test is false while instance is still null.
     */
    public static AccountManager getInstance() {
        if (instance instanceof AccountManager)
            return instance;
        else {
            instance = new AccountManager();
            return instance;
        }
    }

    private String userSlotName(int index)
    {
        // Turns a flag position into a slot name, e.g. 2 gives "user2"; positions past the five
        // listed slots give names that getUser maps to invalid_user.
        return userPrefix + index;
    }

    private boolean putPref(String key, String value) {
        SharedPreferences.Editor editor = SystemApplication.getGlobalPreferences().edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded, which the save
        // helpers pass back to their callers.
        return editor.commit();
    }

    private boolean saveBindFlags(String flags) {
        return putPref(bindFlagsKey, flags);
    }

    /**
     * Overwrites the flag character at the slot's index, e.g. flags "0000000000" with prefName
     * "user3" and flag "1" become "0001000000". Names outside userSlots return false without
     * touching storage.
     */
    private boolean setBindFlag(String prefName, String flag) {
        if (!userSlots.contains(prefName))
            return false;

        String curFlags = getBindFlags();
        StringBuffer flags = new StringBuffer(curFlags);
        int curUserIndex = parseSlotIndex(prefName);

        if (curUserIndex <= flags.length() && curUserIndex >= 0) {
            flags.replace(curUserIndex, curUserIndex + 1, flag);
            return saveBindFlags(flags.toString());
        }
        return false;
    }

    private boolean saveFrontUser(String user) {
        return putPref(frontUserKey, user);
    }

    /**
     * Concatenates every digit in the name and parses the result, so "user3" gives 3 and a name
     * with no digits gives -1; callers pass only whitelisted slot names.
     */
    private int parseSlotIndex(String prefName) {
        String number = prefName.trim();
        if (number == null || "".equals(number))
            return -1;

        int index = -1;
        String indexStr = "";

        for (int i = 0; i < number.length(); ++i) {
            if (number.charAt(i) >= '0' && number.charAt(i) <= '9') {
                indexStr += number.charAt(i);
            }
        }
        if (!"".equals(indexStr))
            index = Integer.parseInt(indexStr);

        return index >= 0 ? index : -1;
    }

    /**
     * Copies the serial number, seed, prefix flag and time offset from the separate "token"
     * preferences file into the given slot. Both decrypts run before any setter, so an exception
     * from either leaves the slot untouched and is swallowed.
     */
    private void migrateLegacyToken(AccountStore user) {
        final String preference = "token";
        final SharedPreferences prefs = SystemApplication.getInstance().getSharedPreferences(
                preference, Context.MODE_PRIVATE);
        final String serialNum = prefs.getString("serial_num", "");
        final long offset = prefs.getLong("relative_time", 0);
        final boolean prefixFlag = prefs.getBoolean("token_prefix_flag", false);
        final String seed = prefs.getString("seed", "");

        try {
            String serialNumValue = CryptoUtils.decrypt(serialNum, AccountStore.cryptoKey);
            final String seedValue = CryptoUtils.decrypt(seed, AccountStore.cryptoKey);
            user.setSerialNum(serialNumValue);
            user.setSeed(seedValue);
            user.setTokenPrefixFlag(prefixFlag);
            user.setRelativeTime(offset);
        } catch (Exception e) {
        }
    }

    /**
     * frontUser is read once at the start. After the first block binds user0, the second block
     * therefore still sees "" and saves the first bound slot again, which is user0.
     */
    private void migrateIfNeeded() {
        String frontUser = getFrontUser();
        if ("".equals(frontUser) && getBindFlags().equals(emptyBindFlags)) {
            AccountStore legacyUser = getUser(defaultUser);
            if (legacyUser.isAppBind()) {
                setBindFlag(defaultUser, boundFlag);
                saveFrontUser(defaultUser);
                migrateLegacyToken(legacyUser);
            }
        }

        if ("".equals(frontUser) && !getBindFlags().equals(emptyBindFlags)) {
            String user = getFirstBoundUser();
            if (user != null) {
                saveFrontUser(user);
            }
        }
    }


    private String getBindFlags() {
        return SystemApplication.getGlobalPreferences()
                .getString(bindFlagsKey, emptyBindFlags);

    }

    private String getFrontUser() {
        return SystemApplication.getGlobalPreferences().getString(frontUserKey, "");
    }

    /**
     * Collects slot names for every '1' character, e.g. "1010000000" gives ["user0", "user2"].
     */
    private ArrayList getBoundUsers() {
        ArrayList slotUserNames = new ArrayList();
        String flags = getBindFlags();
        for (int i = 0; i < flags.length(); ++i) {
            if(flags.charAt(i) == boundFlag.charAt(0))
            {
                slotUserNames.add(userSlotName(i));
            }
        }
        return slotUserNames;
    }

    private String getFirstBoundUser() {
        String flags = getBindFlags();
        for (int i = 0; i < flags.length(); ++i)
            if (flags.charAt(i) == boundFlag.charAt(0))
                return userSlotName(i);
        return null;
    }

    /**
     * Returns the first slot whose flag is '0', e.g. "1100000000" gives "user2". It returns
     * invalid_user once all five slots are bound, and null when fewer are bound but the flags
     * contain no '0'.
     */
    private String getFirstUnboundUser() {
        if (getBoundCount() < userSlots.size()) {
            String flags = getBindFlags();
            for (int i = 0; i < flags.length(); ++i)
                if (flags.charAt(i) == unboundFlag.charAt(0))
                    return userSlotName(i);
            return null;
        }

        return invalidUser;
    }

    public AccountStore getUser(String prefName) {
        String user = prefName.trim();
        // Any name outside the slot list yields a store for the invalid_user file, so this method
        // never returns null for a non-null name.
        if ((user == null) || "".equals(user) || !userSlots.contains(user)) {
            return new AccountStore(invalidUser);
        } else {
            return new AccountStore(user);
        }
    }

    /**
     * Migration runs first so the unbound-slot search sees current flags. When isSecondaryUser is
     * true, every key in the cached slot's file is cleared before it is returned.
     */
    public AccountStore getCurrentUser(boolean isSecondaryUser) {
        migrateIfNeeded();

        if (currentUser == null) {
            currentUser = getUser(getFirstUnboundUser());
        }

        if (isSecondaryUser) {
            currentUser.clearAll();
        }

        return currentUser;
    }

    public void setFrontUser(AccountStore user) {
        // Null stores and stores whose file name is not a slot name, such as invalid_user, are
        // ignored.
        if (user == null || !userSlots.contains(user.getPrefsName())) {
            return;
        } else {
            saveFrontUser(user.getPrefsName());
        }
    }

    public AccountStore getFrontUserObject() {
        migrateIfNeeded();
        String frontUser = getFrontUser();
        return getUser(frontUser);
    }

    public boolean isFrontUser(AccountStore user) {
        if (user == null) {
            return false;
        } else {
            return user.getPrefsName().equals(getFrontUser());
        }
    }

    public ArrayList getAllUsers() {
        migrateIfNeeded();

        ArrayList users = new ArrayList();
        ArrayList slotUserNames = getBoundUsers();
        for (int i = 0; i < slotUserNames.size(); ++i) {
            AccountStore user = getUser((String) slotUserNames.get(i));
            // Drops any store that getUser mapped to invalid_user, so only real slot names are
            // returned.
            if (userSlots.contains(user.getPrefsName()))
                users.add(user);
        }

        return users;
    }

    public boolean unbindUser(AccountStore user) {
        // Only stores whose own file records app_bind as true are processed; others return false
        // before any flag changes.
        if (user == null || !user.isAppBind()) {
            return false;
        }

        boolean result = setBindFlag(user.getPrefsName(), boundFlag);
        String userPrefName = user.getPrefsName();
        // Drops the cached current user when it refers to the same slot, so the next
        // getCurrentUser builds a fresh store.
        if (currentUser != null && currentUser.getPrefsName().equals(userPrefName)) {
            currentUser = null;
        }
        return result;
    }

    public boolean hasUnboundSlot() {
        // Counts through getAllUsers, so migration runs and only whitelisted bound slots count
        // toward the limit of five.
        return getAllUsers().size() < userSlots.size();
    }

    /**
     * Steps run in a fixed order: clear the slot's flag, clear the front user if it matches, drop
     * the cache, then wipe the slot's file. If no slot stays bound, the flags and front user are
     * reset to their defaults. It returns true even when the flag write fails.
     */
    public boolean removeUser(AccountStore user) {
        if (user == null) {
            return false;
        }
        String userPrefName = user.getPrefsName();

        setBindFlag(userPrefName, unboundFlag);
        String curFrontUser = getFrontUser();
        if (user.getPrefsName().equals(curFrontUser)) {
            saveFrontUser("");
        }

        String currentPrefName = user.getPrefsName();
        if (currentUser != null && currentUser.getPrefsName().equals(currentPrefName)) {
            currentUser = null;
        }

        user.clearAll();
        if (getBoundCount() <= 0) {
            saveBindFlags(emptyBindFlags);
            saveFrontUser("");

        }

        return true;
    }

    public int getBoundCount() {
        migrateIfNeeded();
        return getBoundUsers().size();
    }

    public boolean isInvalid() {
        // True only when the saved front name is exactly invalid_user, which setFrontUser never
        // writes because that name is not a slot.
        String frontUser = getFrontUser();
        return frontUser.equals(invalidUser);
    }
}
