package little.satchel

import android.app.Application
import app.base.AppContext

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppContext.app = this
    }
}
