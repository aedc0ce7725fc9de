package account

import com.dorvono.peppersdk.model.users.User
import com.dorvono.peppersdk.model.users.UserCredential

/** The user's primary credential (User.getPrimaryCredential), as the account header reads it. */
val User.primaryCredential: UserCredential?
    get() = getPrimaryCredential()

/** The credential's identifier (the email address or phone number), as the account header shows it. */
val UserCredential.identifier: String
    get() = credential

/** The avatar bitmaps as the avatar manager emits them (a picked or loaded photo), as the account header shows them. */
val app.checkin.AvatarManager.avatarBitmap: kotlinx.coroutines.flow.SharedFlow<android.graphics.Bitmap>
    get() = ioDispatcher
