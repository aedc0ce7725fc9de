/*
 * Value holder whose equality, hash and text form depend only on the two nullable strings, so
 * instances with the same id and token compare equal and hash alike.
 */
package app.pepper.firebase

/** Holds a Firebase installation id and its auth token. */
class InstallationId(@JvmField val mFid: String?, @JvmField val mAuthToken: String?) {

  override fun equals(o: Any?): Boolean {
    if (this === o) {
      return true
    }
    if (o !is InstallationId) {
      return false
    }
    if (mFid != o.mFid) {
      return false
    }
    if (mAuthToken != o.mAuthToken) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var hashcode = 0
    // A null field counts as 0; for example, two null fields give 0*31+0 and then 0*31+0, which is
    // 0.
    hashcode = hashcode * 31 + if (mFid != null) mFid.hashCode() else 0
    hashcode = hashcode * 31 + if (mAuthToken != null) mAuthToken.hashCode() else 0
    return hashcode
  }

  override fun toString(): String {
    return StringBuilder()
      .append("FirebaseInstallationId")
      .append("(fid=")
      .append(mFid)
      .append(", authToken=")
      .append(mAuthToken)
      .append(')')
      .toString()
  }
}
