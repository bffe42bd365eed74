package com.qihoo360.accounts.base.store;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Accounts that logged in on this screen, newest first, kept for the process under the store's
 * name; the account field suggests them.
 */
public class AccountStore {

    /**
     * Shared by all instances: stores with the same name share one list, and every access holds
     * this map's lock.
     */
    private static final HashMap<String, ArrayList<String>> stores = new HashMap<String, ArrayList<String>>();

    /**
     * Before init, an instance uses a private empty list that no other instance sees.
     */
    private ArrayList<String> accounts = new ArrayList<String>();

    public void init(String name) {
        synchronized (stores) {
            if (!stores.containsKey(name)) {
                stores.put(name, new ArrayList<String>());
            }
            accounts = stores.get(name);
        }
    }

    public void saveAccount(String account) {
        synchronized (stores) {
            // Removing first keeps each account once and moves a saved account to the front; for
            // example, saving b into [a, b] gives [b, a].
            accounts.remove(account);
            accounts.add(0, account);
        }
    }

    public ArrayList<String> getAccounts() {
        synchronized (stores) {
            return new ArrayList<String>(accounts);
        }
    }
}
