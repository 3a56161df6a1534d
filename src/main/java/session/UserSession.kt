package session

import android.content.Context
import android.content.SharedPreferences
import com.bralavia.it.solution.npt_guide.model.UserVO
import com.google.gson.Gson

/**
 * The signed-in user and the chosen language, kept in SharedPreferences. A null user means signed
 * out; the language is "en" until one is chosen.
 */
object UserSession {
    private lateinit var preferences: SharedPreferences

    @JvmStatic
    fun init(context: Context) {
        preferences = context.applicationContext.getSharedPreferences("user_session", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getUser(): UserVO? = preferences.getString("user", null)?.let { Gson().fromJson(it, UserVO::class.java) }

    @JvmStatic
    fun saveUser(user: UserVO?) {
        preferences.edit().putString("user", user?.let { Gson().toJson(it) }).apply()
    }

    @JvmStatic
    fun getLanguage(): String = preferences.getString("language", "en")!!

    @JvmStatic
    fun saveLanguage(language: String) {
        preferences.edit().putString("language", language).apply()
    }
}
