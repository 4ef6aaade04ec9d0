/*
 * Creates or edits a car club, backed by CreateCarClubViewModel. start() passes the create flag
 * and, only when given, the club id as intent extras. onCreate turns off light status-bar mode if
 * it is on, then calls initView, initData and initListeners in that order. A gallery result with
 * request code 1 puts the chosen photo path into the view model's photoLiveData.
 */
package com.rentetec.xkapp.ui.mine.carclub.create

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import base.core.app.ui.activity.BaseActivity
import com.rentetec.xkapp.R
import com.rentetec.xkapp.common.ActivityFactoryProvider
import com.rentetec.xkapp.common.ActivityStoreProvider
import com.rentetec.xkapp.common.StatusBarUtils
import com.rentetec.xkapp.common.ViewModelLazy
import com.rentetec.xkapp.databinding.CreateCarClubBinding
import com.rentetec.xkapp.ui.common.dialog.address.AddressPickerDialog
import com.rentetec.xkapp.ui.common.dialog.list.ListPicker
import com.rentetec.xkapp.ui.common.gallery.GalleryResultParser

class CreateCarClubActivity : BaseActivity<CreateCarClubBinding>(R.layout.activity_create_car_club) {

    val listPicker by lazy { ListPicker.create() }

    val listSelector by lazy { AddressPickerDialog.create() }

    val viewModel by ViewModelLazy(CreateCarClubViewModel::class, ActivityStoreProvider(this), ActivityFactoryProvider(this))

    companion object {
        // isCreate defaults to true, so start(context) opens with no INTENT_TAG_ID extra, and a
        // null id also leaves that extra out.
        fun start(context: Context, isCreate: Boolean = true, id: Int? = null) {
            val intent = Intent(context, CreateCarClubActivity::class.java)
            intent.putExtra("INTENT_TAG_CREATE", isCreate)
            if (id != null) {
                intent.putExtra("INTENT_TAG_ID", id)
            }
            context.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with RESULT_OK is handled, and a cancelled pick changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val parse = GalleryResultParser.parse(data)
            // Only the first parsed image's path is kept, and an empty result changes nothing. The
            // cast requires photoLiveData to be a MutableLiveData.
            if (parse.isNotEmpty()) {
                (viewModel.photoLiveData as MutableLiveData<String>).value = parse[0].path
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Light mode is switched off only when it is currently on.
        if (StatusBarUtils.isLightMode(this)) {
            StatusBarUtils.setLightMode(this, false)
        }
        initView(this)
        initData(this)
        initListeners(this)
    }
}
