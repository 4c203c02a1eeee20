// Stand-in for the Easemob Kefu SDK's ChatClient: accounts and the signed-in user kept in memory; callbacks come later on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {
    private static final int USER_AUTHENTICATION_FAILED = 202;
    private static final int USER_ALREADY_EXIST = 203;
    private static final int USER_NOT_FOUND = 204;

    private static final ChatClient instance = new ChatClient();

    private final Map<String, String> accounts = new HashMap<String, String>();
    private final ChatManager chatManager = new ChatManager();
    private String currentUser;
    private Options options;

    public static ChatClient getInstance() {
        return instance;
    }

    public boolean init(Context context, Options options) {
        this.options = options;
        return true;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /**
     * Accounts exist only in this in-memory map and are lost with the process; the Kefu SDK
     * registers them on its server.
     */
    public void createAccount(String username, String password, Callback callback) {
        if (accounts.containsKey(username)) {
            error(callback, USER_ALREADY_EXIST, "User already exist");
            return;
        }
        accounts.put(username, password);
        success(callback);
    }

    public void login(String username, String password, Callback callback) {
        String stored = accounts.get(username);
        if (stored == null) {
            error(callback, USER_NOT_FOUND, "User not found");
        } else if (!stored.equals(password)) {
            error(callback, USER_AUTHENTICATION_FAILED, "Username or password is wrong");
        } else {
            currentUser = username;
            success(callback);
        }
    }

    /**
     * unbindToken is ignored here; only the signed-in user is cleared.
     */
    public void logout(boolean unbindToken, Callback callback) {
        currentUser = null;
        if (callback != null) {
            success(callback);
        }
    }

    private void success(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private void error(final Callback callback, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, message);
            }
        });
    }

    public static class Options {
        private String appkey;
        private String tenantId;

        public Options setAppkey(String appkey) {
            this.appkey = appkey;
            return this;
        }

        public Options setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }
    }
}
