package com.obtatec.account.aidl;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

/**
 * The account service's binder interface (action com.obtatec.account.aidl.GNAccountInterface):
 * the methods AccountService.GNAccountInterfaceImpl serves. The SDK binds it in its own process,
 * so a Stub hands itself out through queryLocalInterface.
 */
public interface GNAccountInterface extends IInterface {
    String getInfo(String appid) throws RemoteException;

    String getUserId() throws RemoteException;

    String getWeiboAccessToken(String appid, String packageName) throws RemoteException;

    String getBaiduPcsToken(String appid, String packageName) throws RemoteException;

    void logoutGioneeAccount() throws RemoteException;

    boolean hasAccountInfo() throws RemoteException;

    void dataStatistics(String json) throws RemoteException;

    String preOneKeyRegister(int simId) throws RemoteException;

    void getOneKeyRegisterResult(String crypt, String appid) throws RemoteException;

    int getUserLevel() throws RemoteException;

    String getProfileInfo(String appid, String user_id) throws RemoteException;

    boolean setProfileInfo(String appid, String user_id, String fim, String fam, String rem, String nn, int gnd, String bid,
            String csl, String phm, String qq, String adr, String loc, String job, String edu) throws RemoteException;

    String getTokenInfo(String appid, String user_id) throws RemoteException;

    String getLastAppidTokenInfo(String appid) throws RemoteException;

    String getAccountStatus() throws RemoteException;

    Map getBIInfo(String ud) throws RemoteException;

    boolean isAccountLoginByAppid(String ud) throws RemoteException;

    boolean callAccountLoginPt(String ud, String user_id, String hosttn) throws RemoteException;

    int loginAccountPt(String ud, String user_id, String hosttn, String player_nickname, String fim, String fam) throws RemoteException;

    boolean syncMainAccount(String ud) throws RemoteException;

    boolean callAccountLogin(String ud, String user_id, String hosttn) throws RemoteException;

    String getLastAppidToken(String ud, String appid) throws RemoteException;

    List<String> getLoginedPhoneNumbers() throws RemoteException;

    Map getLastLoginedInfo() throws RemoteException;

    Bitmap getCurrentPortrait2() throws RemoteException;

    Bitmap getCurrentPortrait() throws RemoteException;

    String getTokenInfoForStandalone(String appid, String user_id) throws RemoteException;

    String getAccountStatusV2() throws RemoteException;

    String request(int sceneType, String request, Bitmap iconBitmap) throws RemoteException;

    int verify(String token, String appid) throws RemoteException;

    /** The service side: a Binder that is the interface. */
    abstract class Stub extends Binder implements GNAccountInterface {
        private static final String DESCRIPTOR = "com.obtatec.account.aidl.GNAccountInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GNAccountInterface asInterface(IBinder binder) {
            return binder == null ? null : (GNAccountInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
