/*
 * Menu helpers that tint icons, either through reflection on appcompat's MenuBuilder or by theme,
 * with separate colors for overflow and action items. Others turn an item into an action-view
 * button with long-press handling, and read or write DocumentFile contents through the content
 * resolver.
 */
package app.encoding

import android.annotation.SuppressLint
import android.content.Context
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import theme.ThemeStore
import com.qsreod.bqgcjb.R
import app.update.UpdateException
import themes.Theme
import java.io.IOException

/**
 * 给menu改变图标颜色
 */
fun Menu.tintMenuIcons(context: Context) {
    // Matches the runtime class's simple name, so only these two exact classes are tinted and any
    // other Menu is left alone.
    when (this.javaClass.simpleName) {
        "MenuBuilder" -> {
            val iconTintColor = ContextCompat.getColor(context, R.color.primaryText)
            try {
                // Reflection forces overflow icons visible, then getNonActionItems supplies the
                // overflow items to tint. Any reflection failure silently skips tinting.
                val setOptionalIconsVisible =
                    this.javaClass.getDeclaredMethod("setOptionalIconsVisible", java.lang.Boolean.TYPE)
                setOptionalIconsVisible.isAccessible = true
                setOptionalIconsVisible.invoke(this, true)
                val getNonActionItems = this.javaClass.getDeclaredMethod("getNonActionItems")
                val items = getNonActionItems.invoke(this)
                if (items is ArrayList<*>) {
                    items.forEach {
                        if (it is MenuItem)
                            it.icon?.tint(iconTintColor)
                    }
                }

            } catch (e: Throwable) {
                // 反射失败时忽略
            }
        }
        "SubMenuBuilder" -> {
            val iconTintColor = ContextCompat.getColor(context, R.color.primaryText)
            if (this is SubMenuBuilder) {
                val size = size()
                if(size<=0)return
                for (index in 0 until size) {
                    val item = getItem(index)
                    item.icon?.tint(iconTintColor)
                }
            }
        }
    }
}

/**
 * @param theme 决定「非溢出菜单」图标颜色的主题
 */
@SuppressLint("RestrictedApi")
fun Menu.tintMenuIconsForTheme(context: Context, theme: Theme): Menu {
    if (this is MenuBuilder) setOptionalIconsVisible(true)
    val overflowColor = ContextCompat.getColor(context, R.color.primaryText)
    //默认使用强调色
    var iconTintColor = ThemeStore.accentColor(context)
    // MID gets white icons and BLACK gets black; every other theme keeps the accent color.
    when (theme) {
        //浅色菜单图标
        Theme.MID -> {
            iconTintColor = ContextCompat.getColor(context, R.color.md_white_1000)
        }
        //深色菜单图标
        Theme.BLACK -> {
            iconTintColor = ContextCompat.getColor(context, R.color.md_black_1000)
        }
        else -> {
        }
    }
    val size = size()
    if(size<=0)return this
    for (i in 0 until size) {
        // The cast throws if an item is not a MenuItemImpl. Items that require overflow get the
        // primary text color.
        val iconItem = getItem(i) as MenuItemImpl
        iconItem.icon?.tint(if (iconItem.requiresOverflow()) overflowColor else iconTintColor)
    }
    return this
}

/**
 * 为 menu item 设置 action view
 * [id]: menu item id
 * [action]: 长按后的行为
 */
fun Menu.setActionItem(id: Int, action: (MenuItem) -> Unit) {
    // Unknown ids are ignored. A tap replays the item's normal action via performIdentifierAction,
    // and a long press runs action and returns true to consume it.
    findItem(id)?.let { menuItem ->
        menuItem.setActionView(R.layout.view_action_button)
        menuItem.actionView.contentDescription = menuItem.title
        menuItem.actionView.findViewById<ImageButton>(R.id.item).setImageDrawable(menuItem.icon)
        menuItem.actionView.run {
            setOnLongClickListener {
                action(menuItem)
                true
            }
            setOnClickListener { this@setActionItem.performIdentifierAction(id, 0) }
        }
    }
}

@Throws(UpdateException::class, IOException::class)
fun DocumentFile.readBytes(context: Context): ByteArray {
    // Both readers delegate to the URI-based helpers and propagate their declared exceptions.
    return readUriBytes(context, this.uri)
}

@Throws(UpdateException::class, IOException::class)
fun DocumentFile.readText(context: Context): String {
    return readUriText(context, this.uri)
}

fun DocumentFile.writeBytes(context: Context, data: ByteArray) {
    // A null output stream means nothing is written and no error is raised.
    context.contentResolver.openOutputStream(uri)?.use { fileDescriptor ->
        fileDescriptor.write(data)
    }
}
