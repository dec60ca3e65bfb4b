/*
 * Lets an activity pick a square portrait image from the gallery or the camera, crop it, and hand
 * the result to a GetPhotoListener. getPhoto shows a chooser dialog, and the choice starts a
 * gallery or camera activity. The host activity must forward its onActivityResult here;
 * isGetPhotoRequest tells it which request codes belong to this class. The result handler turns a
 * gallery Uri or the saved camera file into a crop request, then passes the cropped path or bitmap
 * to onComplete. The camera file name is kept in a static field between launching the camera and
 * handling its result, so all instances share it.
 */
package com.obtatec.account.sdk.core.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.obtatec.account.sdk.core.GNAccountSDKApplication;
import com.obtatec.account.sdk.core.view.GnAccountAlertDialog;
import com.obtatec.account.sdk.itf.utils.LogUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GetPhotoUtil {
	public static final String KEY_SCALE_UP_IF_NEEDED = "scaleUpIfNeeded";

	/** 请求识别码 */
	private static final int IMAGE_REQUEST_CODE = 3012;
	private static final int CAMERA_REQUEST_CODE = 3013;
	private static final int CROP_PHOTO_REQUEST_CODE = 3014;

	/**
	 * Name of the file the camera is told to write. It is set just before the camera starts and
	 * cleared once the crop request for that file is made. Because it is static, a second instance
	 * that launches the camera overwrites it.
	 */
	private static String mCurrentPhotoFileName;

	Activity mCtx;
	GetPhotoListener mGetPhotoListener = null;
	/**
	 * Width and height in pixels requested from the crop activity, so the default gives a 150x150
	 * result.
	 */
	private int mPhotoPickSize = 150;

	/**
	 * Dialog labels. Each label's index is the which value handled in onClick, so gallery must
	 * stay at 0 and camera at 1.
	 */
	private String[] items;

	/**
	 * Returns false when no activity resolves the GNCROP action for image types.
	 */
	public static boolean isSupport(Activity context) {
		boolean result = true;
		Intent intent = new Intent("com.android.camera.action.GNCROP");
		intent.setType("image/*");
		if (context.getPackageManager().resolveActivity(intent,
				0) == null) {
			result = false;
		}
		return result;
	}

	public GetPhotoUtil(Activity mCtx, GetPhotoListener photoListener) {
		this.mGetPhotoListener = photoListener;
		this.mCtx = mCtx;
		//判断是否高于 android 6.0
		if (isAndroidRomLargerThan6()) {
			items = new String[] { this.mCtx.getString(ResourceUtil.getStringId("gn_account_gallery"))};
		} else {
			items = new String[] { this.mCtx.getString(ResourceUtil.getStringId("gn_account_gallery")),
					this.mCtx.getString(ResourceUtil.getStringId("gn_account_camera")) };
		}
	}

	private void showDialog() {
		new GnAccountAlertDialog.Builder(mCtx)
				.setTitle(ResourceUtil.getStringId("gn_account_set_portrait"))
				.setItems(items, new DialogInterface.OnClickListener() {
					private Intent getCamraIntent() {
						File dir;
						Intent result = null;
						// onActivityResult rebuilds this directory path to find the photo. mkdirs
						// also returns false when the directory already exists, so this log line
						// alone does not mean the directory is missing.
						dir = new File(Environment.getExternalStorageDirectory() + "/Amigo_Account/Camera");
						if (!dir.mkdirs()) {
							LogUtil.e("mkdirsSuccess fail");
						}
						// Stored before launching so the result handler can locate the file the
						// camera writes.
						mCurrentPhotoFileName = getPhotoFileName();
						File file = new File(dir, mCurrentPhotoFileName);
						result = getTakePickIntent(file);
						return result;
					}

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case 0:
								Intent intent = getIntentFromGallery();
								// Checked first because startActivityForResult throws when no
								// activity handles the intent; a toast is shown instead.
								if (isIntentAvailable(mCtx, intent)) {
									mCtx.startActivityForResult(intent, IMAGE_REQUEST_CODE);
								} else {
									ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_gallery_is_not_use"));
								}
								break;
							case 1:
								Intent camra = getCamraIntent();
								if (isIntentAvailable(mCtx, camra)) {
									try {
										mCtx.startActivityForResult(camra,
												CAMERA_REQUEST_CODE);
									} catch (Exception e) {
										LogUtil.i(e);
									}
								} else {
									ToastEnumUtil.builder.displayShort(ResourceUtil.getStringId("gn_account_camera_is_not_use"));
								}
								break;
							default:
								LogUtil.e("invaled value"+which);
								break;
						}
					}
				}).show();
	}

	private Intent getIntentFromGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		return intent;
	}

	public static Intent getTakePickIntent(File f) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(f));
		return intent;
	}

	/**
	 * Formats the current time as IMG_ followed by yyyyMMdd_HHmmss digits and .jpg. Two photos
	 * taken in the same second get the same name.
	 */
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * True when at least one activity matches; an empty list means the intent cannot be started.
	 */
	public static boolean isIntentAvailable(Context context, Intent intent) {
		final PackageManager packageManager = context.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
				PackageManager.GET_ACTIVITIES);
		return list.size() > 0;
	}

	/**
	 * 高于Android6.0
	 *
	 * @return
	 */
	private static boolean isAndroidRomLargerThan6() {
		boolean result = false;
		// The comparison is against N, so this returns true from API 24 onward.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			result = true;
		}
		return result;
	}

	/**
	 * 获取本地账户的头像
	 */

	public static Drawable getPriorityLocalPortrait() {
		try {
			// Decodes the stored portrait file when it exists, otherwise loads the bundled default
			// drawable. Any exception is logged and null is returned.
			File f = CommonUtil.newFile(PortraitUtil.PHONE_POTRAIT_PATH);

			if (f != null && f.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(PortraitUtil.PHONE_POTRAIT_PATH);
				return new BitmapDrawable(bitmap);
			} else {
				return GNAccountSDKApplication.getInstance().getContext().getResources().getDrawable(ResourceUtil.getDrawableId("gn_account_people"));
			}
		} catch (Exception e) {
			LogUtil.e(e);
		}
		return null;
	}

	public static boolean isGetPhotoRequest(int requestCode) {
		boolean result = false;
		// Only the three codes used by this class, 3012, 3013 and 3014, return true.
		if (requestCode == CAMERA_REQUEST_CODE || requestCode == IMAGE_REQUEST_CODE || requestCode == CROP_PHOTO_REQUEST_CODE) {
			result = true;
		}
		return result;
	}

	public void getPhoto() {
		showDialog();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// A cancelled result returns silently, without calling onCancel.
			if (resultCode == Activity.RESULT_CANCELED) {
				return;
			}

			switch (requestCode) {
				case CROP_PHOTO_REQUEST_CODE:
					if (data != null) {
						// The crop activity may return a file path under gn_data. When that is
						// absent, the bitmap under data is passed instead; return-data in
						// getCropImageIntent requests it. onComplete therefore receives either a
						// String or a Bitmap.
						String picPath = data.getStringExtra("gn_data");
						if (picPath == null) {
							Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
							mGetPhotoListener.onComplete(bitmap);
							return;
						}
						mGetPhotoListener.onComplete(picPath);
					}
					break;
				case IMAGE_REQUEST_CODE:
					// If data is null this throws, and the outer catch reports onCancel(null).
					doCropPhoto(data.getData());
					break;
				case CAMERA_REQUEST_CODE:
					// Unlike the other cases, any result other than RESULT_OK is ignored here.
					if (resultCode != Activity.RESULT_OK) {
						return;
					}
					File dir;
					dir = new File(Environment.getExternalStorageDirectory() + "/Amigo_Account/Camera");
					// If the static file name is already null, new File(dir, null) throws and the
					// catch reports onCancel.
					doCropPhoto(new File(dir, mCurrentPhotoFileName));
					mCurrentPhotoFileName = null;
					break;
				default:
					LogUtil.e("invalled value=" + requestCode);
					break;
			}
		} catch (Exception e) {
			// Any failure while handling a result is reported as onCancel(null), but only when a
			// listener is set.
			if (mGetPhotoListener != null) {
				mGetPhotoListener.onCancel(null);
			}
		}
	}

	protected void doCropPhoto(File f) {
		Intent intent = null;
		try {
			if (isAndroidRomLargerThan6()) {
				// The file is scanned and inserted into MediaStore by path, so the crop activity
				// receives a content Uri. getCropImageIntent adds read and write grants for that
				// Uri on this branch.
				MediaScannerConnection.scanFile(mCtx,new String[]{f.getAbsolutePath()},
						new String[]{null}, null);
				ContentValues contentValues = new ContentValues(1);
				contentValues.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
				ContentResolver cr = GNAccountSDKApplication.getInstance().getContext().getContentResolver();
				intent = getCropImageIntent(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
				mCtx.startActivityForResult(intent, CROP_PHOTO_REQUEST_CODE);
			} else {
				MediaScannerConnection.scanFile(mCtx,
						new String[] { f.getAbsolutePath() }, new String[] { null }, null);
				// Below API 24 the crop activity receives a plain file Uri.
				intent = getCropImageIntent(Uri.fromFile(f));
				mCtx.startActivityForResult(intent, CROP_PHOTO_REQUEST_CODE);
			}
		} catch (Exception e) {
			// A failure while building or starting the crop is logged and cancels through the
			// listener.
			LogUtil.d(e);
			if (mGetPhotoListener != null) {
				mGetPhotoListener.onCancel(null);
			}
		}
	}

	protected void doCropPhoto(Uri sourceImageUri) {
		try {
			Intent intent = getCropImageIntent(sourceImageUri);
			mCtx.startActivityForResult(intent,CROP_PHOTO_REQUEST_CODE);
		} catch (Exception e) {
			if (mGetPhotoListener != null) {
				mGetPhotoListener.onCancel(null);
			}
		}
	}

	public Intent getCropImageIntent(Uri sourceImageUri) {
		// Builds a square crop request. It asks for a 1:1 aspect, mPhotoPickSize pixels per side,
		// and scaling up of smaller images. return-data lets the bitmap come back in the data
		// extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(sourceImageUri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例，这里设置正方形
		intent.putExtra("aspectX",1);
		intent.putExtra("aspectY", 1);
		if (isAndroidRomLargerThan6()) {
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		}
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX",mPhotoPickSize);
		intent.putExtra("outputY", mPhotoPickSize);
		intent.putExtra(KEY_SCALE_UP_IF_NEEDED, true);
		intent.putExtra("return-data", true);
		return intent;
	}

	public interface GetPhotoListener {

		/**
		 * Receives a String path or a Bitmap, depending on what the crop activity returned.
		 */
		void onComplete(Object mBitmap);

		/**
		 * This class always passes null.
		 */
		void onCancel(Object object);
	}

}
