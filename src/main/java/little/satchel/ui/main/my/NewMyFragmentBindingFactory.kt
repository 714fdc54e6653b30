/*
 * Builds a FragmentNewMyBinding from a fragment's already-inflated view rather than inflating a
 * layout. One invoke call takes the fragment's root view, looks up each required child by resource
 * ID, and stops with a NullPointerException naming the first ID it cannot find. Nineteen child
 * views are kept, two more are only checked for presence, and the kept views go with the root into
 * the binding constructor in a fixed positional order. Nothing is cached, so every call repeats
 * every lookup.
 */
package little.satchel.ui.main.my

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.qsreod.bqgcjb.R
import kotlin.jvm.internal.Lambda
import little.satchel.databinding.FragmentNewMyBinding

/**
 * As a one-argument function from Fragment to ViewBinding, an instance can be passed wherever such
 * a function is expected; the Lambda base is given arity 1 to match.
 */
class NewMyFragmentBindingFactory : Lambda<ViewBinding>(1), Function1<Fragment, ViewBinding> {
  override operator fun invoke(fragment: Fragment): ViewBinding {
    // requireView throws IllegalStateException when the fragment has no view, such as before
    // onCreateView returns or after onDestroyView, so the factory may only be invoked while the
    // view exists.
    val root: View = fragment.requireView()
    // Each lookup returns null when no view with the ID is found, and the elvis turns that into a
    // NullPointerException whose message appends the ID's resource name; since lookups run top to
    // bottom, if both bookmark and disclaimer were missing, only bookmark would be reported.
    val bookSourceManage: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.bookSourceManage)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.bookSourceManage)
    ))
    val bookmark: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.bookmark)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.bookmark)
    ))
    val disclaimer: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.disclaimer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.disclaimer)
    ))
    // The found view is cast to the declared type at this assignment, so a view of another class
    // under this ID fails with a ClassCastException instead of the missing-view message.
    val ivBookSourceManage: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_bookSourceManage)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_bookSourceManage)
    ))
    val ivBookmark: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_bookmark)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_bookmark)
    ))
    val ivDisclaimer: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_disclaimer)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_disclaimer)
    ))
    val ivReadRecord: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_readRecord)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_readRecord)
    ))
    val ivReplaceRule: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_replaceRule)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_replaceRule)
    ))
    val ivSetting: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_setting)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_setting)
    ))
    val ivShare: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_share)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_share)
    ))
    val ivThemeMode: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_themeMode)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_themeMode)
    ))
    val ivUpdate: ImageView =
        ViewBindings.findChildViewById<ImageView>(root, R.id.iv_update)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_update)
    ))
    // Required views that the binding does not keep a reference to
    ViewBindings.findChildViewById<ImageView>(root, R.id.iv_update_go)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.iv_update_go)
    ))
    // Both results are discarded, so a call still fails whenever either ID is absent from the
    // layout, even though no binding field depends on it.
    ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_header)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.ll_header)
    ))
    // The lookups do not depend on one another, so their order here decides only which missing ID
    // is reported first.
    val readRecord: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.readRecord)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.readRecord)
    ))
    val replaceRule: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.replaceRule)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.replaceRule)
    ))
    val setting: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.setting)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.setting)
    ))
    val share: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.share)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.share)
    ))
    val themeMode: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.themeMode)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.themeMode)
    ))
    val update: RelativeLayout =
        ViewBindings.findChildViewById<RelativeLayout>(root, R.id.update)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.update)
    ))
    // This is the last lookup; reaching the return means all twenty-one IDs were found.
    val updateVersion: TextView =
        ViewBindings.findChildViewById<TextView>(root, R.id.update_version)
            ?: throw NullPointerException("Missing required view with ID: ".plus(
        root.resources.getResourceName(R.id.update_version)
    ))
    // Arguments are positional, so swapping two views of the same type, such as setting and share,
    // still compiles but binds each field to the other's view; the cast throws ClassCastException
    // if the layout's root is not a NestedScrollView.
    return FragmentNewMyBinding(
      root as NestedScrollView,
      bookSourceManage,
      bookmark,
      disclaimer,
      ivBookSourceManage,
      ivBookmark,
      ivDisclaimer,
      ivReadRecord,
      ivReplaceRule,
      ivSetting,
      ivShare,
      ivThemeMode,
      ivUpdate,
      readRecord,
      replaceRule,
      setting,
      share,
      themeMode,
      update,
      updateVersion,
    )
  }
}
