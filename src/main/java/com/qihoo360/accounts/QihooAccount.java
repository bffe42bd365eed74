/*
 * Holds one signed-in account and lets it pass between components as a Parcelable. Everything
 * except extraJson is final and set once in the constructor. writeToParcel and CREATOR must read
 * and write the fields in the same order: the four strings, the default flag, the extras bundle
 * and then the JSON text.
 */
package com.qihoo360.accounts;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个已登录的帐号：帐号名、qid、Q（authCookie）、T（authToken）及附加信息
 */
public class QihooAccount implements Parcelable {

    /**
     * Filled from the constructor's account argument.
     */
    public final String userId;

    public final String qid;

    public final String authCookie;

    public final String authToken;

    public final boolean isDefault;

    public final Bundle extras;

    /**
     * Not set by the constructor and left mutable; it is restored from the parcel only when its
     * text parses.
     */
    public JSONObject extraJson;

    public QihooAccount(String account, String qid, String q, String t, boolean isDefault,
            Bundle extras) {
        this.userId = account;
        this.qid = qid;
        this.authCookie = q;
        this.authToken = t;
        this.isDefault = isDefault;
        this.extras = extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the order that createFromParcel reads back, so any new
        // field must be added at the same place in both.
        dest.writeString(userId);
        dest.writeString(qid);
        dest.writeString(authCookie);
        dest.writeString(authToken);
        // The boolean is stored as an int, 1 or 0; the reader treats any non-zero value as true.
        dest.writeInt(isDefault ? 1 : 0);
        dest.writeBundle(extras);
        // A null string stands for "no JSON", and the reader tests for it before parsing.
        dest.writeString(extraJson != null ? extraJson.toString() : null);
    }

    public static final Parcelable.Creator<QihooAccount> CREATOR = new Parcelable.Creator<QihooAccount>() {

        @Override
        public QihooAccount createFromParcel(Parcel source) {
            // Java evaluates the arguments from left to right, so the reads follow the order of
            // the writes: userId, qid, authCookie, authToken, isDefault and then extras.
            QihooAccount account = new QihooAccount(source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readInt() != 0,
                    source.readBundle());
            String json = source.readString();
            if (json != null) {
                try {
                    // Text that fails to parse is dropped, and extraJson stays null.
                    account.extraJson = new JSONObject(json);
                } catch (JSONException e) {
                }
            }
            return account;
        }

        @Override
        public QihooAccount[] newArray(int size) {
            return new QihooAccount[size];
        }
    };
}
