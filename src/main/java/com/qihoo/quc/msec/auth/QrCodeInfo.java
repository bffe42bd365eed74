/*
 * Parses a QR code response: after the base parse it reads the scan title, the guide title and at
 * most three guide descriptions from the inherited data object. Any JSON lookup failure is
 * reported as a CodedException with code "-1" that includes the raw content.
 */
package com.qihoo.quc.msec.auth;

import com.qihoo.quc.msec.common.CodedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeInfo extends BaseResponse {

    private String scanTitle;
    private String guideTitle;
    /**
     * Never cleared, so calling parse twice on one instance appends descriptions a second time.
     */
    private List guideDescriptions = new ArrayList();
    final AccountProxy client;
    private final int maxDescCount = 3;

    public QrCodeInfo(AccountProxy client) {
        super(client);
        this.client = client;
    }

    @Override
    public BaseResponse parse(String content) throws CodedException {
        super.parse(content);
        try {
            scanTitle = data.getJSONObject("qrcode_scan").getString("title");

            JSONObject guide = data.getJSONObject("qrcode_guide");
            guideTitle = guide.getString("title");

            JSONArray jsonArray = guide.getJSONArray("desc");
            // Caps the list at maxDescCount, e.g. five descriptions in the response yield the
            // first three.
            for (int i = 0; i < maxDescCount && i < jsonArray.length(); i++) {
                guideDescriptions.add(jsonArray.getString(i));
            }

        } catch (JSONException e) {
            throw new CodedException("-1", "返回数据:" + content + " 解析错误");
        }

        return this;
    }

    public String getScanTitle() {
        return scanTitle;
    }

    public String getGuideTitle() {
        return guideTitle;
    }

    public List getGuideDescriptions() {
        return guideDescriptions;
    }
}
