/*
 * Mirrors the nested shape of the update check's answer: result holds updateInfo, which carries
 * the download, the version, the log and the force flag.
 */
package little.satchel.data.entities

/** The update check's answer. */
class AppDataBean(val result: Result) {

    class Result(val updateInfo: UpdateInfo)

    class UpdateInfo(
        val apkFileUrl: String,
        val newVersionCode: Long,
        val newVersionName: String,
        val updateLog: String,
        val title: String,
        val isForceUpdate: Boolean
    )
}
