/*
 * Defines the Binder IPC contract in the reverse direction, through which the pay service reaches
 * the caller's process. It carries two calls: payEnd with a result string, and startActivity with
 * a type and a URL. It follows the same Stub/Proxy pattern as IGnPay: Stub unpacks parcels for the
 * receiving side, and Proxy packs them for the sending side. Each call blocks until the receiver's
 * implementation returns.
 */
package com.obtatec.pay.gsp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 支付完成，回调接入方接口
 * 
 */
public interface IGnPayCallback extends IInterface {

	/**
	 * 支付结果返回
	 * 
	 * @param result
	 * @throws RemoteException
	 */
	public void payEnd(String result) throws RemoteException;

	/**
	 * 调用第三方支付页面
	 * 
	 * @param type  调用类型
	 * @param url  调用目标地址
	 * @throws RemoteException
	 */
	public void startActivity(int type,String url) throws RemoteException;

	/**
	 * Implemented in the process that receives results; its constructor registers the descriptor
	 * so same-process lookups skip marshalling.
	 */
	public static abstract class Stub extends Binder implements IGnPayCallback {
		private static final String DESCRIPTOR = "com.obtatec.pay.gsp.IGnPayCallback";
		/**
		 * These codes must match on both ends; payEnd is the first user transaction and
		 * startActivity the second.
		 */
		static final int TRANSACTION_payEnd = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_startActivity = (IBinder.FIRST_CALL_TRANSACTION + 1);

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, the local object when it lives in this process, and
		 * otherwise a Proxy over the binder.
		 */
		public static IGnPayCallback asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && (iin instanceof IGnPayCallback)) {
				return (IGnPayCallback) iin;
			}
			return new Proxy(obj);
		}

		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_payEnd: {
				data.enforceInterface(DESCRIPTOR);
				// readString can yield null when the sender passed null as result.
				String out = data.readString();
				payEnd(out);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_startActivity: {
				data.enforceInterface(DESCRIPTOR);
				// Reads type before url, mirroring the write order in Proxy.startActivity;
				// swapping either side corrupts both values.
				int type = data.readInt();
				String url = data.readString();
				startActivity(type,url);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IGnPayCallback {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void payEnd(String result) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(result);
					// Synchronous transact, so the service thread waits until the caller's payEnd
					// finishes.
					mRemote.transact(Stub.TRANSACTION_payEnd, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void startActivity(int type, String url)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// Written in the order the Stub reads them back.
					_data.writeInt(type);
					_data.writeString(url);
					mRemote.transact(Stub.TRANSACTION_startActivity, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				
			}
		}
	}
}
