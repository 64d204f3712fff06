/*
 * Reads and writes the tunnel server's settings in the same dataproxy_prefs file that the proxy
 * and the boot receiver use. Each getter reads the preferences afresh, so a change shows on the
 * next call.
 */
package com.dataproxy.tunnel

import android.content.Context

/**
 * The tunnel server's settings (host, SSH port and user) and the named profiles saved from them,
 * kept in the app's preferences. An unset value reads as its default.
 */
class Config(context: Context) {
    private val prefs = context.getSharedPreferences("dataproxy_prefs", Context.MODE_PRIVATE)

    fun hote(): String = prefs.getString(KEY_HOST, null) ?: DEFAULT_HOST

    fun portSsh(): Int = prefs.getInt(KEY_PORT, DEFAULT_PORT)

    fun utilisateurSsh(): String = prefs.getString(KEY_USER, null) ?: DEFAULT_USER

    fun baseUrl(): String = "http://" + hote()

    /** Drops the stored server settings, so every read gives its default again. */
    fun resetServeur() {
        prefs.edit().remove(KEY_HOST).remove(KEY_PORT).remove(KEY_USER).apply()
    }

    /** Saves the current server settings as "host:port:user" under [name], exactly as given. */
    fun sauverProfil(name: String) {
        prefs.edit().putString(PROFILE_PREFIX + name, hote() + ":" + portSsh() + ":" + utilisateurSsh()).apply()
    }

    fun supprimerProfil(name: String) {
        prefs.edit().remove(PROFILE_PREFIX + name).apply()
    }

    companion object {
        const val KEY_HOST = "server_host"
        const val KEY_PORT = "server_port"
        const val KEY_USER = "server_user"
        const val PROFILE_PREFIX = "profile_"
        const val DEFAULT_HOST = "localhost"
        const val DEFAULT_PORT = 22
        const val DEFAULT_USER = ""
    }
}
