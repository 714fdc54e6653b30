/*
 * Activities supply a view binding and a view model. onCreate sets the binding's root as the
 * content view and then calls onInitView, so binding must already be usable at that point.
 */
package little.satchel.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

abstract class VMBaseActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    abstract val binding: VB

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onInitView(savedInstanceState)
    }

    abstract fun onInitView(savedInstanceState: Bundle?)
}
