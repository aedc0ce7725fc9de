package app.checkin

import android.os.Parcel
import android.os.Parcelable
import auth.login.Credential
import java.util.Date

/**
 * A data class representing the details of a user preparing to sign up.
 *
 * @property firstName The first name.
 * @property lastName The last name.
 * @property credential The credential for the user signing up.
 * @property password The password of the new account.
 * @property repeatPassword A repeat of the new account's password.
 * @property useData Whether the user has agreed to allow their data to be used.
 * @property receiveMarketing Whether the user wants to receive marketing emails/texts.
 * @property refCode An initial marketing ref code.
 */
data class SignUpBodyData(
    val firstName: String,
    val lastName: String,
    val credential: Credential?,
    val password: String,
    val repeatPassword: String,
    val useData: Boolean,
    val receiveMarketing: Boolean,
    val refCode: String?,
    val dob: Date?
    ) : Parcelable {
    /**
     * Fields must be read in exactly the order writeToParcel writes them. The non-null strings use
     * !!, so a missing value throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readParcelable<Parcelable>(Credential::class.java.classLoader) as Credential?,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() == 1,
        parcel.readInt() == 1,
        parcel.readString(),
        parcel.readSerializable() as Date?
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        // The credential must also be Parcelable at runtime, or this cast fails.
        parcel.writeParcelable(credential as Parcelable?, flags)
        parcel.writeString(password)
        parcel.writeString(repeatPassword)
        // Booleans are written as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(if (useData) 1 else 0)
        parcel.writeInt(if (receiveMarketing) 1 else 0)
        parcel.writeString(refCode)
        // dob goes through Serializable, and null is allowed.
        parcel.writeSerializable(dob)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the Parcelable creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<SignUpBodyData> {
        override fun createFromParcel(parcel: Parcel): SignUpBodyData {
            return SignUpBodyData(parcel)
        }

        override fun newArray(size: Int): Array<SignUpBodyData?> {
            return arrayOfNulls(size)
        }
    }
}

/** The sign-up form as the registration steps name it. */
typealias SignUpBody = SignUpBodyData
