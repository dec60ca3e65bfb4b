package com.obtatec.account.sdk.itf.vo;

/** The account state that AccountService.getAccountStatus gives as JSON (field names are the JSON's). */
public class AccountStatusVo {
    private String status;
    private String user_id;
    private String account_type;
    private String tel_no;
    private String nick_name;
    private String sns_type;
    private String ul_pri_displayname;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public String getTel_no() {
        return tel_no;
    }

    public void setTel_no(String tel_no) {
        this.tel_no = tel_no;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSns_type() {
        return sns_type;
    }

    public void setSns_type(String sns_type) {
        this.sns_type = sns_type;
    }

    public String getUl_pri_displayname() {
        return ul_pri_displayname;
    }

    public void setUl_pri_displayname(String ul_pri_displayname) {
        this.ul_pri_displayname = ul_pri_displayname;
    }
}
