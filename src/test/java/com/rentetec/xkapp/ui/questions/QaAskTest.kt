/*
 * Drives the create-question screen end to end under Robolectric against the test backend, then
 * checks the row and the file the server stored. The test logs in and picks a car model and a
 * question type from their dialogs. It types the mileage and the text, attaches a picture through
 * the picture selector, waits for the upload and sends. galleryWithOnePicture writes a PNG and
 * registers a fake media-store provider, so the selector lists exactly that one image. tapRow
 * waits until a RecyclerView row shows the given text and then clicks it.
 */
package com.rentetec.xkapp.ui.questions

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelectorActivity
import com.rentetec.xkapp.TestBackend
import com.rentetec.xkapp.databinding.DialogQuestionTypeBinding
import com.rentetec.xkapp.databinding.GridItemAddBinding
import com.rentetec.xkapp.logIn
import com.rentetec.xkapp.textsOnScreen
import com.rentetec.xkapp.ui.dialog.QuestionTypeDialog
import com.rentetec.xkapp.ui.dialog.VehicleTypeDialog
import com.rentetec.xkapp.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import server.Store
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QaAskTest {

    /** The phone's gallery: one picture (a PNG under target/) in the media store. */
    private fun galleryWithOnePicture(): File {
        // The path is relative to the test run's working directory; absoluteFile makes the `_data`
        // value handed to the media store an absolute path.
        val file = File("target/qa-test/photo.png").absoluteFile
        // The directory must exist before the PNG is written; an absolute file always has a
        // parent, so the `!!` holds.
        file.parentFile!!.mkdirs()
        // The 40×30 size matches the width and height columns of the cursor row below. PNG is
        // lossless, so the quality argument has no effect.
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registered under the media store authority, so the picker's content-resolver queries
        // reach this object instead of a real gallery.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, object : ContentProvider() {
            override fun onCreate() = true
            // Every query gets a cursor with these columns, but only the external images URI gets
            // a row; any other URI returns an empty cursor.
            override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor {
                val c = MatrixCursor(arrayOf("_id", "_data", "mime_type", "width", "height", "date_added"))
                // The `_id` 7 is the id passed to performItemClick when the picture is chosen.
                if (uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI) c.addRow(arrayOf<Any>(7L, file.path, "image/png", 40, 30, 1L))
                return c
            }
            // The remaining operations are stubs: no type, no inserts, and zero rows deleted or
            // updated.
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        })
        return file
    }

    /** Taps the row of a list that shows [text]. */
    private fun tapRow(list: RecyclerView, text: String) {
        // The rows may be bound after the list appears, so the click waits until one of the
        // attached children shows the text; first then finds that same row.
        waitFor("a row \"$text\"") { (0 until list.childCount).any { textsOnScreen(list.getChildAt(it)).contains(text) } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { textsOnScreen(it).contains(text) }.performClick()
        waitFor("the tap") { true }
    }

    @Test
    fun asksAQuestionWithCarModelTypeMileageAndAPhoto() {
        // The store is kept so that, after sending, the test reads what the server saved.
        val db = TestBackend.server.store()
        // The value logIn returns is later compared with the question's `cid`.
        val me = logIn()
        val photo = galleryWithOnePicture()
        val app = RuntimeEnvironment.getApplication()
        CreateQuestionActivity.startActivity(app)
        // startActivity only records the intent on the application's shadow; nextStartedActivity
        // takes it, so the screen is built from the intent the app itself made.
        val screen = Robolectric.buildActivity(CreateQuestionActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val vb = screen.vb

        // Car model: 风光 → 风光 → 风光580
        vb.tvCarModel.performClick()
        // The latest dialog is the one the click opened; the cast fails if any other dialog type
        // came up.
        val cars = (ShadowDialog.getLatestDialog() as VehicleTypeDialog).vb
        // Only the second and third lists are tapped; the test assumes the first level already
        // shows the one the comment names.
        tapRow(cars.recyclerView2nd, "风光")
        tapRow(cars.recyclerView3rd, "风光580")
        assertEquals("风光580", vb.tvCarModel.text.toString())

        // Question type: 用车问题 → 油耗
        vb.tvQuestionType.performClick()
        val types: DialogQuestionTypeBinding = (ShadowDialog.getLatestDialog() as QuestionTypeDialog).vb
        tapRow(types.includeRecyclerView.recyclerView, "用车问题")
        tapRow(types.includeRecyclerView.recyclerView, "油耗")
        // The label joins the first-level and second-level type with a slash.
        assertEquals("用车问题/油耗", vb.tvQuestionType.text.toString())

        vb.etMiles.setText("12000")
        val text = "冬天早上冷车启动抖动厉害，是什么原因呢？"
        vb.etContent.setText(text)

        // A photo from the gallery, uploaded at once.
        waitFor("the add button") { vb.recyclerView.childCount > 0 }
        // The first child of the photo grid is bound as the add item, so the grid must show that
        // item first.
        GridItemAddBinding.bind(vb.recyclerView.getChildAt(0)).btnAdd.performClick()
        // The picker is started for a result; `pick` keeps its intent so the result can be routed
        // back later.
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The picker is built from the request intent, so it runs with the options the create
        // screen asked for.
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, pick.intent).setup().get()
        val gallery = picker.window.decorView.firstOf(ListView::class.java)
        // Only photo.png is listed, because the fake provider returns a single image row.
        assertEquals(listOf("photo.png"), textsOnScreen(gallery))
        // Position 0 with id 7 selects the row the provider returned.
        gallery.performItemClick(gallery.getChildAt(0), 0, 7L)
        // single() fails unless exactly one view shows this exact button text.
        picker.window.decorView.findViewsWithText("完成(1/9)").single().performClick()
        assertTrue(picker.isFinishing)
        // Delivers the picker's result code and data to the create screen, as the system would
        // when the picker closes.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The send button is only tapped once the view model's upload state reads 3.
        waitFor("the upload") { screen.vm.uploadStateData.value == 3 }

        vb.btnAction.performClick()
        waitFor("the question to be sent") { screen.isFinishing }
        // The stored question is found by its text; single() fails if none or several rows match.
        val q = db.where("qa") { Store.s(it, "content") == text }.single()
        assertEquals(me, Store.i(q, "cid"))
        assertEquals(1, Store.i(q, "carType"))
        assertEquals(12000, Store.i(q, "distance"))
        assertEquals(1, Store.i(q, "questionTypeFirst"))
        assertEquals(11, Store.i(q, "questionType"))
        // The first picture's URL ends in the name under which the store keeps the uploaded bytes.
        val url = Store.s(Store.a(q, "picUrls")[0].asJsonObject, "url")
        // Comparing bytes shows the uploaded file is the gallery PNG unchanged.
        assertArrayEquals(photo.readBytes(), db.file(url.substringAfterLast('/')))
    }

    /**
     * Depth-first search for the first view of the type. A leaf that does not match is cast to
     * ViewGroup and throws; runCatching turns that into null, so the search skips it.
     * firstNotNullOf throws when no child holds a match, so the top-level call fails if there is
     * none.
     */
    private fun <T> android.view.View.firstOf(type: Class<T>): T = if (type.isInstance(this)) type.cast(this) else
        (this as android.view.ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { i -> runCatching { g.getChildAt(i).firstOf(type) }.getOrNull() } }

    /**
     * The framework's text search matches substrings and ignores case, so the result is filtered
     * down to TextViews whose text equals the argument exactly.
     */
    private fun android.view.View.findViewsWithText(text: String): List<TextView> {
        val out = ArrayList<android.view.View>()
        findViewsWithText(out, text, android.view.View.FIND_VIEWS_WITH_TEXT)
        return out.filterIsInstance<TextView>().filter { it.text.toString() == text }
    }
}
