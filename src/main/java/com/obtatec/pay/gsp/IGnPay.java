/*
 * Defines a Binder IPC contract, in the standard AIDL pattern, through which a caller hands a pay
 * SDK service an IGnPayCallback plus a version code, and later withdraws it. On the service side,
 * Stub decodes incoming transactions and dispatches them to the two abstract methods. On the
 * client side, Proxy marshals the same arguments into a Parcel and sends them over the remote
 * binder. Both sides depend on matching transaction codes and on fields being written and read in
 * the same order: interface token, callback binder, then the int.
 */
package com.obtatec.pay.gsp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 接入方调用支付sdk的接口类
 * 
 */
public interface IGnPay extends IInterface {

	public void registerCallback(IGnPayCallback callback, int versionCode)
			throws RemoteException;

	public void unregisterCallback(IGnPayCallback callback)
			throws RemoteException;

	/**
	 * Service-side base class; attaching the descriptor in the constructor lets
	 * queryLocalInterface return this object to callers in the same process.
	 */
	public static abstract class Stub extends Binder implements IGnPay {
		private static final String DESCRIPTOR = "com.obtatec.pay.gsp.IGnPay";
		/**
		 * Both Stub and Proxy use these codes, so renumbering them breaks any peer built with the
		 * old values.
		 */
		static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);

		static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder yields null; a same-process binder returns the local object, so no parcel
		 * is used; any other binder is wrapped in a Proxy.
		 */
		public static IGnPay asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && (iin instanceof IGnPay)) {
				return (IGnPay) iin;
			}
			return new Proxy(obj);
		}

		public android.os.IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// INTERFACE_TRANSACTION is answered with the descriptor, and codes not listed fall
			// through to Binder's default handling.
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_registerCallback: {
				// Rejects a parcel whose leading token is not this descriptor, which is the token
				// Proxy writes first.
				data.enforceInterface(DESCRIPTOR);
				// A null binder written by the proxy turns back into a null callback here.
				IGnPayCallback callback = IGnPayCallback.Stub.asInterface(data
						.readStrongBinder());
				int versionCode = data.readInt();
				registerCallback(callback, versionCode);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_unregisterCallback: {
				data.enforceInterface(DESCRIPTOR);
				IGnPayCallback callback = IGnPayCallback.Stub.asInterface(data
						.readStrongBinder());
				unregisterCallback(callback);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IGnPay {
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
			public void registerCallback(IGnPayCallback callback, int versionCode)
					throws RemoteException {
				// Parcels come from the shared pool and are recycled in finally, even when
				// transact or readException throws.
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback
							.asBinder()) : (null)));
					_data.writeInt(versionCode);
					// Flag 0 makes the call blocking; readException then rethrows an exception
					// reported by the service side.
					mRemote.transact(Stub.TRANSACTION_registerCallback, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void unregisterCallback(IGnPayCallback callback)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder((((callback != null)) ? (callback
							.asBinder()) : (null)));
					mRemote.transact(Stub.TRANSACTION_unregisterCallback,
							_data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}

			}
		}
	}

}
