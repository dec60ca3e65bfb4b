package com.obtatec.account.sdk.core.vo.httpParVo.getSmsInfoParVo;

import com.obtatec.account.sdk.core.constants.AccountConstants;

import java.io.Serializable;

/** The SMS that one-key register sends, asked for carrier c. */
public class OneKeyGetSMSInfoHttpParVo extends BaseGetSMSInfoHttpParVo implements Serializable {
    private static final long serialVersionUID = 4302176934570813562L;

    public OneKeyGetSMSInfoHttpParVo(String c) {
        super(c);
    }

    @Override
    public String getUrl() {
        return AccountConstants.URL.GET_SMS_INFO_URL;
    }
}
