/*
 * Profile-editing screen that mirrors view-model LiveData into the form and writes user input back
 * into it. Three lazily built picker sheets (education, gender, address) push their selections
 * into the matching LiveData. Text watchers push nickname and note edits the same way. Avatar
 * changes go through the gallery screen and come back through onActivityResult. Because
 * observeData runs before bindClicks, each sheet is created and given its listener before any
 * click can show it. Saving is handed to onSaveClicked.
 */
package com.rentetec.xkapp.ui.mine.info

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.EditingMaterialsBinding
import com.rentetec.xkapp.ext.ActivityFactoryProvider
import com.rentetec.xkapp.ext.ActivityStoreProvider
import com.rentetec.xkapp.ext.ViewModelLazy
import com.rentetec.xkapp.ext.clicked
import com.rentetec.xkapp.ext.toast
import com.rentetec.xkapp.ui.common.dialog.OptionPickerDialog
import com.rentetec.xkapp.ui.common.dialog.TextSheet
import com.rentetec.xkapp.ui.common.dialog.address.AddressPickerDialog
import com.rentetec.xkapp.ui.common.gallery.GalleryActivity
import com.rentetec.xkapp.ui.common.gallery.parseGalleryResult
import com.rentetec.xkapp.util.launchActivity
import com.rentetec.xkapp.util.showDialogFragment
import com.rentetec.xkapp.util.withPermissions
import frame.core.ui.base.activity.BaseBindingActivity

/**
 * 编辑资料
 */
class EditingMaterialsActivity :
    BaseBindingActivity<EditingMaterialsBinding>(R.layout.activity_editing_materials) {

    /**
     * Resolved on first access through ViewModelLazy, using this activity's store and factory
     * providers.
     */
    val viewModel: EditingMaterialsViewModel by ViewModelLazy(
        EditingMaterialsViewModel::class,
        ActivityStoreProvider(this),
        ActivityFactoryProvider(this)
    )

    // 学历选择弹窗
    val textSheet: TextSheet by lazy(TextSheetFactory)

    // 性别选择弹窗
    val optionSheet: OptionPickerDialog by lazy(
        OptionSheetFactory
    )

    // 居住地、家乡选择弹窗
    val addressSheet: AddressPickerDialog by lazy(AddressSheetFactory)

    /**
     * Registers every click handler and text watcher. The pickers are only shown here; what
     * happens after a selection is set up in observeData.
     */
    fun bindClicks() {
        dataBinding()?.apply {
            tvEducation.clicked {
                showDialogFragment(
                    supportFragmentManager,
                    textSheet
                )
            }
            tvGender.clicked {
                showDialogFragment(
                    supportFragmentManager,
                    optionSheet
                )
            }
            tvAddress.clicked {
                showDialogFragment(
                    supportFragmentManager,
                    addressSheet
                )
            }
            tvMobile.clicked {
                CheckNumberActivity.start(this@EditingMaterialsActivity)
            }
            // Storage read and write permissions are requested first. The gallery opens only if
            // they are granted; otherwise a toast is shown.
            ivAvatar.clicked {
                val permissions = arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                withPermissions(
                    this@EditingMaterialsActivity,
                    permissions
                ) {
                    if (it) {
                        GalleryActivity.start(
                            this@EditingMaterialsActivity,
                            1,
                            1,
                            0
                        )
                    } else {
                        this@EditingMaterialsActivity.toast("申请权限未通过")
                    }
                }
            }
            tvSave.clicked {
                onSaveClicked(this@EditingMaterialsActivity)
            }
            etNote.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Copies each edit into the note LiveData, storing an empty string when the text
                // is null.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.note().value = s?.toString() ?: ""
                }
            })
            etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // The nickname follows the same rule: null text is stored as an empty string.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.nickname().value = s?.toString() ?: ""
                }
            })
        }
    }

    /**
     * Binds view-model fields to the form through the set* helpers, and routes the three sheets'
     * selection callbacks back into the view model.
     */
    fun observeData() {
        viewModel.avatar().observe(this) {
            setAvatar(this, it)
        }
        viewModel.birthday().observe(this) {
            setBirthday(this, it)
        }
        viewModel.gender().observe(this) {
            setGender(this, it)
        }
        viewModel.education().observe(this) {
            setEducation(this, it)
        }
        viewModel.job().observe(this) {
            setJob(this, it)
        }

        textSheet.setOnSelectListener {
            viewModel.education().value = it
        }
        optionSheet.setOnSelectListener {
            viewModel.gender().value = it
        }
        // Only the province name of each chosen place is kept. A null residence or hometown sets
        // the matching value to null.
        addressSheet.setOnAddressSelected { residence, hometown ->
            viewModel.residence().value = residence?.provinceName
            viewModel.hometown().value = hometown?.provinceName
        }
        // Nickname and note are filled in only when a customer is present; a null customer leaves
        // both fields unchanged.
        viewModel.customer().observe(this) {
            if (null != it) {
                setNickname(this, it.nickname)
                setNote(this, it.note)
            }
        }
    }

    /**
     * Every result is parsed, whatever its request or result code. When at least one image comes
     * back, the first one is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val image = parseGalleryResult(data)
        if (image.isNotEmpty()) {
            // The upload is posted on the root view to run 200 ms later. It is skipped if the
            // binding is null.
            dataBinding()?.root?.postDelayed({ uploadAvatar(this, image[0]) }, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        immersive()
        observeData()
        bindClicks()
    }

    companion object {
        fun start(context: Context) {
            context.launchActivity(
                Intent(
                    context,
                    EditingMaterialsActivity::class.java
                )
            )
        }
    }
}
