/*
 * Shows the disclaimer under its title with two actions. Confirming stores CONFIRMED as true and
 * closes only this screen; cancelling closes every activity in the task.
 */
package little.satchel.ui.config

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import little.satchel.base.BaseViewModel
import little.satchel.base.VMBaseActivity
import little.satchel.databinding.ActivityExemptionBinding
import prefs.putPrefBoolean

/**
 * The disclaimer: confirming it keeps it from showing again, cancelling leaves the app.
 */
class ExemptionActivity : VMBaseActivity<ActivityExemptionBinding, BaseViewModel>() {

    override val binding by lazy { ExemptionBindingInflater(this, false)() as ActivityExemptionBinding }

    override val viewModel by ViewModelLazy(BaseViewModel::class, ViewModelStoreProvider(this), ViewModelFactoryProvider(this))

    override fun onInitView(savedInstanceState: Bundle?) {
        binding.titleBar.title = "免责声明"
        binding.tvConfirm.setOnClickListener {
            putPrefBoolean(CONFIRMED, true)
            finish()
        }
        // finishAffinity also finishes the activities below this one in the task, so MainActivity
        // closes as well.
        binding.tvCancel.setOnClickListener { finishAffinity() }
    }

    companion object {
        /**
         * MainActivity reads this key when it is created and opens this screen as long as the key
         * is not true.
         */
        const val CONFIRMED = "exemptionConfirmed"
    }
}
