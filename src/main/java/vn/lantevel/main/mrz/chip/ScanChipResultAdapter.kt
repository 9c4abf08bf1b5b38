/*
 * Turns one CitizenInfo into label/value rows for a RecyclerView. The constructor first trims
 * labelList to the parent-name layout in use, then builds dataSet with mapData, keyed by the same
 * label strings. onBindViewHolder looks up each row's label in that map. Dates go through
 * Common().convertDate, and a null date stays null.
 */
package vn.lantevel.main.mrz.chip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import vn.lantevel.R
import vn.lantevel.main.common.Common
import vn.lantevel.main.mrz.model.CitizenInfo

class ScanChipResultAdapter(private val citizenInfo: CitizenInfo) :
    RecyclerView.Adapter<ScanChipResultAdapter.ViewHolder>() {
    /**
     * Each string is both the shown label and the dataSet key, so the two must match exactly, and
     * list order is row order.
     */
    val labelList = mutableListOf(
        "Số CCCD",
        "Họ Và Tên",
        "Ngày Sinh",
        "Giới Tính",
        "Quốc Tịch",
        "Dân Tộc",
        "Tôn Giáo",
        "Quê Quán",
        "Nơi Thường Trú",
        "ĐĐ Nhận Dạng",
        "Ngày Cấp",
        "Ngày Hết Hạn",
        "Họ Tên Cha",
        "Họ Tên Mẹ",
        "Họ Tên Cha/Mẹ",
        "Họ Tên Vợ/Chồng",
        "Số CMND"
    )
    var dataSet: Map<String, String?>? = null

    /**
     * If either parent name is null, the separate father and mother rows go and the combined row
     * stays; otherwise the combined row goes, so one layout remains.
     */
    init {
        if (citizenInfo.fatherName == null || citizenInfo.motherName == null) {
            labelList.remove("Họ Tên Cha")
            labelList.remove("Họ Tên Mẹ")
        } else
            labelList.remove("Họ Tên Cha/Mẹ")
        dataSet = mapData()
    }

    fun mapData(): Map<String, String?> {

        val dataSet = mutableMapOf<String, String?>()
        dataSet["Số CCCD"] = citizenInfo.citizenPid
        dataSet["Họ Và Tên"] = citizenInfo.fullName
        dataSet["Ngày Sinh"] = citizenInfo.birthDate?.let { Common().convertDate(it) }
        dataSet["Giới Tính"] = citizenInfo.gender
        dataSet["Quốc Tịch"] = citizenInfo.nationality
        dataSet["Dân Tộc"] = citizenInfo.ethnic
        dataSet["Tôn Giáo"] = citizenInfo.religion
        dataSet["Quê Quán"] = citizenInfo.homeTown
        dataSet["Nơi Thường Trú"] = citizenInfo.regPlaceAddress
        dataSet["ĐĐ Nhận Dạng"] = citizenInfo.identifyCharacteristics
        dataSet["Ngày Cấp"] = citizenInfo.dateProvide?.let { Common().convertDate(it) }
        dataSet["Ngày Hết Hạn"] = citizenInfo.outOfDate?.let { Common().convertDate(it) }
        // This is the same test as in init, so the keys written here match the labels kept there.
        // The combined value is the mother's name when the father's is null, else the father's,
        // and an empty string when both are null.
        if (citizenInfo.fatherName == null || citizenInfo.motherName == null) {
            dataSet["Họ Tên Cha/Mẹ"] =
                if (citizenInfo.fatherName == null) citizenInfo.motherName ?: "" else citizenInfo.fatherName
        } else {
            dataSet["Họ Tên Cha"] = citizenInfo.fatherName
            dataSet["Họ Tên Mẹ"] = citizenInfo.motherName
        }
        // The husband's name is written second, so when both are non-null it wins; when both are
        // null no key exists and the row is hidden.
        citizenInfo.wifeName?.let { dataSet["Họ Tên Vợ/Chồng"] = it }
        citizenInfo.husBandName?.let { dataSet["Họ Tên Vợ/Chồng"] = it }
        dataSet["Số CMND"] = citizenInfo.oldIdentify

        return dataSet
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label = view.findViewById<TextView>(R.id.label)
        val value = view.findViewById<TextView>(R.id.value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Create a new view, which defines the UI of the list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.citizen_row_recycleview, parent, false)
        return ViewHolder(view)
    }

    /**
     * A row is hidden only when its label has no key; a key holding null still shows a blank
     * value. Only the spouse row can be missing. A recycled row is shown again.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (dataSet?.containsKey(labelList[position]) == true) {
            holder.itemView.visibility = View.VISIBLE
            holder.label.text = labelList[position]
            holder.value.text = dataSet?.get(labelList[position])
        } else
            holder.itemView.visibility = View.GONE
    }

    /**
     * Counts every label, including a spouse row bound as GONE.
     */
    override fun getItemCount(): Int {
        return labelList.size
    }
}
