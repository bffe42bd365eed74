package com.qihoo.quc.msec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.qihoo360.accounts.common.util.Md5Util;
import com.qihoo360.accounts.http.HttpEntityConsumer;
import com.qihoo360.accounts.http.HttpGetRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * Downloads pictures (the account's avatar) and keeps a copy in the app's cache directory, named by
 * the md5 of the address.
 */
public class HttpHelper implements HttpEntityConsumer {
    private final Context context;
    /**
     * Filled by consume while execute runs. It holds the body of the last request made through
     * this helper.
     */
    private byte[] data;

    public HttpHelper(Context context) {
        this.context = context;
    }

    /**
     * The kept copy of the picture at url, or null when it was never downloaded.
     */
    public Bitmap getLocalBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        File file = getCacheFile(url);
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    /**
     * The body is read completely before this returns. With cache set, it is written to the file
     * before decoding, so a body that does not decode is still kept.
     */
    public Bitmap getBitmap(String url, boolean cache) throws Exception {
        HttpGetRequest request = new HttpGetRequest();
        request.setUri(URI.create(url));
        request.setResponseHandler(this);
        request.execute();
        if (cache) {
            FileOutputStream out = new FileOutputStream(getCacheFile(url));
            try {
                out.write(data);
            } finally {
                out.close();
            }
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    public void consume(HttpEntity entity) throws IOException {
        data = EntityUtils.toByteArray(entity);
    }

    /**
     * The name is the md5 of the whole url, so addresses that differ only in the query are kept as
     * different files.
     */
    private File getCacheFile(String url) {
        return new File(context.getCacheDir(), Md5Util.md5(url));
    }
}
