/*
 * Shows language display names in a RecyclerView, highlights the row whose text equals the current
 * default locale's display name, and reports taps by position to a single listener. The hosting
 * activity supplies the names and registers the listener. The adapter passes back only indexes, so
 * the caller must keep its own data in the same order as the names list.
 */
package com.raldalio.cranns_ble.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.raldalio.cranns_ble.R

import java.util.Locale

class LanguageAdapter(
    private val languageName: ArrayList<String>,
) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val language: TextView = view.findViewById(R.id.language_item)
        val backgroundCardView: CardView = view.findViewById(R.id.container)
    }

    // Interface for communication to Parent Activity
    interface OnClickListener {
        fun onClick(position: Int)
    }

    /**
     * Stays null until setOnClickListener is called, so taps before that are ignored.
     */
    private var onClickListener: OnClickListener? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val root = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.view_language_item,
            viewGroup,
            false,
        )
        return ViewHolder(root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val name = languageName[position]
        viewHolder.language.text = name

        // The comparison is by display-name text. The highlight works because the caller builds
        // its names with Locale.displayName, which is rendered in the default locale, just like
        // this side.
        if (name == Locale.getDefault().displayName) {
            // Both branches set isSelected because view holders are recycled and would otherwise
            // keep a highlight from an earlier row.
            viewHolder.backgroundCardView.isSelected = true
        } else {
            viewHolder.backgroundCardView.isSelected = false
        }

        viewHolder.language.setOnClickListener {
            onClickListener?.onClick(position)
        }
    }

    override fun getItemCount(): Int {
        return languageName.size
    }

    // Function for initializing Interface
    fun setOnClickListener(listener: OnClickListener) {
        onClickListener = listener
    }
}
