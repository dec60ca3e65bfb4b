/*
 * Shows and edits the signed-in user's profile as a list whose row positions fix the field: 0
 * portrait, 1 nickname, 2 masked username, 3 birthday, 4 gender, 5 area, 6 job. A row tap first
 * passes a click throttle and a network check, then opens a chooser for that field. Each chooser
 * writes the new value into the shared Md and sends the whole record through
 * ProfileUtil.setProfile. On error it restores the old value and shows a toast; on success it
 * saves that field locally and updates the row. Portrait uploads and downloads go through
 * CommandManager, and their outcomes arrive as messages on PersonalDataActivityHandler.
 */
package com.obtatec.account.sdk.core.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.Utils;
import com.obtatec.account.sdk.core.adapter.PersonalDataListviewAdapter;
import com.obtatec.account.sdk.core.area.CommonListener;
import com.obtatec.account.sdk.core.area.CommonUIManager;
import com.obtatec.account.sdk.core.inferface.BackOnClickListener;
import com.obtatec.account.sdk.core.manager.CommandManager;
import com.obtatec.account.sdk.core.utils.AccountUtil;
import com.obtatec.account.sdk.core.utils.CommonUtil;
import com.obtatec.account.sdk.core.utils.EmojiUtil;
import com.obtatec.account.sdk.core.utils.GetPhotoUtil;
import com.obtatec.account.sdk.core.utils.PortraitUtil;
import com.obtatec.account.sdk.core.utils.ProfileUtil;
import com.obtatec.account.sdk.core.utils.ResourceUtil;
import com.obtatec.account.sdk.core.utils.TimeFilter;
import com.obtatec.account.sdk.core.utils.ToastEnumUtil;
import com.obtatec.account.sdk.core.view.GnAccountAlertDialog;
import com.obtatec.account.sdk.core.view.GnAccountDatePicker;
import com.obtatec.account.sdk.core.view.GnAccountDatePickerDialog;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.GetPortraitHttpParVo;
import com.obtatec.account.sdk.core.vo.httpParVo.macVerify.UploadPortraitHttpParVo;
import com.obtatec.account.sdk.itf.listener.GnAccountListener;
import com.obtatec.account.sdk.itf.utils.LogUtil;
import com.obtatec.account.sdk.itf.vo.Md;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SDKPersonalDataActivity extends BaseActivity {
    /**
     * Also used as the activity name: processAfterCreate stores it in mActivityName and passes it
     * to the portrait request.
     */
    protected static final String TAG = "PersonalDataActivity";

    /**
     * Working copy of the profile shared by every editor. It is replaced whole when the local or
     * server copy loads, and it is edited in place before each save, so setProfile always receives
     * the full record.
     */
    private Md md = new Md();

    /**
     * Checked first on every list tap; when checkActionTime returns false the tap is dropped, so a
     * quick double tap cannot open two dialogs.
     */
    private TimeFilter mFastClickFilter = new TimeFilter(700L); // 0.7秒内不能重复点击

    /**
     * Set when onCreate receives a saved state; refreshAccountInfo then skips the server fetch and
     * uses only the SharedPreferences copy.
     */
    private boolean mServerFreshed = false;

    private ListView mlistView;
    private PersonalDataListviewAdapter personalDataListviewAdapter;
    /**
     * Shown while a save or upload is pending. It is created in onCreate after initeView returns,
     * so nothing reached from initeView may use it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected boolean needSetStatusBar() {
        return true;
    }

    // 保存资料失败；
    private void handleSavePfFail() {
        // Shared failure path for every profile save and for handler message 2023. Callers roll
        // the field back before calling it, so md again matches what was last saved.
        mProgressDialog.dismiss();
        mApp.showToast(getString(ResourceUtil.getStringId("gn_account_network_error")));
    }

    private void setGender() {
        final GnAccountAlertDialog.Builder builder = new GnAccountAlertDialog.Builder(this);
        builder.setIcon(null);
        builder.setTitle(ResourceUtil.getStringId("gn_account_gender"));
        builder.setCancelable(true);
        final String[] genders = new String[2];
        genders[0] = getString(ResourceUtil.getStringId("gn_account_male"));
        genders[1] = getString(ResourceUtil.getStringId("gn_account_female"));

        int checkItem;
        // 默认选中第一个
        if (md.getGnd() == 0 || md.getGnd() == 1) {
            checkItem = 0;
        } else {
            checkItem = 1;
        }
        builder.setSingleChoiceItems(genders, checkItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // Maps the chosen index to the stored code: index 0 saves 1 and index 1 saves 2.
                int gender = 1; // 1为男
                if (which == 1) {// 2为女
                    gender = 2;
                }
                // Kept so onError can undo the change to md, which is made before the server
                // replies.
                final int oldGender = md.getGnd();
                md.setGnd(gender);
                dialog.dismiss();
                mProgressDialog.show();
                ProfileUtil.setProfile(SDKPersonalDataActivity.this, md, new GnAccountListener() {

                    @Override
                    public void onError(Object result) {
                        md.setGnd(oldGender);
                        handleSavePfFail();
                    }

                    @Override
                    public void onComplete(Object result) {
                        // Row 4 shows the localized label rather than the numeric code, and the
                        // same index 4 is passed to saveProfileRunnable.
                        personalDataListviewAdapter.updateContent(4,
                                genders[which]);
                        ProfileUtil.saveProfileRunnable(md, 4);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onCancel(Object result) {
                    }
                });
            }
        });
        builder.create().show();
    }

    /**
     * Builds the photo helper. Its listener may receive a file path or a Bitmap and uploads
     * whichever it gets under this activity's name.
     */
    private void initGetPhotoUtil() {
        mGetPhotoUtil = new GetPhotoUtil(this, new GetPhotoUtil.GetPhotoListener() {

            @Override
            public void onCancel(Object result) {
            }

            @Override
            public void onComplete(Object result) {
                if (result instanceof String) {
                    String path = (String) result;
                    CommandManager.uploadPortrait(mActivityName, new UploadPortraitHttpParVo(
                            mApp.getAppid(), path));
                }
                if (result instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) result;
                    CommandManager.uploadPortrait(mActivityName, new UploadPortraitHttpParVo(
                            mApp.getAppid(), bitmap));
                }
                // The progress dialog stays up until the handler gets message 2022 or 2023.
                mProgressDialog.show();
            }
        });
    }

    private void setPortrait() {
        // The helper is built on demand here and in onGetPhotoActivityResult, because the field is
        // null until first use and is not kept in saved state.
        if (mGetPhotoUtil == null) {
            initGetPhotoUtil();
        }
        mGetPhotoUtil.getPhoto();
    }

    private void refreshAccountInfo() { // 刷新“帐户管理”页面信息
        LogUtil.e("refreshAccountInfo");

        // When a local portrait exists, row 0 is filled by decoding PHONE_POTRAIT_PATH; otherwise
        // the portrait is requested from the server.
        if (GetPhotoUtil.getPriorityLocalPortrait() != null) {
            Bitmap bitmap = BitmapFactory.decodeFile(PortraitUtil.PHONE_POTRAIT_PATH);
            personalDataListviewAdapter.updateContent(0, bitmap);
        } else {
            // 从服务器获取头像
            CommandManager.getPortrait(mActivityName, new GetPortraitHttpParVo(mApp.getAppid()));
        }

        // The local copy loads first so the list fills at once. When the server copy is fetched it
        // replaces md and the list again; a server error leaves the local copy in place.
        ProfileUtil.getProfileFromSP(getApplicationContext(), new GnAccountListener() {

            @Override
            public void onError(Object result) {
            }

            @Override
            public void onComplete(Object result) {
                md = (Md) result;
                personalDataListviewAdapter.updateMd(md);
            }

            @Override
            public void onCancel(Object result) {
            }
        });
        if (!mServerFreshed) {
            ProfileUtil.getProfileFromServer(this, new GnAccountListener() {

                @Override
                public void onError(Object result) {
                }

                @Override
                public void onComplete(Object result) {
                    // A null result is ignored, so md is never set to null here.
                    if (result != null) {
                        md = (Md) result;
                        personalDataListviewAdapter.updateMd(md);
                    }
                }

                @Override
                public void onCancel(Object result) {
                }
            });
        }
    }

    protected void setJob() {
        final GnAccountAlertDialog.Builder builder = new GnAccountAlertDialog.Builder(this);
        builder.setIcon(null);
        builder.setTitle(ResourceUtil.getStringId("gn_account_choosing_career"));
        builder.setCancelable(true);
        // The labels are also the stored values: md keeps the localized job text itself, not an
        // index.
        final String[] professions = new String[5];
        professions[0] = getString(ResourceUtil.getStringId("gn_account_student"));
        professions[1] = getString(ResourceUtil.getStringId("gn_account_office_worker"));
        professions[2] = getString(ResourceUtil.getStringId("gn_account_free_agent"));
        professions[3] = getString(ResourceUtil.getStringId("gn_account_freelance"));
        professions[4] = getString(ResourceUtil.getStringId("gn_account_others"));

        List<String> jobs = Arrays.asList(professions);
        int checkItem = 0;// 默认选中第一个
        if (md.getJob() != null) {
            // indexOf finds the preselected row only when the stored text matches one of these
            // labels exactly; otherwise it gives -1.
            checkItem = jobs.indexOf(md.getJob());
        }

        builder.setSingleChoiceItems(professions, checkItem, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // Saved so a failed save can put the previous job text back into md.
                final String oldJob = md.getJob();
                md.setJob(professions[which]);
                dialog.dismiss();
                mProgressDialog.show();
                ProfileUtil.setProfile(SDKPersonalDataActivity.this, md, new GnAccountListener() {

                    @Override
                    public void onError(Object result) {
                        md.setJob(oldJob);
                        handleSavePfFail();
                    }

                    @Override
                    public void onComplete(Object result) {
                        // Index 6 names the job row for both the local save and the list update.
                        ProfileUtil.saveProfileRunnable(md, 6);
                        personalDataListviewAdapter.updateContent(
                                6, professions[which]);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onCancel(Object result) {
                    }
                });
            }
        });
        builder.create().show();
    }

    protected void setArea() {
        // ChoiceCity hands back the chosen area as a String; unlike the other editors, there is no
        // dialog to dismiss before the save starts.
        CommonUIManager.ChoiceCity(this, new CommonListener() {

            @Override
            public void onCompleted(Object object) {
                final String result = (String) object;
                // Saved so onError can restore the previous area.
                final String oldLoc = md.getLoc();
                md.setLoc(result);
                mProgressDialog.show();
                ProfileUtil.setProfile(SDKPersonalDataActivity.this, md, new GnAccountListener() {

                    @Override
                    public void onError(Object o) {
                        md.setLoc(oldLoc);
                        handleSavePfFail();
                    }

                    @Override
                    public void onComplete(Object o) {
                        // Index 5 is the area row for both the local save and the list update.
                        ProfileUtil.saveProfileRunnable(md, 5);
                        personalDataListviewAdapter.updateContent(5,
                                result);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onCancel(Object o) {
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void setNickname() {
        LayoutInflater factory = (LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The dialog's input field is looked up by the resource id "et" inside this inflated
        // layout.
        View view = factory.inflate(ResourceUtil.getLayoutId("gn_account_sdk_editertext_dialog_layout"), null);
        final EditText et = (EditText) view.findViewById(ResourceUtil.getId("et"));
        GnAccountAlertDialog.Builder builder = new GnAccountAlertDialog.Builder(this);
        builder.setTitle(ResourceUtil.getStringId("gn_account_set_nickname"));
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The input is trimmed before it is checked. An empty name or a name with
                        // emoji shows a toast and returns before md is touched or anything is
                        // saved.
                        final String nickName = et.getText().toString().trim();
                        if (TextUtils.isEmpty(nickName)) {
                            ToastEnumUtil.builder.displayShort(
                                    ResourceUtil.getStringId("gn_account_nickname_can_not_be_null"));
                            return;
                        }
                        if (EmojiUtil.containsEmoji(nickName)) {
                            ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_formate_error"));
                            return;
                        }
                        // Saved so onError can restore the previous nickname.
                        final String oldNickName = md.getNim();
                        md.setNim(nickName);
                        dialog.dismiss();
                        mProgressDialog.show();
                        ProfileUtil.setProfile(SDKPersonalDataActivity.this, md, new GnAccountListener() {
                            @Override
                            public void onError(Object result) {
                                md.setNim(oldNickName);
                                handleSavePfFail();
                            }

                            @Override
                            public void onComplete(Object result) {
                                // Index 1 is the nickname row for both the local save and the list
                                // update.
                                ProfileUtil.saveProfileRunnable(md, 1);
                                personalDataListviewAdapter.updateContent(1, nickName);
                                mProgressDialog.dismiss();
                            }

                            @Override
                            public void onCancel(Object result) {
                            }
                        });
                    }
                });
        builder.setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
        // Requests the soft keyboard right after the dialog is shown, so the name field can be
        // typed into at once.
        this.showSoftKeyboard();
    }

    protected void setBirthday() {
        // The picker opens on 1990-01-01 when no birthday is stored.
        int year = 1990;
        int monthOfYear = 1;
        int dayOfMonth = 1;
        if (!TextUtils.isEmpty(md.getBid())) {
            // Stored birthdays have the form "yyyy-MM-dd"; for example, "1995-07-20" gives year
            // 1995, month 7 and day 20.
            String[] arr = md.getBid().split("-");
            year = Integer.parseInt(arr[0]);
            monthOfYear = Integer.parseInt(arr[1]);
            dayOfMonth = Integer.parseInt(arr[2]);
        }
        // The stored month is one-based and is passed minus one; for example, July (7) opens the
        // picker at 6.
        GnAccountDatePickerDialog dialog = new GnAccountDatePickerDialog(this,
                new GnAccountDatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(GnAccountDatePicker view, int year,
                    int monthOfYearL, int dayOfMonth) {
                Calendar c = Calendar.getInstance();
                // The month arrives zero-based and goes straight into Calendar.set, whose months
                // are also zero-based; for example, 6 formats back to "-07-".
                c.set(year, monthOfYearL, dayOfMonth);
                final String result = CommonUtil.formatTime(c, "yyyy-MM-dd");
                // Saved so a failed save can restore the previous birthday string.
                final String oldBirthday = md.getBid();
                md.setBid(result);
                mProgressDialog.show();
                ProfileUtil.setProfile(SDKPersonalDataActivity.this, md, new GnAccountListener() {

                    @Override
                    public void onError(Object o) {
                        md.setBid(oldBirthday);
                        handleSavePfFail();
                    }

                    @Override
                    public void onComplete(Object o) {
                        // Index 3 is the birthday row for both the local save and the list update.
                        ProfileUtil.saveProfileRunnable(md, 3);
                        personalDataListviewAdapter.updateContent(
                                3, result);
                        mProgressDialog.dismiss();
                    }

                    @Override
                    public void onCancel(Object o) {
                    }
                });
            }
        }, year, monthOfYear - 1, dayOfMonth);

        dialog.show();
    }

    protected void onGetPhotoActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes that GetPhotoUtil recognizes are handled; any other activity result
        // passes through unchanged.
        if (!GetPhotoUtil.isGetPhotoRequest(requestCode)) {
            return;
        }

        if (mGetPhotoUtil == null) {
            initGetPhotoUtil();
        }

        if (mGetPhotoUtil != null) {
            mGetPhotoUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The username and portrait rows are refreshed on every resume, so changes made elsewhere
        // show up when the user returns to this screen.
        if (GNAccountSDKApplication.getInstance().isLogined()) {
            // Row 2 shows only a masked username and cannot be edited, because the item-click
            // switch has no case for it.
            personalDataListviewAdapter.updateContent(2,
                    CommonUtil.getMaskedName(GNAccountSDKApplication.getInstance().getUsername()));
            personalDataListviewAdapter.updateContent(0,
                    GetPhotoUtil.getPriorityLocalPortrait());
        } else {
            // A logged-out user is sent back with RESULT_OK, the same result the logout button
            // sets.
            setResult(RESULT_OK);
            finish();// 没有登录，直接返回
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the photo helper, which ignores request codes it does not
        // own.
        onGetPhotoActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null saved state means the activity is being recreated. This flag must be set
        // before initeView, whose refreshAccountInfo reads it.
        if (savedInstanceState != null) {
            mServerFreshed = true;
        }

        initeView();
        super.onCreate(savedInstanceState);

        // Created only after the layout and list exist, and reused by every save and upload on
        // this screen.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(ResourceUtil.getStringId("gn_account_saving")));
    }

    @Override
    public void onBack() {
        LogUtil.i(TAG, "onBack");
        finish();
    }

    @Override
    public void processAfterCreate() {
        // Installs the handler that receives the portrait results, and sets the name that
        // CommandManager requests from this screen carry.
        mHandler = new PersonalDataActivityHandler();
        mActivityName = TAG;

        // 获取头像
        CommandManager.getPortrait(TAG, new GetPortraitHttpParVo(mApp.getAppid()));
        // Sets the action bar title, and routes its back button to onBack, which simply finishes
        // the activity.
        Utils.initCustomActionBar(this.getActionBar(), ResourceUtil.getStringId("gn_account_view_profile"),
                this, new BackOnClickListener() {
                    @Override
                    public void onClick() {
                        onBack();
                    }
                }, true);
        // 退出按钮事件
        findViewById(ResourceUtil.getId("logout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After logout the caller gets RESULT_OK, the same as when onResume finds no
                // logged-in user.
                AccountUtil.logout();
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public void initeView() {
        setContentView(ResourceUtil.getLayoutId("gn_account_sdk_personal_data_activity"));
        mlistView = (ListView) findViewById(ResourceUtil.getId("lv"));
        personalDataListviewAdapter = new PersonalDataListviewAdapter(this);
        mlistView.setAdapter(personalDataListviewAdapter);
        mlistView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The throttle is checked before the network, so a throttled tap shows no toast.
                if (!mFastClickFilter.checkActionTime()) { // 0.7秒内不能重复点击
                    return;
                }
                // Without a connection no editor opens, so nothing changes md or shows the
                // progress dialog.
                if (!Utils.isNetworkConnected()) {
                    ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_network_dialog_content"));
                    return;
                }
                // Positions match the adapter rows. Position 2 and any position past 6 fall
                // through with no action.
                switch (position) {
                    case 0:
                        setPortrait();
                        break;
                    case 1:
                        setNickname();
                        break;
                    case 3:
                        setBirthday();
                        break;
                    case 4:
                        setGender();
                        break;
                    case 5:
                        setArea();
                        break;
                    case 6:
                        setJob();
                        break;
                }
            }

        });
        // Runs during onCreate, before processAfterCreate has set mHandler or mActivityName for
        // this screen.
        refreshAccountInfo();
    }

    /**
     * Runs the portrait outcomes posted for this screen on the thread that created the handler,
     * and updates row 0 and the progress dialog.
     */
    class PersonalDataActivityHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2022:
                    // Reads the portrait from PHONE_POTRAIT_PATH into row 0 and ends the progress
                    // that was shown after a photo was picked.
                    final Bitmap bitmap = BitmapFactory.decodeFile(PortraitUtil.PHONE_POTRAIT_PATH);
                    personalDataListviewAdapter.updateContent(0,
                            bitmap);
                    mProgressDialog.dismiss();
                    break;
                case 2023:
                    // Handled like a failed save: the progress dialog is hidden and the network
                    // toast is shown.
                    handleSavePfFail();
                    break;
                case 2024:
                    final Bundle data = msg.getData();
                    // The portrait file path is carried under the key "path". Without that key the
                    // message changes nothing.
                    if (data.containsKey("path")) {
                        final String path = data.getString("path");
                        final Bitmap bitmapTmp = BitmapFactory.decodeFile(path);
                        personalDataListviewAdapter.updateContent(0,
                                bitmapTmp);
                    }
                    break;
                case 2025:
                    break;
                default:
                    // Other message codes are only logged, so an unknown code never changes the
                    // list or the dialogs.
                    LogUtil.i(TAG, "on handleMessage msg.what=" + msg.what);
                    break;
            }
        }
    }

}
