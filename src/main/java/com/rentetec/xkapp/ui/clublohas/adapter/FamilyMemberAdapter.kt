/*
 * Binds one editable family-member row per ClubLohasRegisterUser and writes the user's edits
 * straight back into the same objects in the adapter's list. Name and phone edits change the item
 * itself, gender selection is handed to the ActionListener by position, and delete removes the
 * item through the base adapter.
 */
package com.rentetec.xkapp.ui.clublohas.adapter

import android.content.Context
import com.rentetec.xkapp.databinding.ItemClubLohasRegisterFamilyMemberBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.model.ClubLohasRegisterUser
import com.rentetec.xkapp.ui.base.BaseAdapter

class FamilyMemberAdapter constructor(
    context: Context,
    dataList: ArrayList<ClubLohasRegisterUser>,
    val actionListener: ActionListener? = null
) :
    BaseAdapter<ItemClubLohasRegisterFamilyMemberBinding, ClubLohasRegisterUser>(context, dataList) {

    override fun convert(vb: ItemClubLohasRegisterFamilyMemberBinding,
                         item: ClubLohasRegisterUser,
                         position: Int) {
        vb.run {
            // A recycled row keeps the watchers of the members it showed before; they only write
            // while the row still shows their member.
            root.tag = item
            etName.setText(item.name)
            // Codes 1 and 2 get the two gender labels; any other value, including an unset one,
            // falls to the third label.
            tvGender.text = when (item.sex) {
                1 -> "男"
                2 -> "女"
                else -> "保密"
            }
            etPhoneNumber.setText(item.phone)

            // These watchers are attached after setText, and the tag is set before it, so the text
            // filled in above is not written back through a previous member's watcher.
            etName.setTextChangeListener { if (root.tag === item) item.name = it }
            // Gender is not edited here; only the row position is passed on, and the listener is
            // expected to change the item and rebind.
            tvGender.onExecClick { actionListener?.onSelectGenderClick(position) }
            etPhoneNumber.setTextChangeListener { if (root.tag === item) item.phone = it }
            btnDelete.onExecClick { removeData(item) }
        }
    }

    interface ActionListener {
        fun onSelectGenderClick(position: Int)
    }
}
