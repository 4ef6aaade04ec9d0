/*
 * Collects a registration for one activity, identified by an intent token and id: the registrant's
 * name, gender and phone, plus up to a capped number of family members. Listeners write each edit
 * straight into `registerUser`, or into `registerFamilyMemberList` by position. The submit button
 * checks all of them, builds one `ClubLohasRegisterBody` and hands it to the view model. When the
 * view model's `registerData` emits, the screen shows a toast and closes. `initData` closes the
 * screen at once if the token or id extra is missing.
 */
package com.rentetec.xkapp.ui.clublohas

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ActivityClubLohasRegisterBinding
import com.rentetec.xkapp.ext.onExecClick
import com.rentetec.xkapp.ext.setEmptyToBlank
import com.rentetec.xkapp.ext.setTextChangeListener
import com.rentetec.xkapp.model.ClubLohasRegisterUser
import com.rentetec.xkapp.model.body.ClubLohasRegisterBody
import com.rentetec.xkapp.ui.base.BaseActivity
import com.rentetec.xkapp.ui.clublohas.adapter.FamilyMemberAdapter
import com.rentetec.xkapp.ui.clublohas.viewmodel.ClubLohasRegisterViewModel
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVerticalDIY
import com.gyf.immersionbar.ImmersionBar

class ClubLohasRegisterActivity :
    BaseActivity<ClubLohasRegisterViewModel, ActivityClubLohasRegisterBinding>() {

    companion object {
        const val EXTRA_FM_TOKEN = "extra_fm_token"
        const val EXTRA_LOHAS_ID = "extra_lohas_id"
        const val EXTRA_FAMILY_MEMBER_LIMIT = "extra_family_member_limit"

        /**
         * When called from an Application context, the activity is launched with
         * `FLAG_ACTIVITY_NEW_TASK`, because Android requires it for starts from outside an
         * activity. A caller that omits `familyMemberLimit` allows one family member.
         */
        @JvmStatic
        fun startActivity(
            context: Context, fmToken: String, lohasId: Int, familyMemberLimit: Int = 1
        ) {
            val intent = Intent(context, ClubLohasRegisterActivity::class.java)
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(EXTRA_FM_TOKEN, fmToken)
            intent.putExtra(EXTRA_LOHAS_ID, lohasId)
            intent.putExtra(EXTRA_FAMILY_MEMBER_LIMIT, familyMemberLimit)
            context.startActivity(intent)
        }
    }

    /**
     * Read once, on first access. `initData` treats an empty result as invalid input and closes
     * the screen.
     */
    private val fmToken: String by lazy {
        setEmptyToBlank(intent.getStringExtra(EXTRA_FM_TOKEN))
    }
    /**
     * The default of 0 makes a missing extra fail the check in `initData`.
     */
    private val lohasId: Int by lazy {
        intent.getIntExtra(EXTRA_LOHAS_ID, 0)
    }
    private val familyMemberLimit: Int by lazy {
        intent.getIntExtra(EXTRA_FAMILY_MEMBER_LIMIT, 1)
    }

    /**
     * The registrant's record is filled in piece by piece by the field listeners, and it is always
     * the first entry of the submitted data.
     */
    private val registerUser: ClubLohasRegisterUser by lazy {
        ClubLohasRegisterUser()
    }

    /**
     * Family member rows are edited in place through this list: the gender picker writes by index
     * and the submit handler reads from it.
     */
    private val registerFamilyMemberList: ArrayList<ClubLohasRegisterUser> by lazy {
        ArrayList<ClubLohasRegisterUser>()
    }

    private val familyMemberAdapter: FamilyMemberAdapter by lazy {
        FamilyMemberAdapter(
            mContext,
            registerFamilyMemberList,
            object : FamilyMemberAdapter.ActionListener {
                // `options1` is the index of the chosen option in the two-item list. For example,
                // index 1 selects the second label, which maps to sex 2; any label other than the
                // two known ones gives 0.
                override fun onSelectGenderClick(position: Int) {
                    val genderOptionSource = arrayListOf("男", "女")
                    val pvOptions =
                        OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, _, _, _ ->
                            registerFamilyMemberList[position].sex = when(if (genderOptionSource.size > 0) genderOptionSource[options1] else "") {
                                "男" -> 1
                                "女" -> 2
                                else -> 0
                            }
                            // This callback refers to `familyMemberAdapter` inside that property's
                            // own lazy initializer. That works because the callback only runs
                            // after the adapter has been built and attached.
                            familyMemberAdapter.notifyItemChanged(position)
                        })
                            .setTitleBgColor(Color.WHITE)
                            .setBgColor(Color.WHITE)
                            .setCancelColor(getColor(R.color.colorLight))
                            .setSubmitColor(getColor(R.color.colorActiveBlue))
                            .build<String>()
                    pvOptions.setPicker(genderOptionSource)
                    pvOptions.show()
                }
            }
        )
    }

    override fun getViewBinding(): ActivityClubLohasRegisterBinding =
        ActivityClubLohasRegisterBinding.inflate(layoutInflater)

    override fun initVM() {
        // Every emission is treated as success: a toast is shown and the screen closes.
        vm.registerData.observe(this) {
            ToastUtils.showShort("报名成功")
            finish()
        }
    }

    override fun initData() {
        // Both extras are required. An empty token or an id of 0 ends the activity before any
        // views are set up.
        if (TextUtils.isEmpty(fmToken) || lohasId == 0) {
            finish()
            return
        }
        vb.includeNavBar.tvTitle.text = "报名"
        vb.includeNavBar.btnAction.text = "提交"
        vb.tvFamilyMemberInfo.text =
            String.format(getString(R.string.format_family_member_info), familyMemberLimit)
        // The initial label comes from the model's default `sex`. Any value other than 1 or 2
        // shows the third label.
        vb.includeClubLohasRegisterUser.tvGender.text = when(registerUser.sex) {
            1 -> "男"
            2 -> "女"
            else -> "保密"
        }

        // 15 dp is converted to pixels and passed as two of the four spacing arguments of the row
        // decoration.
        val itemDecoration = ConvertUtils.dp2px(15f)
        vb.recyclerView.addItemDecoration(
            LinearItemDecorationVerticalDIY(
                0, itemDecoration, 0, itemDecoration
            )
        )
        vb.recyclerView.layoutManager = LinearLayoutManager(mContext)
        vb.recyclerView.adapter = familyMemberAdapter
    }

    override fun initListener() {
        vb.includeNavBar.btnBack.onExecClick {
            onBackPressed()
        }
        // The model is updated on every text change, so the submit handler always reads the
        // current input without querying the views.
        vb.includeClubLohasRegisterUser.etName.setTextChangeListener {
            registerUser.name = it
        }
        vb.includeClubLohasRegisterUser.tvGender.onExecClick {
            val genderOptionSource = arrayListOf("男", "女")
            val pvOptions =
                OptionsPickerBuilder(mContext, OnOptionsSelectListener { options1, _, _, _ ->
                    registerUser.sex = when(if (genderOptionSource.size > 0) genderOptionSource[options1] else "") {
                        "男" -> 1
                        "女" -> 2
                        else -> 0
                    }
                    // The label is redrawn from the stored code, so the displayed text always
                    // matches what will be submitted.
                    vb.includeClubLohasRegisterUser.tvGender.text = when(registerUser.sex) {
                        1 -> "男"
                        2 -> "女"
                        else -> "保密"
                    }
                })
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setCancelColor(getColor(R.color.colorLight))
                    .setSubmitColor(getColor(R.color.colorActiveBlue))
                    .build<String>()
            pvOptions.setPicker(genderOptionSource)
            pvOptions.show()
        }
        vb.includeClubLohasRegisterUser.etPhoneNumber.setTextChangeListener {
            registerUser.phone = it
        }
        vb.btnAdd.onExecClick {
            // This caps how many rows can be added. For example, with a limit of 2 and 2 rows
            // already present, a toast is shown and nothing is added. A limit of 0 blocks every
            // addition.
            if (registerFamilyMemberList.size >= familyMemberLimit) {
                ToastUtils.showShort(
                    String.format(
                        getString(R.string.format_family_member_limit),
                        familyMemberLimit
                    )
                )
                return@onExecClick
            }
            // Appends an empty record. Its name and phone must still be filled in before submit
            // will pass.
            familyMemberAdapter.addData(ClubLohasRegisterUser())
        }

        vb.includeNavBar.btnAction.onExecClick {
            // Checks run in order: the registrant's name, then the registrant's phone, then each
            // family member in list order. The first failure shows a toast and stops the submit.
            // Because `forEach` is inline, `return@onExecClick` inside it leaves the whole click
            // handler.
            if (TextUtils.isEmpty(registerUser.name)) {
                ToastUtils.showShort("请输入姓名")
                KeyboardUtils.showSoftInput(vb.includeClubLohasRegisterUser.etName)
                return@onExecClick
            }
            // A non-empty phone must also pass `RegexUtils.isMobileSimple`. For the registrant's
            // fields, the soft keyboard is opened on the field that failed.
            if (TextUtils.isEmpty(registerUser.phone) || !RegexUtils.isMobileSimple(registerUser.phone)) {
                ToastUtils.showShort("请正确输入手机号")
                KeyboardUtils.showSoftInput(vb.includeClubLohasRegisterUser.etPhoneNumber)
                return@onExecClick
            }
            registerFamilyMemberList.forEach {
                if (TextUtils.isEmpty(it.name)) {
                    ToastUtils.showShort("请输入家属姓名")
                    return@onExecClick
                }
                if (TextUtils.isEmpty(it.phone) || !RegexUtils.isMobileSimple(it.phone)) {
                    ToastUtils.showShort("请正确输入家属手机号")
                    return@onExecClick
                }
            }
            // The body always lists the registrant first, followed by the family members in their
            // on-screen order.
            val body = ClubLohasRegisterBody()
            body.fmToken = fmToken
            body.id = lohasId
            body.data.add(registerUser)
            body.data.addAll(registerFamilyMemberList)
            vm.register(body)
        }
    }

    override fun initImmersionBar() {
        // Binds the status bar to the nav bar's placeholder view, makes the bar transparent and
        // uses dark status icons.
        ImmersionBar.with(this)
            .statusBarView(vb.includeNavBar.includeStatusBarStub.statusBar)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
}
