/*
 * Client side of `IStatisticsInterface` that forwards each call over a remote binder. Every call
 * obtains two Parcels and writes the interface token and any argument. It then transacts with
 * flags 0, so it waits for the reply, reads the exception header, then reads an int result where
 * nonzero means true. Both Parcels are recycled in `finally`, even when `transact` or
 * `readException` throws.
 */
package com.obtatec.gncustomerservice.aidl.server;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

//代理对象，连接远程Binder后通过它直接访问远程方法
class StatisticsInterfaceProxy implements IStatisticsInterface
{
	private IBinder remote;

	StatisticsInterfaceProxy(IBinder remoteBinder) 
	{
		this.remote = remoteBinder;
	}

	@Override
	public IBinder asBinder()
	{
		return remote;
	}

	@Override
	public boolean getUserImprovementState() throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try
		{
			data.writeInterfaceToken("com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface");

			// Code 1 must match the stub's case for reading the state.
			remote.transact(1
					, data
					, reply
					, 0);
			// Rethrows an exception that the service side wrote into the reply, instead of reading
			// a result.
			reply.readException();

			int _result = reply.readInt();

			return _result != 0;

		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}

	@Override
	public boolean setUserImprovementState(boolean isOpen) throws RemoteException
	{
		Parcel data = Parcel.obtain();
		Parcel reply = Parcel.obtain();

		try
		{
			data.writeInterfaceToken("com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface");
			// Encodes the flag as 1 or 0, which the stub decodes with `!= 0`.
			data.writeInt(isOpen ? 1 : 0);
			
			remote.transact(2
					, data
					, reply
					, 0);

			reply.readException();

			int _result = reply.readInt();

			return _result != 0;

		}
		finally
		{
			reply.recycle();
			data.recycle();
		}
	}
}
