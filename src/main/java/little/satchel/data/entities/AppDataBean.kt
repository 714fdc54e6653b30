package little.satchel.data.entities

import com.google.gson.annotations.SerializedName

/** The update check's answer. */
class AppDataBean(val result: Result) {

    class Result(val updateInfo: UpdateInfo)

    class UpdateInfo(
        val apkFileUrl: String,
        val newVersionCode: Long,
        val newVersionName: String,
        val updateLog: String,
        val title: String,
        @SerializedName("isForceUpdate") val isIsForceUpdate: Boolean
    )
}
