/*
 * Hosts the three main pages in a pager kept in step with the bottom navigation. At creation it
 * starts several independent jobs: the disclaimer check, the sync alert, the update check and the
 * book source push check. A push newer than the saved bookSourceVersion shows a dialog whose
 * cover, merge and cancel answers come back through the Listener methods. Those methods use the
 * sources and version held in fields. The activity listens on the event bus from onCreate to
 * onDestroy for failed backups, and after the sources change it has the view model update the
 * shelf's books.
 */
package little.satchel.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import app.encoding.BackupDialog
import app.encoding.putBookSourceVersion
import app.sync.SyncAlertTask
import app.update.GitHubUpdateCheck
import dialogs.alert
import events.EventDispatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.update.UpdateErrorHandler
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.qsreod.bqgcjb.R
import config.AppConfig
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import little.satchel.data.appDb
import little.satchel.data.entities.BookSource
import little.satchel.databinding.ActivityMainBinding
import little.satchel.ui.about.UpdateDialog
import little.satchel.ui.config.ExemptionActivity
import little.satchel.ui.main.bookshelf.style1.BookshelfFragment1
import little.satchel.ui.main.hot.HotFragment
import prefs.getPrefBoolean
import prefs.getPrefLong

class MainActivity : AppCompatActivity(), MyBookSourcePushDialog.Listener {

    val binding by lazy { ActivityBindingProvider(this, true)() as ActivityMainBinding }

    @Suppress("UNCHECKED_CAST")
    val viewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this) as () -> ViewModelStore,
        ViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory
    )

    /** The book sources offered at start and their version. */
    private var pushSources = emptyArray<BookSource>()
    /**
     * Kept because the dialog's answer arrives later, in onCover or onMerge, which need the
     * offered version.
     */
    private var pushVersion = 0L
    /**
     * Kept so that each answer can dismiss the dialog.
     */
    private var pushDialog: MyBookSourcePushDialog? = null

    /**
     * This order is both the pager's page order and the bottom menu's item order; each lambda
     * builds a new fragment when the adapter asks for one.
     */
    private val pages = listOf(
        R.id.menu_bookshelf to { BookshelfFragment1() },
        R.id.menu_discovery to { HotFragment() },
        R.id.menu_my_config to { NavHostFragment.create(R.navigation.my_nav) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the limit equal to the page count, every page stays created once it has been made.
        binding.viewPagerMain.offscreenPageLimit = pages.size
        // Only the page on screen is resumed; the other pages stay started.
        binding.viewPagerMain.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int): Fragment = pages[position].second()
        }
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            binding.viewPagerMain.currentItem = pages.indexOfFirst { it.first == item.itemId }
            // Returning true marks the tapped item as selected.
            true
        }
        binding.viewPagerMain.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // The position indexes the menu directly, so the menu items must be in the same
                // order as pages.
                binding.bottomNavigationView.menu.getItem(position).isChecked = true
                // Back first pops the My page's own stack while that page shows.
                supportFragmentManager.beginTransaction().setPrimaryNavigationFragment(supportFragmentManager.fragments
                    .find { it is NavHostFragment && pages[position].first == R.id.menu_my_config }).commit()
            }
        })
        // The disclaimer opens on top, and this activity goes on starting underneath it.
        if (!getPrefBoolean(ExemptionActivity.CONFIRMED)) {
            startActivity(Intent(this, ExemptionActivity::class.java))
        }
        // Registration lets onBackupEvent receive events; onDestroy undoes it.
        EventDispatcher.getDefault().register(this)
        lifecycleScope.launch { SyncAlertTask(this@MainActivity)() }
        lifecycleScope.launch {
            try {
                // The answer's items 0 to 5 fill the update dialog in order. Any exception from
                // the check or from showing the dialog goes to UpdateErrorHandler with false.
                val answer = with(GitHubUpdateCheck()) { invoke() }
                UpdateDialog(answer[0], answer[1], answer[2], answer[3], answer[4], answer[5])
                    .show(supportFragmentManager, "updateDialog")
            } catch (e: Exception) {
                UpdateErrorHandler(false)(e)
            }
        }
        lifecycleScope.launch {
            // A failing, empty or malformed answer offers nothing.
            runCatching {
                // Only the download runs on the IO dispatcher; the parsing and the dialog run back
                // on the main thread.
                val push = withContext(Dispatchers.IO) { Gson().fromJson(URL(AppConfig.bookSourcePushUrl).readText(), JsonObject::class.java) }
                pushVersion = push["version"].asLong
                pushSources = Gson().fromJson(push["sources"], Array<BookSource>::class.java)
                // Example: with 5 saved, a push of version 6 is offered and a push of version 5 is
                // not; equal versions show nothing.
                if (pushVersion > getPrefLong("bookSourceVersion")) {
                    pushDialog = MyBookSourcePushDialog().apply {
                        arguments = bundleOf("title" to "书源更新", "message" to "有 ${pushSources.size} 个新的书源，是否更新？",
                            "cover" to "覆盖", "merge" to "合并", "cancel" to "取消")
                        listener = this@MainActivity
                        show(supportFragmentManager, "bookSourcePush")
                    }
                }
            }
        }
    }

    /** The offered sources replace the saved ones. */
    override fun onCover() {
        // While a loading dialog shows, all saved sources are deleted and the offered ones are
        // inserted on the IO dispatcher.
        pushDialog?.dismiss()
        val importing = MyBookSourceImportDialog().apply { show(supportFragmentManager, "bookSourceImport") }
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                appDb.bookSourceDao.deleteAll()
                appDb.bookSourceDao.insert(*pushSources)
            }
            importing.dismiss()
            // The version is saved only after the write returns, and then the shelf's books are
            // updated through the new sources.
            putBookSourceVersion(pushVersion)
            onImportBookSourceDismiss()
        }
    }

    /** The offered sources are merged in through the import dialog. */
    override fun onMerge() {
        pushDialog?.dismiss()
        // The version is saved before the import dialog opens, so this offer does not come back
        // whether or not that import is confirmed.
        putBookSourceVersion(pushVersion)
        // The sources are turned back into JSON, the form the import dialog takes.
        MainImportBookSourceDialog(Gson().toJson(pushSources), this).show(supportFragmentManager, "bookSourceImport")
    }

    override fun onCancel() {
        // No version is saved, so the same offer is shown again at the next start.
        pushDialog?.dismiss()
    }

    override fun onDestroy() {
        EventDispatcher.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A backup or restore failed: the alert asks for the storage permission and tries again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackupEvent(event: BackupEvent) {
        // event.export chooses a backup or a restore title, and BackupDialog gets the same flag so
        // it repeats the same action.
        alert(if (event.export) "备份失败" else "恢复失败", getString(R.string.get_storage_per), BackupDialog(this, event.export))
    }

    /** The book sources changed: the shelf's books are updated through them. */
    fun onImportBookSourceDismiss() {
        // Passes every book in the database to the view model's upToc.
        viewModel.upToc(appDb.bookDao.all)
    }

    /**
     * true for a failed backup, false for a failed restore.
     */
    class BackupEvent(val export: Boolean)
}
