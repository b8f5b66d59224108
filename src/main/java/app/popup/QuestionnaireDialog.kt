/*
 * Shows a bottom-anchored card dialog that lists four survey questions. Tapping a question
 * switches the same layout to a text-entry view for it, and the back arrow switches back to the
 * list. Typed text is stored on the selected Questionnaire item, and the submit button sends it
 * through QuestionnaireRepository before closing. show() must run first, because it initialises
 * every lateinit view and the repository that the other methods use. close() runs at most once per
 * instance, dismisses the dialog and finishes the host activity. Analytics events for show, submit
 * and end are all tagged with the shared popId.
 */
package app.popup

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import api.QuestionnaireRepository
import re.CardDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestionnaireDialog(var activity: Activity) {
    companion object {
        /**
         * Checked against the stored answer on submit and against the live length when colouring
         * the counter; the counter label itself shows the literal 1000.
         */
        const val MAX_INPUT_LENGTH = 1000
        var submitted = false
        /**
         * Lives in the companion, so every instance shares it; it is sent as a string to
         * markPopupShown and to each analytics event, and stays 0 unless assigned.
         */
        var popId = 0
    }
    private lateinit var dialog: CardDialog
    private lateinit var listView: ListView
    private lateinit var backView: ImageView
    private lateinit var subTitle: TextView

    private lateinit var inputView: EditText
    private lateinit var submitButton: MaterialButton
    private lateinit var itemTitle: TextView
    /**
     * The open or last-opened question, which holds the typed text; it is null until a list row is
     * tapped.
     */
    private var selected: Questionnaire? = null
    private lateinit var inputTextNum: TextView
    private lateinit var repository: QuestionnaireRepository
    /**
     * Makes close() idempotent, since close() dismisses the dialog and the dismiss listener calls
     * close() again.
     */
    private var finished = false

    /**
     * Stays null until showKeyboard first fetches it, so hideKeyboard does nothing before then.
     */
    private var inputMethodManager: InputMethodManager? = null
    fun show() {
        dialog = CardDialog(activity, R.style.DialogYesDimEnabled)
        val content = View.inflate(activity, R.layout.popup_charge_questionnaire, null) as ViewGroup
        dialog.setContentView(content)
        listView = content.findViewById<ListView>(R.id.question_list_id)!!
        // The adapter and the click listener share this one list, so a row position indexes the
        // same Questionnaire objects that keep the drafts.
        val list = buildQuestions()
        listView.adapter = QuestionAdapter(activity).setItems(list)
        listView.setOnItemClickListener { _, _, position, _ -> showQuestion(list[position]) }
        backView = content.findViewById<ImageView>(R.id.back_id)!!
        backView.setOnClickListener { showQuestionList() }
        val closeView = content.findViewById<ImageView>(R.id.close_id)!!
        closeView.setOnClickListener { close() }
        inputView = content.findViewById<EditText>(R.id.feed_back_input_id)!!
        inputTextNum = content.findViewById<TextView>(R.id.text_limit_tip_id)!!
        itemTitle = content.findViewById<TextView>(R.id.question_item_title_id)!!
        subTitle = content.findViewById<TextView>(R.id.sub_title_id)!!
        submitButton = content.findViewById<MaterialButton>(R.id.submit_btn_id)!!

        submitButton.setOnClickListener {
            // Reads the stored content rather than the EditText, because the watcher keeps the two
            // in sync; for example, 1005 characters shows a toast and leaves the dialog open.
            val textSize = selected?.content?.length ?: 0
            if (textSize > MAX_INPUT_LENGTH) {
                APP.showToast(activity.resources.getString(R.string.you_can_only_input_up_to_1000_words))
                return@setOnClickListener
            }
            submitAnswer()
            close()
        }

        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // For example, 1005 characters gives "1005/1000" with "1005" coloured as an error;
            // below the limit the plain count is shown.
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    val length = s.length
                    when {
                        length <= MAX_INPUT_LENGTH -> {
                            inputTextNum.text = "${s.length}/1000"
                        }
                        else -> {
                            // Highlight the character count once the limit is exceeded
                            val span = SpannableStringBuilder("${s.length}/1000")
                            // The span runs from 0 to the digit count of the length, so only the
                            // current count is coloured and "/1000" is not.
                            span.setSpan(ForegroundColorSpan(APP.getResColor(R.color.color_error_tip)), 0, s.length.toString().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            inputTextNum.text = span
                        }
                    }

                }
                // Runs after the counter update, so every edit, including programmatic setText
                // calls, is copied into whichever item is selected at that moment.
                selected?.content = s.toString()
            }

        })

        // Outside taps do not dismiss, so the card leaves only through the close icon, submit, or
        // another dismissal that reaches the listener.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()
        repository = QuestionnaireRepository()

        // Both callbacks ignore the result, so showing the popup does not depend on this report
        // succeeding.
        repository.markPopupShown(popId.toString()).enqueue(object : Callback<Result<Successful>> {
            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {

            }

            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
            }

        })
        // Routes any other dismissal, such as the back key, into close(), so the activity is
        // finished in that case too.
        dialog.setOnDismissListener { close() }
        BEvent.firebaseEvent("pop_up_click", "pop_up_show", popId.toString())
    }

    /**
     * The list is restored first so the keyboard is hidden before the window goes away; then the
     * activity is finished and the end event is logged.
     */
    private fun close() {
        if (finished) {
            return
        }
        finished = true
        showQuestionList()
        dialog.dismiss()
        // Skips finish() when the activity is already finishing, for example when it was closed
        // elsewhere first.
        if (!activity.isFinishing) {
            activity.finish()
        }
        BEvent.firebaseEvent("pop_up_click", "pop_up_end", popId.toString())
    }

    /**
     * Reverses exactly the visibility changes made by showQuestion; selected is kept, so reopening
     * that question restores its text.
     */
    private fun showQuestionList() {
        backView.visibility = View.GONE
        itemTitle.visibility = View.GONE
        inputView.visibility = View.GONE
        submitButton.visibility = View.GONE
        inputTextNum.visibility = View.GONE
        hideKeyboard(inputView)
        listView.visibility = View.VISIBLE
        subTitle.visibility = View.VISIBLE
    }


    private fun showQuestion(item: Questionnaire) {
        backView.visibility = View.VISIBLE
        itemTitle.visibility = View.VISIBLE
        itemTitle.text = item.title
        inputView.visibility = View.VISIBLE
        // Only the already selected item gets its stored text back, and any other item starts
        // empty. Because selected is reassigned only afterwards, the watcher writes this new text
        // into the previously selected item.
        inputView.setText(if (item == selected) item.content else "")
        // Puts the cursor at the end of the text restored above.
        inputView.setSelection(item.content?.length ?: 0)
        submitButton.visibility = View.VISIBLE
        inputTextNum.visibility = View.VISIBLE
        // Focus is requested before showSoftInput, which needs a focused view to attach the
        // keyboard to.
        inputView.requestFocus()
        showKeyboard(inputView)
        selected = item
        listView.visibility = View.GONE
        subTitle.visibility = View.GONE
    }

    private fun hideKeyboard(view: View?) {
        inputMethodManager?.hideSoftInputFromWindow(view?.windowToken, 0)
    }


    private fun showKeyboard(view: View) {
        inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager?.showSoftInput(view, 0)
    }


    /**
     * Sends the selected id with its text, or an empty string if the text is null; replies and
     * failures are only logged. The click event is logged even when nothing is selected.
     */
    private fun submitAnswer() {
        val item = selected
        if (item != null) {
            repository.submitFeedback(item.id, item.content ?: "").enqueue(object : Callback<Result<SuccessfulInt>> {
                override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                    LOG.log(t.localizedMessage)
                }

                override fun onResponse(call: Call<Result<SuccessfulInt>>, response: Response<Result<SuccessfulInt>>) {
                    LOG.log(response.toString())
                }
            })
        }
        BEvent.firebaseEvent("pop_up_click", "pop_up_click", popId.toString())
    }

    /**
     * content is mutable because the text watcher writes drafts into it; it defaults to an empty
     * string.
     */
    data class Questionnaire(val id: Int, val title: String, var content: String? = "") {
        // Items are matched by id only
        override fun equals(other: Any?): Boolean {
            return other is Questionnaire && id == other.id
        }
    }

    /**
     * Builds four items with ids 1 to 4 and titles from string resources; the id is what
     * submitAnswer reports.
     */
    private fun buildQuestions(): List<Questionnaire> {

        return listOf(
            Questionnaire(
                1,
                activity.resources.getString(R.string.charge_questionnaire_1)
            ),
            Questionnaire(
                2,
                activity.resources.getString(R.string.charge_questionnaire_2)
            ),
            Questionnaire(
                3,
                activity.resources.getString(R.string.charge_questionnaire_3)
            ),
            Questionnaire(
                4,
                activity.resources.getString(R.string.charge_questionnaire_4)
            )
        )
    }

    /**
     * Binds each question title into a list row, reusing convertView when the ListView provides
     * one.
     */
    class QuestionAdapter(var activity: Activity) : BaseAdapter() {
        private var items: List<Questionnaire>? = null
        override fun getCount(): Int = items?.size ?: 0
        override fun getItemId(position: Int): Long = 0
        override fun getItem(position: Int): Any? = items?.get(position)

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            val _view = convertView
                ?: View.inflate(activity, R.layout.popup_charge_questionnaire_listitem, null)

            _view?.findViewById<TextView>(R.id.question_txt_id)?.text = items?.get(position)?.title

            return _view
        }

        /**
         * Returns this so it can be chained; it does not notify observers, and show() calls it
         * before attaching the adapter, so the first layout already sees the items.
         */
        fun setItems(list: List<Questionnaire>): QuestionAdapter {
            this.items = list
            return this
        }
    }
}
