/*
 * Fetches update metadata from every configured host concurrently and turns the chosen response
 * into JSON, either as is, by Base64 after its first character, or through ResponseDecoder. Gson
 * then parses it into AppDataBean, and dialog strings are returned only when the remote version
 * code is above the installed one. Every other outcome ends in UpdateException.
 */
package app.update

import app.base.AppContext
import app.config.UpdateConfig
import app.encoding.EncodedText
import app.info.AppEnv
import app.utils.ProxyUtils
import app.utils.ResponseDecoder
import app.utils.VpnUtils
import com.google.gson.Gson
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import java.util.Base64
import little.satchel.data.entities.AppDataBean
import org.json.JSONObject

class GitHubUpdateCheck {
    /**
     * As an invoke operator with a CoroutineScope receiver, it can only be called where a scope is
     * in hand.
     */
    suspend operator fun CoroutineScope.invoke(): Array<String> {
        // The check is refused only when a VPN and a proxy are both active; either one alone lets
        // it proceed.
        if (VpnUtils.isVpnActive() && ProxyUtils.isProxyActive(AppContext.get())) {
            throw UpdateException("无法获取版本信息，请关闭VPN后重试")
        }
        // Each URL gets its own IO request with a fresh SupervisorJob, so one failing host cancels
        // neither the other requests nor the calling scope.
        val hosts = UpdateConfig.URLS.map { host ->
            async(Dispatchers.IO + SupervisorJob()) {
                URL(host).readText()
            }
        }
        var result: String = hosts.firstUsable()
        if (result.isBlank()) {
            throw UpdateException("获取新版本出错")
        }
        // A response that is not plain JSON is decoded first
        val resultIsJson = try {
            JSONObject(result)
            true
        } catch (e: Exception) {
            false
        }
        if (!resultIsJson) {
            var decoded: String? = try {
                // The first character is skipped before Base64 decoding, and the decoded text is
                // kept only if it parses as JSON.
                val text = String(Base64.getDecoder().decode(result.substring(1)))
                val textIsJson = try {
                    JSONObject(text)
                    true
                } catch (e: Exception) {
                    false
                }
                if (textIsJson) text else null
            } catch (e: Exception) {
                null
            }
            if (decoded == null && EncodedText.isEncoded(result)) {
                decoded = ResponseDecoder.decode(result)
            }
            val decodedIsJson = try {
                JSONObject(decoded)
                true
            } catch (e: Exception) {
                false
            }
            // If no route produced JSON, the raw response stays in result and goes to Gson
            // unchanged.
            if (decodedIsJson) {
                result = decoded.toString()
            }
        }
        val gsonDataBean = Gson().fromJson(result, AppDataBean::class.java)
        // The APK URL is stored even when no newer version exists.
        UpdateConfig.url = gsonDataBean.result.updateInfo.apkFileUrl
        return if (gsonDataBean.result.updateInfo.newVersionCode > AppEnv.appInfo.versionCode) {
            // For a forced update the negative button says exit instead of cancel.
            arrayOf(
                gsonDataBean.result.updateInfo.newVersionName,
                gsonDataBean.result.updateInfo.updateLog,
                gsonDataBean.result.updateInfo.apkFileUrl,
                gsonDataBean.result.updateInfo.title,
                if (gsonDataBean.result.updateInfo.isForceUpdate) "退出" else "取消",
                "更新"
            )
        } else {
            throw UpdateException("已是最新版本")
        }
    }

}
