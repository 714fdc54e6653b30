/*
 * Stand-in for com.drake.brv's BindingAdapter, which no registry here serves: a RecyclerView
 * adapter whose models choose their layout by type, written from this project's callers.
 */
package com.drake.brv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KClass
import kotlin.reflect.KType

open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {

    /** Layout of each model class, by exact class. */
    val classLayouts = HashMap<KType, Any.(Int) -> Int>()

    /** Layout of each interface, for models that implement it. */
    val interfaceLayouts = HashMap<KType, Any.(Int) -> Int>()

    var onBind: (BindingViewHolder.() -> Unit)? = null

    private val clickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()

    var models: List<Any?>? = null
        set(value) {
            field = value?.toMutableList()
            notifyDataSetChanged()
        }

    /** Runs [block] with the row's position when a view with one of [ids] is tapped. */
    fun onClick(vararg ids: Int, block: BindingViewHolder.(Int) -> Unit) {
        for (id in ids) clickListeners[id] = block
    }

    fun addModels(list: List<Any?>) {
        models = (models ?: emptyList()) + list
    }

    private fun KType.javaClass() = (classifier as KClass<*>).java

    override fun getItemViewType(position: Int): Int {
        val model = models!![position]!!
        val layout = classLayouts.entries.firstOrNull { it.key.javaClass() == model.javaClass }
            ?: interfaceLayouts.entries.firstOrNull { it.key.javaClass().isInstance(model) }
            ?: throw IllegalStateException("No layout for ${model.javaClass.name}")
        return layout.value(model, position)
    }

    override fun getItemCount() = models?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder = BindingViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
        for ((id, block) in clickListeners) {
            holder.itemView.findViewById<View>(id)?.setOnClickListener {
                holder.block(holder.bindingAdapterPosition)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder.item = models!![position]
        onBind?.invoke(holder)
    }

    class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal var item: Any? = null

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = item as M

        fun <V : View> findView(id: Int): V = itemView.findViewById(id)
    }
}
