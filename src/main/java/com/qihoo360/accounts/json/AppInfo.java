/*
 * Holds one app's id, sig, pkg and ver and converts them both ways with JSON: toJson and
 * toJsonArray write the four keys, and parseJson reads them back.
 */
package com.qihoo360.accounts.json;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的信息
 */
public final class AppInfo extends JsonModel {

	private static final String TAG = "ACCOUNT.CsAuthServer";
	public int id;
	public String sig;
	public String pkg;
	public String ver;

	public AppInfo() {
	}

	public AppInfo(String sig, String pkg, String ver) {
		this.sig = sig;
		this.pkg = pkg;
		this.ver = ver;
	}

	/**
	 * Every element must be an AppInfo or the cast fails; an empty list gives "[]".
	 */
	public static final String toJsonArray(List list) {
		JSONArray jsonArray = new JSONArray();
		for (Iterator it = list.iterator(); it.hasNext();) {
			AppInfo info = (AppInfo) it.next();
			jsonArray.put(info.toJson());
		}

		return jsonArray.toString();
	}

	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			// org.json drops a key whose value is null, so a null sig, pkg or ver is left out
			// rather than written, while id is always written.
			jsonObject.put("id", id);
			jsonObject.put("sig", sig);
			jsonObject.put("pkg", pkg);
			jsonObject.put("ver", ver);
		} catch (JSONException e) {

		}

		return jsonObject;
	}

	@Override
	public void parseJson(JSONObject json) {
		// Missing keys read as 0 or "", and a null object leaves the fields as they were.
		if (null != json) {
			id = json.optInt("id");
			sig = json.optString("sig");
			pkg = json.optString("pkg");
			ver = json.optString("ver");
		}
	}
}
