/*
 * Declares an abstract, package-private contract with no state or logic of its own: read-only app
 * and device identity values, three getter/setter pairs, keyed string and byte writes with key
 * removal, an enable switch and a clear call. Concrete subclasses decide how and where each value
 * is held.
 */
package com.ralrarex.approovsdk;

import android.app.Application;

/* package */ abstract class DeviceContext {

    public DeviceContext() {}

    public abstract Application getApplication();
    public abstract boolean isInitialized();
    public abstract boolean isSubscribed();
    public abstract String getAppId();
    public abstract int getVersionCode();
    public abstract String getPackageVersion();
    public abstract String getUserAgent();
    public abstract String getDeviceModel();
    public abstract String getInstallId();
    public abstract String getDeviceId();

    /**
     * Each setter here takes the same type that its paired getter returns.
     */
    public abstract String getConfigToken();
    public abstract void setConfigToken(String newConfig);
    public abstract String getSecret();
    public abstract void setSecret(String newSecret);
    public abstract long getExpiry();
    public abstract void setExpiry(long newExpiry);

    /**
     * Only strings and untyped objects can be read back by key, although byte arrays can be
     * written.
     */
    public abstract String getString(String key);
    public abstract void putString(String key, String value);
    public abstract void putStringAndBytes(String key, String value, byte[] extra);
    public abstract void putBytes(String key, byte[] extra);
    public abstract void removeValue(String key);

    public abstract void setEnabled(boolean enabled);

    public abstract void clear();

    public abstract Object getObject(String key);
}
