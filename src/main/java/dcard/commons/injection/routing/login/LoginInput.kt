/*
 * Carries the login screen's arguments between screens with hand-written Parcelable code: mode is
 * written by name, the flag as 0 or 1, and the URI as a nullable string.
 */
package dcard.commons.injection.routing.login

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import loginrouting.LoginMode

/**
 * What the login screen opens: the page of mode, or an email-activation deep link in dataUri.
 */
data class LoginInput(
    val mode: LoginMode = LoginMode.Login,
    val isEmailActivateDeepLink: Boolean = false,
    val dataUri: Uri? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Read back with valueOf, so a name that no LoginMode constant has throws while reading.
        dest.writeString(mode.name)
        dest.writeInt(if (isEmailActivateDeepLink) 1 else 0)
        dest.writeString(dataUri?.toString())
    }

    companion object CREATOR : Parcelable.Creator<LoginInput> {

        /**
         * Reads the fields in the order writeToParcel wrote them; a null string for the URI gives
         * a null dataUri.
         */
        override fun createFromParcel(source: Parcel): LoginInput = LoginInput(
            LoginMode.valueOf(source.readString()!!),
            source.readInt() == 1,
            source.readString()?.let(Uri::parse),
        )

        override fun newArray(size: Int): Array<LoginInput?> = arrayOfNulls(size)
    }
}
