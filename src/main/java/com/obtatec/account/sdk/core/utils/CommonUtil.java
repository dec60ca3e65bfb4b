/*
 * Static helpers for an account SDK: they build the signed-in status as JSON from the application
 * singleton, load the current portrait from a local file, a server request, a URL or a bundled
 * drawable, and ask the account DAO whether an app id has a stored login. They also mask phone
 * numbers and e-mail addresses and shrink, rotate and write images to files. The image path in
 * compressFile runs decodeFile, then rotateImageByExif, then PNG encoding and getFileFromBytes.
 * Several methods catch exceptions, log them and return null or a default result instead of
 * throwing.
 */
package com.obtatec.account.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.obtatec.account.sdk.core.AccountStatus;
import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.GNResponseAnalyze;
import com.obtatec.account.sdk.core.db.DaoFactory;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetPortraitHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.AccountInfoMainRowEntity;
import com.obtatec.account.sdk.itf.vo.AccountStatusVo;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CommonUtil{
	/**
	 * build a string with splitToken
	 */
	public static <T> String buildStringWithToken(List<T> elements,
			String splitToken) {
		// Null or empty input returns the empty string, and a single element is returned as its
		// own toString with no token.
		String result = "";
		if (elements == null || elements.isEmpty() ) {
			return result;
		}
		
		if(elements.size() == 1){
			return elements.get(0).toString();
		}
		
		StringBuilder sb = new StringBuilder();
		int count = 0;
		// The counter adds the token after every element but the last, so [a, b, c] with "," gives
		// "a,b,c".
		for(T enum_:elements){
			sb.append(enum_.toString());
			
			count++;
			if(count != elements.size()){
				sb.append(splitToken);
			}
		}
		
		return sb.toString();
	}

	/**
	 * Reads the account fields from the singleton and serializes an AccountStatusVo through
	 * JackonUtil; only the LOGIN state fills in fields, and any other state yields just the status
	 * "unlogin".
	 */
	public static String getAccountStatus() {
		Thread currentThread = Thread.currentThread();
		long id = currentThread.getId();
		LogUtil.i("getAccountStatus thread = "+id);
		String result;
		GNAccountSDKApplication mInstance = GNAccountSDKApplication.getInstance();
		AccountStatus mStatus = mInstance.getStatus();
		String user_id = mInstance.getUser_id();
		String tel_no = mInstance.getUsername();
		String defultNickName = mInstance.getEmail();
		String nickName = mInstance.getmCurrentNickName();
		// An empty current nickname falls back to the e-mail value.
		if(TextUtils.isEmpty(nickName)) {
			nickName = defultNickName;
		}
		// The display name prefers the username (the phone number), then the e-mail, then the
		// nickname; an empty username and empty e-mail with nickname "Tom" gives "Tom".
		String displayName = defultNickName;
		if(!TextUtils.isEmpty(tel_no)) {
			displayName = tel_no;
		} else if(TextUtils.isEmpty(displayName)) {
			displayName = nickName;
		}
		String accountType = null;
		// A null account kind, or one outside the four cases, leaves accountType null, so the
		// account type is not set below.
		if (mInstance.getmCurrentLoginAccount() != null) {
			switch (mInstance.getmCurrentLoginAccount()) {
			case GIONEE:
				accountType = "gionee";
				break;
			case QQ:
				accountType = "qq";
				break;
			case WEIBO:
				accountType = "weibo";
				break;
			case EMAIL:
				accountType = "email";
				break;
			default:
				break;
			}
		}
		AccountStatusVo info = new AccountStatusVo();
		if (AccountStatus.LOGIN == mStatus) {
			info.setStatus("login");
			info.setUser_id(user_id);
			if (accountType != null) {
				info.setAccount_type(accountType);
			}
			
			// Null values are skipped rather than passed to the setters.
			if (tel_no != null) {
				info.setTel_no(tel_no);
			}
			if (nickName != null) {
				info.setNick_name(nickName);		
			}
			if(mInstance.getmSNSType()!=null){
				info.setSns_type(mInstance.getmSNSType());
			}
			if(!TextUtils.isEmpty(displayName)) {
				info.setUl_pri_displayname(displayName);
			}
		} else {
			info.setStatus("unlogin");
		}
		result = JackonUtil.serialize(info);
		LogUtil.e("getAccountStatus() result = "+result);
		return result;
	}
	
	public static void putPoraitPath(Bundle mBundle,String path) {
		mBundle.putString("path",path);
	}
	
	/**
	 * Tries, in order, the cached file at PortraitUtil.PHONE_POTRAIT_PATH and then a portrait
	 * request, but only when a username is set. It then falls back to the stored portrait URL and
	 * finally to the bundled drawable when no URL is stored.
	 */
	public static Bitmap getCurrentPortrait() throws RemoteException{
		LogUtil.e("getCurrentPortrait()");
		Bitmap bitmap = null;
		try {
			GNAccountSDKApplication mInstance = GNAccountSDKApplication.getInstance();
			String tel_no = mInstance.getUsername();
			if(!TextUtils.isEmpty(tel_no)) {
				File localFile = new File(PortraitUtil.PHONE_POTRAIT_PATH);
				if(localFile.exists()) {
					bitmap = BitmapFactory.decodeFile(PortraitUtil.PHONE_POTRAIT_PATH);
				}
				if(bitmap != null){
					return bitmap;
				}
				GetPortraitHttpParVo vo = new GetPortraitHttpParVo(GNAccountSDKApplication.getInstance().getAppid());
				Map responseMap = RequestUtil.postRequest(vo);
				// An anonymous subclass is created so the shared response analysis can classify
				// the request result.
				GNResponseAnalyze analyze = new GNResponseAnalyze(){};
				analyze.setResponse(responseMap);
				GNResponseAnalyze.ResponseTpye responseTpye = analyze.analyze();
				if (responseTpye == GNResponseAnalyze.ResponseTpye.ResponseSuccess){
					// When the request succeeds and the JSON holds "path", that file's decode is
					// returned directly, even if it decodes to null; without "path" the code falls
					// through to the URL.
					String json = (String) responseMap.get("content");
					JSONObject jsonObject = new JSONObject(json);
					if (jsonObject.has("path")){
						String path = jsonObject.getString("path");
						return BitmapFactory.decodeFile(path);
					}
				}
			}
			String protrait = mInstance.getmCurrentPortrait();
			if(protrait != null&&!"".equals(protrait)){
				LogUtil.e("protrait = "+protrait);
				URL url = new URL(protrait);
				InputStream is = url.openStream();
				LogUtil.e("url.openStream()");
				// The stream is closed in finally whether decoding returns or throws.
				try {
					return BitmapFactory.decodeStream(is);
				} finally {
					is.close();
				}
			} else {
				bitmap = ((BitmapDrawable)mInstance.getContext().getResources().getDrawable(ResourceUtil.getDrawableId("gn_account_logined_portrait_nor"))).getBitmap();
			}
		}catch (Exception e){
			e.printStackTrace();
			LogUtil.e("return null");
		}
		return bitmap;
	}
	
	/** 获取目前已经在gionee账号系统中绑定了的H5应用 */
	public static ArrayList<String> getLoginedTns() {
		// Reads every host row from the account DAO and passes them to the filter below.
		List<AccountInfoMainRowEntity> infos = DaoFactory.getAccountInfoMainDao().getAccountHostInfos();
		return getLoginedTns(infos);
	}

	/**
	 * Rows with a null or empty tn are dropped; the list keeps row order and does not remove
	 * duplicates.
	 */
	public static ArrayList<String> getLoginedTns(List<AccountInfoMainRowEntity> hosts) {
			ArrayList<String> tns = new ArrayList<String>();
		for(AccountInfoMainRowEntity host:hosts){
			String tn = host.getTn();
			if(!TextUtils.isEmpty(tn)){
				tns.add(tn);
			}
		}
		return tns;
	}
	/**
	 * is the account login of some app
	 */
	public static boolean isAccountLoginByAppid(String appid) {
		AccountInfoMainRowEntity Info = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid);
		if(Info == null) {
			LogUtil.i(appid+"_"+"unlogin");
			return false;
		}
		return true;
	}
	
	/**
	 * Same check as above; callerTag only appears in the log line.
	 */
	public static boolean isAccountLoginByAppid(String callerTag,String appid) {
		AccountInfoMainRowEntity Info = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo(appid);
		if(Info == null) {
			LogUtil.i(appid+"_"+callerTag+"_"+"unlogin");
			return false;
		}
		return true;
	}
	
	/**
	 * is the account has login
	 */
	/** Whether a player of this app id has signed in here (the logining screen can sign it in again). */
	public static boolean isAppidLogined(String appid) {
		return isAccountLoginByAppid(appid);
	}

	/**
	 * Same test, using the DAO's last-player lookup with no app id.
	 */
	public static boolean hasAppidLogined() {
		AccountInfoMainRowEntity Info = DaoFactory.getAccountInfoMainDao().getLastPlayerInfo();
		if(Info == null) {
			LogUtil.i("unlogin");
			return false;
		}
		return true;
	}
	
	public static boolean isMobileNO(String mobiles) {
	    if (mobiles == null)
	    	return false;
	    // Requires exactly 11 digits that start with 1 and have a second digit from 3 to 9;
	    // "13812345678" matches and "12812345678" does not.
	    String regexStr = "^1[3|4|5|6|7|8|9][0-9]{9}$";
	    Pattern p = Pattern.compile(regexStr);
	    Matcher m = p.matcher(mobiles);
	    return m.matches();
	}

	private static boolean isEmailNo(String emailNo) {
	    // Any "@" anywhere in the string counts as an e-mail; no other part of the address is
	    // checked.
	    return (emailNo.contains("@"));
	}

	/**
	 * A count of zero or less gives the empty string.
	 */
	public static String getRepetitionStr(int count,String str){
        StringBuilder sb=new StringBuilder();
        for(int i=0;i<count;i++){
            sb.append(str);
        }
        
        return sb.toString();
    }
	
	/**
	 * Returns null for empty input, and returns the input unchanged when it is neither a phone
	 * number nor contains "@".
	 */
	public static String getMaskedName(String loginID) {
    	if(TextUtils.isEmpty(loginID)) {
    		return null;
    	}
		StringBuilder sblogin = new StringBuilder("");
		if(isMobileNO(loginID)) {
			//命中手机号
			sblogin.append(loginID.substring(0,3)).append("****").append(loginID.substring(7, loginID.length()));
			return sblogin.toString();
		}
		
		if(isEmailNo(loginID)) {
			CharSequence subString = loginID.subSequence(0, loginID.indexOf("@"));
			//命中邮箱
			if(subString.length()>=4){
				sblogin.append(loginID.substring(0,2)).append(getRepetitionStr(loginID.lastIndexOf("@")-3,"*")).append(loginID.substring(loginID.lastIndexOf("@")-1, loginID.length()));
				
			}else{
				sblogin.append(loginID.substring(0,1)).append(getRepetitionStr(loginID.lastIndexOf("@")-1,"*")).append(loginID.substring(loginID.lastIndexOf("@"), loginID.length()));
				
			}
			
		}
		 
    	// Only a phone or e-mail match fills the builder, so any other ID is returned unmasked.
    	return sblogin.length() > 0 ? sblogin.toString() : loginID;
	} 

	/**
	 * Writes one string to the SDK's private preferences file; commit writes synchronously, and
	 * its boolean result is ignored.
	 */
	public static void putString2Sp(String key,String value) {
		SharedPreferences sp = GNAccountSDKApplication.getInstance().getContext().getSharedPreferences(GNAccountSDKApplication.getSpName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString(key, value);
		edit.commit();
	}
	
	public static File newFile(String path) {
		return new File(path);
	}
	
    public static String formatTime(Calendar calendar, String pattern) {
        // A new formatter is built on each call with the default locale.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(calendar.getTime());
    }
    
    /**
     * transform bitmap to byte
     */
    public static byte[] bitmap2Bytes(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    
    /**
     * Sizes the bitmap from the drawable's intrinsic size; RGB_565 is used only for opaque
     * drawables, and ARGB_8888 keeps alpha for all others.
     */
    public static Bitmap drawable2Bitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap.Config config =
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }
    // 按质量压缩，此方法在图片尺寸不够大时比较有效
    public static Bitmap compressImage(Bitmap image) {

            // The limit is compared with whole kilobytes from integer division in the loop below.
            int maxKb = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中

            int options = 100, file_size = 0;

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
            file_size = baos.toByteArray().length;

            // Stops once the JPEG is at most 100 KB by integer division, e.g. 103423 bytes is 100
            // KB and passes, or once quality 0 has been tried. The first pass repeats quality 100
            // before the value drops by 10 each round.
            while (file_size/1024 > maxKb && options >= 0) {

                baos.reset();

                image.compress(Bitmap.CompressFormat.JPEG, options, baos);

                options -= 10;

                file_size = baos.toByteArray().length;

            }
            // The last JPEG bytes are decoded into a new bitmap, so the result carries JPEG loss
            // while the input bitmap is only read.
            ByteArrayInputStream isByte = new ByteArrayInputStream(baos.toByteArray());
            return BitmapFactory.decodeStream(isByte, null, null);

    }
    
	/**
	 * One mebibyte in bytes: 1048576.
	 */
	public static final int ONE_MB = 1024*1024;

    /**
     * Adds User-Agent only when the singleton holds non-empty UA info; if an exception is thrown,
     * it is logged and the header is not added.
     */
    public static void setUAHeader(Map<String,String> headers){
    	try{
    		String uaInfo = GNAccountSDKApplication.getInstance().getUAInfo();
    		if(!TextUtils.isEmpty(uaInfo)){
    			headers.put("User-Agent",uaInfo);
    		}	
    	}catch(Exception e){
    		e.printStackTrace();
    		LogUtil.e("setUAHeader() e="+e);
    	}
    }
    /**
     * save bitmap to phone
     */
    public static void savePortraitBitmap(String fileName, Bitmap bm) {
        // Creates the file if it is missing and writes PNG data to it. If createNewFile returns
        // false nothing is written, and errors are only logged.
        FileOutputStream out = null;
        try {
            File f = new File(fileName);
            boolean created = true;
            if (!f.exists()) {
                created = f.createNewFile();
            }
            if (created) {
                out = new FileOutputStream(f);
                bm.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }finally{
        	// The stream is closed in finally whether or not the write succeeded.
        	if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogUtil.e(e);
				}
        	}
		}
    }
    
    
    /**
     * Decodes in two passes: the first reads only the bounds, and the second decodes with the
     * sample size worked out from them.
     */
    public static Bitmap decodeFile(final String filePath) {
    	final String TAG="scale";
    	BitmapFactory.Options options=new BitmapFactory.Options();
    	options.inJustDecodeBounds=true;
    	options.inDither=false;     /*不进行图片抖动处理*/
    	options.inPurgeable=true;
    	options.inInputShareable=true;
    	BitmapFactory.decodeFile(filePath,options);
    	int scale=1;
    	// Takes the smaller of the two rounded ratios against 200 pixels, so a 1000x600 image
    	// gives 5 and 3 and uses 3. The decoder treats values below 1 as 1 and rounds others down
    	// to a power of two.
    	if (options.outHeight > 200 || options.outWidth > 200) {
    		scale = Math.round((float) options.outHeight / 200.0f);
    		int widthScale = Math.round((float) options.outWidth / 200.0f);
    		// use the smaller of the two scales
    		if( widthScale < scale){
    			scale = widthScale;
    		} 
    	}
    	Log.i(TAG, "scal ="+scale);
    	options.inJustDecodeBounds=false;
    	options.inSampleSize=scale;
    	Bitmap decoded = BitmapFactory.decodeFile(filePath, options);
    	// A failed decode returns null; otherwise the result is copied to a new immutable
    	// ARGB_8888 bitmap.
    	return decoded == null ? null : decoded.copy(Bitmap.Config.ARGB_8888, false);
    }
    
    private static Bitmap rotateImageByExif(String filePath,Bitmap bm){
    	// A null bitmap, such as one from a failed decode, passes through as null.
    	if (bm == null) return null;
    	//自动校正角度
        int angle = readPictureDegree(filePath);
        return rotaingImageView(angle, bm);
    }
    
    /**
     * Rotates with filtering; createBitmap sizes the output to the rotated bounds, so 90 or 270
     * degrees swaps width and height.
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {  
        Matrix matrix = new Matrix();  
          
        matrix.postRotate(angle);  
  
        System.out.println("angle2=" + angle);  
        
        // 创建新的图片  
        return Bitmap.createBitmap(bitmap, 0, 0,
        	bitmap.getWidth(), bitmap.getHeight(), matrix, true);  
    }    
    
    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. A missing tag, a flipped or
     * transposed orientation, or a read error gives 0.
     */
    public static int readPictureDegree(String filePath){
        int degree=0;
        try{
            ExifInterface exifInterface=new ExifInterface(filePath);
            int result = exifInterface.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);
            switch(result){
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
            
        }catch(IOException e){
        	LogUtil.e(e);
        }
        return degree;
    }
    
    /**
     * Produces a downscaled, EXIF-rotated PNG copy of filePath at tempFilePath and returns that
     * File.
     */
    public static File compressFile(String filePath, String tempFilePath) {
    	Bitmap bm = decodeFile(filePath);
    	Bitmap finalBitmap = rotateImageByExif(filePath,bm);
    	ByteArrayOutputStream out = new ByteArrayOutputStream();
    	// When decoding failed, the buffer stays empty, so a zero-byte file is written.
    	if(finalBitmap != null) finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    		byte[] bt = out.toByteArray();
    		File file = null;
    		try{
    			file =  getFileFromBytes(bt,tempFilePath);
    		}catch(Exception e){
    			LogUtil.e(e);
    		}finally{
    			// Both bitmaps are recycled after writing; the isRecycled checks stop a second
    			// recycle when rotation returned the same object.
    			if(finalBitmap != null && !finalBitmap.isRecycled()){
    				finalBitmap.recycle();
    			}
    			if(bm != null && !bm.isRecycled()) {
       				bm.recycle();
    			}
    		}
    		return file;
    }

    /**
     * Overwrites outputFile with the bytes. The File is returned once constructed, whether or not
     * the write succeeded, and failures are only logged.
     */
    public static File getFileFromBytes(byte[] b, String outputFile) {
        File ret = null;
        BufferedOutputStream stream = null;
        try {
            ret = new File(outputFile);
            FileOutputStream fstream = new FileOutputStream(ret);
            stream = new BufferedOutputStream(fstream);
            stream.write(b);
        } catch (Exception e) {
        	LogUtil.e(e);
        } finally {
            // Closing the buffered stream flushes it and also closes the file stream beneath it.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
					LogUtil.e(e);
                }
            }
        }
        return ret;
    }
}
