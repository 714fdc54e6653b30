/*
 * A BottomNavigationView that adds no behavior; attrs may be left out when it is created in code.
 */
package little.satchel.lib.theme.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView

class ThemeBottomNavigationVIew(context: Context, attrs: AttributeSet? = null) : BottomNavigationView(context, attrs)
