/*
 * On process start, stores the application in AppContext before opening the global database, then
 * sets up networking and the StateLayout loading hook.
 */
package little.satchel

import android.app.Application
import app.base.AppContext
import com.drake.statelayout.StateLayout
import little.satchel.data.AppDatabase
import little.satchel.data.appDb
import network.NetworkSettings

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.app = this
        appDb = AppDatabase(this)
        NetworkSettings.initialize(HttpClientConfigurer)
        StateLayout.onLoading = LoadingViewUpdater
    }
}
