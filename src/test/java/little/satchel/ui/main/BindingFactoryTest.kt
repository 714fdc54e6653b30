/*
 * Checks the binding factories and inflaters by running each one on a fragment or activity with a
 * known layout. A test checks the view ids the binding fields point at. On a layout without the
 * required views, it also checks the NullPointerException message naming the first missing id. The
 * activity test checks that content is attached only when the boolean argument is true.
 */
package little.satchel.ui.main

import androidx.appcompat.app.AppCompatActivity
import android.view.ViewGroup
import com.qsreod.bqgcjb.R
import little.satchel.databinding.ActivityExemptionBinding
import little.satchel.databinding.ActivityMainBinding
import little.satchel.databinding.DialogUpdateBinding
import little.satchel.databinding.FragmentBookshelfBinding
import little.satchel.databinding.FragmentNewMyBinding
import little.satchel.testing.fragmentWith
import little.satchel.testing.missingViewMessage
import little.satchel.ui.about.UpdateDialogBindingFactory
import little.satchel.ui.config.ExemptionBindingInflater
import little.satchel.ui.main.bookshelf.style1.BookshelfBindingFactory
import little.satchel.ui.main.my.NewMyFragmentBindingFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingFactoryTest {

    /**
     * Each check appends the name of the first missing id to this prefix, so the test pins which
     * view the factory looks up first.
     */
    private val missing = "Missing required view with ID: com.qsreod.bqgcjb:id/"

    @Test
    fun newMyFactoryBindsInConstructorOrder() {
        val binding = NewMyFragmentBindingFactory()(fragmentWith(R.layout.fragment_new_my)) as FragmentNewMyBinding
        // The expected ids are in ascending string order of their names, and the single-letter
        // fields must match them one to one in that order.
        assertEquals(
            listOf(R.id.bookSourceManage, R.id.bookmark, R.id.disclaimer, R.id.iv_bookSourceManage, R.id.iv_update,
                R.id.readRecord, R.id.replaceRule, R.id.setting, R.id.share, R.id.themeMode, R.id.update, R.id.update_version),
            listOf(binding.b, binding.c, binding.d, binding.e, binding.m, binding.n, binding.o, binding.p,
                binding.q, binding.r, binding.s, binding.t).map { it.id }
        )
        assertEquals(missing + "bookSourceManage",
            missingViewMessage { NewMyFragmentBindingFactory()(fragmentWith(R.layout.dialog_update)) })
    }

    @Test
    fun updateDialogFactory() {
        val binding = UpdateDialogBindingFactory()(fragmentWith(R.layout.dialog_update)) as DialogUpdateBinding
        // The `tvOk` field is bound to `R.id.tv_confirm`, so the field name does not follow the id
        // here.
        assertEquals(R.id.tv_confirm, binding.tvOk.id)
        assertEquals(R.id.tool_bar, binding.toolBar.id)
        // `fragment_bookshelf` lacks `text_view`, and the test expects that id to be the first one
        // reported.
        assertEquals(missing + "text_view",
            missingViewMessage { UpdateDialogBindingFactory()(fragmentWith(R.layout.fragment_bookshelf)) })
    }

    @Test
    fun bookshelfFactory() {
        val binding = BookshelfBindingFactory()(fragmentWith(R.layout.fragment_bookshelf)) as FragmentBookshelfBinding
        assertEquals(R.id.view_pager_bookshelf, binding.viewPagerBookshelf.id)
        assertEquals(R.id.tongzhi_close, binding.tongzhiClose.id)
        // `dialog_update` lacks `clickMe`, and the test expects that id to be the first one
        // reported.
        assertEquals(missing + "clickMe",
            missingViewMessage { BookshelfBindingFactory()(fragmentWith(R.layout.dialog_update)) })
    }

    @Test
    fun activityBindingsSetContentOnlyWhenAsked() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // With false, the main layout is inflated but not attached, so `android.R.id.content`
        // stays empty.
        val main = ActivityBindingProvider(activity, false)() as ActivityMainBinding
        assertEquals(R.id.view_pager_main, main.viewPagerMain.id)
        assertEquals(0, content.childCount)
        // With true, the exemption layout becomes the content, and its root is child 0.
        val exemption = ExemptionBindingInflater(activity, true)() as ActivityExemptionBinding
        assertSame(exemption.root, content.getChildAt(0))
        assertEquals(R.id.tv_confirm, exemption.tvConfirm.id)
        // A second main binding gets a new root, not the first one. Because it was asked to set
        // content, child 0 then holds the main layout with the bottom navigation view.
        assertNotSame(main.root, (ActivityBindingProvider(activity, true)() as ActivityMainBinding).root)
        assertEquals(R.id.bottom_navigation_view, content.getChildAt(0).findViewById<ViewGroup>(R.id.bottom_navigation_view).id)
    }
}
