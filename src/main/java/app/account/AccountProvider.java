/*
 * Lets a caller use six account operations on an object that may live in another process, through
 * a Binder. Callers get an implementation from Stub.asInterface. In the same process this is the
 * Stub subclass itself. Otherwise it is a Proxy that writes the arguments into a Parcel, sends
 * them under a numbered transaction code and reads the reply. On the receiving side,
 * Stub.onTransact reads the same fields in the same order, calls the concrete method and writes
 * its result back. A process-wide fallback, installed once with setDefaultImpl, serves Proxy calls
 * whose code the remote side did not handle.
 */
package app.account;

public interface AccountProvider extends android.os.IInterface
{
  /**
   * Interface token written at the start of every request and checked on the receiving side; both
   * processes must use the same string or every call is rejected.
   */
  java.lang.String DESCRIPTOR = "com.torbedor.iReader.account.IAccountProvider";
  /** Default implementation for AccountProvider. */
  public static class Default implements AccountProvider
  {
    /**
     * Every method of this implementation does nothing and returns null or false, so a caller gets
     * empty results instead of an exception.
     */
    @Override public java.lang.String query(java.lang.String cmd) throws android.os.RemoteException
    {
      return null;
    }
    @Override public java.lang.String fetchNovel(java.lang.String cmd) throws android.os.RemoteException
    {
      return null;
    }
    @Override public java.lang.String fetchProfile(java.lang.String cmd) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void setRemember(boolean isRemember) throws android.os.RemoteException
    {
    }
    @Override public boolean updateToken(java.lang.String user, boolean isFirst, com.torbedor.iReader.account.AuthToken at) throws android.os.RemoteException
    {
      return false;
    }
    /**
     * No Binder backs this implementation, so it cannot be handed to another process.
     */
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
    @Override public boolean loginWithToken(java.lang.String user, com.torbedor.iReader.account.AuthToken authToken) throws android.os.RemoteException
    {
      return false;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements AccountProvider
  {
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is how
      // asInterface spots a same-process caller and skips the Proxy.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.torbedor.iReader.account.IAccountProvider interface,
     * generating a proxy if needed.
     */
    public static AccountProvider asInterface(android.os.IBinder obj)
    {
      // A null binder yields null, so callers must check the result before use.
      if ((obj==null)) {
        return null;
      }
      // Non-null only when the binder lives in this process and was attached under the same
      // descriptor; calls then reach the object directly, with no Parcel writing.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof AccountProvider))) {
        return ((AccountProvider)iin);
      }
      // Otherwise each call is written to Parcels and sent across the Binder through a new Proxy
      // wrapping obj.
      return new AccountProvider.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    /**
     * The fallback can be installed only once: any call made after it is set throws, while passing
     * null changes nothing and returns false.
     */
    public static boolean setDefaultImpl(AccountProvider impl) {
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static AccountProvider getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
    /**
     * Dispatches an incoming call by code; each case must read arguments in exactly the order and
     * encoding the matching Proxy method wrote them, and returning true marks the code as handled.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers the framework's descriptor query without checking the interface token.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_query:
        {
          // Throws if the request did not begin with DESCRIPTOR, so a caller of a different
          // interface cannot reach the method.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.query(_arg0);
          // Marks the reply as exception-free; the Proxy's readException consumes this marker
          // before it reads the result.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_fetchNovel:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.fetchNovel(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_fetchProfile:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.fetchProfile(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_setRemember:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Booleans travel as ints: 0 is false and any other value is true.
          _arg0 = (0!=data.readInt());
          this.setRemember(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_updateToken:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          boolean _arg1;
          _arg1 = (0!=data.readInt());
          com.torbedor.iReader.account.AuthToken _arg2;
          // A leading int says whether a token follows: 0 means null, otherwise the token's fields
          // come next.
          if ((0!=data.readInt())) {
            _arg2 = com.torbedor.iReader.account.AuthToken.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          boolean _result = this.updateToken(_arg0, _arg1, _arg2);
          reply.writeNoException();
          // The reply order is: result, then a presence flag, then the possibly changed token, so
          // the caller's copy picks up what the method did to it.
          reply.writeInt(((_result)?(1):(0)));
          if ((_arg2!=null)) {
            reply.writeInt(1);
            _arg2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        case TRANSACTION_loginWithToken:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          com.torbedor.iReader.account.AuthToken _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.torbedor.iReader.account.AuthToken.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          boolean _result = this.loginWithToken(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          if ((_arg1!=null)) {
            reply.writeInt(1);
            _arg1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          // Other codes go to Binder, which handles the system codes and returns false for the
          // rest; that false is what makes the Proxy use the fallback.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client side for a provider in another process; every transaction is sent with flags 0, so
     * each call blocks until the remote method returns.
     */
    public static class Proxy implements AccountProvider
    {
      /**
       * Binder that every transaction is sent to; asBinder returns it so the Proxy can be passed
       * on.
       */
      public android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public java.lang.String query(java.lang.String cmd) throws android.os.RemoteException
      {
        // Parcels come from a pool and must be given back with recycle, which the finally block
        // does on every path, including the early fallback return and a thrown RemoteException.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          // Must come first so the remote enforceInterface check passes.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cmd);
          // A false status means the remote side did not handle this code; a broken connection
          // instead throws RemoteException.
          boolean _status = mRemote.transact(Stub.TRANSACTION_query, _data, _reply, 0);
          // Only in that case, and only if a fallback is installed, is the call served locally;
          // without a fallback the reply is read as usual.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().query(cmd);
          }
          // Rethrows any exception the remote method reported, before the result is read.
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String fetchNovel(java.lang.String cmd) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cmd);
          boolean _status = mRemote.transact(Stub.TRANSACTION_fetchNovel, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().fetchNovel(cmd);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String fetchProfile(java.lang.String cmd) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(cmd);
          boolean _status = mRemote.transact(Stub.TRANSACTION_fetchProfile, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().fetchProfile(cmd);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void setRemember(boolean isRemember) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // Sent as 1 or 0, matching the Stub's rule that nonzero means true.
          _data.writeInt(((isRemember)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_setRemember, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setRemember(isRemember);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean updateToken(java.lang.String user, boolean isFirst, com.torbedor.iReader.account.AuthToken at) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(user);
          _data.writeInt(((isFirst)?(1):(0)));
          // A presence flag goes first so the Stub can tell a null token from a real one;
          // writeToParcel with flag 0 writes it as a plain input.
          if ((at!=null)) {
            _data.writeInt(1);
            at.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_updateToken, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().updateToken(user, isFirst, at);
          }
          _reply.readException();
          // Reads back in the order the Stub wrote: result, then the flag saying whether a token
          // follows.
          _result = (0!=_reply.readInt());
          // When the Stub sent the token back, its fields overwrite the caller's object in place,
          // so at holds the remote changes after the call.
          if ((0!=_reply.readInt())) {
            at.readFromParcel(_reply);
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean loginWithToken(java.lang.String user, com.torbedor.iReader.account.AuthToken authToken) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(user);
          if ((authToken!=null)) {
            _data.writeInt(1);
            authToken.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_loginWithToken, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().loginWithToken(user, authToken);
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
          // Same in-place update as in updateToken: the remote side's version of authToken is read
          // into the caller's object.
          if ((0!=_reply.readInt())) {
            authToken.readFromParcel(_reply);
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Fallback shared by all Proxy instances; it is set only through Stub.setDefaultImpl and
       * read on each unhandled transaction.
       */
      public static AccountProvider sDefaultImpl;
    }
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION and do not follow declaration order
     * (fetchProfile +0, query +1, setRemember +2, updateToken +3, fetchNovel +4, loginWithToken
     * +5); both processes must share this numbering, or calls reach the wrong method.
     */
    public static final int TRANSACTION_query = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static final int TRANSACTION_fetchNovel = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    public static final int TRANSACTION_fetchProfile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static final int TRANSACTION_setRemember = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    public static final int TRANSACTION_updateToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    public static final int TRANSACTION_loginWithToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
  }
  public java.lang.String query(java.lang.String cmd) throws android.os.RemoteException;
  public java.lang.String fetchNovel(java.lang.String cmd) throws android.os.RemoteException;
  public java.lang.String fetchProfile(java.lang.String cmd) throws android.os.RemoteException;
  public void setRemember(boolean isRemember) throws android.os.RemoteException;
  /**
   * The token travels both ways: its contents are sent, and after the call they are overwritten
   * with the remote side's version.
   */
  public boolean updateToken(java.lang.String user, boolean isFirst, com.torbedor.iReader.account.AuthToken at) throws android.os.RemoteException;
  public boolean loginWithToken(java.lang.String user, com.torbedor.iReader.account.AuthToken authToken) throws android.os.RemoteException;
}
