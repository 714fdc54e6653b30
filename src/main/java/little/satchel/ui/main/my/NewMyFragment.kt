/*
 * Fills the screen's views once the view exists: it writes the installed app's version name into
 * one text view, tints nine views with the theme's main color, and makes four views navigate to
 * other destinations when clicked. The binding is resolved lazily from the fragment's view, so it
 * is only read from onViewCreated onward.
 */
package little.satchel.ui.main.my

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.qsreod.bqgcjb.R
import little.satchel.base.BaseFragment
import little.satchel.databinding.FragmentNewMyBinding
import theme.getMainColor
import little.satchel.utils.viewbindingdelegate.viewBinding

class NewMyFragment : BaseFragment(R.layout.fragment_new_my) {

    /**
     * requireView throws IllegalStateException if this is read before the view is created or after
     * it is destroyed.
     */
    val binding: FragmentNewMyBinding by viewBinding { fragment: NewMyFragment ->
        FragmentNewMyBinding.bind(fragment.requireView())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PreferenceManager.getDefaultSharedPreferences(requireContext())

        // Shows the app version; stays empty when the fragment is not attached
        val currentContext = context
        binding.t.text = if (currentContext == null) {
            null
        } else {
            try {
                // Flags 0 requests only basic package info; versionName may itself be null, which
                // leaves the text empty.
                currentContext.packageManager.getPackageInfo(currentContext.packageName, 0).versionName
            } catch (e: Exception) {
                // A failed lookup yields an empty string rather than null, so the text is still
                // cleared.
                e.printStackTrace()
                ""
            }
        }

        with(binding) {
            // getMainColor is called again for each view rather than read once and cached.
            e.setColorFilter(getMainColor())
            f.setColorFilter(getMainColor())
            g.setColorFilter(getMainColor())
            h.setColorFilter(getMainColor())
            j.setColorFilter(getMainColor())
            k.setColorFilter(getMainColor())
            l.setColorFilter(getMainColor())
            m.setColorFilter(getMainColor())
            i.setColorFilter(getMainColor())
        }

        binding.b.setOnClickListener {
        }

        binding.c.setOnClickListener {
        }

        // 点击 计时记录
        binding.o.setOnClickListener { findNavController().navigate(R.id.actionToLearningRecord) }
        // 点击 打卡记录
        binding.n.setOnClickListener { findNavController().navigate(R.id.actionToCheckInRecord) }

        binding.p.setOnClickListener {
        }

        binding.r.setOnClickListener {
        }

        // 点击 进度管理
        binding.q.setOnClickListener {
            // findNavController throws if this fragment is not hosted inside a NavHostFragment.
            findNavController().navigate(R.id.proManageFragment)
        }

        // 点击 设置
        binding.s.setOnClickListener {
            findNavController().navigate(R.id.newSetFragment)
        }

        binding.d.setOnClickListener {
        }

    }

    override fun setupViews(view: View) {
    }
}
