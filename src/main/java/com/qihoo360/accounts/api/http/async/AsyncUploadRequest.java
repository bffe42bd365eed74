package com.qihoo360.accounts.api.http.async;

import android.content.Context;
import android.util.Base64;

import com.qihoo360.accounts.http.ExtendedRequestUrlBuilder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 上传文件的异步请求：文件内容以base64放在表单字段upload中，suffix为文件类型
 */
public abstract class AsyncUploadRequest extends AsyncStringRequest {

    public AsyncUploadRequest(Context context, Map cookies, DataInputStream ins, String suffix,
            ExtendedRequestUrlBuilder builder) {
        super(context, cookies, builder, uploadParams(ins, suffix));
    }

    private static List<NameValuePair> uploadParams(DataInputStream ins, String suffix) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int len;
            while ((len = ins.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        } catch (IOException e) {
        }
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("upload", Base64.encodeToString(output.toByteArray(), Base64.NO_WRAP)));
        params.add(new BasicNameValuePair("suffix", suffix));
        return params;
    }
}
