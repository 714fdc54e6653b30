/*
 * Shows an update notice as a dialog fragment whose title, HTML body and button labels come from
 * strings in its arguments Bundle. onViewCreated reads these strings back, sets up the toolbar,
 * renders the body and wires the two buttons to listener objects that receive this dialog. If the
 * body is missing, it shows a toast and dismisses itself before the buttons are set up. onStart
 * then sizes the window.
 */
package little.satchel.ui.about

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import app.reflect.ReflectionUtilsKt
import clicks.DialogClickListener
import com.qsreod.bqgcjb.R
import dialogs.setLayout
import util.dp
import listeners.UpdateClickListener
import listeners.UpdateMenuClickListener
import little.satchel.base.BaseDialogFragment
import little.satchel.databinding.DialogUpdateBinding
import theme.ThemeStore
import theme.primaryColor
import app.encoding.toastOnUi
import little.satchel.utils.viewbindingdelegate.viewBinding

class UpdateDialog():BaseDialogFragment(R.layout.dialog_update) {

		val binding: DialogUpdateBinding by viewBinding(DialogUpdateBinding::bind)

		/**
		 * The values go into arguments rather than fields so they survive the system recreating
		 * the fragment through the no-argument constructor.
		 */
		constructor(newVersion:String,updateBody:String,url:String,name:String,cancel:String,confirm:String):this(){
				val args = Bundle()
				args.putString("newVersion",newVersion)
				args.putString("updateBody",updateBody)
				args.putString("url",url)
				args.putString("name",name)
				args.putString("cancel",cancel)
				args.putString("confirm",confirm)
				arguments = args
		}

		override fun onViewCreated(view: View) {


				// Each lookup gives null if arguments is unset or the key is absent, as after the
				// empty constructor.
				val name = arguments?.getString("name")
				val updateBody = arguments?.getString("updateBody")
				val cancel = arguments?.getString("cancel")
				val confirm = arguments?.getString("confirm")



				with(binding.toolBar){

						inflateMenu(R.menu.update)

						setOnMenuItemClickListener (UpdateMenuClickListener(this@UpdateDialog))

						setBackgroundColor(this@UpdateDialog.primaryColor)

						title = name
				}


				// Returning here leaves both buttons without text or listeners, and only the
				// toolbar is configured.
				if (updateBody == null) {
						toastOnUi("没有数据")
						dismiss()
						return
				}

				binding.textView.text = Html.fromHtml(updateBody)


				// an "exit" cancel button means the update is mandatory, so the dialog cannot be dismissed
				if ("退出" == cancel) {
						dialog?.setCanceledOnTouchOutside(false)
						dialog?.setCancelable(false)
				}


				// All four corner radii are the same 5 dp, converted by dp.
				val topLeft = 5.dp
				val topRight = 5.dp
				val bottomRight = 5.dp
				val bottomLeft = 5.dp

				binding.view.setBackgroundColor(ThemeStore.accentColor(requireContext()))

				with(binding.tvCancel){

						text = cancel

						setTextColor(ThemeStore.accentColor(requireContext()))

						ReflectionUtilsKt.setRoundedStrokeBackground(this,topLeft,topRight,bottomRight,bottomLeft,ThemeStore.accentColor(requireContext()))

						setOnClickListener(DialogClickListener(this@UpdateDialog,1))

				}

				with(binding.tvOk){
						text = confirm
						setOnClickListener(UpdateClickListener(this@UpdateDialog,0))
				}

		}

		override fun onStart() {
				super.onStart()
				// This runs on every start, after super.onStart(), and keeps the height wrapped to
				// the content.
				setLayout(0.9f, ViewGroup.LayoutParams.WRAP_CONTENT)
		}

}
