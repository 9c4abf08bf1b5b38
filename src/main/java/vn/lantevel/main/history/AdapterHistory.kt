/*
 * Binds a list of History records into RecyclerView rows, choosing an icon by the record's type
 * ordinal and showing its name and formatted creation time. Tapping a row passes the record id to
 * the view's QR or chip dialog, so the contract view owns the detail display. Rows read lstData on
 * every bind, so reassigning it needs a RecyclerView notify call before the rows refresh.
 */
package vn.lantevel.main.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.text.SimpleDateFormat
import java.util.Date

import vn.lantevel.R
import vn.lantevel.main.history.dao.History

class AdapterHistory(
    var lstData: List<History>,
    val view: IHistoryContract.View,
) : RecyclerView.Adapter<AdapterHistory.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowItem =
            LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
        return ViewHolder(rowItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = lstData[position]
        // Only the CHIP and QR ordinals set the row's icon and text; a record of any other type
        // binds nothing here.
        if (data.type == HistoryPresenter.TYPE_HISTORY.CHIP.ordinal) {
            holder.imageView.setBackgroundResource(R.drawable.ic_scan_chip)
            holder.text_title.text = data.name
            holder.text_time.text = convertDate(data.creatDate)
        } else if (data.type == HistoryPresenter.TYPE_HISTORY.QR.ordinal) {
            holder.imageView.setBackgroundResource(R.drawable.ic_outline_qr_code);
            holder.text_title.text = data.name
            holder.text_time.text = convertDate(data.creatDate)
        }
        holder.itemView.setOnClickListener {
            if (data.type == HistoryPresenter.TYPE_HISTORY.QR.ordinal) {
                view.showDialogDataQR(data.id)
            } else if (data.type == HistoryPresenter.TYPE_HISTORY.CHIP.ordinal) {
                view.showDialogDataChip(data.id)
            }
        }
    }

    /**
     * A null time leaves date null, so format throws and the catch returns an empty string; epoch
     * milliseconds are shown in the device's default time zone.
     */
    fun convertDate(time: Long?): String {
        return try {
            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm")
            var date: Date? = null
            if (time != null) {
                date = Date(time)
            }
            dateFormat.format(date)
        } catch (ex: Exception) {
            ""
        }

    }

    override fun getItemCount(): Int {
        return lstData.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view.rootView) {
        val imageView = view.findViewById<ImageView>(R.id.imageView_type_scan)
        val text_title = view.findViewById<TextView>(R.id.text_title_history)
        val text_time = view.findViewById<TextView>(R.id.text_time)
    }
}
