/*
 * Defines a Binder IPC contract for looking up an account's token, nickname and avatar, switching
 * auto-login, and verifying or checking an AuthToken. Stub is the service side. Its asInterface
 * returns the object itself when the binder is in the same process, and otherwise wraps the binder
 * in Proxy. Proxy writes each call into a Parcel headed by the descriptor, sends it under a
 * transaction code and reads the reply. Stub.onTransact reads the same fields in the same order
 * and dispatches to the implementation. For the two AuthToken methods the token travels both ways,
 * so changes made by the service are read back into the caller's token object.
 */
package com.torbedor.iReader.account;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IAccountProvider extends IInterface {
	public abstract String queryToken(String account) throws RemoteException;

	public abstract String queryNick(String account) throws RemoteException;

	public abstract void setAutoLogin(boolean set) throws RemoteException;

	public abstract boolean verifyAuthToken(String userName, boolean refresh, AuthToken token) throws RemoteException;

	public abstract String queryAvatar(String account) throws RemoteException;

	public abstract boolean checkAuthToken(String account, AuthToken token) throws RemoteException;

	public static abstract class Stub extends Binder implements IAccountProvider {
		/**
		 * Interface token that Proxy writes and enforceInterface checks; a caller using a
		 * different descriptor has its transaction rejected.
		 */
		private static final String DESCRIPTOR = "com.torbedor.iReader.account.IAccountProvider";

		/**
		 * Transaction codes shared by Proxy and onTransact; each method must keep the same number
		 * on both sides, so renumbering breaks callers built against the old numbers.
		 */
		static final int TRANSACTION_queryToken = 1;

		static final int TRANSACTION_queryNick = 2;

		static final int TRANSACTION_setAutoLogin = 3;

		static final int TRANSACTION_verifyAuthToken = 4;

		static final int TRANSACTION_queryAvatar = 5;

		static final int TRANSACTION_checkAuthToken = 6;

		public Stub() {
			// Registers this object under the descriptor so queryLocalInterface can hand it to
			// same-process callers without marshalling.
			attachInterface(this, DESCRIPTOR);
		}

		public static IAccountProvider asInterface(IBinder obj) {
			if (obj == null)
				return null;
			// A non-null local interface means the binder lives in this process, so calls go
			// straight to the object instead of through a Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IAccountProvider)
				return (IAccountProvider) iin;
			return new Proxy(obj);
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			// Answers the framework's descriptor query; no interface token is enforced for this
			// code.
			case IBinder.INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_queryToken: {
				data.enforceInterface(DESCRIPTOR);
				String account = data.readString();
				String token = queryToken(account);
				reply.writeNoException();
				reply.writeString(token);
				return true;
			}
			case TRANSACTION_queryNick: {
				data.enforceInterface(DESCRIPTOR);
				String account = data.readString();
				String nick = queryNick(account);
				reply.writeNoException();
				reply.writeString(nick);
				return true;
			}
			case TRANSACTION_setAutoLogin: {
				data.enforceInterface(DESCRIPTOR);
				// Booleans travel as ints, and any nonzero value reads as true.
				boolean autoLogin = data.readInt() != 0;
				setAutoLogin(autoLogin);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_verifyAuthToken: {
				data.enforceInterface(DESCRIPTOR);
				String userName = data.readString();
				boolean autoLogin = data.readInt() != 0;
				// A leading int of 0 means the caller passed null; any other value means a token
				// follows.
				AuthToken token = data.readInt() != 0 ? AuthToken.CREATOR.createFromParcel(data) : null;
				boolean verify = verifyAuthToken(userName, autoLogin, token);
				reply.writeNoException();
				reply.writeInt(verify ? 1 : 0);
				// The reply holds the result int, then a presence flag and the token's current
				// state, which is the layout that Proxy reads back.
				if (token != null) {
					reply.writeInt(1);
					token.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				return true;

			}
			case TRANSACTION_queryAvatar: {
				data.enforceInterface(DESCRIPTOR);
				String account = data.readString();
				String avatar = queryAvatar(account);
				reply.writeNoException();
				reply.writeString(avatar);
				return true;
			}
			case TRANSACTION_checkAuthToken: {
				data.enforceInterface(DESCRIPTOR);
				String userName = data.readString();
				AuthToken token = data.readInt() != 0 ? AuthToken.CREATOR.createFromParcel(data) : null;
				boolean result = checkAuthToken(userName, token);
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				if (token != null) {
					reply.writeInt(1);
					token.writeToParcel(reply, 1);
				} else {
					reply.writeInt(0);
				}
				return true;
			}
			}
			// Codes not handled above fall through to Binder's own handling.
			return super.onTransact(code, data, reply, flags);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Client-side implementation that forwards each call across the remote binder and blocks
		 * until the reply arrives.
		 */
		private static class Proxy implements IAccountProvider {
			private IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public String queryToken(String account) throws RemoteException {
				// Both parcels come from a pool and are recycled in finally, even when transact or
				// readException throws.
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(account);
					remote.transact(TRANSACTION_queryToken, data, reply, 0);
					// Rethrows any exception the service recorded in the reply, before any result
					// is read.
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String queryNick(String account) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(account);
					remote.transact(TRANSACTION_queryNick, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void setAutoLogin(boolean set) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeInt(set ? 1 : 0);
					remote.transact(TRANSACTION_setAutoLogin, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean verifyAuthToken(String account, boolean autoLogin, AuthToken token) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean verify = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(account);
					data.writeInt(autoLogin ? 1 : 0);
					// A null token is sent as a 0 flag, so the service receives null.
					if (token != null) {
						data.writeInt(1);
						token.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}

					remote.transact(TRANSACTION_verifyAuthToken, data, reply, 0);

					reply.readException();
					// The result int comes first, then the presence flag; if the flag is set, the
					// service's token state is read into the caller's own token.
					verify = reply.readInt() == 0 ? false : true;
					if (reply.readInt() != 0) {
						token.readFromParcel(reply);
					}
					return verify;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public String queryAvatar(String account) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(account);
					remote.transact(TRANSACTION_queryAvatar, data, reply, 0);
					reply.readException();
					return reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public boolean checkAuthToken(String account, AuthToken token) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				boolean result = false;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(account);
					// Uses the same token encoding and reply layout as verifyAuthToken, but
					// without the autoLogin int.
					if (token != null) {
						data.writeInt(1);
						token.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					remote.transact(TRANSACTION_checkAuthToken, data, reply, 0);
					reply.readException();
					result = reply.readInt() == 0 ? false : true;
					if (reply.readInt() != 0) {
						token.readFromParcel(reply);
					}
					return result;
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

		}
	}
}
