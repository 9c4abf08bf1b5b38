/*
 * Turns one CitizenInfo into a short list of label/value rows for a RecyclerView. The init block
 * prunes labelList down to the rows to show and then fills dataSet through mapData.
 * onBindViewHolder pairs each remaining label with its dataSet value by key, so both must use the
 * same label strings.
 */
package com.lanrinix.cccd.xmdd.ui.home.chip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import vn.lantevel.R
import vn.lantevel.main.common.Common
import vn.lantevel.main.mrz.model.CitizenInfo

/**
 * Shows the masked chip fields as label/value rows; a row appears only while its label is still in
 * labelList.
 */
class ScanChipAdapter(
    private val citizenInfo: CitizenInfo
) :
    RecyclerView.Adapter<ScanChipAdapter.ViewHolder>() {

    /**
     * Row order follows this list. After init it holds six labels, or seven with "Họ Tên Cha/Mẹ"
     * when at least one parent name is null.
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

    init {
        if (citizenInfo.fatherName != null && citizenInfo.motherName != null) {
            labelList.remove("Họ Tên Cha/Mẹ")
        } else {
            labelList.remove("Họ Tên Cha")
            labelList.remove("Họ Tên Mẹ")
        }
        // These removals run whichever branch was taken above, so the separate father and mother
        // rows never survive and only the combined parent row can.
        labelList.remove("Họ Tên Cha")
        labelList.remove("Họ Tên Mẹ")
        labelList.remove("Quê Quán")
        labelList.remove("Tôn Giáo")
        labelList.remove("Nơi Thường Trú")
        labelList.remove("ĐĐ Nhận Dạng")
        labelList.remove("Số CMND")
        labelList.remove("Họ Tên Vợ/Chồng")
        labelList.remove("Dân Tộc")
        labelList.remove("Quốc Tịch")

        // mapData fills keys for removed labels too, so labelList alone decides which rows show.
        dataSet = mapData()
    }

    fun mapData(): Map<String, String?> {
        val result: MutableMap<String, String?> = mutableMapOf()
        // Keeps the first five characters and masks the rest, e.g. "123456789012" becomes
        // "12345******".
        result["Số CCCD"] = "${citizenInfo.citizenPid?.substring(0, 5)}******"
        result["Họ Và Tên"] = citizenInfo.fullName
        // Keeps only the first five characters of the string that Common().convertDate returns.
        result["Ngày Sinh"] = citizenInfo.birthDate?.let { Common().convertDate(it).substring(0, 5) }
        result["Giới Tính"] = citizenInfo.gender
        result["Quốc Tịch"] = citizenInfo.nationality
        result["Dân Tộc"] = citizenInfo.ethnic
        result["Tôn Giáo"] = citizenInfo.religion
        result["Quê Quán"] = citizenInfo.homeTown
        result["Nơi Thường Trú"] = citizenInfo.regPlaceAddress
        result["ĐĐ Nhận Dạng"] = citizenInfo.identifyCharacteristics
        result["Ngày Cấp"] = citizenInfo.dateProvide?.let { Common().convertDate(it) }
        result["Ngày Hết Hạn"] = citizenInfo.outOfDate?.let { Common().convertDate(it) }
        if(citizenInfo.fatherName != null && citizenInfo.motherName != null){
            result["Họ Tên Cha"] = citizenInfo.fatherName
            result["Họ Tên Mẹ"] = citizenInfo.motherName
        }else{
            // Falls back to the father's name, then the mother's, then an empty string, so this
            // key is set whenever either parent name is null.
            result["Họ Tên Cha/Mẹ"] = if (citizenInfo.fatherName == null) { (if (citizenInfo.motherName == null) "" else citizenInfo.motherName)} else (citizenInfo.fatherName)
        }
        citizenInfo.wifeName?.let {
            result["Họ Tên Vợ/Chồng"] = it
        }
        // Runs after the wife branch, so a husband name overwrites a wife name when both exist.
        citizenInfo.husBandName?.let {
            result["Họ Tên Vợ/Chồng"] = it
        }
        result["Số CMND"] = citizenInfo.oldIdentify
        return result
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.label)
        val value: TextView = view.findViewById(R.id.value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.citizen_row_recycleview, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A label with no key in dataSet hides the whole row instead of binding it.
        if (dataSet != null && dataSet!!.containsKey(labelList[position])) {
            holder.label.setText(labelList[position])
            holder.value.text = dataSet!![labelList[position]]
        } else {
            holder.itemView.visibility = View.GONE
        }
    }

    override fun getItemCount() = labelList.size
}
