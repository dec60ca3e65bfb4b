/*
 * Binder interface with two calls, one that reads a boolean state and one that sets it. `Stub` is
 * the receiving side: a concrete subclass supplies the two methods, and `onTransact` decodes
 * transaction codes 1 and 2 into them. `asInterface` hands a caller either that local stub or a
 * `StatisticsInterfaceProxy` wrapping a remote binder. Both sides send booleans as ints and use
 * the same descriptor string.
 */
package com.obtatec.gncustomerservice.aidl.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IStatisticsInterface extends IInterface
{
	boolean getUserImprovementState() throws RemoteException;

	boolean setUserImprovementState(boolean isOpen) throws RemoteException;

	public static abstract class Stub extends Binder implements IStatisticsInterface
{
	public Stub()
	{
		// Registering the descriptor here is what lets `queryLocalInterface` in `asInterface` find
		// this object when caller and service share a process.
		this.attachInterface(this, "com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface");
	}

	/**
	 * 将Binder对象转换为接口：同进程时返回本地对象，否则创建代理对象；传入null时返回null
	 * @Title: asInterface
	 * @param binder 通过ServiceConnection获取到的远程binder对象
	 */
	public static IStatisticsInterface asInterface(IBinder binder)
	{

		if (binder == null)
		{
			return null;
		}

		IInterface iInterface = binder.queryLocalInterface("com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface");

		// A non-null local object is returned directly only if it really implements this
		// interface; otherwise calls go through a proxy.
		if (iInterface != null && iInterface instanceof IStatisticsInterface)
		{
			return (IStatisticsInterface) iInterface;
		}

		IStatisticsInterface statisticsInterface = new StatisticsInterfaceProxy(binder);

		return statisticsInterface;
	}

	
	@Override
	public IBinder asBinder()
	{
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
	{

		switch(code)
		{
		// Answers the framework's descriptor query with the same string the stub registered.
		case INTERFACE_TRANSACTION:

			reply.writeString("com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface");
			return true;

			//获取用户体验计划状态
		case 1:
			// Checks the token written by the proxy's `writeInterfaceToken`; a caller using
			// another descriptor is rejected before the method runs.
			data.enforceInterface("com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface");

			boolean state = this.getUserImprovementState();
			// The no-exception header must precede the result because the proxy calls
			// `readException` before `readInt`.
			reply.writeNoException();
			reply.writeInt(state ? 1 : 0);

			return true;

			//设置用户体验计划状态
		case 2:
			data.enforceInterface("com.obtatec.gncustomerservice.aidl.server.IStatisticsInterface");
			// Any nonzero int is read as true, so 1 becomes true and 0 becomes false.
			boolean isSetSuccess = this.setUserImprovementState(data.readInt()!=0);
			reply.writeNoException();
			reply.writeInt(isSetSuccess ? 1 : 0);
			
			return true;

		default:
			// Unknown codes fall back to `Binder`'s default handling.
			return super.onTransact(code, data, reply, flags);
		}
	}
}
}
