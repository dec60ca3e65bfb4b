/*
 * Signs each request with an HMAC-SHA1 MAC Authorization header. getHeadPar joins a
 * server-adjusted timestamp, a random nonce, POST, the URL path and query, the lower-cased host
 * and a port with newlines. It signs that string with the key from getPkForMacVerify and sends id,
 * ts, nonce and mac, followed by whatever getExtraInfo appends. Subclasses provide getUrl and may
 * override getUserId, getPkForMacVerify and getExtraInfo.
 */
package com.obtatec.account.sdk.core.vo.httpParVo.macVerify;

import android.util.Base64;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.vo.httpParVo.BaseHttpParVo;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

public abstract class BaseMacVerifyHttpParVo extends BaseHttpParVo implements Serializable {
    private static final long serialVersionUID = -7879540925848730016L;   

    /**
     * Appended verbatim after the closing quote of mac, so any override must begin with a comma.
     */
    protected String getExtraInfo() {
        return "";
    }
    
    @Override
    public String getU() {
        return getUserId();
    }
    
    protected String getUserId() {
        return GNAccountSDKApplication.getInstance().getUser_id();
    }
    
    protected String getPkForMacVerify() {
        return GNAccountSDKApplication.getInstance().getPass_key();
    }
    
    @Override
    public Map<String, String> getHeadPar() {        
        URL url;
        try {
            url = new URL(getUrl());
            // getFile returns the path together with any query string, so both are covered by the
            // signature.
            String uri = url.getFile();
            String host = url.getHost();
            // The port comes from the scheme and environment, not from the URL: 80 unless the URL
            // starts with https, then 443 in production and 6443 otherwise.
            int port = 80;
            if(getUrl().startsWith("https")) {
                if(GNAccountSDKApplication.isPRO_ENV()) {
                    port = 443;
                } else {
                    port = 6443;
                }
            }
            long diff = GNAccountSDKApplication.getInstance().getTimeDiff();
            // Seconds plus the stored clock offset; 1000500 ms with a diff of -3 gives ts 997.
            long ts_long = System.currentTimeMillis() / 1000;
            String ts = (ts_long + diff) + "";
            String nonce = UUID.randomUUID().toString().substring(0, 8);
            StringBuffer sb = new StringBuffer();
            sb.append(ts)
                  .append("\n")
                  .append(nonce)
                  .append("\n")
                  .append("POST")
                  .append("\n")
                  .append(uri)
                  .append("\n")
                  .append(host.toLowerCase())
                  .append("\n")
                  .append(port)
                  .append("\n")
                  .append("\n");
            // The trailing extra newline leaves an empty last field after the port; changing any
            // field or separator changes the MAC.
            String RequestStr = sb.toString();
            byte[] mac = Utils.hmacSHA1Encrypt(getPkForMacVerify(), RequestStr);
            String signature = Base64.encodeToString(mac, Base64.DEFAULT);
            signature = signature.replace("\n", "");
            String Authorization = "MAC id=\"" + getUserId() + "\"," +
                "ts=\"" + ts + "\"," +
                "nonce=\"" + nonce + "\"," + 
                "mac=\"" + signature + "\"" + getExtraInfo();
            headerParams.put("Authorization", Authorization);
        } catch (MalformedURLException e) {
            LogUtil.e(e);
        } catch (Throwable e) {
            LogUtil.e(e);
        }
        return headerParams;
    }

    @Override
    public abstract String getUrl();

}
