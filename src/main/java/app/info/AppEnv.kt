/*
 * Holds process-wide helpers: a shared Gson, date formats, known menu item view class names, the
 * device id, app version info and a list of charset names. Most of these are built lazily on first
 * access.
 */
package app.info

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import java.text.SimpleDateFormat
import app.base.AppContext
import com.google.gson.Gson

/**
 * 应用环境变量
 *
 */
@SuppressLint("SimpleDateFormat")
object AppEnv {

  val gson: Gson by lazy { Gson() }

  val timeFormat: SimpleDateFormat by lazy { SimpleDateFormat("HH:mm") }

  val dateTimeFormat: SimpleDateFormat by lazy {SimpleDateFormat("yyyy/MM/dd HH:mm")}

  val fileNameFormat: SimpleDateFormat by lazy { SimpleDateFormat("yy-MM-dd-HH-mm-ss") }

  val listMenuItemViewClasses  = arrayOf(
        "com.android.internal.view.menu.ListMenuItemView",
        "androidx.appcompat.view.menu.ListMenuItemView")

  val androidId: String by lazy {
    // Reads the ANDROID_ID key and falls back to the literal text "null" when the lookup returns
    // null.
    Settings.System.getString(AppContext.get().contentResolver, Settings.Secure.ANDROID_ID)?: "null"
  }

  data class AppInfo(
    var versionCode:Long = 0,
    var versionName: String = ""
  )

  val appInfo:AppInfo by lazy {
    val info = AppInfo()
    val pi = AppContext.get().packageManager.getPackageInfo(AppContext.get().packageName, 1)
    pi?.let {
      info.versionName = pi.versionName
      // longVersionCode exists only from API 28 (P) onward; on older releases the int versionCode
      // is widened to Long.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        info.versionCode = pi.longVersionCode
      } else {
        info.versionCode = pi.versionCode.toLong()
      }
    }
    info
  }

  val supportedCharsets: ArrayList<String> =
    arrayOf("UTF-8", "GB2312","GB18030", "GBK", "Unicode", "UTF-16", "UTF-16LE","ASCII").toCollection(
      ArrayList()
    )
}
