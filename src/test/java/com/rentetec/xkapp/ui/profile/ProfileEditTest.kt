/*
 * Tests the edit-profile screen against the test backend, reaching it the way the profile page's
 * edit button does and driving its fields, picker dialogs, label screen and avatar picker by hand.
 * Gallery is registered under the "media" authority and answers image queries with one PNG written
 * under target/. The first test edits every field, submits, and compares the users row and the
 * uploaded avatar bytes with what was entered. In finally it puts the row's original properties
 * back. The second test checks that the two validation toasts stop the save and leave the row
 * equal to its copy.
 */
package com.rentetec.xkapp.ui.profile

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.ListView
import android.widget.NumberPicker
import com.rentetec.xkapp.R
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.ui.mine.MineUi
import com.rentetec.xkapp.ui.mine.MineUi.app
import com.rentetec.xkapp.ui.mine.MineUi.db
import com.rentetec.xkapp.ui.mine.MineUi.row
import com.rentetec.xkapp.ui.mine.MineUi.s
import com.rentetec.xkapp.ui.mine.MineUi.startedOne
import com.rentetec.xkapp.ui.mine.MineUi.tap
import com.rentetec.xkapp.ui.mine.MineUi.waitForToast
import com.rentetec.xkapp.ui.mine.MineUi.withText
import com.rentetec.xkapp.waitFor
import com.luck.picture.lib.PictureSelectorActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Editing my profile (ProfileEditActivity, opened by my profile page's edit button). */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {

    /** The phone's gallery: one picture, a file under target/. */
    class Gallery : ContentProvider() {
        /**
         * Returning true lets Robolectric treat the provider as started.
         */
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            // Uses the caller's projection, or this default column list when none is given.
            val cursor = MatrixCursor(projection ?: arrayOf("_id", "_data", "mime_type", "width", "height", "date_added"))
            // Only URIs whose path contains "images" get the one row; any other query, such as one
            // for videos, gets an empty cursor.
            if ("images" in uri.path.orEmpty()) {
                cursor.addRow(cursor.columnNames.map {
                    // Column values by name: id 1, the file's absolute path, PNG mime type and
                    // date 1. Every other column, width and height included, gets 64.
                    when (it) { "_id" -> 1L; "_data" -> PICTURE.path; "mime_type" -> "image/png"; "date_added" -> 1L; else -> 64 }
                }.toTypedArray())
            }
            return cursor
        }
        /**
         * Writes are ignored: insert returns null and delete and update report 0 rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** The edit screen as my profile page's edit button opens it (with the profile it shows). */
    private fun openEdit(uid: Int): ProfileEditActivity {
        // Built without extras, so it is my own profile page that opens the editor.
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        waitFor("my profile") { profile.vb.tvName.text.toString() == s(db.byId("users", uid), "nickName") }
        // Clears what was recorded so far, so startedOne below reads the intent the edit button
        // starts.
        MineUi.forget()
        tap(profile.vb.includeNavBar.btnAction) // 编辑
        // The edit screen is built from the very intent the button started, so whatever the
        // profile page put on it reaches the screen.
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java,
            startedOne("edit", ProfileEditActivity::class.java)).setup().get()
        // The city picker needs the province data, so pick(3, 1) on it would fail before this
        // arrives.
        waitFor("the provinces") { edit.vm.provinceData.value != null }
        return edit
    }

    /** Turns the open picker's wheels to [indexes] as a person's scroll does, then confirms. */
    private fun pick(vararg indexes: Int) {
        // The latest dialog is the picker that the tap just before this call opened.
        val dialog = ShadowDialog.getLatestDialog()
        // Wheels in view-tree order; indexes[w] goes to the w-th wheel, so pick(3, 1) sets wheel 0
        // to 3 and wheel 1 to 1.
        val wheels = MineUi.all<NumberPicker>(dialog.window!!.decorView)
        // setValueInternal is private in NumberPicker and is reached by reflection; passing true
        // for its second argument makes the picker report the change to its listener, as a scroll
        // does.
        val scroll = NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }
        indexes.forEachIndexed { w, index -> scroll.invoke(wheels[w], index, true) }
        // The dialog's confirm button, found by its text.
        tap(withText(dialog.window!!.decorView, "确定"))
    }

    @Test
    fun editsAvatarNicknameGenderAgeCitySignatureAndLabels() {
        val uid = logIn("13800000006")
        // A deep copy of the users row, taken before any edit, which finally restores.
        val before = db.byId("users", uid).deepCopy()
        PICTURE.parentFile!!.mkdirs()
        // 2048 bytes with a known pattern: byte i is (i*31 + 7) cut to a byte, so byte 1 is 38.
        // The uploaded avatar is compared with them byte for byte.
        val bytes = ByteArray(2048) { (it * 31 + 7).toByte() }
        PICTURE.writeBytes(bytes)
        // Registers Gallery as the "media" authority, which the avatar picker queries.
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        try {
            val edit = openEdit(uid)
            edit.vb.etNickname.setText("改过的昵称")
            edit.vb.etNotes.setText("新的个性签名，五个字以上")
            // Wheel index 1 shows 女 here, and the saved gender checked below is 2.
            tap(edit.vb.tvGender); pick(1)
            assertEquals("女", edit.vb.tvGender.text.toString())
            // Index 12 gives age 30, so index 0 of this wheel is age 18.
            tap(edit.vb.tvAge); pick(30 - 18)
            assertEquals("30", edit.vb.tvAge.text.toString())
            // Province index 3 and city index 1 give the shown text, once provinceData has loaded.
            tap(edit.vb.tvCity); pick(3, 1) // 广东省 深圳市
            assertEquals("广东省 深圳市", edit.vb.tvCity.text.toString())

            tap(edit.vb.tvLabel)
            val labels = Robolectric.buildActivity(ProfileLabelActivity::class.java,
                startedOne("labels", ProfileLabelActivity::class.java)).setup().get()
            waitFor("the labels") { (labels.vb.recyclerView.adapter?.itemCount ?: 0) > 0 }
            // The first text of the first label row, expected later among the selected labels and
            // in the saved label list.
            val chosen = MineUi.texts(row(labels.vb.recyclerView, 0)).first()
            tap(row(labels.vb.recyclerView, 0))
            assertTrue(chosen in MineUi.texts(labels.vb.flexboxSelectedInterest))
            tap(labels.vb.includeNavBar.btnAction) // 保存
            assertTrue(labels.isFinishing)
            // Robolectric does not deliver activity results by itself. Here the label screen's
            // result code and intent go to the edit screen under the intent it started for a
            // result.
            shadowOf(edit).receiveResult(shadowOf(edit).nextStartedActivityForResult.intent,
                shadowOf(labels).resultCode, shadowOf(labels).resultIntent)
            waitForToast("兴趣爱好已保存")

            tap(edit.vb.ivAvatar)
            val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java,
                startedOne("the avatar", PictureSelectorActivity::class.java)).setup().get()
            // The picker's one ListView; single() fails if there are none or several.
            val list = MineUi.all<ListView>(picker.window.decorView).single()
            // Position 0 is Gallery's only picture.
            list.performItemClick(list.adapter.getView(0, null, list), 0, 1L)
            // The done button shows the selection count, here one of one.
            tap(withText(picker.window.decorView, "完成(1/1)"))
            // Waits until the avatar upload state reaches 3 before submitting.
            waitFor("the avatar upload") { edit.vm.uploadAvatarStateData.value == 3 }

            tap(edit.vb.includeNavBar.btnAction) // 提交
            // Saving finishes the edit screen with RESULT_OK once the server has accepted it.
            waitFor("the save") { edit.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
            val me = db.byId("users", uid)
            assertEquals("改过的昵称", s(me, "nickName"))
            assertEquals("新的个性签名，五个字以上", s(me, "notes"))
            assertEquals(2, MineUi.i(me, "gender"))
            assertEquals(30, MineUi.i(me, "age"))
            assertEquals("广东省" to "深圳市", s(me, "province") to s(me, "city"))
            assertTrue(s(me, "customerLabelEntityList"), chosen in s(me, "customerLabelEntityList"))
            // The stored file is looked up by the last path segment of headImg, and its bytes must
            // equal the ones written to PICTURE.
            assertArrayEquals(bytes, db.file(s(me, "headImg").substringAfterLast('/')))
        } finally {
            // Restores the row object in place: the keys are first copied to a list, so removing
            // them does not change the set being iterated, then the copied entries are added back.
            val me = db.byId("users", uid)
            me.keySet().toList().forEach { me.remove(it) }
            before.entrySet().forEach { (k, v) -> me.add(k, v) }
        }
    }

    @Test
    fun refusesAnEmptyNicknameAndAShortSignature() {
        val uid = logIn("13800000006")
        val before = db.byId("users", uid).deepCopy()
        val edit = openEdit(uid)
        // With an empty nickname, submit stops at the nickname check.
        edit.vb.etNickname.setText("")
        tap(edit.vb.includeNavBar.btnAction)
        waitForToast("请输入昵称")
        edit.vb.etNickname.setText("昵称")
        // With a nickname given, a one-character signature fails the five-character minimum.
        edit.vb.etNotes.setText("短")
        tap(edit.vb.includeNavBar.btnAction)
        waitForToast("签名内容不少于5个字符")
        // Neither refusal closes the screen, and the users row still equals its copy.
        assertFalse(edit.isFinishing)
        assertEquals(before, db.byId("users", uid))
    }

    private companion object {
        /**
         * Resolved to an absolute path from the working directory when the class is loaded.
         */
        val PICTURE = File("target/test-media/avatar.png").absoluteFile
    }
}
