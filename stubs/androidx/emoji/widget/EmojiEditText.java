// Stand-in for androidx.emoji's EmojiEditText (emoji 1.x, not served by any registry here): an edit
// text that takes and shows emoji through the served emoji2 EmojiCompat (emoji2-views-helper).
package androidx.emoji.widget;

import android.content.Context;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;

public class EmojiEditText extends AppCompatEditText {
    private EmojiEditTextHelper helper;

    public EmojiEditText(Context context) {
        super(context);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setKeyListener(super.getKeyListener());
    }

    private EmojiEditTextHelper getHelper() {
        // setKeyListener runs from the super constructor, before this object's fields are set.
        if (helper == null) helper = new EmojiEditTextHelper(this);
        return helper;
    }

    @Override
    public void setKeyListener(KeyListener keyListener) {
        super.setKeyListener(keyListener == null ? null : getHelper().getKeyListener(keyListener));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : getHelper().onCreateInputConnection(connection, outAttrs);
    }
}
