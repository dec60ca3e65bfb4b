/*
 * Parameters for uploading a portrait image to UPLOAD_PORTRAIT_URL under the parent's MAC signing.
 * An instance is built from a file path or a Bitmap. prepareHeaderPar then runs getFile to fill
 * the byte array and cache a copy at the portrait cache path. It also sets the PNG content headers
 * and an MD5 of the bytes, and getFileData hands out a copy of those bytes.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.macVerify;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obtatec.account.sdk.core.constants.AccountConstants;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.MD5;
import com.obtatec.account.sdk.core.utils.PortraitUtil;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.google.gson.annotations.Expose;

import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;

public class UploadPortraitHttpParVo extends BaseMacVerifyHttpParVo implements Serializable {
    private static final long serialVersionUID = -2984171490765109593L;
    
    @Expose
    private String path;
    
    @Expose
    private byte[] file;    
    
    public UploadPortraitHttpParVo(String a, String path) {
        super();
        this.a = a;
        this.path = path;
    }
    
    /**
     * The Bitmap is compressed and turned into bytes at once, so file is already set after
     * construction.
     */
    public UploadPortraitHttpParVo(String a, Bitmap bitmap) {
        super();
        this.a = a;
        bitmap = CommonUtil.compressImage(bitmap);
        this.file = CommonUtil.bitmap2Bytes(bitmap);
    }
    
    /**
     * Copies the array so callers cannot alter the stored bytes; for a path-built instance file is
     * null until getFile has run, so prepareHeaderPar must come first.
     */
    @Override
    public byte[] getFileData() {
        byte[] bt = new byte[file.length];
        System.arraycopy(file, 0, bt, 0, file.length);
        return bt;
    }
    
    private void getFile() {
        try {
            // The path branch is checked first: the file is compressed into the cache path, read
            // back and re-encoded into file. With bytes instead, they are decoded and written to
            // the same cache path.
            if(path != null) {
                CommonUtil.compressFile(path, PortraitUtil.CACHE_PHONE_POTRAIT_PATH);
                File f = CommonUtil.newFile(PortraitUtil.CACHE_PHONE_POTRAIT_PATH);
                FileInputStream fis = new FileInputStream(f);
                try {
                    Bitmap bitmap = BitmapFactory.decodeStream(fis);
                    file = CommonUtil.bitmap2Bytes(bitmap);
                } finally {
                    fis.close();
                }

            } else if(file != null) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(file, 0, file.length);
                CommonUtil.savePortraitBitmap(PortraitUtil.CACHE_PHONE_POTRAIT_PATH, bitmap);
                LogUtil.i("UploadPortraitHttpPar has file");
            } else {
                LogUtil.e("UploadPortraitHttpPar photo is null");
            }
        } catch (Exception e) {
            LogUtil.e(e);
        }       
    }
    
    private String getMd5() {
        return MD5.getMessageDigest(file);
    }

    /**
     * Adds a, sdid and ver as quoted pairs after the MAC fields, starting with the comma the
     * parent's string concatenation needs.
     */
    @Override
    protected String getExtraInfo(){
    	return ",a=\"" + a + "\"" + ",sdid=\"" + sdid + "\"" 
                + ",ver=\"" + ver + "\"";
    }
    
    @Override
    public void prepareHeaderPar() {
        // Must run before getMd5 below, which hashes file.
        getFile();
        CommonUtil.setUAHeader(headerParams);      
        headerParams.put("Content-Type", "image/png");
        headerParams.put("Content-Disposition", "inline;md5=" + getMd5().toUpperCase());
    }
    
    @Override
    public void prepareBodyPar() {
        super.prepareBodyPar();
    }
    
    @Override
    public String getUrl() {
        return AccountConstants.URL.UPLOAD_PORTRAIT_URL;
    }

    
}
