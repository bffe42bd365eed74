/*
 * Signs request parameters by sorting the pairs' string forms, concatenating them, appending the
 * token and passing the text to Md5Util.md5. For example, BasicNameValuePair entries b=2 and a=1
 * with token t give the text a=1b=2t, whatever the input order.
 */
package com.qihoo360.accounts.http;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.NameValuePair;

import com.qihoo360.accounts.common.util.Md5Util;

public class SignatureUtil {

    public static String sign(ArrayList list, String token) {
        ArrayList<String> strings = new ArrayList<String>();
        for (Object pair : list) {
            strings.add(((NameValuePair) pair).toString());
        }
        Collections.sort(strings);
        StringBuilder builder = new StringBuilder();
        for (String s : strings) {
            builder.append(s);
        }

        builder.append(token);
        return Md5Util.md5(builder.toString());
    }
}
