/*
 * Holds the card items in a thread-safe in-memory list and mirrors the whole list as one JSON
 * string under a single preferences key. loadCards fills the list from storage only while it is
 * empty, so it has to run before any add, update or remove if stored cards are to be kept.
 * Otherwise the next save replaces the stored value with just the cards then in memory. Each
 * change rewrites the full list through saveCards, and securePrefs decides which preferences file
 * holds it.
 */
package fenmeno

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.IreaderApplication
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.topup.model.FenmeNoItem
import json.JsonHelper
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.GeneralSecurityException
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps the bound card items in memory and persists them as JSON in (encrypted) shared preferences.
 */
object FenmeNoStore {

    const val STATUS_NONE = 0
    const val STATUS_FIRST = 1
    const val STATUS_SECOND = 2
    const val STATUS_THIRD = 3
    const val STATUS_FOURTH = 4
    const val REQUEST_CODE = 76
    const val TYPE_FIRST = 1
    const val TYPE_THIRD = 3
    const val TYPE_SECOND = 2
    const val TYPE_FOURTH = 4
    /**
     * CopyOnWriteArrayList lets callers read and iterate without locking while the synchronized
     * methods change it; cards are matched by token.
     */
    val cards: CopyOnWriteArrayList<FenmeNoItem> = CopyOnWriteArrayList()

    private fun saveCards() {
        // The entire list is serialized on every save, so three cards in memory become one JSON
        // array of three items that replaces the previous value.
        val string = JsonHelper().toJson(cards, CardListSaveType().getType())
        // the serialized data holds card tokens, so only the count is logged
        LOG.E("localTest", " saveBoundCardToFile ${cards.size}")
        try {
            val secretKey = "mast_card_info"
            val context: Context = APP.getAppContext()
            val edit = securePrefs(context).edit()
            edit.putString(secretKey, string)
            // commit writes synchronously, so the value is stored before the method returns.
            edit.commit()
        } catch (e: Exception) {
            // a failed save is ignored
        }
    }

    @Synchronized
    fun addCard(item: FenmeNoItem?) {
        if (item != null) {
            // A card whose token is already present is skipped, so adding it twice leaves memory
            // and storage unchanged; a null item is ignored.
            if (cards.find { it.token == item.token } == null) {
                cards.add(item)
                saveCards()
            }
        }
    }

    fun loadCards() {
        synchronized(this) {
            // Reading only into an empty list keeps repeated calls from duplicating cards; once
            // any card is in memory, storage is not read again.
            if (cards.isEmpty()) {
                try {
                    val context: Context = APP.getAppContext()
                    val data = securePrefs(context).getString("mast_card_info", "")
                    if (!data.isNullOrEmpty()) {
                        val list = JsonHelper().fromJson(data, CardListLoadType().getType()) as ArrayList<FenmeNoItem>
                        cards.addAll(list)
                    }
                } catch (e: Exception) {
                    // A read or parse failure is only logged, and the list keeps whatever it held
                    // before.
                    LOG.E("localTest", " ERROR " + Log.getStackTraceString(e))
                }
            }
        }
    }

    @Synchronized
    fun updateTime(token: String?) {
        if (token == null || token.isBlank()) {
            return
        }
        val item = cards.find { it.token == token }
        if (item == null) {
            return
        }
        // Only the matching in-memory item gets the current time, after which the whole list is
        // saved; blank or unknown tokens return without saving.
        item.time = System.currentTimeMillis()
        saveCards()
    }

    @Synchronized
    fun removeCard(token: String?) {
        if (token == null || token.isBlank()) {
            return
        }
        val item = cards.find { it.token == token }
        cards.remove(item)
        if (item == null) {
            return
        }
        cards.remove(item)
        saveCards()
    }

    const val EXPIRED_CARD_TAG = "EXPIRED_CARD"

    const val TOKEN_PREFIX = "fenmeNoToken://"

    @Throws(IOException::class, GeneralSecurityException::class)
    private fun writeEncrypted(path: String, content: String) {
        File(path).run {
            deleteOnExit()
        }
        val spec = MasterKeys.AES256_GCM_SPEC
        val masterKeyAlias = MasterKeys.getOrCreate(spec)
        // The file is encrypted in 4 KB segments with AES-256-GCM under the Keystore master key,
        // and the content is written as UTF-8 bytes.
        val encryptedFile = EncryptedFile.Builder(
            File(path),
            IreaderApplication.getInstance(),
            masterKeyAlias,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()

        val bytes = content.toByteArray(StandardCharsets.UTF_8)
        val stream= encryptedFile.openFileOutput()
        stream.write(bytes)
        stream.flush()
        stream.close()
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    fun securePrefs(context: Context): SharedPreferences {
        // Below API 23, a plain preferences file is used. From API 23 on, an encrypted file with a
        // different name is used, so the two never share data. Key creation and file setup can
        // throw, and saveCards and loadCards catch this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return APP.getAppContext().getSharedPreferences("insecret_shared_prefs", APP.getPreferenceMode())
        } else {
            val spec = MasterKeys.AES256_GCM_SPEC
            val masterKeyAlias = MasterKeys.getOrCreate(spec)

            return EncryptedSharedPreferences.create(
                "secret_shared_prefs",
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

    /**
     * The empty list is saved as well, so a later loadCards finds no cards.
     */
    fun clearCards() {
        cards.clear()
        saveCards()
    }
}
