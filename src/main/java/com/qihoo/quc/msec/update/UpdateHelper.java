/*
 * Static helpers for the update flow: version parsing and comparison, network checks, APK
 * signature and package checks, installing an APK and reading storage space. An instance wraps an
 * HttpDownloader. fetchUpdateInfo posts to AccountConfig.updateUrl and parses the JSON reply into
 * an UpdateInfo. showUpdateDialog then either asks for a forced update or opens UpdateScreen,
 * subject to a reminder interval.
 */
package com.qihoo.quc.msec.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.qihoo.quc.msec.R;
import com.qihoo.quc.msec.common.AccountConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.json.JSONObject;

public class UpdateHelper {
	private static final String TAG = "UpdateHelper";
	private HttpDownloader downloader = null;
	
    /**
     * Packs "major.minor.patch" into one int, for example "2.3.15" gives 2*10000 + 3*100 + 15 =
     * 20315. The separators are '.', '|' and space. Input that is empty, has fewer than three
     * parts or has a non-numeric part gives 0. Ordering holds only while minor and patch stay
     * below 100, since "1.100.0" and "2.0.0" both give 20000.
     */
    public static int parseVersion(String version) {
        int rel = 0;
        if (!TextUtils.isEmpty(version)) {
            try {
                String[] ver = version.split("[.| ]");
                int m = Integer.parseInt(ver[0]);
                int n = Integer.parseInt(ver[1]);
                int patch = Integer.parseInt(ver[2]);
                rel = m * 10000 + n * 100 + patch;
            } catch (Exception e) { 
            	e.printStackTrace();
            	rel = 0;
            }
        }
        return rel;
    }

    /**
     * Positive when v1 is newer. For example "2.1.0" against "2.0.5" gives 20100 - 20005 = 95.
     * Either argument being null gives 0.
     */
    public static int compareVersion(String v1, String v2) {
        int rel = 0;
        if (v1 != null && v2 != null) {
            rel = parseVersion(v1) - parseVersion(v2);
        }
        return rel;
    }
    
    /**
     * Uses the cached info from UpdatePrefs. A cleared cache stores "" as the version, which
     * parses to 0, so the result is false.
     */
    public static Boolean hasNewVersion(){
    	UpdateInfo info = UpdatePrefs.getInstance().getUpdateInfo();
    	return compareVersion(info.version, AccountConfig.appVersion) > 0;
    }
    
    /** 
     * Returns the first signing certificate of the apk file as a hex string,
     * or null if it cannot be read.
     */  
    public static String getApkSignature(File file) {  
    	// The manifest entry's certificates are hex-encoded so they can be compared with
    	// Signature.toCharsString in getAppSignature. When there are no certificates, sigs.get(0)
    	// throws, that is caught, and null is returned.
    	String signature  = null;  
        List<String> sigs = new ArrayList<String>();  
        JarFile jfile = null;  
        try {  
            jfile = new JarFile(file) ;  
            Certificate[] certs = readCertificates(jfile, jfile.getJarEntry("AndroidManifest.xml"), new byte[8192]);  
            if(certs != null){  
                for (int i = 0, len = certs.length; i < len; i++) {  
                    sigs.add(bytesToHex(certs[i].getEncoded()));  
                }  
            }
            signature = sigs.get(0);
        } catch (Exception e) {  
        	e.printStackTrace();
        } finally {
        	if (jfile != null) {
        		try {
        			jfile.close();
        		} catch (IOException e) {
        			e.printStackTrace();
        		}
        	}
        }
        return signature;  
    }  
      
    /**
     * Writes two lowercase hex digits per byte, high nibble first, for example 0x3F gives "3f".
     */
    private static String bytesToHex(byte[] bytes) {  
        char hexDigits[] = new char[bytes.length * 2];  
        for (int j = 0, len = bytes.length; j < len; j++) {  
            byte bt = bytes[j];  
            // The mask removes sign extension: (byte)0xA5 >> 4 is -6, and -6 & 0x0f is 10, which
            // gives 'a'.
            int byteHex = (bt >> 4) & 0x0f;  
            hexDigits[j * 2] = (char) (byteHex >= 10 ? ('a' + byteHex - 10): ('0' + byteHex));  
            byteHex = bt & 0x0f;  
            hexDigits[j * 2 + 1] = (char) (byteHex >= 10 ? ('a' + byteHex - 10): ('0' + byteHex) );  
        }  
        return new String(hexDigits);  
    }  
    
    /**
     * When the non-market install setting is 0, the application settings screen opens instead of
     * the installer. A toast is shown if that screen cannot start. Otherwise ACTION_VIEW with the
     * APK MIME type hands the file to the installer.
     */
    public static void installApk(Context context, String path) {
    	boolean flag = android.provider.Settings.Secure.getInt(context.getContentResolver(), android.provider.Settings.Secure.INSTALL_NON_MARKET_APPS, 0) == 0;
    	if (flag) {
    		
    		try {
    			Intent intent = new Intent();
    			intent.setAction(Settings.ACTION_APPLICATION_SETTINGS);
                context.startActivity(intent);
            } catch (Exception e) {
            	Toast.makeText(context, R.string.show_intall_enable_note, Toast.LENGTH_LONG).show();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the installer start even when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }
    
    /**
     * The silent flag only suppresses the toast when there is no network.
     */
    public static void checkUpdate(Context context, boolean silent) {
    	if (!UpdateHelper.isNetworkAvailable(context)) {
			if (!silent) Toast.makeText(context, R.string.err_checkupdate, Toast.LENGTH_SHORT).show();
		} else {
	    	new CheckUpdateTask(context, silent).execute();
		}
    	
    }
    
    public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm =
				(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean flag = false;
		// True only when there is an active network and it reports itself available.
		if (cm.getActiveNetworkInfo() != null) {
			flag = cm.getActiveNetworkInfo().isAvailable();
		}
		return flag;
	}
    
    public static boolean isEmpty( final CharSequence string )
    {
        return string == null || string.length() == 0;
    }
    
    /**
     * Returns the entry's certificates, or null on an IOException.
     */
    private static Certificate[] readCertificates(JarFile jf, JarEntry je, byte[] readBuffer) {  
        try {  
            InputStream is = jf.getInputStream(je);  
            while (is.read(readBuffer, 0, readBuffer.length) != -1) {  
                // entries must be read fully before their certificates are available
            }  
            is.close();  
            return je != null ? je.getCertificates() : null;  
        } catch (IOException ignored)  {}  
        return null;  
    }
    
    /**
     * Returns the first signing signature of this app as a hex string, or null when the package
     * lookup fails.
     */
    public static String getAppSignature(Context context) {
    	String sign = null;
    	PackageManager pckMan = context.getPackageManager();
    	try {
			PackageInfo packageInfo = pckMan.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			Signature signature = packageInfo.signatures[0];
			sign = signature.toCharsString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	return sign;
    }
   
    
    /**
     * Returns "" when the archive cannot be parsed or any exception occurs, so callers compare
     * against a non-empty name.
     */
    public static String getApkPackageName(Context context, String path) {
    	String packageName = "";
    	try {
    		PackageManager pm = context.getPackageManager();
        	PackageInfo info =  pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
			if(info != null){
        	    ApplicationInfo appInfo = info.applicationInfo;
        	    packageName = appInfo.packageName;
        	}
    	} catch (Exception e) {
    	}
    	return packageName;
    }
    
	/**
     * 确认目录是否存在
     */
    public static boolean ensureDirectory (String path) {
    	// True when the directory exists or was created. False when a non-directory file already
    	// occupies the path or mkdirs fails.
    	File f = new File(path);
    	boolean ret = false;
    	if (f.isDirectory()) {
    		ret = true;
    	} else {
    		if (!f.exists()) {
    			ret = f.mkdirs();
    		} else ret = false;
    	}
    	return ret;
    }
    
    /**
     * 得到SD卡存储空间, 单位M
     * @return 第一个元素为总大小， 第二个为剩余大小。
     */
    public static int[] getSdCardSpace() {
    	// Returns {total, free} in whole MB, or null when external storage is not mounted. For
    	// example 4096-byte blocks times 1,000,000 blocks is 4,000,000 KB, which gives 3906 MB.
    	// The cast to int happens after the first division, so the KB value must fit in an int.
    	final int SIZE_K = 1024;
    	int[] val = null;
    	if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {  
    		File sdcardDir = Environment.getExternalStorageDirectory();  
    		StatFs sf = new StatFs(sdcardDir.getPath());  
    		long bSize = sf.getBlockSize();
    		long bCount = sf.getBlockCount();  
    		long availBlocks = sf.getAvailableBlocks();
    		val = new int[2];
    		val[0] = (int)(bSize * bCount / SIZE_K) / SIZE_K;
    		val[1] = (int)(bSize * availBlocks / SIZE_K) / SIZE_K;
    	}
    	return val;
    }
    
    public UpdateHelper(Context context) {
		downloader = new HttpDownloader(context);
    	
    }
    
    /**
     * Returns an UpdateInfo with null fields when there is no reply. Each key is required, and
     * getString throws on the first missing one. Fields parsed before that key are kept, and the
     * ones after it stay null.
     */
    final UpdateInfo fetchUpdateInfo() {
    	UpdateInfo info = new UpdateInfo();
        String json = requestUpdateJson();
        if (!UpdateHelper.isEmpty(json)) {
        	try {
          	  JSONObject jsonObject = new JSONObject(json);
          	  info.version = jsonObject.getString("version");
          	  info.tips = jsonObject.getString("tips");
          	  info.url = jsonObject.getString("url");
          	  info.force = jsonObject.getString("force");
          	  info.low = jsonObject.getString("low");
          	  info.high = jsonObject.getString("high");
          	} catch (Exception e) {
          		e.printStackTrace();
          	}
        }
        return info;
    }
    
    /**
     * A forced update needs force equal to "1" and low <= app version <= high. For example, low
     * "1.0.0", high "1.2.0" and app "1.1.0" force the update. In any other case UpdateScreen opens
     * only when no checkup time is stored (0) or at least updateRemindInterval seconds have passed
     * since it. This method does not save the checkup time itself.
     */
    static void showUpdateDialog(Context context, UpdateInfo info) {
    	boolean isForceUpdate = false;
    	if ("1".equals(info.force) 
    			&& UpdateHelper.compareVersion(info.low, AccountConfig.appVersion) <= 0 
    			&& UpdateHelper.compareVersion(info.high, AccountConfig.appVersion) >= 0) {
    		 isForceUpdate = true;
    	}
        if (isForceUpdate) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.drawable.force_update_attention);
            builder.setTitle(R.string.tips);
            builder.setMessage(R.string.whether_forceupdate);
            builder.setNegativeButton(R.string.cancel,null);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.done, new UpdateConfirmListener(context, info));
            builder.show();
        } else {
            // Seconds, which is the same unit that getCheckupTime returns.
            int time = (int) (System.currentTimeMillis() / 1000);
            int timeCheck = UpdatePrefs.getInstance().getCheckupTime();
            if (timeCheck <= 0 || time - timeCheck >= AccountConfig.updateRemindInterval) {
                UpdateHelper.startUpdateScreen(context, info);
            }
        }
    }
    
    private String requestUpdateJson() {
        // The current millisecond time is appended so that each request URL differs.
        String url = AccountConfig.updateUrl + new Date().getTime();
        String json = null;
        byte[] bytes = downloader.httpPost(url);
		if (bytes != null) {
			// The reply is decoded with the platform default charset.
			json = new String(bytes);
		}
        return json;
    }
    
    static void startUpdateScreen(Context context, UpdateInfo info) {
    	Intent update = new Intent();
    	update.setClass(context, UpdateScreen.class);
    	update.putExtra(UpdateScreen.EXTRA_NEW_VERSION, info.version);
    	update.putExtra(UpdateScreen.EXTRA_TIPS, info.tips);
    	update.putExtra(UpdateScreen.EXTRA_URL, info.url);
		context.startActivity(update);
    }
    
    /**
     * 释放http资源
     */
    final void release() {
        if (downloader != null) {
            downloader.abort();
        }
    }
    
}
