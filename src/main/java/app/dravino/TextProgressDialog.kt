/*
 * A centered progress dialog that shows one line of text. Text set before the view exists is kept
 * in message and applied in onCreate; after initView has found the TextView, showMessage and
 * showText update it at once.
 */
package app.dravino

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import dialog.BaseDialog

class TextProgressDialog : BaseDialog {

    /**
     * Set by initView and null before then, which is why the setters check it.
     */
    private var textView: TextView? = null
    private var message: String? = null
    /**
     * 使用全屏样式并居中显示
     */
    constructor(context: Context?) : super(context, R.style.DialogFullScreen) {
        setDialogGravity(Gravity.CENTER)
    }
    constructor(context: Context?, themeResId: Int, gravity: Int) : super(context, themeResId, gravity)
    constructor(context: Context?, themeResId: Int, gravity: Int, imageResId: Int) : super(context, themeResId, gravity, imageResId)
    constructor(context: Context?, themeResId: Int) : super(context, themeResId)
    constructor(context: Context?, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?, themeResId: Int) : super(context, cancelable, cancelListener, themeResId)


    /**
     * Inflates the text layout into the dialog's content area with no title, a transparent window
     * background and zero padding.
     */
    override fun initView(context: Context) {
        var inflater = LayoutInflater.from(context)
        var root = inflater.inflate(R.layout.black_style_text_progress, null) as ViewGroup
        // 8 is the value of View.GONE.
        setTitleVisibility(8)
        setWindowBackgroundColor(context.getResources().getColor(R.color.transparent))

        textView = root.findViewById(R.id.alert_text_show_id)

        setDialogGravity(Gravity.CENTER)

        setContentLayout(root)
        centerLayout?.setPadding(0, 0, 0, 0)
        rootLayout?.setPadding(0, 0, 0, 0)
    }



    /**
     * Resolves the string resource through APP and keeps it for onCreate in case the view isn't
     * ready yet.
     */
    fun showMessage(resId: Int) {
        message = APP.getString(resId)
        if (textView != null) {

            textView?.setText(message)
        }
    }

    override fun init(context: Context) {
        super.init(context)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Applies text stored before the view existed; the dialog also stays open when the user
        // touches outside it.
        if (message != null && !message.equals("")) {
            textView!!.setText(message)
        }
        setCanceledOnTouchOutside(false)
    }

    fun showText(text: String?) {
        message = text
        if (textView != null) {
            textView!!.setText(message)
        }
    }

    /**
     * Does nothing until initView has run.
     */
    fun setTextVisible(visible: Boolean) {
        if (textView != null) {
            textView!!.setVisibility(if (visible) View.VISIBLE else View.GONE)
        }
    }
}
