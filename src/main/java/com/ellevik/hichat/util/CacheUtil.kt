/*
 * Persists the session and preferences in MMKV. Most keys live in the default instance, but the
 * first-open flag lives in a separate "HICHAT_APP" instance, so clearAll leaves it alone. Lists
 * are stored as Gson JSON strings, and an empty or null list is written as "", which the getters
 * read back as a default. setUser also updates the login flag, so isLogin reflects the most recent
 * setUser call.
 */
package com.ellevik.hichat.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.ellevik.hichat.data.bean.UserInfo

object CacheUtil {

    fun getFriendGroups(): List<String> {
        val mmkv = MMKV.defaultMMKV()
        val cacheStr = mmkv.decodeString("contact_groups")
        // A missing or blank value yields a list with a single default group name.
        return if (cacheStr.isNullOrBlank()) {
            mutableListOf("我的好友")
        } else {
            val gson = Gson()
            gson.fromJson(cacheStr, object : TypeToken<List<String>>() {}.type)
        }
    }

    fun setFriendGroups(groupNames: List<String>?) {
        val mmkv = MMKV.defaultMMKV()
        // Storing "" for a null or empty list means getFriendGroups returns the one-group default
        // rather than an empty list.
        if (groupNames.isNullOrEmpty()) {
            mmkv.encode("contact_groups", "")
        } else {
            val gson = Gson()
            val listJson = gson.toJson(groupNames)
            mmkv.encode("contact_groups", listJson)
        }
    }

    fun getGroupExpands(): MutableList<Int> {
        val mmkv = MMKV.defaultMMKV()
        val cacheStr = mmkv.decodeString("group_expands")
        return if (cacheStr.isNullOrBlank()) {
            // The default [0] holds a single entry, matching the single default friend group.
            mutableListOf(0)
        } else {
            val gson = Gson()
            // Gson builds an ArrayList for a List type, which satisfies the MutableList return
            // type.
            gson.fromJson(cacheStr, object : TypeToken<List<Int>>() {}.type)
        }
    }

    fun setGroupExpands(groupExpands: List<Int>) {
        val mmkv = MMKV.defaultMMKV()
        // An empty list is stored as "", so the next getGroupExpands returns [0].
        if (groupExpands.isEmpty()) {
            mmkv.encode("group_expands", "")
        } else {
            val gson = Gson()
            val listJson = gson.toJson(groupExpands)
            mmkv.encode("group_expands", listJson)
        }
    }

    /**
     * Returns null if no user was ever stored or setUser(null) removed it.
     */
    fun getUser(): UserInfo? = MMKV.defaultMMKV().decodeParcelable("user", UserInfo::class.java)

    fun setUser(userInfo: UserInfo?) {
        val mmkv = MMKV.defaultMMKV()
        // The user object and the login flag change together here, which keeps them consistent.
        if (userInfo == null) {
            mmkv.removeValueForKey("user")
            setLogin(false)
        } else {
            mmkv.encode("user", userInfo)
            setLogin(true)
        }
    }

    fun getToken(): String {
        // The "" default makes a missing key come back as an empty string.
        return MMKV.defaultMMKV().decodeString("token", "")!!
    }

    fun setToken(token: String = "") {
        MMKV.defaultMMKV().encode("token", token)
    }

    fun getSessionId(): String {
        return MMKV.defaultMMKV().decodeString("sessionId", "")!!
    }

    fun setSessionId(sessionId: String = "") {
        MMKV.defaultMMKV().encode("sessionId", sessionId)
    }

    fun isLogin(): Boolean {
        return MMKV.defaultMMKV().decodeBool("login", false)
    }

    private fun setLogin(isLogin: Boolean) {
        MMKV.defaultMMKV().encode("login", isLogin)
    }

    fun isAutoLogin(): Boolean {
        return MMKV.defaultMMKV().decodeBool("autoLogin", false)
    }

    fun setAutoLogin(isAutoLogin: Boolean) {
        MMKV.defaultMMKV().encode("autoLogin", isAutoLogin)
    }

    fun isFirstOpen(): Boolean {
        // A separate MMKV instance keeps this flag out of the default store, so clearAll does not
        // reset it. It reads true until setFirstOpen writes false.
        return MMKV.mmkvWithID("HICHAT_APP").decodeBool("first_open", true)
    }

    fun setFirstOpen(first: Boolean = false) {
        MMKV.mmkvWithID("HICHAT_APP").encode("first_open", first)
    }

    fun receiveMsg(): Boolean {
        return MMKV.defaultMMKV().decodeBool("receive_msg", true)
    }

    fun setReceiveMsg(receive: Boolean) {
        MMKV.defaultMMKV().encode("receive_msg", receive)
    }

    fun clearAll() {
        // Wipes the user, token, session ID, login flags, groups and settings in the default
        // instance.
        MMKV.defaultMMKV().clearAll()
    }
}
