package com.qihoo360.accounts.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.apache.http.NameValuePair;

import com.qihoo360.accounts.common.util.Md5Util;

public class SignatureUtil {

    public static String sign(ArrayList list, String token) {
        ArrayList<String> strings = new ArrayList<String>();
        for (Iterator iterator = list.iterator(); iterator.hasNext(); strings.add(((NameValuePair) iterator.next())
                .toString()))
            ;
        Collections.sort(strings);
        StringBuilder builder = new StringBuilder();
        String s;
        for (Iterator<String> iterator = strings.iterator(); iterator.hasNext(); builder.append(s))
            s = (String) iterator.next();

        builder.append(token);
        return Md5Util.md5(builder.toString());
    }
}
