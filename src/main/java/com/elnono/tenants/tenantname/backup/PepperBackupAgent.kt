/*
 * Backs up and restores the signed-in user's token and user id as two key/value entities. onCreate
 * fetches PepperPreferences through a Hilt entry point. onBackup writes the entities only when
 * there is no previous state or their combined hash changed, then records that hash as the new
 * state. onRestore reads the entities by key, writes both back into preferences and records the
 * same hash, so the next backup sees no change. readString and writeString store each value in
 * DataOutputStream.writeUTF form, a two-byte length followed by modified UTF-8.
 */
package com.elnono.tenants.tenantname.backup

import dagger.hilt.android.EntryPointAccessors
import android.app.backup.BackupAgent
import android.app.backup.BackupDataInput
import android.app.backup.BackupDataOutput
import android.os.ParcelFileDescriptor
import injection.Injectable2 as Injectable
import app.injection.AppComponent
import app.prefs.PreferenceWriter as EditorAction
import app.storage.PepperPreferences
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Objects

class PepperBackupAgent : BackupAgent() {
    lateinit var storageHelper: PepperPreferences

    override fun onCreate() {
        super.onCreate()

        // Without an application context the agent cannot reach the component, so creation fails
        // with IllegalStateException.
        val context = applicationContext ?: throw IllegalStateException()
        val appComponent = EntryPointAccessors.fromApplication(
            context,
            Injectable::class.java
        ) as AppComponent
        // storageHelper must be set here, because both onBackup and onRestore read it.
        storageHelper = appComponent.storageHelper.get()
    }

    override fun onBackup(
        oldState: ParcelFileDescriptor?,
        data: BackupDataOutput,
        newState: ParcelFileDescriptor
    ) {
        // Only the token and the user id are backed up
        if (storageHelper.isLoggedIn()) {
            val token = storageHelper.preferences.getString("pepper_token", null)
            // A missing or blank token or id ends the backup with nothing written, not even the
            // new state.
            if (token != null && !token.isBlank()) {
                val id = storageHelper.userId
                if (id != null && !id.isBlank()) {
                    val newStateHash = Objects.hash(token, id)

                    // Android passes no old state on the first backup, so both entities are
                    // written unconditionally.
                    if (oldState == null) {
                        writeString(data, KEY_TOKEN, token)
                        writeString(data, KEY_USER_ID, id)
                    } else {
                        // The entities are written again only when they changed since the last backup
                        val lastStateHash: Any = try {
                            // Reads the single int written into the state by the previous backup.
                            DataInputStream(FileInputStream(oldState.fileDescriptor)).use { input ->
                                input.readInt()
                            }
                        } catch (e: IOException) {
                        }
                        // If reading failed, lastStateHash holds Unit, which never equals the Int
                        // hash, so both entities are written again.
                        if (lastStateHash != newStateHash) {
                            writeString(data, KEY_TOKEN, token)
                            writeString(data, KEY_USER_ID, id)
                        }
                    }
                    // Recorded after each backup that got this far, so the next run can compare
                    // against it.
                    DataOutputStream(FileOutputStream(newState.fileDescriptor)).use { output -> output.writeInt(newStateHash) }
                }
            }
        }
    }

    override fun onRestore(
        data: BackupDataInput,
        appVersionCode: Int,
        newState: ParcelFileDescriptor?
    ) {
        var token: String? = null
        var userId: String? = null
        // Entities with unknown keys are skipped, so the next header can still be read.
        while (data.readNextHeader()) {
            val key = data.key

            when (key) {
                KEY_TOKEN -> token = readString(data)
                KEY_USER_ID -> userId = readString(data)
                else -> data.skipEntityData()
            }
        }

        // Both values must be present. If only one was restored, preferences and the new state are
        // left untouched.
        if (token != null && userId != null) {
            var preferences = storageHelper.preferences
            // The user is marked logged in only when the restored token is not blank.
            storageHelper.setLoggedIn(!token.isBlank())
            storageHelper.editPreferences(preferences, true, EditorAction(token, 7))
            preferences = storageHelper.preferences
            storageHelper.editPreferences(preferences, true, EditorAction(userId, 8))

            // Uses the same hash formula as onBackup, so an unchanged token and id are not backed
            // up again.
            newState?.run {
                DataOutputStream(FileOutputStream(fileDescriptor)).use { output ->
                    output.writeInt(Objects.hash(token, userId))
                }
            }
        }
    }

    companion object {
        private const val KEY_TOKEN = "com.elnono.backup:TOKEN"
        private const val KEY_USER_ID = "com.elnono.backup:USER_ID"

        @Throws(IOException::class)
        fun readString(data: BackupDataInput): String {
            val buffer = ByteArray(data.dataSize)
            data.readEntityData(buffer, 0, data.dataSize)
            ByteArrayInputStream(buffer).use { bytes ->
                DataInputStream(bytes).use { str -> return str.readUTF() }
            }
        }

        @Throws(IOException::class)
        fun writeString(data: BackupDataOutput, key: String, value: String) {
            // Closing the inner DataOutputStream flushes it before toByteArray runs, so the buffer
            // holds every byte. writeUTF throws an IOException when the encoded value exceeds
            // 65535 bytes.
            val buffer = ByteArrayOutputStream().use { bytes ->
                DataOutputStream(bytes).use { str ->
                    str.writeUTF(value)
                }
                bytes.toByteArray()
            }
            // The header size must equal the length of the data that follows, so both use
            // buffer.size.
            data.writeEntityHeader(key, buffer.size)
            data.writeEntityData(buffer, buffer.size)
        }
    }
}
