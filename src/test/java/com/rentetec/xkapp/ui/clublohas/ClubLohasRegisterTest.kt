/*
 * Tests signing up for a club activity. One test makes a full sign-up, the user plus two family
 * members, and checks that the backend stores it. The other checks the refusals for a logged-out
 * user, for the form's own checks, and for a full activity. tapSignUp builds the detail, checks
 * the sign-up button, clears earlier started intents and returns the one the tap starts;
 * openSignUp builds the form from that intent. Family rows live in a RecyclerView, so row()
 * scrolls and idles the main looper before each access, and pickInWheel drives the option dialog
 * the gender field opens.
 */
package com.rentetec.xkapp.ui.clublohas

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.Utils
import com.contrarywind.view.WheelView
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.ItemClubLohasRegisterFamilyMemberBinding
import com.rentetec.xkapp.ext.ViewClickDelay
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.logOut
import com.rentetec.xkapp.ui.login.LoginActivity
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store

/** Signing up for a club activity, self and family, and what refuses a sign-up. */
@RunWith(RobolectricTestRunner::class)
class ClubLohasRegisterTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val store get() = TestBackend.server.store()

    @Before
    fun oneApplication() {
        Utils.init(app)
    }

    /** The detail of activity [id], then a tap on its sign-up button: the screen that starts. */
    private fun tapSignUp(id: Int): Intent? {
        val intent = Intent(app, ClubLohasDetailActivity::class.java).putExtra(ClubLohasDetailActivity.EXTRA_LOHAS_ID, id)
        val detail = Robolectric.buildActivity(ClubLohasDetailActivity::class.java, intent).setup().get()
        waitFor("the detail") { detail.vm.lohasData.value != null }
        assertEquals("立即报名", detail.vb.btnRegisterStatus.text.toString())
        // Clears intents queued by earlier steps, so the returned one is the tap's own, or null if
        // the tap started nothing.
        shadowOf(app).clearNextStartedActivities()
        detail.vb.btnRegisterStatus.performClick()
        return shadowOf(app).nextStartedActivity
    }

    private fun openSignUp(id: Int): ClubLohasRegisterActivity {
        val next = tapSignUp(id)!!
        assertEquals(ClubLohasRegisterActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(ClubLohasRegisterActivity::class.java, next).setup().get()
    }

    @Test
    fun signsUpWithTwoFamilyMembers() {
        val me = logIn()
        val form = openSignUp(9)
        // Activity 9 allows at most 2 family members, which is why the loop below adds exactly
        // two.
        assertEquals("可携带家属（最多 2 人）", form.vb.tvFamilyMemberInfo.text.toString())
        val self = form.vb.includeClubLohasRegisterUser
        self.etName.setText("王小明")
        self.tvGender.performClick()
        // Wheel index 1 is stored as sex 2 and index 0 as sex 1, as the expected people JSON below
        // shows.
        pickInWheel(1) // 女
        assertEquals("女", self.tvGender.text.toString())
        self.etPhoneNumber.setText("13912345678")

        // each member in a row of their own (rows drawn anew after a gender pick keep their member)
        for ((i, member) in listOf(Triple("王大明", 0, "13987654321"), Triple("周桂芳", 1, "13766005566")).withIndex()) {
            Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
            form.vb.btnAdd.performClick()
            // The binding is made again from row(form, i) for each field, since a gender pick can
            // redraw the row and leave an earlier view stale.
            ItemClubLohasRegisterFamilyMemberBinding.bind(row(form, i)).etName.setText(member.first)
            ItemClubLohasRegisterFamilyMemberBinding.bind(row(form, i)).tvGender.performClick()
            pickInWheel(member.second)
            ItemClubLohasRegisterFamilyMemberBinding.bind(row(form, i)).etPhoneNumber.setText(member.third)
        }

        form.vb.includeNavBar.btnAction.performClick()
        // Success is seen as the form finishing, then its toast, then exactly one apply record for
        // this user and activity; single() fails on none or on two.
        waitFor("the sign-up") { form.isFinishing }
        waitFor("its toast") { toast() == "报名成功" }
        val applied = store.where("clubLohasApplies") { Store.i(it, "cid") == me && Store.i(it, "activityId") == 9 }.single()
        // The user comes first, then the members in the order added; people is compared as JSON
        // text, so key order and spacing must match.
        assertEquals("""[{"name":"王小明","sex":2,"phone":"13912345678"},{"name":"王大明","sex":1,"phone":"13987654321"},""" +
            """{"name":"周桂芳","sex":2,"phone":"13766005566"}]""",
            applied.get("people").toString())
    }

    @Test
    fun aSignUpIsRefusedWhenLoggedOutIncompleteOrFull() {
        // logged out: the sign-up button asks for login
        logOut()
        // Logged out, the tap starts LoginActivity instead of the form, while tapSignUp still
        // expects the button to read 立即报名.
        assertEquals(LoginActivity::class.java.name, tapSignUp(7)!!.component!!.className)

        // the form's own checks
        logIn("13800000004")
        val form = openSignUp(2)
        // Sleeps past the click delay, taps submit, idles the main looper so the toast gets shown,
        // then returns the latest toast text.
        val submit = {
            Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
            form.vb.includeNavBar.btnAction.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            toast()
        }
        // The empty form reports the missing name before anything else.
        assertEquals("请输入姓名", submit())
        form.vb.includeClubLohasRegisterUser.etName.setText("阿杰")
        form.vb.includeClubLohasRegisterUser.etPhoneNumber.setText("1391234")
        // A 7-digit number is refused; the 11-digit one set next passes.
        assertEquals("请正确输入手机号", submit())
        form.vb.includeClubLohasRegisterUser.etPhoneNumber.setText("13912340004")
        // Three adds against the limit of 2 named in the toast: the third is refused, leaving two
        // rows.
        repeat(3) {
            Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
            form.vb.btnAdd.performClick()
        }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("最多只能添加 2 位家属", toast())
        // The two added rows are still empty, so submit now stops at the member's name.
        assertEquals("请输入家属姓名", submit())
        repeat(2) {
            Thread.sleep(ViewClickDelay.SPACE_TIME + 50)
            // Always deletes row 0; after two deletes the adapter is empty, as the next line
            // checks.
            ItemClubLohasRegisterFamilyMemberBinding.bind(row(form, 0)).btnDelete.performClick()
        }
        assertEquals(0, form.vb.recyclerView.adapter!!.itemCount)

        // the server's: the activity is full
        submit()
        waitFor("the refusal") { toast() == "报名人数已满" }
        assertFalse(form.isFinishing)
        assertTrue(store.where("clubLohasApplies") { Store.i(it, "activityId") == 2 }.isEmpty())
    }

    /** The text of the last toast (ToastUtils shows it in a view of its own). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.let { t ->
        ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: t.view?.let { v -> (find(v) { it is TextView } as TextView?)?.text?.toString() }
    }

    private fun row(form: ClubLohasRegisterActivity, position: Int): View {
        // Scrolls first so a holder exists at position; findViewHolderForAdapterPosition returns
        // null for rows not laid out.
        form.vb.recyclerView.scrollToPosition(position)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return form.vb.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Turns the option picker's wheel to [index] and confirms, as a person does. */
    private fun pickInWheel(index: Int) {
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        (find(root) { it is WheelView } as WheelView).value = index
        // The confirm button is found by its label 确定; the !! makes the test fail if the dialog
        // has none.
        find(root) { it is TextView && it.text.toString() == "确定" }!!.performClick()
    }

    /**
     * Depth-first search returning the first view, the given one included, that matches p; null if
     * none does.
     */
    private fun find(v: View, p: (View) -> Boolean): View? = when {
        p(v) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), p) }
        else -> null
    }
}
