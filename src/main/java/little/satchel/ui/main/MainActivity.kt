package little.satchel.ui.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import app.encoding.BackupDialog
import app.sync.SyncAlertTask
import app.update.GitHubUpdateCheck
import dialogs.alert
import events.EventDispatcher
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.update.UpdateErrorHandler
import com.qsreod.bqgcjb.R
import kotlinx.coroutines.launch
import little.satchel.data.appDb
import little.satchel.databinding.ActivityMainBinding
import little.satchel.ui.about.UpdateDialog
import little.satchel.ui.config.ExemptionActivity
import little.satchel.ui.main.bookshelf.style1.BookshelfFragment1
import little.satchel.ui.main.hot.HotFragment
import prefs.getPrefBoolean

class MainActivity : AppCompatActivity() {

    val binding by lazy { ActivityBindingProvider(this, true)() as ActivityMainBinding }

    @Suppress("UNCHECKED_CAST")
    val viewModel by ViewModelLazy(
        MainViewModel::class,
        ViewModelStoreProvider(this) as () -> ViewModelStore,
        ViewModelFactoryProvider(this) as () -> ViewModelProvider.Factory
    )

    private val pages = listOf(
        R.id.menu_bookshelf to { BookshelfFragment1() },
        R.id.menu_discovery to { HotFragment() },
        R.id.menu_my_config to { NavHostFragment.create(R.navigation.my_nav) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.viewPagerMain.offscreenPageLimit = pages.size
        binding.viewPagerMain.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = pages.size
            override fun getItem(position: Int): Fragment = pages[position].second()
        }
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            binding.viewPagerMain.currentItem = pages.indexOfFirst { it.first == item.itemId }
            true
        }
        binding.viewPagerMain.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                binding.bottomNavigationView.menu.getItem(position).isChecked = true
            }
        })
        if (!getPrefBoolean(ExemptionActivity.CONFIRMED)) {
            startActivity(Intent(this, ExemptionActivity::class.java))
        }
        EventDispatcher.getDefault().register(this)
        lifecycleScope.launch { SyncAlertTask(this@MainActivity)() }
        lifecycleScope.launch {
            try {
                val answer = with(GitHubUpdateCheck()) { invoke() }
                UpdateDialog(answer[0], answer[1], answer[2], answer[3], answer[4], answer[5])
                    .show(supportFragmentManager, "updateDialog")
            } catch (e: Exception) {
                UpdateErrorHandler(false)(e)
            }
        }
    }

    override fun onDestroy() {
        EventDispatcher.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A backup or restore failed: the alert asks for the storage permission and tries again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBackupEvent(event: BackupEvent) {
        alert(if (event.export) "备份失败" else "恢复失败", getString(R.string.get_storage_per), BackupDialog(this, event.export))
    }

    /** The book sources changed: the shelf's books are updated through them. */
    fun onImportBookSourceDismiss() {
        viewModel.upToc(appDb.bookDao.all)
    }

    class BackupEvent(val export: Boolean)
}
